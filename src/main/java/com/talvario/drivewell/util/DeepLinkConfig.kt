/*
 * Deep-link settings read from JSON by Gson, with each field bound to the lowercase key in its
 * SerializedName. enabled defaults to false and the Android-specific content key to null.
 */
package com.talvario.drivewell.util

import com.google.gson.annotations.SerializedName

data class DeepLinkConfig(
        @field:SerializedName("enabled")
        var enabled: Boolean = false,
        @field:SerializedName("urischeme")
        val uriScheme: String?,
        @field:SerializedName("packagename")
        val packageName: String?,
        @field:SerializedName("queryparams_contentkey")
        val queryParamsContentKey: String?,
        @field:SerializedName("queryparams_contentkey_android")
        val queryParamsContentKeyAndroid: String? = null
)
