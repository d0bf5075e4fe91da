package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    /**
     * Stream of PabloRequest values; when it emits is left to the implementer.
     */
    Flow<PabloRequest> getFlow();
}
