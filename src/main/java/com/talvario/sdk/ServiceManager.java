package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.BatteryState;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.StandbyEndDate;
import com.talvario.sdk.types.TagSummaries;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The recording service's settings and state as the screens show them: recording level, standby
 * (recording paused for a while), battery, the user's tags, and the device report for support.
 */
public class ServiceManager extends AbstractManager {
    private static final String TAG = "ServiceManager";
    private static final String KEY_RECORDING_LEVEL = "com.talvario.sdk.RECORDING_LEVEL";
    private static final String KEY_STANDBY_MINUTES = "com.talvario.sdk.STANDBY_DURATION_MINUTES";
    private static final String KEY_STANDBY_END = "com.talvario.sdk.STANDBY_END_MILLIS";

    public ServiceManager(Model model) {
        super(model);
        SdkComponentImpl sdk = Sdk.core();
        if (sdk.hasSensorEngine()) {
            new RecordingLevelFollower(this).runIn(sdk.getGlobalScope());
        }
    }

    /** HIGH while the sensor engine is in a drive; LOW until it reports one. */
    public RecordingLevel getRecordingLevel() {
        return RecordingLevel.valueOf(Sp.get().getString(KEY_RECORDING_LEVEL, RecordingLevel.LOW.name()));
    }

    public void setRecordingLevel(RecordingLevel level) {
        Sp.get().edit().putString(KEY_RECORDING_LEVEL, level.name()).apply();
        BusProvider.getInstance().post(level);
    }

    /** The standby the user chose, in minutes; 0 for none. */
    public int getStandbyDurationMinutes() {
        return isInStandby() ? Sp.get().getInt(KEY_STANDBY_MINUTES, 0) : 0;
    }

    /** Pauses recording for this many minutes from now; 0 ends standby. */
    public void setStandbyDurationMinutes(int minutes) {
        if (minutes <= 0) {
            Sp.get().edit().remove(KEY_STANDBY_MINUTES).remove(KEY_STANDBY_END).apply();
        } else {
            Sp.get().edit().putInt(KEY_STANDBY_MINUTES, minutes)
                    .putLong(KEY_STANDBY_END, System.currentTimeMillis() + minutes * 60_000L).apply();
        }
    }

    public boolean isInStandby() {
        return isInStandby(context);
    }

    /** When the standby the user chose ends, in epoch milliseconds; 0 for none. */
    static long standbyEndMillis(Context context) {
        return Sp.get(context).getLong(KEY_STANDBY_END, 0L);
    }

    static boolean isInStandby(Context context) {
        return standbyEndMillis(context) > System.currentTimeMillis();
    }

    /** Posts when standby ends, or a null date when the phone is not in standby. */
    public void loadStandbyEndTime() {
        BusProvider.getInstance().post(new StandbyEndDate(isInStandby() ? new Date(Sp.get().getLong(KEY_STANDBY_END, 0L)) : null));
    }

    /** Posts the battery's level and whether it charges. */
    public void loadBatteryState() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = -1;
        boolean charging = false;
        if (battery != null) {
            int raw = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            level = raw < 0 || scale <= 0 ? -1 : raw * 100 / scale;
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        BusProvider.getInstance().post(new BatteryState(level, charging));
    }

    /** Posts the summaries of the tags linked to the user's vehicles, with what the tags reported. */
    public void loadTagSummaries() {
        List<TagSummary> tags = new ArrayList<>();
        for (Vehicle vehicle : VehicleDb.get(context).getCachedVehicles()) {
            if (vehicle.tagMacAddress != null) {
                TagSummary known = TagStatusManager.get(context).getTagSummary(vehicle.tagMacAddress);
                TagSummary summary = known != null ? known : new TagSummary(vehicle.tagMacAddress);
                summary.tripCount = vehicle.tripCount;
                tags.add(summary);
            }
        }
        BusProvider.getInstance().post(new TagSummaries(tags));
    }

    /** Whether a tag is connected now. */
    public boolean isTagConnected() {
        return TagStatusManager.get(context).isConnected();
    }

    /** Sends a report of this phone and app to the server, for support. */
    public void uploadDeviceLogs() {
        final JsonObject report = new JsonObject();
        report.addProperty("type", "device_log");
        report.addProperty("manufacturer", Build.MANUFACTURER);
        report.addProperty("model", Build.MODEL);
        report.addProperty("os_version", Build.VERSION.RELEASE);
        report.addProperty("app_version", model.getConfiguration().getAppVersion());
        report.addProperty("sdk_version", model.getConfiguration().getSdkVersion());
        report.addProperty("recording_level", getRecordingLevel().name());
        report.addProperty("standby", isInStandby());
        final String path = "/mobile/v2/device/" + model.getConfiguration().getDeviceID() + "/reports/?version=1";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    model.getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.POST, path, null, null,
                            report.toString(), false);
                    CLog.i(TAG, "device report sent");
                } catch (RuntimeException e) {
                    CLog.w(TAG, "device report not sent", e);
                }
            }
        }, "uploadDeviceLogs").start();
    }
}
