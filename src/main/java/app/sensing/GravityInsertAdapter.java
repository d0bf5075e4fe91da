/*
 * Room insertion adapter that binds one GravityData into an INSERT OR REPLACE statement, so a row
 * with a clashing key is overwritten.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

public final class GravityInsertAdapter extends EntityInsertionAdapter {
    public GravityInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        GravityData data = (GravityData) entity;
        statement.bindLong(1, data.getUnprocessedTimestamp());
        statement.bindDouble(2, data.getXAccel());
        statement.bindDouble(3, data.getYAccel());
        statement.bindDouble(4, data.getZAccel());
        if (data.getTrackingState() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, data.getTrackingState());
        }
        // An id of 0 becomes NULL through nullif in the SQL rather than being stored as 0; a
        // nonzero id is kept, and OR REPLACE then overwrites any row with that key.
        statement.bindLong(6, data.getId());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `GravityData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }
}
