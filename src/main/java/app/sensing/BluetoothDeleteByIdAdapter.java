/*
 * Reusable Room statement that deletes BluetoothData rows whose id lies in an inclusive range,
 * with bounds bound at positions 1 and 2.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BluetoothDeleteByIdAdapter extends SharedSQLiteStatement {
    public BluetoothDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BluetoothData WHERE id BETWEEN ? AND ?";
    }
}
