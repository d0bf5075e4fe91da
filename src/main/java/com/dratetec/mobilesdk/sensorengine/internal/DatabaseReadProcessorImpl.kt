/*
 * Reads a range of table rows into a DataRange, which keeps the range and its two labels. Any
 * failure is logged and turned into null, so callers must handle a missing result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataRange
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableRange
import app.sensing.RangeQuery
import app.sensing.SensorLogger
import javax.inject.Provider

internal class DatabaseReadProcessorImpl(
    databaseProvider: Provider<SensorEngineDatabase>
) : RangeQuery {

    /**
     * The provider is not called at construction. The database is fetched on the first read and
     * reused after that.
     */
    private val databaseDelegate = lazy {
        databaseProvider.get()
    }

    /** Reads the rows of [tableRange]; logs the failure and returns null when the read fails. */
    override suspend fun fetchDataRange(tableRange: TableRange): DataRange? {
        return try {
            // The delegate is read inside the try, so a failure in the provider while it is opened
            // is also caught and logged.
            val db by databaseDelegate
            DataRange(
                tableRange,
                db.readRows(
                    tableName = tableRange.dataType,
                    firstId = tableRange.start,
                    lastId = tableRange.end
                ),
                tableRange.firstLabel,
                tableRange.secondLabel
            )
        } catch (e: Throwable) {
            // The log holds the table name and the start and end ids, so the failed range can be
            // found.
            SensorLogger.error(
                javaClass.simpleName,
                "Database read failure",
                hashMapOf(
                    "data_type" to tableRange.dataType,
                    "data_start" to tableRange.start.toString(),
                    "data_end" to tableRange.end.toString()
                ),
                e
            )
            // null marks a failed read and is never an empty result.
            null
        }
    }
}
