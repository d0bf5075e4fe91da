/*
 * Phone-number input widget with three parts: a country label, a "+code" label and an editable
 * national number. Selecting a country swaps in a formatting watcher for that region, limits input
 * length to the library's example mobile number, and clears the field. That is why the set-number
 * methods set the country first and the text second. getPhoneNumber joins code and digits without
 * punctuation, and isValid and simpleValidate check the result. Taps on a country view are passed
 * to InputPhoneNumberListener, which is expected to open the picker.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.talvario.drivewell.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class InputPhoneNumberView extends LinearLayout implements View.OnClickListener {

    public static final int RESULT_CODE_COUNTRY = 100;

    private TextView phoneNumberCountry;
    private TextView phoneNumberCode;
    private EditText phoneNumber;
    public ImageView phoneNumberIcon;

    private Country country;

    /**
     * Lowercase here; createCountry upper-cases it for Country.iso2 and for the library lookup.
     */
    private String defaultRegion = "us";

    private InputPhoneNumberListener listener;
    /**
     * Holds the currently attached formatter so showCountry can remove it before attaching one for
     * a new region; otherwise both would format the same text.
     */
    private TextWatcher formatPhoneNumberTextWatcher;

    public InputPhoneNumberView(Context context) {
        super(context);
        setup();
    }

    public InputPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public InputPhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void createTextWatcher(String region) {
        formatPhoneNumberTextWatcher = new PhoneNumberFormattingTextWatcher(region);
    }

    /**
     * Accepts any case; for example "us" gives a Country with iso2 "US" and code 1.
     */
    public Country createCountry(String iso2) {
        Locale locale = new Locale(iso2, iso2);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        int countryCode = phoneNumberUtil.getCountryCodeForRegion(iso2.toUpperCase());
        return new Country(iso2.toUpperCase(), locale.getDisplayCountry(), countryCode);
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Joins the "+code" label with the typed digits and strips the spaces, dashes and parentheses
     * the formatter inserts. For example, "+1" and "(555) 123-4567" give "+15551234567".
     */
    public String getPhoneNumber() {
        String phone = phoneNumberCode.getText() + phoneNumber.getText().toString();
        return phone.replace(" ", "")
                .replace("-", "")
                .replace("(", "")
                .replace(")", "");
    }

    public String getPhoneNumberWithoutPlus() {
        // For example, "+15551234567" becomes "15551234567".
        return getPhoneNumber().replace("+", "");
    }

    public EditText getPhoneNumberEditText() {
        return phoneNumber;
    }

    public boolean isValid() {
        String phone = getPhoneNumber();
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        boolean isValidNumber = false;
        try {
            // The text starts with "+", so the country code in the digits decides the region;
            // country.iso2 serves only as the default the parser requires.
            Phonenumber.PhoneNumber swissNumberProto = phoneUtil.parseAndKeepRawInput(phone, country.iso2);
            isValidNumber = phoneUtil.isValidNumber(swissNumberProto);

        } catch (NumberParseException nbr) {
            // Text that cannot be parsed counts as invalid instead of propagating the exception.
            return false;
        }
        return isValidNumber;
    }

    @Override public void onClick(View v) {
        // Reached from the country label registered in setup and from any view enabled through
        // showDropDownForView.
        if (listener != null) {
            listener.selectCountryClicked();
        }
    }

    public void setCountry(Country country) {
        this.country = country;
        // showCountry also clears the typed number.
        showCountry(country);
    }

    public void setListener(InputPhoneNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Expects the full number's digits, including the country code, without "+". The "+" is
     * prepended so parse can find the country code with an empty default region. setCountry must
     * come before setText because showCountry clears the field and resets its length filter. For
     * example, "15551234567" selects "US" and fills "5551234567".
     */
    public void setPhoneNumber(String phoneNumber) throws NumberParseException {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String fullNumber = "+" + phoneNumber;
        Phonenumber.PhoneNumber _phoneNumber = phoneNumberUtil.parse(fullNumber, "");
        String regionCode = phoneNumberUtil.getRegionCodeForCountryCode(_phoneNumber.getCountryCode());

        setCountry(regionCode);
        this.phoneNumber.setText(phoneNumberUtil.getNationalSignificantNumber(_phoneNumber));
    }


    public void setPhoneNumberAfterSelectingCode(String phoneNumber) throws NumberParseException {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String fullNumber = "+" + phoneNumber;
        // The digits are still parsed as a full international number so that only the national
        // part goes into the field, while the selected country is kept.
        Phonenumber.PhoneNumber _phoneNumber = phoneNumberUtil.parse(fullNumber, "");
        // Re-applying the same country resets the formatter and the length filter and clears the
        // field before the new digits go in.
        setCountry(getCountry());
        this.phoneNumber.setText(phoneNumberUtil.getNationalSignificantNumber(_phoneNumber));
    }

    /**
     * Each constructor calls this, so a country, formatter and length filter are always set once
     * construction finishes.
     */
    public void setup() {
        inflate(getContext(), R.layout.view_input_phone_number, this);
        phoneNumberCountry = findViewById(R.id.phoneNumberCountry);
        phoneNumberCode = findViewById(R.id.phoneNumberCode);
        phoneNumber = findViewById(R.id.phoneNumber);
        phoneNumberIcon = findViewById(R.id.phoneNumberIcon);

        phoneNumberCountry.setOnClickListener(this);

        setCountry(defaultRegion);
    }

    private void showCountry(Country country) {
        phoneNumberCountry.setText(country.iso2);
        phoneNumberCode.setText("+" + country.countryCode);

        // Detaches the previous region's formatter before a new one is attached.
        if (formatPhoneNumberTextWatcher != null) {
            phoneNumber.removeTextChangedListener(formatPhoneNumberTextWatcher);
        }
        createTextWatcher(country.iso2);
        phoneNumber.addTextChangedListener(formatPhoneNumberTextWatcher);

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber example =
                phoneNumberUtil.getExampleNumberForType(country.iso2.toUpperCase(),
                        PhoneNumberUtil.PhoneNumberType.MOBILE);

        String formattedPhone = example == null ? null : phoneNumberUtil.format(example,
                PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

        // The maximum length is the length of the library's example mobile number in national
        // format, with its spaces and punctuation included. Without an example, no limit is set.
        InputFilter[] FilterArray = new InputFilter[formattedPhone == null ? 0 : 1];
        if (formattedPhone != null) {
            FilterArray[0] = new InputFilter.LengthFilter(formattedPhone.length());
        }
        phoneNumber.setFilters(FilterArray);

        // Clears the field last so that old digits are not left in the new region's format;
        // callers that fill a number do so afterwards.
        phoneNumber.setText("");
    }

    public void showCountryCodeDropDown(boolean show) {
        showDropDownForView(phoneNumberCode, show);
    }

    public void showCountryDropdown(boolean show) {
        showDropDownForView(phoneNumberCountry, show);
    }

    public void showCountryIso(boolean show) {
        phoneNumberCountry.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabling adds the drop-down arrow, its padding and a borderless ripple background, and
     * routes taps to onClick. Disabling removes the arrow and the tap handler but leaves the
     * background in place.
     */
    private void showDropDownForView(TextView view, boolean show) {
        if (show) {
            Resources res = getResources();
            final Resources.Theme theme = getContext().getTheme();
            Drawable dropdownIcon = ResourcesCompat.getDrawable(
                    res,
                    R.drawable.ic_arrow_drop_down,
                    theme
            );
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    dropdownIcon,
                    null);
            view.setCompoundDrawablePadding(
                    getResources().getDimensionPixelSize(R.dimen.country_picker_dropdown_padding));

            TypedValue outValue = new TypedValue();
            getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                            outValue,
                            true);
            view.setBackgroundResource(outValue.resourceId);
            view.setOnClickListener(this);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setOnClickListener(null);
        }
    }

    /**
     * True only when the stripped number is exactly as long as "+" plus the example's country code
     * and national significant number. For example, code 1 with a 10-digit example needs 12
     * characters. A region without an example mobile number takes isValid's answer.
     */
    public boolean simpleValidate() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber example =
                phoneNumberUtil.getExampleNumberForType(country.iso2.toUpperCase(),
                        PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example == null) {
            return isValid();
        }

        String phone = getPhoneNumber();
        int minLength =
                String.valueOf(example.getCountryCode()).length()
                        + phoneNumberUtil.getNationalSignificantNumber(example).length() + 1;
        return minLength == phone.length();
    }

    /**
     * Used by setup with the default region and by setPhoneNumber with the region derived from the
     * parsed number.
     */
    public void setCountry(String iso2) {
        Country country = createCountry(iso2);
        this.country = country;
        showCountry(country);
    }

    public interface InputPhoneNumberListener {
        void selectCountryClicked();
    }
}
