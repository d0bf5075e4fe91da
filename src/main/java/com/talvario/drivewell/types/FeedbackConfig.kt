/*
 * Feedback prompt settings mapped from JSON. The enabled and maxTimesToShow setters are private,
 * while mobileConfigKey has no JSON name and stays writable.
 */
package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

class FeedbackConfig {
    @SerializedName("enabled")
    var enabled = false
        private set

    @SerializedName("max_times_to_show")
    var maxTimesToShow: Int? = null
        private set

    @SerializedName("content_key")
    val contentKey = ""

    var mobileConfigKey: String? = null
}
