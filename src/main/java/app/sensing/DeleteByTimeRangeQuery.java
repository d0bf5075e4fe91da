/*
 * Room shared statement that deletes PressureData rows by an inclusive time_unix_epoch range, with
 * the lower bound as the first argument.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteByTimeRangeQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteByTimeRangeQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM PressureData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
