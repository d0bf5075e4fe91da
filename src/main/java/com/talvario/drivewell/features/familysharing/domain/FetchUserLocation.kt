/*
 * Fetches a location from the URL and stores it on the profile at the given index; a null result
 * changes nothing.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile

internal suspend fun FetchFamilySharingUserUseCase.fetchUserLocation(
    url: String,
    memberProfileList: List<MemberProfile>,
    index: Int
) {
    getUsersLocation(url)?.let {
        memberProfileList[index]?.lastLocation = it
    }
}
