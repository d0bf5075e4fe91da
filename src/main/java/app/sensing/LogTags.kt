package app.sensing

import engine.Logger

/** Where the sensing classes find the engine's shared logger. */
object LogTags {
    @JvmField
    val logger: Logger = SensorLogger
}
