/*
 * Gathers device and SDK state from its injected sources into one AdditionalInfo record each time
 * getAdditionalInfo is called. Enum and boolean values are turned into small integers, and SDK
 * version keys are renamed, before everything goes to the AdditionalInfo constructor.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.LocationPrecision
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData
import api.SdkVersions

class AdditionalInfoBuilder(
    val sdkModeManager: ModeNameSource,
    val powerChecker: Counted,
    val autoRevokePermissionChecker: Prioritized,
    val standbyBucketProvider: IntSource,
    val locationAccuracyStateProvider: LocationPrecisionProvider,
    val sdkVersions: SdkVersions,
    val currentConfigProvider: ConfigurationSource
) : AdditionalInfoSource {
    /**
     * Queries the sources in a fixed order: power, auto-revoke, mode, standby bucket, location
     * precision, versions, then configuration. Nothing is cached, so each call reflects the
     * current state of every source.
     */
    override fun getAdditionalInfo(): DeviceContextData.AdditionalInfo {
        val powerState = powerChecker.count()
        val autoRevokeState = autoRevokePermissionChecker.priority()
        val sdkMode = sdkModeManager.label()
        val standbyBucket = standbyBucketProvider.value()
        // UNKNOWN and DENIED both map to -1, so the two cannot be told apart downstream.
        // APPROXIMATE is 0 and PRECISE is 1.
        val locationAccuracyState = when (locationAccuracyStateProvider.getLocationPrecision()) {
            LocationPrecision.UNKNOWN,
            LocationPrecision.DENIED -> -1
            LocationPrecision.APPROXIMATE -> 0
            LocationPrecision.PRECISE -> 1
        }
        // Only the five known component keys survive, each renamed with a version suffix. Any
        // other key maps to null and mapNotNull drops it. For example, {sdk=1.0, other=2} becomes
        // {mobile_api_sdk_version=1.0}. Each known key has its own new name, so no entries collide
        // in toMap.
        val versions = sdkVersions.getSdkVersions().mapNotNull {
            val name = when (it.key) {
                "sensor_engine" -> "sensor_engine_version"
                "filter_engine" -> "filter_engine_version"
                "crash_model" -> "crash_model_version"
                "pablo" -> "pablo_version"
                "sdk" -> "mobile_api_sdk_version"
                else -> null
            }
            name?.to(it.value)
        }.toMap()
        // The configuration is read twice, so the two flags may come from different reads if the
        // configuration changes in between.
        val isQueuedRequestRecursive = if (currentConfigProvider.configuration.dualMode) 1 else 0
        val isAggressive = if (currentConfigProvider.configuration.javaSideFeSensorCollection) 1 else 0
        return DeviceContextData.AdditionalInfo(
            powerState = powerState,
            autoRevokeState = autoRevokeState,
            sdkMode = sdkMode,
            standbyBucket = standbyBucket,
            locationAccuracyState = locationAccuracyState,
            versions = versions,
            isQueuedRequestRecursive = isQueuedRequestRecursive,
            isAggressive = isAggressive
        )
    }
}
