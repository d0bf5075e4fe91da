/*
 * Gson- and Parcelable-backed model of tutorial progress dots, holding only the total and the
 * current position.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A row of [total] dots with the 1-based [current] one selected.
 */
data class TutorialProgressIndicator(@SerializedName("total") val total: Int = 0,
                                     @SerializedName("current") val current: Int = 0) : Parcelable {
    /**
     * Reads total before current, the order writeToParcel writes them; swapping either side alone
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(current)
    }

    /**
     * 0: no file descriptors among the fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialProgressIndicator> {
        override fun createFromParcel(parcel: Parcel): TutorialProgressIndicator {
            return TutorialProgressIndicator(parcel)
        }

        override fun newArray(size: Int): Array<TutorialProgressIndicator?> {
            return arrayOfNulls(size)
        }
    }
}
