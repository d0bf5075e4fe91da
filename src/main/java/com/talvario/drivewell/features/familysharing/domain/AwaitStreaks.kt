/*
 * Suspends until the deferred streaks value is available, rethrowing any failure it completed
 * with.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import kotlinx.coroutines.Deferred

internal suspend fun awaitStreaks(streak: Deferred<FSStreaks>): FSStreaks =
    streak.await()
