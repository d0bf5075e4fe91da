package com.talvario.sdk.internal.featureflags

import com.talvario.sdk.InternalConfigExtensions

/** The switches as the server configured them. */
class FeatureFlagsImpl(private val extensions: InternalConfigExtensions) : FeatureFlags {
    override val dataCollectionOneCmt: Boolean
        get() = extensions.dataCollectionOneCmt
}
