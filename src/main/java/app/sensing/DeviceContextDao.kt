/*
 * Stores and reads DeviceContextData rows through Room: a batched insert in one transaction,
 * deletes over an inclusive id or time range, MIN/MAX id lookups and an ordered read of an id
 * range. Every method is suspend and runs its work through CoroutinesRoomHelper.execute on the
 * shared handle __db. The nested onPhoneFeatures and additionalInfo objects are kept as Gson JSON
 * text in single columns. The id methods fit together: getMinId, getMaxId or getMaxIdBefore give
 * bounds that can be passed straight to getRange or deleteRange, which both take inclusive id
 * ranges.
 */
package app.sensing

import android.os.CancellationSignal
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoomHelper
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData
import java.util.concurrent.Callable

public class DeviceContextDao(database: RoomDatabase) : DeviceContextStore {
    public val converter: DeviceContextConverter = DeviceContextConverter();
    public val __db: RoomDatabase = database;
    /**
     * Binds one DeviceContextData to the 29 placeholders of the INSERT in createQuery; each bind
     * index must match the position of its column in that column list, or values land in the wrong
     * columns.
     */
    public val __insertAdapterOfDeviceContextData: EntityInsertionAdapter<DeviceContextData> =
        object : EntityInsertionAdapter<DeviceContextData>(database) {
            public override fun bind(statement: SupportSQLiteStatement, value: DeviceContextData) {
                // Nullable text fields get bindNull instead of a string, so a missing value is
                // stored as SQL NULL rather than as text.
                if (value.appVersion == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.appVersion);
                }

                // bar and the flag fields below are stored as integers through toLong, and
                // batteryLevel is widened to a double.
                statement.bindLong(2, value.bar.toLong());
                statement.bindDouble(3, value.batteryLevel.toDouble());
                if (value.reason == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.reason);
                }

