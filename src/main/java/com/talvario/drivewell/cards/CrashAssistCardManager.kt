/*
 * Builds and drives the crash assist card, shown both on the dashboard and on the crash assist
 * screen. createView finds the card's views and sets up a display-only map that recentres on each
 * profile update. When the crash assist toggle is off, it swaps the texts, icons and link for a
 * settings shortcut. In demo mode a button stores a simulate-crash flag and posts an impact
 * notification. On the crash assist screen, onActivityCreated fills the inherited fields and
 * builds the view. Each host must then forward resume and pause to the map through the tab or
 * dashboard hooks.
 */
package com.talvario.drivewell.cards

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.api.impact.Impact
import com.talvario.drivewell.api.impact.ImpactLocation
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.CrashAssistFragment
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.impact.ImpactReceiver
import com.talvario.drivewell.databinding.CrashAssistLayoutBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.drivewell.util.CurrentLocationUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.Profile
import com.google.android.gms.maps.MapView
import androidx.lifecycle.LifecycleOwner
import org.joda.time.DateTime

class CrashAssistCardManager : DashboardCardManager(
    R.layout.crash_assist_layout
) {
    /**
     * Static handlers that act on a given manager. onLearnMoreClicked and onSettingsClicked repeat
     * the listeners set in createView, and onProfileChanged repeats the observer in setupMapView.
     */
    companion object {
        @JvmStatic
        fun onLearnMoreClicked(manager: CrashAssistCardManager, view: View?) {
            manager.mActivity.showFragment("CrashAssistFragment")
            manager.analyticsLogger?.logEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                AppAnalyticsScreenDw.CRASH_ASSIST_LEARN_MORE
            )
        }

        @JvmStatic
        fun onSettingsClicked(manager: CrashAssistCardManager, view: View?) {
            manager.mActivity.showFragment("SettingsFragment")
            manager.analyticsLogger?.logEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                AppAnalyticsScreenDw.CRASH_ASSIST_TO_SETTINGS
            )
        }

        @JvmStatic
        fun onProfileChanged(manager: CrashAssistCardManager, googleMap: com.google.android.gms.maps.GoogleMap, p: Profile) {
            CurrentLocationUtils.get(manager.mActivity).setupMapViewWithCurrentLocation(googleMap, true, p)
        }

        /**
         * SharedPreferences key that simulateCrash sets to true just before showing the impact
         * notification.
         */
        const val PREF_SIMULATE_CRASH = "PREF_SIMULATE_CRASH"
        var TAG = "CrashAssistCardManager"

        /** The demo-mode 'simulate crash' button's click (ViewClickDispatcher kind 0). */
        @JvmStatic
        fun onSimulateCrashClicked(manager: CrashAssistCardManager, view: View) {
            manager.simulateCrash()
        }

        /**
         * Builds an Impact with fixed ids, location values and identifier string, and the current
         * time in every time field. Each call therefore differs only in its timestamps.
         */
        @JvmStatic
        fun generateFakeImpact(): Impact {
            // One DateTime is shared, so the location and the impact carry the same timestamp
            // string.
            val dateTime = DateTime()
            val location = ImpactLocation(
                dateTime.toString(),
                42.36265f,
                -71.088f,
                56.56f,
                90.5f,
                100f
            )
            return Impact(
                41901507,
                41901507,
                1,
                dateTime.toString(),
                location,
                true,
                dateTime.toString(),
                "949D9290-C1EA-4963-A9DF-E6D1C1E35C95"
            )
        }
    }

    /**
     * Assigned in createView. The resume and pause hooks below throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var mapView: MapView
    private var viewBinding: CrashAssistLayoutBinding? = null
    /**
     * Set only by onActivityCreated. While it is null, setupMapView falls back to the dashboard's
     * view lifecycle owner.
     */
    private var hostViewOwner: LifecycleOwner? = null
    /**
     * Assigned in onActivityCreated from the activity. Every log call uses ?., so while it is null
     * the clicks still navigate but log nothing.
     */
    var analyticsLogger: AppAnalyticsLogger? = null

    override fun createView(): View {
        // Runs the base setup before any view is looked up in mCardView.
        super.createView()

        // Read once per createView, so a later change to demo mode only shows once the view is
        // rebuilt.
        val demoModeEnabled = ImpactManager.getInstance(mActivity).isDemoModeEnabled()
        val simulateCrash =
            mCardView.findViewById<Button>(R.id.simulate_crash)
        val demoMode =
            mCardView.findViewById<ImageView>(R.id.demo_mode)
        val learnMore =
            mCardView.findViewById<TextView>(R.id.txt_learn_more)

        // The toggle is also read once. The off branch below overwrites texts and the learn-more
        // listener set before it.
        val isToggleOn = mActivity.isCrashAssistSettingToggleOn()
        val youAreProtectedTxt = mCardView.findViewById<TextView>(R.id.you_are_protected)
        val crashAssistDisabledIcon = mCardView.findViewById<ImageView>(R.id.crash_assist_disabled)
        val crashAssistEnabledIcon = mCardView.findViewById<ImageView>(R.id.crash_icon_enabled)
        mapView = mCardView.findViewById<MapView>(R.id.map)
        val crashAssistEnabledText = mCardView.findViewById<TextView>(R.id.crash_assist_enabled_text)
        val crashAssistTitle = mCardView.findViewById<TextView>(R.id.crash_assist_title)
        // Passing the current typeface with BOLD changes only the weight and keeps the family.
        crashAssistTitle.setTypeface(crashAssistTitle.typeface, Typeface.BOLD)
        val youAreProtectedText = mCardView.findViewById<TextView>(R.id.you_are_protected)
        youAreProtectedText.setTypeface(youAreProtectedText.typeface, Typeface.BOLD)

        // Default link to the crash assist screen, replaced further down when the toggle is off.
        learnMore.setOnClickListener {
            mActivity.showFragment("CrashAssistFragment")
            analyticsLogger?.logEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                AppAnalyticsScreenDw.CRASH_ASSIST_LEARN_MORE
            )
        }

        //Set up map view
        mapView = mCardView.findViewById<MapView>(R.id.map)
        // onCreate must reach the MapView before getMapAsync in setupMapView. Passing null
        // restores no saved map state.
        mapView.onCreate(null)
        setupMapView()


        // If toggle is off, lock in disabled state
        if (!isToggleOn) {
            // The map was already set up above whatever the toggle says; here it is only hidden.
            simulateCrash.visibility = View.GONE
            mapView.visibility = View.GONE
            crashAssistDisabledIcon.visibility = View.VISIBLE
            crashAssistEnabledIcon.visibility = View.GONE
            learnMore.text = mActivity.resources.getString(R.string.goToSettings)
            // Setting a new listener replaces the learn-more one from above, so only the settings
            // action and its event run.
            learnMore.setOnClickListener {
                mActivity.showFragment("SettingsFragment")
                analyticsLogger?.logEvent(
                    AppAnalyticsScreenDefault.OVERVIEW,
                    AppAnalyticsScreenDw.CRASH_ASSIST_TO_SETTINGS
                )
            }
            youAreProtectedTxt.text = mActivity.resources.getString(R.string.crashAssistDisabled)
            crashAssistEnabledText.text = mActivity.resources.getString(R.string.crashAssistDisabledSubText)
        }

        // Runs after the toggle branch. With the toggle off and demo mode on, the simulate button
        // stays hidden but still gets a listener, and the demo icon stays visible.
        if (demoModeEnabled) {
            // In demo mode, the demo-only 'simulate crash' button triggers a simulated crash.
            simulateCrash.setOnClickListener(ViewClickDispatcher(0, this))
        } else {
            // Otherwise hide controls related to demo mode.
            simulateCrash.visibility = View.GONE
            demoMode.visibility = View.GONE
        }

        return mCardView
    }

    private fun setupMapView() {
        // The view of the screen hosting this card, taken while it exists: the crash assist
        // screen's or the dashboard's.
        val owner = hostViewOwner ?: mDashboard.viewLifecycleOwner
        // The callback runs once the map is ready. Each createView calls this again, so every
        // rebuild adds another profile observer under the owner captured at that time.
        mapView.getMapAsync { googleMap ->
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.setAllGesturesEnabled(false)

            // Observes with the host's view as lifecycle owner, so each profile update recentres
            // the map only while that view is active, and the observer goes with the view.
            DataCache.get().currentProfile.observe(owner) { p: Profile ->
                CurrentLocationUtils.get(mActivity).setupMapViewWithCurrentLocation(googleMap, true, p)
            }
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so the flag is
     * already readable when the notification is shown.
     */
    private fun simulateCrash() {
        val editor = mActivity.getSharedPreferences().edit()
        editor.putBoolean(PREF_SIMULATE_CRASH, true)
        editor.apply()
        ImpactReceiver.showImpactNotification(mActivity)
    }

    /**
     * Host path for the crash assist screen. It fills the inherited fields from the fragment and
     * its activity, then builds the view. The cast throws if the fragment has no DwApp activity.
     */
    fun onActivityCreated(crashAssist: CrashAssistFragment, mParentlayout: ViewGroup?): View {
        mModel = crashAssist.model
        this.mParentlayout = mParentlayout
        mActivity = crashAssist.activity as DwApp
        mInflater =
            mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMarketing = MarketingMaterialsManager.get(mActivity)
        analyticsLogger = mActivity.analyticsLogger
        // Must be set before createView, which through setupMapView prefers this owner over the
        // dashboard's.
        hostViewOwner = crashAssist.viewLifecycleOwner
        return createView()
    }

    fun onCrashAssistTabResumed() {
        // Pass the resume on to the map view
        mapView.onResume()
    }

    override fun onDashboardResumed() {
        // Pass the resume on to the map view
        mapView.onResume()
        // The map resumes before the base hook runs; onDashboardPaused likewise pauses the map
        // first.
        super.onDashboardResumed()
    }

    fun onCrashAssistTabPaused() {
        // Pass the pause on to the map view
        mapView.onPause()
    }

    override fun onDashboardPaused() {
        // Pass the pause on to the map view
        mapView.onPause()
        super.onDashboardPaused()
    }
}
