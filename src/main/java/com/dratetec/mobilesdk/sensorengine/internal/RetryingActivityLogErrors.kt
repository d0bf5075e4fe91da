/*
 * Logs how a retried activity's flow ended. Cancellation is logged as debug and any other failure
 * as an error with its cause; catchErrors attaches this as a flow's catch step.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import app.sensing.SensorLogger

internal class RetryingActivityLogErrors(
    private val activityName: String
) {
    /**
     * The cause is logged but not rethrown, so a flow wrapped by catchErrors completes normally
     * after the log entry.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        if (cause is CancellationException) {
            SensorLogger.debug(
                collector::class.java.simpleName,
                "Retry $activityName cancelled", emptyMap(), null
            )
        } else {
            SensorLogger.error(
                collector::class.java.simpleName,
                "Retry $activityName gave up", emptyMap(), cause
            )
        }
    }

    /** [flow] with this as its catch step, for Java callers, to whom Flow.catch is a keyword. */
    fun <T> catchErrors(flow: Flow<T>): Flow<T> = flow.catch { cause -> invoke(this, cause) }
}
