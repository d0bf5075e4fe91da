/*
 * Builds the phone number view directly on a themed context and drives it as a user would, by
 * choosing a country or setting a full number and by editing its text field. The getters join the
 * selected country's dialing code to the typed digits, with and without a leading plus. Both
 * validity checks are expected to agree on each case shown.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.view.ContextThemeWrapper;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone number field: country prefix, typed number, and the validity rules built on them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class InputPhoneNumberViewTest {

    private InputPhoneNumberView view() {
        // Wraps the application in the app theme so the view can resolve its styled attributes
        // outside an activity.
        return new InputPhoneNumberView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void typedNumberJoinsTheCountryPrefixAndIsValidated() {
        InputPhoneNumberView input = view();
        input.setCountry("us");
        input.getPhoneNumberEditText().setText("(201) 555-0123");
        // The punctuated input is reduced to digits and prefixed with the US code: +1 followed by
        // 2015550123.
        assertEquals("+12015550123", input.getPhoneNumber());
        assertEquals("12015550123", input.getPhoneNumberWithoutPlus());
        assertTrue(input.isValid());
        assertTrue(input.simpleValidate());

        input.getPhoneNumberEditText().setText("555");
        assertFalse(input.isValid());
        assertFalse(input.simpleValidate());
    }

    @Test
    public void anInternationalNumberPicksItsCountryAndKeepsTheNationalPart() throws Exception {
        InputPhoneNumberView input = view();
        // Given without a plus, the number's leading 44 is read as the dialing code. The view
        // selects GB and leaves 7911123456 as the national part.
        input.setPhoneNumber("447911123456");
        assertEquals("GB", input.getCountry().iso2);
        // The field may show formatting characters, so only its digits are compared.
        assertEquals("7911123456", input.getPhoneNumberEditText().getText().toString().replaceAll("\\D", ""));
        assertTrue(input.isValid());

        // An Italian landline keeps the leading zero of its national number.
        input.setPhoneNumber("390612345678");
        assertEquals("IT", input.getCountry().iso2);
        assertEquals("+390612345678", input.getPhoneNumber());
    }
}
