/*
 * Picks which remotely configured tutorial to launch, launches it, and styles the text views a
 * tutorial screen shows. Tutorial keys come from a remote config JSON array of strings, or from a
 * bundled string array when that value is empty or cannot be parsed. Each key names another config
 * value that holds a TutorialConfig JSON. showTutorial walks the keys in order, launches the first
 * one that passes shouldShowTutorial, and posts SHOWN or SKIPPED to tutorialState. Shown flags
 * live in Sp preferences, keyed by content key, while app-open counters live in AppPrefs.
 * suppressAllTutorials is a separate gate that combines the other screens and dialogs that could
 * appear.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvario.drivewell.R
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.TutorialActivity
import com.talvario.drivewell.managers.AppExperienceManager
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.TutorialConfig
import com.talvario.drivewell.types.TutorialTextAlignment
import com.talvario.drivewell.types.TutorialTrigger
import com.talvario.drivewell.types.TutorialTriggerType
import com.talvario.drivewell.types.TutorialView
import com.talvario.drivewell.types.TutorialViewDeserializer
import com.talvario.drivewell.types.TutorialViewType
import com.talvario.sdk.CLog
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.Profile
import com.talvario.sdk.util.PermissionUtils
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds only a nested enum and companion members, so callers use it statically.
 */
class TutorialUtils {

    /**
     * SHOWN is posted once showTutorialWithConfig has been called for a qualifying config, even if
     * that call returns early because the content is missing. SKIPPED is posted when app is null
     * or no key qualifies.
     */
    enum class TutorialState {
        SHOWN,
        SKIPPED
    }

