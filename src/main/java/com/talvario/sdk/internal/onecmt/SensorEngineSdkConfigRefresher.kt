package com.talvario.sdk.internal.onecmt

/** Hands the sensor engine the SDK configuration again after the server changed it. */
interface SensorEngineSdkConfigRefresher {
    fun publishChanges()
}
