/*
 * Builds a client event from an event type and stamps it with the current count from the time
 * provider.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData

class ClientEventCreator(
    val timeProvider: TimeProvider
) : ClientEventLookup {

    /**
     * Nothing is searched. Each call creates a new event with code and source taken from the type
     * and referenceId fixed at 0.
     */
    override fun findByType(
        type: ClientEventData.Companion.Type
    ): ClientEventData = ClientEventData(
        code = type.code,
        timestamp = timeProvider.getCount(),
        referenceId = 0L,
        source = type.label
    )
}
