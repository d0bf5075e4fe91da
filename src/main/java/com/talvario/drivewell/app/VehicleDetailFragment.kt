/*
 * Shows the details of one Vehicle passed in the fragment arguments: its field rows, its linked
 * tag, a link button and an action bar title. onCreate sets the layout, title and date formatter.
 * onActivityCreated then reads the vehicle and builds the vehicle rows and the tag rows. Both
 * groups go through setRow, which records every row it shows in mVehicleInfoViews so that
 * setViewBorders can hide the bottom border of the group's last row. onResume sets the title and
 * logs the screen as visible, and onPause logs it as hidden.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.TagStatusManager
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.TagSummary
import com.talvario.sdk.types.Vehicle

import java.text.DateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale

class VehicleDetailFragment : DwFragment() {
    /**
     * Short date plus short time in the default locale; only the tag's last connection time uses
     * it.
     */
    private lateinit var mDateTimeFormatter: DateFormat
    /**
     * Filled from the arguments in onActivityCreated; stays null when there are no arguments, and
     * setPageTitle then returns early.
     */
    protected var mVehicle: Vehicle? = null
    /**
     * Rows that setRow made visible, in the order they were set. The list is cleared between the
     * vehicle rows and the tag rows so each group has its own last row.
     */
    protected lateinit var mVehicleInfoViews: ArrayList<View>
    private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_DETAILS

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }


    /**
     * Returns the registration unchanged; the title fallback and the registration row both read it
     * here.
     */
    fun filterRegistrationForDisplay(): String? {
        return mVehicle!!.registration
    }

    /**
     * Make and model are joined by one space, e.g. make "Alpha" and model "Beta" give "Alpha
     * Beta". With neither, a non-empty registration is used, then a non-empty nickname; if all are
     * missing the title is set to an empty string.
     */
    open fun setPageTitle() {
        if (mVehicle == null) return
        val s = StringBuilder()
        if (mVehicle!!.make != null) {
            s.append(mVehicle!!.make)
        }
        if (mVehicle!!.model != null) {
            if (s.length > 0) s.append(" ")
            s.append(mVehicle!!.model)
        }

        // fall back to the registration, then the nickname, when make and model are missing
        if (s.length == 0 && mVehicle!!.registration != null && !mVehicle!!.registration.isEmpty()) {
            s.append(filterRegistrationForDisplay())
        }
        if (s.length == 0 && mVehicle!!.nickname != null && !mVehicle!!.nickname.isEmpty()) {
            s.append(mVehicle!!.nickname)
        }
        mActivity.setActionBarTitle(s.toString())
    }

    /**
     * The formatter is built here so it exists before setupTagInfo can format a timestamp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_vehicle_detail
        mTitleResId = R.string.title_vehicle_details
        mDateTimeFormatter = DateFormat.getDateTimeInstance(
            DateFormat.SHORT,
            DateFormat.SHORT, Locale.getDefault()
        )
    }

    /**
     * Order matters: vehicle rows and their border pass come first, then the list is cleared and
     * the tag rows get a second pass. Without arguments nothing below runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments == null) {
            return
        }
        mVehicle = arguments!!.getParcelable(ARG_VEHICLE)
        mVehicleInfoViews = ArrayList()
        setupVehicleInfo()
        setViewBorders(mVehicleInfoViews)
        // setup link / unlink button
        val button = mFragmentView.findViewById<Button>(R.id.button)
        // INVISIBLE keeps the button's space in the layout; the click listener is attached either
        // way.
        if (resources.getBoolean(R.bool.showTagLinkFlowInVehiclesScreen)) {
            button.visibility = View.VISIBLE
        }else {
            button.visibility = View.INVISIBLE;
        }
        // Opens the tag scan screen with the vehicle's short id, whether or not a tag is linked;
        // only the label differs.
        button.setOnClickListener(View.OnClickListener { view ->
            mActivity.showFragment(
                "LinkTagScanFragment",
                LinkTagScanFragment.newInstance(mVehicle!!.shortVehicleId)
            )
        })

        val macAddress = mVehicle!!.tagMacAddress
        var summary: TagSummary? = null
        // A summary is only looked up when a MAC is known, so summary is always null when
        // macAddress is null.
        if (macAddress != null) {
            summary = TagStatusManager.get(mActivity).getTagSummary(macAddress);
        } else {
            CLog.d(TAG, "onActivityCreated macAddress is null")
        }

        // Because of that lookup rule, this test is true exactly when macAddress is null.
        if (summary == null && macAddress == null) { // no tag linked
            button.setText(R.string.tagLinkVehicleLinkBigButton);
        }else {
            button.setText(R.string.vehicle_detail_button)
        }

        mVehicleInfoViews.clear()
        setupTagInfo(summary)
        setViewBorders(mVehicleInfoViews)
    }

    /**
     * Walks to the final element only; an empty list changes nothing.
     */
    private fun setViewBorders(views: List<View>?) {
        // hide the bottom border of the last row only
        val iterator = views!!.iterator()
        while (iterator.hasNext()) {
            val v = iterator.next()
            if (!iterator.hasNext()) {
                val divider: View = v.findViewById<View>(R.id.borderBottom)
                divider.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Rows follow the order of the add_vehicle_fields string array. An entry matching none of the
     * five constants leaves view null, so it gets no listener and no border change. The
     * registration is read once, before the loop.
     */
    open fun setupVehicleInfo() {
        val isEditEnabled = ConfigUtils.isConfigEnabled(mActivity, getString(R.string.mobile_config_key_enable_edit_vehicle_info), R.bool.isVehicleInfoEditable)
        val registration = filterRegistrationForDisplay()
        val iterator = Arrays.asList(
            *mActivity.resources.getStringArray(
                R.array.add_vehicle_fields
            )
        ).iterator()
        while (iterator.hasNext()) {
            val type = iterator.next()
            var view: View? = null
            if (type == VIN) {
                view = mFragmentView.findViewById(R.id.vin)
                setRow(view, R.string.vehicle_detail_vin, mVehicle!!.vin)
            } else if (type == MAKE) {
                view = mFragmentView.findViewById(R.id.make)
                setRow(view, R.string.vehicle_detail_make, mVehicle!!.make)
            } else if (type == MODEL) {
                view = mFragmentView.findViewById(R.id.model)
                setRow(view, R.string.vehicle_detail_model, mVehicle!!.model)
            } else if (type == REGISTRATION) {
                view = mFragmentView.findViewById(R.id.registration)
                setRow(view, R.string.vehicle_detail_registration, registration)
            } else if (type == NICKNAME) {
                view = mFragmentView.findViewById(R.id.nickname)
                setRow(view, R.string.vehicle_detail_nickname, mVehicle!!.nickname)
            }
            // Whether editing is on comes from a config key checked together with the
            // isVehicleInfoEditable resource.
            if (isEditEnabled && view != null) {
                addClickListener(view, type)
            }
            // This hides the border of the last array entry's row even if setRow hid that row; the
            // later setViewBorders pass covers the last row actually shown.
            if (!iterator.hasNext() && view != null) {
                view.findViewById<View>(R.id.borderBottom).visibility = View.GONE
            }
        }
    }

    /**
     * Shows the navigation arrow and hands the row body a listener that carries this fragment and
     * the field type.
     */
    open fun addClickListener(view: View, type: String?) {
        view.findViewById<View>(R.id.navigationImage).visibility = View.VISIBLE
        view.findViewById<View>(R.id.body).setOnClickListener(com.talvario.drivewell.adapters.ActionClickListener(3, this, type))
    }

    /**
     * Does nothing while no vehicle is loaded.
     */
    private fun openEditVehicle(type: String?, button: View) {
        val vehicle = mVehicle
        if (vehicle != null) {
            mActivity.showFragment(
                "EditVehicleFragment",
                EditVehicleFragment.newInstance(vehicle, type)
            )
        }
    }

    /**
     * The tag section is hidden only when there is neither a summary nor a stored MAC. The MAC row
     * prefers the summary's value. The status reads connected only when a summary says so. Last
     * connected stays "-" unless the timestamp is positive, and it is read as epoch milliseconds.
     */
    open fun setupTagInfo(summary: TagSummary?) {
        val tagLayout = mFragmentView.findViewById<ViewGroup>(R.id.tagLayout)
        val mac = mFragmentView.findViewById<View>(R.id.mac)
        if (summary == null && mVehicle!!.tagMacAddress == null) {
            tagLayout.visibility = View.GONE
            return
        }
        setRow(mac, R.string.tag_detail_mac, if (summary != null) summary.mac else mVehicle!!.tagMacAddress)
        val statusStringId =
            if (summary != null && summary.isConnected) R.string.tag_detail_connected else R.string.tag_detail_not_connected
        val status = mFragmentView.findViewById<View>(R.id.status)
        setRow(status, R.string.tag_detail_status, getString(statusStringId))
        var lastConnectedString = "-"
        if (summary != null && summary.lastConnectionTs > 0) {
            lastConnectedString = mDateTimeFormatter.format(Date(summary.lastConnectionTs))
        }
        val lastConnected = mFragmentView.findViewById<View>(R.id.last_connected)
        setRow(lastConnected, R.string.tag_detail_last_connected, lastConnectedString)
        val version = mFragmentView.findViewById<View>(R.id.version)
        val versionString = if (versionValid(summary)) summary!!.getVersion() else "-"
        setRow(version, R.string.tag_detail_version, versionString)
        tagLayout.visibility = View.VISIBLE
    }

    /**
     * Both versions must be present and at least one of the four major or minor parts must be
     * nonzero. For example, hardware 0.0 with firmware 0.0 gives false, and firmware 1.0 gives
     * true.
     */
    private fun versionValid(summary: TagSummary?): Boolean {
        return summary?.hardwareVersion != null && summary.firmwareVersion != null && (summary.firmwareVersion.major != 0f || summary.firmwareVersion.minor != 0f || summary.hardwareVersion.major != 0f
                || summary.hardwareVersion.minor != 0f)
    }

    /**
     * With shouldHideEmptyVehicleInfo set, a null or empty value hides the row and keeps it out of
     * mVehicleInfoViews. Otherwise the row shows the vehicle_default_value placeholder. The view
     * must contain TextViews with the ids title and body.
     */
    fun setRow(view: View, labelId: Int, value: String?) {
        if (TextUtils.isEmpty(value) && mActivity.resources.getBoolean(
                R.bool.shouldHideEmptyVehicleInfo
            )
        ) {
            view.visibility = View.GONE
            return
        }
        val displayText = if (value == null || TextUtils.isEmpty(value)) mActivity.resources
            .getString(R.string.vehicle_default_value) else value
        (view.findViewById<View>(R.id.title) as TextView).setText(labelId)
        (view.findViewById<View>(R.id.body) as TextView).setText(displayText)
        view.visibility = View.VISIBLE
        mVehicleInfoViews.add(view)
    }

    /**
     * Paired with onResume so the screen is logged as hidden.
     */
    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        setPageTitle()
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    companion object {
        const val TAG = "VehicleDetailFragment"

        /**
         * Lets callers outside the class reach the private openEditVehicle; the view is passed
         * through.
         */
        @JvmStatic
        fun onVehicleInfoClicked(fragment: VehicleDetailFragment, type: String?, view: View) {
            fragment.openEditVehicle(type, view)
        }
        const val ARG_VEHICLE = "vehicle"
        const val VIN = "vin"
        const val MAKE = "make"
        const val MODEL = "model"
        const val REGISTRATION = "registration"
        const val NICKNAME = "nickname"
        /**
         * The vehicle may be null; it is stored under ARG_VEHICLE for onActivityCreated.
         */
        fun newInstance(vehicle: Vehicle?): VehicleDetailFragment {
            val f = VehicleDetailFragment()
            CLog.v(TAG, "VehicleDetailFragment newInstance")
            val args = Bundle()
            args.putParcelable(ARG_VEHICLE, vehicle)
            f.setArguments(args)
            return f
        }

        /**
         * Sets no arguments, so onActivityCreated returns before building any rows.
         */
        fun newInstance(): VehicleDetailFragment {
            return VehicleDetailFragment()
        }
    }
}
