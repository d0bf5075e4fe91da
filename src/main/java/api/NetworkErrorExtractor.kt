package api

/** Turns a failure of the app's HTTP stack into the HTTP code and message the engine logs. */
interface NetworkErrorExtractor {
    fun extract(t: Throwable): NetworkError
}

/** An HTTP failure: its code (0 when there was no HTTP answer) and message. */
data class NetworkError(val code: Int, val message: String?)
