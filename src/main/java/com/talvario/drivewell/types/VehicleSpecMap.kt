/*
 * Wraps a read-only map from each vehicle's shortVehicleId to its VehicleItemSpec, built once from
 * a list in list order. Every Map member forwards to that internal map.
 */
package com.talvario.drivewell.types

class VehicleSpecMap(items: List<VehicleItemSpec>) : Map<Long, VehicleItemSpec> {
    val map: Map<Long,VehicleItemSpec>
    init {
        val specs = LinkedHashMap<Long, VehicleItemSpec>()
        for(vehicleItemSpec in items) {
            // For duplicate ids, the later spec replaces the earlier one but keeps its position:
            // ids [5, 7, 5] give keys 5 and 7, with the third spec under 5.
            specs[vehicleItemSpec.vehicle.shortVehicleId] = vehicleItemSpec
        }
        // toMap keeps insertion order and copies the entries out of the builder.
        map = specs.toMap()
    }

    /**
     * Set once at construction, which stays correct because the map never changes.
     */
    override val entries: Set<Map.Entry<Long, VehicleItemSpec>> = map.entries
    override val keys: Set<Long> = map.keys
    override val size: Int = map.size
    override val values: Collection<VehicleItemSpec> = map.values

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override operator fun get(key: Long): VehicleItemSpec? {
        return map[key]
    }

    override fun containsKey(key: Long): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: VehicleItemSpec): Boolean {
        return map.containsValue(value)
    }
}
