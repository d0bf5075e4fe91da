/*
 * Captures ResultSegment<DriveLink> as a full generic type for Gson deserialization.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.groups.DriveLink
import com.google.gson.reflect.TypeToken

class DriveLinkSegmentType : TypeToken<ResultSegment<DriveLink>>()
