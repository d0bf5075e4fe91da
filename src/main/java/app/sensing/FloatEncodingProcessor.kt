/*
 * Pipeline step that calls encodeTo with the injected Scaler on FixedFloatEncodable data and then
 * returns that same instance. Other data passes through untouched, and the FloatEncodingConfig
 * state is not read.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.PipelineHandle
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.FixedFloatEncodable
import kotlinx.coroutines.CoroutineScope

class FloatEncodingProcessor(
  private val encoder: Scaler,
  coroutineScope: CoroutineScope
) : PipelineHandle<FloatEncodingConfig>(coroutineScope) {
  override suspend fun process(
    state: FloatEncodingConfig,
    data: BaseData
  ): BaseData {
    if (data is FixedFloatEncodable) {
      data.encodeTo(encoder)
    }
    return data
  }
}
