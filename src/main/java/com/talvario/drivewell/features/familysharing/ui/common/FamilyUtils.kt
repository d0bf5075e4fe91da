/*
 * Holds the shared helpers behind the family-sharing screens. They turn scores into per-handle
 * histories and format trip dates, places, distances and durations into display text. They also
 * load the family-sharing config and answer membership questions about the current user. The
 * object keeps mutable state that callers share: the cache lifetime, the member count, the invite
 * flag and the localized from/to/in keywords. getFormatLocation fills those keywords before it
 * calls locationSpannableString, which needs them. loadFamilySharingConfig publishes its result to
 * FamilySharingRepo.mFSConfig, and getFamilyMemberNameForDisplay reads the
 * preferFirstNameOverUsername flag from there.
 */
package com.talvario.drivewell.features.familysharing.ui.common

import android.content.Context
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.talvario.drivewell.R
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.features.familysharing.data.model.DateScore
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistory
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.UserTransportationMode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FamilyUtils {

    private const val TAG = "FamilyUtils"
    const val familyType = "FAMILY"
    /**
     * Every admin check in this object (getAdminProfile, isFamilyAdmin) compares a member's
     * membershipStatus against this value.
     */
    val isAdmincheck: MembershipStatus =  MembershipStatus.ADMIN
    const val isDeleteGroupSuccess: String = "DELETED"
    const val isDeleteGroupError: String = "ERROR"
    const val respSuccess: String = "SUCCESS"
    const val PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY = "PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY"

    const val NOT_FOUND = "NOT_FOUND"
    const val INVALID_INVITATION_CODE = "INVALID_INVITATION_CODE"
    const val INVITATION_CODE_EXPIRED = "INVITATION_CODE_EXPIRED"
    const val INVITATION_CODE_LIMIT_EXCEEDED = "INVITATION_CODE_LIMIT_EXCEEDED"
    const val VALIDATION_ERROR = "VALIDATION_ERROR"
    const val DUPLICATE_INVITATION = "DUPLICATE_INVITATION"
    const val FAMILY_FRAGMENT_PROFILE_LINK_BUNDLE_KEY = "PROFILE-LINK"
    const val FAMILY_FRAGMENT_MEMBER_PROFILE = "MEMBER_PROFILE"
    const val PROFILE_COLOR_BUNDLE_KEY = "ProfileColor"
    /**
     * A process-wide flag that nothing in this object reads or writes, so its meaning depends
     * entirely on the code that sets it.
     */
    var isInviteCodeAPICalled: Boolean = false

    /**
     * Starts at 1800 seconds, which is 1,800,000 ms. Each call to loadFamilySharingConfig
     * overwrites it with the config's cacheRefreshIntervalSeconds converted to milliseconds.
     */
    var DEFAULT_NETWORK_CACHE_LIFETIME_MS : Long = TimeUnit.SECONDS.toMillis(1800L)

    /**
     * A shared counter that this object never assigns. It stays 0 until other code sets it, and
     * isFamilySizeConstraintSatisfied compares it against the configured minimum.
     */
    var familyMemberSize: Int = 0

    fun shouldShowFamilyCard(): Boolean {
        // Defaults to true, so the create-family card shows until setShouldShowFamilyCard stores
        // false.
        return AppPrefs.get().getBoolean(PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY, true)
    }
    fun setShouldShowFamilyCard(shouldShow: Boolean): Boolean {
        AppPrefs.get().edit().run {
            putBoolean(PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY, shouldShow)
            // apply() writes to disk in the background. A read through shouldShowFamilyCard right
            // afterwards still sees the new value, because the in-memory preferences update at
            // once.
            apply()
        }
        return shouldShow
    }

    /**
     * These keyword strings are filled by getFormatLocation and read by locationSpannableString.
     * They stay empty until the first getFormatLocation call.
     */
    private var mGeolocationFrom: String = ""
    private var mGeolocationTo: String = ""
    private var mGeolocationIn: String = ""


    private fun getNewDateScoreInstance(score: Double, date: Date): DateScore {
        val dateScore = DateScore()
        dateScore.score = score
        dateScore.date = date
        return dateScore
    }

    private fun getNewScoreHistoryInstance(handle: ScoreHistory.Handle): ScoreHistory {
        val scoreHistory = ScoreHistory()
        scoreHistory.handle = handle
        scoreHistory.data = ArrayList()
        return scoreHistory
    }

    /**
     * Looks up the history by the handle's name and creates and stores an empty one on a miss.
     * Each handle therefore maps to exactly one ScoreHistory in the map.
     */
    private fun getScoreHistoryForHandle(map: HashMap<String, ScoreHistory>, handle: ScoreHistory.Handle): ScoreHistory {
        var scoreHistory = map[handle.name]
        if (scoreHistory == null) {
            scoreHistory = getNewScoreHistoryInstance(handle)
            map[handle.name] = scoreHistory
        }
        return scoreHistory
    }

    /**
     * Convert scores into legacy ScoreHistory lists, one per handle.
     */
    fun List<Score>.convertToLegacyScoreHistory(cumulative: Boolean): List<ScoreHistory> {
        // Histories are keyed by handle name, so data points for the same handle from different
        // scores land in one list, in the order the scores appear.
        val map = HashMap<String, ScoreHistory>()

        for (score in this) {
            val dataMap = if (cumulative) score.cumulativeDataMap else score.dataMap
            dataMap.keys.forEach { handle ->
                val dataPoint = dataMap[handle]
                val trips = score.trips
                // A score only contributes if it has a data point for the handle and at least one
                // trip. Scores with zero or null trips are skipped entirely.
                if (dataPoint != null && trips != null && trips.toInt() > 0) {
                    val scoreHistory = getScoreHistoryForHandle(map, handle!!)
                    val date = score.scoreDate
                    // When scoreDate is null, let returns null and a null entry is still appended
                    // to the list.
                    scoreHistory.data?.add(date?.let { getNewDateScoreInstance(dataPoint.toDouble(), it) })
                }
            }
        }
        // The result follows HashMap iteration order, not input order. Callers wanting a defined
        // order pass the result through sortScoreHistories.
        return ArrayList(map.values)
    }

    /**
     * Sort score history list to bring overall score on top when available
     */
    fun List<ScoreHistory>.sortScoreHistories(order: List<String>?): List<ScoreHistory> {
        // A null or empty order returns the receiver unchanged rather than an empty list.
        if (order.isNullOrEmpty()) return this

        // Only histories matched by some entry of order appear in the result; the rest are
        // dropped. A handle repeated in order adds the same history twice. For example, if order
        // resolves to X, OVERALL, Y, the result is OVERALL, X, Y.
        val sortedScoreHistories = ArrayList<ScoreHistory>()
        for (handle in order) {
            for (history in this) {
                if (history.handle.name.equals(Utils.getTrendsHandle(handle), true)) {
                    if (history.handle == ScoreHistory.Handle.OVERALL) {
                        sortedScoreHistories.add(0, history)
                    } else {
                        sortedScoreHistories.add(history)
                    }
                    // Stops at the first history whose handle name equals
                    // Utils.getTrendsHandle(handle), ignoring case. Each order entry therefore
                    // adds at most one history.
                    break
                }
            }
        }
        return sortedScoreHistories
    }

    fun getFormatDateTime(ts: Date, tz: TimeZone, mActivity: DwApp, mode: UserTransportationMode?): CharSequence {
        val tripCalendar = Calendar.getInstance()
        val currentCalendar = Calendar.getInstance()
        val yesterdayCalendar = Calendar.getInstance()
        tripCalendar.time = ts
        tripCalendar.timeZone = tz
        // yesterdayCalendar is the current moment minus one day, and it is used only for the
        // yesterday comparison below.
        @Suppress("UNUSED_VALUE") yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        // compare calendar dates only, not times
        val dateFormat1 = ConfigUtils.getDateFormat(mActivity, true)
        dateFormat1.timeZone = tz
        val dateFormat2 = ConfigUtils.getDateFormat(mActivity, false)
        // With the alt-texts flag set, a trip whose year and day-of-year match now shows the today
        // string. One matching yesterday shows the yesterday string, and anything else shows the
        // formatted date.
        val customDateText: String = if (mActivity.resources.getBoolean(R.bool.shouldUseAltTextsForRecentDays)) {
            when {
                tripCalendar[Calendar.YEAR] == currentCalendar[Calendar.YEAR] &&
                        tripCalendar[Calendar.DAY_OF_YEAR] == currentCalendar[Calendar.DAY_OF_YEAR] -> {
                    mActivity.getString(R.string.today)
                }
                else -> {
                    if (tripCalendar[Calendar.YEAR] == yesterdayCalendar[Calendar.YEAR] &&
                        tripCalendar[Calendar.DAY_OF_YEAR] == yesterdayCalendar[Calendar.DAY_OF_YEAR]
                    ) {
                        mActivity.getString(R.string.yesterday)
                    } else {
                        dateFormat1.format(ts)
                    }
                }
            }
        } else {
            dateFormat1.format(ts)
        }
        // show only the date, not the time
        if (mActivity.resources.getBoolean(R.bool.shouldHideTimeInTripTitle)) {
            // Returns plain date text, so the mode-based colouring below never applies in this
            // case.
            return SpannableString(customDateText)
        }
        dateFormat2.timeZone = tz
        val dateTimeClr: Spanned
        // R.string.at receives the date text and the formatted time, and its result is parsed as
        // legacy HTML so that any markup in the resource becomes spans.
        dateTimeClr = HtmlCompat.fromHtml(mActivity.getString(R.string.at, customDateText, dateFormat2.format(ts)), HtmlCompat.FROM_HTML_MODE_LEGACY)

        val result = SpannableString(dateTimeClr)
        // With a null mode the string keeps only the HTML-derived styling. Driver modes get
        // app_black and every other mode gets non_driver_trip_card_text.
        if(mode != null) {
            val primaryColour = if ((mode == UserTransportationMode.DRIVER) || (mode == UserTransportationMode.DRIVER_NO_DISTRACTION)) {
                R.color.app_black
            } else {
                R.color.non_driver_trip_card_text
            }

            result.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mActivity.applicationContext, primaryColour)),
                    0, customDateText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // This span starts four characters past the end of the date text and runs to the end.
            // The characters between the two spans keep their default colour.
            result.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mActivity.applicationContext, primaryColour)),
                    customDateText.length + 4, result.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return result
    }

    /**
     * Formats only the time of day, using the non-date format from ConfigUtils and the trip's time
     * zone rather than the device's.
     */
    fun getTime(ts: Date, tz: TimeZone, mActivity: DwApp): CharSequence {
        val dateFormat2 = ConfigUtils.getDateFormat(mActivity, false)
        dateFormat2.timeZone = tz
        return dateFormat2.format(ts)
    }

    /**
     * Create a span string with a non-default color for certain keywords
     */
    private fun locationSpannableString(
        context: Context,
        string: String,
        isIn: Boolean,
        inColor: Int,
        outColor: Int
    ): SpannableString {
        // The keywords must occur in string, or indexOf returns -1 and setSpan rejects the range.
        // getFormatLocation ensures this by building string from the same keyword fields.
        val spannableString = SpannableString(string)
        // In the "in" form, the keyword is drawn with outColor. The text after it is drawn with
        // inColor and in bold.
        if (isIn) {
            val indexIn = string.indexOf(mGeolocationIn, 0, false)
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(outColor)),
                indexIn, indexIn + mGeolocationIn.length, 0
            )
            spannableString.setSpan(StyleSpan(Typeface.BOLD), mGeolocationIn.length, string.length, 0)
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(inColor)),
                (indexIn + mGeolocationIn.length), string.length, 0
            )
        } else {
            val indexFrom = string.indexOf(mGeolocationFrom, 0, false)
            // The keyword is searched with spaces around it, so a city name that happens to
            // contain the same letters is not matched. The spans then use mGeolocationTo.length +
            // 1 to cover the leading space plus the keyword.
            val indexTo = string.indexOf(" $mGeolocationTo ", 0, false)
            spannableString.setSpan(ForegroundColorSpan(context.getColor(outColor)), indexFrom, indexFrom + mGeolocationFrom.length, 0)
            spannableString.setSpan(ForegroundColorSpan(context.getColor(outColor)), indexTo, indexTo + mGeolocationTo.length + 1, 0)
            // The from-city lies between the end of the from-keyword plus its space and the start
            // of the to-keyword. The to-city runs from after the to-keyword to the end. Both
            // cities get inColor, while both keywords get outColor.
            spannableString.setSpan(ForegroundColorSpan(context.getColor(inColor)), indexFrom + mGeolocationFrom.length + 1, indexTo, 0)
            spannableString.setSpan(ForegroundColorSpan(context.getColor(inColor)), (indexTo + mGeolocationTo.length + 1), string.length, 0)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), mGeolocationFrom.length, indexTo, 0)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), (indexTo + mGeolocationTo.length + 1), string.length, 0)
        }
        return spannableString
    }

    fun getFormatLocation(
        fromgeoList: List<Address>?, toGeoList: List<Address>?, mActivity: Context,
        userTransportationMode: UserTransportationMode
    ): SpannableString {
        // The keywords are refreshed from resources on every call, so locationSpannableString
        // always sees the current locale's text.
        mGeolocationFrom = mActivity.getString(R.string.tripListFrom)
        mGeolocationTo = mActivity.getString(R.string.tripListTo)
        mGeolocationIn = mActivity.getString(R.string.tripListIn)
        // Only the first address of each list is used. A null or empty list yields a null city.
        val fromCity = when {
            fromgeoList.isNullOrEmpty() -> null
            else -> getLocationName(fromgeoList.first())
        }
        val toCity = when {
            toGeoList.isNullOrEmpty() -> null
            else -> getLocationName(toGeoList.first())
        }

        // This colour is passed as inColor, so it colours the city names. textColor becomes
        // outColor and colours the from/to/in keywords.
        val remoteColor = if ((userTransportationMode == UserTransportationMode.DRIVER) ||
                (userTransportationMode == UserTransportationMode.DRIVER_NO_DISTRACTION)) {
                R.color.city_text
            } else {
                R.color.non_driver_trip_card_location
            }

        val textColor = if ((userTransportationMode == UserTransportationMode.DRIVER) ||
            (userTransportationMode == UserTransportationMode.DRIVER_NO_DISTRACTION)) {
            R.color.dw_body_text
        } else {
                R.color.non_driver_trip_card_text
             }

        // Case-sensitive comparison. Two null cities also count as equal, so the compact "in" form
        // is chosen. For example, Springfield to Springfield becomes "in Springfield" instead of
        // "from Springfield to Springfield".
        return if (fromCity.equals(toCity, ignoreCase = false)) {
            val locationDesc = "$mGeolocationIn $fromCity"
            locationSpannableString(mActivity, locationDesc, true, remoteColor, textColor)
        } else {
            val locationDesc = "$mGeolocationFrom $fromCity $mGeolocationTo $toCity"
            locationSpannableString(mActivity, locationDesc, false, remoteColor, textColor)
        }
    }

    /**
     * Produces the short place name used in trip titles. A locality alone wins; without it,
     * subAdminArea and adminArea are joined, and countryCode appears only when locality and
     * adminArea are both missing. For example, a sub-admin area of A and an admin area of B give
     * "A, B".
     */
    fun getLocationName(address: Address): String {
        val stringBuilder = StringBuilder()
        if (address.locality != null) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(address.locality)
        }

        if ((address.subAdminArea != null) && (address.locality == null)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(address.subAdminArea)
        }

        if ((address.adminArea != null) && (address.locality == null)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(address.adminArea)
        }
        if ((address.countryCode != null) && (address.locality == null) && (address.adminArea == null)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(address.countryCode)
        }
        // When no field is present, the literal "unknown" is returned instead of an empty string.
        return if (stringBuilder.isEmpty()) "unknown" else stringBuilder.toString()
    }

    fun getLocationDisplay(address: Address, mActivity: DwApp): String {
        // The resource flag picks between a short form assembled from the address parts and the
        // geocoder's own formatted address lines.
        val useShortAddress = mActivity.resources.getBoolean(R.bool.tryShowShortAddressOnFamilyPage)
        val stringBuilder = StringBuilder()
        // The short form looks like "12 Main St, Town, Region", and any missing part is skipped
        // along with its separator.
        if (useShortAddress) {
            // add street number
            if (address.subThoroughfare != null) {
                stringBuilder.append(address.subThoroughfare)
            }
            // add street name
            if (address.thoroughfare != null) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(" ")
                }
                stringBuilder.append(address.thoroughfare)
            }

            if (address.locality != null) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ")
                }
                stringBuilder.append(address.locality)
            }
            if (address.adminArea != null) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ")
                }
                stringBuilder.append(address.adminArea)
            }
        } else {
            if (address.getAddressLine(0) != null && address.getAddressLine(0)
                    .trim().isNotEmpty()
            ) {
                stringBuilder.append(address.getAddressLine(0))
            }
            if (address.getAddressLine(1) != null && address.getAddressLine(1)
                    .trim().isNotEmpty()
            ) {
                stringBuilder.append(address.getAddressLine(1))
            }
        }
        return if (stringBuilder.isEmpty()) "unknown" else stringBuilder.toString()
    }

    fun getImageResId(label: UserTransportationMode?, mActivity: DwApp): Int {
        // The remote config key, falling back to the resource flag, only affects the icon chosen
        // for OTHER.
        val isLabelDefinitionListEnabled = ConfigUtils.isConfigEnabled(mActivity,
            mActivity.getString(R.string.mobile_config_key_label_dialog_definition_list),
            R.bool.shouldUseLabelDialogDefinitionList)
        return when (label) {
            UserTransportationMode.BIKE -> R.drawable.bike_color
            UserTransportationMode.BOAT -> R.drawable.boat_color
            UserTransportationMode.BUS -> R.drawable.bus_color
            UserTransportationMode.PASSENGER -> R.drawable.passenger_color
            UserTransportationMode.NOTCAR -> R.drawable.no_driving_icon
            UserTransportationMode.FOOT -> R.drawable.walking_color
            UserTransportationMode.TRAIN -> R.drawable.train_color
            UserTransportationMode.MOTORCYCLE -> R.drawable.motorcycle_color
            UserTransportationMode.PLANE -> R.drawable.plane_color
            UserTransportationMode.DRIVER_NO_DISTRACTION -> R.drawable.driver_no_distraction_color
            // When the definition list is enabled, OTHER shares the not-car icon; otherwise it
            // uses its own icon.
            UserTransportationMode.OTHER -> if (!isLabelDefinitionListEnabled)  R.drawable.other else R.drawable.no_driving_icon
            else -> R.drawable.driver_color
        }
    }

    fun formatDistance(distance: Double, mActivity: DwApp) : String {
        // A negative distance marks a trip without GPS data and returns a message instead of a
        // number.
        if (distance < 0) {
            return mActivity.getString(R.string.noGPSfound)
        }
        val format: String =
            if (mActivity.isMilesPreferred)
                mActivity.getString(R.string.floatDistanceMiles)
            else
                mActivity.getString(R.string.floatDistanceKm)
        return if (mActivity.isMilesPreferred) {
            // The distance is taken to be in kilometres and converted with 0.62137 miles per km.
            // For example, 10 km becomes 6.2137 mi, while 1.2 km becomes about 0.75 mi and shows
            // "< 1 mi".
            val miles = distance * 0.62137
            if (miles < 1.0)
                "< 1 mi"
            else
                String.format(format, miles)
        } else {
            // Values under one unit return a hard-coded English string rather than a resource, so
            // they are not localized.
            if (distance < 1.0)
                "< 1 km"
            else
                String.format(format, distance)
        }
    }

    fun formatDuration(milliseconds: Long, mActivity: DwApp): String {
        var millis = milliseconds
        // Converts to whole seconds, dropping any remainder, before choosing a bucket.
        millis /= 1000
        if (millis < 60) {
            return mActivity.getString(R.string.tripListDurationLessThanOneMinute)
        } else if (millis < 3600) {
            val minutesFormat = mActivity.getString(R.string.tripListDurationMinutes)
            return String.format(minutesFormat, millis/60)
        } else {
            val hoursMinutesFormat = mActivity.getString(R.string.tripListDurationHours)
            // For example, 3,725,000 ms is 3725 s, which gives 1 hour (3725/3600) and 2 minutes
            // (125/60).
            return String.format(hoursMinutesFormat, millis/3600, millis%3600/60)
        }
    }

    fun getEffectiveLabel(driveObj: DriveObj): UserTransportationMode {
        // The transportation mode wins when set. A null or empty mode falls back to the classifier
        // label's string form.
        val effective = when (val label= driveObj.transportationMode) {
            null,"" ->  driveObj.classificationlabel.toString()
            else -> label
        }
        // The label is matched against enum names ignoring case, and anything that matches no name
        // defaults to DRIVER.
        var result =  UserTransportationMode.DRIVER
        for (elem in UserTransportationMode.values()) {
            if (elem.name.equals(effective, ignoreCase = true)) {
                result = elem
                break
            }
        }
        return result
    }

    fun getDurationMillis(driveObj: DriveObj): Long? {
        // Needs an id and both endpoints. The result is end minus start in milliseconds, and null
        // is returned when any of them is missing.
        if (driveObj.id != null && driveObj.start != null && driveObj.end != null) {
            return driveObj.end.ts.time - driveObj.start.ts.time
        }
        return null
    }

    fun loadFamilySharingConfig(context: Context): FamilySharingConfig {
        // Builds the baseline entirely from resources, and this baseline is used as-is whenever
        // the remote settings cannot be parsed.
        val familySharingConfig = FamilySharingConfig(
            disableGroupControls = context.resources.getBoolean(R.bool.shouldDisableGroupControls),
            hideStatsAll = context.resources.getBoolean(R.bool.shouldHideStatsAll),
            preferFirstNameOverUsername = context.resources.getBoolean(
                R.bool.shouldPreferFirstNameOverUsername
            ),
            cacheRefreshIntervalSeconds = context.resources.getInteger(R.integer.family_sharing_network_cache_refresh_seconds).toLong(),
            enableSharingButtonOnFamilyScreen = context.resources.getBoolean(R.bool.family_enable_opt_in_sharing_buttons),
            enableAutoSharingPopupDialog = context.resources.getBoolean(R.bool.family_auto_sharing_popup),
            showCumulativeMetrics = context.resources.getBoolean(R.bool.family_show_cumulative_metrics)
        )
        val familySharingSettings = ConfigUtils.getConfigValue(
            context.resources.getString(R.string.mobile_config_key_family_sharing_settings),
            ""
        )
        // Malformed JSON is logged and treated like missing settings instead of propagating.
        val configFromPush = try {
            Gson().fromJson<FamilySharingConfig>(
                familySharingSettings,
                object : TypeToken<FamilySharingConfig>() {}.type
            )
        } catch (ignored: Exception) {
            CLog.e(TAG, "Unable to deserialize family sharing config", ignored)
            null
        }
        // A parsed config is kept and handed the resource-built one through
        // setDefaultsValueForMissingConfigs. Otherwise the resource-built config is used as-is.
        val finalFamilySharingConfig =
            configFromPush?.apply { setDefaultsValueForMissingConfigs(familySharingConfig) }
                ?: familySharingConfig

        // Throws if the final config's cacheRefreshIntervalSeconds is null. Publishing to
        // mFSConfig makes the config visible to getFamilyMemberNameForDisplay and other observers
        // of the repo.
        DEFAULT_NETWORK_CACHE_LIFETIME_MS = TimeUnit.SECONDS.toMillis(finalFamilySharingConfig.cacheRefreshIntervalSeconds!!)
        FamilySharingRepo.mFSConfig.value = finalFamilySharingConfig
        return finalFamilySharingConfig
    }

    /**
     * Returns the first member whose membership status is ADMIN, or null if there is none; null
     * entries are skipped.
     */
    fun getAdminProfile(value: List<MemberProfile?>): MemberProfile? {
        return value.find {
            it?.userGroups?.membershipStatus == isAdmincheck
        }
    }


    fun isShowInviteButton(profileInfo: List<MemberProfile?>, isFamilyOptedOut: Boolean): Boolean {
        // Opting out hides the button regardless of role.
        if(isFamilyOptedOut) return false
        val groupsObj = FamilySharingRepo.mGroupObj.value
        val results = groupsObj?.results
        if (!results.isNullOrEmpty()) {
            // Only the first group in the repo's current result is considered. The button shows
            // when that group has no unique group name and the current user is an admin in
            // profileInfo.
            val group = results.first()
            group.createUserId
            // only the admin who created the group
            return ((group.uniqueGroupName == null) && (isFamilyAdmin(profileInfo)))
        }
        return false
    }

    fun getCurrentFamilyMemberProfile(
        profileInfo: List<MemberProfile?>
    ): MemberProfile? {
        if (profileInfo.isNotEmpty()) {
            // Matches members by the cached current profile's short user id and returns the first
            // member with that id.
            val currentUserID = DataCache.get().currentProfile.value?.shortUserId
            return profileInfo.find {
                it?.userGroups?.userId == currentUserID
            }
        }
        return null
    }

    fun isFamilyAdmin(profileInfo: List<MemberProfile?>): Boolean {
        var isFamilyAdmin = false
        if (profileInfo.isNotEmpty()) {
                val currentUserID = DataCache.get().currentProfile.value?.shortUserId
                // The flag turns true when any entry with the current user's id has ADMIN status.
                // It never turns back to false.
                profileInfo.forEachIndexed { _, profile ->
                    if(profile?.userGroups?.userId == currentUserID) {
                        if (profile?.userGroups?.membershipStatus == isAdmincheck) {
                            isFamilyAdmin = true
                        }
                    }
                }
        }
        return isFamilyAdmin
    }

    fun areFamilySizeConstraintsEnabled(mActivity: Context): Boolean {
        return mActivity.resources.getBoolean(R.bool.areFamilySizeConstraintsEnabled)
    }

    fun isFamilySizeConstraintSatisfied(mActivity: Context): Boolean {
        val minimumFamilySize: Int  = mActivity.resources.getInteger(R.integer.minimum_family_size)
         // With the default count of 0, any positive minimum fails until familyMemberSize is
         // updated.
         return familyMemberSize >= minimumFamilySize
    }
    fun getFamilyMemberPhotourl(profile: MemberProfile): String
    {
        return getProfileDetailsValuebyKey("photo_url",profile)
    }

    fun getFamilyMemberNameForDisplay(profile: MemberProfile): String{
        // The username profile field is preferred. If it is blank, appUsersObj.username is used,
        // and the !! throws when that object or name is null.
        var userName = getProfileDetailsValuebyKey("username",profile)
        if(userName.isNullOrEmpty() or userName.isNullOrBlank())
        {
            userName =profile.appUsersObj?.username!!
        }
        val config =
            FamilySharingRepo.mFSConfig.value
        // The flag is read from the config last published by loadFamilySharingConfig. Before that
        // it is null and the username is kept.
        if (config?.preferFirstNameOverUsername == true) {
            val firstName = getProfileDetailsValuebyKey("first_name", profile)
            if (firstName.isNotBlank() or  firstName.isNotEmpty()) {
                userName = firstName
            }
        }
        return userName;
    }
    fun getMemberAbv(profile: MemberProfile): String
    {
        val abv = getFamilyMemberNameForDisplay(profile)
        return if (abv.isNotEmpty()) {
            // Takes the first character of the display name and uppercases it with the root
            // locale, so the result does not depend on the device language.
            val itemNameForAlphabet: String = abv.substring(0, 1)
            itemNameForAlphabet.uppercase(Locale.ROOT)
        }
        else{
            "D"
        }
    }

    fun getProfileDetailsValuebyKey(key:String,profile:MemberProfile): String
    {
        var mFieldVale: String  = ""

        // Scans every field without stopping, so with duplicate keys the last match wins. A
        // missing key or null results gives an empty string.
        profile.profileFields.results?.forEach { field ->
            if(field.fieldName == key)
            {
                mFieldVale = field.fieldValue
            }
        }
        return mFieldVale
    }

    suspend fun getFromLocationAwait(geocoder: Geocoder?, latitude: Double, longitude: Double): List<Address> {
        // On API 33 and above, the listener-based lookup is bridged into the coroutine, and a
        // geocoder error resumes with an empty list. Older versions call the blocking overload on
        // the current thread.
        return if (geocoder != null && Build.VERSION.SDK_INT >= 33) {
             suspendCoroutine { cont ->
                 geocoder?.getFromLocation(latitude, longitude, 1, object :
                     Geocoder.GeocodeListener {
                     override fun onError(errorMessage: String?) {
                         CLog.e(TAG, "Unable to get reverse geocoding getFromLocation $errorMessage")
                         cont.resume(emptyList())
                     }

                     override fun onGeocode(addresses: MutableList<Address>) {
                         cont.resume(addresses)
                     }
                 })
             }
        }
        else {
            @Suppress("DEPRECATION")
            geocoder?.getFromLocation(latitude, longitude, 1) ?: emptyList()
        }
    }

    /**
     * Prefixes "GMT", adding "+" unless the offset starts with a sign. For example "-05:00" becomes
     * "GMT-05:00", and "+05:30" or "05:30" becomes "GMT+05:30", so minutes are kept. An empty string
     * throws on the first-character check.
     */
    fun getTimeZomeFromOffset(sdkTzOffset: String): TimeZone {
        val mTimeZone: String
        mTimeZone = if (sdkTzOffset[0] == '-' || sdkTzOffset[0] == '+') {
            "GMT$sdkTzOffset"
        } else {
            "GMT+$sdkTzOffset"
        }
        // TimeZone.getTimeZone falls back to GMT when the built ID cannot be parsed, so a bad
        // offset gives UTC instead of an error.
        return TimeZone.getTimeZone(mTimeZone);
    }

    fun getIteratorColor(iterator: Int,mActivity: DwApp): Int {
        val colourPalette = ConfigUtils.getFamilySharingProfileColorPalette(mActivity)
        // Wraps the index around the palette so every member gets a colour. For example, with five
        // colours an iterator of 7 picks index 2. An empty palette makes the modulo throw.
        return colourPalette[iterator % colourPalette.size ]
    }
}
