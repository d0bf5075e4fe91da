/*
 * Orders member profiles by overall score, highest first, for the sync path.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile

class SyncMemberScoreComparator : Comparator<MemberProfile> {
    override fun compare(first: MemberProfile, second: MemberProfile): Int {
        // The arguments are swapped to reverse natural order: overall 80 against 60 gives a
        // negative value, so 80 sorts first.
        return compareValues(second.score.overall, first.score.overall)
    }

}
