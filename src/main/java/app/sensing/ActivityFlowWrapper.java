/*
 * Decorates another SampleFlowSource so that each of its three flows retries through the holder's
 * ExponentialBackoffPolicy and then has any remaining errors handled by RetryingActivityLogErrors
 * under an operation label. Every method follows the same chain: call the delegate, wrap the
 * result with retryWhen, then apply catchErrors. The policy is read from holder each time a flow
 * is built, not at construction.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy;
import com.dratetec.mobilesdk.sensorengine.internal.RetryingActivityLogErrors;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ActivityFlowWrapper implements SampleFlowSource {
    public final SampleFlowSource delegate;
    public final GyroscopeDatabase holder;

    public ActivityFlowWrapper(SampleFlowSource sampleFlowSource, GyroscopeDatabase gyroscopeDatabase) {
        this.delegate = sampleFlowSource;
        this.holder = gyroscopeDatabase;
    }

    @Override // app.sensing.SampleFlowSource
    public final Flow<ArrayListProvider> observeEnabled(boolean enabled) {
        SampleFlowSource sampleFlowSource = this.delegate;
        Flow<ArrayListProvider> flow = sampleFlowSource.observeEnabled(enabled);
        // The cast throws ClassCastException while the flow is being built if holder's
        // backoffPolicy is any other type.
        ExponentialBackoffPolicy exponentialBackoffPolicy = (ExponentialBackoffPolicy) this.holder.backoffPolicy;
        // retryWhen collects the delegate flow again from the start each time the policy returns
        // true for the cause and the zero-based attempt; once it returns false, the error moves on
        // to catchErrors.
        Flow retrying = FlowKt.retryWhen(flow, (collector, cause, attempt, continuation) -> exponentialBackoffPolicy.invoke(collector, cause, attempt, continuation));
        return (Flow<ArrayListProvider>) new RetryingActivityLogErrors("observeActivityTransitionUpdatesForTuple").catchErrors(retrying);
    }

    @Override // app.sensing.SampleFlowSource
    public final Flow<PeriodInfo> observeRange(long time) {
        SampleFlowSource sampleFlowSource = this.delegate;
        Flow<PeriodInfo> flow = sampleFlowSource.observeRange(time);
        ExponentialBackoffPolicy exponentialBackoffPolicy = (ExponentialBackoffPolicy) this.holder.backoffPolicy;
        Flow retrying = FlowKt.retryWhen(flow, (collector, cause, attempt, continuation) -> exponentialBackoffPolicy.invoke(collector, cause, attempt, continuation));
        return (Flow<PeriodInfo>) new RetryingActivityLogErrors("observeActivityUpdatesForTuple").catchErrors(retrying);
    }

    @Override // app.sensing.SampleFlowSource
    public final Flow<PeriodInfo> observeSamples(long time) {
        SampleFlowSource sampleFlowSource = this.delegate;
        Flow<PeriodInfo> flow = sampleFlowSource.observeSamples(time);
        ExponentialBackoffPolicy exponentialBackoffPolicy = (ExponentialBackoffPolicy) this.holder.backoffPolicy;
        Flow retrying = FlowKt.retryWhen(flow, (collector, cause, attempt, continuation) -> exponentialBackoffPolicy.invoke(collector, cause, attempt, continuation));
        return (Flow<PeriodInfo>) new RetryingActivityLogErrors("observeActivityUpdates").catchErrors(retrying);
    }
}
