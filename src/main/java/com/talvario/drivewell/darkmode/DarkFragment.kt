/*
 * A fragment screen with three actions and a check on vehicles each time it resumes. onCreate
 * records the layout and title ids. onActivityCreated finds the terms link, the email button and
 * the deregister button in mFragmentView and wires their clicks; the deregister button runs
 * confirmDeregister. On each resume for an authenticated user it sets the title, registers itself
 * as the activity's current fragment and asks for full location permission if it is missing. With
 * the TAG drive detector it also force-pulls vehicles and passes the result to displayEnableTag,
 * which may open VehiclesFragment.
 */
package com.talvario.drivewell.darkmode

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.app.ContactUsByEmailFragment
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.VehiclesFragment
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.QueuedNetworkCallback
import com.talvario.sdk.types.Vehicles
import com.talvario.sdk.util.PermissionUtils

class DarkFragment : DwFragment() {

    /**
     * Set in onActivityCreated, and only the click wiring there and confirmDeregister's OK handler
     * use it; because it is lateinit, reading it before onActivityCreated throws.
     */
    lateinit var mDeregisterButton: Button

    /**
     * Without a network connection it shows an error dialog under the deregister title instead.
     * Otherwise OK disables the button and calls deregisterDevice, while Cancel or a tap outside
     * the dialog just closes it.
     */
    fun confirmDeregister() {
        if (isNetworkAvailable()) {
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(getMarketingString("DEAUTHORIZE_DEVICE_POPUP_TITLE", R.string.deregister))
                .setMessage(getMarketingString("DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION", R.string.deregisterContent))
                .setPositiveButton(R.string.OK
                ) { dialogInterface, i ->
                    isAdded()
                    // Nothing in this class enables the button again, so one confirmed deregister
                    // leaves it inert for the life of this view.
                    mDeregisterButton!!.isEnabled = false

                    mModel.accountManager.deregisterDevice(null)
                }.setNegativeButton(R.string.Cancel
                ) { dialogInterface, i ->
                    // no op
                }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } else {
            mActivity.showDialog(R.string.deregister, R.string.network_error_body, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_dark
        mTitleResId = R.string.app_name
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val termsLinkTextView = mFragmentView.findViewById<View>(R.id.termsLink)
        termsLinkTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mActivity.showFragment(TermsAndConditionsViewFragment.TAG)
            }
        })

        val stayInTouchButton: View = mFragmentView.findViewById(R.id.darkEmailUs)
        stayInTouchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mActivity.showFragment(
                    "ContactUsByEmailFragment",
                    ContactUsByEmailFragment.newInstance(FeedbackSource.HELP)
                )
            }
        })

        mDeregisterButton = mFragmentView.findViewById(R.id.darkSignOut)
        mDeregisterButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confirmDeregister()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Unauthenticated users skip everything below, including the title update, the
        // currentFragment assignment and the location permission request.
        if (!mModel.isAuthenticated) {
            return
        }

        if (mModel.configuration.activeDriveDetector == DriveDetectorType.TAG) {
            // Only post acts on the result; skipped, enqueued and deauthorized are ignored.
            mModel.vehicleTagsManager.pullVehicles(Delay.FORCED, object : QueuedNetworkCallback<Vehicles>() {
                override fun skipped() {}

                override fun enqueued() {}

                public override fun post(vehicles: Vehicles) {
                    displayEnableTag(vehicles)
                }

                override fun deauthorized(result: Vehicles) {}
            })
        }

        setFragmentTitle(mTitleResId)
        mActivity.currentFragment = this

        val hasFullLocationPermissions = PermissionUtils.hasFullLocationPermissions(mActivity)
        if(!hasFullLocationPermissions) {
            // Runs on every resume while full location permission is still missing.
            Utils.requestFullLocationPermissions(mActivity)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    companion object {
        const val TAG: String = "DarkFragment"

        @JvmStatic
        fun newInstance(): DarkFragment {
            val fragment = DarkFragment()
            return fragment
        }
    }

    /**
     * Opens VehiclesFragment when any vehicle lacks a tag MAC address: for example, 3 vehicles
     * with 2 tagged gives 2 != 3. A result that is neither successful nor cached, or a null or
     * empty list, does nothing.
     */
    private fun displayEnableTag(vehicles: Vehicles){
        if (vehicles.isSuccess || vehicles.isCached()) {
            if (vehicles.vehicles != null && !vehicles.vehicles.isEmpty()) {
                val vehicleCount = vehicles.vehicles.size
                val tagVehicleCount = vehicles.vehicles.count { it.tagMacAddress != null }
                if (tagVehicleCount != vehicleCount) {
                    mActivity.showFragment("VehiclesFragment", VehiclesFragment.newInstance(true))
                }
            }
        }
    }
}
