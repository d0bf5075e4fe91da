package app.sensing;

/**
 * Pairs posting single sensor events with an observable flow of events.
 */
public interface EventSource {
    void postEvent(events.SensorEvent event);

    kotlinx.coroutines.flow.SharedFlow observeEvents();
}
