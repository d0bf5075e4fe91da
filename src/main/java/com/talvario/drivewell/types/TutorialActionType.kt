/*
 * Tutorial action kinds; @SerializedName maps JSON strings such as "next_step" onto these
 * constants.
 */
package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

enum class TutorialActionType {
    @SerializedName("dismiss") DISMISS,
    @SerializedName("next_step") NEXT,
    @SerializedName("crash_assist_add_contact") CRASH_ASSIST_CONTACT,
}
