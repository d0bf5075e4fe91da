/*
 * Room insertion adapter that writes one AccelerometerData row. createQuery supplies an INSERT OR
 * REPLACE statement, and bind fills its six parameters from the entity.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

public final class InsertAccelerometer extends androidx.room.EntityInsertionAdapter {

    public InsertAccelerometer(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. OR REPLACE overwrites a row that clashes with a
        // stored key instead of failing.
        return "INSERT OR REPLACE INTO `AccelerometerData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        AccelerometerData accelerometerData = (AccelerometerData) entity;
        statement.bindLong(1, accelerometerData.getUnprocessedTimestamp());
        statement.bindDouble(2, accelerometerData.getXAccel());
        statement.bindDouble(3, accelerometerData.getYAccel());
        statement.bindDouble(4, accelerometerData.getZAccel());
        // A null tracking state is bound as SQL NULL, so bindString is only ever called with a
        // non-null value.
        if (accelerometerData.getTrackingState() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, accelerometerData.getTrackingState());
        }
        // The id is bound last, to match the final nullif placeholder.
        statement.bindLong(6, accelerometerData.getId());
    }
}
