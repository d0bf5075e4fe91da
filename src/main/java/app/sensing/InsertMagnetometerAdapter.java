/*
 * Room insertion adapter that writes one MagnetometerData per bind call into the MagnetometerData
 * table, mapping each getter to a numbered slot of the INSERT statement.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

public final class InsertMagnetometerAdapter extends androidx.room.EntityInsertionAdapter {
    public InsertMagnetometerAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Slot numbers follow the column order in createQuery: the bias getters fill bias_x to
        // bias_z, and the uncalibrated ones fill mag_x to mag_z.
        MagnetometerData magnetometerData = (MagnetometerData) entity;
        statement.bindLong(1, magnetometerData.getAccuracy());
        statement.bindLong(2, magnetometerData.getTimestamp());
        statement.bindDouble(3, magnetometerData.getXBias());
        statement.bindDouble(4, magnetometerData.getYBias());
        statement.bindDouble(5, magnetometerData.getZBias());
        statement.bindDouble(6, magnetometerData.getXUncalibrated());
        statement.bindDouble(7, magnetometerData.getYUncalibrated());
        statement.bindDouble(8, magnetometerData.getZUncalibrated());
        statement.bindLong(9, magnetometerData.getComputedBias());
        // bindString does not accept null, so a missing tracking state is stored as SQL NULL.
        if (magnetometerData.getTrackingState() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, magnetometerData.getTrackingState());
        }
        statement.bindLong(11, magnetometerData.getId());
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so a row with id 0 is inserted without an explicit
        // id, while id 42 is written as 42; OR REPLACE replaces any row that clashes on a unique
        // key.
        return "INSERT OR REPLACE INTO `MagnetometerData` (`accuracy`,`time_unix_epoch`,`bias_x`,`bias_y`,`bias_z`,`mag_x`,`mag_y`,`mag_z`,`computed_bias`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
