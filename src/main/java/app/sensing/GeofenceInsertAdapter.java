/*
 * Room insertion adapter that flattens one GeofenceData, including two optional embedded
 * GeofenceLocation values, into the 19 parameters of an INSERT OR REPLACE. Scalar fields fill
 * positions 1 to 9, the center location fills 10 to 14, and the trigger location fills 15 to 19. A
 * missing location binds NULL to all five of its columns.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation;

public final class GeofenceInsertAdapter extends EntityInsertionAdapter {
    public GeofenceInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The id is the ninth column and passes through nullif(?, 0), so an id of 0 is written as
        // NULL instead of 0. The placeholder order must follow this column list exactly.
        return "INSERT OR REPLACE INTO `GeofenceData` (`geofence_id`,`radius`,`time_unix_epoch`,`battery_level`,`tracking_state`,`exit_reason`,`exit_distance`,`type`,`id`,`geofence_center_latitude`,`geofence_center_longitude`,`geofence_center_horizontal_accuracy`,`geofence_center_speed`,`geofence_center_source`,`geofence_trigger_latitude`,`geofence_trigger_longitude`,`geofence_trigger_horizontal_accuracy`,`geofence_trigger_speed`,`geofence_trigger_source`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        GeofenceData geofenceData = (GeofenceData) entity;
        // Null text is bound as NULL explicitly. The statement object is reused across entities,
        // so no position may be left holding an earlier value.
        if (geofenceData.getGeofenceId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, geofenceData.getGeofenceId());
        }
        supportSQLiteStatement.bindDouble(2, geofenceData.getGeofenceRadius());
        supportSQLiteStatement.bindLong(3, geofenceData.getTimestamp());
        // The battery level is widened to double because SupportSQLiteStatement has no float
        // binder.
        supportSQLiteStatement.bindDouble(4, (double) geofenceData.getBatteryLevel());
        if (geofenceData.getTrackingState() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, geofenceData.getTrackingState());
        }
        if (geofenceData.getReason() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, geofenceData.getReason());
        }
        // The boxed distance may be null, which becomes SQL NULL. Otherwise its floatValue is
        // widened to double.
        if (geofenceData.getDistance() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindDouble(7, (double) geofenceData.getDistance().floatValue());
        }
        if (geofenceData.getDataType() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, geofenceData.getDataType());
        }
        // The id sits at position 9, between the scalar fields and the center-location block.
        supportSQLiteStatement.bindLong(9, geofenceData.getId());
        GeofenceLocation geofenceCenterLocation = geofenceData.getGeofenceCenterLocation();
        // When a center location is present, all five of positions 10 to 14 are bound from it.
        // Only its source may still be NULL.
        if (geofenceCenterLocation != null) {
            supportSQLiteStatement.bindDouble(10, geofenceCenterLocation.getLatitude());
            supportSQLiteStatement.bindDouble(11, geofenceCenterLocation.getLongitude());
            supportSQLiteStatement.bindDouble(12, (double) geofenceCenterLocation.getHorizontalAccuracy());
            supportSQLiteStatement.bindDouble(13, (double) geofenceCenterLocation.getSpeed());
            if (geofenceCenterLocation.getSource() != null) {
                supportSQLiteStatement.bindString(14, geofenceCenterLocation.getSource());
            } else {
                supportSQLiteStatement.bindNull(14);
            }
        } else {
            supportSQLiteStatement.bindNull(10);
            supportSQLiteStatement.bindNull(11);
            supportSQLiteStatement.bindNull(12);
            supportSQLiteStatement.bindNull(13);
            supportSQLiteStatement.bindNull(14);
        }
        // Trigger location handling matches the center block but ends differently: position 19 is
        // shared with the final bindNull below.
        GeofenceLocation geofenceTriggerLocation = geofenceData.getGeofenceTriggerLocation();
        if (geofenceTriggerLocation != null) {
            supportSQLiteStatement.bindDouble(15, geofenceTriggerLocation.getLatitude());
            supportSQLiteStatement.bindDouble(16, geofenceTriggerLocation.getLongitude());
            supportSQLiteStatement.bindDouble(17, (double) geofenceTriggerLocation.getHorizontalAccuracy());
            supportSQLiteStatement.bindDouble(18, (double) geofenceTriggerLocation.getSpeed());
            if (geofenceTriggerLocation.getSource() != null) {
                supportSQLiteStatement.bindString(19, geofenceTriggerLocation.getSource());
                // Returning here skips the bindNull(19) at the end. This is the only path that
                // stores a non-null trigger source.
                return;
            }
        } else {
            // Only positions 15 to 18 are nulled here, because position 19 is nulled by the shared
            // line after the if.
            supportSQLiteStatement.bindNull(15);
            supportSQLiteStatement.bindNull(16);
            supportSQLiteStatement.bindNull(17);
            supportSQLiteStatement.bindNull(18);
        }
        // This line is reached when the trigger location is null or its source is null. In both
        // cases position 19 becomes NULL.
        supportSQLiteStatement.bindNull(19);
    }
}
