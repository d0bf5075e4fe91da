/*
 * Reduces the trip state to a code: 1 when potentialStart and trueStart are both set, 0 when only
 * potentialStart is set, and -1 otherwise, including when only trueStart is set.
 */
package app.sensing

class TripStateProvider(
    private val enhancedTripManager: StateHolder
) : Versioned2 {

    override fun version(): Int {
        val state = enhancedTripManager.getState()
        val potentialStart = state.potentialStart
        val trueStart = state.trueStart
        return if (potentialStart && trueStart) {
            1
        } else if (potentialStart && !trueStart) {
            0
        } else {
            -1
        }
    }
}
