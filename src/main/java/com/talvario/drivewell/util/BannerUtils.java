package com.talvario.drivewell.util;

import android.content.Context;
import android.view.View;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.app.UserContactsService;
import com.talvario.drivewell.managers.models.EngagementBannerConfiguration;
import com.talvario.sdk.types.AppAnalyticsScreen;

import kotlin.Unit;

public class BannerUtils {
    public static final String SCREEN_NAME_FOR_CRASH_ASSIST_BANNER = "crashAssist";
    public static final String SCREEN_NAME_FOR_DASH_BANNER = "dash";

    protected DwApp dwApp;

    public BannerUtils(DwApp dwApp) {
        this.dwApp = dwApp;
    }

    /**
     * Returns a boolean flag indicating if crash assist banner should be displayed.
     */
    private boolean canShowCrashAssistBanner(DwFragment fragment) {
        Context context = fragment.requireContext();
        UserContactsService userContactsService = fragment.getContactsService();
        boolean shouldShow = false;
        // All three must hold before the contact lookup; a null contacts service, a detached
        // activity or the setting toggled off keeps the banner hidden.
        if (userContactsService != null &&
            fragment.getActivity() != null && dwApp.isCrashAssistSettingToggleOn()) {
            UserContactsService.ContactInfo crashAssistContactInfo = CrashAssistUtils.INSTANCE.getCrashAssistContact(context);
            // Shown only when a crash assist contact is configured, read permission can still be
            // requested, and that contact is not already saved.
            shouldShow = crashAssistContactInfo != null &&
                    userContactsService.canRequestReadPermission(fragment.getActivity()) &&
                    !userContactsService.existingContact(crashAssistContactInfo);
        }
        return shouldShow;
    }

    /**
     * Adds an onclick listener for a view for the received config key.
     */
    public void setOnClickListener(DwFragment fragment, String bannerConfigKey, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context viewContext = view.getContext();

                // The key is checked at click time, so a listener attached for any other banner
                // key does nothing.
                if (isCrashAssistBannerConfig(viewContext, bannerConfigKey)) {
                    handleCrashAssistBannerClick(fragment);
                }
            }
        });
    }

    /**
     * Handles the click for crash assist banner. On click, crash assist contact is added, which also
     * dismisses the banner.
     */
    private void handleCrashAssistBannerClick(DwFragment fragment) {
        UserContactsService contactsService = fragment.getContactsService();

        if (contactsService != null) {
            Context viewContext = fragment.requireContext();
            UserContactsService.ContactInfo crashAssistContactInfo = CrashAssistUtils.INSTANCE.getCrashAssistContact(viewContext);

            if (crashAssistContactInfo != null) {
                // The banner is removed only from the add-contact callback, so it stays up until
                // the contact has been added.
                contactsService.addContact(crashAssistContactInfo, userContactsContactInfo -> {
                    fragment.removeCurrentBanner();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Returns a boolean flag indicating if banner should be shown.
     */
    public boolean shouldShowBanner(DwFragment fragment, String bannerViewConfigKey) {
        Context viewContext = fragment.requireContext();

        // Only show crash assist banner if it can be displayed
        if (isCrashAssistBannerConfig(viewContext, bannerViewConfigKey)) {
            return canShowCrashAssistBanner(fragment);
        }

        // If banner can't be handled, don't show
        return false;
    }

    /**
     * Base behaviour: no banner is timed, the timeout does nothing and no analytics screen is
     * returned.
     */
    public boolean shouldTimeBannerVisibility(String screenName) {
        return false;
    }

    public void onBannerVisibilityTimeout(String screenName) {
    }

    public AppAnalyticsScreen bannerAnalytics(String screenName) {
        return null;
    }

    /**
     * Checks if two banners are the same.
     */
    public boolean isSameBanner(EngagementBannerConfiguration currentBannerConfig,
                                EngagementBannerConfiguration updatedBannerConfig) {
        // A null key on either side counts as a different banner; keys match ignoring case, so
        // "ABC" and "abc" are the same.
        return currentBannerConfig.getConfigKey() != null && updatedBannerConfig.getConfigKey() != null &&
                currentBannerConfig.getConfigKey().equalsIgnoreCase(updatedBannerConfig.getConfigKey());
    }

    /**
     * Maps a fragment tag to the screen name used for banners.
     */
    public String screenNameForTag(String screenTag) {
        switch (screenTag) {
            case "DashboardFragment":
                return SCREEN_NAME_FOR_DASH_BANNER;
            case "CrashAssistFragment":
                return SCREEN_NAME_FOR_CRASH_ASSIST_BANNER;
            default:
                // Any other tag maps to an empty screen name.
                return "";
        }
    }

    /**
     * Checks if received banner config is for crash assist banner.
     */
    private boolean isCrashAssistBannerConfig(Context context, String bannerViewConfigKey) {
        // The key must be non-null; it is matched, ignoring case, against the key held in string
        // resources.
        return bannerViewConfigKey.equalsIgnoreCase(context.getString(R.string.mobile_config_key_crash_assist_contact_banner));
    }
}
