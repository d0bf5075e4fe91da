package com.talvario.drivewell.util

import g7.b_2

/**
 * Only enabled is mutable. The Android content key defaults to null when it is not given.
 */
data class DeepLinkConfig(
        @field:b_2("enabled")
        var enabled: Boolean = false,
        @field:b_2("urischeme")
        val uriScheme: String?,
        @field:b_2("packagename")
        val packageName: String?,
        @field:b_2("queryparams_contentkey")
        val queryParamsContentKey: String?,
        @field:b_2("queryparams_contentkey_android")
        val queryParamsContentKeyAndroid: String? = null
)
