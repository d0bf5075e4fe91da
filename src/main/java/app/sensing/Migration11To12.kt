package app.sensing

class Migration11To12 : k1.b_2(11, 12) {
    override fun migrate(database: n1.b_2) {
        // Existing rows receive -1 for bluetooth_perm; NOT NULL needs this default.
        database.execSQL("ALTER TABLE DeviceContextData ADD COLUMN bluetooth_perm INTEGER NOT NULL DEFAULT -1")
    }
}
