/*
 * Gson TypeToken that captures List<? extends Predictions>, so the generic element type is
 * available at runtime despite erasure.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

public final class PredictionsTypeToken extends com.google.gson.reflect.TypeToken<List<? extends ActivityRecognitionData.Predictions>> {
}
