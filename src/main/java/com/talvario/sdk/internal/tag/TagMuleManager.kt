package com.talvario.sdk.internal.tag

import com.talvario.sdk.CLog
import com.talvario.sdk.InternalConfiguration

/**
 * Decides whether to connect to a tag that is on none of the user's vehicles, only to carry its
 * logs to the server ("muling"), and after what delay.
 */
class TagMuleManager(private val internalConfiguration: InternalConfiguration) {

    fun getMuleConnectionDecision(tagMacAddress: String): MuleConnectionDecision {
        val delay = internalConfiguration.tagMuleConnectionDelay
        if (delay < 0) {
            return MuleConnectionDecision(-1L, MuleDelayReason.UNKNOWN)
        }
        CLog.v(TAG, "mule $tagMacAddress after $delay ms")
        return MuleConnectionDecision(delay, MuleDelayReason.DELAY)
    }

    companion object {
        private const val TAG = "TagMuleManager"
    }
}
