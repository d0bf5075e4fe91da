/*
 * Logs each activity code it receives as unknown. The first time a code arrives it logs at debug
 * level, and after that at verbose level, with the class's simple name as tag and an empty map.
 */
package app.sensing;

import java.util.LinkedHashSet;
import java.util.Map;

public final class UnknownActivityLogger implements ActivityTypeListener {
    /**
     * Keeps every distinct code seen, in arrival order. Entries are never removed, so the set
     * grows by one for each new code.
     */
    public final LinkedHashSet<Integer> seenUnknownTypes = new LinkedHashSet<>();

    @Override // app.sensing.ActivityTypeListener
    public final void onActivityType(int detectedActivity) {
        // add returns true only for a new code, so the codes 7, 7, 9 log debug, verbose, debug.
        if (this.seenUnknownTypes.add(Integer.valueOf(detectedActivity))) {
            String format = "getDetectedActivityType: unknown activity type " + detectedActivity;
            Map map = kotlin.collections.MapsKt.emptyMap();
            LogTags.logger.debug(UnknownActivityLogger.class.getSimpleName(), format, map, null);
            return;
        }
        String format2 = "getDetectedActivityType: unknown activity type " + detectedActivity;
        Map map2 = kotlin.collections.MapsKt.emptyMap();
        LogTags.logger.verbose(UnknownActivityLogger.class.getSimpleName(), format2, map2, null);
    }
}
