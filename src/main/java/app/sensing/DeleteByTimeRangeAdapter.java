/*
 * Reusable Room statement that deletes MagnetometerData rows whose time_unix_epoch falls between
 * two bound values, both ends included.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteByTimeRangeAdapter extends androidx.room.SharedSQLiteStatement {
    public DeleteByTimeRangeAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MagnetometerData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
