package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

/**
 * Deletes the collect-only periods whose ids lie in a range, both ends included.
 */
public final class CollectOnlyPeriodDeleteRangeQuery extends androidx.room.SharedSQLiteStatement {
    public CollectOnlyPeriodDeleteRangeQuery(SensorEngineDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CollectOnlyPeriodData WHERE id BETWEEN ? AND ?";
    }
}
