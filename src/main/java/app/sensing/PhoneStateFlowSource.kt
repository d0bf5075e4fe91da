/*
 * Folds count updates from phoneWrapper into a running value that starts at 0 and drops
 * consecutive repeats. For each new value it runs RepeatingPhoneFlow, wrapped with this collector
 * and index 0.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.InfractionValueFunction
import com.dratetec.mobilesdk.sensorengine.internal.MappedCollectorFlow
import com.dratetec.mobilesdk.sensorengine.internal.RepeatingPhoneFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transformLatest

class PhoneStateFlowSource(
    val phoneWrapper: CounterSource,
    val timeProvider: TimeProvider
) : BaseCollector<ActivityRequest>(){
    override fun createDataFlow(activityRequest: ActivityRequest): Flow<BaseData> {
        val request = activityRequest as PhoneConfiguration
        // runningFold emits the initial 0 before any update arrives.
        val countUpdates = phoneWrapper.observeCount().runningFold(0, InfractionValueFunction())
        val repeatingCountFlow = countUpdates.distinctUntilChanged()
        return MappedCollectorFlow(
            repeatingCountFlow.transformLatest {
                RepeatingPhoneFlow(request).repeatAsNeeded(this, it)
            },
            this,
            0
        )
    }
}
