/*
 * Room insertion adapter that writes CalibratedMagnetometerData rows, binding one entity's
 * accuracy, three magnetometer axes, timestamp, tracking state and id into a reused INSERT.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData;

public final class MagnetometerInsertAdapter extends EntityInsertionAdapter<CalibratedMagnetometerData> {
    public MagnetometerInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL, and any other id is written as given. OR REPLACE
        // replaces a row clashing on a unique or primary key.
        return "INSERT OR REPLACE INTO `CalibratedMagnetometerData` (`accuracy`,`mag_x`,`mag_y`,`mag_z`,`time_unix_epoch`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final CalibratedMagnetometerData entity) {
        // Positions 1 to 7 follow the column list in createQuery, so reordering either one breaks
        // the mapping.
        statement.bindLong(1, entity.getAccuracy());
        statement.bindDouble(2, entity.getXMag());
        statement.bindDouble(3, entity.getYMag());
        statement.bindDouble(4, entity.getZMag());
        statement.bindLong(5, entity.getUnprocessedTimestamp());
        // A null tracking state is bound as SQL NULL, and only a non-null value goes through
        // bindString.
        if (entity.getTrackingState() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getTrackingState());
        }
        statement.bindLong(7, entity.getId());
    }
}
