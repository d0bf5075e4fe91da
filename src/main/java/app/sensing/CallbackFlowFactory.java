package app.sensing;

import kotlinx.coroutines.flow.CallbackFlowBuilder;

public interface CallbackFlowFactory {
    /**
     * Varargs: calling with no keys passes an empty array, not null.
     */
    CallbackFlowBuilder flowOf(String... keys);
}
