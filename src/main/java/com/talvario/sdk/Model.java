/*
 * Builds the shared SDK graph through Sdk.init and six managers around it. It also holds the small
 * shared pieces the managers use: the application context, a main-thread Handler, a TaskScheduler
 * and the replaceable ModelConfig. Configuration, Gson and the pass-through requester are read
 * from the graph on each call. The activity lifecycle drives the managers' bus listening: onStart
 * registers four of them and onStop unregisters the same four; the other callbacks only log.
 */
package com.talvario.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;

/**
 * The app's model of the SDK: builds the SDK and holds the managers the screens use. The app
 * makes one in its Application and forwards its activity lifecycle to it.
 */
public class Model implements AppModel {
    private static final String TAG = "Model";

    private final Context context;
    private final SdkComponentImpl sdk;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TaskScheduler taskScheduler = new TaskScheduler();
    /**
     * Not final: setModelConfig swaps the whole object, and until then both options are false.
     */
    private ModelConfig modelConfig = new ModelConfig();
    private final AccountManager accountManager;
    private final TripManager tripManager;
    private final VehicleTagsManager vehicleTagsManager;
    private final DeviceSettingsManager deviceSettingsManager;
    private final SupportManager supportManager;
    private final ServiceManager serviceManager;

    /**
     * Builds the SDK for this app (once per process) and the managers on it.
     */
    public Model(Context context, ServiceConfiguration serviceConfiguration) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Sdk.init returns the existing graph once one was built, so a second Model shares that
        // graph and its serviceConfiguration is ignored.
        this.sdk = Sdk.init(this.context, serviceConfiguration);
        // The managers are built after sdk is assigned, so their constructors can already use this
        // model's graph-backed getters.
        accountManager = new AccountManager(this);
        tripManager = new TripManager(this);
        vehicleTagsManager = new VehicleTagsManager(this);
        deviceSettingsManager = new DeviceSettingsManager(this);
        supportManager = new SupportManager(this);
        serviceManager = new ServiceManager(this);
    }

    public Context getContext() {
        return context;
    }

    public Configuration getConfiguration() {
        return sdk.getConfiguration();
    }

    public Gson getGson() {
        return sdk.getGson();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public TaskScheduler getTaskScheduler() {
        return taskScheduler;
    }

    public ModelConfig getModelConfig() {
        return modelConfig;
    }

    public void setModelConfig(ModelConfig modelConfig) {
        this.modelConfig = modelConfig;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public TripManager getTripManager() {
        return tripManager;
    }

    public VehicleTagsManager getVehicleTagsManager() {
        return vehicleTagsManager;
    }

    public DeviceSettingsManager getDeviceSettingsManager() {
        return deviceSettingsManager;
    }

    public SupportManager getSupportManager() {
        return supportManager;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public PassThruRequester getPassThruRequester() {
        return sdk.getPassThruRequester();
    }

    public boolean isAuthenticated() {
        return UserManager.get(context).isAuthenticated();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // With no active network the capabilities are null and the result is false; INTERNET only
        // says the network claims internet access, not that it was validated.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void onCreate(Bundle savedInstanceState) {
        CLog.v(TAG, "onCreate");
    }

    /** The app came to the front: the managers listen on the bus and refresh. */
    public void onStart() {
        CLog.v(TAG, "onStart");
        // deviceSettingsManager and supportManager are not registered here.
        accountManager.registerBus();
        tripManager.registerBus();
        vehicleTagsManager.registerBus();
        serviceManager.registerBus();
    }

    public void onResume() {
        CLog.v(TAG, "onResume");
    }

    public void onPause() {
        CLog.v(TAG, "onPause");
    }

    /** The app went to the back: the managers stop listening. */
    public void onStop() {
        CLog.v(TAG, "onStop");
        // Unregisters the same four managers in the reverse order of onStart.
        serviceManager.unregisterBus();
        vehicleTagsManager.unregisterBus();
        tripManager.unregisterBus();
        accountManager.unregisterBus();
    }

    public void onDestroy() {
        CLog.v(TAG, "onDestroy");
    }
}
