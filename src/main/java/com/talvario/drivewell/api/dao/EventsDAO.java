/*
 * Room generates the implementation. Inserting an event whose key is already stored replaces that
 * row, and deletes select by drive id, either for one drive or for a set of drives.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvario.drivewell.api.pojo.EventV1;

import java.util.List;
import java.util.Set;

/**
 * Access to stored events, keyed by drive id and event index.
 */
@Dao
public interface EventsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSingleEvent(EventV1 event);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addEventList(List<EventV1> events);

    @Query("DELETE FROM events_table WHERE id = :driveId")
    void deleteEventsFor(String driveId);

    /**
     * Room binds one parameter for each element of the set.
     */
    @Query("DELETE from events_table WHERE events_table.id in (:tripIdsSet)")
    void deleteMultipleEvents(Set<String> tripIdsSet);
}
