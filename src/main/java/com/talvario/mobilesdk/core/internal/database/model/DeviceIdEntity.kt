package com.talvario.mobilesdk.core.internal.database.model

/** A row of device_id; id 0 lets the database choose the next id. */
internal data class DeviceIdEntity(val id: Long, val deviceId: String?)
