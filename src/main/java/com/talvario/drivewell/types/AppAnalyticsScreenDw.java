/*
 * Maps each analytics screen or event constant to the fixed string that is reported for it. Every
 * constant passes a string literal to the constructor, which stores it in a final field.
 * getCategory, the only method, returns that string to callers that work through the
 * AppAnalyticsScreen interface. The Java constant name and the reported string are separate.
 * Renaming a constant leaves what is reported unchanged, while editing a string changes what is
 * reported without touching any code that refers to the constant.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * Each entry is a single shared instance created when the class loads, so comparing with == is
 * reliable. Inserting a constant anywhere but the end shifts ordinal() of every constant after it.
 */
public enum AppAnalyticsScreenDw implements AppAnalyticsScreen {

    /**
     * UNKNOWN is an ordinary entry with its own string; nothing in this enum picks it as a
     * fallback, so a caller wanting a default must choose it explicitly.
     */
    UNKNOWN ("cmt_unknown"),
    WELCOME_SCREEN("cmt_welcome"),
    INVITE_CONTACTS("cmt_invite_contacts"),
    ADD_FRIEND("cmt_add_friend"),
    VIEW_DAILY_SUMMARY("cmt_daily"),
    VIEW_WEEKLY_SUMMARY("cmt_weekly"),
    WEEKLY_SUMMARY_INFO_POPUP_SHOWN("cmt_weekly_summary_info_popup_shown"),
    MOTION_PERMISSION("cmt_motion_permission"),
    MOTION_LOCKOUT("cmt_motion_lockout"),
    LOCATION_LOCKOUT("cmt_location_lockout"),
    BLUETOOTH_LOCKOUT("cmt_bluetooth_lockout"),
    BLUETOOTH_DISABLED_LOCKOUT("cmt_bluetooth_disabled_lockout"),
    COMBO_LOCKOUT("cmt_combo_lockout"),
    RESTRICTION_LOCKOUT("cmt_restriction_lockout"),
    COMBO_LOCKOUT_FIX_IT("cmt_combo_lockout_fix_it"),
    LOCATION_LOCKOUT_FIX_IT("cmt_location_lockout_fix_it"),
    MOTION_LOCKOUT_FIX_IT("cmt_motion_lockout_fix_it"),
    BLUETOOTH_LOCKOUT_FIX_IT("cmt_bluetooth_lockout_fix_it"),
    BLUETOOTH_DISABLED_LOCKOUT_FIX_IT("cmt_bluetooth_disabled_lockout_fix_it"),
    CMT_FAQ("cmt_faq"),
    MORE_MENU("cmt_more"),
    DASHBOARD("cmt_dashboard"),
    PROFILE("cmt_profile"),
    EDIT_PROFILE("cmt_edit_profile"),
    LEADERBOARDS_LIST("cmt_leaderboards_list"),
    LEADERBOARD("cmt_leaderboard"),
    LINK_TAG_SUCCESS("cmt_link_tag_success"),
    LINK_TAG_FAILURE("cmt_link_tag_failure"),
    PIN_SCREEN("cmt_pin_code"),
    COMPLETED_REGISTRATION("cmt_completed_registration"),
    REGISTER_CONFIRMATION_POPUP("cmt_register_confirmation_popup"),
    REGISTER_CONFIRMATION_POPUP_CONFIRM("cmt_register_confirmation_popup_confirm"),
    REGISTER_CONFIRMATION_POPUP_UPDATE("cmt_register_confirmation_popup_update"),
    RETURN_LOGIN_SMS_SCREEN("cmt_return_login_sms"),
    RETURN_LOGIN_EMAIL_SCREEN("cmt_return_login_email"),
    INTERACTIVE_MODE("cmt_entered_interactive_mode"),
    NEXT_RISK_EVENT("cmt_next_risk_event_checked"),

