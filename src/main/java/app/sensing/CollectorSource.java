/*
 * Supplies a list of Room migration objects through one getter.
 */
package app.sensing;

import java.util.List;

public interface CollectorSource {
    List<androidx.room.migration.Migration> getCollectors();
}
