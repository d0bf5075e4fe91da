/*
 * Turns the recognition source's enabled-activity stream into this collector's data flow. Each
 * request builds a new wrapper over observeEnabled, asks for bicycle trips as the request says,
 * and tags the wrapper with this collector.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Repeats are dropped by equals, so two items with equal content count as repeats only if their
 * type defines value equality.
 */
class ActivityUpdatesProvider(private val recognitionClient: SampleFlowSource,
                              val activityTypeMapper: ActivityTypeMapper)
    : BaseCollector<UserActivityTransitionTupleConfiguration>() {

    /**
     * Transition batches the mapping collector drops emit nothing, and consecutive equal results
     * are emitted once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createDataFlow(request: UserActivityTransitionTupleConfiguration): Flow<BaseData> =
        (FlowCollectWrapper(recognitionClient.observeEnabled(request.recordBicycleTrips), this, 0) as Flow<BaseData>)
            .distinctUntilChanged { old, new -> old == new }
}
