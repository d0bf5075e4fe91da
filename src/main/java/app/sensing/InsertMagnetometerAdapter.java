package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

public final class InsertMagnetometerAdapter extends androidx.room.EntityInsertionAdapter {
    public InsertMagnetometerAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        MagnetometerData magnetometerData = (MagnetometerData) obj;
        statement.bindLong(1, magnetometerData.e());
        statement.bindLong(2, magnetometerData.d());
        statement.bindDouble(3, magnetometerData.h());
        statement.bindDouble(4, magnetometerData.j());
        statement.bindDouble(5, magnetometerData.l());
        statement.bindDouble(6, magnetometerData.i());
        statement.bindDouble(7, magnetometerData.k());
        statement.bindDouble(8, magnetometerData.m());
        statement.bindLong(9, magnetometerData.f());
        // tracking_state is the only value checked for null here. A null becomes SQL NULL.
        if (magnetometerData.c() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, magnetometerData.c());
        }
        statement.bindLong(11, magnetometerData.g());
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE overwrites any row that conflicts
        // instead of failing.
        return "INSERT OR REPLACE INTO `MagnetometerData` (`accuracy`,`time_unix_epoch`,`bias_x`,`bias_y`,`bias_z`,`mag_x`,`mag_y`,`mag_z`,`computed_bias`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
