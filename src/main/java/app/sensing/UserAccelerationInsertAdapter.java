/*
 * Binds one UserAccelerationData into Room's INSERT OR REPLACE statement. Time, the three
 * acceleration axes, tracking state and id go to indices 1 to 6, in the column order of
 * createQuery.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

public final class UserAccelerationInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        UserAccelerationData userAccelerationData = (UserAccelerationData) entity;
        supportSQLiteStatement.bindLong(1, userAccelerationData.getUnprocessedTimestamp());
        supportSQLiteStatement.bindDouble(2, userAccelerationData.getXAccel());
        supportSQLiteStatement.bindDouble(3, userAccelerationData.getYAccel());
        supportSQLiteStatement.bindDouble(4, userAccelerationData.getZAccel());
        // A null tracking state is bound with bindNull because Android's bindString rejects a null
        // value.
        if (userAccelerationData.getTrackingState() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, userAccelerationData.getTrackingState());
        }
        supportSQLiteStatement.bindLong(6, userAccelerationData.getId());
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. A nonzero id is sent as is, and any uniqueness
        // conflict it causes replaces the old row under OR REPLACE.
        return "INSERT OR REPLACE INTO `UserAccelerationData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    public UserAccelerationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
