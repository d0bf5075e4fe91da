package com.talvario.drivewell.managers;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.StringRes;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.types.Profile;

import androidx.appcompat.app.ActionBar;

import io.reactivex.subjects.PublishSubject;

import com.talvario.drivewell.types.groups.ProfileField;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface InviteDriversController {
    int REQUEST_CODE = 1234;
    int DEBOUNCE_DEFAULT_VALUE = 200;

    /*
     *Wrapper method which binds the input from users together and try updating the backend with the new entries
     */
    default void handleContinueUpdateData(List<EditText> allInputEditText, List<GroupUserProfile> allConnectedProfiles) {
        // Keys are new copies of changed profiles carrying the new number. Values say whether the
        // original profile already had a number, so true means replacing a number and false means
        // adding one.
        Map<GroupUserProfile, Boolean> profileBooleanPair = new HashMap<>();

        // Fields and profiles are paired by index, so allConnectedProfiles must be at least as
        // long as allInputEditText or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < allInputEditText.size(); i++) {
            EditText currentEditText = allInputEditText.get(i);
            GroupUserProfile currentProfile = allConnectedProfiles.get(i);
            String currentNumberInput = currentEditText.getText().toString().trim();
            // A blank field is ignored, so clearing a field never removes a stored number.
            if (currentNumberInput.isEmpty())
                continue;
            // The formatted number is what gets compared and stored, and the comparison ignores
            // case.
            String phoneNumber = SMSUtils.formatInputToUSCanadianNumber(currentNumberInput);
            //Only add to the list if there is a change made
            if (!currentProfile.hasPhoneNumber() || (currentProfile.hasPhoneNumber() && !currentProfile.phoneNumber().equalsIgnoreCase(phoneNumber))) {
                List<ProfileField> profileFields = currentProfile.getProfileFields();
                long shortUserInput = currentProfile.shortUserId();
                // setPhoneNumber is called on this new object, not on currentProfile.
                GroupUserProfile profileToAdd = new GroupUserProfile(profileFields, shortUserInput);
                profileToAdd.setPhoneNumber(phoneNumber);
                profileBooleanPair.put(profileToAdd, currentProfile.hasPhoneNumber());
            }
        }

        // Called even when nothing changed, in which case the map is empty.
        updateBackendWithData(profileBooleanPair);
    }

    void continueRegistration();

    /*
    Creates views given a list of GroupProfile option
     */
    void createInvitationFields(List<GroupUserProfile> profileList);

    /*
    Let backend know about the changes added, if any
     */
    void updateBackendWithData(Map<GroupUserProfile, Boolean> profileBooleanPair);

    void handleProgressUserOnContinue(Profile userProfile, List<GroupUserProfile> currentUserGroups, List<GroupUserProfile> profilesToSendInvites, List<EditText> editTextList);

    void performSetupResults(boolean result);

    void performSetupResultsPair(Map<EditText, Boolean> editTextBooleanMap);

    void shouldDisableNavigation(ActionBar setState, boolean shouldDisable);

    String resolveMarketingMaterialTextIfAvailable();

    void handleIntentResults(int resultCode);

    void showAllDriversConnected();

    /*
    This will show driver connected to the group
     */
    void showConnectedDrivers(List<GroupUserProfile> groupUserProfileList);

    /*
     Shows a dialog with the given title and message
     */
    void showDialogUI(@StringRes int titleResId, @StringRes int messageResId, boolean shouldCancel);

    void getAllDrivers();

    default TextWatcher getTextWatcher(PublishSubject<String> textWatcherSubject) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emits the whole current text on every change, not just the edited part.
                textWatcherSubject.onNext(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    /**
     * Interface fields are implicitly public static final, so this one map is shared by every
     * implementation and instance.
     */
    Map<EditText, Boolean> editTextBooleanPair = new HashMap<>();

    /*
    Ensures that all text entered is valid, shows an error dialog for an invalid or duplicate number
    returns true when all non-empty inputs are valid and not duplicates, returns false otherwise
     */
    default boolean isValidForm(Profile currentUserProfile, List<GroupUserProfile> groupUserProfileList, List<GroupUserProfile> filteredUserProfileList, List<EditText> allInputEditText) {
        // A null user fails validation without showing a dialog.
        if (currentUserProfile == null) return false;
        // Seeded with the user's own number and every known group number, so any input matching
        // one of them counts as a duplicate.
        Set<String> allValidDuplicateCheckFields = new HashSet<>();
        if (currentUserProfile.mobile != null) {
            allValidDuplicateCheckFields.add(currentUserProfile.mobile);
        }
        //Numbers of the profiles in the first list
        for (GroupUserProfile profile : groupUserProfileList) {
            allValidDuplicateCheckFields.add(profile.phoneNumber());
        }

        //Numbers of the profiles in the second list
        for (GroupUserProfile profile : filteredUserProfileList) {
            allValidDuplicateCheckFields.add(profile.phoneNumber());
        }

        for (int i = 0; i < allInputEditText.size(); i++) {
            EditText currentEditText = allInputEditText.get(i);
            String properNumberInput = currentEditText.getText().toString().trim();
            // Empty fields are skipped, so a form with every field empty passes.
            if (properNumberInput.isEmpty()) {
                continue;
            }
            // The raw trimmed input is validated. The first invalid field stops the loop, so only
            // one dialog is shown.
            if (!SMSUtils.isValidUSCanadianNumber(properNumberInput)) {
                //Show error dialog and prevent users from continuing
                showDialogUI(R.string.title_invalid_number, R.string.error_invalid_number, true);
                return false;
            }

            String finalNumber = SMSUtils.formatInputToUSCanadianNumber(properNumberInput);

            boolean userIgnoredNumberError = false;
            //An unchanged number of the matching profile is not counted as a duplicate
            if (i < filteredUserProfileList.size()) {
                GroupUserProfile badUserProfile = filteredUserProfileList.get(i);
                userIgnoredNumberError = badUserProfile.hasPhoneNumber() && finalNumber.equalsIgnoreCase(badUserProfile.phoneNumber());
            }

            if (!userIgnoredNumberError && allValidDuplicateCheckFields.contains(finalNumber)) {
                showDialogUI(R.string.title_duplicate_number, R.string.error_duplicate_number, true);
                return false;
            }
            // Each accepted number is added, so if two fields hold the same number, the second one
            // fails.
            allValidDuplicateCheckFields.add(finalNumber);
        }
        return true;
    }

    /*
    Constructs URI with appropriate body text to be used for SMS route
     */
    default Intent sendInvitationSMS(List<EditText> numberFields, String smsDefaultBody) {

        // Builds a multi-recipient URI from the raw trimmed inputs, e.g.
        // "smsto:5551234567;5559876543;" with the trailing semicolon kept. If every field is
        // empty, the URI is just "smsto:".
        final String pNumberURI = "smsto:";
        final String appendSemiColonUri = ";";
        StringBuilder masterUriBuilder = new StringBuilder();
        masterUriBuilder.append(pNumberURI);

        //Construct URI dynamically with all values
        for (EditText editText : numberFields) {
            String properNumberInput = editText.getText().toString().trim();
            if (properNumberInput.isEmpty())
                continue;
            masterUriBuilder.append(properNumberInput);
            masterUriBuilder.append(appendSemiColonUri);
        }
        // Non-null marketing text replaces smsDefaultBody.
        final String marketingString = resolveMarketingMaterialTextIfAvailable();
        String uriString = masterUriBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(uriString));

        //Resolve and set appropriate text
        String finalString = smsDefaultBody;
        if (marketingString != null) {
            finalString = marketingString;
        }
        // These extras are for the receiving SMS app: the message body, and a request to close
        // that app once the message is sent.
        intent.putExtra("sms_body", finalString);
        intent.putExtra("exit_on_sent", true);
        return intent;

    }

    /*
    Checks if a single entry from the List of all entries passes validation. Will return as soon as it finds a passing case
    returns true when it finds a passing case, false otherwise
     */
    default boolean validateNumberEntry(List<EditText> allNumberInputs) {
        // Returns true at the first valid entry. An empty list returns false.
        for (EditText editText : allNumberInputs) {
            String currentNumberEntry = editText.getText().toString().trim();
            if (SMSUtils.isValidUSCanadianNumber(currentNumberEntry))
                return true;
        }
        return false;
    }

    /*
    Validates every entry of the list and records the result for each one
    returns the map of entries to their validation results
     */
    default Map<EditText, Boolean> validateNumberEntryPair(List<EditText> allNumberInputs) {
        // Results are recorded in a new map that holds only the entries of this call.
        Map<EditText, Boolean> editTextResults = new HashMap<>();
        for (EditText editText : allNumberInputs) {
            String currentNumberEntry = editText.getText().toString().trim();
            if (SMSUtils.isValidUSCanadianNumber(currentNumberEntry))
                editTextResults.put(editText, true);
            else editTextResults.put(editText, false);
        }
        return editTextResults;
    }

    void handleSkipInvitation(List<GroupUserProfile> allConnectedUserProfiles, List<GroupUserProfile> userProfiles);
}
