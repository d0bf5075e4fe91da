package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

/**
 * Each constant is tied to the lowercase key in its SerializedName annotation.
 */
enum class TutorialTextAlignment {

    @SerializedName("center")
    CENTER,

    @SerializedName("left")
    LEFT,

    @SerializedName("right")
    RIGHT
}
