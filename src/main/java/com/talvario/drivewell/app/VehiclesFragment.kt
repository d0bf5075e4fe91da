/*
 * Lists the user's vehicles under an intro header, with add-vehicle, help and skip actions.
 * onActivityCreated reads flags from config, resources and arguments. It may send the user to the
 * add-vehicle screen when no vehicles are cached, then finds the views and sets the adapter.
 * onResume registers Subscriber on the event bus and asks the vehicle tags manager for vehicles: a
 * pull when online, the linked vehicles when offline. Vehicles events come back through Subscriber
 * into vehiclesChanged, which decides what the header, list, empty text and help show. onPause
 * unregisters, so updates arrive only between resume and pause.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.VehiclesAdapter
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FirebaseLogger
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.VehicleDb
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.TagStateChange
import com.talvario.sdk.types.Vehicle
import com.talvario.sdk.types.Vehicles

open class VehiclesFragment : DwFragment() {
    protected lateinit var mListView: ListView
    protected lateinit var mAdapter: VehiclesAdapter
    protected lateinit var mListHeader: TextView
    protected lateinit var mListEmpty: TextView
    protected lateinit var mTitleView: TextView
    protected lateinit var mBody: TextView
    protected lateinit var mLoading: ProgressBar
    protected lateinit var mAddVehicleButton: Button
    /**
     * Set from ConfigUtils in onActivityCreated. It controls the zero-vehicle redirect, the add
     * button and the empty-state text.
     */
    protected var IS_ADD_VEHICLE_ENABLED = true
    /**
     * Read from the arguments; it enables the skip link and the custom back handling.
     */
    protected var IS_LAUNCHED_FROM_DASHBOARD = false
    /**
     * Registered in onResume and unregistered in onPause.
     */
    var mSubscriber: Subscriber = Subscriber()
    protected lateinit var mHelp: TextView
    /**
     * Read before setAdapter so the adapter is built with it.
     */
    protected var IS_REGISTRATION_EDITABLE = false
    /**
     * Created only when the hosting activity's application is a DwApplication; otherwise it stays
     * null.
     */
    private var mFirebaseLogger: FirebaseLogger? = null
    private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLES_LIST


    /**
     * The adapter gets a callback that saves an edited vehicle through saveVehicle; subclasses may
     * return a different adapter.
     */
    open fun getAdapter(): VehiclesAdapter {
        return VehiclesAdapter(
            mActivity,
            { vehicle: Vehicle ->
                saveVehicle(
                    vehicle
                )
            },
            IS_REGISTRATION_EDITABLE
        )
    }


    /**
     * Upserts through the model's vehicle tags manager.
     */
    private fun saveVehicle(vehicle: Vehicle) {
         mModel.vehicleTagsManager.upsertVehicle(vehicle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_vehicles
        mTitleResId = R.string.menu_vehicles

        // firebase logger
        if (activity != null && activity!!.application is DwApplication) {
            mFirebaseLogger = FirebaseLogger.newInstance(
                (activity!!.application as DwApplication)
            )
        }
    }

    /**
     * The flags are read first because setAdapter needs IS_REGISTRATION_EDITABLE. The arguments
     * must exist, as newInstance provides.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        IS_ADD_VEHICLE_ENABLED = ConfigUtils.isAddVehicleEnabled(mActivity)
        IS_LAUNCHED_FROM_DASHBOARD = arguments!!.getBoolean(ARG_IS_LAUNCHED_FROM_DASHBOARD)
        IS_REGISTRATION_EDITABLE = resources.getBoolean(R.bool.isVehicleRegistrationEditable)
        // open the add vehicle screen when no vehicles are cached
        if (IS_ADD_VEHICLE_ENABLED) {
            if (SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES) {
                VehicleDb.get(mActivity).getCachedVehicles(object :
                    OnNextObserver<List<Vehicle>>() {
                    override fun onNext(vehicles: List<Vehicle>) {
                        if (vehicles.isEmpty()) {
                            mActivity.showFragment("AddVehicleFragment")
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (mActivity != null && mActivity.vehicles != null && mActivity.vehicles.size == 0) {
                            mActivity.showFragment("AddVehicleFragment")
                        }
                    }
                })
            } else {
                SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES = true
            }
        }
        mTitleView = mFragmentView.findViewById(R.id.intro_header_title)
        mBody = mFragmentView.findViewById(R.id.intro_header_body)
        mHelp = mFragmentView.findViewById(R.id.enableTagHelp)
        handleHelpTextClick()
        val skipHelp = mFragmentView.findViewById<TextView>(R.id.enableTagSkip)
        // Clicking sets the global skip flag, goes to TabFragment and logs the skip event.
        if (IS_LAUNCHED_FROM_DASHBOARD && resources.getBoolean(R.bool.enableTagCanBeSkipped)) {
            skipHelp.visibility = View.VISIBLE
            skipHelp.text = Html.fromHtml(
                mActivity.getString(R.string.enableTagGetStartedSkip)
            )
            skipHelp.setOnClickListener {
                DwApp.SKIP_ENABLE_TAG_PROMPT = true
                mActivity.showFragment("TabFragment")
                analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.VEHICLES_SKIPPED)
            }
        } else {
            skipHelp.visibility = View.GONE
        }
        mListHeader = mFragmentView.findViewById(R.id.vehicles_list_header)
        mListEmpty = mFragmentView.findViewById(R.id.vehiclesList_empty)
        mListView = mFragmentView.findViewById(R.id.vehiclesList)
        setAdapter()
        mAddVehicleButton = mFragmentView.findViewById(R.id.addVehicleButton)
        if (IS_ADD_VEHICLE_ENABLED) {
            mAddVehicleButton!!.visibility = View.VISIBLE
            mAddVehicleButton!!.setOnClickListener { v: View? ->
                mActivity.showFragment(
                    "AddVehicleFragment"
                )
            }
        } else {
            mAddVehicleButton!!.visibility = View.GONE
        }
        // onResume and vehiclesChanged use this view, so they depend on onActivityCreated having
        // run.
        mLoading = mFragmentView.findViewById(R.id.loading)
    }

    /**
     * The help text is parsed as HTML and opens the email contact screen with the tag-install
     * source; otherwise it is hidden. vehiclesChanged can later show or hide it again.
     */
    private fun handleHelpTextClick() {
        if (mActivity != null && mActivity.resources.getBoolean(R.bool.enableTagHelpOnVehicleScreen)) {
            mHelp!!.text = Html.fromHtml(
                mActivity.getString(R.string.enableTagGetStartedHelp)
            )
            mHelp.setOnClickListener(View.OnClickListener {
                mActivity.showFragment(
                    "ContactUsByEmailFragment",
                    ContactUsByEmailFragment.newInstance(FeedbackSource.TAG_INSTALL)
                )
            })
        } else {
            mHelp!!.visibility = View.GONE
        }
    }

    open fun setAdapter() {
        mAdapter = getAdapter()
        mListView.setAdapter(mAdapter)
    }

    /**
     * Handles back only when launched from the dashboard. With a context it goes to TabFragment,
     * also setting the skip flag when skipping is allowed. Without a context it finishes the
     * activity. Either way it returns true to consume the event; otherwise it returns false.
     */
    override fun onBackPressed(): Boolean {
        CLog.v(TAG, "onBackPressed")
        if (arguments!!.getBoolean(ARG_IS_LAUNCHED_FROM_DASHBOARD)) {
            if (context != null) {
                if (resources.getBoolean(R.bool.enableTagCanBeSkipped)) {
                    DwApp.SKIP_ENABLE_TAG_PROMPT = true
                }
                mActivity.showFragment("TabFragment")
                return true
            } else {
                mActivity.finish()
                return true
            }
        }
        return false
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * The diagnostics item is added only when the show_tag_diagnostics resource is true.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        CLog.v(TAG, "onCreateOptionsMenu")
        val mShowTagDiagnostics = mActivity.resources.getBoolean(
            R.bool.show_tag_diagnostics
        )
        if (mShowTagDiagnostics) {
            inflater.inflate(R.menu.menu_tag_diagnostics, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_tag_diagnostics) {
            mActivity.showFragment(TagDiagnosticsFragment.TAG)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }


    @SuppressLint("StringFormatInvalid")
    fun vehiclesChanged(vehicleRecords: Vehicles) {
        CLog.v(TAG, "onVehiclesChanged $vehicleRecords")
        mLoading.visibility = View.GONE
        if (vehicleRecords.isSuccess || vehicleRecords.isCached()) {
            var showTitle: Boolean
            var showVehicles: Boolean
            var showHelp: Boolean
            // This default survives only in the no-vehicles, add-disabled case; the other branches
            // force the title on.
            showTitle = resources.getBoolean(R.bool.showVehicleHeaderByDefault)
            showVehicles = true
            showHelp = false

            // No vehicles: show the add vehicle intro, or the intro with optional help text
            // Short circuit used to make sure we don't have null pointer exception with vehicleRecords.getVehicles() being null
            if (vehicleRecords.vehicles == null || vehicleRecords.vehicles.size == 0) {
                if (IS_ADD_VEHICLE_ENABLED) {
                    showTitle = true
                    showHelp = false
                    showVehicles = false
                    mTitleView!!.setText(R.string.vehicle_intro_title_add_vehicle)
                    // app_name is put into the body by String.format before the HTML is parsed.
                    mBody!!.text = Html.fromHtml(
                        String.format(
                            getString(R.string.vehicle_intro_body_add_vehicle),
                            getString(R.string.app_name)
                        )
                    )
                } else {
                    showHelp = mActivity != null
                            && mActivity.resources.getBoolean(R.bool.enableTagHelpOnVehicleScreen)
                    showVehicles = false
                    mTitleView!!.setText(R.string.vehicle_intro_title)
                    mBody!!.text = Html.fromHtml(mActivity.getString(R.string.vehicle_intro_body))
                }
            } else {
                // Vehicles present: show the intro and the list
                showTitle = true
                mTitleView!!.setText(R.string.vehicle_intro_title)
                mBody!!.text = Html.fromHtml(mActivity.getString(R.string.vehicle_intro_body))
                // With add enabled and the local useAlternativeAddVehicleButtonTitle flag true,
                // any nonempty list relabels the button.
                if (IS_ADD_VEHICLE_ENABLED && DwApplication.resolveLocalConfig<Boolean>(
                        null,
                        R.bool.useAlternativeAddVehicleButtonTitle,
                        Boolean::class.javaObjectType
                    ) as Boolean && vehicleRecords.vehicles.size >= 1
                ) {
                    // Change the text of the add vehicle button (if it exists) to "another vehicle"
                    mAddVehicleButton.setText(R.string.add_another_vehicle)
                }
            }
            // Adapter contents are replaced only for a nonempty list; for an empty result the old
            // rows stay in the adapter while the list parent is hidden.
            if (vehicleRecords.vehicles != null && vehicleRecords.vehicles.size > 0) {
                mAdapter.clear()
                mAdapter.addAll(vehicleRecords.vehicles)
                mAdapter.notifyDataSetChanged()
            }
            mTitleView!!.visibility = if (showTitle) View.VISIBLE else View.GONE
            mBody!!.visibility = if (showTitle) View.VISIBLE else View.GONE
            // The list header is shown for every accepted response, whatever the other flags are.
            mListHeader!!.visibility = View.VISIBLE
            val vehiclesListParent = mFragmentView.findViewById<View>(R.id.vehiclesListParent)
            vehiclesListParent.visibility = if (showVehicles) View.VISIBLE else View.GONE
            mListEmpty!!.visibility = if (showVehicles) View.GONE else View.VISIBLE
            mHelp!!.visibility = if (showHelp) View.VISIBLE else View.GONE
        }
    }

    /**
     * Otto subscriber. Vehicles events go to vehiclesChanged; tag state changes only redraw the
     * rows so they reflect the current tag state.
     */
    inner class Subscriber {
        @com.squareup.otto.Subscribe
        fun onVehiclesChanged(vehicles: Vehicles) {
            vehiclesChanged(vehicles)
        }

        @com.squareup.otto.Subscribe
        fun onTagStateChanged(tagStateChange: TagStateChange?) {
            CLog.v(TAG, "onTagStateChanged $tagStateChange")
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        // Unregistered before super.onPause, so no events are delivered once pausing begins.
        BusProvider.getInstance().unregister(mSubscriber)
        super.onPause()
        logScreenAnalytics(false)
    }

    private fun logScreenAnalytics(isVisible: Boolean) {
        // Only log analytics when not shown as a tab.
        if (!mActivity.isTabFragment(TAG)) {
            analyticsLogger.logAnalytics(SCREEN, isVisible)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered before the request so a Vehicles event posted in reply reaches the
        // subscriber. The spinner stays up until vehiclesChanged hides it.
        BusProvider.getInstance().register(mSubscriber)
        mLoading.visibility = View.VISIBLE
        // request vehicles right away when online, else load the linked ones
        if (mModel.isNetworkAvailable) {
            mModel.vehicleTagsManager.pullVehicles(
                Delay.NONE,
                null
            )
        } else {
            mModel.vehicleTagsManager.loadLinkedVehicles()
        }
        logScreenAnalytics(true)
    }

    companion object {
        const val TAG = "VehiclesFragment"
        protected const val ARG_IS_LAUNCHED_FROM_DASHBOARD = "is_launched_from_dashboard"

        // When false, the check for zero vehicles is skipped once and the flag is reset.
        var SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES = true


        /**
         * This is the only factory that sets arguments, and onActivityCreated and onBackPressed
         * both need them.
         */
        fun newInstance(isLaunchedFromDashboard: Boolean): VehiclesFragment {
            val f = VehiclesFragment()
            CLog.v(TAG, "VehiclesFragment newInstance")
            val args = Bundle()
            args.putBoolean(ARG_IS_LAUNCHED_FROM_DASHBOARD, isLaunchedFromDashboard)
            f.setArguments(args)
            return f
        }
    }
}
