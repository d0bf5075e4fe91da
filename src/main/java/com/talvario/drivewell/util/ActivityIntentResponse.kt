package com.talvario.drivewell.util

import android.content.Intent

/**
 * Just a wrapper to encapsulate the data that we send around as part of activity results
 */
data class ActivityIntentResponse(val requestCode: Int, val resultCode: Int, val data: Intent?)
