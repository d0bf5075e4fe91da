/*
 * Room DAO for the device_id table with two suspend operations. insert writes one row through a
 * prepared insertion adapter inside a write transaction, and getLatest reads the row with the
 * highest id. Both run through CoroutinesRoom, which moves the work off the caller's thread and
 * resumes the given Continuation.
 */
package com.talvario.mobilesdk.core.internal.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talvario.mobilesdk.core.internal.DeviceIdDao;
import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
public final class DeviceIdDao_Impl implements DeviceIdDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DeviceIdEntity> insertionAdapter;

    public DeviceIdDao_Impl(RoomDatabase database) {
        this.database = database;
        // The adapter holds the INSERT statement and binds entity fields to its placeholders; Room
        // reuses the compiled statement across inserts.
        this.insertionAdapter = new EntityInsertionAdapter<DeviceIdEntity>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id:
                // an entity with id 0 adds a new row, while id 5 replaces row 5 under OR REPLACE.
                return "INSERT OR REPLACE INTO `device_id` (`id`,`deviceId`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceIdEntity deviceIdEntity) {
                supportSQLiteStatement.bindLong(1, deviceIdEntity.getId());
                if (deviceIdEntity.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, deviceIdEntity.getDeviceId());
                }
            }
        };
    }

    @Override
    public Object insert(final DeviceIdEntity deviceIdEntity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction makes the insert atomic; endTransaction in finally
                // rolls it back if the insert throws.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(deviceIdEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatest(Continuation<? super DeviceIdEntity> continuation) {
        // Ordering by id descending with LIMIT 1 returns only the most recently assigned row; an
        // empty table leaves the entity null, and the call resolves to null.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM device_id ORDER BY id DESC LIMIT 1", 0);
        // The signal lets cancelling the coroutine abort the running query.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<DeviceIdEntity>() {
            @Override
            public DeviceIdEntity call() {
                DeviceIdEntity deviceIdEntity = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, sql, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deviceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        deviceIdEntity = new DeviceIdEntity(id, deviceId);
                    }
                    return deviceIdEntity;
                } finally {
                    cursor.close();
                    // The query object comes from Room's shared pool, so it is released after the
                    // cursor closes, even when reading fails.
                    sql.release();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getEmptyTypeConverters() {
        return Collections.emptyList();
    }
}
