/*
 * Defines how hard-brake alert settings are read and written: a preference stream, the user
 * toggle, server config and the last execution time. The companion builds one shared
 * implementation on first use.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.local

import android.content.Context
import com.talvario.drivewell.features.hardbrakingalert.data.model.HardBrakePreference
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface HardBrakeDataStoreManager {

    val preferences: Flow<HardBrakePreference>
    suspend fun updateHardBrakeUserPreference(enabled: Boolean)
    suspend fun getHBAUserPreference(): Boolean
    fun updateServerConfig(config: JSONObject)
    suspend fun updateHardBrakeLastExecutedTime(lastExecutedTime: Long)
    suspend fun getHBALastExecutedTime(): Long
    companion object {
        private var INSTANCE: HardBrakeDataStoreManager? = null
        @JvmStatic
        fun get(context: Context): HardBrakeDataStoreManager {
            // Locking the companion lets only the first caller build the instance. Later calls
            // reuse it and ignore their context.
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = HardBrakeDataStoreManagerImpl(context)
                }
                return INSTANCE!!
            }
        }
    }
}