    // Permissions
    NOTIFICATION_PERMISSION("cmt_notification_permission"),
    NOTIFICATION_PERMISSION_REQUESTED("cmt_notification_permission_requested"),
    NOTIFICATION_PERMISSION_ALLOWED("cmt_notification_permission_allowed"),
    /**
     * The constant name says DENIED but the reported string ends in refused, as it does for
     * BLUETOOTH_PERMISSION_DENIED below. Only the string returned by getCategory leaves this enum,
     * so search reported data by the string.
     */
    NOTIFICATION_PERMISSION_DENIED("cmt_notification_permission_refused"),
    BLUETOOTH_PERMISSION("cmt_bluetooth_permission"),
    BLUETOOTH_PERMISSION_REQUESTED("cmt_bluetooth_requested"),
    BLUETOOTH_PERMISSION_ALLOWED("cmt_bluetooth_allowed"),
    BLUETOOTH_PERMISSION_DENIED("cmt_bluetooth_refused"),
    REQUESTED_MOTION_PERMISSION("cmt_motion_permission_requested"),
    ALLOWED_MOTION_PERMISSION("cmt_motion_permission_allowed"),
    REFUSED_MOTION_PERMISSION("cmt_motion_permission_refused"),
    MOTION_PERMISSION_ADDL_INFO("cmt_motion_permission_addl_info"),
    REQUESTED_LOCATION_PERMISSION("cmt_location_permission_requested"),
    REQUESTED_LOCATION_PERMISSION_USING("cmt_location_permission_using_requested"),
    REQUESTED_LOCATION_PERMISSION_ALWAYS("cmt_location_permission_always_requested"),
    ALLOWED_LOCATION_PERMISSION("cmt_location_permission_allowed"),
    ALLOWED_LOCATION_PERMISSION_USING("cmt_location_permission_using_allowed"),
    ALLOWED_LOCATION_PERMISSION_ALWAYS("cmt_location_permission_always_allowed"),
    REFUSED_LOCATION_PERMISSION("cmt_location_permission_refused"),
    LOCATION_PERMISSION_ADDL_INFO("cmt_location_permission_addl_info"),
    LOCATION_PERMISSION_USING("cmt_location_permission_using"),
    LOCATION_PERMISSION_ALWAYS("cmt_location_permission_always"),
    /**
     * LOCATION_SETTINGS_YES and LOCATION_SETTINGS_NO report strings built on
     * location_permission_always rather than on settings, so tracing reported data back to code
     * needs the string, not the constant name.
     */
    LOCATION_SETTINGS_YES("cmt_location_permission_always_setting"),
    LOCATION_SETTINGS_NO("cmt_location_permission_always_refused"),
    BATTERY_OPTIMIZATION_ONBOARDING("cmt_samsung_battery_onboarding"),
    BATTERY_OPTIMIZATION_LOCKOUT("cmt_samsung_battery_lockout"),
    BATTERY_OPTIMIZATION_FIX_IT("cmt_samsung_battery_fix_it"),
    BATTERY_OPTIMIZATION_DISABLED("cmt_samsung_battery_optimization_disabled"),
    VIEW_DISTRACTION_SUMMARY("cmt_distraction_summary"),

    // vehicles and tags
    VEHICLES_LIST("cmt_vehicles"),
    VEHICLES_SKIPPED("cmt_vehicles_skip"),
    TAG_LINK("cmt_tag_linking"),
    VEHICLE_DETAILS("cmt_vehicle_detail"),
    VIEW_INVITE_DRIVERS_ONBOARDING("cmt_invite_drivers_sms_onboarding"),
    VIEW_INVITE_DRIVERS_MORE("cmt_invite_drivers_sms_more"),
    INVITE_DRIVERS_SMS_INVOKED("cmt_invite_drivers_invoke_sms"),
    INVITE_DRIVERS_SKIPPED("cmt_invite_drivers_skip"),

