/*
 * Shared Room statement deleting StateData rows whose time_unix_epoch lies between two bound
 * values, inclusive at both ends.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class StateDataDeleteTimeAdapter extends androidx.room.SharedSQLiteStatement {
    public StateDataDeleteTimeAdapter(RoomDatabase roomDb) {
        super(roomDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM StateData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
