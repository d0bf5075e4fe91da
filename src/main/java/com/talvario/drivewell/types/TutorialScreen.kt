/*
 * Holds one tutorial screen parsed from JSON: a scrollable top list of views, an anchored bottom
 * list, a background color and three analytics identifiers. It can also travel in an Android
 * Parcel, and the parcel constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialScreen(@SerializedName("scrollable_top_section") val topSectionViews: ArrayList<TutorialView>? = null,
                          @SerializedName("anchored_bottom_section") val bottomSectionViews: ArrayList<TutorialView>? = null,
                          @SerializedName("screen_background_color") val backgroundColor: String? = null,
                          @SerializedName("screen_analytics_identifier") val analyticsId: String? = "",
                          @SerializedName("screen_dismiss_analytics_identifier") val dismissAnalyticsId: String? = "",
                          @SerializedName("screen_back_analytics_identifier") val backAnalyticsId: String? = "") : Parcelable {
    /**
     * Fields are read back in write order, so reordering either side shifts every later field. A
     * list written as null comes back as null. The string defaults do not apply here, so a null
     * identifier stays null.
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
