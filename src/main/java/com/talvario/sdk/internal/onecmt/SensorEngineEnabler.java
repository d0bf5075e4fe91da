/*
 * Contract whose only method runs its work inside a given coroutine scope.
 */
package com.talvario.sdk.internal.onecmt;

import kotlinx.coroutines.CoroutineScope;

public interface SensorEngineEnabler {
  void runIn(CoroutineScope coroutineScope);
}