    // impacts and dialogs
    VIEW_IMPACT_DETECTED("cmt_impact_detected"),
    VIEW_IMPACT_RESPONSE_ACCEPTED("cmt_impact_help_accepted"),
    VIEW_IMPACT_RESPONSE_DECLINED("cmt_impact_help_declined"),
    VIEW_IMPACT_RESPONSE_NO("cmt_impact_response_no"),
    RATING_POPUP_SHOWN("cmt_enjoying_popup_shown"),
    TAPPED_POSITIVE_RATING("cmt_enjoying_tapped_positive"),
    TAPPED_NEUTRAL_RATING("cmt_enjoying_tapped_neutral"),
    TAPPED_NEGATIVE_RATING("cmt_enjoying_tapped_negative"),
    DISMISS_RATING_POPUP("cmt_enjoying_tapped_dismiss"),
    RATING_INVITE_POPUP_SHOWN("cmt_rating_popup_shown"),
    RATING_INVITE_RESPONSE_YES("cmt_rating_popup_yes"),
    RATING_INVITE_RESPONSE_NO("cmt_rating_popup_no"),
    FEEDBACK_POPUP_SHOWN("cmt_feedback_popup_shown"),
    FEEDBACK_RESPONSE_YES("cmt_feedback_popup_yes"),
    FEEDBACK_RESPONSE_NO("cmt_feedback_popup_no"),
    TAG_DISCLOSURE("cmt_tag_disclosure"),

    // TERMS...
    TERMS_ACCEPTED("cmt_tnc_accepted"),
    TERMS_DECLINED("cmt_tnc_declined"),
    TERMS_BACK_PRESSED("cmt_tnc_back_pressed"),
    TERMS_DECLINED_POPUP("cmt_tnc_declined_popup"),

    // others
    TRIP_LABEL_DEFINITION_POPUP("cmt_trip_label_definition_popup"),
    CONTACT_US_HELP("cmt_contact_us_help"),
    CONTACT_US_HELP_SEND("cmt_contact_us_help_send"),
    CONTACT_US_FEEDBACK("cmt_contact_us_app_feedback"),
    CONTACT_US_FEEDBACK_SEND("cmt_contact_us_app_feedback_send"),
    LINK_TAG_BUTTON_PRESSED("cmt_link_tag_button_pressed"),
    SAFETY_REMINDER_SCREEN("cmt_safety_reminder"),
    ADD_VEHICLE_SCREEN("cmt_add_vehicle"),
    EDIT_VEHICLE_SCREEN("cmt_edit_vehicle"),
    PROVIDE_EMAIL_SCREEN("cmt_collect_email"),
    PROVIDE_MOBILE_NUMBER_SCREEN("cmt_collect_mobile"),
    FAMILY_MEMBER_OVERVIEW("cmt_family_member_overview"),
    FAMILY_MEMBER_TRIPS("cmt_family_member_triplist"),
    FAMILY_MEMBER_TRENDS("cmt_family_member_trends"),
    FAMILY_MEMBER_STREAKS("cmt_family_member_streaks"),
    FAMILY_JOIN_BY_CODE("cmt_family_join_by_code"),
    FAMILY_CREATE_OR_JOIN("cmt_family_create_or_join"),
    FAMILY_CREATE_BUTTON_PRESSED("cmt_family_create_button_pressed"),
    FAMILY_JOIN_BUTTON_PRESSED("cmt_family_join_button_pressed"),
    ACCOUNT_DELETION_SCREEN("cmt_delete_account"),
    ACCOUNT_DELETION_REQUEST_BUTTON("cmt_delete_account_request"),
    ACCOUNT_DELETION_REQUEST_POPUP_ACKNOWLEDGE("cmt_delete_account_confirm"),
    ACCOUNT_DELETION_REQUEST_POPUP_CANCEL("cmt_delete_account_cancel"),
    ACCOUNT_DELETION_CONFIRMATION_SCREEN("cmt_account_delete_soon"),

