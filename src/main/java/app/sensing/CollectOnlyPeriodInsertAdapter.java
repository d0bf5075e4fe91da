/*
 * Room's EntityInsertionAdapter compiles the SQL from createQuery and, on each insert, calls bind
 * to fill its five slots from one CollectOnlyPeriodData. CollectOnlyPeriodRoomDao.insertPeriod
 * runs that insert inside a transaction.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

/**
 * Inserts CollectOnlyPeriodData rows; an id of 0 is stored as NULL so SQLite assigns one.
 */
public final class CollectOnlyPeriodInsertAdapter extends EntityInsertionAdapter {
    public CollectOnlyPeriodInsertAdapter(SensorEngineDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row whose id already exists instead of failing, so a period with
        // id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `CollectOnlyPeriodData` (`start_time`,`encoded_start_time`,`end_time`,`encoded_end_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CollectOnlyPeriodData period = (CollectOnlyPeriodData) entity;
        // Slot numbers follow the column list in createQuery, so this order must change with it.
        statement.bindLong(1, period.startTime);
        statement.bindLong(2, period.encodedStartTime);
        statement.bindLong(3, period.endTime);
        statement.bindLong(4, period.encodedEndTime);
        statement.bindLong(5, period.id);
    }
}
