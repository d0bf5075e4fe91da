package com.talvario.sdk.internal.service

import android.content.Intent
import com.talvario.sdk.types.ServiceConfiguration

/** The intent names the service the app configured. */
class ServiceIntentFactoryImpl(private val configuration: ServiceConfiguration) : ServiceIntentFactory {
    override fun createServiceIntent(): Intent = Intent().setComponent(configuration.tripRecordingService)
}
