package config

import app.sensing.StateConfigParams

/** High-rate (50 Hz) motion capture runs while enhanced trip recording sees a potential start. */
fun StateConfigParams.isHighRate(): Boolean =
    modeConfig.modeConfigParams.enhancedTripRecordingState.potentialStart
