/*
 * Builds one text item for the registration screen. It inflates the clickable_tv layout and sets
 * its text from either a string resource or a raw string. A FieldType name then selects one setup
 * method that applies a text style, the default asset font, and any click behaviour. The item is
 * finally added to the header or footer container of the given registration view. The listeners
 * use the shared fragment, email field, URL and marketing material captured in the constructor, so
 * they act on whatever state those objects hold when the user taps.
 */
package com.talvario.drivewell.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.registrationFields.EmailField;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.sdk.types.Profile;

/**
 * template for  any clickable link / text in the registration login fragment.
 */

public class ClickableTv {

    Context mContext;
    RegistrationFragment mRegistrationFragment;
    EmailField mEmailField;
    MarketingMaterial mWhyEmailMaterial;
    String mUrl;
    Profile profile;
    Typeface mDefaultTypeface;
    private boolean mShouldHideWithFaceook = false;
    private TextView mTv;
    /**
     * The fieldType string passed to the constructor must match one of these names exactly,
     * including case, because FieldType.valueOf throws on any other value.
     */
    public static enum FieldType {whyEmail,webLink, nonClickable,returningUser, termsAndConditions}

    public ClickableTv(String fieldType, int stringResourceId
            , String text, String url, boolean shouldDisplayAtFooter, boolean shouldHideWithFacebook,
                       Context context,RegistrationFragment registrationFragment
            ,EmailField emailField, LayoutInflater inflater
            , View view ) {
        mContext = context;
        mRegistrationFragment = registrationFragment;
        mEmailField = emailField;
        mUrl=url;
        mShouldHideWithFaceook = shouldHideWithFacebook;
        profile= mRegistrationFragment.registrationHelper.p;
        // The "why email" material is resolved once, here. If it or its text is null, the whyEmail
        // item stays non-clickable.
        mWhyEmailMaterial=MarketingMaterialsManager.get(mContext).resolve("REGISTER_EMAIL_INFO_POPUP");
        mDefaultTypeface=Typeface.createFromAsset(context.getAssets(),context.getString(R.string.default_font));

        // The layout is inflated without a parent so that it can be attached later to either
        // container.
        View tvLayout= inflater.inflate(R.layout.clickable_tv,null, false);
        RelativeLayout RL= ((RelativeLayout) tvLayout);
        mTv = (TextView)RL.findViewById(R.id.tvClickable);
        // A resource id of 0 means no resource was given, so the raw text is used instead.
        if (stringResourceId!=0) {
            mTv.setText(stringResourceId);
        } else {
            mTv.setText(text);
        }
        FieldType e = FieldType.valueOf(fieldType);
        switch (e) {
            case whyEmail:
                whyEmailClick();
                break;
            case returningUser:
                returningUserClick();
                break;
            case webLink:
                webLinkClick();
                break;
            case nonClickable:
                nonClickableLink();
                break;
            case termsAndConditions:
                termsAndConditionsClick();
                break;
        }
        LinearLayout registerButtonHeader=((LinearLayout)view.findViewById(R.id.register_button_header));
        LinearLayout registerButtonFooter=((LinearLayout)view.findViewById(R.id.register_button_footer));
        // When the item is to be hidden together with Facebook, it is still built and styled but
        // never added to either container. getTv still returns its TextView.
        if (!mShouldHideWithFaceook) {
            if (shouldDisplayAtFooter) {
                registerButtonFooter.addView(tvLayout);
            } else {
                registerButtonHeader.addView(tvLayout);
            }
        }
    }

    private void nonClickableLink() {
        // The asset typeface is applied after the style so that it overrides any font the style
        // sets. The setup methods below follow the same order.
        mTv.setTextAppearance(R.style.nonClickableTv);
        if (mDefaultTypeface!=null)
            mTv.setTypeface(mDefaultTypeface);
    }

    private void returningUserClick() {
        mTv.setTextAppearance(R.style.returningUserTv);
        if (mDefaultTypeface!=null)
            mTv.setTypeface(mDefaultTypeface);

        mTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an email field, the login PIN screen opens empty. Otherwise it is
                // prefilled with the trimmed address the user has typed so far.
                if (mEmailField==null) {
                    mRegistrationFragment.mActivity.showFragment("LoginRequestPinFragment", LoginRequestPinFragment.newInstance());
                } else {
                    mRegistrationFragment.mActivity.showFragment("LoginRequestPinFragment", LoginRequestPinFragment.newInstance(mEmailField.mEmailEditText.getText().toString().trim()));
                }
            }
        });
    }

    private void termsAndConditionsClick() {
        mTv.setTextAppearance(R.style.termsAndConditionsTv);
        if (mDefaultTypeface!=null)
            mTv.setTypeface(mDefaultTypeface);
        // LinkMovementMethod makes any link spans inside the text respond to taps, instead of the
        // whole view having a single click handler.
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void webLinkClick() {
        mTv.setTextAppearance(R.style.webLinkTv);
        if (mDefaultTypeface!=null)
            mTv.setTypeface(mDefaultTypeface);
        mTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing.
                if (mUrl!=null && !mUrl.equals("")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(mUrl));
                    mContext.startActivity(browserIntent);

                }
            }
        });
    }

    private void whyEmailClick() {
        mTv.setTextAppearance(R.style.whyEmailTv);
        if (mDefaultTypeface!=null)
            mTv.setTypeface(mDefaultTypeface);
        if (mWhyEmailMaterial!=null && mWhyEmailMaterial.getText()!=null) {
            mTv.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRegistrationFragment.mActivity.showDialog(mRegistrationFragment.getString(R.string.registerHelpTitle)
                            , mWhyEmailMaterial.getText(), true, false);
                }
            });
        }
    }

    public TextView getTv(){
        return mTv;
    }
}
