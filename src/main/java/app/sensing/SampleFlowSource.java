package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface SampleFlowSource {
    /**
     * Both sample methods take a long since value; observeEnabled takes a boolean.
     */
    Flow<SampleBatch> observeRange(long since);

    Flow<EnabledState> observeEnabled(boolean enabled);

    Flow<SampleBatch> observeSamples(long since);
}
