/*
 * Holds one tutorial action, read from JSON by Gson under the @SerializedName names and passed
 * between Android components as a Parcelable. The parcel constructor reads type, value and
 * analyticsId in the same order that writeToParcel writes them, so the two must change together.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialAction(
    @SerializedName("type") val type: TutorialActionType? = TutorialActionType.NEXT,
    @SerializedName("value") val value: String? = "",
    @SerializedName("analytics_identifier") val analyticsId: String? = "",
) : Parcelable {
    /**
     * A read value that is not a TutorialActionType becomes null through the as? cast, with no
     * exception thrown.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(TutorialActionType::class.java.classLoader) as? TutorialActionType,
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeString(value)
        parcel.writeString(analyticsId)
    }

    companion object CREATOR : Parcelable.Creator<TutorialAction> {
        override fun createFromParcel(parcel: Parcel): TutorialAction {
            return TutorialAction(parcel)
        }

        override fun newArray(size: Int): Array<TutorialAction?> {
            return arrayOfNulls(size)
        }
    }
}
