/*
 * Gson model of a server tutorial config that also travels between Android components as a
 * Parcelable, along with its nested reminder and More menu models. Every constructor parameter has
 * a default, giving the class a no-argument constructor. Each class writes its fields in one fixed
 * order in writeToParcel and its parcel constructor reads them back in that same order, so adding
 * or moving a field means changing both together.
 */
package com.talvario.drivewell.types

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A tutorial as configured on the server: where it starts, whether and when it shows, its More
 * menu entry and its reminder. [mobileConfigKey] is the config key it was read from.
 */
data class TutorialConfig(@SerializedName("enabled") val enabled: Boolean = false,
                          @SerializedName("content_key") val contentKey: String? = null,
                          @SerializedName("start_screen_id") val startScreenId: String? = null,
                          @SerializedName("show_back_button") val showBackButton: Boolean? = null,
                          @SerializedName("show_skip_button") val showSkipButton: Boolean? = null,
                          @SerializedName("triggers") val triggers: ArrayList<TutorialTrigger>? = null,
                          @SerializedName("reminder") val reminder: Reminder? = null,
                          @SerializedName("more_menu") val moreMenuConfig: MoreMenu? = null,
                          var mobileConfigKey: String? = null) : Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; each as? cast yields
     * null rather than throwing when the value read is not of the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readArrayList(TutorialTrigger::class.java.classLoader) as? ArrayList<TutorialTrigger>,
        parcel.readValue(Reminder::class.java.classLoader) as? Reminder,
        parcel.readValue(MoreMenu::class.java.classLoader) as? MoreMenu,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0 because the parcel constructor reads it back with readInt() == 1.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(contentKey)
        parcel.writeString(startScreenId)
        // writeValue keeps a null Boolean as null, which writeInt could not.
        parcel.writeValue(showBackButton)
        parcel.writeValue(showSkipButton)
        // A null list is written so that readArrayList returns null again.
        parcel.writeList(triggers)
        parcel.writeValue(reminder)
        parcel.writeValue(moreMenuConfig)
        // Last in the parcel; it is a var so it can be set after the object is built, and it still
        // travels with the parcel.
        parcel.writeString(mobileConfigKey)
    }

    /**
     * 0: none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Whether a reminder dialog follows the tutorial, and the server content of its message.
     */
    data class Reminder(@SerializedName("enabled") val enabled: Boolean? = null,
                        @SerializedName("server_content_key") val serverContentKey: String? = null) : Parcelable {
        /**
         * Same order as writeToParcel below: enabled, then the content key.
         */
        constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(enabled)
            parcel.writeString(serverContentKey)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a static CREATOR; readValue in TutorialConfig's parcel constructor
         * finds this one to rebuild the reminder.
         */
        companion object CREATOR : Parcelable.Creator<Reminder> {
            override fun createFromParcel(parcel: Parcel): Reminder {
                return Reminder(parcel)
            }

            override fun newArray(size: Int): Array<Reminder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The tutorial's entry in the More menu.
     */
    data class MoreMenu(@SerializedName("enabled") val enabled: Boolean? = null,
                        @SerializedName("title") val moreMenuTitle: String? = null,
                        @SerializedName("icon_url") val moreMenuIconUrl: String? = null) : Parcelable {
        /**
         * Mirrors writeToParcel: enabled, title, icon URL, in that order.
         */
        constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(enabled)
            parcel.writeString(moreMenuTitle)
            parcel.writeString(moreMenuIconUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MoreMenu> {
            override fun createFromParcel(parcel: Parcel): MoreMenu {
                return MoreMenu(parcel)
            }

            override fun newArray(size: Int): Array<MoreMenu?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Rebuilds a TutorialConfig from a parcel through the parcel constructor; newArray gives an
     * array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<TutorialConfig> {
        override fun createFromParcel(parcel: Parcel): TutorialConfig {
            return TutorialConfig(parcel)
        }

        override fun newArray(size: Int): Array<TutorialConfig?> {
            return arrayOfNulls(size)
        }
    }
}
