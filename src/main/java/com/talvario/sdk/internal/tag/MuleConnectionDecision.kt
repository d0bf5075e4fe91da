package com.talvario.sdk.internal.tag

/**
 * When to connect to a tag only to carry its logs; a negative delay means never.
 */
data class MuleConnectionDecision(val targetDelayMs: Long, val reason: MuleDelayReason)
