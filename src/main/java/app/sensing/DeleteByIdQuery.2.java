package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdQuery extends SharedSQLiteStatement {

    public DeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Both bounds inclusive: ids 3 to 5 removes rows 3, 4 and 5.
        return "DELETE FROM UserAccelerationData WHERE id BETWEEN ? AND ?";
    }
}
