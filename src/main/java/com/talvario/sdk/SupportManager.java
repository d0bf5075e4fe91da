/*
 * Sends a user's map report to the server. mapFeedbackRequest wraps it in a MapFeedbackTask, which
 * POSTs to the map feedback endpoint, and hands that task to the model's TaskScheduler.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;

import com.google.gson.reflect.TypeToken;

/**
 * Reports from the user to support.
 */
public class SupportManager extends AbstractManager {
    public SupportManager(Model model) {
        super(model);
    }

    /** Sends the user's report of a wrong event or speed limit on a trip's map. */
    public void mapFeedbackRequest(MapFeedbackRequest request, QueuedNetworkCallback<MapFeedbackResponse> callback) {
        MapFeedbackTask task = new MapFeedbackTask(request, callback, model);
        // If a task with the same tag is still running, the scheduler calls callback.skipped() and
        // this report is dropped rather than queued.
        model.getTaskScheduler().runUniqueTask(task, callback);
    }

    public static class MapFeedbackTask extends AppServerAsyncTask<MapFeedbackRequest, MapFeedbackResponse> {
        public MapFeedbackTask(MapFeedbackRequest request, QueuedNetworkCallback<MapFeedbackResponse> callback, Model model) {
            // The two TypeTokens give the task the Java types to turn the request into JSON and
            // the answer back from it.
            super(HttpMethod.POST, "/mobile/v3/map_feedback", request,
                    new TypeToken<MapFeedbackRequest>() {}.getType(),
                    new TypeToken<MapFeedbackResponse>() {}.getType(),
                    callback, "MapFeedbackTask", model);
        }
    }
}
