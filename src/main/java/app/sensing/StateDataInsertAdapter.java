/*
 * Binds one StateData entity into an INSERT OR REPLACE on the StateData table, for Room's
 * EntityInsertionAdapter to run per row.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

public final class StateDataInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public StateDataInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        StateData stateData = (StateData) entity;
        // Parameter indexes follow the column order in createQuery, from 1 for battery_level
        // through 9 for id.
        statement.bindDouble(1, stateData.getBatteryLevel());
        statement.bindDouble(2, stateData.getLastKnownAccuracy());
        statement.bindDouble(3, stateData.getLastKnownLatitude());
        statement.bindDouble(4, stateData.getLastKnownLongitude());
        statement.bindDouble(5, stateData.getLastKnownRadius());
        // Nullable text columns use bindNull, so a null reason or tracking state is stored as SQL
        // NULL.
        if (stateData.getStateChangeReason() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, stateData.getStateChangeReason());
        }
        if (stateData.getTrackingState() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, stateData.getTrackingState());
        }
        statement.bindLong(8, stateData.getTimestamp());
        // The query wraps this value in nullif(?, 0), so an id of 0 is inserted as NULL, while a
        // nonzero id such as 42 can replace an existing row with that id.
        statement.bindLong(9, stateData.getId());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `StateData` (`battery_level`,`geofence_horizontal_accuracy`,`geofence_latitude`,`geofence_longitude`,`geofence_radius`,`reason`,`tracking_state`,`time_unix_epoch`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
