/*
 * Full-screen badge popup built from the values newInstance stores: title, message, summary, image
 * URL, whether the badge is achieved and whether sharing is allowed. onAttach keeps the hosting
 * tab activity for sharing. onCreateDialog fills in the texts. An achieved badge gets colored
 * backgrounds and the downloaded image; any other badge gets gray backgrounds and a placeholder
 * image. The share button appears only for shareable achieved badges, and a tap sends
 * marketing-material texts and a screenshot area to the activity.
 */
package com.talvario.drivewell.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.sdk.Model;
import com.squareup.picasso.Picasso;

public class BadgeDialog extends DialogFragment {

    String TAG = "BadgeDialog";
    String mTitle;
    String mMessage;
    String mUrl;
    String mSummary;
    boolean mIsAchieved;
    boolean mShareEnabled;
    Context mContext;
    ImageView dialogBadgeImage;
    TextView dialogTitle;
    LinearLayout bottomLayout;
    TextView dialogMessage;
    TextView dialogSummary;
    Button closeButton;
    private Model mModel;
    private TabActivity mShareActivity;
    ImageView mShareButton;
    private View mScreenShotView;

    /**
     * Null inputs get fixed placeholder texts or a default image URL, and the message is trimmed.
     * The context and share flag only feed the stored fields; the context itself is not kept.
     */
    public static BadgeDialog newInstance(String title, String message, String url, String summary, boolean isAchieved, Context context, Model model, boolean isShareable) {
        BadgeDialog dialog = new BadgeDialog();

        // Special default image :)
        String default_badge_image = "https://encrypted-tbn1.gstatic.com/images?q=tbn:ANd9GcQPMmWMkmz6gsijN-HgEnRGJYydxV-82vsPuC3J3sgW9QffV9H9";
        dialog.mTitle = title ==null?"No titile":title;
        dialog.mMessage = message ==null?"No message":message.trim();
        dialog.mUrl = url ==null?default_badge_image:url;
        dialog.mSummary = summary ==null?"No summary":summary;
        dialog.mIsAchieved = isAchieved;
        // Sharing needs both flags: isShareable true with isAchieved false still gives no share
        // button.
        dialog.mShareEnabled=isShareable&&isAchieved;
        dialog.mModel=model;
        return dialog;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a TabActivity, or this cast throws; the share click reads this field.
        mShareActivity = (TabActivity) activity;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        // requestFeature has to come before setContentView, which is why the window is configured
        // first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.fragment_dialog_badge);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        closeButton = (Button) dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });

        mShareButton = (ImageView) dialog.findViewById(R.id.share_button);
        if (mShareEnabled) {
            mShareButton.setVisibility(View.VISIBLE);
            // The screenshot area is looked up only when sharing is enabled, and it is handed to
            // share() on click.
            mScreenShotView = dialog.findViewById(R.id.screenshot_area);
           } else {
            mShareButton.setVisibility(View.GONE);
        }

        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketingMaterialsManager mgr = MarketingMaterialsManager.get(getActivity());
                // Resolved at click time, so the marketing materials current at the tap are used.
                MarketingMaterial title = mgr.resolve("SHARE_TITLE_BADGE");
                MarketingMaterial url = mgr.resolve("SHARE_URL");
                MarketingMaterial text = mgr.resolve("SHARE_TEXT_BADGE");
                if (mShareActivity != null) {
                    // The title, link and text come from marketing materials; a missing one is
                    // shared as an empty string. The badge text is a format string that takes the
                    // badge title as its argument.
                    mShareActivity.share(title == null ? "" : title.getText(), url == null ? "" : url.getText(),
                            text == null ? "" : String.format(text.getText(), mTitle), mScreenShotView);
                }

            }
        });

        dialogBadgeImage = (ImageView) dialog.findViewById(R.id.dialog_badge_image);
        dialogTitle = (TextView) dialog.findViewById(R.id.title);
        dialogTitle.setText(mTitle);

        dialogMessage = (TextView) dialog.findViewById(R.id.message_dialog);
        dialogMessage.setText(mMessage);

        dialogSummary = (TextView) dialog.findViewById(R.id.summaryDialog);
        dialogSummary.setText(mSummary);
        View shareLayout = dialog.findViewById(R.id.share_layout);
        bottomLayout = (LinearLayout) dialog.findViewById(R.id.bottom_layout);

        // For an achieved badge, mUrl is loaded through Picasso. Otherwise the placeholder
        // drawable is set and no download starts.
        if (mIsAchieved) {
            shareLayout.setBackgroundResource(R.drawable.badge_dialog_title);
            dialogTitle.setBackgroundResource(R.drawable.badge_dialog_title);
            bottomLayout.setBackgroundResource(R.drawable.badge_dialog_bottom);
            closeButton.setBackgroundResource(R.drawable.badge_dialog_close);
            Picasso picasso = Picasso.get();
            picasso.setIndicatorsEnabled(false);
            picasso.load(mUrl).into(dialogBadgeImage);
        } else {
            shareLayout.setBackgroundResource(R.drawable.badge_dialog_title_gray);
            dialogTitle.setBackgroundResource(R.drawable.badge_dialog_title_gray);
            bottomLayout.setBackgroundResource(R.drawable.badge_dialog_bottom_gray);
            closeButton.setBackgroundResource(R.drawable.badge_dialog_close_gray);
            dialogBadgeImage.setImageResource(R.drawable.achievement_no_data);
        }

        return dialog;
    }

}
