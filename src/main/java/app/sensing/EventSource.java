package app.sensing;

import api.UploadConfiguration;

/**
 * Pairs posting the upload configuration with an observable flow of it.
 */
public interface EventSource {
    void postEvent(UploadConfiguration event);

    kotlinx.coroutines.flow.StateFlow<UploadConfiguration> observeEvents();
}
