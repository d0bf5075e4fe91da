/*
 * Upgrades the Room schema from 10 to 11 by dropping and recreating ClientEventData with an
 * auto-increment id, so any rows it held are lost.
 */
package app.sensing

class Migration10To11 : androidx.room.migration.Migration(10, 11) {
    override fun migrate(database: androidx.sqlite.db.SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE ClientEventData")
        database.execSQL(
            "CREATE TABLE `ClientEventData` (" +
                    "`event_value` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `event_type` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
    }
}
