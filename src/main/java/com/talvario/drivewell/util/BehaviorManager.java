/*
 * Applies values from a subscribed AppConfig to local behavior: forcing Bluetooth on, and writing
 * a fixed set of app-default keys into preferences or device settings. The constructor builds the
 * Bluetooth watcher and the key-to-handler map first, then subscribes through restart. Each
 * AppConfig delivered to applyAppConfig sets the watcher's force flag, then runs the handler for
 * each default key the map knows. When the subscription completes, stop unregisters the Bluetooth
 * receiver and drops the configuration manager.
 */
package com.talvario.drivewell.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.types.configuration.AppConfig;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * This will encapsulate behavior based on Configuration settings.
 */
public class BehaviorManager {
    public static final String TAG = "BehaviorManager";

    Context mContext;
    Model mModel;
    ClientConfigurationManager mConfigurationManager;
    BluetoothWatcher mBluetoothWatcher;

    public BehaviorManager(Context context, Model model, ClientConfigurationManager configurationManager) {
        mContext = context;
        mModel = model;
        // init must run before restart, because a config delivered by the subscription uses both
        // mBluetoothWatcher and _settingProcessorMap.
        init();

        restart(configurationManager);
    }

    private void init() {
        mBluetoothWatcher = new BluetoothWatcher();
        mBluetoothWatcher.start();

        // Each handler reads its value as true only when it equals "true" ignoring case, so "TRUE"
        // gives true and "yes" gives false; a null value leaves the setting unchanged.
        _settingProcessorMap = new HashMap<String, Consumer<String>>() {{
            put("prefers_miles", value -> {
                if (value != null) {
                    AppPrefs.get().edit().putBoolean("show_miles_preference", "true".equalsIgnoreCase(value)).apply();
                }
            });
            put("notify_on_new_results", value -> {
                if (value != null) {
                    mModel.getDeviceSettingsManager().setNotifyOnNewResults("true".equalsIgnoreCase(value));
                }
            });
            put("notify_on_new_badges", value -> {
                if (value != null) {
                    mModel.getDeviceSettingsManager().setNotifyOnNewBadge("true".equalsIgnoreCase(value));
                }
            });
            put("notify_on_new_friend_requests", value -> {
                if (value != null) {
                    mModel.getDeviceSettingsManager().setNotifyOnNewFriendRequests("true".equalsIgnoreCase(value));
                }
            });
        }};
    }

    public Consumer<Throwable> getDefaultErrorHandler() {
        return t -> {
            CLog.e(TAG, t.toString(), t);
        };
    }

    /**
     * Replaces the held manager and subscribes applyAppConfig; errors are logged through the
     * default handler, and completion calls stop.
     */
    public void restart(ClientConfigurationManager configurationManager) {
        mConfigurationManager = configurationManager;
        mConfigurationManager.subscribe(AppConfig.class, this::applyAppConfig, getDefaultErrorHandler(), () -> stop());
    }

    public void stop() {
        mBluetoothWatcher.stop();
        mConfigurationManager = null;
    }

    HashMap<String, Consumer<String>> _settingProcessorMap;

    /**
     * Static entry point that lets other code run the private applyAppConfig on a given manager.
     */
    public static void applyConfig(BehaviorManager manager, AppConfig config) throws Exception {
        manager.applyAppConfig(config);
    }

    private void applyAppConfig(AppConfig config) throws Exception {
        // The force flag is set before the defaults are processed; when it is true, Bluetooth may
        // be enabled right away.
        mBluetoothWatcher.forceBluetoothOn(config.forcesBluetoothOn);

        // Only keys present in _settingProcessorMap are applied; any other key in appDefaults is
        // skipped.
        for (String key : config.getAppDefaults().keySet()) {
            Consumer<String> acceptor = _settingProcessorMap.get(key);
            if (acceptor != null) {
                acceptor.accept(config.getAppDefaults().get(key));
            }
        }
    }

    /**
     * Listens for Bluetooth adapter state broadcasts and turns Bluetooth back on when it goes off
     * while forcing is set.
     */
    public class BluetoothWatcher extends BroadcastReceiver {

        boolean _forceBluetoothOn = false;
        boolean _startedP = false;

        BluetoothAdapter _bAdapter;

        public BluetoothWatcher() {
            // The default adapter is null on a device without Bluetooth, in which case start
            // registers nothing and turnOnBluetooth does nothing.
            _bAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        public void forceBluetoothOn(boolean force) {
            // Locks the same monitor as start and stop, so setting the flag and enabling Bluetooth
            // happen together.
            synchronized (this) {
                _forceBluetoothOn = force;
                if (_forceBluetoothOn) {
                    turnOnBluetooth();
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            processNewState(intent);
        }

        public void processNewState(Intent intent) {
            if (intent != null && intent.hasExtra(BluetoothAdapter.EXTRA_STATE)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // Only STATE_OFF is acted on; other states, including the -1 default, are ignored.
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (_forceBluetoothOn) {
                            turnOnBluetooth();
                        }
                        break;
                    default:
                }
            }
        }

        public void start() {
            synchronized (this) {
                if (!_startedP && _bAdapter != null) {
                    // _startedP is set before registering, so a repeated start does nothing; if
                    // registration throws, it is reset so a later start can retry.
                    try {
                        _startedP = true;
                        IntentFilter btFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                        mContext.registerReceiver(this, btFilter);

                        if (_forceBluetoothOn) {
                            turnOnBluetooth();
                        }
                    } catch (Exception ex) {
                        _startedP = false;
                        CLog.e(TAG, ex.toString(), ex);
                    }
                }
            }
        }

        public void stop() {
            synchronized (this) {
                // Unregisters only when registered, since unregistering a receiver that was never
                // registered throws IllegalArgumentException.
                if (_startedP) {
                    mContext.unregisterReceiver(this);
                }
                _startedP = false;
            }
        }

        public void turnOnBluetooth() {
            if (_bAdapter != null && !_bAdapter.isEnabled()) {
                _bAdapter.enable();
                return;
            }
        }
    }
}
