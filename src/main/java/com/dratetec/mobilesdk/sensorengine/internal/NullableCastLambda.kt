package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRequest
import app.sensing.QuaternionRotationConfiguration

/**
 * Returns the given [ActivityRequest] as a [QuaternionRotationConfiguration],
 * or `null` when it is of another type.
 */
internal object NullableCastLambda : (ActivityRequest) -> QuaternionRotationConfiguration? {
    /**
     * The as? cast returns null for any other ActivityRequest type instead of throwing.
     */
    override fun invoke(it: ActivityRequest): QuaternionRotationConfiguration? = it as? QuaternionRotationConfiguration
}
