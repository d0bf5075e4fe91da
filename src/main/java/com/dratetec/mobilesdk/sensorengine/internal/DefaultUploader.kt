package com.dratetec.mobilesdk.sensorengine.internal

import api.IdProvider
import app.sensing.DispatcherProvider
import app.sensing.RangeQuery
import app.sensing.SensorCallbacks
import app.sensing.SensorLogger
import app.sensing.UploaderClient
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableRange
import kotlinx.coroutines.withContext
import org.msgpack.core.MessagePack
import org.msgpack.core.MessagePacker
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * Uploads the rows the engine stored in its tables (the heartbeat's device context, among others)
 * as device reports: each named table's stored rows are read, packed as MessagePack, gzipped, sent
 * for this install and then deleted. Stopped by [kill] (while a drive is recorded), started again by [onStart].
 */
internal class DefaultUploader(
    val database: SensorEngineDatabase,
    val dispatcherProvider: DispatcherProvider,
    private val rangeQuery: RangeQuery,
    private val uploaderClient: UploaderClient,
    private val idProvider: IdProvider,
) : SensorCallbacks {

    @Volatile
    private var running = true

    override suspend fun onEvent(keys: Array<String>) {
        if (!running) return
        withContext(dispatcherProvider.ioDispatcher) {
            val deviceId = idProvider.installId()
            keys.forEach { table ->
                // A failed table is logged and left stored, so the next event uploads it again.
                runCatching { uploadTable(table, deviceId) }.onFailure {
                    SensorLogger.error(javaClass.simpleName, "Upload failure", mapOf("data_type" to table), it)
                }
            }
        }
    }

    override suspend fun onStart() {
        running = true
        onEvent(arrayOf("DeviceContextData"))
    }

    override suspend fun kill() {
        running = false
    }

    private suspend fun uploadTable(table: String, deviceId: String) {
        val (first, last) = database.query("SELECT MIN(id), MAX(id) FROM `$table`", null).use { cursor ->
            if (!cursor.moveToFirst() || cursor.isNull(0)) return
            cursor.getLong(0) to cursor.getLong(1)
        }
        val range = rangeQuery.fetchDataRange(TableRange(table, first, last, null, null)) ?: return
        uploaderClient.upload(pack(table, range.rows), deviceId)
        database.openHelper.writableDatabase.execSQL("DELETE FROM `$table` WHERE id BETWEEN ? AND ?", arrayOf<Any?>(first, last))
        SensorLogger.debug(javaClass.simpleName, "Upload success", mapOf("data_type" to table, "rows" to range.rows.size.toString()), null)
    }

    /** {"data_type": table, "data": [row, ...]} as MessagePack, gzipped. */
    private fun pack(table: String, rows: List<Map<String, Any?>>): ByteArray {
        val packer = MessagePack.newDefaultBufferPacker()
        packer.packMapHeader(2)
        packer.packString("data_type").packString(table)
        packer.packString("data").packArrayHeader(rows.size)
        rows.forEach { row ->
            packer.packMapHeader(row.size)
            row.forEach { (column, value) -> packer.packString(column).packValue(value) }
        }
        packer.close()
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(packer.toByteArray()) }
        return bytes.toByteArray()
    }

    private fun MessagePacker.packValue(value: Any?) {
        when (value) {
            null -> packNil()
            is Long -> packLong(value)
            is Double -> packDouble(value)
            is ByteArray -> packBinaryHeader(value.size).writePayload(value)
            else -> packString(value.toString())
        }
    }
}
