/*
 * Shared delete statement that removes ActivityData rows whose time_unix_epoch lies within an
 * inclusive range.
 */
package app.sensing

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ActivityDeleteByTimeQuery(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM ActivityData WHERE time_unix_epoch BETWEEN ? AND ?"
    }
}
