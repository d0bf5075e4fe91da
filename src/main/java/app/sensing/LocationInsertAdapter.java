/*
 * Binds one LocationData into Room's prepared insert for the LocationData table. createQuery
 * supplies an INSERT OR REPLACE with eighteen placeholders, and bind fills them from the entity by
 * position in that column order. The two lists must therefore change together.
 */
package app.sensing;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public LocationInsertAdapter(RoomDatabase room) {
        super(room);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Room passes entities in as Object, so anything other than LocationData fails here with
        // ClassCastException.
        LocationData locationData = (LocationData) item;
        statement.bindDouble(1, locationData.getAltitude());
        statement.bindDouble(2, locationData.getBatteryLevel());
        statement.bindDouble(3, locationData.getCourse());
        statement.bindDouble(4, locationData.getHorizontalAccuracy());
        statement.bindDouble(5, locationData.getLatitude());
        statement.bindDouble(6, locationData.getLongitude());
        statement.bindLong(7, locationData.getPowered());
        statement.bindDouble(8, locationData.getSpeed());
        // Nullable text values get bindNull instead of bindString. The same check guards
        // placeholders 14 to 17.
        if (locationData.getSource() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, locationData.getSource());
        }
        // Placeholder 10 is the time_unix_epoch column but is filled from getUnprocessedTimestamp.
        // Likewise, 3 (course) comes from getCourse and 16 (tracking_config_version) from
        // getVersion.
        statement.bindLong(10, locationData.getUnprocessedTimestamp());
        statement.bindLong(11, locationData.getTimeZone());
        statement.bindDouble(12, locationData.getVerticalAccuracy());
        statement.bindLong(13, locationData.getWifiState());
        if (locationData.getAudioContext() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, locationData.getAudioContext());
        }
        if (locationData.getNetwork() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, locationData.getNetwork());
        }
        if (locationData.getVersion() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, locationData.getVersion());
        }
        if (locationData.getTrackingState() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, locationData.getTrackingState());
        }
        statement.bindLong(18, locationData.getId());
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the table. Any other id
        // replaces an existing row with a conflicting key under OR REPLACE.
        return "INSERT OR REPLACE INTO `LocationData` (`altitude`,`battery_level`,`course`,`horizontal_accuracy`,`latitude`,`longitude`,`powered`,`speed`,`source`,`time_unix_epoch`,`time_zone`,`vertical_accuracy`,`wifi_state`,`audio_context`,`network`,`tracking_config_version`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
