/*
 * Uploads stored database tables one after another. For each table it reads the id range present,
 * fetches those rows through the uploader's range query, packs them as a gzipped MessagePack map,
 * sends them with the auth token and then deletes that same id range. A failure in one table ends
 * only that table, and the loop moves on to the next name.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableRange
import org.msgpack.core.MessagePack
import org.msgpack.core.MessagePacker
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.cancellation.CancellationException

/**
 * Uploads each of [tableNames] through [uploader]: the table's stored rows are read, packed as
 * MessagePack, gzipped, sent under [authToken] and then deleted.
 */
internal class UploadTablesWork(
    private val tableNames: Array<String>,
    private val userId: String,
    private val authToken: String,
    private val uploader: DefaultUploader,
) {
    suspend operator fun invoke() {
        tableNames.forEach { table ->
            // A failed table is logged and left stored, so the next event uploads it again.
            runCatching { uploadTable(table) }.onFailure {
                // runCatching also catches cancellation, so it is rethrown here; this stops the
                // loop instead of logging the cancellation as an upload failure.
                if (it is CancellationException) throw it
                SensorLogger.error(uploader.javaClass.simpleName, "Upload failure", mapOf("data_type" to table), it)
            }
        }
    }

    private suspend fun uploadTable(table: String) {
        // An empty table gives a null MIN, and the return inside use then leaves uploadTable
        // before anything is fetched or sent; the range is fixed here, so rows with ids outside
        // first..last are not touched by this pass.
        val (first, last) = uploader.database.query("SELECT MIN(id), MAX(id) FROM `$table`", null).use { cursor ->
            if (!cursor.moveToFirst() || cursor.isNull(0)) return
            cursor.getLong(0) to cursor.getLong(1)
        }
        // A null result ends this table with no upload and no delete.
        val range = uploader.rangeQuery.fetchDataRange(TableRange(table, first, last, null, null)) ?: return
        uploader.uploaderClient.upload(pack(table, range.rows), authToken)
        // The delete runs only after upload returns without throwing, so a failed send keeps the
        // rows for a later run.
        uploader.database.openHelper.writableDatabase.execSQL("DELETE FROM `$table` WHERE id BETWEEN ? AND ?", arrayOf<Any?>(first, last))
        SensorLogger.debug(uploader.javaClass.simpleName, "Upload success", mapOf("data_type" to table, "rows" to range.rows.size.toString()), null)
    }

    /** {"data_type": table, "data": [row, ...]} as MessagePack, gzipped. */
    private fun pack(table: String, rows: List<Map<String, Any?>>): ByteArray {
        val packer = MessagePack.newDefaultBufferPacker()
        // Two entries follow: the table name under data_type and the row array under data.
        packer.packMapHeader(2)
        packer.packString("data_type").packString(table)
        packer.packString("data").packArrayHeader(rows.size)
        rows.forEach { row ->
            packer.packMapHeader(row.size)
            // Each row becomes a map from column name to value, sized by the row's column count.
            row.forEach { (column, value) -> packer.packString(column).packValue(value) }
        }
        packer.close()
        val bytes = ByteArrayOutputStream()
        // use closes the gzip stream, which writes its trailer, before the bytes are read on the
        // next line.
        GZIPOutputStream(bytes).use { it.write(packer.toByteArray()) }
        return bytes.toByteArray()
    }

    /**
     * Long, Double and ByteArray keep their MessagePack types, and null becomes nil; any other
     * value, such as an Int 5, goes out as its toString text "5".
     */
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
