/*
 * Room insertion adapter that writes CollectOnlyPeriodData rows, binding one entity's five fields
 * into a reused INSERT statement.
 */
package app.sensing;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

public final class CollectOnlyPeriodDao extends EntityInsertionAdapter<CollectOnlyPeriodData> {
    public CollectOnlyPeriodDao(final SensorEngineDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, and any other id is written as given. OR REPLACE
        // replaces a row that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `CollectOnlyPeriodData` (`start_time`,`encoded_start_time`,`end_time`,`encoded_end_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SupportSQLiteStatement record, final CollectOnlyPeriodData data) {
        // Bind positions follow the column list in createQuery, so both must change together.
        record.bindLong(1, data.startTime);
        record.bindLong(2, data.encodedStartTime);
        record.bindLong(3, data.endTime);
        record.bindLong(4, data.encodedEndTime);
        record.bindLong(5, data.id);
    }
}
