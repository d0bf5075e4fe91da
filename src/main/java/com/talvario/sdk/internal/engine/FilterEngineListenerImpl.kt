/*
 * Adapts the engine's FilterEngineListener callbacks onto two SDK listeners. The duplicate-engine
 * query goes to DuplicateListener, and its Boolean answer is returned unchanged. Tag impact, phone
 * impact and generic engine events go to EngineEventListener with their arguments passed straight
 * through, nulls included.
 */
package com.talvario.sdk.internal.engine

import com.talvario.FilterEngine.DuplicateListener
import com.talvario.FilterEngine.EngineEventListener
import api.FilterEngineListener

/**
 * Implementation of FilterEngineListener to direct events to DuplicateListener and EngineEventListener
 */
internal class FilterEngineListenerImpl(
    private val duplicateListener: DuplicateListener,
    private val eventListener: EngineEventListener
) : FilterEngineListener {
    override fun isDuplicateEngine(): Boolean {
        return duplicateListener.onDuplicateEngineDetected()
    }

    override fun onTagImpact(ident: String?) {
        eventListener.onTagImpactEvent(ident)
    }

    override fun onEngineEvent(eventCode: Int, eventData: Int) {
        eventListener.onEngineEvent(eventCode, eventData)
    }

    override fun onPhoneImpact(mac: String?) {
        eventListener.onPhoneImpactEvent(mac)
    }
}
