/*
 * Stores one device-context heartbeat: data that also implements FixedFloatEncodable is first
 * encoded into the coordinator's encoder, then persists itself through the coordinator's database.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.FixedFloatEncodable

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData

internal class StoreHeartbeatBlock(
    private val data: DeviceContextData,
    private val coordinator: HeartbeatCoordinatorImpl
) {
    suspend operator fun invoke() {
        (data as? FixedFloatEncodable)?.encodeTo(coordinator.encoder)
        val dao = coordinator.database
        data.persist(dao)
    }
}
