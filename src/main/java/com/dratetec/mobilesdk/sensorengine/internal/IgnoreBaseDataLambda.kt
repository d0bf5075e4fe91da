package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Lambda that ignores the given [BaseData] and always yields `null`.
 */
internal object IgnoreBaseDataLambda : (BaseData) -> StateTransition? {
    /**
     * Every input is discarded, and callers always get null.
     */
    override fun invoke(it: BaseData): StateTransition? = null
}
