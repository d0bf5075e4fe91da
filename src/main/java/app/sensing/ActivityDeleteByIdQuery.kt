/*
 * Shared delete statement that removes every ActivityData row whose id lies in an inclusive range.
 */
package app.sensing

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ActivityDeleteByIdQuery(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM ActivityData WHERE id BETWEEN ? AND ?"
    }
}
