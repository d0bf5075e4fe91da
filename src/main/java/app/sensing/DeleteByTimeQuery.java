/*
 * Room shared statement that deletes PressureData rows whose time_unix_epoch lies in an inclusive
 * range, with the earlier bound bound first.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteByTimeQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteByTimeQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM PressureData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
