/*
 * Routes recorded data into the filter engine as JSON. record dispatches by type, writeTuple gates
 * each tuple on the configuration's logging flags, and push serializes it with Gson and hands it
 * to the engine either as a single value or as a list entry. Locations skip the tuple path and are
 * pushed with their GPS flag, while start/stop tuples first trigger config and WiFi logging. The
 * writer keeps the last battery tuple so it can drop consecutive duplicates, and a synchronized
 * companion holds one shared instance built from the first environment supplied.
 */
package com.talvario.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.cms.types.UserActivity
import com.talvario.sdk.cms.types.UserActivityTransition
import com.talvario.sdk.internal.engine.FilterEngineInterface
import com.talvario.sdk.internal.types.FilterEngineException
import com.talvario.sdk.internal.types.WiFiScanList
import com.talvario.sdk.tuple.AudioTuple
import com.talvario.sdk.tuple.BatteryTuple
import com.talvario.sdk.tuple.DockedStateTuple
import com.talvario.sdk.tuple.Location
import com.talvario.sdk.tuple.NetworkActivityTuple
import com.talvario.sdk.tuple.RawModeTuple
import com.talvario.sdk.tuple.StartStopTuple
import com.talvario.sdk.tuple.TelephoneTuple
import com.talvario.sdk.tuple.UserActivityTransitionTuple
import com.talvario.sdk.tuple.UserActivityTuple
import com.talvario.sdk.tuple.WiFiInfoTuple
import com.talvario.sdk.tuple.WritableTuple
import com.talvario.sdk.types.CmtRuntimeException
import com.talvario.sdk.types.RecordingLevel
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.PermissionUtils
import com.talvario.sdk.util.Sp

import com.google.gson.reflect.TypeToken

