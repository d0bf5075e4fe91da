/*
 * Reusable Room statement that deletes MagnetometerData rows whose id lies between two bound
 * values, both ends included.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteByIdRangeAdapter extends androidx.room.SharedSQLiteStatement {
    public DeleteByIdRangeAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Example: bounds 10 and 20 remove every row with id 10 through 20.
        return "DELETE FROM MagnetometerData WHERE id BETWEEN ? AND ?";
    }
}
