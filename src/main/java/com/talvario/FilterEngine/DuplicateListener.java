package com.talvario.FilterEngine;

/**
 * Asked when the filter engine finds a second engine writing the same files.
 */
public interface DuplicateListener {
    /**
     * @return true to let this engine go on, false to stop it
     */
    boolean onDuplicateEngineDetected();
}
