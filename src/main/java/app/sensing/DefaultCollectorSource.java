/*
 * Implements CollectorSource by returning a fixed list of four Room migration instances, in the
 * order listed.
 */
package app.sensing;

import java.util.List;

public final class DefaultCollectorSource implements CollectorSource {
    @Override
    public final List<androidx.room.migration.Migration> getCollectors() {
        // A new list and new migration objects are built on every call.
        return kotlin.collections.CollectionsKt.listOf(new androidx.room.migration.Migration[] {
                new Migration8To9(),
                new Migration9To10(),
                new Migration10To11(),
                new Migration11To12()
        });
    }
}
