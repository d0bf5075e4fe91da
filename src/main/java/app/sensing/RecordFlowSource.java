package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface RecordFlowSource {
    /**
     * Takes a long since value and yields ScreenState values.
     */
    Flow<ScreenState> observeRecords(long since);
}
