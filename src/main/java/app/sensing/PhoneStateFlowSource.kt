package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import app.coroutines.CoroutineUtils
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.InfractionValueFunction
import com.dratetec.mobilesdk.sensorengine.internal.MappedCollectorFlow
import com.dratetec.mobilesdk.sensorengine.internal.RepeatingPhoneFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.runningFold

class PhoneStateFlowSource(
    val phoneWrapper: CounterSource,
    val timeProvider: TimeProvider2
) : BaseCollector<ActivityRequest>(){
    override fun createDataFlow(activityRequest: ActivityRequest): Flow<BaseData> {
        // Any other request type throws ClassCastException.
        val request = activityRequest as PhoneStateConfiguration
        // runningFold emits the seed 0 first, so a value flows before the wrapper reports any
        // count.
        val countUpdates = phoneWrapper.observeCount().runningFold(0, InfractionValueFunction(null))
        val repeatingCountFlow = kotlinx.coroutines.flow.k_2(countUpdates)
        return MappedCollectorFlow(
            CoroutineUtils.transformLatest(
                repeatingCountFlow,
                RepeatingPhoneFlow(request, null)
            ),
            this,
            0
        )
    }
}
