/*
 * Supplies the TypeToken Gson needs to parse GroupException.Error bodies.
 */
package com.talvario.drivewell.groups

import com.google.gson.reflect.TypeToken

class GroupExceptionErrorType : TypeToken<GroupException.Error>()
