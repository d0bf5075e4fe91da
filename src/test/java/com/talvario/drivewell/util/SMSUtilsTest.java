/*
 * Pins down the US/Canadian number helpers. The validator accepts ten digits, with punctuation or
 * a +1 prefix, and rejects nine digits or any letter. The formatter yields the 11-digit form that
 * starts with 1.
 */
package com.talvario.drivewell.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mobile number rules that the phone-number screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SMSUtilsTest {

    @Test
    public void usCanadianNumbersAreValidatedAndGivenTheirCountryCode() {
        assertTrue(SMSUtils.isValidUSCanadianNumber("(555) 123-4567"));
        assertTrue(SMSUtils.isValidUSCanadianNumber("+15551234567"));
        assertFalse(SMSUtils.isValidUSCanadianNumber("555123456"));
        assertFalse(SMSUtils.isValidUSCanadianNumber("555123456a"));

        assertEquals("15551234567", SMSUtils.formatInputToUSCanadianNumber("555 123 4567"));
        assertEquals("15551234567", SMSUtils.formatInputToUSCanadianNumber("+15551234567"));
        // Input too short to be a number comes back as given, without the leading 1.
        assertEquals("12", SMSUtils.formatInputToUSCanadianNumber("12"));
    }
}
