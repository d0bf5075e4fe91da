package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByTimeQuery extends SharedSQLiteStatement {

    public DeleteByTimeQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Inclusive on both ends; rows stamped exactly at a bound are deleted too.
        return "DELETE FROM UserAccelerationData WHERE time_unix_epoch BETWEEN ? AND ?";
    }
}
