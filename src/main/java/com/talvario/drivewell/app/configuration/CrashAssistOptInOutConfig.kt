/*
 * Gson maps the JSON keys enabled and survey_config onto these two read-only fields.
 */
package com.talvario.drivewell.app.configuration

import com.google.gson.annotations.SerializedName

class CrashAssistOptInOutConfig(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("survey_config")
    val surveyConfig: String,
)
