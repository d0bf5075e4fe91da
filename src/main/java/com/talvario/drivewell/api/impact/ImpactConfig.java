/*
 * Settings for the impact and crash-assist features, filled by Gson from JSON keys given by the
 * serialized names, or built in full by the all-args constructor. Most fields are boxed, so a key
 * absent from the JSON leaves them null, and callers must check before unboxing. The no-arg
 * constructor lets Gson run the field initializers, so showImpactId starts false and the retry
 * list starts empty. The setters let code override values after parsing, while the retry list and
 * showImpactId have no setters.
 */
package com.talvario.drivewell.api.impact;

import com.talvario.drivewell.app.UserContactsService;
import com.talvario.drivewell.app.configuration.CrashAssistOptInOutConfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImpactConfig {

    /**
     * Null when the key is absent from the JSON; false and null need not be handled alike by
     * callers.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Boxed; unboxing a null value from a config without this key throws NullPointerException.
     */
    @SerializedName("min_intensity")
    private Integer intensityThreshold;

    @SerializedName("expiration_mins")
    private Integer expiration;

    /**
     * Primitive with a default, so an absent key leaves it false rather than null.
     */
    @SerializedName("show_impact_id")
    private boolean showImpactId = false;

    @SerializedName("notifications_enabled")
    private Boolean notificationsEnabled;

    /**
     * Starts empty so that, when the key is absent, isRetryEnabled reads false instead of failing
     * on null.
     */
    @SerializedName("retry_intervals_mins")
    private ArrayList<Integer> retryIntervalList = new ArrayList<>();

    @SerializedName("more_menu_enabled")
    private Boolean isMoreMenuEnabled;

    @SerializedName("enable_crash_assist_dashboard_card")
    private Boolean enableCrashAssistDashCard;

    @SerializedName("enable_crash_assist_requirements_more_menu")
    private Boolean isMoreMenuCrashAssistRequirementsEnabled;

    @SerializedName("demo_mode")
    private Boolean isDemoModeEnabled;

    @SerializedName("crash_assist_callback_timer_value")
    private Integer crashAssistCallbackTimerValue;

    @SerializedName("crash_assist_opt_in_out_settings")
    private CrashAssistOptInOutConfig crashAssistOptInOutSettings;

    @SerializedName("crash_assist_contact")
    private UserContactsService.ContactInfo contactInfo;

    @SerializedName("is_timer_layout_enabled")
    private Boolean isTimerLayoutEnabled;

    /**
     * Used by Gson; because it exists, field initializers run before the JSON values are applied.
     */
    public ImpactConfig() {
    }

    /**
     * Boxes every primitive argument, so these fields are never null here; only the opt-in
     * settings and contact info can be null, the retry list stays empty and showImpactId stays
     * false.
     */
    public ImpactConfig(boolean enabled,
                        int intensityThreshold,
                        int expiration,
                        boolean notificationsEnabled,
                        boolean isMoreMenuEnabled,
                        boolean enableCrashAssistDashCard,
                        boolean isMoreMenuCrashAssistRequirementsEnabled,
                        boolean isDemoModeEnabled,
                        int crashAssistCallbackTimerValue,
                        CrashAssistOptInOutConfig crashAssistOptInOutSettings,
                            boolean isTimerLayoutEnabled,
                            UserContactsService.ContactInfo contactInfo) {

        this.enabled = enabled;
        this.intensityThreshold = intensityThreshold;
        this.expiration = expiration;
        this.notificationsEnabled = notificationsEnabled;
        this.isMoreMenuEnabled = isMoreMenuEnabled;
        this.enableCrashAssistDashCard = enableCrashAssistDashCard;
        this.isMoreMenuCrashAssistRequirementsEnabled = isMoreMenuCrashAssistRequirementsEnabled;
        this.isDemoModeEnabled = isDemoModeEnabled;
        this.crashAssistCallbackTimerValue = crashAssistCallbackTimerValue;
        this.crashAssistOptInOutSettings = crashAssistOptInOutSettings;
        this.contactInfo = contactInfo;
        this.isTimerLayoutEnabled = isTimerLayoutEnabled;
    }

    /**
     * May return null when the JSON lacked the key; assigning it to an int then throws.
     */
    public Integer getIntensityThreshold() {
        return intensityThreshold;
    }

    public Integer getExpiration() {
        return expiration;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes what
     * isRetryEnabled reports.
     */
    public ArrayList<Integer> getRetryIntervalList() {
        return retryIntervalList;
    }

    /**
     * True when at least one interval is present: [5, 15] gives true, an empty list gives false.
     */
    public boolean isRetryEnabled() {
        return !retryIntervalList.isEmpty();
    }

    /**
     * The only getter here that cannot return null, since the field is primitive.
     */
    public boolean getShowImpactId() {
        return showImpactId;
    }

    public Boolean getIsMoreMenuEnabled() {
        return isMoreMenuEnabled;
    }

    public Boolean getIsMoreMenuCrashAssistRequirementsEnabled() {
        return isMoreMenuCrashAssistRequirementsEnabled;
    }

    public Boolean getIsDemoModeEnabled() {
        return isDemoModeEnabled;
    }

    public Integer getCrashAssistCallbackTimerValue() {
        return crashAssistCallbackTimerValue;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public Boolean getEnableCrashAssistDashCard() {
        return enableCrashAssistDashCard;
    }

    /**
     * Returns the value stored from the crash_assist_opt_in_out_settings key or from
     * setCrashAssistSettings.
     */
    public CrashAssistOptInOutConfig getCrashAssistSettings() {
        return crashAssistOptInOutSettings;
    }

    public UserContactsService.ContactInfo getContactInfoConfig() {
        return contactInfo;
    }

    public Boolean getIsTimerLayoutEnabled() {
        return isTimerLayoutEnabled;
    }

    /**
     * Setters take boxed values, so passing null puts a field back into the same state as a
     * missing JSON key.
     */
    public void setIsMoreMenuEnabled(Boolean moreMenuEnabled) {
        isMoreMenuEnabled = moreMenuEnabled;
    }

    public void setIsMoreMenuCrashAssistRequirementsEnabled(Boolean moreMenuCrashAssistRequirementsEnabled) {
        isMoreMenuCrashAssistRequirementsEnabled = moreMenuCrashAssistRequirementsEnabled;
    }

    public void setIsDemoModeEnabled(Boolean demoModeEnabled) {
        isDemoModeEnabled = demoModeEnabled;
    }

    public void setCrashAssistCallbackTimerValue(Integer crashAssistCallbackTimerValue) {
        this.crashAssistCallbackTimerValue = crashAssistCallbackTimerValue;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setIntensityThreshold(Integer intensityThreshold) {
        this.intensityThreshold = intensityThreshold;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setExpiration(Integer expiration) {
        this.expiration = expiration;
    }

    public void setEnableCrashAssistDashCard(Boolean enableCrashAssistDashCard) {
        this.enableCrashAssistDashCard = enableCrashAssistDashCard;
    }

    public void setCrashAssistSettings(CrashAssistOptInOutConfig crashAssistSettings) {
        this.crashAssistOptInOutSettings = crashAssistSettings;
    }

    public void setIsTimerLayoutEnabled(Boolean timerLayoutEnabled) {
        isTimerLayoutEnabled = timerLayoutEnabled;
    }
}
