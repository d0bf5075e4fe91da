/*
 * Translates deep link values into fragment tags for navigation. Two parallel string-array
 * resources are paired into a case-insensitive lookup table. getTag then replaces a tag with
 * "DashboardFragment" when the remote config or ConfigUtils reports that the target feature is
 * off. A family sharing link goes to "FamilyDecisionFragment" when the loaded member list is
 * empty. Callers can use containsKey to test a value before asking for its tag.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.util.ConfigUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * This class use to handle deep Link flow. it also handle mobile config keys checking for deep
 * linking. If it is disabled then corresponding tab not available
 */

public class DeepLinkHandler {
    public static final String TAG = "DeepLinkHandler";
    protected Context mContext;
    protected LinkedHashMap<String, String> mDeepLinkMap;

    public DeepLinkHandler(Context context) {
        String[] possibleVals = context.getResources()
                .getStringArray(R.array.deepLinkPossibleVals);
        String[] fragmentTags =
                context.getResources().getStringArray(R.array.deepLinkTags);
        mDeepLinkMap = new LinkedHashMap<>();
        // Values and tags are paired by index, and only up to the shorter array. A value that
        // repeats after lower-casing keeps the tag of its last occurrence.
        for (int i = 0; i< Math.min(possibleVals.length, fragmentTags.length); i++){
            mDeepLinkMap.put(possibleVals[i].toLowerCase(), fragmentTags[i]);
        }
        mContext = context;
    }

    /**
     * The lookup is case-insensitive because both the stored keys and the query are lower-cased. A
     * null key throws.
     */
    public boolean containsKey(String key) {
        return mDeepLinkMap.containsKey(key.toLowerCase());
    }

    /**
     * An unknown key returns null. A known key returns its mapped tag unless the feature check
     * below redirects it.
     */
    public String getTag(String key) {
        String value = mDeepLinkMap.get(key.toLowerCase());
        if (value == null) {
            return value;
        }
        switch (value) {
            case "RewardsFragment":
                if (!DwApplication.mClientConfigManager.getBoolean(mContext.getString(R.string.mobile_config_key_enable_rewards))) {
                    return "DashboardFragment";
                }
                break;
            case "InviteFriendsFragment":
                if (!ConfigUtils.isFriendFeatureEnabled(mContext)) {
                    return "DashboardFragment";
                }
                break;
            case "TipsViewPagerFragment":
                if (ConfigUtils.shouldHideDrivingTips(mContext)) {
                    return "DashboardFragment";
                }
                break;
            case "VariableLeaderboardFragment":
                if (!ConfigUtils.shouldEnableLeaderboards(mContext)) {
                    return "DashboardFragment";
                }
                break;
            case "AchievementsFragment":
                if (!ConfigUtils.shouldEnableBadges(mContext)) {
                    return "DashboardFragment";
                }
                break;
            case "FamilySharingDetailsFragment":
                List<MemberProfile> memberProfiles =
                        FamilySharingRepo.INSTANCE.getMMemberProfile().getValue();
                // With group sharing off, the link goes to the dashboard. If the member list has
                // loaded and is empty, the user is sent to the family decision screen. If the list
                // has not loaded yet (null), the details tag is kept.
                if (!DwApplication.mClientConfigManager.getBoolean(mContext.getString(R.string.mobile_config_key_group_sharing))) {
                    return "DashboardFragment";
                } else if (memberProfiles != null) {
                    if (FamilySharingRepo.INSTANCE.getMMemberProfile().getValue().isEmpty()) {
                        return "FamilyDecisionFragment";
                    }
                }
                break;
        }
        return value;
    }

    /**
     * Only the prefix is checked, so any string beginning with "TARGET_VIEW_" counts, and null
     * returns false.
     */
    public boolean isTargetView(String targetView) {
        return targetView != null && targetView.startsWith("TARGET_VIEW_");
    }
}
