package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface RecordFlowSource {
    /**
     * Takes a long since value and yields SensorRecord values.
     */
    Flow<SensorRecord> observeRecords(long since);
}
