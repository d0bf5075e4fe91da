/*
 * A second reusable statement with the same time-range DELETE on quaternion rows. Both ends of the
 * range are included.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteQuaternionByTimeDup extends androidx.room.SharedSQLiteStatement {

    public DeleteQuaternionByTimeDup(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM QuaternionData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