    CRASH_ASSIST_TECH_REQUIREMENTS("cmt_crash_assist_tech_requirements"),
    /**
     * This entry is spelled in mixed case, unlike its neighbours, so references and Enum.valueOf
     * lookups must use Crash_ASSIST_HOME_SCREEN exactly; valueOf("CRASH_ASSIST_HOME_SCREEN")
     * throws IllegalArgumentException.
     */
    Crash_ASSIST_HOME_SCREEN("cmt_crash_assist_home"),
    CRASH_ASSIST_INFO("cmt_crash_assist_info"),
    CHOOSE_TRIP_LABEL("cmt_choose_label"),
    DRIVER_LABEL("cmt_label_driver"),
    PASSENGER_LABEL("cmt_label_passenger"),
    PASSENGER_USED_PHONE_LABEL("cmt_label_passenger_used_phone"),
    OTHER_LABEL("cmt_label_unscored_mode"),
    CHOOSE_TRIP_LABEL_CANCEL("cmt_choose_label_cancel"),
    LATEST_TRIP_CARD("cmt_latest_trip_card"),
    TERMS_HELP("cmt_terms_from_help"),
    TERMS_ONBOARDING("cmt_terms_onboarding_flow"),
    CRASH_ASSIST_TO_SETTINGS("cmt_crash_assist_to_settings"),
    DASHBOARD_SPEEDO_INFO_SCREEN("cmt_dashboard_speedo_info"),

    FAMILY_START_SHARING("cmt_family_trip_location_share"),
    FAMILY_STOP_SHARING("cmt_family_trip_location_stop_share"),
    CRASH_ASSIST_OPT_IN("cmt_crash_assist_opt_in"),
    CRASH_ASSIST_OPT_OUT("cmt_crash_assist_opt_out"),
    CRASH_ASSIST_LEARN_MORE("cmt_crash_assist_learn_more_pressed"),



    //SSO
   CMT_SSO_WEBVIEW("cmt_sso_webview"),
   CMT_TERMS_REGISTRATION("cmt_terms_registration"),
   CMT_SSO_LOCKOUT("cmt_sso_lockout"),
    /**
     * The constant name and its reported string share no wording, so look this entry up by
     * cmt_tag_link_upgrade_popup_shown when tracing reported data back to code.
     */
    CDM_VEHICLES_DASH_POPUP("cmt_tag_link_upgrade_popup_shown"),
    CMT_LOGOUT_WEBVIEW("cmt_logout_webview"),
    LOCATION_SETTINGS_POPUP_SHOWN("cmt_location_settings_popup_shown"),
    TAG_LINK_SUCCESS("cmt_tag_success"),
    DEEPLINK_CARD_CLICK_GET_CORPORATE_APP("cmt_deeplink_card_click_get_corporate_app"),
    DEEPLINK_CARD_CLICK_OPEN_CORPORATE_APP("cmt_deeplink_card_click_open_corporate_app"),

    /**
     * This string lacks the cmt_ prefix that every other entry carries, and so do
     * DISCOUNT_INFO_POPUP, RISK_INFO_POPUP and PROJECTED_DISCOUNT. getCategory returns them
     * unchanged, so a consumer that filters on that prefix would not see these four.
     */
    CMT_HARD_BRAKE("hardbrake_alerts"),
    CMT_HARD_BRAKE_SAMPLE_ALERT("cmt_sample_alert"),
    CMT_AUDIO_ALERT("cmt_audio_alerts"),

    CMT_SCREEN_APPEAR("cmt_screen_appear"),
    CMT_SCREEN_DISAPPEAR("cmt_screen_disappear"),
    DEEPLINK_CARD_DISMISSED("cmt_deeplink_card_dismissed"),
    CMT_CPRA("cmt_cpra"),
    DISCOUNT_INFO_POPUP("discount_info_popup"),
    ABOUT_DISCOUNT("cmt_about_discount"),
    RISK_INFO_POPUP("risk_info_popup"),
    PROJECTED_DISCOUNT("projected_discount_displayed"),
    /**
     * The semicolon ending the constant list is required because the enum goes on to declare a
     * field, a constructor and a method; new entries go before it, separated by commas.
     */
    CMT_FIRST_DRIVER_REWARD_POPUP("cmt_first_drive_reward_popup_shown");


    /**
     * Holds the reported string for this constant; it is final and set once by the constructor
     * when the constant is created, so it cannot change at run time.
     */
    private final String category;
    /**
     * Enum constructors are implicitly private, so a new category string can only come from adding
     * a constant above; no check is made on the string passed.
     */
    AppAnalyticsScreenDw(String category){this.category = category;}

    /**
     * Satisfies AppAnalyticsScreen by returning the stored string; since every constant passes a
     * non-null literal, the result is never null.
     */
    @Override
    public String getCategory() {
        return category;
    }
}
