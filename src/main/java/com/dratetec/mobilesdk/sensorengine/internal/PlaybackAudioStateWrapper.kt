/*
 * Satisfies InfractionFlowSource with a flow that never emits; collecting it suspends until
 * cancelled, whatever flagValue is.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.InfractionFlowSource
import app.sensing.OsAudioState
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PlaybackAudioStateWrapper : InfractionFlowSource {
  override fun observeInfractions(flagValue: Long): Flow<OsAudioState> = flow {
    awaitCancellation()
  }
}
