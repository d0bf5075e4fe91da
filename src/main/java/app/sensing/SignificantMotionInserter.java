/*
 * Room insertion adapter that writes one SignificantMotionData per bind, mapping its getters to
 * the five columns in the order createQuery lists them.
 */
package app.sensing;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SignificantMotionInserter extends EntityInsertionAdapter {
    public SignificantMotionInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object data) {
        SignificantMotionData item = (SignificantMotionData) data;
        statement.bindLong(1, item.getUnprocessedTimestamp());
        statement.bindLong(2, item.getSystemTimestamp());
        statement.bindDouble(3, item.getBatteryLevel());
        // A null tracking state is bound as SQL NULL instead of being passed to bindString.
        if (item.getTrackingState() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.getTrackingState());
        }
        statement.bindLong(5, item.getId());
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, and OR REPLACE makes a row whose key collides with an
        // existing row overwrite it.
        return "INSERT OR REPLACE INTO `SignificantMotionData` (`reported_time`,`time_unix_epoch`,`battery_level`,`tracking_state`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }
}
