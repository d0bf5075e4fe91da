/*
 * Hands out a FilterEngine through one no-argument getFilterEngine call.
 */
package app.sensing;

import com.talvario.FilterEngine.FilterEngine;

public interface FilterEngineFactory {
    FilterEngine getFilterEngine();
}
