/*
 * Holds optional display settings for a tutorial view, filled by Gson from snake_case JSON keys
 * and passed between Android components as a Parcelable. Every field is nullable, so keys missing
 * from the JSON stay null. The parcel constructor and writeToParcel must list the fields in the
 * same order, because values are read back by position and not by name.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialViewStyle(
    @SerializedName("alignment") val alignment: TutorialTextAlignment? = null,
    @SerializedName("font_size") val fontSize: Double? = null,
    @SerializedName("font_weight") val fontWeight: Int? = null,
    @SerializedName("font_color") val fontColor: String? = null,
    @SerializedName("aspect_ratio") val aspectRatio: Double? = null,
    @SerializedName("width_percent") val widthPercent: Double? = null
): Parcelable {

    /**
     * Each value is cast with as?, so a null written for an absent field comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(TutorialTextAlignment::class.java.classLoader) as? TutorialTextAlignment,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alignment)
        parcel.writeValue(fontSize)
        parcel.writeValue(fontWeight)
        parcel.writeValue(fontColor)
        parcel.writeValue(aspectRatio)
        parcel.writeValue(widthPercent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel; newArray supplies a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TutorialViewStyle> {
        override fun createFromParcel(parcel: Parcel): TutorialViewStyle {
            return TutorialViewStyle(parcel)
        }

        override fun newArray(size: Int): Array<TutorialViewStyle?> {
            return arrayOfNulls(size)
        }
    }
}
