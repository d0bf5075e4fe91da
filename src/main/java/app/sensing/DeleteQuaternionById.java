/*
 * Reusable Room statement that deletes quaternion rows whose id lies in an inclusive range bound
 * to its two parameters.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteQuaternionById extends androidx.room.SharedSQLiteStatement {

    public DeleteQuaternionById(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM QuaternionData WHERE id BETWEEN ? AND ?";
    }
}