                statement.bindLong(5, value.powered.toLong());
                statement.bindLong(6, value.lowPowerMode.toLong());
                statement.bindLong(7, value.appUsagePerm.toLong());
                statement.bindLong(8, value.activityPerm.toLong());
                statement.bindLong(9, value.bluetoothPerm.toLong());
                statement.bindLong(10, value.gpsLoc.toLong());
                statement.bindLong(11, value.userNotify.toLong());
                statement.bindLong(12, value.phoneCallPerm.toLong());
                statement.bindLong(13, value.smsPerm.toLong());
                statement.bindLong(14, value.wifiLoc.toLong());
                statement.bindLong(15, value.pushEnabled.toLong());
                if (value.sdkVersion == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.sdkVersion);
                }

                statement.bindLong(17, value.timeUnixEpoch.toLong());
                statement.bindLong(18, value.timeZone.toLong());
                if (value.trackingState == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.trackingState);
                }

                if (value.trackingConfigVersion == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.trackingConfigVersion);
                }

                val onPhoneFeatures: DeviceContextData.OnPhoneFeatures = value.onPhoneFeatures;
                // A new Gson serializes the features object to JSON on every bind, so
                // on_phone_features holds text that must be parsed back with a matching Gson type
                // when read.
                statement.bindString(21, Gson().toJson(onPhoneFeatures));
                if (value.pushId == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.pushId);
                }

                if (value.pushName == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.pushName);
                }

                if (value.pushNotificationConfigId == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.pushNotificationConfigId);
                }

                if (value.osVersion == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.osVersion);
                }

                if (value.deviceModel == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.deviceModel);
                }

                if (value.deviceType == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.deviceType);
                }

                val additionalInfo: DeviceContextData.AdditionalInfo = value.additionalInfo;
                statement.bindString(28, Gson().toJson(additionalInfo));
                // The id is bound last and goes through nullif(?, 0) in the query, so an id of 0
                // is inserted as NULL, which lets SQLite pick the id when the column is an integer
                // primary key.
                statement.bindLong(29, value.id.toLong());
            }

            public override fun createQuery(): String {
                // OR REPLACE means a row whose id already exists is overwritten rather than
                // failing; together with nullif, a nonzero id updates that row and 0 adds a new
                // one.
                return "INSERT OR REPLACE INTO `DeviceContextData` (`app_version`,`bar`,`battery_level`,`reason`,`powered`,`low_power_mode`,`app_usage_perm`,`activity_perm`,`bluetooth_perm`,`gps_loc`,`user_notify`,`phone_call_perm`,`sms_perm`,`wifi_loc`,`push_enabled`,`sdk_version`,`time_unix_epoch`,`time_zone`,`tracking_state`,`tracking_config_version`,`on_phone_features`,`push_id`,`push_name`,`push_notification_config_id`,`os_version`,`device_model`,`device_type`,`additional_info`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
    /**
     * Shared statement that deletes by an inclusive id range; Room reuses it across calls.
     */
    public val __deleteByIdAdapterOfDeviceContextData: DeviceContextDao.DeleteByIdAdapter =
        DeleteByIdAdapter(database);
    public val __deleteAdapterOfDeviceContextData: DeviceContextDao.DeleteByTimeAdapter =
        DeleteByTimeAdapter(database);

    /**
     * RangeTask supplies start and end for the adapter's two placeholders; BETWEEN is inclusive,
     * so deleteRange(5, 9) removes ids 5 through 9, and a start above end deletes nothing.
     */
    public override suspend fun deleteRange(start: Long, end: Long) {
        val task = RangeTask(__db, __deleteByIdAdapterOfDeviceContextData, start, end);
        CoroutinesRoomHelper.execute(__db, task);
    }

    /**
     * Same as deleteRange, but matched against time_unix_epoch in whatever unit that column holds.
     */
    public override suspend fun deleteTimeRange(start: Long, end: Long) {
        val task = RangeTask(__db, __deleteAdapterOfDeviceContextData, start, end);
        CoroutinesRoomHelper.execute(__db, task);
    }

    /**
     * SQL MAX over an empty table yields NULL, which the nullable Long result allows for.
     */
    public override suspend fun getMaxId(): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM DeviceContextData", 0);
        val signal = CancellationSignal();
        val task = ScalarQueryCallable(__db, query);
        return CoroutinesRoomHelper.execute(__db, signal, task) as Long?;
    }

    /**
     * All items are written in one transaction: setTransactionSuccessful runs only if insert
     * returns, so a failure on any item makes endTransaction roll back the whole batch.
     */
    public override suspend fun insertAll(items: Array<out DeviceContextData>) {
        val insertTask = Callable {
            __db.beginTransaction();
            try {
                __insertAdapterOfDeviceContextData.insert(items);
                __db.setTransactionSuccessful();
                Unit
            } finally {
                __db.endTransaction();
            }
        };
        CoroutinesRoomHelper.execute(__db, insertTask);
    }

    /**
     * Mirror of getMaxId; an empty table gives NULL here too.
     */
    public override suspend fun getMinId(): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT MIN(id) FROM DeviceContextData", 0);
        val signal = CancellationSignal();
        val task = ScalarQueryCallable(__db, query);
        return CoroutinesRoomHelper.execute(__db, signal, task) as Long?;
    }

    /**
     * The comparison is strict: with rows at times 10 and 20, getMaxIdBefore(20) considers only
     * the time-10 row, and getMaxIdBefore(10) finds no row.
     */
    public override suspend fun getMaxIdBefore(time: Long): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM DeviceContextData WHERE time_unix_epoch < ?", 1);
        query.bindLong(1, time);
        val signal = androidx.room.util.createCancellationSignal();
        val task = ScalarQueryCallable(__db, query);
        return CoroutinesRoomHelper.execute(__db, signal, task) as Long?;
    }

    public override suspend fun getRange(start: Long, end: Long): List<DeviceContextData> {
        // Both bounds are included and rows come back sorted by id ascending.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM DeviceContextData WHERE id BETWEEN ? AND ? ORDER BY id ASC", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        val signal = androidx.room.util.createCancellationSignal();
        val task = DeviceContextRowsCallable(this, query);
        // execute returns an untyped result, so it is cast back to the list type; this generic
        // cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoomHelper.execute(__db, signal, task) as List<DeviceContextData>;
    }

    /**
     * Statement behind deleteRange; the two placeholders are the inclusive id bounds.
     */
    public class DeleteByIdAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM DeviceContextData WHERE id BETWEEN ? AND ?";
        }
    }

    /**
     * Statement behind deleteTimeRange; the two placeholders are the inclusive time bounds.
     */
    public class DeleteByTimeAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
            return "DELETE FROM DeviceContextData WHERE time_unix_epoch BETWEEN ? AND ?";
        }
    }
}
