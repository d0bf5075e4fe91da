/*
 * Gives Gson a TypeToken describing ProfileField for JSON parsing.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.groups.ProfileField
import com.google.gson.reflect.TypeToken

class ProfileFieldType: TypeToken<ProfileField>()
