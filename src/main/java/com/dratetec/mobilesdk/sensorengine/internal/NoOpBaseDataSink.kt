/*
 * Accepts any BaseData and always returns null, so no state transition ever follows.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

object NoOpBaseDataSink : (BaseData) -> StateTransition? {
    override fun invoke(baseData: BaseData): StateTransition? = null
}
