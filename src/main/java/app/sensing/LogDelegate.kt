/*
 * Implements the engine's Logger by sending each call to android.util.Log at the matching
 * priority, then to every registered SensorEngineLogger with the unformatted message and map. A
 * null tag stays null for the platform log but becomes an empty string for the registered loggers.
 */
package app.sensing

import android.util.Log
import api.SensorEngineLogger
import engine.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Writes each entry to the platform log, the metadata appended to the message, and hands it to
 * every logger the host added.
 */
class LogDelegate : Logger {
    /**
     * Copy-on-write, so a logger added or removed during a call does not disturb the iteration
     * already in progress.
     */
    val loggers = CopyOnWriteArrayList<SensorEngineLogger>()

    override fun verbose(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.v(tag, format(message, metadata), throwable)
        loggers.forEach { it.logVerbose(tag ?: "", message, metadata, throwable) }
    }

    override fun debug(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.d(tag, format(message, metadata), throwable)
        loggers.forEach { it.logDebug(tag ?: "", message, metadata, throwable) }
    }

    /**
     * Only info takes nullable metadata; the registered loggers get an empty map instead of null.
     */
    override fun info(tag: String?, message: String, metadata: Map<String, String>?, throwable: Throwable?) {
        Log.i(tag, format(message, metadata), throwable)
        loggers.forEach { it.logInfo(tag ?: "", message, metadata ?: emptyMap(), throwable) }
    }

    override fun warning(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.w(tag, format(message, metadata), throwable)
        loggers.forEach { it.logWarning(tag ?: "", message, metadata, throwable) }
    }

    override fun error(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.e(tag, format(message, metadata), throwable)
        loggers.forEach { it.logError(tag ?: "", message, metadata, throwable) }
    }

    /**
     * Example: "start" with {a=1} gives "start {a=1}"; null or empty metadata gives just "start",
     * with no trailing space.
     */
    private fun format(message: String, metadata: Map<String, String>?): String =
        if (metadata.isNullOrEmpty()) message else "$message $metadata"
}
