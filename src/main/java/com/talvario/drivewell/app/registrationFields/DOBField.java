/*
 * Adds a date-of-birth row whose text is filled from a date picker dialog, and keeps the chosen
 * date for the profile. inflateField builds the row, makes a tap on the text open the dialog, and
 * then creates the dialog, so the dialog exists only after inflation. When a date is confirmed,
 * the listener stores it in mBirthday and writes it formatted into the text, which in turn reaches
 * the shared RegistrationHelper as a text watcher. Validation and didFillProfile read the text,
 * while fillProfile copies mBirthday.
 */
package com.talvario.drivewell.app.registrationFields;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.Profile;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DOBField extends RegistrationField {
    EditText et;
    ImageView iv;
    Context context;
    RegistrationHelper registrationHelper;

    /**
     * Date last confirmed in the picker; it is null until then and is the value fillProfile sends.
     */
    Date mBirthday;
    android.app.DatePickerDialog mDOBPickerDialog;

    public DOBField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, layout, inflater, rH);
        this.context = context;
        this.registrationHelper = rH;
    }

    @Override
    public void inflateField() {
        displayHeader();
        View child = (RelativeLayout) inflater.inflate(R.layout.field_dob, registrationParentLayout, false);
        registrationParentLayout.addView(child);
        et = (EditText) child.findViewById(R.id.registerDOBEditText);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DOBField.this.onFocusChanged(v, hasFocus);
            }
        });
        // The tap listener is attached before setupDOBPickerDialog runs; showDialog ignores taps
        // until the dialog exists.
        et.setOnClickListener(View -> showDialog(View) );

        if (icon != null) {
            iv = (ImageView) child.findViewById(R.id.registerDOBImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        } 

        lineAbove = child.findViewById(R.id.registerDOBLine);
        if (showLineAbove){
            lineAbove.setVisibility(View.VISIBLE);
            // Uses its own start-margin dimension rather than the default used by the other
            // fields.
            setLineAboveStartMargin(lineAbove, R.dimen.regDOBStartMargin);
        }
        if (showLineBelow){
            lineBelow = (View) child.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }
        // The dialog is created after et is set because its listener writes into et. It also needs
        // registrationFragment attached to an activity.
        setupDOBPickerDialog();

        displayFooter();
    }

    public static void showPickerDialog(DOBField field, View view) {
        field.showDialog(view);
    }

    private void showDialog(View view) {
        // Guards against a tap that arrives before setupDOBPickerDialog has built the dialog.
        if (mDOBPickerDialog != null) {
            mDOBPickerDialog.show();
        }
    }

    @Override
    public boolean isValid() {
        // Checks only that the formatted text is non-empty, not mBirthday itself.
        return !et.getText().toString().trim().equals("");
    }

    @Override
    public Boolean isValidCustom() {
        //currently no api call
        return null;
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {}

    private void setupDOBPickerDialog() {
        // The picker opens on today's date.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        android.app.DatePickerDialog.OnDateSetListener pickerListener = new android.app.DatePickerDialog.OnDateSetListener() {

            // called when a date is set in the dialog
            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                // A fresh Calendar keeps the current time of day and replaces only the date. The
                // picker's month is zero-based like Calendar's, so 5 March 1990 arrives as (1990,
                // 2, 5).
                Calendar c = Calendar.getInstance();
                c.set(selectedYear, selectedMonth, selectedDay);
                // The display format comes from ConfigUtils for the fragment's context, so the
                // text follows that setting while mBirthday keeps the exact date.
                DateFormat df = ConfigUtils.getDateFormat(registrationFragment.getContext(), true);
                mBirthday = c.getTime();

                // Setting the text also fires the text watchers, including the RegistrationHelper.
                et.setText(df.format(mBirthday));
            }
        };

        // Built on the fragment's activity with a custom style, starting at today's date; the
        // dialog itself handles both button clicks.
        mDOBPickerDialog = new DatePickerDialog(registrationFragment.getActivity() ,
                R.style.BirthdayPickerStyle,
                pickerListener,
                year,
                month,
                day);
        // Set the title
        mDOBPickerDialog.setTitle(R.string.dob_picker_dialog_title);
        // add Cancel button
        mDOBPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel).toUpperCase(), mDOBPickerDialog);
        // add OK button
        mDOBPickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok).toUpperCase(), mDOBPickerDialog);
        // set the max date to be today
        mDOBPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }


    @Override
    public void fillProfile(Profile p) {
        // Copies the picked date, so a profile filled before any date has been set gets a null
        // birthDate.
        p.birthDate = mBirthday;
    }


    @Override
    public boolean hideFieldWithFacebook() {
        // The field is hidden only when hiding for Facebook sign-up is on and the helper's profile
        // already has a birth date.
        return hideWithFacebook &&
                registrationHelper.p.birthDate != null;
    }

    public static void handleFocusChange(DOBField fragment, View view, boolean hasFocus){
        fragment.onFocusChanged(view, hasFocus);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Notify the other fields (only on focusOut)
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(
                    DOBField.this,
                    et.getText().toString().trim()
            );
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // The fragment compares profile p with the trimmed, formatted date text.
        return registrationFragment.didFillProfileDOB(p, et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }
}
