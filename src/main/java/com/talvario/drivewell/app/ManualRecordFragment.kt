/*
 * Screen for starting and stopping the SDK service and mock drive recordings through
 * MockTripManager. onActivityCreated wires a service toggle button, a start/stop drive button and
 * a spinner that chooses the DriveStartStopMethod. onResume pulls the current recording level and
 * service state into the status labels and button. The start/stop button acts on mRecordingLevel:
 * HIGH stops the drive in progress, LOW starts one if the service is running.
 * onRecordingLevelChanged and onServiceReadyChanged are bus subscribers that onResume also calls
 * directly.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.sdk.CLog
import com.talvario.sdk.CmtService
import com.talvario.sdk.MockTripManager
import com.talvario.sdk.types.DriveStartStopMethod
import com.talvario.sdk.types.RecordingLevel
import com.talvario.sdk.types.ServiceRunningState

import com.squareup.otto.Subscribe

class ManualRecordFragment : DwFragment(), View.OnClickListener {

    companion object {

        const val TAG = "ManualRecordFragment"

        @JvmStatic
        fun newInstance(): ManualRecordFragment {
            val fragment = ManualRecordFragment()
            CLog.v(TAG, "ManualRecordFragment newInstance")
            return fragment
        }
    }

    /**
     * Obtained from the context in onActivityCreated; every start and stop goes through it.
     */
    lateinit var mMockTripManager: MockTripManager

    lateinit var mStartStopButton: Button

    lateinit var mIsServiceRunning: TextView  // SDK service started
    lateinit var mIsTripRecording: TextView  // "on\off"

    /**
     * Stays LOW until onResume or a bus event reports the real level; onClick branches on it.
     */
    var mRecordingLevel = RecordingLevel.LOW // keeping track of the current recording level

    lateinit var mSpinner : Spinner // start drive

    /**
     * Assigned only when the spinner reports a selection; stopDrive and onClick read it.
     */
    lateinit var mMethod: DriveStartStopMethod

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_manual_record
        mTitleResId = R.string.menu_manual_record
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CLog.v(TAG, "onActivityCreated")

        mMockTripManager = MockTripManager.get(context)

        mIsServiceRunning = mFragmentView.findViewById(R.id.isServiceRunning)
        mIsTripRecording = mFragmentView.findViewById(R.id.isTripRecording)

        // buttons
        val startStopServiceButton = mFragmentView.findViewById<View>(R.id.startStopServiceButton)
        startStopServiceButton.setOnClickListener {
            // When the service is running, any mock drive is stopped before the service itself is
            // stopped.
            if (CmtService.isRunning()) {
                stopDrive()
                mMockTripManager.stopService()
                toast(TAG, "Stopping service", Toast.LENGTH_LONG)
            } else {
                mMockTripManager.startService()
                toast(TAG, "Starting service", Toast.LENGTH_LONG)
            }
        }

        mStartStopButton = mFragmentView.findViewById(R.id.startStopButton)
        mSpinner = mFragmentView.findViewById(R.id.manual_spinner)

        // The list always has two entries: position 0 is manual recording, and position 1 is a tag
        // trip for tag users or an automatic trip for everyone else.
        val list = ArrayList<String>()
        list.add(getString(R.string.manualRecordManual))

        if(mModel.accountManager.isTagUser){
            list.add(getString(R.string.mockTagTrip))
        } else {
            list.add(getString(R.string.mockAutomaticTrip))
        }

        val adapter = ArrayAdapter<String>(
            mActivity,
            android.R.layout.simple_spinner_item,
            list
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        mSpinner.adapter = adapter
        mSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: a tag user choosing position 1 gets TAG, a non-tag user AUTOMATIC;
                // position 0 is always MANUAL.
                if (position == 0){
                    mMethod = DriveStartStopMethod.MANUAL
                } else if(position == 1 ){
                    if(mModel.accountManager.isTagUser){
                        mMethod = DriveStartStopMethod.TAG
                    } else {
                        mMethod = DriveStartStopMethod.AUTOMATIC
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        mStartStopButton.setOnClickListener(this)
    }

    /**
     * These LifecycleOwner callbacks have empty bodies; setup happens in onCreate,
     * onActivityCreated and onResume.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume() {
        super.onResume()
        // Reads the level and service state directly, so the labels and button match the service
        // each time the screen resumes.
        val recordingLevel = mModel.serviceManager.recordingLevel
        onRecordingLevelChanged(recordingLevel)
        onServiceReadyChanged(if (CmtService.isRunning()) ServiceRunningState.RUNNING else ServiceRunningState.NOT_RUNNING)
    }

    /**
     * Identical to showStopButton apart from the text and the green background.
     */
    private fun showStartButton() {
        mStartStopButton.setText(R.string.manualRecordStart)
        mStartStopButton.setBackgroundResource(R.drawable.manual_record_button_green)
        mStartStopButton.isEnabled = true
        mStartStopButton.visibility = View.VISIBLE
    }

    private fun showStopButton() {
        mStartStopButton.setText(R.string.manualRecordStop)
        mStartStopButton.setBackgroundResource(R.drawable.manual_record_button_red)
        mStartStopButton.isEnabled = true
        mStartStopButton.visibility = View.VISIBLE
    }

    private fun stopDrive() {
        CLog.v(TAG, "Stopping mock drive recording")
        // MANUAL uses the dedicated manual stop; TAG and AUTOMATIC pass the method to
        // stopMockDrive; other methods stop nothing.
        when(mMethod) {
            DriveStartStopMethod.MANUAL -> {
                mMockTripManager.stopDriveManually()
            }
            DriveStartStopMethod.TAG -> {
                mMockTripManager.stopMockDrive(DriveStartStopMethod.TAG)
            }
            DriveStartStopMethod.AUTOMATIC -> {
                mMockTripManager.stopMockDrive(DriveStartStopMethod.AUTOMATIC)
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        CLog.v(TAG, "onClick, service running=" + CmtService.isRunning())
        if (v.id == R.id.startStopButton) {
            CLog.v(TAG, "startStopButton clicked ")
            // HIGH means a drive is recording, so the click stops it; LOW starts one; any other
            // level makes the click do nothing.
            if(mRecordingLevel == RecordingLevel.HIGH) {
                stopDrive()
            } else if(mRecordingLevel == RecordingLevel.LOW) {
                // can only start a mock drive if the service is running
                if (!CmtService.isRunning()) {
                    Toast.makeText(mActivity, R.string.mockTripRecordStartFailed, Toast.LENGTH_LONG).show()
                } else {
                    CLog.v(TAG, "Starting mock drive recording")

                    // Each method is passed through unchanged to startMockDrive; other methods
                    // start nothing.
                    when(mMethod) {
                        DriveStartStopMethod.MANUAL -> {
                            mMockTripManager.startMockDrive(DriveStartStopMethod.MANUAL)
                        }
                        DriveStartStopMethod.TAG -> {
                            mMockTripManager.startMockDrive(DriveStartStopMethod.TAG)
                        }
                        DriveStartStopMethod.AUTOMATIC -> {
                            mMockTripManager.startMockDrive(DriveStartStopMethod.AUTOMATIC)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onRecordingLevelChanged(recordingLevel: RecordingLevel?) {
        CLog.v(TAG, "onRecordingLevelChanged $recordingLevel")
        // A null level is ignored, leaving mRecordingLevel and the button as they were.
        if (recordingLevel == null) {
            return
        }
        mRecordingLevel = recordingLevel
        when (recordingLevel) {
            RecordingLevel.HIGH -> { showStopButton() }
            RecordingLevel.LOW -> showStartButton()
            else -> {
                // do nothing
            }
        }
        // The label reads yes only for HIGH.
        mIsTripRecording.setText(if (recordingLevel == RecordingLevel.HIGH) R.string.yes else R.string.no)
    }

    @Subscribe
    fun onServiceReadyChanged(serviceReadyChanged: ServiceRunningState?) {
        // Any state other than RUNNING, including null, shows no.
        mIsServiceRunning.setText(if (serviceReadyChanged == ServiceRunningState.RUNNING) R.string.yes else R.string.no)
    }
}
