package com.talvario.drivewell.app.configuration

import g7.b_2

/**
 * Both properties are non-null, so callers read them without null checks.
 */
class CrashAssistOptInOutConfig(
    @b_2("enabled")
    val enabled: Boolean,
    @b_2("survey_config")
    val surveyConfig: String,
)
