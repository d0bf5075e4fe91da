/*
 * A process-wide holder for family-sharing data, kept as MutableStateFlows that start as null, or
 * as an empty list for member profiles. FamilyDecisionViewModel reads mMemberProfile to detect
 * membership and writes mGroupObj and mUserGroupsObj.
 */
package com.talvario.drivewell.features.familysharing.domain.repo

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.UserGroups

import kotlinx.coroutines.flow.MutableStateFlow

object FamilySharingRepo {
    val mAppUsersObj = MutableStateFlow<AppUsersObj?>(null)
    val mGroupObj = MutableStateFlow<Groups?>(null)
    val mProfileFieldsObj = MutableStateFlow<ProfileFields?>(null)
    val mUserGroupsObj = MutableStateFlow<UserGroups?>(null)
    /**
     * Because this is a var, the flow itself can be reassigned, and collectors holding the earlier
     * flow keep watching it.
     */
    var mMemberProfile= MutableStateFlow<List<MemberProfile>>(mutableListOf())

    val mFSConfig = MutableStateFlow<FamilySharingConfig?>(null)
}
