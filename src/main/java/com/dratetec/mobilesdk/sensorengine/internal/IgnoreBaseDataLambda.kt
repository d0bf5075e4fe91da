package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Lambda that ignores the given [BaseData] and always yields `null`.
 */
internal object IgnoreBaseDataLambda : (BaseData) -> Any? {
    /**
     * Every input is discarded, and callers always get null.
     */
    override fun invoke(it: BaseData): Any? = null
}
