/*
 * onCreate sets the process-wide running flag, builds the listener, creates its channel on Android
 * 8 and later, and goes foreground with the notification of the first state. Each later start
 * command works the state out again, has the listener show a new notification only when it
 * changed, and broadcasts each problem found to the receiver named in the SDK configuration.
 */
package com.talvario.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;

/**
 * The trip recording service, run in the foreground with the notification its listener gives. On
 * each start it works out its state (suspended, for the reasons ServiceUtils gives, or waiting
 * for a trip) and tells the app's notification receiver of the problems it sees. The app
 * subclasses it and names its listener.
 */
public abstract class CmtService extends Service {
    private static final String TAG = "CmtService";
    /**
     * Volatile so that isRunning, called from any thread, sees the value last written in onCreate
     * or onDestroy.
     */
    private static volatile boolean running = false;

    private CmtServiceListener listener;
    private ServiceState state;

    /** True while a recording service lives in this process. */
    public static boolean isRunning() {
        return running;
    }

    /** The app's listener, which gives the notification. */
    protected abstract CmtServiceListener createServiceListener();

    public CmtServiceListener getServiceListener() {
        return listener;
    }

    public ServiceState getState() {
        return state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        listener = createServiceListener();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 (API 26), and there the channel has to
        // exist before startForeground shows a notification on it.
        if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(listener.getNotificationChannel(this));
        }
        state = currentState();
        Notification notification = listener.notificationFor(state);
        // The id comes from the listener, the same one onStateChanged later posts under, so a
        // change of state replaces this notification rather than adding one.
        startForeground(listener.getNotificationId(), notification);
        CLog.i(TAG, "created in state " + state);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceState newState = currentState();
        // Only a change of state reaches the listener; a repeated start in the same state leaves
        // the notification as it is.
        if (newState != state) {
            state = newState;
            listener.onStateChanged(state);
        }
        // Problems are reported on every start, even when the state did not change, so the
        // receiver may get the same type many times.
        reportAnomalies();
        // START_STICKY asks the system to start the service again after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        CLog.i(TAG, "destroyed");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The checks run in order and the first one that matches wins; a phone with non-start reasons
     * and no location permission is SUSPENDED, not missing a permission.
     */
    private ServiceState currentState() {
        if (!ServiceUtils.getNonStartReasons(this).isEmpty()) {
            return ServiceState.SUSPENDED;
        }
        if (!PermissionUtils.hasFullLocationPermissions(this)) {
            return ServiceState.ACTIVE_IDLE_LOCATION_PERMISSION_MISSING;
        }
        if (!PermissionUtils.hasUserActivityPermissions(this)) {
            return ServiceState.ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING;
        }
        return ServiceState.ACTIVE_SEARCHING;
    }

    /** Tells the app's notification receiver of each problem that keeps trips from recording. */
    private void reportAnomalies() {
        // GPS being off is reported only when the permission is there, otherwise only the
        // permission problem is sent; the later checks are independent, so one call can send
        // several types.
        if (!PermissionUtils.hasMinimalGpsPermission(this)) {
            sendAnomaly(ServiceNotificationType.GPS_PERMISSION);
        } else if (!isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            sendAnomaly(ServiceNotificationType.GPS);
        }
        if (!PermissionUtils.hasUserActivityPermissions(this)) {
            sendAnomaly(ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING);
        }
        if (BatteryOptimizationUtils.isBackgroundRestricted(this)) {
            sendAnomaly(ServiceNotificationType.BACKGROUND_RESTRICTED);
        }
        if (BatteryOptimizationUtils.isInPowerSave(this)) {
            sendAnomaly(ServiceNotificationType.SUSPENDED_POWER_SAVE);
        }
        // A charging phone counts as ok here, so low battery is sent only when the phone is not
        // charging and below 15 percent.
        if (!BatteryMonitor.get(this).isBatteryOkToRecordDrive()) {
            sendAnomaly(ServiceNotificationType.SUSPENDED_LOW_BATTERY);
        }
    }

    private boolean isProviderEnabled(String provider) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as the provider being off.
        return lm != null && lm.isProviderEnabled(provider);
    }

    private void sendAnomaly(ServiceNotificationType type) {
        // Before the SDK is initialized, or when no receiver is configured, the problem is dropped
        // without any log.
        ComponentName receiver = Sdk.isInitialized() ? Sdk.core().getServiceConfiguration().getAnomalyReceiver() : null;
        if (receiver == null) {
            return;
        }
        Intent intent = new Intent(ServiceNotificationReceiver.ACTION_SERVICE_NOTIFICATION);
        // The explicit component sends the broadcast to that one receiver, and the type travels as
        // its enum name, for example "GPS".
        intent.setComponent(receiver);
        intent.putExtra(ServiceNotificationReceiver.EXTRA_TYPE, type.name());
        sendBroadcast(intent);
    }
}
