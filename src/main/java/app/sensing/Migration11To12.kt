/*
 * Schema 11 to 12: adds bluetooth_perm to DeviceContextData, and existing rows get -1.
 */
package app.sensing

class Migration11To12 : androidx.room.migration.Migration(11, 12) {
    override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE DeviceContextData ADD COLUMN bluetooth_perm INTEGER NOT NULL DEFAULT -1")
    }
}
