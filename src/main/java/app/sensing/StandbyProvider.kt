package app.sensing

import android.content.Context
import com.talvario.sdk.StandbyModeManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Whether the user has paused recording for a while (standby, as the SDK's ServiceManager keeps it);
 * read again every [CHECK_INTERVAL_MS], so the engine leaves standby when its end time passes.
 */
class StandbyProvider(private val context: Context) : BooleanFlowSource {
    override fun enabledFlow(): Flow<Boolean> = flow {
        while (true) {
            emit(StandbyModeManager.get(context).isInStandby)
            delay(CHECK_INTERVAL_MS)
        }
    }.distinctUntilChanged()

    private companion object {
        const val CHECK_INTERVAL_MS = 60_000L
    }
}