    companion object {
        private const val TAG = "TutorialUtils"

        /**
         * Prefix for the AppPrefs key that records the app-open count at the time a config was
         * first evaluated.
         */
        private const val PREF_TUTORIAL_METADATA =
                "pref_tutorial_metadata_"
        /**
         * Prefix for the Sp boolean that marks a tutorial as shown.
         */
        private const val PREF_TUTORIAL =
                "pref_tutorial:"
        /**
         * Set by setRegisteredWithTutorial. Every APP_OPEN_COUNT trigger requires it.
         */
        private const val PREF_REGISTER_WITH_TUTORIAL = "pref_register_with_tutorial"

        /**
         * Declared as a var so that initializeTutorialState can replace it together with
         * tutorialState.
         */
        private var innerTutorialStateLiveData: MutableLiveData<TutorialState> =
            MutableLiveData<TutorialState>()

        /**
         * Public read-only view of the inner LiveData. A caller that keeps the old reference after
         * initializeTutorialState will not see later posts.
         */
        @JvmStatic
        var tutorialState: LiveData<TutorialState> = innerTutorialStateLiveData

        /**
         * Request code passed to startActivityForResult, so the launching screen can recognise the
         * tutorial result.
         */
        const val TUTORIAL_REQUEST = 0
        const val TUTORIAL_REMINDER_MESSAGE = "tutorial_reminder_message"

        /**
         * Returns configs in key order. It skips keys whose value is empty or cannot be parsed,
         * and configs that are disabled. Shown flags and triggers are not checked here. A null
         * context gives an empty list.
         */
        @JvmStatic
        fun getAllEnabledTutorials(context: Context?): java.util.ArrayList<TutorialConfig> {
            val tutorials = java.util.ArrayList<TutorialConfig>()
            if (context != null) {
                val encodedJsonArray = getTutorialConfigKeys(context)
                for (key in encodedJsonArray) {
                    val tutorial = tutorialFromKey(key)
                    if (tutorial != null) {
                        if (tutorial.enabled) {
                            tutorials.add(tutorial)
                        }
                    }
                }
            }
            return tutorials
        }

        /**
         * The remote value must be a JSON array of strings, for example ["a","b"]. An empty
         * string, a parse error or an empty array all fall back to R.array.app_tutorials. The
         * order of the list matters, because showTutorial launches the first key that qualifies.
         */
        private fun getTutorialConfigKeys(context: Context): Array<String> {
            val remoteConfigStringTutorials = ConfigUtils.getConfigValue(context.getString(R.string.mobile_config_key_app_tutorials), "")

            if (remoteConfigStringTutorials != null && remoteConfigStringTutorials.length > 0) {
                try {
                    // Malformed JSON makes Gson throw, and the catch below logs it and falls
                    // through to the bundled list.
                    val tutorialsInRemoteConfig = Gson().fromJson(remoteConfigStringTutorials, Array<String>::class.java)
                    if (tutorialsInRemoteConfig.size > 0) {
                        return tutorialsInRemoteConfig
                    }
                } catch (ex : Exception) {
                    CLog.e(TAG, "Error parsing the tutorial remote config", ex);
                }
            }

            // fall back to the bundled default list
            return context.resources.getStringArray(R.array.app_tutorials)
        }

        /**
         * Replaces both references with a fresh LiveData that holds no value yet, so new observers
         * do not receive the previous SHOWN or SKIPPED.
         */
        @JvmStatic
        fun initializeTutorialState() {
            innerTutorialStateLiveData = MutableLiveData<TutorialState>()
            tutorialState = innerTutorialStateLiveData
        }

        /**
         * Exact string match against the same key list that showTutorial uses, whether it came
         * from remote config or the bundled array. A null context always gives false.
         */
        @JvmStatic
        fun isTutorialTag(context: Context?, tag: String): Boolean {
            if (context != null) {
                val encodedJsonArray = getTutorialConfigKeys(context)
                return encodedJsonArray.indexOf(tag) >= 0
            }
            return false
        }

        @JvmStatic
        fun setRegisteredWithTutorial(context: Context) {
            Sp.get(context).edit().putBoolean(PREF_REGISTER_WITH_TUTORIAL, true).apply()
        }

        @JvmStatic
        fun registeredWithTutorial(context: Context): Boolean {
            return Sp.get(context).getBoolean(PREF_REGISTER_WITH_TUTORIAL, false)
        }

        /**
         * Null and any other alignment both map to centred text.
         */
        private fun gravityFromAlignment(alignment: TutorialTextAlignment?): Int {
            return if (alignment == TutorialTextAlignment.LEFT) Gravity.START
            else if (alignment == TutorialTextAlignment.RIGHT) Gravity.END
            else Gravity.CENTER
        }

        /**
         * A null context gives null instead of resolving the material.
         */
        private fun marketingMaterial(context: Context?, contentKey: String): MarketingMaterial? {
            return if (context != null) MarketingMaterialsManager.get(context).resolve(contentKey)
            else null
        }

        /**
         * The tutorial JSON must hold an "all_images" array of image URLs. getJSONArray throws
         * JSONException when it is missing, and that exception is not caught here. fetch() loads
         * each image into Picasso's cache without a target view.
         */
        private fun prefetchTutorialImages(app: DwApp, tutorialJson: JSONObject) {
            val imageArray = tutorialJson.getJSONArray("all_images")
            for(image in Array<String>(imageArray.length()) { imageArray.getString(it) }) {
                Picasso.get().load(image).fetch()
            }
        }

        /**
         * Parses the material's plain text as a JSON object. It returns null when there is no
         * material or no text, or when the text is not valid JSON; only that last case is logged.
         */
        private fun retrieveTutorial(app: DwApp, contentKey: String): JSONObject? {
            return try {
                val material: MarketingMaterial? = marketingMaterial(app, contentKey)
                val text = material?.text
                if (text != null) JSONObject(text)
                else null
            } catch (e: JSONException) {
                CLog.e(TAG, "Unable to retrieve tutorial config json for key $contentKey", e)
                null
            }
        }

        /**
         * A null config always passes. Otherwise it must be enabled and not already flagged as
         * shown, and then at least one trigger must pass, since triggers are ORed. An empty
         * trigger list passes. A non-empty list in which every trigger fails, or every trigger is
         * unrecognised, does not.
         */
        private fun shouldShowTutorial(context: Context, config: TutorialConfig?): Boolean {
            if (config == null) {
                return true
            }
            if (!config.enabled) {
                // Only show if the tutorial is enabled.
                return false
            }
            // Under normal circumstances, we should only show the tutorial
            // once using these shared preferences.
            if (Sp.get(context).getBoolean(tutorialShownPreferenceKey(config), false)) {
                // Already shown; don't show it again.
                return false
            }
            // When triggers is null, this builds a new local list, so the default trigger added
            // below does not touch the config in that case.
            val triggers = config.triggers ?: ArrayList<TutorialTrigger>()
            if (context.getResources().getBoolean(R.bool.enable_default_app_open_tutorial_trigger)) {
                // Add the default app open trigger if the trigger list doesn't
                // specify its own.
                if (!triggers.any { it.type == TutorialTriggerType.APP_OPEN_COUNT }) {
                    // N.B. This adds to `config.triggers` itself when it is non-null.
                    triggers.add(
                        TutorialTrigger(
                            type = TutorialTriggerType.APP_OPEN_COUNT,
                            value = context.getResources().getInteger(R.integer.default_app_open_count).toDouble()
                        )
                    )
                }
            }

            // Check whether any trigger passes its condition.
            var ret = false
            for(trigger in triggers) {
                // A trigger with a null type is skipped but still counts toward the non-empty
                // check at the end.
                val type = trigger.type ?: continue

                // Read once per trigger, but it gives the same value on every iteration.
                val currentAppOpenCount = AppPrefs.get().getInt("APP_OPEN_COUNT", 0)

                when(type) {
                    TutorialTriggerType.APP_OPEN_COUNT -> {
                        // Trigger this only if the app has been opened some number of times.
                        if (registeredWithTutorial(context) && currentAppOpenCount >= trigger.value) {
                            ret = true
                        }
                    }
                    TutorialTriggerType.APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT -> {
                        // Trigger this if the app open count has increased by some number since
                        // the associated tutorial config was first seen.
                        val key = tutorialDataPreferenceKey(config)
                        // -1 marks a config that has not been seen yet. The stored baseline makes
                        // the count relative to when the config was first evaluated, not to when
                        // the app was installed.
                        var appOpenCountTutorialAdded = AppPrefs.get().getInt(key, -1)
                        if (appOpenCountTutorialAdded == -1) {
                            // This is either a new config that we need to keep track of,
                            // or our tutorial data is corrupted,
                            // set this value and use it from now on.
                            AppPrefs.get().edit().putInt(key, currentAppOpenCount).apply()
                            appOpenCountTutorialAdded = currentAppOpenCount
                        }
                        // Example: the baseline is stored at open count 10 and the trigger value
                        // is 3. At count 12 it fails, since 2 < 3; at count 13 it passes, since 3
                        // >= 3.
                        if (currentAppOpenCount - appOpenCountTutorialAdded >= trigger.value) {
                            ret = true
                        }
                    }
                    TutorialTriggerType.APP_OPEN_SINCE_UPGRADE_COUNT -> {
                        // Trigger this if the app open count has increased by some number since
                        // the last recorded upgrade. Skip it if no upgrade count is stored.
                        val appCountOpenLastUpgrade = AppPrefs.get().getInt(
                            "APP_OPEN_COUNT_AT_LAST_UPGRADE_PREF_KEY", -1)
                        // When the upgrade count is absent, stored as -1, this trigger can never
                        // pass.
                        if (appCountOpenLastUpgrade != -1) {
                            if (currentAppOpenCount - appCountOpenLastUpgrade >= trigger.value) {
                                ret = true
                            }
                        }
                    }
                    else -> {
                        // Do nothing -- this is for unrecognized triggers.
                    }
                }
            }

            // Finally, we should not trigger this trigger if there
            // are any trigger type specified, but we couldn't trigger
            // ANY.
            if (triggers.isNotEmpty() && !ret) {
                // Example: triggers [APP_OPEN_COUNT 5] with an open count of 3 leaves ret false,
                // so the result is false.
                return false
            }
            return true
        }

        /**
         * The flag is keyed only by contentKey, so two configs with the same contentKey share one
         * shown flag. showTutorial does not set it, so a caller must call this method to stop a
         * tutorial from showing again.
         */
        fun setTutorialShown(context: Context, tutorialConfig: TutorialConfig) {
            Sp.get(context).edit().putBoolean(tutorialShownPreferenceKey(tutorialConfig), true).apply()
        }

        fun tutorialShown(context: Context, tutorialConfig: TutorialConfig): Boolean {
            return Sp.get(context).getBoolean(tutorialShownPreferenceKey(tutorialConfig), false)
        }

        /**
         * Writes HAS_SHOWN_TUTORIAL with commit(), which is synchronous, before any config is
         * evaluated, whether or not a tutorial is then launched. Each call launches at most one
         * tutorial. The debug flag bypasses shouldShowTutorial, but keys whose config is missing
         * or cannot be parsed are still skipped.
         */
        @JvmStatic
        fun showTutorial(app: DwApp?, showTutorialForDebugging: Boolean, profile: Profile) {
            if (app != null  ) {
                val tutorialConfigKeys = getTutorialConfigKeys(app)
                AppPrefs.get().edit().putBoolean(
                    "HAS_SHOWN_TUTORIAL", true).commit()

                for(key in tutorialConfigKeys) {
                    val tutorial = tutorialFromKey(key)
                    if ((tutorial != null) && (showTutorialForDebugging || shouldShowTutorial(app, tutorial))) {
                        showTutorialWithConfig(app, tutorial)
                        // postValue dispatches later on the main thread. If values are posted
                        // again before that dispatch, only the latest one is delivered.
                        innerTutorialStateLiveData.postValue(TutorialState.SHOWN)
                        return
                    }
                }
            }

            innerTutorialStateLiveData.postValue(TutorialState.SKIPPED)
        }

        @JvmStatic
        fun showTutorialWithConfig(activity: DwApp, tutorialConfig: TutorialConfig) {
            // Returns without launching when contentKey is null or the content is missing or
            // invalid. No state is posted from here, so showTutorial still posts SHOWN afterward.
            val json = retrieveTutorial(activity, tutorialConfig.contentKey ?: return) ?: return
            prefetchTutorialImages(activity, json)

            // Reuse the tutorial activity if it is already on top.
            val intent = Intent(activity, TutorialActivity::class.java)
            // Keeps a second tutorial launch from stacking another instance when the tutorial
            // activity is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // The JSON is passed as a string. bundleOf throws IllegalArgumentException for a value
            // type that a Bundle cannot hold, so TutorialConfig must be a type it accepts, such as
            // Parcelable or Serializable.
            intent.putExtras(bundleOf(
                "tutorial_config" to tutorialConfig,
                "tutorial_json" to json.toString()))

            activity.startActivityForResult(intent, TUTORIAL_REQUEST);
        }

        /**
         * Accepts any format that Color.parseColor understands, such as "#FF0000", "#80FF0000" or
         * "red". It returns null for null input or text it cannot parse, logging only the latter.
         */
        fun parseColor(color: String?): Int? {
            if (color != null) {
                try {
                    return Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    CLog.e(TAG, "Unable to parse color", e)
                }
            }
            return null
        }

        /**
         * A null weight keeps the current typeface, or DEFAULT if there is none. On API 28 and
         * above, any weight is passed to Typeface.create. Below API 28, only 100, 300, 400, 500,
         * 700 and 900 map to system families; for example, 600 on API 26 keeps the current
         * typeface.
         */
        private fun typefaceFromWeight(textView: TextView, weight: Int?): Typeface {
            val currentTypeface = textView.typeface
            return if (weight == null) {
                currentTypeface ?: Typeface.DEFAULT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(currentTypeface, weight, false)
            } else when (weight) {
                100 -> Typeface.create("sans-serif-thin", Typeface.NORMAL)
                300 -> Typeface.create("sans-serif-light", Typeface.NORMAL)
                400 -> Typeface.SANS_SERIF
                500 -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
                700 -> Typeface.create("sans-serif", Typeface.BOLD)
                900 -> Typeface.create("sans-serif-black", Typeface.NORMAL)
                else -> currentTypeface
            }
        }

        /**
         * Prefers the material's HTML, then its text, then an empty string. Flag 0 is HtmlCompat's
         * legacy mode.
         */
        @JvmStatic
        fun setValue(textView: TextView, contentKey: String) {
            val resolved = textFromServerContent(textView.context, contentKey)
            textView.text = HtmlCompat.fromHtml(resolved, 0)
        }

        /**
         * Centres the text and sets a base appearance by view type, then applies overrides only
         * when a style is present. With a style, gravity is always reset from its alignment, so a
         * null alignment stays centred. A null fontSize, fontColor or fontWeight leaves that
         * attribute as the appearance set it.
         */
        fun style(textView: TextView, tutorialView: TutorialView) {
            textView.setGravity(Gravity.CENTER)

            when (tutorialView.type()) {
                TutorialViewType.TITLE -> textView.setTextAppearance(R.style.TutorialTitleStyle)
                TutorialViewType.SUBTITLE -> textView.setTextAppearance(R.style.TutorialSubtitleStyle)
                else -> textView.setTextAppearance(R.style.TutorialTextStyle)
            }

            // Apply the optional style overrides.
            val style = tutorialView.style
            if (style != null) {
                val fontSize = style.fontSize
                if (fontSize != null) {
                    // The size is applied in scaled pixels, so it follows the user's font-size
                    // setting.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat());
                }
                val theColor = parseColor(style.fontColor)
                if (theColor != null) {
                    textView.setTextColor(theColor)
                }
                textView.setGravity(gravityFromAlignment(style.alignment))
                textView.setTypeface(typefaceFromWeight(textView, style.fontWeight))
            }
        }

        /**
         * Returns true as soon as any blocking condition holds. Evaluation stops at the first true
         * operand, so later checks, such as the synchronous rewards lookup, run only when every
         * earlier check is false. The welcome dialog counts only for users who are not tag users.
         */
        @JvmStatic
        fun suppressAllTutorials(activity: DwApp, p: Profile): Boolean {
            return !activity.isAuthenticated() ||
                    ImpactManager.getInstance(activity).hasImpact() ||
                    ( !activity.model.accountManager.isTagUser && activity.shouldShowWelcomeDialog() ) ||
                    willShowLockout(activity) ||
                    willShowPermissionScreen(activity) ||
                    willShowSafetyReminderScreen(activity) ||
                    willShowDriveOrRewardDialog(activity) ||
                    willShowFeedbackDialog(activity, p) ||
                    willShowTagVehicles(activity)
        }

        /**
         * True if any lockout variant would show.
         */
        private fun willShowLockout(app: DwApp): Boolean {
            return app.shouldShowLockout() ||
                    app.shouldShowBatteryOptimizationLockout() ||
                    app.shouldShowRestrictionLockout() ||
                    app.shouldShowNearbyDevicesLockout() ||
                    app.showDisabledBluetoothDismissibleLockout()
        }

        /**
         * The location branch needs all three conditions; the user-activity branch needs both of
         * its conditions.
         */
        private fun willShowPermissionScreen(app: DwApp): Boolean {
            return (!PermissionUtils.hasFullLocationPermissions(app) &&
                    app.getResources().getBoolean(R.bool.enableLocationPermissionsScreen) &&
                    app.shouldRequestLocationPermissions()) ||
                    (!PermissionUtils.hasUserActivityPermissions(app) &&
                            app.shouldRequestUserActivityPermissions())

        }

        /**
         * Also false on the first authentication, so the reminder does not count then.
         */
        private fun willShowSafetyReminderScreen(app: DwApp): Boolean {
            return app.isSafetyReminderEnabled() &&
                    app.isAuthenticated() &&
                    !app.isFirstAuthentication() && SafetyReminderController.
                getInstance().shouldShowSafetyReminder(app)
        }

        /**
         * The first-drive dialog counts only once there is at least one trip; a null summary
         * counts as 0 trips. The reward dialogs count only when rewards are enabled and the cached
         * rewards data is non-null.
         */
        private fun willShowDriveOrRewardDialog(app: DwApp): Boolean {
            val summary = app.model.accountManager.getUserSummary()
            val driveCount = summary?.tripMetrics?.totalTrips ?: 0
            if (app.shouldShowFirstDriveDialog() && driveCount > 0) {
                return true
            }
            if (ConfigUtils.isRewardsEnabled(app)) {
                val rewardsData = DataCache.get().getRewardsDataSync(app)
                if (rewardsData != null) {
                    val shouldShowFirstDriveReward =
                        RewardUtils.shouldShowFirstDriveRewardDialog(app, rewardsData)
                    val shouldShowFirstReward =
                        RewardUtils.shouldShowFirstRewardDialog(app, rewardsData)
                    return shouldShowFirstDriveReward || shouldShowFirstReward
                }
            }
            return false
        }

        private fun willShowFeedbackDialog(app: DwApp, profile: Profile): Boolean {
            // With no cached user summary, the feedback dialog is not counted.
            val summary = DataCache.get().usersummary.value
            if (summary != null) {
                return AppExperienceManager(app).shouldShow(summary, profile)
            }
            return false
        }

        /**
         * Applies only with the TAG drive detector, and only if ENABLE_TAG_SKIPPED has never been
         * stored. Example: 3 vehicles with 3 tagged gives false. 3 vehicles with 1 tagged
         * continues. A fleet user with 0 vehicles gives false, while a non-fleet user with 0
         * vehicles continues.
         */
        private fun willShowTagVehicles(app: DwApp): Boolean {
            if (!(app.model.configuration.activeDriveDetector == DriveDetectorType.TAG) ||
                    app.sharedPreferences.contains("ENABLE_TAG_SKIPPED")) {
                // Only launch Tag Vehicle Activity if using Tag drive detector
                return false
            }
            if (DwApp.SKIP_ENABLE_TAG_PROMPT) {
                return false
            }
            val vehicles = app.vehicles

            // Vehicles not loaded yet: assume the tag screen will show.
            if (vehicles == null) {
                return true
            }
            val vehicleCount = vehicles.size
            val tagCount = getTagCount(app)

            // If all vehicles are tagged, then skip. Note this will still run
            // if there are no vehicles OR only some tags have been applied.
            if (vehicleCount > 0 && vehicleCount == tagCount) {
                return false
            }
            if (app.model.configuration.isFleetUser && vehicleCount == 0) {
                return false
            }

            // Skip the prompt once the most recent trip has a score.
            var latestTripScored = false;
            // The return below reads latestTripScored as the callback has left it. A score above
            // zero suppresses the prompt.
            app.model.tripManager.loadMostRecentTrip { summary ->
                latestTripScored = summary.score > 0.0f
            }

            return !latestTripScored
        }

        /**
         * Counts vehicles with a non-null tagMacAddress. A null vehicle list counts as 0.
         */
        private fun getTagCount(app: DwApp): Int {
            val vehicles = app.vehicles ?: return 0
            var count = 0
            for (v in vehicles) {
                if (v.tagMacAddress != null) {
                    count++
                }
            }
            return count
        }

        /**
         * shouldShowTutorial, setTutorialShown and tutorialShown all build the key here. Changing
         * the format would orphan every stored shown flag.
         */
        private fun tutorialShownPreferenceKey(config: TutorialConfig): String {
            return "${PREF_TUTORIAL}${config.contentKey}}"
        }

        /**
         * Stored in AppPrefs, not Sp, and read only by the APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT
         * trigger.
         */
        private fun tutorialDataPreferenceKey(config: TutorialConfig): String {
            return "${PREF_TUTORIAL_METADATA}${config.contentKey}"
        }

        /**
         * The fallback order is html, then text, then an empty string. A null context or a missing
         * material gives an empty string.
         */
        @JvmStatic
        fun textFromServerContent(context: Context?, contentKey: String): String {
            val material = marketingMaterial(context, contentKey)
            return material?.html ?: material?.text ?: ""
        }

        /**
         * The key is itself the config entry name. An empty value gives null, and any parse
         * exception is logged and gives null. mobileConfigKey is filled in so the config keeps the
         * key it was loaded from.
         */
        @JvmStatic
        fun tutorialFromKey(key: String): TutorialConfig? {
            return try {
                val jsonString = ConfigUtils.getConfigValue(key, "")

                return if (jsonString.length > 0) {
                    val config = Gson().fromJson(jsonString, TutorialConfig::class.java)
                    config.mobileConfigKey = key
                    return config
                } else {
                    null
                }
            } catch (e: Exception) {
                CLog.e(TAG, "Error parsing tutorial config json", e)
                null
            }
        }

        /* GSON TO PARSE A TUTORIAL STRUCTURE */
        fun createGson(): Gson {
            val builder = GsonBuilder()
            // Every TutorialView in the parsed structure goes through TutorialViewDeserializer.
            builder.registerTypeAdapter(TutorialView::class.java, TutorialViewDeserializer())
            // Called with no modifiers, this replaces Gson's default exclusion of static and
            // transient fields, so those fields are included too.
            builder.excludeFieldsWithModifiers()
            return builder.create()
        }
    }

}
