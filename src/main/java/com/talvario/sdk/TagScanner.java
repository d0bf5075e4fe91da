/*
 * Finds tags by Bluetooth LE scanning on a duty cycle. A background thread repeatedly reports the
 * currently connected tag, scans for 14 seconds and pauses for 1 second until it is interrupted.
 * ScanResultHandler accepts an advertisement when it carries one of the configured UUIDs at offset
 * 9, a near-match of the generic UUID, or, if enabled, a service beacon prefix. Scan matches and
 * the connected tag pass through one shared set of seen addresses, so each address reaches
 * callback.handleTag on the main thread once until reset clears the set. startTagScan and
 * stopTagScan share scanLock so only one cycle thread runs.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;
import com.talvario.sdk.internal.types.TagScannerCallback;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tag bluetooth low energy beacon scanning and discovery
 */
public class TagScanner {
    private final Context context;

    private final TagStatusManager statusManager;
    private final TagScannerCallback callback;
    private final Handler mainHandler;
    private final List<byte[]> scanUuids;

    /**
     * Holds addresses in lower case and is shared with every ScanResultHandler, so a tag seen both
     * by scanning and as connected is reported only once.
     */
    private final Set<String> seenAddresses = new HashSet<>();

    private final Object scanLock = new Object();
    private Thread scanThread;

    private ScanResultHandler scanResultHandler;

    /**
     * Internal
     */
    @Deprecated
    public TagScanner(@NonNull Context context, List<byte[]> uuids, @NonNull TagScannerCallback callback) {
        // Delegates to the two-argument constructor, so the scan UUIDs are always the two built-in
        // constants whatever list is passed.
        this(context,callback);
        //do not use uuids
    }

    /**
     * Reports a matched tag to the callback once
     */
    private void reportTagOnce(String address) {
        // The check and the add happen under one lock, so each address is posted at most once
        // until reset. The set holds addresses lower-cased, as the scan path does, while the
        // address is posted as given. handleTag runs on the main thread.
        synchronized (seenAddresses) {
            if (seenAddresses.contains(address.toLowerCase(Locale.US)))
                return;  // already seen it
            seenAddresses.add(address.toLowerCase(Locale.US));
        }

        mainHandler.post(() -> handleTag(address));
    }

    /**
     * clear set of tags already seen
     */
    public void reset() {
        synchronized (seenAddresses) {
            seenAddresses.clear();
        }
    }

    /**
     * Starts a duty cycle thread that causes the Bluetooth LE scanning to be periodically enabled and disabled
     */
    public void startTagScan() {
        CLog.i("TagScanner", "startTagScan");

        synchronized (scanLock) {
            // A live thread means a cycle is already running; a thread that has finished is
            // replaced.
            if (scanThread != null && scanThread.isAlive()) {
                return;
            }

            Runnable runnable = new DutyCycleRunnable();
            scanThread = new Thread(runnable, "BluetoothDutyCycleThread");
            scanThread.start();
        }
    }

    public void stopTagScan() {
        CLog.i("TagScanner", "stopTagScan");

        synchronized (scanLock) {
            if (scanThread != null) {
                // The interrupt wakes the thread from either sleep, and join waits for it to exit,
                // so the thread cannot restart scanning after the stop below. The field is cleared
                // even if the wait is interrupted.
                scanThread.interrupt();
                try {
                    scanThread.join();
                } catch (InterruptedException e) {
                    CLog.v("TagScanner", "stopTagScan " + e.getMessage());
                }
                scanThread = null;
            }
        }

        // Needed because the thread can exit during its 14-second scan phase with scanning still
        // on. If it stopped in the off phase, the handler is already null and only a warning is
        // logged.
        startOrStopScan(false);
    }

    
    @SuppressWarnings("WeakerAccess")
    public TagScanner(@NonNull Context context, @NonNull TagScannerCallback callback) {
        this.context = context;
        this.callback = callback;
        DefaultCoreEnv env = new DefaultCoreEnv(context);
        statusManager = TagStatusManager.get(env);
        mainHandler = new Handler(Looper.getMainLooper());
        scanUuids = new ArrayList<>();
        scanUuids.add(TagConstants.DRIVEWELL_GENERIC_UUID);
        scanUuids.add(TagConstants.LINKME_UUID);
    }

    private void reportConnectedTag() {
        @Nullable
        String connectedTagMacAddress = statusManager.getConnectedTagMacAddress();
        if (connectedTagMacAddress != null) {
            CLog.i("TagScanner", "Connected to " + connectedTagMacAddress);
            // Goes through reportTagOnce, so the connected tag is reported in the first cycle
            // after a reset and then not again.
            reportTagOnce(connectedTagMacAddress);
        } else {
            CLog.d("TagScanner", "Not connected");
        }
    }

    /**
     * Handles receiving scan data from the bluetooth adapter
     */
    public static class ScanResultHandler implements CmtBluetoothAdapter.LeScanCallback {

        /**
         * list of UUIDs to match against
         */
        private final List<byte[]> uuids;
        /**
         * whether to include service beacon
         */
        private final boolean includeServiceBeacon;
        private final Set<String> seenAddresses;
        private final Handler mainHandler;
        private final TagScannerCallback callback;

        public ScanResultHandler(List<byte[]> uuids, boolean includeServiceBeacon, Set<String> seenAddresses, Handler mainHandler, TagScannerCallback callback) {
            this.uuids = uuids;
            this.includeServiceBeacon = includeServiceBeacon;
            this.seenAddresses = seenAddresses;
            this.mainHandler = mainHandler;
            this.callback = callback;
        }

        @MainThread
        private void forwardTag(String address) {
            callback.handleTag(address);
        }

