/*
 * Reusable Room statement that deletes accelerometer rows whose id lies in an inclusive range
 * bound to its two parameters.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteAccelerometerById extends androidx.room.SharedSQLiteStatement {

    public DeleteAccelerometerById(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AccelerometerData WHERE id BETWEEN ? AND ?";
    }
}
