package api

/** Where the engine's log lines go; the app forwards them to its own logging. */
interface SensorEngineLogger {
    fun logVerbose(tag: String, message: String, payload: Map<String, String>, error: Throwable?)
    fun logDebug(tag: String, message: String, payload: Map<String, String>, error: Throwable?)
    fun logInfo(tag: String, message: String, payload: Map<String, String>, error: Throwable?)
    fun logWarning(tag: String, message: String, payload: Map<String, String>, error: Throwable?)
    fun logError(tag: String, message: String, payload: Map<String, String>, error: Throwable?)
}
