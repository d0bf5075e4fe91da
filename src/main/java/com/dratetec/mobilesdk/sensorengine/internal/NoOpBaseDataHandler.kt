/*
 * Handles every BaseData value by returning null, so it never asks for a state transition.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal object NoOpBaseDataHandler : (BaseData) -> StateTransition? {
    override fun invoke(baseData: BaseData): StateTransition? = null
}
