package com.talvario.FilterEngine;

/**
 * Receives the filter engine's log lines; level is an android.util.Log priority.
 */
public interface FilterEngineLogger {
    void logFilterEngine(int level, String message);
}
