package com.talvario.sdk.internal.tag

/**
 * A tag a scan found: its address, signal strength, maker and the trip state at that moment.
 */
data class TagSensed(
    val tagMacAddress: String,
    val rssi: Int,
    val companyId: Short,
    val status: TagSensedTripStatus
)
