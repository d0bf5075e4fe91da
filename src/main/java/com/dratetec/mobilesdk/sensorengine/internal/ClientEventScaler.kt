package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ClientEventLookup
import app.sensing.Scaler
import javax.inject.Provider

/**
 * Holds the unresolved provider, the client event lookup and the scaler ComponentFactory's kind 2
 * hands it, and declares no other state.
 */
class ClientEventScaler(
    val provider: Provider<*>,
    val clientEventLookup: ClientEventLookup,
    val scaler: Scaler,
)
