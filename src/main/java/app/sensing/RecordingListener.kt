package app.sensing

/** Hears a Pablo instance while it records; PabloEventDelegate takes one, or none. */
interface RecordingListener
