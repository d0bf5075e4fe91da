package com.talvario.drivewell.types

import serialization.FieldKey

internal enum class TutorialViewType {
    @FieldKey("image")
    IMAGE,

    @FieldKey("text")
    TEXT,

    @FieldKey("title")
    TITLE,

    @FieldKey("subtitle")
    SUBTITLE,

    @FieldKey("body")
    BODY,

    @FieldKey("primary_button")
    PRIMARY_BUTTON,

    @FieldKey("secondary_button")
    SECONDARY_BUTTON,

    @FieldKey("bullet_list")
    BULLET_LIST,

    @FieldKey("image_list")
    IMAGE_LIST,

    @FieldKey("ordered_list")
    ORDERED_LIST,

    @FieldKey("live_map")
    LIVE_MAP,

    /**
     * Serialized key differs from the constant name; matching uses the key.
     */
    @FieldKey("page_control_indicator")
    PAGE_PROGRESS_INDICATOR,

    /**
     * Has no key, so no serialized string maps to it.
     */
    UNKNOWN;
}
