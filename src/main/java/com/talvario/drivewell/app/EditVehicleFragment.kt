/*
 * Edits one named field of a Vehicle passed in the arguments and saves it through the vehicle tags
 * manager. onCreate reads the vehicle and the field name. onActivityCreated decides whether the
 * field is required and builds the text watcher, then configureUI fills the entry with the current
 * value before attaching that watcher. Pressing save writes the text into the vehicle and upserts
 * it. The bus Subscriber, registered from onResume to onPause, stops the spinner and then either
 * leaves the screen or reports the failure. Going back puts the starting value back into the
 * vehicle.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.UpsertVehicleResponse
import com.talvario.sdk.types.Vehicle
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Subscribe

import java.util.Arrays

open class EditVehicleFragment : DwFragment(){
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Without arguments, as from the no-argument newInstance, neither value is read, so
        // mVehicleField stays null and no field is mapped.
        if (arguments != null) {
            mVehicle = requireArguments().getParcelable<Vehicle>(ARG_VEHICLE)!!
            mVehicleField = requireArguments().getString(ARG_VEHICLE_EDIT_FIELD)
        }
        mLayoutResId = R.layout.fragment_edit_vehicle
        mTitleResId = R.string.edit_vehicle_title

        // Created once and reused, so the same instance is registered in onResume and unregistered
        // in onPause.
        mSubscriber = Subscriber()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume() {
        super.onResume()

        mActivity.setDisplayHomeAsUpEnabled(true)
        BusProvider.getInstance().register(mSubscriber)
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.EDIT_VEHICLE_SCREEN, true)

    }

    override fun onPause() {
        super.onPause()
        BusProvider.getInstance().unregister(mSubscriber)
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.EDIT_VEHICLE_SCREEN, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = mActivity
        if (activity != null) {
            // A field is required when its name appears in the required_add_vehicle_fields array;
            // with no activity it stays optional.
            val requiredFieldTypes = activity.resources.getStringArray(R.array.required_add_vehicle_fields)
            val requiredFields = Arrays.asList(*requiredFieldTypes)
            isRequired = requiredFields.contains(mVehicleField)
        }

        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled only when the trimmed text differs from the starting value, with null
                // counted as empty, and a required field is not empty. For example, with a start
                // of "Civic", typing " Civic " stays disabled, and clearing a required field stays
                // disabled. The emptiness test uses the untrimmed text.
                mButton!!.setEnabled(s.toString().trim { it <= ' ' } != (mVehicleFieldInitialValue ?: "")
                            && (!isRequired || !TextUtils.isEmpty(s)))
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        configureUI()
    }
    override fun onBackPressed(): Boolean {
        hideSoftKeyboard()
        // Writes the starting value back into the vehicle so an unsaved edit does not stay on it,
        // then detaches the watcher before leaving.
        mVehicle = getVehicle(true)
        mVehicleFieldTextView.removeTextChangedListener(mTextWatcher)

        return super.onBackPressed()
    }
     private lateinit var mVehicle: Vehicle
     private lateinit var mVehicleFieldTextView: TextView

     private var mVehicleInputLabel: TextView? = null
     private var mVehicleField: String? = null
     private var mVehicleFieldInitialValue: String? = null
     private lateinit var mTextWatcher: TextWatcher
     var mButton: StandardButtonHelper? = null

     private lateinit var mSubscriber: Subscriber

     inner class Subscriber {
        @Subscribe
        fun onUpsertVehicleResponse(response: UpsertVehicleResponse) {
            // Responses that arrive after the fragment is detached are dropped before any view is
            // touched.
            if (!isAdded) {
                return
            }
            mButton!!.setLoading(false)
            if (response.isSuccess) {
                onUpsertVehicleSuccess(response)
            } else {
                onUpsertVehicleFailure(response)
            }
        }
    }

    fun configureUI() {
        mButton = StandardButtonHelper(
            mFragmentView,
            R.id.vehicleSaveButton,
            R.id.saveVehicleText,
            R.id.saveVehicleLoading
        )
        mButton!!.setEnabled(false)
        mButton!!.setOnClickListener(DwFragmentClickListener(this, 0))

        mVehicleInputLabel = mFragmentView.findViewById(R.id.vehicleInputLabel)
        val textView = mVehicleInputLabel
        // The starting value and label are set only when a field name was given and the label view
        // exists; otherwise the entry starts empty.
        if (mVehicleField != null && textView != null) {
            setVehicleFieldInitialValues()
        }
        mVehicleFieldTextView = mFragmentView.findViewById(R.id.vehicleDetailEntry)
        // Set the EditText to the initial value (if any)
        mVehicleFieldTextView.text = mVehicleFieldInitialValue

        // The watcher is attached after the starting text is set, so filling it in does not run
        // the watcher and the button stays disabled.
        mVehicleFieldTextView.addTextChangedListener(mTextWatcher)
    }

    /**
     * Maps each known field name to the vehicle property shown and its label; an unknown name
     * leaves both unset.
     */
    private fun setVehicleFieldInitialValues() {
        when (mVehicleField) {
            "vin" -> {
                mVehicleFieldInitialValue = mVehicle.vin
                mVehicleInputLabel!!.setText(R.string.vehicle_edit_vin_label)
            }
            "make" -> {
                mVehicleFieldInitialValue = mVehicle.make
                mVehicleInputLabel!!.setText(R.string.vehicle_edit_make_label)
            }
            "nickname" -> {
                mVehicleFieldInitialValue = mVehicle.nickname
                mVehicleInputLabel!!.setText(R.string.vehicle_edit_nickname_label)
            }
            "model" -> {
                mVehicleFieldInitialValue = mVehicle.model
                mVehicleInputLabel!!.setText(R.string.vehicle_edit_model_label)
            }
            "registration" -> {
                mVehicleFieldInitialValue = filterRegistrationForDisplay()
                mVehicleInputLabel!!.setText(R.string.vehicle_edit_registration_label)
            }
        }
    }

    /**
     * Open so a subclass can change how the registration is shown. The returned text also becomes
     * the value compared against and restored on back.
     */
    open fun filterRegistrationForDisplay(): String? {
        return mVehicle.registration
    }

    private fun onSaveClick(v: View) {
        if (!isAdded) {
            return
        }

        hideSoftKeyboard()
        val vehicle = getVehicle(false)

        // The button stays disabled and loading until the Subscriber receives the upsert response.
        mButton!!.setEnabled(false)
        mButton!!.setLoading(true)

        mModel.vehicleTagsManager.upsertVehicle(vehicle)
    }

    /**
     * With goingBack the field is reset to its starting value; otherwise it takes the entry's
     * current text. The same mVehicle is changed in place and returned, and an unknown field name
     * returns it unchanged.
     */
    fun getVehicle(goingBack: Boolean): Vehicle {
        when (mVehicleField) {
            "vin" -> {
                if (goingBack) {
                    mVehicle.vin = mVehicleFieldInitialValue
                } else {
                    mVehicle.vin = mVehicleFieldTextView.text.toString()
                }
            }
            "make" -> {
                if (goingBack) {
                    mVehicle.make = mVehicleFieldInitialValue
                } else {
                    mVehicle.make = mVehicleFieldTextView.text.toString()
                }
            }
            "nickname" -> {
                if (goingBack) {
                    mVehicle.nickname = mVehicleFieldInitialValue
                } else {
                    mVehicle.nickname = mVehicleFieldTextView.text.toString()
                }
            }
            "model" -> {
                if (goingBack) {
                    mVehicle.model = mVehicleFieldInitialValue
                } else {
                    mVehicle.model = mVehicleFieldTextView.text.toString()
                }
            }
            "registration" -> {
                if (goingBack) {
                    mVehicle.registration = mVehicleFieldInitialValue
                } else {
                    mVehicle.registration = mVehicleFieldTextView.text.toString()
                }
            }

        }
        return mVehicle
    }

    private fun onUpsertVehicleFailure(response: UpsertVehicleResponse) {
        Snackbar.make(mFragmentView, R.string.vehicle_edit_fail_toast, Snackbar.LENGTH_SHORT).show()
        CLog.v(TAG, "onUpsertVehicleFailure: $response")
        // Re-enabled so the user can retry the same value without editing it.
        mButton!!.setEnabled(true)
    }

    private fun onUpsertVehicleSuccess(response: UpsertVehicleResponse) {
        // The watcher is removed, as in onBackPressed, before popping. This path does not call
        // getVehicle(true), so the vehicle keeps the saved value.
        mVehicleFieldTextView.removeTextChangedListener(mTextWatcher)
        mActivity.popBackStack(false)
    }

    companion object {
        @JvmStatic
        fun handleSaveClick(fragment: EditVehicleFragment, view: View) {
            fragment.onSaveClick(view)
        }

        val TAG = "EditVehicleFragment"
        const val ARG_VEHICLE = "vehicle"
        const val ARG_VEHICLE_EDIT_FIELD = "vehicle_edit_field"
        @JvmStatic
        fun newInstance(): EditVehicleFragment {
            return EditVehicleFragment()
        }

        @JvmStatic
        fun newInstance(vehicle: Vehicle, vehicleEditField: String?): EditVehicleFragment {
            val fragment = EditVehicleFragment()
            val args = Bundle()
            args.putParcelable(ARG_VEHICLE, vehicle)
            args.putString(ARG_VEHICLE_EDIT_FIELD, vehicleEditField)
            fragment.arguments = args

            CLog.v(TAG, "EditVehicleFragment newInstance")
            return fragment
        }

    }
    /**
     * Stays false unless onActivityCreated finds the field in the required list.
     */
    private var isRequired = false
}
