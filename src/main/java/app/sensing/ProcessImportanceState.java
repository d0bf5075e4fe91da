/*
 * Maps the current process's importance, read through ActivityManager.getMyMemoryState, onto the
 * ProcessImportance enum. A new RunningAppProcessInfo is filled on every call, so each result
 * reflects the state at that moment.
 */
package app.sensing;

import android.app.ActivityManager;

public final class ProcessImportanceState implements SensorEngineState {
    @Override
    public final com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance getAppState() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        int rl = info.importance;
        com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance appState;

        // Traced through the branches: 100 gives FOREGROUND, 125 FOREGROUND_SERVICE, 130 and 230
        // PERCEPTIBLE, 150 and 325 TOP_SLEEPING, 200 VISIBLE, 300 SERVICE, 400 CACHED, and
        // anything else OTHER.
        if (rl != 100) {
            if (rl != 125) {
                // Values 130 and 230 skip the inner chain and fall through to the PERCEPTIBLE
                // assignment below.
                if (rl != 130) {
                    if (rl == 150) {
                        return com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.TOP_SLEEPING;
                    } else if (rl == 200) {
                        return com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.VISIBLE;
                    } else if (rl != 230) {
                        if (rl == 300) {
                            return com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.SERVICE;
                        } else if (rl != 325) {
                            if (rl != 400) {
                                // Unlisted values, for example 0 or 1000, map to OTHER.
                                return com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.OTHER;
                            }
                            return com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.CACHED;
                        } else {
                            return com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.TOP_SLEEPING; // IMPORTANCE_TOP_SLEEPING_PRE_28
                        }
                    }
                }
                appState = com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.PERCEPTIBLE;
            } else {
                appState = com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.FOREGROUND_SERVICE; // IMPORTANCE_FOREGROUND_SERVICE
            }
        } else {
            appState = com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance.FOREGROUND;
        }

        return appState;
    }
}
