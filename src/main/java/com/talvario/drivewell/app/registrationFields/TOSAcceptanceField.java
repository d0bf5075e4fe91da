/*
 * Shows a terms-of-service checkbox beside a description whose links open the licence agreement or
 * the privacy policy. The field is marked required, writes nothing into the profile, and is valid
 * exactly when the box is checked. Each toggle asks the RegistrationHelper to recheck the form.
 * Link targets come from MarketingMaterialsManager lookups by key, except that a resource flag can
 * send the licence link to an in-app terms screen instead.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.sdk.types.Profile;

public class TOSAcceptanceField extends RegistrationField {
    protected DwApp mActivity;
    protected Context mContext;
    /**
     * Null until inflateField runs, so isValid must not be called before the field is inflated.
     */
    protected CheckBox mAcceptanceCheck = null;
    protected MarketingMaterialsManager mMarketing;

    public TOSAcceptanceField(DwApp activity, String tag, LinearLayout parentLayout, LayoutInflater inflater, RegistrationHelper helper) {
        super(tag, parentLayout, inflater, helper);
        mContext = parentLayout.getContext();
        mActivity = activity;
        mMarketing = MarketingMaterialsManager.get(activity);
        setOptional(false);
    }

    @Override
    public void inflateField() {
        // Unlike the text fields, this adds no header, footer or divider lines; the row is
        // inflated unattached and added at the end.
        View view = (ViewGroup) inflater.inflate(R.layout.field_tos_acceptance, registrationParentLayout, false);

        mAcceptanceCheck = (CheckBox) view.findViewById(R.id.chk_tos_accept);

        // add OnClick to html link
        TextView link = (TextView) view.findViewById(R.id.txt_tos_acceptance_desc);
        // The description string is parsed as HTML so its links render. Of the two handlers passed
        // next, the first opens the licence and the second opens the privacy policy.
        link.setText(Html.fromHtml(mContext.getString(R.string.tos_acceptance_desc)));
        FrontendUtilities.configureOnClickForUrls(link,
                text -> TOSAcceptanceField.onMobileLicenceLinkClicked(TOSAcceptanceField.this, text),
                text -> TOSAcceptanceField.onPrivacyPolicyLinkClicked(TOSAcceptanceField.this, text));

        mAcceptanceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rechecks all fields on every toggle so the form's state follows the checkbox.
                registrationHelper.checkFields();
            }
        });

        registrationParentLayout.addView(view);
    }

    @Override
    public void fillProfile(Profile profile) {
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        // fillProfile writes nothing, so this always reports false.
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Never empty, so whether the field passes rests entirely on isValid.
        return false;
    }

    @Override
    public boolean isValid() {
        return mAcceptanceCheck.isChecked();
    }

    @Override
    public Boolean isValidCustom() {
        return null;
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {

    }

    @Override
    public EditText getEditText() {
        // This field has no text box, so callers get null.
        return null;
    }

    @Override
    public boolean hideFieldWithFacebook() {
        return false;
    }

    /**
     * Static entry point used by the link handler; the clicked text is ignored.
     */
    public static void onPrivacyPolicyLinkClicked(TOSAcceptanceField thiz, String t) {
        thiz.onPrivacyPolicyLinkClicked(t);
    }

    private void onPrivacyPolicyLinkClicked(String s) {
        showPrivacyPolicy();
    }

    public static void onMobileLicenceLinkClicked(TOSAcceptanceField thiz, String t) {
        thiz.onMobileLicenceLinkClicked(t);
    }

    private void onMobileLicenceLinkClicked(String s) {
        showMobileLicence();
    }

    public void showMobileLicence() {
        // With the resource flag off, the licence URL is resolved by key and opened externally,
        // and nothing happens if the lookup returns null. With the flag on, the in-app terms
        // fragment is shown instead.
        if (!mActivity.getResources().getBoolean(R.bool.showInAppTermsPageFromRegistrationTermsLink)) {
            MarketingMaterial licenseMaterial = mMarketing.resolve("MOBILE_APP_LICENSE_AGREEMENT_LINK");
            if (licenseMaterial != null) {
                FrontendUtilities.gotoExternalUrl(mActivity, licenseMaterial.getUrl());
            }
        } else {
            mActivity.showFragment(TermsAndConditionsViewFragment.TAG);
        }
    }

    public void showPrivacyPolicy() {
        // Always opened externally; a null lookup result means the click does nothing.
        MarketingMaterial privacyMaterial = mMarketing.resolve("PRIVACY_POLICY_LINK");
        if (privacyMaterial != null) {
            FrontendUtilities.gotoExternalUrl(mActivity, privacyMaterial.getUrl());
        }
    }
}
