/*
 * Room generates the implementation. An insert whose key matches a stored row replaces it. Reads
 * and deletes go by drive id, while the status reset and the count act on the whole table.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talvario.drivewell.api.pojo.ReverseGeoCodes;

import java.util.Set;

/**
 * Access to the stored reverse geocoding of drives, keyed by drive id.
 */
@Dao
public interface GeoCodeDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSingleReverseGeoCodedData(ReverseGeoCodes reverseGeoCodes);

    @Query("DELETE FROM reverse_geo_codes_table WHERE id = :driveId")
    void deleteGeoCodeDataFor(String driveId);

    @Query("DELETE from reverse_geo_codes_table WHERE reverse_geo_codes_table.id in (:tripIdsSet)")
    void deleteMultipleGeoCodedData(Set<String> tripIdsSet);

    /**
     * Returns null when no row has that drive id.
     */
    @Query("SELECT * from reverse_geo_codes_table WHERE reverse_geo_codes_table.id = :driveId")
    ReverseGeoCodes getDataForSingleDrive(String driveId);

    /**
     * There is no WHERE clause, so both status columns become 0 on every row.
     */
    @Query("UPDATE reverse_geo_codes_table SET start_geo_status = 0, end_geo_status = 0")
    void resetAllGeoCodeStatus();

    /**
     * Counts every row, whatever its status values.
     */
    @Query("SELECT COUNT(*) FROM reverse_geo_codes_table")
    long getNumberOfDrivesReverseGeoCoded();
}
