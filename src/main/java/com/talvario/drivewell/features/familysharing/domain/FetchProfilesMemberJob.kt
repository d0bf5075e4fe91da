package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups

/**
 * Processes one user group member: fetches its app user, then its profile fields and score one after another,
 * and adds the resulting profile to the list.
 * Returns null if the app user could not be fetched.
 */
class FetchProfilesMemberJob(
    private val useCase: FetchFamilySharingUserUseCase,
    private val userGroup: UserGroups.UserGroup,
    private val memberProfileList: ArrayList<MemberProfile>
){
    suspend operator fun invoke(): Boolean? {
        val memberObj = MemberProfile()

        val userLink = userGroup.links.user
        // A failed app user fetch adds nothing for this group.
        val appUserObj = useCase.getAppUsers(userLink) ?: return null
        memberObj.appUsersObj = appUserObj

        val profileFieldsLink = appUserObj.links.profileFields
        val profileFieldsObj = useCase.getProfileField(profileFieldsLink)
        // userGroups is set only when profile fields were fetched.
        if (profileFieldsObj != null) {
            memberObj.profileFields = profileFieldsObj
            memberObj.userGroups = userGroup
        }

        val scoreLink = appUserObj.links.currentScore
        // The score is fetched even when profile fields are null; a missing score leaves the field
        // unset.
        val scoreObj = useCase.getScore(scoreLink)
        if (scoreObj != null) {
            memberObj.score = scoreObj
        }

        // Entries appear in the order member jobs finish, not in group order.
        return synchronized(memberProfileList) { memberProfileList.add(memberObj) }
    }
}
