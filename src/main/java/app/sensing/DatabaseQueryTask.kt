/*
 * Runs one prepared Room query and turns its cursor into a result whose shape is picked by
 * queryId: 0 yields accelerometer rows, 1 and 2 yield a single nullable Long, and any other id
 * yields event rows. Each branch casts source to the DAO type it expects, so queryId and source
 * must agree or the cast throws ClassCastException. The result is cast unchecked to T, so the
 * caller's T must match the branch. Every branch closes the cursor and releases the query in
 * finally, so roomQuery must not be used again after call returns or throws.
 */
package app.sensing

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import java.util.concurrent.Callable

internal class DatabaseQueryTask<T>(
    val source: TrackingDataDao<*>,
    private val roomQuery: RoomSQLiteQuery,
    private val queryId: Int
) : Callable<T> {
    /**
     * The tests on queryId are nested: the innermost else handles ids other than 0, 1 and 2, and
     * the outermost else handles id 0.
     */
    override public fun call(): T = if (queryId != 0) {
        if (queryId != 1) {
            if (queryId != 2) {
                val _cursor =
                    query((source as EventDataRepository).__db, roomQuery, false)
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column makes getColumnIndexOrThrow throw before any row is read.
                    val _cursorIndexOfType =
                        getColumnIndexOrThrow(_cursor, "type")
                    val _cursorIndexOfValues =
                        getColumnIndexOrThrow(_cursor, "values")
                    val _cursorIndexOfTime_unix_epochSec =
                        getColumnIndexOrThrow(_cursor, "time_unix_epoch")
                    val _cursorIndexOfId =
                        getColumnIndexOrThrow(_cursor, "id")
                    // The list is presized to the row count, and moveToNext starts from before the
                    // first row, so an empty cursor gives an empty list.
                    val _result = ArrayList<EventData>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _tmpType: String?
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType)
                        }
                        val _tmpValues: JsonObject
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfValues)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfValues)
                        }
                        (source as EventDataRepository).jsonConverter.javaClass
                        // The values column holds JSON text, which a Gson instance parses into a
                        // JsonObject for each row.
                        _tmpValues = Gson().fromJson(_tmp, JsonObject::class.java)
                        val _tmpTime_unix_epochSec: Long
                        _tmpTime_unix_epochSec = _cursor.getLong(_cursorIndexOfTime_unix_epochSec)
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        // A NULL type column makes the !! throw, which ends the whole call; the
                        // finally block still closes the cursor and releases the query.
                        val _item = EventData(
                            _tmpType!!,
                            _tmpValues,
                            _tmpTime_unix_epochSec,
                            _tmpId
                        )
                        _result.add(_item)
                    }
                    _result as T
                } finally {
                    _cursor.close()
                    // release returns the query to Room's shared pool, so it runs only after the
                    // cursor is closed.
                    roomQuery.release()
                }
            } else {
                val _cursor =
                    query(
                        (source as MagnetometerDao).database,
                        roomQuery,
                        false
                    )
                try {
                    // Reads the first column of the first row. No rows gives null, and SQL NULL
                    // gives null; otherwise the value comes back as a Long, so a single row
                    // holding 42 returns 42L.
                    val _result =
                        if (_cursor.moveToFirst()) {
                            if (_cursor.isNull(0)) null else _cursor.getLong(0)
                        } else {
                            null
                        }
                    _result as T
                } finally {
                    _cursor.close()
                    roomQuery.release()
                }
            }
        } else {
            // This is the same scalar read as the magnetometer branch, but it runs on the geofence
            // DAO's database.
            val _cursor =
                query(
                    (source as GeofenceDao).database,
                    roomQuery,
                    false
                )
            try {
                val _result = if (_cursor.moveToFirst()) {
                    if (_cursor.isNull(0)) {
                        null
                    } else {
                        _cursor.getLong(0)
                    }
                } else {
                    null
                }
                _result as T
            } finally {
                _cursor.close()
                roomQuery.release()
            }
        }
    } else {
        val _cursor =
            query(
                (source as AccelerometerRoomDao).database,
                roomQuery,
                false
            )
        try {
            // The accel_x, accel_y and accel_z columns go into the gravity-named locals, and
            // tracking_state goes into the activity type.
            val _cursorIndexOfTimeUnixEpochSec =
                getColumnIndexOrThrow(_cursor, "time_unix_epoch")
            val _cursorIndexOfGravityX =
                getColumnIndexOrThrow(_cursor, "accel_x")
            val _cursorIndexOfGravityY =
                getColumnIndexOrThrow(_cursor, "accel_y")
            val _cursorIndexOfGravityZ =
                getColumnIndexOrThrow(_cursor, "accel_z")
            val _cursorIndexOfActivityType =
                getColumnIndexOrThrow(_cursor, "tracking_state")
            val _cursorIndexOfId =
                getColumnIndexOrThrow(_cursor, "id")
            val _result = ArrayList<AccelerometerData>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _tmpTimeUnixEpochSec: Long
                val _tmpGravityX: Float
                val _tmpGravityY: Float
                val _tmpGravityZ: Float
                val _tmpActivityType: String?
                val _tmpId: Long
                _tmpTimeUnixEpochSec = _cursor.getLong(_cursorIndexOfTimeUnixEpochSec)
                _tmpGravityX = _cursor.getFloat(_cursorIndexOfGravityX)
                _tmpGravityY = _cursor.getFloat(_cursorIndexOfGravityY)
                _tmpGravityZ = _cursor.getFloat(_cursorIndexOfGravityZ)
                // tracking_state may be read as null here, but the !! at construction turns a NULL
                // into an exception for the whole call.
                if (_cursor.isNull(_cursorIndexOfActivityType)) {
                    _tmpActivityType = null
                } else {
                    _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
                }
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _item = AccelerometerData(
                    _tmpTimeUnixEpochSec,
                    _tmpGravityX, _tmpGravityY, _tmpGravityZ, _tmpActivityType!!, _tmpId
                )
                _result.add(_item)
            }
            _result as T
        } finally {
            _cursor.close()
            roomQuery.release()
        }
    }
}
