package com.talvario.drivewell.groups

import java.lang.reflect.Type

/**
 * The groups API collections the app reads and writes: the base URL with the types Gson parses a
 * page of items and a single item into.
 */
enum class BaseDataEndpoint(val baseUrl: String, val resultSegmentType: Type, val itemType: Type) {
    DRIVES("/api/v1/drives/", DriveLinkSegmentType().type, DriveLinkType().type),
    PROFILE_FIELDS("/api/v1/profilefields/", ProfileFieldSegmentType().type, ProfileFieldType().type)
}
