/*
 * Pairs a Tuple predicate with a maximum delay in milliseconds; the one-argument constructor sets
 * that delay to 2000.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple

data class DelayUntilStartConfig(
    val maxDelayMillis: Long,
    val predicate: (Tuple) -> Boolean,
) {
    constructor(predicate: (Tuple) -> Boolean) : this(2_000L, predicate)
}
