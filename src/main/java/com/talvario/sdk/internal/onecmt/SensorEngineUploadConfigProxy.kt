package com.talvario.sdk.internal.onecmt

/** Hands the sensor engine's tick uploader the upload configuration the server set. */
interface SensorEngineUploadConfigProxy {
    fun refresh()
}
