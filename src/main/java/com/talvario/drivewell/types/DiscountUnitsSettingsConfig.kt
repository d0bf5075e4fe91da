/*
 * Holds a primary and a secondary discount unit string, each defaulting to "%" when built from
 * Kotlin, and implements Parcelable so the pair can travel through an Android Parcel.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DiscountUnitsSettingsConfig(
        @SerializedName("discount_unit")
        val defaultDiscountUnit: String? = "%",

        @SerializedName("secondary_discount_unit")
        val defaultSecondaryDiscountUnit: String? = "%"
) : Parcelable {

    /**
     * Picks the secondary or the primary unit by the flag and falls back to an empty string when
     * that unit is null. For example, with secondary "pts" and primary null, it returns "pts" for
     * true and "" for false.
     */
    fun getDefaultDiscountUnit(isSecondaryDiscount: Boolean): String {
        return (if (isSecondaryDiscount) defaultSecondaryDiscountUnit else defaultDiscountUnit) ?: ""
    }

    /**
     * Reads the two fields in the same order that writeToParcel writes them, so swapping either
     * side would exchange the units. A null that was written comes back as null, not "%".
     */
    constructor(parcel: Parcel) : this(
            defaultDiscountUnit = parcel.readString(),
            defaultSecondaryDiscountUnit = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultDiscountUnit)
        parcel.writeString(defaultSecondaryDiscountUnit)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static member named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DiscountUnitsSettingsConfig> {
        override fun createFromParcel(parcel: Parcel): DiscountUnitsSettingsConfig {
            return DiscountUnitsSettingsConfig(parcel)
        }

        override fun newArray(size: Int): Array<DiscountUnitsSettingsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
