package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * Discards every input; the result is always null.
 */
internal object NullBaseDataMapper : (BaseData) -> BaseData? {
    override operator fun invoke(baseData: BaseData): BaseData? {
        return null
    }
}
