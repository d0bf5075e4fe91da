package api

import kotlinx.coroutines.flow.Flow

/** The server-side configuration of the engine (filter engine and sensor flow settings) as it changes. */
interface SdkConfiguration {
    fun getConfigFlow(): Flow<Map<String, Any?>>

    fun publishChanges()
}
