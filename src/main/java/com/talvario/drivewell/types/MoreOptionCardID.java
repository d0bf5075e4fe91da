/*
 * Fixed set of seventeen lower-camel-case identifiers; name() and valueOf() use exactly these
 * spellings, so renaming a constant changes its string form.
 */
package com.talvario.drivewell.types;

public enum MoreOptionCardID {
    crashDetected,
    distraction,
    drivingtips,
    group,
    tagStatement,
    help,
    invite,
    leaderboard,
    personalInsights,
    policy,
    moreProfile,
    rewardStatus,
    safetyReminder,
    settings,
    streaks,
    trends,
    tag
}
