/*
 * Gives Gson a TypeToken describing DriveLink for JSON parsing.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.groups.DriveLink
import com.google.gson.reflect.TypeToken

class DriveLinkType : TypeToken<DriveLink>()
