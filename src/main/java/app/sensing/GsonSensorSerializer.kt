/*
 * Turns a Tuple into JSON using the Gson passed as gsonNoNulls; only that instance is kept.
 */
package app.sensing

import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple

class GsonSensorSerializer(
    gsonWithNulls: Gson,
    gsonNoNulls: Gson
) : TupleSerializer {
    private val gson = gsonNoNulls

    override fun serialize(tuple: Tuple): String = gson.toJson(tuple)
}
