/*
 * Builds the list of badges to display by matching the user's badges against an ordered list of
 * achievement categories from mobile config, falling back to a bundled default array when the
 * config list is empty. Matched badges are copied, and the chosen mode decides whether the result
 * keeps the user's order or the config order.
 */
package com.talvario.drivewell.util;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.Badge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper utility class for getting the Badges list in different situations.
 */
public class AchievementsBadgesUtils {

    public enum BadgesDisplay {
        FILTER,
        FILTER_AND_REORDER
    }

    public static ArrayList<Badge> getBadges(DwApp app, List<Badge> userBadges, BadgesDisplay badgesDisplay) {
        List<String> orderedAchievements = ConfigUtils.getSingleKeyList(app.getApplicationContext(),
                String.class,
                R.string.mobile_config_key_achievements_categories,
                R.string.mobile_sub_config_achievements);
        // Arrays.asList gives a fixed-size list; it is only read here.
        if (orderedAchievements.size() == 0) {
            String [] achievementsArray = app.getResources().getStringArray(R.array.default_achievements);
            orderedAchievements = Arrays.asList(achievementsArray);
        }
        if (userBadges != null) {
            ArrayList<Badge> filteredReorderedBadges = new ArrayList<>(userBadges.size());
            // badgesDisplay must be non-null, since equals is called on it.
            if (badgesDisplay.equals(BadgesDisplay.FILTER)) {
                // Filter the achievements categories displayed from the ordered list from mobile config
                for (Badge badge : userBadges) {
                    // A badge is added once per matching achievement, so duplicate config entries
                    // add duplicate copies.
                    for (String achievement : orderedAchievements) {
                        if (badge.text != null) {
                            String achievementHandle = Utils.getAchievementHandle(achievement);
                            String badgeHandle = badge.handle;
                            // Drops the badge handle's last character before comparing, e.g.
                            // handle abc1 matches achievement handle abc; handles must be
                            // non-empty.
                            if (achievementHandle.equals(badgeHandle.substring(0, badgeHandle.length() - 1))) {
                                filteredReorderedBadges.add(new Badge(badge));
                            }
                        }
                    }
                }
            } else {
                // Filter and reorder according to the orderedAchievements list from mobile config
                for (String achievement : orderedAchievements) {
                    // The outer loop over config entries gives config order; badges matching no
                    // category are left out.
                    for (Badge badge : userBadges) {
                        if (badge.text != null) {
                            String achievementHandle = Utils.getAchievementHandle(achievement);
                            String badgeHandle = badge.handle;
                            if (achievementHandle.equals(badgeHandle.substring(0, badgeHandle.length() - 1))) {
                                filteredReorderedBadges.add(new Badge(badge));
                            }
                        }
                    }
                }
            }
            return filteredReorderedBadges;
        } else {
            return new ArrayList<>();
        }
    }
}
