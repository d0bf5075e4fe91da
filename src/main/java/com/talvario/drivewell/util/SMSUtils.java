package com.talvario.drivewell.util;

import android.telephony.PhoneNumberUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSUtils {
    private static final String TAG = "SMSUtils";

    private static final String MAURITIUS_COUNTRY_CODE = "2";
    private static final String US_CANADA_COUNTRY_CODE = "1";

    private static final String GENERIC_VALID_NUMBER_PATTERN = "^\\+?[1-9]\\d{1,14}$";

    /**
     * Optional '+', an optional country digit, then exactly 10 digits. matches() requires the
     * whole string, so "+15551234567" and "5551234567" pass.
     */
    private static final String MAURITIUS_VALID_NUMBER_PATTERN = "^\\+?2?[0-9]{10}";
    private static final String US_CANADA_VALID_NUMBER_PATTERN = "^\\+?1?[0-9]{10}";

    //regex for pattern of 10 number with no country code
    private static final String US_CANADA_VALID_NUMBER_WITH_NO_COUNTRY_CODE_PATTERN = "^[0-9]{10}";

    private static final String DEFAULT_COUNTRY_CODE = "US";

    /**
     * Contains only Locale.US and Locale.CANADA, so other locales such as fr_CA are not matched.
     */
    private static Set<Locale> VALID_SMS_LOCALES = new HashSet<Locale>() {{
        add(Locale.US);
        add(Locale.CANADA);
    }};

    private static boolean isValidNumber(String phoneNumber, String patternStr) {
        // Any letter rejects the number before separators are stripped.
        if (phoneNumber != null && phoneNumber != "" && !phoneNumber.matches(".*[a-zA-Z].*")) {

            String stripped = PhoneNumberUtils.stripSeparators(phoneNumber);

            Pattern pattern = Pattern.compile(patternStr);

            Matcher matcher = pattern.matcher(stripped);

            return matcher.matches();
        }

        return false;
    }

    public static boolean isValidMauritiusNumber(String phoneNumber) {
        return isValidNumber(phoneNumber, MAURITIUS_VALID_NUMBER_PATTERN);
    }

    public static boolean isValidUSCanadianNumber(String phoneNumber) {
        return isValidNumber(phoneNumber, US_CANADA_VALID_NUMBER_PATTERN);
    }

    /**
     * Removes all spaces and formatting from the number and adds a country code
     * if one is not already present.
     *
     * Country codes are only added if a number is not already formatted properly.
     *
     */
    private static String formatPhoneNumber(String phoneNumber, String regex,
                                            String countryCode){

        String cleanPhone = PhoneNumberUtils.stripSeparators(phoneNumber);

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(cleanPhone);

        // Exactly 10 digits with no country code get the code prepended, e.g. "5551234567" becomes
        // "15551234567".
        if (matcher.matches()) {
            cleanPhone = countryCode + cleanPhone;
            return cleanPhone;
        }

        //if number starts with a plus but already has a country code, remove the +
        int firstIndex = cleanPhone.charAt(0);
        // 43 is the code of '+', so "+15551234567" becomes "15551234567". An empty stripped string
        // throws at charAt(0).
        if (firstIndex == 43) {
            cleanPhone = cleanPhone.substring(1);
        }

        return cleanPhone;
    }


    //formats input to a US/Canadian number with country code
    public static String formatInputToUSCanadianNumber(String phoneNumber){
        // Input that fails validation is returned unchanged.
        if(!SMSUtils.isValidUSCanadianNumber(phoneNumber)){
            return phoneNumber;
        }

        return formatPhoneNumber(phoneNumber,
                US_CANADA_VALID_NUMBER_WITH_NO_COUNTRY_CODE_PATTERN,
                US_CANADA_COUNTRY_CODE);
    }

    //return the number formatted with US conventions
    public static String prettifyUSCanadianNumber(String phoneNumber) {
        if(phoneNumber == null) {
            return "";
        }
        // Always formats with US conventions, whatever the device locale.
        return PhoneNumberUtils.formatNumber(phoneNumber, DEFAULT_COUNTRY_CODE);
    }

    public static boolean isValidLocaleForSmsFormatting(Locale locale) {
        if (VALID_SMS_LOCALES.contains(locale)) {
            return true;
        }

        return false;
    }
}
