/*
 * Pairs a primary and a secondary map line type, visible only inside this module.
 */
package com.talvario.drivewell.types

import com.talvario.sdk.types.MapPrimaryLineType
import com.talvario.sdk.types.MapSecondaryLineType

internal data class WaypointLineType(
    val primaryLineType: MapPrimaryLineType,
    val secondaryLineType: MapSecondaryLineType
)
