/*
 * Remembers the last decision line logged for each tag address and logs a scan only when its line
 * differs; reset forgets every tag, so each one logs again on its next scan.
 */
package com.talvario.sdk.internal.tag

import com.talvario.sdk.CLog
import com.talvario.sdk.TagConnectionDecision

/**
 * Logs each tag's connection decision when it changes, not on every scan.
 */
class TagScanLogger {
    private val lastDecisions = HashMap<String, String>()

    @Synchronized
    fun log(tag: TagSensed, decision: TagConnectionDecision) {
        val line = "${decision.delayStatus} ${decision.vehicleDelayReason} ${decision.muleDelayReason} delay=${decision.delay}"
        // put returns the previous line, or null for a tag not yet seen, so a tag's first sighting
        // is always logged.
        if (lastDecisions.put(tag.tagMacAddress, line) != line) {
            CLog.i(TAG, "${tag.tagMacAddress} company=${tag.companyId} trip=${tag.status} $line")
        }
    }

    @Synchronized
    fun reset() {
        lastDecisions.clear()
    }

    companion object {
        private const val TAG = "TagScanLogger"
    }
}
