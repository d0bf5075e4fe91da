package com.talvario.sdk.internal.featureflags

/**
 * The SDK's feature switches.
 */
interface FeatureFlags {
    /** Data is collected through the core SDK's engine; manual driving states go to its state manager. */
    val dataCollectionOneCmt: Boolean
}
