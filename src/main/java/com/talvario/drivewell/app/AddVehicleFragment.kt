/*
 * Builds a vehicle form from the field names in a string-array resource, inflating one row per
 * name and keeping an AddVehicleItem per recognised name in a map keyed by that name. Each item
 * gets the fragment as its AddVehicleTextChangedListener, and setContinueButtonEnabled re-checks
 * the required fields to enable the button. A click collects the inputs into a Vehicle, which is
 * either the argument vehicle or a new one, and hands it to the model's
 * vehicleTagsManager.upsertVehicle. The result comes back on the bus as an UpsertVehicleResponse
 * to the inner Subscriber, which is registered only between onResume and onPause. Success pops the
 * back stack; failure shows a snackbar and re-enables the button.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.interfaces.AddVehicleTextChangedListener
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.widgets.AddVehicleItem
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.UpsertVehicleResponse
import com.talvario.sdk.types.Vehicle
import com.talvario.sdk.types.VehicleType
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Subscribe
import java.util.HashMap

open class AddVehicleFragment : DwFragment(), AddVehicleTextChangedListener {

    /**
     * Ordered field names; this order sets the row order and decides which rows get a bottom
     * divider.
     */
    protected lateinit var addVehicleFields: Array<String>
    lateinit var mButton: Button

    lateinit var mScrollView: ScrollView

    private lateinit var mSubscriber: Subscriber
    /**
     * Holds entries only for the five names handled in configureUI; any other name still inflates
     * a row but gets no entry here.
     */
    private lateinit var mVehicleItems: HashMap<String, AddVehicleItem>
    /**
     * Read by each item's constructor, so it must be loaded before configureUI runs.
     */
    protected lateinit var requiredAddVehicleFields: List<String>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mVehicleItems = HashMap()
        addVehicleFields = mActivity.resources.getStringArray(R.array.add_vehicle_fields)
        requiredAddVehicleFields = listOf(*mActivity.resources.getStringArray(R.array.required_add_vehicle_fields))
        mScrollView = mFragmentView.findViewById(R.id.scroll)!!
        mButton = mFragmentView.findViewById(R.id.button)!!
        // Stays disabled until setContinueButtonEnabled finds every required item valid.
        mButton.isEnabled = false
        mButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Ignores clicks that arrive after the fragment has been detached.
                if (!isAdded) return
                hideSoftKeyboard()
                val vehicle = getVehicle()
                // Disabled before the request so a second tap cannot send a second upsert; only
                // onUpsertVehicleFailure enables it again.
                mButton.isEnabled = false
                addOrUpdateVehicle(vehicle)
            }
        })
        configureUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_add_vehicle
        mTitleResId = R.string.menu_add_vehicle
        // Created here so that onResume has an instance to register.
        mSubscriber = Subscriber()
    }

    override fun onPause() {
        super.onPause()
        BusProvider.getInstance().unregister(mSubscriber)
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ADD_VEHICLE_SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        // While paused the subscriber is unregistered, so a response posted in that window does
        // not reach this fragment.
        BusProvider.getInstance().register(mSubscriber)
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.ADD_VEHICLE_SCREEN, true)
    }

    fun addOrUpdateVehicle(vehicle: Vehicle?) {
        // Arguments are set only by newInstance(vehicle), even when that vehicle is null, so that
        // case also reports updating while getVehicle builds a new vehicle.
        if (arguments != null) {
            CLog.i(TAG, "updating vehicle $vehicle")
            Snackbar.make(mFragmentView, R.string.updating_vehicle, Snackbar.LENGTH_SHORT).show()
        } else {
            CLog.i(TAG, "adding vehicle $vehicle")
            Snackbar.make(mFragmentView, R.string.adding_vehicle, Snackbar.LENGTH_SHORT).show()
        }
        mModel.vehicleTagsManager.upsertVehicle(vehicle)
    }

    open fun configureUI() {
        val vehicleItemsContainer: ViewGroup = mFragmentView.findViewById<View>(R.id.add_vehicle_items) as LinearLayout
        val inflater = mActivity.layoutInflater
        // With five field names, rows 0 to 3 get a visible bottom divider and row 4 does not.
        for (fieldIndex in addVehicleFields.indices) {
            val field = addVehicleFields[fieldIndex]
            val itemView =
                    inflater.inflate(R.layout.add_vehicle_item, vehicleItemsContainer, false)
            when (field) {
                "make" -> mVehicleItems["make"] =
                        MakeAddVehicleItem(itemView)
                "model" -> mVehicleItems["model"] =
                        ModelAddVehicleItem(itemView)
                "registration" -> {
                    // This row's value is passed through getFormattedRegistrationText, so
                    // getInputString sees the formatted text.
                    val registrationAddVehicleItem: AddVehicleItem = RegistrationAddVehicleItem(itemView)
                    mVehicleItems["registration"] = registrationAddVehicleItem
                }
                "vin" -> mVehicleItems["vin"] =
                        VINAddVehicleItem(itemView)
                "nickname" -> mVehicleItems["nickname"] =
                        NicknameAddVehicleItem(itemView)
            }
            if (fieldIndex < addVehicleFields.size - 1) {
                itemView.findViewById<View>(R.id.divider_bottom).visibility = View.VISIBLE
            }
            vehicleItemsContainer.addView(itemView)
        }
    }

    /*
     * Formats the registration text; returns it unchanged by default.
     * */
    open fun getFormattedRegistrationText(text: String?): String? {
        // Subclasses can override this to reformat the registration text typed in the form.
        return text
    }

    fun getInputString(field: String): String? {
        val item = mVehicleItems[field]
        var value = item?.value
        // An empty entry becomes null, so the fallback in getVehicle keeps the existing value; for
        // example, an empty make field leaves a stored make of Ford unchanged.
        if (TextUtils.isEmpty(value)) {
            value = null
        }
        return value
    }

    /**
     * Only the five text fields come from input. A vehicle given through newInstance(vehicle) keeps
     * its ids and other fields, and its own value where a field is left empty; otherwise the other
     * fields are fixed defaults, with type CAR.
     */
    open fun getVehicle(): Vehicle {
        arguments?.getParcelable<Vehicle>(ARG_VEHICLE)?.let {
            it.registration = getInputString("registration") ?: it.registration
            it.vin = getInputString("vin") ?: it.vin
            it.make = getInputString("make") ?: it.make
            it.model = getInputString("model") ?: it.model
            it.nickname = getInputString("nickname") ?: it.nickname
            return it
        }
        return Vehicle(0L, null, getInputString("registration"),
                getInputString("vin"),
                getInputString("make"), getInputString(
                "model"),
                getInputString("nickname"), 0f,
                VehicleType.CAR, true, 0L, 0,
                null, null, null, null, false,
                null, null, null)
    }

    /**
     * These LifecycleOwner callbacks do nothing; the Bundle-taking onCreate and the parameterless
     * onPause and onResume above do the work.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onBackPressed(): Boolean {
        // Clears the shared flag before leaving, so the vehicles screen does not reopen this form
        // on its own.
        VehiclesFragment.SHOW_ADD_VEHICLE_FOR_ZERO_VEHICLES = false
        return super.onBackPressed()
    }

    open fun onUpsertVehicleFailure(response: UpsertVehicleResponse?) {
        // The same message is shown whatever the response holds, and the button is enabled again
        // so the user can retry.
        Snackbar.make(mFragmentView, R.string.appserver_error_code_8, Snackbar.LENGTH_SHORT).show()
        mButton.isEnabled = true
    }

    fun onUpsertVehicleSuccess(response: UpsertVehicleResponse?) {
        mActivity.popBackStack(false)
    }

    override fun setContinueButtonEnabled() {
        var enabled = true
        // A required name with no item counts as satisfied; with required make and registration, a
        // valid make and an invalid registration give false.
        for (fieldName in requiredAddVehicleFields) {
            enabled =
                    (enabled) && (!mVehicleItems.containsKey(fieldName) || mVehicleItems[fieldName]!!.isValid)
        }
        mButton.isEnabled = enabled
    }

    inner class Subscriber {

        @Subscribe
        fun onUpsertVehicleResponse(response: UpsertVehicleResponse?) {
            if (!isAdded) return
            // A null response would throw here.
            if (response!!.isSuccess) {
                onUpsertVehicleSuccess(response)
            } else {
                onUpsertVehicleFailure(response)
            }
        }
    }

    /**
     * Whether the field is required is fixed when the item is constructed, from
     * requiredAddVehicleFields at that moment.
     */
    inner class MakeAddVehicleItem(view: View) : AddVehicleItem(mActivity,
            R.string.add_vehicle_details_make_hint, view, requiredAddVehicleFields.contains("make"),
            this@AddVehicleFragment)

    inner class ModelAddVehicleItem(view: View) : AddVehicleItem(mActivity,
            R.string.add_vehicle_details_model_hint, view, requiredAddVehicleFields.contains("model"),
            this@AddVehicleFragment)

    inner class RegistrationAddVehicleItem(view: View) : AddVehicleItem(mActivity,
            R.string.add_vehicle_details_registration_hint, view,
            requiredAddVehicleFields.contains("registration"), this@AddVehicleFragment) {

        override fun getValue(): String? {
            val text = super.getValue()
            return getFormattedRegistrationText(text)
        }
    }

    inner class VINAddVehicleItem(view: View) : AddVehicleItem(mActivity,
            R.string.add_vehicle_details_vin_hint, view, requiredAddVehicleFields.contains("vin"),
            this@AddVehicleFragment)

    inner class NicknameAddVehicleItem(view: View) : AddVehicleItem(mActivity,
            R.string.add_vehicle_details_name_hint, view,
            requiredAddVehicleFields.contains("nickname"), this@AddVehicleFragment)

    companion object {

        const val TAG = "AddVehicleFragment"
        const val ARG_VEHICLE = "vehicle"

        @JvmStatic
        fun newInstance(vehicle: Vehicle?): AddVehicleFragment {
            val fragment = AddVehicleFragment()
            val args = Bundle()
            // The vehicle may be null; the arguments bundle is still set.
            args.putParcelable(ARG_VEHICLE, vehicle)
            fragment.arguments = args
            CLog.v(TAG, TAG + " newInstance")
            return fragment
        }

        @JvmStatic
        fun newInstance(): AddVehicleFragment {
            // No arguments are set, so the form adds a new vehicle.
            return AddVehicleFragment()
        }
    }
}
