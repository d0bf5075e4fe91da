package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class ActivityUpdatesProvider(private val recognitionClient: ActivityRepository,
                              private val userActivityConverter: ActivityTypeMapper)
    : BaseCollector<UserActivityTransitionTupleConfiguration>() {

    /**
     * Activities the mapper returns null for are dropped, and consecutive equal results are
     * emitted once.
     */
    override fun createDataFlow(request: UserActivityTransitionTupleConfiguration) =
        recognitionClient.observeActivities(request.recordBicycleTrips).mapNotNull { userActivityConverter.convert(it) }
            .distinctUntilChanged { old, new -> old == new }
}
