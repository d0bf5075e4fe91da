/*
 * Describes one tutorial element by type, style, action and content, and gives callers accessors
 * that never return null. TutorialViewDeserializer builds tutorialValue from the JSON "value" key
 * and assigns it after parsing, which is why it is a var.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialView(@SerializedName("type") private val type: TutorialViewType?,
                        @SerializedName("style") val style: TutorialViewStyle? = null,
                        @SerializedName("action") val action: TutorialAction? = null,
                        var tutorialValue: TutorialValue? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(TutorialViewType::class.java.classLoader) as? TutorialViewType,
        parcel.readValue(TutorialViewStyle::class.java.classLoader) as? TutorialViewStyle,
        parcel.readValue(TutorialAction::class.java.classLoader) as? TutorialAction,
        parcel.readValue(TutorialValue::class.java.classLoader) as? TutorialValue)

    /**
     * Goes through type(), so a missing type counts as UNKNOWN and is not text.
     */
    fun isTextType(): Boolean {
        return when (type()) {
            TutorialViewType.TITLE, TutorialViewType.SUBTITLE, TutorialViewType.BODY, TutorialViewType.TEXT -> true
            else -> false
        }
    }

    /**
     * Returns a new empty list when there is no content or no list, so callers can iterate without
     * null checks.
     */
    fun listValue(): ArrayList<ArrayList<TutorialView>> {
        return tutorialValue?.list ?: arrayListOf()
    }

    fun value(): String {
        return tutorialValue?.value ?: ""
    }

    /**
     * The raw type is private; this is the place that maps null to UNKNOWN.
     */
    fun type(): TutorialViewType {
        return type ?: TutorialViewType.UNKNOWN
    }

    /**
     * The write order must match the parcel constructor: type, style, action, content.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(style)
        parcel.writeValue(action)
        parcel.writeValue(tutorialValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TutorialView> {
        override fun createFromParcel(parcel: Parcel): TutorialView {
            return TutorialView(parcel)
        }

        override fun newArray(size: Int): Array<TutorialView?> {
            return arrayOfNulls(size)
        }
    }
}
