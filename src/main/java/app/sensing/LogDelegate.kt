package app.sensing

import android.util.Log
import engine.Logger

/** Writes each entry to the platform log, the metadata appended to the message. */
class LogDelegate : Logger {
    override fun verbose(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.v(tag, format(message, metadata), throwable)
    }

    override fun debug(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.d(tag, format(message, metadata), throwable)
    }

    override fun info(tag: String?, message: String, metadata: Map<String, String>?, throwable: Throwable?) {
        Log.i(tag, format(message, metadata), throwable)
    }

    override fun warning(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.w(tag, format(message, metadata), throwable)
    }

    override fun error(tag: String?, message: String, metadata: Map<String, String>, throwable: Throwable?) {
        Log.e(tag, format(message, metadata), throwable)
    }

    private fun format(message: String, metadata: Map<String, String>?): String =
        if (metadata.isNullOrEmpty()) message else "$message $metadata"
}
