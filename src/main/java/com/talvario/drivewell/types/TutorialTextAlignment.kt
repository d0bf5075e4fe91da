package com.talvario.drivewell.types

import serialization.FieldKey

/**
 * Each constant is tied to the lowercase key in its FieldKey annotation.
 */
enum class TutorialTextAlignment {

    @FieldKey("center")
    CENTER,

    @FieldKey("left")
    LEFT,

    @FieldKey("right")
    RIGHT
}
