/*
 * Reusable Room statement that deletes BluetoothData rows whose time_unix_epoch lies in an
 * inclusive range, with the lower bound bound first.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BluetoothDeleteByTimeAdapter extends SharedSQLiteStatement {
    public BluetoothDeleteByTimeAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM BluetoothData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
