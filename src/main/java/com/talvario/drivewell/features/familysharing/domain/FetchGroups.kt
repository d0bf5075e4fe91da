package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import kotlinx.coroutines.flow.catch

internal suspend fun FetchFamilySharingUserUseCase.fetchGroups() {
    // Errors are ignored; only a successful result updates the stored groups.
    familySharingService.getAppGroups("/api/v1/groups/").catch { }.collect {
        // Each Success overwrites the stored groups, so the last successful emission wins.
        if (it is CommonResult.Success) it.data.let { FamilySharingRepo.mGroupObj.value = it }
    }
}
