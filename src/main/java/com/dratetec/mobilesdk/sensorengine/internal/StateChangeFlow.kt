package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A collector flow wrapper
 */
class StateChangeFlow(
    private val source: Flow<ConfiguredState>)
    : Flow<String> by source.map({ state: ConfiguredState -> state.stateName })
