/*
 * Reusable Room statement that deletes accelerometer rows whose time_unix_epoch lies between two
 * bound values, with both ends included.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteAccelerometerByTime extends androidx.room.SharedSQLiteStatement {

    public DeleteAccelerometerByTime(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AccelerometerData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
