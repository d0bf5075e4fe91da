package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceRunningState;

/**
 * The debug screen's control of recording: start or stop the recording service, and start or
 * stop a drive by hand.
 */
public class MockTripManager {
    private static final String TAG = "MockTripManager";
    @SuppressLint("StaticFieldLeak")
    private static MockTripManager instance;

    private final Context context;
    private DriveStartStopMethod manualDrive;

    private MockTripManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MockTripManager get(Context context) {
        if (instance == null) {
            instance = new MockTripManager(context);
        }
        return instance;
    }

    private Intent serviceIntent() {
        ComponentName service = Sdk.core().getServiceConfiguration().getTripRecordingService();
        return new Intent().setComponent(service);
    }

    public void startService() {
        ContextCompat.startForegroundService(context, serviceIntent());
        BusProvider.getInstance().post(ServiceRunningState.RUNNING);
    }

    public void stopService() {
        context.stopService(serviceIntent());
        BusProvider.getInstance().post(ServiceRunningState.NOT_RUNNING);
    }

    /**
     * Starts a drive in the engine as if the given method had detected it, by setting the driving state by hand
     * (a rate through the SDK's filter engine).
     */
    public synchronized void startMockDrive(DriveStartStopMethod method) {
        CLog.i(TAG, "drive started by " + method);
        manualDrive = method;
        Sdk.core().getFilterEngine().setRate(1);
    }

    /** Ends the engine's drive as if the given method had ended it. */
    public synchronized void stopMockDrive(DriveStartStopMethod method) {
        if (manualDrive == null) {
            return;
        }
        CLog.i(TAG, "drive started by " + manualDrive + " stopped by " + method);
        manualDrive = null;
        Sdk.core().getFilterEngine().setRate(0);
    }

    public void stopDriveManually() {
        stopMockDrive(DriveStartStopMethod.MANUAL);
    }
}