        @Override
        public void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanRecord) {
            String address = device.getAddress().toLowerCase(Locale.US);

            String advert = StringUtils.getHex(scanRecord, ":");

            CLog.i("TagScanner", "checking " + advert);

            boolean isMatch = false;
            // The UUID occupies bytes 9 to 24, so at least 25 bytes are needed; a null or shorter
            // record can match only as a service beacon.
            boolean hasUuid = scanRecord != null && scanRecord.length >= 9 + 16;
            if (hasUuid) {
                // Null or short entries are skipped. isMatch ends true only after all 16 bytes of
                // one entry are equal.
                for (byte[] uuid : uuids) {
                    if (uuid == null || uuid.length < 16) {
                        continue;
                    }
                    isMatch = true;
                    for (int i = 0; i < 16; i++) {
                        if (scanRecord[9 + i] != uuid[i]) {
                            isMatch = false;
                            break;
                        }
                    }
                    if (isMatch) {
                        break;
                    }
                }
            }

            boolean isServiceBeacon = false;

            // test for generic

            if (!isMatch && hasUuid) {
                // Matches advertisements that differ from the generic UUID only in bytes 1 and 2.
                // Jumping i to 2 after index 0 means indices 0 and 3–15 are compared, fourteen
                // bytes in all.
                boolean done = true;
                for (int i = 0; i < 16; i++) {
                    if (scanRecord[9 + i] != TagConstants.DRIVEWELL_GENERIC_UUID[i]) {
                        done = false;
                        break;
                    }
                    // bytes 1 and 2 are not compared
                    if (i == 0) {
                        i = 2;
                    }
                }
                if (done) {
                    isMatch = true;
                }
            }

            if (!isMatch) {
                // The record's hex text must start with one of two fixed prefixes followed by the
                // device's own address in upper case.
                if (includeServiceBeacon) {
                    String SERVICE_ID1 = "02:01:06:03:02:0D:B1:0F:16:0D:B1:33:3E:15:DD:" + address.toUpperCase(Locale.US);
                    String SERVICE_ID2 = "02:01:06:03:02:0F:B1:0F:16:0F:B1:33:3E:15:DD:" + address.toUpperCase(Locale.US);

                    boolean is1 = advert.startsWith(SERVICE_ID1);
                    boolean is2 = advert.startsWith(SERVICE_ID2);
                    if (is1 || is2) {
                        isMatch = true;
                        isServiceBeacon = true;
                    }
                }
            }

            if (isMatch) {
                // Check and add share the lock with reportTagOnce and reset, so concurrent scan
                // callbacks post an address at most once.
                synchronized (seenAddresses) {
                    if (seenAddresses.contains(address))
                        return;  // already seen it
                    seenAddresses.add(address);
                }

                CLog.i("TagScanner", "MATCH! " + address + " isServiceBeacon=" + isServiceBeacon);
                mainHandler.post(() -> forwardTag(address));
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void startOrStopScan(boolean enable) {
        CLog.v("TagScanner", "startStopScan: start=" + enable);
        // With no manager, no adapter or a missing permission, the method returns without doing
        // anything. A start then registers nothing, and the later stop only logs a warning.
        CmtBluetoothManager cmtBluetoothManager =
                CmtBluetoothProvider.getCmtBluetoothManager(context, CmtBluetoothType.REAL);
        CmtBluetoothAdapter adapter = cmtBluetoothManager == null ? null : cmtBluetoothManager.getAdapter();

        if (adapter == null) {
            CLog.w("TagScanner", "startStopScan: null adapter");
            return;
        }

        if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
            CLog.w("TagScanner", "startStopScan: missing BLUETOOTH_CONNECT permission");
            return;
        }

        if (!CmtBluetoothProvider.hasBluetoothScanPermission(context)) {
            CLog.w("TagScanner", "startStopScan: missing BLUETOOTH_SCAN permission");
            return;
        }

        if (enable) {
            // A fresh handler on each start picks up the current service beacon setting; the same
            // instance must reach stopLeScan to unregister it.
            scanResultHandler = new ScanResultHandler(scanUuids,
                    TagUtils.isServiceBeaconEnabled(context),
                    seenAddresses,
                    mainHandler,
                    callback);

            adapter.startLeScan(scanResultHandler);
            CLog.v("TagScanner", "startStopScan: started");
        } else {
            if (scanResultHandler != null) {
                adapter.stopLeScan(scanResultHandler);
                scanResultHandler = null;
                CLog.v("TagScanner", "startStopScan: stopped");
            } else {
                CLog.w("TagScanner", "Cannot stop scanning when mScanResponseHandler is null");
            }
        }
    }

    private void handleTag(String address) {
        callback.handleTag(address);
    }

    /**
     * Duty cycle runnable
     */
    public class DutyCycleRunnable implements Runnable {
        private DutyCycleRunnable() {}

        @Override
        public void run() {
            CLog.i("TagScanner","BluetoothDutyCycleThread: starting");
            try {
                // The interrupt ends the loop either at this check, which clears the flag, or as
                // an InterruptedException thrown from either sleep.
                while(!Thread.interrupted()) {
                    CLog.v("TagScanner","BluetoothDutyCycleThread on");
                    reportConnectedTag();
                    startOrStopScan(true);
                     Thread.sleep(14000);
                    CLog.v("TagScanner","BluetoothDutyCycleThread off");
                    startOrStopScan(false);
                    Thread.sleep(1000);
                }
            }catch(InterruptedException e) {
                CLog.v("TagScanner","BluetoothDutyCycleThread " + e);
            }
            CLog.i("TagScanner","BluetoothDutyCycleThread: exiting");
        }
    }
}
