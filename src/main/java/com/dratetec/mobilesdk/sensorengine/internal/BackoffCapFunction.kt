/*
 * Computes an exponential delay of base times two to the power i, capped at maxDelay.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.math.pow

internal class BackoffCapFunction(private val base: Long, private val maxDelay: Long) : (Long) -> Long {
    private val factor = 2.0

    override operator fun invoke(i: Long) : Long {
        val rawValue = (base * factor.pow(i.toDouble())).toLong()
        // With base 100 and maxDelay 1000, i = 4 gives 1600, so 1000 is returned.
        return if (rawValue > maxDelay) maxDelay else rawValue
    }
}
