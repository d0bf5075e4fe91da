package com.talvario.FilterEngine;

/**
 * Receives the filter engine's events: impacts sensed by a tag or by the phone, and engine codes.
 */
public interface EngineEventListener {
    void onTagImpactEvent(String ident);

    void onEngineEvent(int eventCode, int eventData);

    void onPhoneImpactEvent(String mac);
}
