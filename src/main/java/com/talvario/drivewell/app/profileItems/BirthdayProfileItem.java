/*
 * Profile field for date of birth, picked from a calendar dialog rather than typed. getFromProfile
 * converts the profile's birth date into a local yyyy-MM-dd string and keeps the shifted Date in
 * mBirthday. setEditText makes the text field open a DatePickerDialog seeded from mBirthday, and
 * its listener overwrites both mBirthday and the text. setToProfile copies mBirthday back to the
 * profile.
 */
package com.talvario.drivewell.app.profileItems;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayProfileItem extends ProfileItem {
    public static final Parcelable.Creator<BirthdayProfileItem> CREATOR = new Parcelable.Creator<BirthdayProfileItem>() {
        @Override
        public BirthdayProfileItem createFromParcel(Parcel parcel) {
            return new BirthdayProfileItem(parcel);
        }

        @Override public BirthdayProfileItem[] newArray(int size) {
            return new BirthdayProfileItem[size];
        }
    };

    /**
     * Reassigned each time setEditText runs; its activity hosts the dialog.
     */
    protected Fragment frag;
    /**
     * Shared by reading, picking and writing: null until getFromProfile finds a date or the user
     * picks one, in which case setToProfile writes null.
     */
    private Date mBirthday;
    private DatePickerDialog mDOBPickerDialog;

    public BirthdayProfileItem(@NonNull Parcel in) {
        super(in);
    }

    public BirthdayProfileItem(@NonNull Fragment fragment,
                        int titleId,
                        int hintId,
                        boolean isRequired,
                        String type,
                        ViewGroup layout,
                        TextWatcher listener,
                        DwApp application) {
        super(fragment, titleId, hintId, isRequired, type, layout, listener, application);
        frag = fragment;
    }

    /*
     * Setup the picker dialog for the DOB text field
     */
    private void setupDOBPickerDialog() {
        Calendar calendar = Calendar.getInstance();

        // With no known birthday the dialog opens on today's date.
        if (mBirthday != null) {
            calendar.setTime(mBirthday);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                // month is zero-based, so year 1990, month 4, day 7 formats as 1990-05-07; the
                // time of day stays that of the moment the date was set.
                cal.set(year, month, day);
                final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
                mBirthday = cal.getTime();
                editText.setText(DATE_FORMAT.format(mBirthday));
            }
        };
        mDOBPickerDialog = new DatePickerDialog(frag.getActivity(),
                                                R.style.BirthdayPickerStyle,
                                                dateSetListener,
                                                year,
                                                month,
                                                day);
        mDOBPickerDialog.setTitle(R.string.dob_picker_dialog_title);
        // Passing the dialog as its own button listener keeps DatePickerDialog's built-in
        // handling, so OK still reaches onDateSet; the labels are upper-cased in the default
        // locale.
        mDOBPickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                   mActivity.getResources().getString(R.string.cancel).toUpperCase(),
                                   mDOBPickerDialog);
        mDOBPickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                   mActivity.getResources().getString(R.string.ok).toUpperCase(),
                                   mDOBPickerDialog);
        //to prevent the user see future date and pick future date as dob
        mDOBPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Nullable @Override public String getFromProfile(Profile profile) {
        if (profile.birthDate == null) {
            return null;
        }
        else {
            // We need to adjust the birthdate for the timezone offset.
            Calendar cal = Calendar.getInstance();
            cal.setTime(profile.birthDate);
            // Offset of the default time zone, daylight saving included, at the birth date itself,
            // in milliseconds.
            long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            // We need to undo that to get just the local representation of the time.
            long offset_minutes = -offset / (60 * 1000);
            // Shifting by minus the offset makes the local reading equal the UTC reading: for
            // 2000-03-15T00:00Z in UTC-5 the offset is -18,000,000 ms and offset_minutes is 300,
            // so 5 hours are added and the date shows as 2000-03-15 rather than 2000-03-14.
            mBirthday = new Date(cal.getTime().getTime() + 60 * 1000 * offset_minutes);
            final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
            return DATE_FORMAT.format(mBirthday);
        }
    }

    @Override public void logChange() {
    }

    /**
     * @param layout: The editable field is inside the layout
     * @param listener: editText listener
     * @param fragment: we need fragment to get the resources
     */
    @Override
    public void setEditText(ViewGroup layout,
                            TextWatcher listener,
                            Fragment fragment,
                            String type) {
        super.setEditText(layout, listener, fragment, type);
        frag = fragment;
        // Not focusable, so a tap does not bring up the keyboard and the text only comes from the
        // picker; the dialog is built after the listener is attached, which the null check covers.
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDOBPickerDialog != null) {
                    mDOBPickerDialog.show();
                }
            }
        });
        // Builds a new dialog from the current mBirthday each time setEditText runs.
        setupDOBPickerDialog();
    }

    @Override public void setToProfile(Profile profile) {
        profile.birthDate = mBirthday;
    }
}
