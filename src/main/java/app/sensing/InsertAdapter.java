/*
 * Room insertion adapter that writes one PressureData entity into the PressureData table,
 * replacing any row that conflicts with it.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

public final class InsertAdapter extends androidx.room.EntityInsertionAdapter {
    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a zero id is never stored as 0, and any other
        // id is written as given.
        return "INSERT OR REPLACE INTO `PressureData` (`time_unix_epoch`,`pressure`,`tracking_state`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        PressureData pressureData = (PressureData) entity;
        statement.bindLong(1, pressureData.getTimestamp());
        statement.bindDouble(2, pressureData.getPressure());
        if (pressureData.getTrackingState() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, pressureData.getTrackingState());
        }
        statement.bindLong(4, pressureData.getId());
    }
}
