package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.i0_2;

public final class RangeIdDeleter extends i0_2 {
    public RangeIdDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Both ends are inclusive. If slot 1 is greater than slot 2, nothing is deleted.
        return "DELETE FROM SignificantMotionData WHERE id BETWEEN ? AND ?";
    }
}
