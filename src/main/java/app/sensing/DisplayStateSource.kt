package app.sensing

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the flow of display states that a display spy consumes.
 */
interface DisplayStateSource {
    val state: Flow<StatusProbe>
}
