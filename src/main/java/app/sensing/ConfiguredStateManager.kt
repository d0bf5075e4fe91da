package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.UploadOutcome
import kotlinx.coroutines.flow.SharedFlow

/** The recording manager's view: the configured state now and as it changes. */
interface ConfiguredStateManager {
    val configuredState: ConfiguredState?

    val flow: SharedFlow<ConfiguredState>

    fun setListener(mode: UploadOutcome)
}
