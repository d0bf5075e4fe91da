package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.google.gson.Gson

/** Stores the activity predictions of a row as JSON text and reads them back. */
class TripConfigConverter {
    fun string2PredictionList(value: String): List<ActivityRecognitionData.Predictions> =
        Gson().fromJson(value, PredictionsTypeToken().type)

    fun predictionList2String(predictions: List<ActivityRecognitionData.Predictions>): String =
        Gson().toJson(predictions)
}
