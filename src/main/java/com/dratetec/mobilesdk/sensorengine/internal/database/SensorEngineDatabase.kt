package com.dratetec.mobilesdk.sensorengine.internal.database

import androidx.room.RoomDatabase
import app.sensing.AccelerometerRoomDao
import app.sensing.ActivityDataDao
import app.sensing.BluetoothDao
import app.sensing.ClientEventDao
import app.sensing.CollectOnlyPeriodRoomDao
import app.sensing.DeviceContextDao
import app.sensing.EventDataRepository
import app.sensing.GeofenceDao
import app.sensing.GravityDao
import app.sensing.GyroscopeDao
import app.sensing.InfractionDao
import app.sensing.LocationDao
import app.sensing.MagnetometerDao
import app.sensing.MagnetometerDaoImpl
import app.sensing.PressureDataDao
import app.sensing.QuaternionDao
import app.sensing.SignificantMotionDao
import app.sensing.StateDataDao
import app.sensing.UserAccelerationDao
import java.util.concurrent.TimeUnit

/**
 * The engine's Room database (file "truemotionSensorData.db", schema version 12): one table per
 * kind of collected data, read back in id ranges for upload. [SensorEngineDatabase_Impl] is the
 * generated implementation.
 */
abstract class SensorEngineDatabase : RoomDatabase() {

    abstract val accelerometerDao: AccelerometerRoomDao
    abstract val activityDao: ActivityDataDao
    abstract val calibratedMagnetometerDao: MagnetometerDaoImpl
    abstract val clientEventDao: ClientEventDao
    abstract val collectOnlyPeriodDao: CollectOnlyPeriodRoomDao
    abstract val bluetoothDao: BluetoothDao
    abstract val deviceContextDao: DeviceContextDao
    abstract val eventDao: EventDataRepository
    abstract val geofenceDao: GeofenceDao
    abstract val gravityDao: GravityDao
    abstract val gyroscopeDao: GyroscopeDao
    abstract val infractionDao: InfractionDao
    abstract val locationDao: LocationDao
    abstract val magnetometerDao: MagnetometerDao
    abstract val pressureDao: PressureDataDao
    abstract val quaternionDao: QuaternionDao
    abstract val significantMotionDao: SignificantMotionDao
    abstract val stateDao: StateDataDao
    abstract val userAccelerationDao: UserAccelerationDao

    /**
     * Reads the rows of [tableName] whose id lies between [firstId] and [lastId] (both included),
     * in id order, each row as a map of column name to value.
     */
    fun readRows(tableName: String, firstId: Long, lastId: Long): List<Map<String, Any?>> {
        require(tableName in TABLES) { "Unknown table $tableName" }
        val rows = ArrayList<Map<String, Any?>>()
        query("SELECT * FROM `$tableName` WHERE id BETWEEN ? AND ? ORDER BY id ASC", arrayOf<Any?>(firstId, lastId)).use { cursor ->
            while (cursor.moveToNext()) {
                val row = LinkedHashMap<String, Any?>()
                for (column in 0 until cursor.columnCount) {
                    row[cursor.getColumnName(column)] = when (cursor.getType(column)) {
                        android.database.Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(column)
                        android.database.Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(column)
                        android.database.Cursor.FIELD_TYPE_STRING -> cursor.getString(column)
                        android.database.Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(column)
                        else -> null
                    }
                }
                rows.add(row)
            }
        }
        return rows
    }

    /**
     * Deletes the rows older than [KEEP_DURATION_MILLIS] from every table that has a time column,
     * in one transaction. Run once when the database is opened.
     */
    fun clearOldData() {
        val cutoff = System.currentTimeMillis() - KEEP_DURATION_MILLIS
        val db = openHelper.writableDatabase
        runInTransaction {
            for (table in TABLES - "CollectOnlyPeriodData") {
                // ActivityData keeps its time in seconds, the other tables in milliseconds.
                val limit = if (table == "ActivityData") cutoff / 1000 else cutoff
                db.execSQL("DELETE FROM `$table` WHERE time_unix_epoch < ?", arrayOf<Any?>(limit))
            }
        }
    }

    companion object {
        /** The open database, shared by the engine's components. */
        @Volatile
        @JvmStatic
        var instance: SensorEngineDatabase? = null

        private val KEEP_DURATION_MILLIS: Long = TimeUnit.DAYS.toMillis(14)

        private val TABLES = setOf(
            "AccelerometerData", "ActivityData", "CalibratedMagnetometerData", "ClientEventData",
            "CollectOnlyPeriodData", "BluetoothData", "DeviceContextData", "EventData", "GeofenceData",
            "GravityData", "GyroscopeData", "InfractionData", "LocationData", "MagnetometerData",
            "PressureData", "QuaternionData", "SignificantMotionData", "StateData", "UserAccelerationData",
        )
    }
}
