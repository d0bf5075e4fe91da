/*
 * A second reusable statement with the same time-range DELETE on accelerometer rows. Both ends of
 * the range are included.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteAccelerometerByTimeDup extends androidx.room.SharedSQLiteStatement {

    public DeleteAccelerometerByTimeDup(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM AccelerometerData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
