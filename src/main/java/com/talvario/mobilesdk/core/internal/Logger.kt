/*
 * Logger is the level-based logging interface; LoggerImpl sends each level straight to Logging,
 * which writes to the Android log and to every registered app logger.
 */
package com.talvario.mobilesdk.core.internal

/** The core's log as its parts take it. */
interface Logger {
    fun debug(tag: String, message: String)

    fun info(tag: String, message: String)

    /**
     * The null default for cause comes from the interface, since overrides cannot declare defaults
     * of their own.
     */
    fun warn(tag: String, message: String, cause: Throwable? = null)

    fun error(tag: String, message: String, cause: Throwable? = null)
}

/** Writes to [Logging]. */
class LoggerImpl : Logger {
    override fun debug(tag: String, message: String) = Logging.debug(tag, message)

    override fun info(tag: String, message: String) = Logging.info(tag, message)

    override fun warn(tag: String, message: String, cause: Throwable?) = Logging.warn(tag, message, cause)

    override fun error(tag: String, message: String, cause: Throwable?) = Logging.error(tag, message, cause)
}
