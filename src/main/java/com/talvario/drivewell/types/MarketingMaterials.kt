/*
 * Models a server response, as a subclass of AppServerResponse, that carries a sequence number and
 * a map of MarketingMaterial entries keyed by string. The companion object declares string
 * constants, and nothing in this class reads them. For most of them the value spells out the
 * constant's own name, and the few that differ are noted below. toString formats the map through
 * prettyPrintMap instead of the map's default text.
 */
package com.talvario.drivewell.types

import com.talvario.drivewell.util.prettyPrintMap
import com.talvario.sdk.types.AppServerResponse

/**
 * Both properties are var, so the sequence number and the whole map can be replaced after
 * construction; the map given to the constructor is stored as passed, not copied here.
 */
class MarketingMaterials(
    var sequence: Int,
    var materials: Map<String, MarketingMaterial>
) : AppServerResponse() {

    /**
     * Builds a one-line summary in which prettyPrintMap formats the materials entries, so the
     * output follows that helper rather than Map.toString.
     */
    override fun toString(): String {
        return "MarketingMaterials [sequence=$sequence, materials=${prettyPrintMap(materials)}]"
    }

    /**
     * Each value is a plain string, and where it equals the constant's name, a key seen in a
     * response can be matched to its constant by the same text.
     */
    companion object {
        const val DISCLAIMER = "DISCLAIMER"
        const val SUPPORT_EMAIL_ADDRESS = "SUPPORT_EMAIL_ADDRESS"
        const val PRIVACY_POLICY_LINK = "PRIVACY_POLICY_LINK"
        const val SHARE_URL = "SHARE_URL"
        const val TERMS_LINK = "TERMS_LINK"
        const val MOBILE_APP_LICENSE_AGREEMENT_LINK = "MOBILE_APP_LICENSE_AGREEMENT_LINK"
        const val CONTACT_US_PHONE_NUMBER = "CONTACT_US_PHONE_NUMBER"
        const val GET_QUOTE_PHONE_NUMBER = "GET_QUOTE_PHONE_NUMBER"
        const val GET_QUOTE_IN_BUSINESS_HOURS = "GET_QUOTE_IN_BUSINESS_HOURS"
        const val GET_QUOTE_OUT_BUSINESS_HOURS = "GET_QUOTE_OUT_BUSINESS_HOURS"
        const val SCORE_CALCULATION_INFO_POPUP_INTRO = "SCORE_CALCULATION_INFO_POPUP_INTRO"
        const val SCORE_CALCULATION_INFO_POPUP_OUTRO = "SCORE_CALCULATION_INFO_POPUP_OUTRO"
        /**
         * Wrapped over two lines only for length; the value still equals the constant's name, as
         * with the other wrapped constants below.
         */
        const val SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML =
            "SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML"
        /**
         * The _TW constants are strings distinct from the plain intro and outro ones, so a _TW
         * entry and its plain counterpart never share a key.
         */
        const val SCORE_CALCULATION_INFO_POPUP_INTRO_TW = "SCORE_CALCULATION_INFO_POPUP_INTRO_TW"
        const val SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML_TW =
            "SCORE_CALCULATION_INFO_POPUP_OUTRO_HTML_TW"
        const val SCORING_MORE_INFO_LINK = "SCORING_MORE_INFO_LINK"
        /**
         * Here the value differs from the name, because it carries a DISCOUNT_INFORMATION_ prefix;
         * the string to match is DISCOUNT_INFORMATION_DISCOUNT_INFO, not the constant's name.
         */
        const val DISCOUNT_INFO = "DISCOUNT_INFORMATION_DISCOUNT_INFO"
        /**
         * Same DISCOUNT_INFORMATION_ prefix rule as DISCOUNT_INFO above.
         */
        const val SECONDARY_DISCOUNT_INFO = "DISCOUNT_INFORMATION_SECONDARY_DISCOUNT_INFO"
        const val ALL_DRIVERS_ACTIVATED_NOTIFICATION_TEXT =
            "ALL_DRIVERS_ACTIVATED_NOTIFICATION_TEXT"
        const val DISCOUNT_SCREEN_TITLE = "DISCOUNT_SCREEN_TITLE"
        const val DISCOUNT_SCREEN_FACTORS_INFO_TEXT = "DISCOUNT_SCREEN_FACTORS_INFO_TEXT"
        const val DISCOUNT_CARD_TITLE = "DISCOUNT_CARD_TITLE"
        const val DISCOUNT_CARD_SUBTITLE = "DISCOUNT_CARD_SUBTITLE"
        const val DISCOUNT_CARD_DISCLAIMER_TEXT = "DISCOUNT_CARD_DISCLAIMER_TEXT"
        const val DISCOUNT_CARD_NOVALUE_TEXT = "DISCOUNT_CARD_NOVALUE_TEXT"
        const val DISCOUNT_UPDATE_NOTIFICATION_TEXT = "DISCOUNT_UPDATE_NOTIFICATION_TEXT"
        /**
         * The share constants come in title and text pairs for four subjects: score, leaderboard,
         * badge and map.
         */
        const val SHARE_TITLE_SCORE = "SHARE_TITLE_SCORE"
        const val SHARE_TEXT_SCORE = "SHARE_TEXT_SCORE"
        const val SHARE_TITLE_LEADERBOARD = "SHARE_TITLE_LEADERBOARD"
        const val SHARE_TEXT_LEADERBOARD = "SHARE_TEXT_LEADERBOARD"
        const val SHARE_TITLE_BADGE = "SHARE_TITLE_BADGE"
        const val SHARE_TEXT_BADGE = "SHARE_TEXT_BADGE"
        const val SHARE_TITLE_MAP = "SHARE_TITLE_MAP"
        const val SHARE_TEXT_MAP = "SHARE_TEXT_MAP"
        const val NO_TIPS_WITH_SCORE = "NO_TIPS_WITH_SCORE"
        const val NO_TIPS_WITHOUT_SCORE = "NO_TIPS_WITHOUT_SCORE"
        /**
         * The FEEDBACK_ values are all distinct strings, so the miles and kilometers variants, and
         * the calling, handsfree and handheld variants, are separate entries.
         */
        const val FEEDBACK_ACCEL = "FEEDBACK_ACCEL"
        const val FEEDBACK_BRAKE = "FEEDBACK_BRAKE"
        const val FEEDBACK_BRAKE_AND_ACCEL = "FEEDBACK_BRAKE_AND_ACCEL"
        const val FEEDBACK_SPEEDING = "FEEDBACK_SPEEDING"
        const val FEEDBACK_CALLING_ALL = "FEEDBACK_CALLING_ALL"
        const val FEEDBACK_MILES_DRIVEN = "FEEDBACK_MILES_DRIVEN"
        const val FEEDBACK_KILOMETERS_DRIVEN = "FEEDBACK_KILOMETERS_DRIVEN"
        const val FEEDBACK_DRIVING_TIME = "FEEDBACK_DRIVING_TIME"
        const val FEEDBACK_TURN = "FEEDBACK_TURN"
        const val FEEDBACK_IDLE_TIME = "FEEDBACK_IDLE_TIME"
        const val FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO = "FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO"
        const val FEEDBACK_CALLING_HANDSFREE = "FEEDBACK_CALLING_HANDSFREE"
        const val FEEDBACK_CALLING_HANDHELD = "FEEDBACK_CALLING_HANDHELD"
        const val FEEDBACK_SCREEN_TAPPING = "FEEDBACK_SCREEN_TAPPING"
        const val FEEDBACK_PHONE_DISTRACTION = "FEEDBACK_PHONE_DISTRACTION"
        const val FEEDBACK_DISTRACTION = "FEEDBACK_DISTRACTION"
        const val FEEDBACK_CONSOLIDATED_DISTRACTION = "FEEDBACK_CONSOLIDATED_DISTRACTION"
        const val FEEDBACK_NIGHT_DRIVING = "FEEDBACK_NIGHT_DRIVING"
        const val FAQ_LINK = "FAQ_LINK"
        const val DISCOUNT_NO_DATA = "DISCOUNT_NO_DATA"
        const val DISCOUNT_INITIAL_STATE = "DISCOUNT_INITIAL_STATE"
        /**
         * FAQ_CATEGORIES_LIST is a key of its own, separate from the single FAQ_ category
         * constants that follow it.
         */
        const val FAQ_CATEGORIES_LIST = "FAQ_CATEGORIES_LIST"
        const val FAQ_ELIGIBILITY = "FAQ_ELIGIBILITY"
        const val FAQ_DATA = "FAQ_DATA"
        const val FAQ_INSTALLATION = "FAQ_INSTALLATION"
        const val FAQ_SIGNUP = "FAQ_SIGNUP"
        const val FAQ_PRIVACY = "FAQ_PRIVACY"
        const val FAQ_PROGRAM = "FAQ_PROGRAM"
        const val FAQ_SAVINGS = "FAQ_SAVINGS"
        const val DRIVE_WELL_AND_WIN = "DRIVE_WELL_AND_WIN"
        const val CONTESTS_LINK = "CONTESTS_LINK"
        /**
         * The AUDIO_ALERT_ constants use a singular name, but their values use AUDIO_ALERTS_, so
         * the plural form is the string that must match.
         */
        const val AUDIO_ALERT_TITLE = "AUDIO_ALERTS_TITLE"
        const val AUDIO_ALERT_HEADER_DESCRIPTION = "AUDIO_ALERTS_HEADER_DESCRIPTION"
        const val AUDIO_ALERT_HARD_BRAKING_TITLE = "AUDIO_ALERTS_HARD_BRAKING_TITLE"
        const val AUDIO_ALERT_HARD_BRAKING_SUBTITLE = "AUDIO_ALERTS_HARD_BRAKING_SUBTITLE"
        const val AUDIO_ALERT_PLAY_BUTTON_TEXT = "AUDIO_ALERTS_PLAY_BUTTON_TEXT"
        const val REGISTER_EMAIL_INFO_POPUP = "REGISTER_EMAIL_INFO_POPUP"
        /**
         * The popup constants from here on come in _TITLE and _DESCRIPTION pairs that share a
         * prefix.
         */
        const val UPLOAD_WIFI_ONLY_POPUP_TITLE = "UPLOAD_WIFI_ONLY_POPUP_TITLE"
        const val UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION = "UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION"
        const val TERMS_DECLINE_BUTTON_POPUP_TITLE = "TERMS_DECLINE_BUTTON_POPUP_TITLE"
        const val TERMS_DECLINE_BUTTON_POPUP_DESCRIPTION =
            "TERMS_DECLINE_BUTTON_POPUP_DESCRIPTION"
        const val DEAUTHORIZE_DEVICE_POPUP_TITLE = "DEAUTHORIZE_DEVICE_POPUP_TITLE"
        const val DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION =
            "DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION"
        const val FACEBOOK_INVITE_BODY = "FACEBOOK_INVITE_BODY"
        const val FACEBOOK_SHARE_LINK = "FACEBOOK_SHARE_LINK"
        const val FACEBOOK_SHARE_LEADERBOARD = "FACEBOOK_SHARE_LEADERBOARD"
        const val FACEBOOK_SELECT_FRIEND = "FACEBOOK_SELECT_FRIEND"
        const val SMS_INVITE_BODY = "SMS_INVITE_BODY"
        const val LOGIN_ZA_ID_EXPLAIN = "LOGIN_ZA_ID_EXPLAIN"
        const val REGISTER_ZA_ID_INFO_POPUP = "REGISTER_ZA_ID_INFO_POPUP"
        const val UPDATE_PROFILE_ZA_ID_INFO_POPUP = "UPDATE_PROFILE_ZA_ID_INFO_POPUP"
        const val VEHICLE_MAKE_LIST = "VEHICLE_MAKE_LIST"
        const val TRIP_RECORDING_DESCRIPTION = "TRIP_RECORDING_DESCRIPTION"
        const val TIPS_FOOTER = "TIPS_FOOTER"
        const val TRIP_LABELING_TUTORIAL_DESCRIPTION = "TRIP_LABELING_TUTORIAL_DESCRIPTION"
        const val TERMS_TRIAL = "TERMS_TRIAL"
        /**
         * Unlike DISCOUNT_INFO, this value matches its constant's name and has no
         * DISCOUNT_INFORMATION_ prefix.
         */
        const val DISCOUNT_INFO_POPUP_TITLE = "DISCOUNT_INFO_POPUP_TITLE"
        const val DISCOUNT_INFO_POPUP_DESCRIPTION = "DISCOUNT_INFO_POPUP_DESCRIPTION"
        const val TAG_FCC_STATEMENT = "TAG_FCC_STATEMENT"
        const val DISCOUNT_CARD_BUTTON_TITLE = "DISCOUNT_CARD_BUTTON_TITLE"
        const val DASH_INTRO_POPUP = "DASH_INTRO_POPUP"
    }
}
