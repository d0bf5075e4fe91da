/*
 * Keeps two exit-triggered geofences around the latest location fix while both the remote config
 * and the current recording mode call for them, and removes them when they do not. flush merges a
 * config flag and a recording flag into one boolean. Each change cancels the previous run and
 * starts runWithErrorHandling, which retries runPlanter under the backoff policy. runPlanter
 * either removes the geofences, or waits for location permission and then hands off to
 * RunPlanterCoroutine. plantingState is the shared status: the boot and broken-geofence callbacks
 * set it to Planting, plant and remove set Planted or NotPlanted, and restoreStatus reloads it
 * from a preference guarded by PREFS_LOCK.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.sensing.BuildMaster
import app.sensing.DispatcherProvider
import app.sensing.FlagHolder
import app.sensing.GeofenceRequestConfig
import app.sensing.LocationFix
import app.sensing.ParamFactory
import app.sensing.ConfiguredStateManager
import app.sensing.SensorLogger
import app.sensing.SensorSource
import app.sensing.StringListHandler
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupGeofenceReceiver
import api.SdkConfiguration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Plants (and maintains) a wakeup geofence around the phone location.
 * Boot completion and a broken geofence trigger a replant.
 */
internal class WakeupGeofencePlanterImpl(
    private val context: Context,
    private val geofenceClient: GeofencingClient,
    val locationManagerWrapper: SensorSource,
    val recordingManager: ConfiguredStateManager,
    private val permissionWatcher: StringListHandler,
    private val dispatcherProvider: DispatcherProvider,
    private val sharedPreferences: SharedPreferences,
    private val geofenceConfigurator: ParamFactory,
    private val sdkConfiguration: SdkConfiguration,
    private val retryConfiguration: ExponentialBackoffPolicy,
    private val buildMaster: BuildMaster
) : WakeupGeofencePlanner() {

    /**
     * Starts as null and stays null until restoreStatus, a callback, or a plant or remove call
     * writes a value. Because it is a StateFlow, setting the same value twice, for example
     * Planting on boot and then again on a broken geofence, emits nothing the second time.
     */
    @JvmField
    val plantingState = MutableStateFlow<PlantingState?>(null)
    /**
     * filterNotNull hides the initial null, so subscribers get their first item only after some
     * method has assigned a real state.
     */
    val statusFlow: Flow<PlantingState> = plantingState.asStateFlow().filterNotNull()

    /**
     * Built once on first use with request code 0 and the same receiver intent, so addGeofences
     * and removeGeofences both refer to the same PendingIntent; FLAG_UPDATE_CURRENT is OR-ed into
     * the flags from FlagHolder.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, WakeupGeofenceReceiver::class.java),
            FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Both geofences share the centre, the exit-only transition, the responsiveness and no expiry,
     * and differ only in radius and request id, so two rings of different size surround the same
     * point.
     */
    private suspend fun plantGeofences(location: LocationFix, config: GeofenceRequestConfig) {
        val insideGeofence =
            Geofence.Builder()
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .setCircularRegion(
                    location.latitude,
                    location.longitude,
                    config.radius
                )
                .setNotificationResponsiveness(config.responsiveness)
                .setRequestId(config.requestId)
                .build()
        val outsideGeofence =
            Geofence.Builder()
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .setCircularRegion(
                    location.latitude,
                    location.longitude,
                    config.backupRadius
                )
                .setNotificationResponsiveness(config.responsiveness)
                .setRequestId(config.backupRequestId)
                .build()

        // With INITIAL_TRIGGER_EXIT, a device that is already outside a region when it is added
        // gets an exit event straight away.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofences(listOf(insideGeofence, outsideGeofence))
            .build()

        // await suspends until the Play services task finishes and throws if it fails, so on
        // failure neither the preference nor plantingState is changed and the exception reaches
        // the caller.
        geofenceClient.addGeofences(request, pendingIntent).await()

        // PREFS_LOCK guards this key for every reader and writer. apply() writes to disk
        // asynchronously.
        synchronized(PREFS_LOCK) {
            sharedPreferences.edit().putBoolean("wakeup_geofence_planted", true).apply()
        }
        // State is published only after the add call has succeeded and the preference has been
        // queued.
        plantingState.value = PlantingState.Planted
        SensorLogger.info(javaClass.simpleName, "Geofence planted", mapOf(), null)
    }

    /**
     * Both branches log and rethrow, so the retryWhen in runWithErrorHandling sees every failure
     * and every cancellation.
     */
    suspend fun runPlanter(shouldPlant: Boolean) {
        try {
            if (!shouldPlant) {
                removeGeofence()
                return
            }
            waitForPermission()
            // coroutineScope returns only after every child started by RunPlanterCoroutine in this
            // scope has completed, and a failing child cancels the others.
            coroutineScope {
                RunPlanterCoroutine(this@WakeupGeofencePlanterImpl)(this)
            }
        } catch (e: CancellationException) {
            SensorLogger.info(
                javaClass.simpleName,
                "Cancelled running the geofence planter",
                mapOf(), null
            )
            throw e
        } catch (e: Throwable) {
            SensorLogger.error(
                javaClass.simpleName,
                "Failed running the geofence planter",
                mapOf(),
                e
            )
            throw e
        }
    }

    /**
     * The flow body runs runPlanter once; retryWhen runs it again each time the backoff policy
     * returns true for the cause and the attempt number, and collect() starts it. Errors that are
     * not retried, and cancellations, end here after logging, so nothing is thrown back into the
     * collectLatest in flush.
     */
    private suspend fun runWithErrorHandling(shouldPlant: Boolean) {
        try {
            flow<Unit> {
                runPlanter(shouldPlant)
            }.retryWhen { cause, attempt -> retryConfiguration(this, cause, attempt) }
                .collect()
        } catch (e: CancellationException) {
            SensorLogger.info(
                javaClass.simpleName,
                "Geofence planter retries cancelled",
                mapOf(), null
            )
        } catch (e: Throwable) {
            SensorLogger.warning(javaClass.simpleName, "Geofence planter gave up", mapOf(), e)
        }
    }

    suspend fun removeGeofence() {
        // The preference is cleared before the remove call, so a failed removal leaves it false
        // while plantingState keeps its old value.
        synchronized(PREFS_LOCK) {
            sharedPreferences.edit().putBoolean("wakeup_geofence_planted", false).apply()
        }
        geofenceClient.removeGeofences(pendingIntent).await()
        plantingState.value = PlantingState.NotPlanted
        SensorLogger.info(javaClass.simpleName, "Geofence removed", mapOf(), null)
    }

    /**
     * On Android Q and later, background location is requested together with fine location.
     * Control returns only when processKeys returns, and anything it throws is logged and
     * rethrown.
     */
    private suspend fun waitForPermission() {
        try {
            val permissions =
                if (buildMaster.isAtLeastQ) {
                    listOf(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                } else {
                    listOf(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            permissionWatcher.processKeys(permissions)
            SensorLogger.info(javaClass.simpleName, "got permission", mapOf(), null)
        } catch (e: CancellationException) {
            SensorLogger.info(
                javaClass.simpleName,
                "Geofence planter wait for permission cancelled",
                mapOf(), null
            )
            throw e
        } catch (e: Throwable) {
            SensorLogger.error(
                javaClass.simpleName,
                "Failed waiting for permission",
                mapOf(),
                e
            )
            throw e
        }
    }


    /**
     * Plants the geofences around the latest location fix, sized for the state the recording is in.
     * Waits for a first fix when none has come yet; does nothing before a state is configured.
     */
    suspend fun plant() {
        val location = triggerEvents.first()
        // Without a configured state the method returns before planting, and plantingState is left
        // unchanged.
        val configuredState = recordingManager.configuredState ?: return
        plantGeofences(location, geofenceConfigurator.create(configuredState))
    }

    fun restoreStatus() {
        // A key that is missing or false maps to Planting rather than NotPlanted.
        val reloadedStatus = synchronized(PREFS_LOCK) {
            if (sharedPreferences.getBoolean("wakeup_geofence_planted", false)) {
                PlantingState.Planted
            } else {
                PlantingState.Planting
            }
        }
        plantingState.value = reloadedStatus
        SensorLogger.info(javaClass.simpleName, "restored status=$reloadedStatus", mapOf(), null)
    }

    override fun onBootCompleted() {
        SensorLogger.info(
            javaClass.simpleName,
            "Boot completed",
            mapOf(), null
        )
        SensorLogger.info(
            javaClass.simpleName,
            "triggerReplant",
            mapOf(), null
        )
        // Planting is the replant signal here; this callback only changes the state and logs.
        plantingState.value = PlantingState.Planting
    }

    override fun onGeofenceBroken() {
        SensorLogger.info(
            javaClass.simpleName,
            "Geofence broken",
            mapOf(), null
        )
        SensorLogger.info(
            javaClass.simpleName,
            "triggerReplant",
            mapOf(), null
        )
        // Same replant signal as after boot: if the state is already Planting, the StateFlow emits
        // nothing new.
        plantingState.value = PlantingState.Planting
    }

    override fun getUpdates(): Flow<PlantingState> {
        return statusFlow
    }

    /**
     * Collects the flags and plants or removes the geofence.
     */
    override suspend fun flush() {
        // Runs all collection on the IO dispatcher, and keeps suspending for as long as the
        // combined flow keeps emitting.
        withContext(dispatcherProvider.ioDispatcher) {
            val geofenceFlag =
                sdkConfiguration.getConfigFlow()
                    .map { configMap ->
                        val foregroundService = (!(configMap["wakeup_always_foreground"]?.toString()?.toBooleanStrictOrNull() ?: true))
                        // Defaults to true when the key is missing or its value is not exactly
                        // "true" or "false". For example, {"wakeup_geofence": "true"} with no
                        // foreground key gives true && false, which is false.
                        val wakeupGeofence = (configMap["wakeup_geofence"]?.toString()?.toBooleanStrictOrNull() ?: true)
                        wakeupGeofence && foregroundService
                    }
            val recordFlag =
                recordingManager.flow
                    .map { recordingState -> recordingState.stateConfigParams.modeConfig.usesWakeup }
            // combine emits only after both flows have emitted, and then again on each new value
            // from either one. distinctUntilChanged drops repeats, so only a real flip from true
            // to false or back cancels the running planter and starts a new one.
            geofenceFlag
                .combine(recordFlag) { configEnabled, recordEnabled -> configEnabled && recordEnabled }
                .distinctUntilChanged()
                .collectLatest(this@WakeupGeofencePlanterImpl::runWithErrorHandling)
        }
    }

    /**
     * One lock object for the class, shared by every instance, so all reads and writes of the
     * preference key are serialised.
     */
    private companion object {
        /** Guards the wakeup_geofence_planted preference for every reader and writer. */
        val PREFS_LOCK = Any()
    }
}
