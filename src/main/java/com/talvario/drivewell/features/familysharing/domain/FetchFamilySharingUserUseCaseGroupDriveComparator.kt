/*
 * Sort key for drive lists.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj

// Orders drives by start time, newest first.
public class FetchFamilySharingUserUseCaseGroupDriveComparator<T> : Comparator<DriveObj> {
    /**
     * The operands are swapped for descending order, so ts 9 sorts before ts 5; a null start
     * throws.
     */
    override fun compare(
        a: DriveObj,
        b: DriveObj,
    ): Int = compareValues(b.start!!.ts, a.start!!.ts)
}
