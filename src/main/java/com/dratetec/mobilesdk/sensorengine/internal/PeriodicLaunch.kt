/*
 * Bundles an initial delay, a period and a suspending action, so invoking it calls runPeriodic
 * with them.
 */
package com.dratetec.mobilesdk.sensorengine.internal

class PeriodicLaunch(
    private val delayMillis: Long,
    private val periodMillis: Long,
    private val action: suspend () -> Unit
) {
    suspend operator fun invoke() = runPeriodic(
        delayMillis,
        periodMillis,
        action
    )
}
