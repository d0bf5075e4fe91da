/*
 * Forwards infraction observation, including the since value, unchanged to another
 * InfractionFlowSource.
 */
package app.sensing

class DelegatingFlowSource(
    private val delegate: InfractionFlowSource
) : InfractionFlowSource {

    override fun observeInfractions(since: Long) = delegate.observeInfractions(since)
}
