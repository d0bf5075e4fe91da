/*
 * Lists the kinds of elements a tutorial page can hold, mapped by Gson from lowercase JSON names.
 */
package com.talvario.drivewell.types

import com.google.gson.annotations.SerializedName

enum class TutorialViewType {
    @SerializedName("image")
    IMAGE,

    @SerializedName("text")
    TEXT,

    @SerializedName("title")
    TITLE,

    @SerializedName("subtitle")
    SUBTITLE,

    @SerializedName("body")
    BODY,

    @SerializedName("primary_button")
    PRIMARY_BUTTON,

    @SerializedName("secondary_button")
    SECONDARY_BUTTON,

    @SerializedName("bullet_list")
    BULLET_LIST,

    @SerializedName("image_list")
    IMAGE_LIST,

    @SerializedName("ordered_list")
    ORDERED_LIST,

    @SerializedName("live_map")
    LIVE_MAP,

    /**
     * The JSON name is page_control_indicator even though the constant says PROGRESS.
     */
    @SerializedName("page_control_indicator")
    PAGE_PROGRESS_INDICATOR,

    /**
     * Unlike every other constant, this one has no serialized name.
     */
    UNKNOWN;
}
