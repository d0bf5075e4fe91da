/*
 * Shared Room statement that empties the CollectOnlyPeriodData table; callers acquire it, execute
 * it and release it so it can be reused.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

public final class CollectOnlyPeriodDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public CollectOnlyPeriodDeleteQuery(SensorEngineDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM CollectOnlyPeriodData";
    }
}
