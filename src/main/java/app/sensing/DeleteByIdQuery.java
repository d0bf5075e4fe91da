/*
 * Room shared statement that deletes PressureData rows whose id lies in an inclusive range, with
 * the lower bound bound first.
 */
package app.sensing;

import androidx.room.RoomDatabase;

public final class DeleteByIdQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // BETWEEN includes both ends, so binding 3 and 5 deletes ids 3, 4 and 5, while a lower
        // bound above the upper deletes nothing.
        return "DELETE FROM PressureData WHERE id BETWEEN ? AND ?";
    }
}
