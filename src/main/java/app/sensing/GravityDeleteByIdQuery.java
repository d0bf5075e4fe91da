/*
 * Shared Room statement that deletes GravityData rows whose id lies in the inclusive range bound
 * to its two placeholders.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GravityDeleteByIdQuery extends SharedSQLiteStatement {
    public GravityDeleteByIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM GravityData WHERE id BETWEEN ? AND ?";
    }
}
