/*
 * A single process-wide logger that passes each call, at every level, unchanged to one
 * LogDelegate; addLogger adds more targets to that delegate's list.
 */
package app.sensing

import api.SensorEngineLogger
import engine.Logger

object SensorLogger : Logger {
    /**
     * Created on first use of the object and shared by all callers.
     */
    private val delegate = LogDelegate()

    /** Entries logged from now on also go to the given logger. */
    fun addLogger(logger: SensorEngineLogger) {
        // Nothing here checks for duplicates or removes loggers.
        delegate.loggers.add(logger)
    }

    override fun verbose(
        tag: String?,
        message: String,
        metadata: Map<String, String>,
        throwable: Throwable?,
    ) {
        delegate.verbose(tag, message, metadata, throwable)
    }

    override fun debug(
        tag: String?,
        message: String,
        metadata: Map<String, String>,
        throwable: Throwable?,
    ) {
        delegate.debug(tag, message, metadata, throwable)
    }

    /**
     * Only info accepts null metadata; the other levels require a map.
     */
    override fun info(tag: String?, message: String, metadata: Map<String, String>?, throwable: Throwable?) {
        delegate.info(tag, message, metadata, throwable)
    }

    override fun warning(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        delegate.warning(tag, message, metadata, throwable)
    }

    override fun error(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        delegate.error(tag, message, metadata, throwable)
    }
}
