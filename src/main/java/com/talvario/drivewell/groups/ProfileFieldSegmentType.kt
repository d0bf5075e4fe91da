/*
 * Captures ResultSegment<ProfileField> as a complete generic type so Gson can deserialize it.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.ResultSegment
import com.talvario.drivewell.types.groups.ProfileField
import com.google.gson.reflect.TypeToken

class ProfileFieldSegmentType : TypeToken<ResultSegment<ProfileField>>()
