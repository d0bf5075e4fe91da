package com.talvario.sdk.internal.service

import android.content.Intent

/** Makes the intent that starts the app's recording service. */
interface ServiceIntentFactory {
    fun createServiceIntent(): Intent
}
