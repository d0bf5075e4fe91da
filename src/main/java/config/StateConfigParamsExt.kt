package config

import app.sensing.StateConfigParams
import core.EnhancedTripRecordingState

/** High-rate (50 Hz) motion capture runs while enhanced trip recording is on. */
fun StateConfigParams.isHighRate(): Boolean =
    modeConfig.modeConfigParams.enhancedTripRecordingState == EnhancedTripRecordingState.ENABLED
