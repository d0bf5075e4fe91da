package com.talvario.sdk.internal.tag

/**
 * Why the mule manager chose its delay. UNKNOWN: it was not asked or carries no logs.
 */
enum class MuleDelayReason {
    UNKNOWN,
    DELAY,
    NO_DELAY
}
