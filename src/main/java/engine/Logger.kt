package engine

/** The engine's log sink: a tag, a message, metadata and an optional throwable per level. */
interface Logger {
    fun verbose(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?)

    fun debug(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?)

    fun info(tag: String?, message: String, metadata: Map<String, String>?, throwable: Throwable?)

    fun warning(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?)

    fun error(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?)
}
