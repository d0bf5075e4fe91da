/*
 * Copies thirteen values from a PabloConfig onto a Config, one setter each: eight downsampling
 * periods and five detection or processing flags.
 */
package app.sensing

import com.dratetec.recording.pablo.Config

/**
 * Mutates the receiver in place. No value is checked or converted here, so each reaches its Config
 * setter exactly as PabloConfig holds it, and calling this again overwrites all thirteen settings.
 */
internal fun Config.applyPabloConfig(pabloConfig: PabloConfig) {
    this.setAccelerometerDownsamplingPeriod(pabloConfig.accelerometerDownsamplingPeriod)
    this.setCalibratedMagnetometerDownsamplingPeriod(pabloConfig.calibratedMagnetometerDownsamplingPeriod)
    this.setGravityDownsamplingPeriod(pabloConfig.gravityDownsamplingPeriod)
    this.setGyroscopeDownsamplingPeriod(pabloConfig.gyroscopeDownsamplingPeriod)
    this.setPressureDownsamplingPeriod(pabloConfig.pressureDownsamplingPeriod)
    this.setQuaternionDownsamplingPeriod(pabloConfig.quaternionDownsamplingPeriod)
    this.setRawMagnetometerDownsamplingPeriod(pabloConfig.rawMagnetometerDownsamplingPeriod)
    this.setUserAccelerationDownsamplingPeriod(pabloConfig.userAccelerationDownsamplingPeriod)
    this.setDetectCrash(pabloConfig.detectCrash)
    this.setDetectCrashWithoutGps(pabloConfig.detectCrashWithoutGps)
    this.setPerformDownsampling(pabloConfig.performDownsampling)
    this.setEnableExperimentalAlgorithms(pabloConfig.enableExperimentalAlgorithms)
    this.setDetectHardBrakes(pabloConfig.detectHardBrakes)
}
