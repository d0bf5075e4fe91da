/*
 * Runs a Room query on the DAO's database and builds one DeviceContextData per row, reading 29
 * columns by name. The three push columns may be NULL and map to null. The two JSON columns go
 * through the DAO's converter. The cursor and the pooled query are freed in finally, whether
 * mapping succeeds or throws.
 */
package app.sensing

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData
import java.util.concurrent.Callable

/**
 * Maps each row of the query into DeviceContextData, in cursor order. The query is released when
 * the call ends, so an instance is called once.
 */
class DeviceContextRowsCallable(
    private val dao: DeviceContextDao,
    private val statement: RoomSQLiteQuery
) : Callable<List<DeviceContextData>> {
    override fun call(): List<DeviceContextData> {
        // false asks Room not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        val cursor = query(dao.__db, statement, false, null)
        try {
            // cursor.count sizes the list up front, so 40 rows give a capacity of 40 and the list
            // never regrows.
            val result = ArrayList<DeviceContextData>(cursor.count)
            // These helpers look up the column index by name for every value. A missing column
            // throws at the first row, and an empty result never checks the columns at all.
            fun int(name: String) = cursor.getInt(getColumnIndexOrThrow(cursor, name))
            fun string(name: String) = cursor.getString(getColumnIndexOrThrow(cursor, name))
            // The null check comes first, so a NULL push column yields Kotlin null rather than a
            // value read from an empty cell.
            fun nullableString(name: String): String? =
                getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            // The cursor starts before the first row, so an empty cursor skips the loop and an
            // empty list is returned.
            while (cursor.moveToNext()) {
                // The arguments are positional and must follow the DeviceContextData constructor's
                // parameter order exactly.
                result.add(
                    DeviceContextData(
                        string("app_version"),
                        int("bar"),
                        cursor.getFloat(getColumnIndexOrThrow(cursor, "battery_level")),
                        string("reason"),
                        int("powered"),
                        int("low_power_mode"),
                        int("app_usage_perm"),
                        int("activity_perm"),
                        int("bluetooth_perm"),
                        int("gps_loc"),
                        int("user_notify"),
                        int("phone_call_perm"),
                        int("sms_perm"),
                        int("wifi_loc"),
                        int("push_enabled"),
                        string("sdk_version"),
                        cursor.getLong(getColumnIndexOrThrow(cursor, "time_unix_epoch")),
                        cursor.getLong(getColumnIndexOrThrow(cursor, "time_zone")),
                        string("tracking_state"),
                        string("tracking_config_version"),
                        dao.converter.toOnPhoneFeatures(string("on_phone_features")),
                        nullableString("push_id"),
                        nullableString("push_name"),
                        nullableString("push_notification_config_id"),
                        string("os_version"),
                        string("device_model"),
                        string("device_type"),
                        dao.converter.toAdditionalInfo(string("additional_info")),
                        cursor.getLong(getColumnIndexOrThrow(cursor, "id"))
                    )
                )
            }
            return result
        } finally {
            cursor.close()
            // The query returns to Room's shared pool here, so this instance must not run it
            // again.
            statement.release()
        }
    }
}
