/*
 * Shared Room statement deleting StateData rows whose id lies between two bound values, both ends
 * inclusive.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class StateDataDeleteIdAdapter extends androidx.room.SharedSQLiteStatement {
    public StateDataDeleteIdAdapter(RoomDatabase roomDb) {
        super(roomDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM StateData WHERE id BETWEEN ? AND ?";
    }
}
