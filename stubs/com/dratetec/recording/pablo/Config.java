// Stand-in for the configuration of the native crash and hard-brake model libpablo.so (com.dratetec.recording.pablo), which can't be had here.
package com.dratetec.recording.pablo;

import android.content.Context;

import java.io.File;

/**
 * Pablo's settings: the downsampling period of each sensor stream and the detection switches,
 * plus the working directory. No model files exist for the stand-in, so none is loaded and the
 * crash model is named "standin".
 */
public class Config {
    private double accelerometerDownsamplingPeriod;
    private double calibratedMagnetometerDownsamplingPeriod;
    private double gravityDownsamplingPeriod;
    private double gyroscopeDownsamplingPeriod;
    private double pressureDownsamplingPeriod;
    private double quaternionDownsamplingPeriod;
    private double rawMagnetometerDownsamplingPeriod;
    private double userAccelerationDownsamplingPeriod;
    private boolean detectCrash;
    private boolean detectCrashWithoutGps;
    private boolean performDownsampling;
    private boolean enableExperimentalAlgorithms;
    private boolean detectHardBrakes;
    private File workingDirectory;
    private String crashModelName = "";

    public void initWorkingDirectory(Context context) {
        workingDirectory = new File(context.getFilesDir(), "pablo");
        if (!workingDirectory.isDirectory() && !workingDirectory.mkdirs()) {
            throw new IllegalStateException("Cannot create " + workingDirectory);
        }
    }

    public void initModelsFromApplicationAssets(Context context) {
        crashModelName = "standin";
    }

    /** Removes what earlier runs left in the working directory. */
    public void cleanupWorkingDirectory() {
        File[] files = workingDirectory != null ? workingDirectory.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public String getCrashModelName() {
        return crashModelName;
    }

    public void delete() {
        workingDirectory = null;
    }

    public void setAccelerometerDownsamplingPeriod(double period) {
        accelerometerDownsamplingPeriod = period;
    }

    public void setCalibratedMagnetometerDownsamplingPeriod(double period) {
        calibratedMagnetometerDownsamplingPeriod = period;
    }

    public void setGravityDownsamplingPeriod(double period) {
        gravityDownsamplingPeriod = period;
    }

    public void setGyroscopeDownsamplingPeriod(double period) {
        gyroscopeDownsamplingPeriod = period;
    }

    public void setPressureDownsamplingPeriod(double period) {
        pressureDownsamplingPeriod = period;
    }

    public void setQuaternionDownsamplingPeriod(double period) {
        quaternionDownsamplingPeriod = period;
    }

    public void setRawMagnetometerDownsamplingPeriod(double period) {
        rawMagnetometerDownsamplingPeriod = period;
    }

    public void setUserAccelerationDownsamplingPeriod(double period) {
        userAccelerationDownsamplingPeriod = period;
    }

    public void setDetectCrash(boolean detect) {
        detectCrash = detect;
    }

    public void setDetectCrashWithoutGps(boolean detect) {
        detectCrashWithoutGps = detect;
    }

    public void setPerformDownsampling(boolean perform) {
        performDownsampling = perform;
    }

    public void setEnableExperimentalAlgorithms(boolean enable) {
        enableExperimentalAlgorithms = enable;
    }

    public void setDetectHardBrakes(boolean detect) {
        detectHardBrakes = detect;
    }

    boolean isDetectCrash() {
        return detectCrash;
    }

    boolean isDetectCrashWithoutGps() {
        return detectCrashWithoutGps;
    }

    boolean isDetectHardBrakes() {
        return detectHardBrakes;
    }
}
