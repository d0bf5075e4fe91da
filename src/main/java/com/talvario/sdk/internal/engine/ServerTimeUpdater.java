/*
 * Single-method contract for work launched within a caller-supplied coroutine scope.
 */
package com.talvario.sdk.internal.engine;

import kotlinx.coroutines.CoroutineScope;

public interface ServerTimeUpdater {
  void runIn(CoroutineScope coroutineScope);
}
