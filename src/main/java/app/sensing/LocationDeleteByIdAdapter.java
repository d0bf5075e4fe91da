/*
 * Reusable Room statement that deletes LocationData rows whose id lies within an inclusive range
 * given by the caller.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class LocationDeleteByIdAdapter extends androidx.room.SharedSQLiteStatement {
    public LocationDeleteByIdAdapter(RoomDatabase room) {
        super(room);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LocationData WHERE id BETWEEN ? AND ?";
    }
}
