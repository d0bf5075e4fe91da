package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRequest
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

abstract class BaseCollector<T : ActivityRequest> {
  /**
   * Null means no active request; each new value cancels the previous request's flow and starts
   * one for the new request.
   */
  val dataState = MutableStateFlow<T?>(null)

  /** Follows the data flow of the latest request; waits without emitting while there is none. */
  open fun getData(): Flow<BaseData> {
    return dataState.flatMapLatest { request ->
      if (request != null) {
        createDataFlow(request)
      } else {
        // This never returns, so a null request keeps getData open instead of completing it.
        awaitCancellation()
      }
    }
  }

  /** Create the data flow for this collector. */
  abstract fun createDataFlow(request: T): Flow<BaseData>
}
