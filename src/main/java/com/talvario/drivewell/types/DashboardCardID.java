/*
 * Lists fourteen identifiers in lowerCamelCase, so name() and valueOf use exactly those spellings.
 */
package com.talvario.drivewell.types;

public enum DashboardCardID {
    customCard,
    latestTrip,
    group,
    trends,
    streaks,
    leaderboard,
    mileageCredit,
    mileageCreditHistory,
    distraction,
    rewardStatus,
    embeddedLearning,
    personalInsights,
    achievements,
    discount

}
