package app.sensing

/** Brings the recording service into the foreground and back out of it. */
interface ForegroundServiceController {
    fun startForeground(foreground: Boolean)

    fun reset()

    fun stopForeground()
}
