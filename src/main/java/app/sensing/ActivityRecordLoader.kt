/*
 * Reads activity-recognition rows from a Room query and turns each row into an
 * ActivityRecognitionData. call() runs the query against the DAO's database and looks up the six
 * column indices once. It then walks the cursor, turning the stored predictions text into a list
 * through the DAO's tripConfigConverter. The cursor is closed and the query released when call()
 * ends, whether it returns or throws, so each loader serves a single call.
 */
package app.sensing

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable

class ActivityRecordLoader(
    @JvmField val __db: ActivityDataDao,
    @JvmField val __query: RoomSQLiteQuery
) :
    Callable<List<ActivityRecognitionData>> {
    public override fun call(): List<ActivityRecognitionData> {
        // The query runs without copying the cursor and with no cancellation signal.
        val _cursor: Cursor = query(__db.database, __query, false, null)
        try {
            // Each index is resolved once, before the loop, and a missing column throws
            // IllegalArgumentException here rather than failing on every row.
            val _cursorIndexOfTrackingConfigVersion: Int =
                getColumnIndexOrThrow(_cursor, "tracking_config_version")
            val _cursorIndexOfPredictions: Int = getColumnIndexOrThrow(_cursor, "predictions")
            val _cursorIndexOfTimeUnixEpoch: Int = getColumnIndexOrThrow(_cursor, "time_unix_epoch")
            val _cursorIndexOfTrackingState: Int = getColumnIndexOrThrow(_cursor, "tracking_state")
            val _cursorIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_cursor, "battery_level")
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _result: MutableList<ActivityRecognitionData> =
                ArrayList<ActivityRecognitionData>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ActivityRecognitionData
                val _tmpTrackingConfigVersion: String?
                if (_cursor.isNull(_cursorIndexOfTrackingConfigVersion)) {
                    _tmpTrackingConfigVersion = null
                } else {
                    _tmpTrackingConfigVersion = _cursor.getString(_cursorIndexOfTrackingConfigVersion)
                }
                val _tmpPredictions: List<ActivityRecognitionData.Predictions>
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfPredictions)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPredictions)
                }
                // If the predictions column is null, the !! throws NullPointerException, so every
                // row must hold predictions text.
                _tmpPredictions = __db.tripConfigConverter.string2PredictionList(_tmp!!)
                val _tmpTimeUnixEpoch: Long
                _tmpTimeUnixEpoch = _cursor.getLong(_cursorIndexOfTimeUnixEpoch)
                val _tmpTrackingState: String?
                if (_cursor.isNull(_cursorIndexOfTrackingState)) {
                    _tmpTrackingState = null
                } else {
                    _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState)
                }
                val _tmpBatteryLevel: Float
                _tmpBatteryLevel = _cursor.getFloat(_cursorIndexOfBatteryLevel)
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                // checkNotNull throws IllegalStateException for a null tracking_config_version or
                // tracking_state, which aborts the whole load rather than skipping the row.
                _item =
                    ActivityRecognitionData(
                        checkNotNull(_tmpTrackingConfigVersion),
                        _tmpPredictions,
                        _tmpTimeUnixEpoch,
                        checkNotNull(_tmpTrackingState),
                        _tmpBatteryLevel,
                        _tmpId
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the query released even when a row throws; once released,
            // the query goes back to Room's pool and must not be run again.
            _cursor.close()
            __query.release()
        }
    }
}
