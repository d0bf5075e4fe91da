package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Accepts any item and returns null, so collected data is discarded.
 */
object NoOpBaseDataSink : (BaseData) -> Any? {
    override fun invoke(baseData: BaseData): Any? = null
}