class TupleWriter(
    private val configuration: InternalConfiguration,
    private val filterEngine: FilterEngineInterface,
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val persistedSharedPreferences: SharedPreferences,
    private val cmsProvider: CmsProvider
) {

    /**
     * Takes every dependency from CoreEnv, using the application context rather than env.context
     * itself.
     */
    constructor(env: CoreEnv) : this(
        env.internalConfiguration,
        env.filterEngine,
        env.context.applicationContext,
        env.sp,
        env.persistedSp,
        CmsProvider(env.context)
    )

    private val isPhoneTelematicsLoggingEnabled: Boolean
        get() = configuration.isPhoneTelematicsLoggingEnabled
    /**
     * WiFi logging also requires phone telematics logging, so turning off either flag stops WiFi
     * tuples.
     */
    private val isWiFiLoggingEnabled: Boolean
        get() = isPhoneTelematicsLoggingEnabled && configuration.isWiFiLoggingEnabled

    /**
     * This is updated even while telematics logging is off. A tuple seen then is still skipped as
     * a duplicate after logging is turned back on, until clear resets it.
     */
    internal var lastBatteryTuple: BatteryTuple? = null

    fun clear() {
        lastBatteryTuple = null
    }

    fun logConfigBlock() {
        record(
            ConfigTuple(
                context,
                sharedPreferences,
                persistedSharedPreferences,
                cmsProvider
            )
        )
    }

    /**
     * Serialization or engine failures are logged and rethrown as FilterEngineException, so they
     * reach the callers of record.
     */
    internal fun push(tuple: WritableTuple) {
        try {
            val json: String
            // User activity tuples are serialized as their inner activity or transition object
            // rather than as the wrapper. The runtime class is used as the type so that subclass
            // fields are included.
            if (tuple is UserActivityTuple) {
                val userActivity = tuple.userActivity
                json = GsonHelper.getGson().toJson(
                    userActivity,
                    TypeToken.get(userActivity.javaClass).type
                )
            } else if (tuple is UserActivityTransitionTuple) {
                val userActivityTransition = tuple.userActivityTransition
                json = GsonHelper.getGson().toJson(
                    userActivityTransition,
                    TypeToken.get(userActivityTransition.javaClass).type
                )
            } else if (tuple.isSerializingNulls) {
                json = GsonHelper.getBuilder()
                    .serializeNulls()
                    .create()
                    .toJson(
                        tuple,
                        TypeToken.get(tuple.javaClass).type
                    )
            } else {
                json = GsonHelper.getGson().toJson(
                    tuple,
                    TypeToken.get(tuple.javaClass).type
                )
            }

            // isSingle chooses between pushing one value under the tuple's name and adding a list
            // entry under that name.
            if (tuple.isSingle) {
                val tupleName = tuple.name
                filterEngine.pushJSON(tupleName, json)
            } else {
                val tupleName = tuple.name
                filterEngine.pushJSONListEntry(tupleName, json)
            }
        } catch (e: Exception) {
            CLog.e(TAG, "exception thrown when trying to push tuple with name: " + tuple.name + " exception: " + e.message)
            throw FilterEngineException(e)
        }
    }

    @JvmOverloads
    fun record(data: Any?, bypassChecks: Boolean = false) {
        if (data == null) {
            return
        }
        // StartStopTuple is also a WritableTuple, so its branch must stay ahead of the generic one
        // or the config and WiFi side effects are lost. bypassChecks has no effect on the Location
        // and StartStopTuple paths.
        if (data is Location) {
            recordLocation(data)
        } else if (data is StartStopTuple) {
            recordStartStop(data)
        } else if (data is UserActivity) {
            val userActivityTuple = UserActivityTuple(data)
            writeTuple(userActivityTuple, bypassChecks)
        } else if (data is UserActivityTransition) {
            val transitionTuple = UserActivityTransitionTuple(data)
            writeTuple(transitionTuple, bypassChecks)
        } else if (data is WritableTuple) {
            writeTuple(data, bypassChecks)
        } else {
            throw CmtRuntimeException("Unsupported tuple")
        }
    }

    private fun writeTuple(tuple: WritableTuple, bypassChecks: Boolean) {
        // bypassChecks skips both the flag gate and the battery duplicate check, and leaves
        // lastBatteryTuple untouched.
        if (bypassChecks || shouldWriteTuple(tuple)) {
            CLog.v(TAG, "writing " + tuple.name + " tuple " + tuple)
            push(tuple)
        }
    }

    private fun shouldWriteTuple(tuple: WritableTuple): Boolean {
        if (tuple is BatteryTuple) {
            // Equality here is whatever BatteryTuple's equals defines.
            if (lastBatteryTuple == tuple) {
                CLog.d(TAG, "skipping duplicate battery tuple " + tuple)
                return false
            }
            lastBatteryTuple = tuple
            return isPhoneTelematicsLoggingEnabled

        } else if (tuple is AudioTuple ||
            tuple is DockedStateTuple ||
            tuple is NetworkActivityTuple ||
            tuple is RawModeTuple ||
            tuple is TelephoneTuple ||
            tuple is UserActivityTuple ||
            tuple is UserActivityTransitionTuple
        ) {
            return isPhoneTelematicsLoggingEnabled

        } else if (tuple is WiFiInfoTuple || tuple is WiFiScanList) {
            return isWiFiLoggingEnabled
        }

        // Tuple types not named above, StartStopTuple among them, are always written.
        return true
    }

    /**
     * The default ConnectionManager is built from the application context, and callers may pass a
     * different one.
     */
    @JvmOverloads
    fun logWiFi(
        reason: String,
        connectionManager: ConnectionManager = ConnectionManager.get(context.applicationContext)
    ) {
        val isWiFiConnected = connectionManager.isWiFiConnected
        val wifiManager = connectionManager.wifiManager
        // The scan list needs the WiFi-state permission, minimal GPS permission and location
        // services all on. The WiFiInfoTuple below is recorded either way.
        if (PermissionUtils.hasAccessWiFiStatePermission(context) && PermissionUtils.hasMinimalGpsPermission(
                context
            ) && PermissionUtils.isLocationEnabled(context)
        ) {
            // Sets the maximum number of access points per scan list, read from the
            // wifi_max_logger_ap_num preference, with 5 given as both the numeric and the string
            // default.
            val num = Sp.getPreferenceAsPositiveInteger(
                Sp.get(),
                5,
                "wifi_max_logger_ap_num",
                "5"
            )

            if (num > 0) {
                try {
                    val scanResults = wifiManager.scanResults
                    val wiFiInfo = wifiManager.connectionInfo
                    val v = WiFiScanList(
                        scanResults,
                        wiFiInfo,
                        num,
                        isWiFiLoggingEnabled
                    )

                    record(v)
                } catch (e: SecurityException) {
                    CLog.e(TAG, "SecurityException " + e.message)
                }
            }
        }

        val wiflTuple = WiFiInfoTuple(
            reason,
            isWiFiConnected,
            wifiManager.isWifiEnabled
        )

        record(wiflTuple)
    }

    /**
     * Does nothing while telematics logging is off. Errors are logged and swallowed here, unlike
     * push, which rethrows them.
     */
    private fun recordLocation(location: Location) {
        if (isPhoneTelematicsLoggingEnabled) {
            try {
                val locationJson = GsonHelper.getGson().toJson(location)
                filterEngine.pushLocationAsJSON(locationJson, location.isGPS)
            } catch (e: Exception) {
                CLog.e(TAG, "Error recording location=$location", e)
            }
        }
    }

    /**
     * Level HIGH counts as a start: the config block and a "start" WiFi record come before the
     * tuple. Any other level logs "stop".
     */
    private fun recordStartStop(tuple: StartStopTuple) {
        if (isPhoneTelematicsLoggingEnabled) {
            if (tuple.level == RecordingLevel.HIGH) {
                logConfigBlock()
                logWiFi("start")
            } else {
                logWiFi("stop")
            }
        }

        writeTuple(tuple, false)
    }

    companion object {
        private const val TAG: String = "TupleWriter"

        /**
         * The instance keeps the context it was built with, which the constructor from CoreEnv
         * takes from the application context.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: TupleWriter? = null

        /**
         * Only the first environment builds the instance, and later environment arguments are
         * ignored.
         */
        @JvmStatic
        @Synchronized
        fun get(env: CoreEnv): TupleWriter {
            if (instance == null) {
                instance = TupleWriter(env)
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        operator fun get(context: Context): TupleWriter {
            return instance ?: get(DefaultCoreEnv(context))
        }
    }
}
