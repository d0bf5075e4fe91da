/*
 * Room generates the implementation. Inserting a way point whose key is already stored replaces
 * that row, and reads and deletes select by drive id, either for one drive or for a set of drives.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvario.drivewell.api.pojo.WaypointV1;

import java.util.List;
import java.util.Set;

/**
 * Access to stored way points, keyed by drive id and order index.
 */
@Dao
public interface WayPointsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addWayPoint(WaypointV1 waypointV1);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addListWayPoint(List<WaypointV1> list);

    /**
     * Returns an empty list when the drive has no way points. The query sets no order.
     */
    @Query("SELECT * FROM way_points_table WHERE id = :driveId")
    List<WaypointV1> getWayPointsFor(String driveId);

    @Query("DELETE FROM way_points_table WHERE id = :driveId")
    void deleteWayPointsFor(String driveId);

    @Query("DELETE from way_points_table WHERE way_points_table.id in (:set)")
    void deleteMultipleWayPoints(Set<String> set);
}
