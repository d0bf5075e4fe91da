package app.sensing

import android.content.Context
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.BroadcastFlowProducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Flows of the broadcasts the context receives for the given actions. */
class BroadcastContext(val context: Context) : CallbackFlowFactory {
    override fun flowOf(vararg keys: String): Flow<Intent> = callbackFlow {
        BroadcastFlowProducer(this@BroadcastContext, keys).produce(this)
    }
}
