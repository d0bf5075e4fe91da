/*
 * Reusable Room statement that deletes quaternion rows whose time_unix_epoch lies between two
 * bound values, with both ends included.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteQuaternionByTime extends androidx.room.SharedSQLiteStatement {

    public DeleteQuaternionByTime(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM QuaternionData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
