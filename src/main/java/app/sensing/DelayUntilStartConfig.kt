package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.StartPredicate.NonStateChangePredicate

data class DelayUntilStartConfig(
    val maxDelayMillis: Long,
    val predicate: NonStateChangePredicate,
) {
    /**
     * Defaults maxDelayMillis to 2_000 ms, two seconds.
     */
    constructor(predicate: NonStateChangePredicate) : this(2_000L, predicate)
}
