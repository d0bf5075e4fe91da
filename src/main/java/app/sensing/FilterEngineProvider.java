/*
 * Hands out a new FilterEngine on each call, but first makes sure the native filter library has
 * been loaded. Loading happens once, in the static initializer of FilterEngineHolder, which the
 * JVM runs on the first access to that class. Every later call skips it. A load failure is caught
 * and logged rather than thrown, so getFilterEngine still returns an engine afterwards.
 */
package app.sensing;

import com.talvario.FilterEngine.FilterEngine;

import java.util.Map;

public final class FilterEngineProvider implements FilterEngineFactory {

    public static final class FilterEngineHolder {
        public static final FilterEngineLoader loader = new FilterEngineLoader();

        public static final class FilterEngineLoader {
        }

        static {
            try {
                System.loadLibrary("filterengine");
                Map map = kotlin.collections.MapsKt.emptyMap();
                SensorLogger.INSTANCE.info(FilterEngineLoader.class.getSimpleName(), "Filter Engine loaded", map, null);
            } catch (Throwable th) {
                // Catching Throwable also covers UnsatisfiedLinkError. The holder class therefore
                // finishes initializing, and it is never retried on later calls.
                Map map = kotlin.collections.MapsKt.emptyMap();
                SensorLogger.INSTANCE.error(loader.getClass().getSimpleName(), "Loading Filter Engine failed", map, th);
            }
        }
    }

    @Override
    public final FilterEngine getFilterEngine() {
        // Touching the holder makes sure the native library is loaded first
        Object loader = FilterEngineHolder.loader;

        return new FilterEngine();
    }
}
