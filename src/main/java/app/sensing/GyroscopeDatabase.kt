package app.sensing

/** Holds the backoff policy that the activity recognition streams are retried under. */
class GyroscopeDatabase(@JvmField val backoffPolicy: Any)
