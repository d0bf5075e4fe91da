package app.sensing

/**
 * Holds an upload configuration source and the time provider ServiceFactory's case 0 hands it,
 * and declares no other state.
 */
class TimedEventSource(
    val eventSource: EventSource,
    val timeProvider: TimeProvider,
)
