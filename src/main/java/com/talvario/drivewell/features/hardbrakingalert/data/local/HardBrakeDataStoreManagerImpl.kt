/*
 * Persists hard-braking alert settings in a Preferences DataStore: a user flag, a server flag and
 * the time the alert last ran. Reads go through the preferences flow or the suspend getters. When
 * the user flag has never been stored, getServerConfig derives it from the locally cached
 * audio-alert config and writes that value back as both the user and server flag in the
 * background. updateServerConfig takes fetched config JSON and resets both flags to the server
 * default only when that default differs from the stored one or none is stored. Writes started
 * from getServerConfig and updateServerConfig run on separate IO coroutines that callers cannot
 * await.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.local

import android.content.Context
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.talvario.drivewell.R
import com.talvario.drivewell.features.hardbrakingalert.data.model.HardBrakePreference
import com.talvario.drivewell.util.ConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class HardBrakeDataStoreManagerImpl(val context: Context) : HardBrakeDataStoreManager {

    companion object {
        private const val SHARED_PREFS_KEY = "hard_brake_preference"
        internal val hbaUserEnabled = booleanPreferencesKey("hba_user_enabled")
        /**
         * Records the last server default seen, so updateServerConfig can tell when it changes.
         */
        internal val hbaServerEnabled = booleanPreferencesKey("hba_server_enabled")
        internal val hbaLastExecuted = longPreferencesKey("hba_last_executed_time")
    }

    private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(SHARED_PREFS_KEY)

    private val mResource: Resources by lazy { context.resources }
    /**
     * Each DataStore emission is converted to the model; while the user flag is absent, conversion
     * calls getServerConfig, whose background write leads to a later emission carrying the stored
     * values.
     */
    override val preferences = context.appDataStore.data.map {
        it.toModel()
    }

    /**
     * Null means no server default has been stored yet, which updateServerConfig treats as a
     * change.
     */
    internal suspend fun getHBAServerPreference(): Boolean? =
        context.appDataStore.data.first()[hbaServerEnabled]

    override suspend fun getHBAUserPreference(): Boolean =
        context.appDataStore.data.first()[hbaUserEnabled] ?: getServerConfig()

    /**
     * Returns 0L when no time has been stored.
     */
    override suspend fun getHBALastExecutedTime(): Long =
        context.appDataStore.data.first()[hbaLastExecuted] ?: 0L

    override suspend fun updateHardBrakeLastExecutedTime(lastExecutedTime: Long) {
        context.appDataStore.edit { preferences ->
            preferences[hbaLastExecuted] = lastExecutedTime
        }
    }

    /**
     * Returns defaultToOn of the first cached alert whose id matches the hard-braking id, or false
     * when the cached config is null or has no such entry.
     */
    private fun getServerConfig(): Boolean {
        val audioAlerts = ConfigUtils.isAudioAlertsEnabled(context)
        audioAlerts?.let {
            for (item in it) {
                // only process harsh brake information
                val alertId: String = item.alertId
                if (alertId == mResource.getString(R.string.audio_alert_hard_braking_id)) {
                    val isMasterOn: Boolean = item.defaultToOn

                    // Storing the value means later reads find a user flag and no longer fall back
                    // to this lookup.
                    CoroutineScope(Dispatchers.IO).launch {
                        updateHardBrakeUserPreference(isMasterOn)
                        updateHardBrakeServerPreference(isMasterOn)
                    }
                    return isMasterOn
                }
            }
        }
        return false
    }

    private fun Preferences.toModel() = HardBrakePreference(
        this[hbaUserEnabled] ?: getServerConfig(),
        this[hbaServerEnabled],
    )

    override suspend fun updateHardBrakeUserPreference(enabled: Boolean) {
        context.appDataStore.edit { preferences ->
            preferences[hbaUserEnabled] = enabled
        }
    }

    private suspend fun updateHardBrakeServerPreference(enabled: Boolean) {
        context.appDataStore.edit { preferences ->
            preferences[hbaServerEnabled] = enabled
        }
    }

    override fun updateServerConfig(jsonObject: JSONObject) {
        val audioAlertKey: String = mResource.getString(R.string.mobile_config_audio_alert)
        val hardBrakingKey: String = mResource.getString(R.string.audio_alert_hard_braking_id)
        if (!jsonObject.has(audioAlertKey)) return

        CoroutineScope(Dispatchers.IO).launch {
            val objectList: JSONArray = JSONArray(jsonObject.getString(audioAlertKey))
            // An empty array leaves the stored flags untouched.
            if (objectList.length() <= 0) return@launch

            // The first entry for the hard-braking alert is used; if there is none, nothing
            // is stored.
            val configObject: JSONObject = (0 until objectList.length())
                .map { objectList.getJSONObject(it) }
                .firstOrNull { it.optString("alert_id") == hardBrakingKey } ?: return@launch

            val serverPreference: Boolean = configObject.getBoolean("default_to_on")
            val storedServerPreference = getHBAServerPreference()
            // Resetting the user flag only when the server default changes keeps the user's own
            // choice until then: with stored true and incoming true nothing is written, while
            // incoming false sets both flags to false.
            if (storedServerPreference == null || serverPreference != storedServerPreference) {
                updateHardBrakeServerPreference(serverPreference)
                updateHardBrakeUserPreference(serverPreference)
            }
        }
    }
}
