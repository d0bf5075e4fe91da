/*
 * Maps every BaseData to no state transition by returning null for any input.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal object NullBaseDataMapper : (BaseData) -> StateTransition? {
    override operator fun invoke(baseData: BaseData): StateTransition? {
        return null
    }
}
