/*
 * Holds the content of one tutorial view: a plain string, a grid of nested view lists, or a
 * progress indicator. It writes them to a Parcel in that order: string, list, then value.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable

open class TutorialValue(var value: String? = null,
                         var list: ArrayList<ArrayList<TutorialView>>? = null,
                         var progressIndicator: TutorialProgressIndicator? = null) : Parcelable {
    /**
     * The nested list is read with the TutorialView class loader and cast unchecked to lists of
     * lists. If the read result is not an ArrayList, the cast yields null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readArrayList(TutorialView::class.java.classLoader) as? ArrayList<ArrayList<TutorialView>>,
        parcel.readValue(TutorialProgressIndicator::class.java.classLoader) as? TutorialProgressIndicator
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeList(list)
        parcel.writeValue(progressIndicator)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialValue> {
        override fun createFromParcel(parcel: Parcel): TutorialValue {
            return TutorialValue(parcel)
        }

        override fun newArray(size: Int): Array<TutorialValue?> {
            return arrayOfNulls(size)
        }
    }
}
