/*
 * Reusable Room statement that deletes LocationData rows whose time_unix_epoch lies within an
 * inclusive range given by the caller.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class LocationDeleteByTimeAdapter extends androidx.room.SharedSQLiteStatement {
    public LocationDeleteByTimeAdapter(RoomDatabase room) {
        super(room);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LocationData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
