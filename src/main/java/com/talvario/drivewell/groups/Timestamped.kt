/*
 * Pairs a serializable group item with the time it was last updated.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.groups.SerializableToJSON

data class Timestamped(val item: SerializableToJSON, val lastUpdatedTS: Long)
