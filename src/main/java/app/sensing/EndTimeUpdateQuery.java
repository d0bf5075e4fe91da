/*
 * Defines a reusable Room update that sets end_time and encoded_end_time on CollectOnlyPeriodData
 * rows whose encoded_end_time is still 0.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

public final class EndTimeUpdateQuery extends androidx.room.SharedSQLiteStatement {
    public EndTimeUpdateQuery(SensorEngineDatabase roomDb) {
        super(roomDb);
    }

    @Override
    public final String createQuery() {
        return "UPDATE CollectOnlyPeriodData SET end_time = ?, encoded_end_time = ? WHERE encoded_end_time = 0";
    }
}
