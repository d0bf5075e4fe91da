package com.talvario.drivewell.app.configuration

import g7.b_2

/**
 * Both fields are nullable, so callers must handle a missing flag or hour count.
 */
data class TripLabelingTimeLimitConfig(
    @b_2("enabled")
    var enabled: Boolean?,
    @b_2("hours")
    var hours: Int?,
)
