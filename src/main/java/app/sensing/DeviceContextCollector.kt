/*
 * Assembles one DeviceContextData snapshot per call from the injected providers and tags it with
 * the heartbeat reason's enum name. Boolean states are encoded as 1 or 0, with -1 where a check
 * does not apply on the running OS level. The remaining positions are filled with fixed values.
 * Every provider is read on each call, so the snapshot reflects the moment readContext runs.
 */
package app.sensing

import android.Manifest
import android.location.LocationManager
import android.os.Build
import com.dratetec.mobilesdk.sensorengine.internal.AppEventType
import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData

class DeviceContextCollector(
    private val timeProvider: TimeProvider,
    private val permissionChecker: PermissionChecker,
    private val locationManager: LocationManager,
    private val gpsStateProvider: GpsStateSource,
    private val buildMaster: BuildMaster,
    private val notificationChecker: NotificationSetting,
    private val onPhoneFeaturesProvider: PhoneFeaturesProvider,
    private val additionalInfoProvider: AdditionalInfoSource,
    private val versionInfo: AppInfo,
    private val batteryInfo: StatusSource,
    private val wifiInfo: WifiAvailability
) : DeviceContextProvider {
    override fun readContext(heartbeatReason: AppEventType): DeviceContextData {
        // The value is 1 only when the wifi source reports available and the network location
        // provider is enabled; if either is missing it is 0.
        val isWifiAvailableAndEnabled =
            if (wifiInfo.isAvailable && locationManager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )
            ) 1 else 0
        val areNotificationsEnabled = if (notificationChecker.isEnabled) 1 else 0
        val elapsedRealtime = timeProvider.elapsedTime
        val versionCode = versionInfo.appVersion
        val batteryLevel = batteryInfo.signalStrength
        val isCharging = if (batteryInfo.isEnabled) 1 else 0
        // From Android 10 (Q) the platform ACTIVITY_RECOGNITION permission is checked; older
        // releases check the Play services activity recognition permission string instead.
        val checkedPermission =
            if (permissionChecker.test(if (buildMaster.isAtLeastQ) Manifest.permission.ACTIVITY_RECOGNITION else "com.google.android.gms.permission.ACTIVITY_RECOGNITION")) 1 else 0
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older releases
        // report -1 instead of 0 or 1.
        val bluetoothPermission =
            if (buildMaster.isAtLeastS) (if (permissionChecker.test(Manifest.permission.BLUETOOTH_CONNECT)) 1 else 0) else -1
        // The when is exhaustive over GpsState, so adding a state forces a new mapping here; for
        // example, HIGH_ACCURACY becomes 1.
        val gpsState = when (gpsStateProvider.gpsState) {
            GpsState.PREF_ON -> 2
            GpsState.PREF_OFF -> 3
            GpsState.HIGH_ACCURACY -> 1
            GpsState.UNKNOWN -> 0
        }
        val phoneStatePermission =
            if (permissionChecker.test(Manifest.permission.READ_PHONE_STATE)) 1 else 0
        val smsPermission =
            if (permissionChecker.test(Manifest.permission.READ_SMS)) 1 else 0
        val reason = heartbeatReason.name
        // Uptime is derived from the same elapsedRealtime sample that goes into the snapshot,
        // which keeps the two fields consistent.
        val uptime = timeProvider.getUptime(elapsedRealtime)
        val additionalInfo = additionalInfoProvider.additionalInfo
        val osVersion = buildMaster.release

        return DeviceContextData(
            versionCode,
            -1,
            batteryLevel,
            reason,
            isCharging,
            -1,
            0,
            checkedPermission,
            bluetoothPermission,
            gpsState,
            areNotificationsEnabled,
            phoneStatePermission,
            smsPermission,
            isWifiAvailableAndEnabled,
            -1,
            "4.1.1",
            elapsedRealtime,
            uptime,
            "UNKNOWN",
            "4.1.1",
            onPhoneFeaturesProvider.getPhoneFeatures(),
            null,
            null,
            null,
            osVersion,
            Build.MODEL,
            "ANDROID",
            additionalInfo,
            0L
        )
    }
}
