/*
 * Runs a tutorial as a chain of fragment screens, built from a parcelable TutorialConfig and a
 * JSON string whose "screens" object maps screen ids to screen definitions. onCreate must fill
 * every lateinit field before startTutorial shows the start screen. Each screen is pushed with
 * replace plus addToBackStack under its id, so the back stack follows the path taken.
 * onActionEvent logs analytics paired with currentScreen's id, then advances, dismisses or adds a
 * crash-assist contact. A missing extra, empty target or unknown screen id ends the activity, and
 * dismissal can return a reminder key as the result.
 */
package com.talvario.drivewell.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.talvario.drivewell.R
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.types.TutorialAction
import com.talvario.drivewell.types.TutorialActionType
import com.talvario.drivewell.types.TutorialConfig
import com.talvario.drivewell.types.TutorialScreen
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.drivewell.util.CrashAssistUtils
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject

class TutorialActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun onSkipButtonClicked(activity: TutorialActivity, view: View?) {
            activity.dismissTutorial()
        }

        @JvmStatic
        fun onBackButtonClicked(activity: TutorialActivity, view: View?) {
            activity.onBackPressed()
        }

        const val TAG = "TutorialActivity"

        const val TUTORIAL_CONFIG = "tutorial_config"
        const val TUTORIAL_JSON = "tutorial_json"
    }

    private lateinit var analyticsLogger: AppAnalyticsLogger
    private lateinit var backButton: ImageButton
    private lateinit var skipButton: ImageButton
    private lateinit var tutorialConfig: TutorialConfig
    private lateinit var tutorialJSONObject: JSONObject
    private lateinit var gson: Gson
    private lateinit var contactsService: UserContactsService
    private var firstAppearance = true
    var currentScreen: TutorialScreen? = null

    /**
     * A non-null value in the config wins; otherwise the resource default applies. The same holds
     * for skipButtonEnabled.
     */
    private val backButtonEnabled: Boolean
        get() = tutorialConfig.showBackButton ?: resources.getBoolean(R.bool.tutorial_show_back_button)

    private val skipButtonEnabled: Boolean
        get() = tutorialConfig.showSkipButton ?: resources.getBoolean(R.bool.tutorial_show_skip_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        // Each missing extra finishes and returns at once, so the rest of onCreate never reads an
        // uninitialized lateinit field.
        tutorialConfig = intent.extras?.getParcelable(TUTORIAL_CONFIG) ?: run {
            finish()
            return
        }
        val jsonStr = intent.extras?.getString(TUTORIAL_JSON) ?: run {
            finish()
            return
        }
        // Only the "screens" object is kept, and getScreen resolves every id against it.
        // JSONObject throws JSONException if the string is malformed or has no "screens" object.
        tutorialJSONObject = JSONObject(jsonStr).getJSONObject("screens")

        gson = TutorialUtils.createGson()
        analyticsLogger = DwApplication.getAppAnalyticsLogger(this)

        backButton = findViewById(R.id.back_button)
        skipButton = findViewById(R.id.skip_button)

        // Hide the back button once the start screen is visible again
        supportFragmentManager.addOnBackStackChangedListener {
            // This listener only hides the back button; showTutorialScreen makes it visible again
            // for later screens.
            if (backButtonEnabled) {
                val tutorial = supportFragmentManager.findFragmentByTag(tutorialConfig.startScreenId)
                if (tutorial?.isVisible == true) {
                    backButton.visibility = View.GONE
                }
            }
        }

        configureNavigationButtons()

        // The shown flag is read before it is set, so firstAppearance is true only on the first
        // launch for this config, which showReminderDialog relies on.
        firstAppearance = !TutorialUtils.tutorialShown(this, tutorialConfig)
        if (firstAppearance) {
            TutorialUtils.setTutorialShown(this, tutorialConfig)
        }

        contactsService = UserContactsService.create(this)
        lifecycle.addObserver(contactsService)

        startTutorial()
    }

    override fun onBackPressed() {
        logActionAnalytics(currentScreen?.backAnalyticsId)
        // A count of 1 means only the start screen is on the stack. Popping it would leave an
        // empty container, so the tutorial is dismissed instead, which also logs the dismiss
        // analytics.
        if (supportFragmentManager.backStackEntryCount == 1) {
            dismissTutorial()
        } else {
            super.onBackPressed()
        }
    }

    private fun configureNavigationButtons() {
        // A local copy makes the getter run once for this method.
        val backButtonEnabled = backButtonEnabled
        backButton.visibility = if (backButtonEnabled) View.VISIBLE else View.GONE
        skipButton.visibility = if (skipButtonEnabled) View.VISIBLE else View.GONE
        skipButton.setOnClickListener(ContextMenuClickHandler(this, 6))
        backButton.setOnClickListener(MultiViewClickHandler(8, this))
    }

    fun logScreenAnalytics(includeChecklistState: Boolean) {
        currentScreen?.analyticsId?.let { eventName ->
            analyticsLogger.logAnalytics(CustomAnalyticsEvent(eventName), includeChecklistState)
        }
    }

    private fun showReminderDialog(): Boolean {
        val reminderEnabled = tutorialConfig.reminder?.enabled
            ?: resources.getBoolean(R.bool.tutorial_reminder_enabled)

        // All three must hold, so the reminder is offered only on a first appearance.
        return reminderEnabled && TutorialUtils.registeredWithTutorial(this) && firstAppearance
    }

    private fun startTutorial() {
        // startScreenId must be non-null here. If the start screen is absent or fails to parse,
        // the activity finishes.
        getScreen(tutorialConfig.startScreenId!!)?.let {
            showTutorialScreen(tutorialConfig.startScreenId!!, it)
        } ?: finish()
    }

    private fun crashAssistAddContact(action: TutorialAction?) {
        // When no contact is returned, nothing happens and the current screen stays. Otherwise the
        // tutorial moves to the action's value once the contact has been added.
        CrashAssistUtils.getCrashAssistContact(this)?.let { contact ->
            contactsService.addContact(contact) {
                showNextScreen(action?.value)
            }
        }
    }

    private fun showTutorialScreen(screenName: String, screen: TutorialScreen) {
        if (backButtonEnabled) {
            // The start screen never shows a back button, matching the back-stack listener.
            backButton.visibility = if(screenName == tutorialConfig.startScreenId) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            // The tag set here is the one findFragmentByTag uses in the back-stack listener.
            replace(
                R.id.tutorial_container,
                TutorialScreenFragment.newInstance(screen),
                screenName
            )
            addToBackStack(screenName)
            commit()
        }
    }

    fun onActionEvent(action: TutorialAction?) {
        val type = action?.type
        logActionAnalytics(action?.analyticsId)

        // A null or unrecognized type still logs its analytics but does not navigate.
        when (type) {
            TutorialActionType.NEXT -> showNextScreen(action?.value)
            TutorialActionType.DISMISS -> dismissTutorial()
            TutorialActionType.CRASH_ASSIST_CONTACT -> crashAssistAddContact(action)
            else -> {}
        }
    }

    private fun logActionAnalytics(eventName: String?) {
        val currentScreenAnalyticsId = currentScreen?.analyticsId
        // Both ids are needed, because the event pairs the screen with the action. For example,
        // screen "welcome" and action "next_tap" log the pair (welcome, next_tap); a null or empty
        // value for either logs nothing.
        if (currentScreenAnalyticsId.isNullOrEmpty() || eventName.isNullOrEmpty()) {
            return
        }
        analyticsLogger.logEvent(
            CustomAnalyticsEvent(currentScreenAnalyticsId),
            CustomAnalyticsEvent(eventName)
        )
    }

    private fun showNextScreen(screenName: String?) {
        // A null or empty target ends the tutorial, so a last screen's NEXT action can omit its
        // value.
        if (screenName.isNullOrEmpty()) {
            finish()
            return
        }
        getScreen(screenName)?.let {
            showTutorialScreen(screenName, it)
        } ?: finish()
    }

    private fun dismissTutorial() {
        logActionAnalytics(currentScreen?.dismissAnalyticsId)

        // A result is set only when the reminder conditions hold and serverContentKey is non-null.
        // Otherwise the activity finishes without setting any result.
        if (showReminderDialog()) {
            tutorialConfig.reminder?.serverContentKey?.let { key ->
                val data = Intent().apply {
                    putExtra("tutorial_reminder_message", key)
                }
                setResult(Activity.RESULT_OK, data)
            }
        }

        finish()
    }

    internal fun getScreen(screenId: String): TutorialScreen? {
        // Returns null for an unknown id or when Gson rejects the JSON. Only JsonSyntaxException
        // is caught, so callers treat null as "finish".
        return if (tutorialJSONObject.has(screenId)) {
            val screenJson = tutorialJSONObject.getJSONObject(screenId)
            try {
                gson.fromJson(
                    screenJson.toString(),
                    TutorialScreen::class.java
                )
            } catch (ex: JsonSyntaxException) {
                CLog.e(TAG, "Unable to parse tutorial screen", ex)
                null
            }
        } else {
            null
        }
    }
}
