/*
 * Room insertion adapter that writes one QuaternionData row. createQuery supplies an INSERT OR
 * REPLACE statement, and bind fills its seven parameters from the entity.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

public final class InsertQuaternion extends androidx.room.EntityInsertionAdapter {

    public InsertQuaternion(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. OR REPLACE overwrites a row that clashes with a
        // stored key instead of failing.
        return "INSERT OR REPLACE INTO `QuaternionData` (`time_unix_epoch`,`q_w`,`q_x`,`q_y`,`q_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        QuaternionData quaternionData = (QuaternionData) entity;
        statement.bindLong(1, quaternionData.getUnprocessedTimestamp());
        statement.bindDouble(2, quaternionData.getW());
        statement.bindDouble(3, quaternionData.getX());
        statement.bindDouble(4, quaternionData.getY());
        statement.bindDouble(5, quaternionData.getZ());
        // A null tracking state is bound as SQL NULL, so bindString is only ever called with a
        // non-null value.
        if (quaternionData.getTrackingState() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, quaternionData.getTrackingState());
        }
        // The id is bound last, to match the final nullif placeholder.
        statement.bindLong(7, quaternionData.getId());
    }
}
