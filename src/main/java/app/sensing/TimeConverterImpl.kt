package app.sensing

/**
 * Holds a Scaler and the filter engine's clock, and declares no other state.
 */
class TimeConverterImpl(
    val scaler: Scaler,
    val serverClock: ServerClock,
)
