/*
 * Pairs a trigger type with a numeric threshold parsed from JSON. In a Parcel the type is written
 * first and the double second.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialTrigger(@SerializedName("type") val type: TutorialTriggerType?,
                           @SerializedName("value") val value: Double = 0.0): Parcelable {
    /**
     * The type is cast with as?, so anything that is not a TutorialTriggerType becomes null
     * instead of throwing. The value is read after it, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(TutorialTriggerType::class.java.classLoader) as? TutorialTriggerType,
        parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialTrigger> {
        override fun createFromParcel(parcel: Parcel): TutorialTrigger {
            return TutorialTrigger(parcel)
        }

        override fun newArray(size: Int): Array<TutorialTrigger?> {
            return arrayOfNulls(size)
        }
    }
}
