package com.dratetec.mobilesdk.sensorengine.internal

/** Combines the current value with the incoming state into the next infraction value. */
class InfractionValueFunction : suspend (Int, Int) -> Int {

    /**
     * Examples for (first, second): (5, 0) gives 0, (0, 2) gives 1, (1, 1) gives 1, (0, 1) gives
     * 2, (2, 1) gives 2 and (4, 3) gives 4.
     */
    override suspend fun invoke(first: Int, second: Int): Int {
        return when {
            second == 0 -> 0
            second == 2 || (second == 1 && first == 1) -> 1
            second == 1 && first == 0 -> 2
            else -> first
        }
    }
}
