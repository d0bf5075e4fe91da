package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import serialization.FieldKey

data class TutorialScreen(@FieldKey("scrollable_top_section") val topSectionViews: ArrayList<TutorialView>? = null,
                          @FieldKey("anchored_bottom_section") val bottomSectionViews: ArrayList<TutorialView>? = null,
                          @FieldKey("screen_background_color") val backgroundColor: String? = null,
                          @FieldKey("screen_analytics_identifier") val analyticsId: String? = "",
                          @FieldKey("screen_dismiss_analytics_identifier") val dismissAnalyticsId: String? = "",
                          @FieldKey("screen_back_analytics_identifier") val backAnalyticsId: String? = "") : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. A list written as null comes back as null, not empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(TutorialView.CREATOR),
        parcel.createTypedArrayList(TutorialView.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(topSectionViews)
        parcel.writeTypedList(bottomSectionViews)
        parcel.writeString(backgroundColor)
        parcel.writeString(analyticsId)
        parcel.writeString(dismissAnalyticsId)
        parcel.writeString(backAnalyticsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialScreen> {
        override fun createFromParcel(parcel: Parcel): TutorialScreen {
            return TutorialScreen(parcel)
        }

        override fun newArray(size: Int): Array<TutorialScreen?> {
            return arrayOfNulls(size)
        }
    }
}
