package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity

/**
 * The device ids made on this installation; the newest row is the current id.
 */
internal interface DeviceIdDao {
    suspend fun insert(deviceIdEntity: DeviceIdEntity)

    suspend fun getLatest(): DeviceIdEntity?
}
