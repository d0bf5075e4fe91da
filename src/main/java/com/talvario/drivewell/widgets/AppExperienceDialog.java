/*
 * Rating popup with three face buttons and a close button. Every tap logs an analytics event and
 * dismisses the popup. The negative and neutral faces then open a feedback dialog, and the
 * positive face opens a rating invite. onCreateDialog builds the window and reads a remote
 * sub-config to decide which side holds the happy face. It loads the face images from
 * marketing-material URLs or from bundled drawables.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppExperienceDialog extends BaseDialog {

    public static final String TAG = "AppExperienceDialog";
    /**
     * Keys looked up in marketing materials; all three must resolve to URLs for the remote images
     * to be used.
     */
    public static final String HAPPY_RATING_IMAGE_LINK = "HAPPY_RATING_IMAGE_LINK";
    public static final String NEUTRAL_RATING_IMAGE_LINK = "NEUTRAL_RATING_IMAGE_LINK";
    public static final String UNHAPPY_RATING_IMAGE_LINK = "UNHAPPY_RATING_IMAGE_LINK";

    public static AppExperienceDialog newInstance() {
        AppExperienceDialog dialog = new AppExperienceDialog();
        return dialog;
    }

    /**
     * Returns null when the key resolves to no material. mActivity must already be set, which
     * onCreateDialog does before it calls this.
     */
    public String getImageUrl(String ratingType) {
        String imageUrl = null;
        MarketingMaterialsManager mgr = MarketingMaterialsManager.get(mActivity);
        MarketingMaterial mm = mgr.resolve(ratingType);
        if (null != mm) {
            imageUrl = mm.getUrl();
        }
        return imageUrl;
    }

    /**
     * Reads the ratings-feedback config entry and parses it as JSON. Returns null when the entry
     * is empty, and also when it is not valid JSON, in which case the raw value is logged first.
     */
    public JSONObject getSubConfig(DwApp app) {
        String configValue = ConfigUtils.getConfigValue(
                app.getResources().getString(R.string.mobile_config_key_app_ratings_feedback), "");
        if (!configValue.isEmpty()) {
            try {
                return new JSONObject(configValue);
            } catch (JSONException e) {
                CLog.e(TAG, String.format("Unexpected error while reading the config: %s", configValue), e);
                return null;
            }
        }
        return null;
    }

    @Override  public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen name passed with every analytics event this popup logs.
        POPUP_DISPLAY = AppAnalyticsScreenDw.RATING_POPUP_SHOWN;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog;
        // Stored in the inherited field because getImageUrl and the click handlers read it later.
        mActivity = (DwApp) getActivity();

        dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.fragment_rating_with_emojis);

        // Prevent dismissing the dialog when touched outside the window
        dialog.setCanceledOnTouchOutside(false);

        // Layout params come from BaseDialog's getLayoutWidth with a factor of 0.8F; the
        // transparent background lets the layout draw its own shape.
        WindowManager.LayoutParams layoutParams = super.getLayoutWidth(dialog, 0.8F);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // When this mode is on, option one is the positive face and option three the negative;
        // when it is off they swap. The neutral face is option two in both modes. The bundled
        // boolean is passed as the default.
        boolean isHappyFaceUserExperienceMode = ConfigUtils.isSubConfigEnabled(
                getString(R.string.mobile_config_key_app_ratings_feedback),
                getString(R.string.mobile_sub_config_app_happy_face_left),
                getResources().getBoolean(R.bool.happy_face_left));

        ImageButton btnCloseDialog = (ImageButton) dialog.findViewById(R.id.cancel_button);
        ImageButton btnNeutralRating = (ImageButton) dialog.findViewById(R.id.ratingOptionTwo);
        ImageButton btnNegativeRating =  (ImageButton) (isHappyFaceUserExperienceMode? dialog.findViewById(R.id.ratingOptionThree) : dialog.findViewById(R.id.ratingOptionOne));
        ImageButton btnPositiveRating =  (ImageButton) (isHappyFaceUserExperienceMode? dialog.findViewById(R.id.ratingOptionOne) : dialog.findViewById(R.id.ratingOptionThree));

        Picasso picasso = Picasso.get();
        picasso.setIndicatorsEnabled(false);

        String happyFaceImageUrl = getImageUrl(HAPPY_RATING_IMAGE_LINK);
        String neutralRatingImageUrl = getImageUrl(NEUTRAL_RATING_IMAGE_LINK);
        String unhappyRatingImageUrl = getImageUrl(UNHAPPY_RATING_IMAGE_LINK);

        // All or nothing: if any one of the three URLs is missing, all three buttons use bundled
        // drawables, so remote and bundled art are never mixed.
        if(unhappyRatingImageUrl == null || neutralRatingImageUrl == null || happyFaceImageUrl == null) {
            picasso.load(R.drawable.happy_rating).into(btnPositiveRating);
            picasso.load(R.drawable.neutral_rating).into(btnNeutralRating);
            picasso.load(R.drawable.unhappy_rating).into(btnNegativeRating);
        } else {
            // fit() scales the download to the button's measured size, and centerInside keeps the
            // whole image visible within it.
            RequestCreator happyRequest = Picasso.get().load(happyFaceImageUrl);
            happyRequest.fit();
            happyRequest.centerInside();
            happyRequest.into(btnPositiveRating);
            RequestCreator neutralRequest = Picasso.get().load(neutralRatingImageUrl);
            neutralRequest.fit();
            neutralRequest.centerInside();
            neutralRequest.into(btnNeutralRating);
            RequestCreator unhappyRequest = Picasso.get().load(unhappyRatingImageUrl);
            unhappyRequest.fit();
            unhappyRequest.centerInside();
            unhappyRequest.into(btnNegativeRating);
        }

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.DISMISS_RATING_POPUP);
                dismiss();
            }
        });

        btnNegativeRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.TAPPED_NEGATIVE_RATING);
                FeedbackDialog.newInstance().show(mActivity.getSupportFragmentManager(), "FeedbackDialog");
                dismiss();
            }
        });

        btnNeutralRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.TAPPED_NEUTRAL_RATING);
                // Same feedback dialog as the negative face; only the logged event differs.
                FeedbackDialog.newInstance().show(mActivity.getSupportFragmentManager(), "FeedbackDialog");
                dismiss();
            }
        });

        btnPositiveRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                analyticsLogger.logEvent(POPUP_DISPLAY, AppAnalyticsScreenDw.TAPPED_POSITIVE_RATING);
                // Shown on the activity's fragment manager before this popup is dismissed, so the
                // invite is not a child of this fragment.
                RatingInviteDialog.newInstance().show(mActivity.getSupportFragmentManager(), "RatingInviteDialog");
                dismiss();
            }
        });
        return dialog;
    }
}
