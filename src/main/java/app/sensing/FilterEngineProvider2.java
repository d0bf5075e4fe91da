package app.sensing;

import com.talvario.FilterEngine.FilterEngine;

public interface FilterEngineProvider2 {
    /**
     * Exposes a FilterEngine; whether it is shared or new is left to the implementer.
     */
    FilterEngine getFilterEngine();
}
