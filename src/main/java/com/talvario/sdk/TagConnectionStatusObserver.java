package com.talvario.sdk;

import android.os.Handler;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import com.talvario.sdk.types.TagConnectionStatus;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.subjects.BehaviorSubject;
/**
 * An observer that publishes changes to the tag's connection status with debouncing.
 */
public class TagConnectionStatusObserver {

    /** Single instance for this process */
    private static TagConnectionStatusObserver instance;
    
    /** Current connection status */
    private TagConnectionStatus status;

    /** Publishes connection status changes */
    @NonNull
    private final BehaviorSubject<TagConnectionStatus> statusSubject = BehaviorSubject.create();

    /** Publishes the tag mac address */
    @NonNull
    private final BehaviorSubject<String> tagAddressSubject = BehaviorSubject.create();

    /* Internal connection handler and duration */
    private final long watchdogDelayMs = 21000;
    /**
     * The handler runs on its own started handler thread, and all watchdog posts go there.
     */
    private final Handler handler;

    /* Watchdog to detect abnormal timeouts in connection status. */
    private Runnable watchdog = new Runnable() {
        @Override
        public void run() {
            // It locks the instance returned by peekInstance so that reading and changing the
            // status happen under one monitor with the synchronized methods.
            synchronized (TagConnectionStatusObserver.peekInstance()) {
                CLog.w("TagConnectionStatusObserver", "watchdog went off in state " + status);
                TagConnectionStatus newStatus = status == TagConnectionStatus.POOR_CONNECTION ? TagConnectionStatus.DISCONNECTED
                        : TagConnectionStatus.POOR_CONNECTION;
                setStatus(newStatus);
            }
        }
    };

    public TagConnectionStatusObserver(){
        ConcurrentUtils.MonitoredHandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("TagConnectionStatusObserver", false);
        thread.start();

        handler = new Handler(thread.getLooper());
        // status starts as null, so this always publishes DISCONNECTED first and posts no
        // watchdog.
        setStatus(TagConnectionStatus.DISCONNECTED);
    }

    public static TagConnectionStatusObserver peekInstance()
    {
        return instance;
    }


    /**
     * Resets watchdog timeout if the current status equals the given one.
     * @return true if the watchdog was reset
     */
    private synchronized boolean resetWatchdogIfCurrent(TagConnectionStatus current) {
        // The watchdog is re-armed only while the given state still holds. A false result lets
        // callers fall back to a status change.
        if (current == status) {
            handler.removeCallbacks(watchdog);
            handler.postDelayed(watchdog, watchdogDelayMs);
            return true;
        }
        return false;
    }

    @NonNull
    public static synchronized TagConnectionStatusObserver get() {
        // Sdk must be initialized before the first call to get.
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new TagConnectionStatusObserver();
        }
        return instance;
    }

    /**
     * Returns current tag connection status
     * @return {@link TagConnectionStatus} Current connection status
     */
    public TagConnectionStatus getStatus() {
        return statusSubject.getValue();
    }

    /**
     * Returns the mac address of the last sensed or connecting tag
     * @return Tag Mac Address, null if no tag was seen yet.
     */
    public String getTagMacAddress() {
        return tagAddressSubject.getValue();
    }

    /**
     * Called internally to notify connection status when tag is connected
     */
    public void onConnected() {
        CLog.v("TagConnectionStatusObserver", "onConnected");
        setStatus(TagConnectionStatus.CONNECTED);
    }

    /**
     * Called internally to notify connection status when tag is connecting
     * @param address Tag mac address that is currently connecting
     */
    public void onConnecting(String address) {
        CLog.v("TagConnectionStatusObserver", "onConnecting");
        if (!address.equals(tagAddressSubject.getValue())) {
            CLog.i("TagConnectionStatusObserver", "onConnecting " + tagAddressSubject.getValue() + "->" + address);
            tagAddressSubject.onNext(address);
        }
        // While CONNECTED, this only re-arms the watchdog. From any other state it moves to
        // POOR_CONNECTION. The address must be non-null, and it is published only when it changes.
        if (!resetWatchdogIfCurrent(TagConnectionStatus.CONNECTED)) {
            setStatus(TagConnectionStatus.POOR_CONNECTION);
        }
    }

    /**
     * Called internally to notify that data is received from tag
     */
    public void onDataReceived() {
        // Either state counts as a live link, and at most one of the two calls matches.
        // DISCONNECTED is never re-armed here.
        resetWatchdogIfCurrent(TagConnectionStatus.CONNECTED);
        resetWatchdogIfCurrent(TagConnectionStatus.POOR_CONNECTION);
    }

    /**
     * Called internally to notify that currently connected tag is disconnected
     */
    public void onDisconnected() {
        CLog.v("TagConnectionStatusObserver", "onDisconnected");
        setStatus(TagConnectionStatus.DISCONNECTED);
    }

    /**
     * Called internally to notify that currently connected tag is disconnecting
     */
    public void onDisconnecting() {
        CLog.v("TagConnectionStatusObserver", "onDisconnecting");
        // An already disconnected tag is not brought back to POOR_CONNECTION. The lock is released
        // before setStatus, so the status can change in between.
        synchronized (this) {
            if (status == TagConnectionStatus.DISCONNECTED) {
                return;
            }
        }
        setStatus(TagConnectionStatus.POOR_CONNECTION);
    }

    /**
     * Called internally when tag is detected
     * @param address Mac address of tag device
     */
    public void onSensed(String address) {
        CLog.i("TagConnectionStatusObserver", "onSensed " + address);
        synchronized (this) {
            // A sighting only counts while DISCONNECTED. While connecting or connected, it changes
            // neither the address nor the status.
            if (status != TagConnectionStatus.DISCONNECTED) {
                return;
            }
        }
        if (!address.equals(tagAddressSubject.getValue())) {
            tagAddressSubject.onNext(address);
        }
        setStatus(TagConnectionStatus.POOR_CONNECTION);
    }

    /**
     * A simple subscriber to listen for connection status changes.
     */
    public void subscribe(Observer<TagConnectionStatus> cb) {
        statusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(cb);
    }

    /**
     * Subscribe to changes in tag mac address.
     * These changes are only sent if a different tag is sensed or is connecting.
     */
    public void subscribeToTagMacAddress(Observer<String> cb) {
        tagAddressSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(cb);
    }

    private synchronized void setStatus(TagConnectionStatus newStatus) {
        // Repeating a status publishes nothing new, but the watchdog is restarted on every call
        // whatever the status.
        if (newStatus != status) {  // debounce
            CLog.i("TagConnectionStatusObserver", "tag_connection_status state_changed " + status + " -> " + newStatus);
            status = newStatus;
            statusSubject.onNext(newStatus);
        }
        handler.removeCallbacks(watchdog);
        if (status != TagConnectionStatus.DISCONNECTED) {
            handler.postDelayed(watchdog, watchdogDelayMs);
        }
    }
}
