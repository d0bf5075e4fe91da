package com.dratetec.mobilesdk.sensorengine.internal

import api.SdkConfiguration
import app.sensing.UploaderClient
import javax.inject.Provider

/**
 * Holds what ServiceFactory7's default case hands it, the third value as its unresolved provider,
 * and declares no other state.
 */
class UploadManager(
    val uploader: UploaderClient,
    val sdkConfiguration: SdkConfiguration,
    val provider: Provider<*>,
)
