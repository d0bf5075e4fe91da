package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    /**
     * Stream of SourceUpdate values; when it emits is left to the implementer.
     */
    Flow<SourceUpdate> getFlow();
}
