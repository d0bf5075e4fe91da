/*
 * Orders member profiles by overall score, highest first.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile

class InvokeMemberScoreComparator : Comparator<MemberProfile> {
    override fun compare(first: MemberProfile, second: MemberProfile): Int {
        // The arguments are swapped to reverse natural order: overall 90 against 70 gives a
        // negative value, so 90 sorts first.
        return compareValues(second.score.overall, first.score.overall)
    }

}
