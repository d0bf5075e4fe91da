/*
 * Fills a profile card with a branded background image and adapts the host activity's toolbar to
 * that image. setupViews hides the avatar and star-balance parts when their branding features are
 * off. showBackground builds an image address from a marketing material and a brand path, then
 * loads it with Picasso scaled to the screen width. The bitmap is cut into a lower slice for the
 * card and a slice above it for the toolbar. One sampled pixel's luminance then picks white or
 * black for the toolbar icons, title and divider. hideBackground, which also runs when loading
 * fails, cancels loads, collapses and hides the app bar, and restores the default toolbar colours.
 */
package com.talvario.drivewell.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.Profile;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import androidx.core.content.ContextCompat;

public class ProfileCard extends ConstraintLayout {
    /** One scratch array per thread for the toolbar luminance check. */
    private static final ThreadLocal<double[]> XYZ_CACHE = new ThreadLocal<>();
    private static final String TAG = "ProfileCard";
    /**
     * Marketing material key whose URL is the base that the brand path is appended to.
     */
    private static final String BRAND_IMAGE_KEY =
            "brand_image_root";
    private Picasso picasso;
    /**
     * True until a bitmap has loaded; after that it holds the result of the last luminance check.
     */
    private boolean isDarkBackground = true;

    private void init() {
        // The layout is inflated into this view, so setupViews can find its children right after.
        inflate(getContext(), R.layout.small_profile_card, this);
        picasso = Picasso.get();
        // Picasso.get returns the shared instance, so turning off the debug indicators here
        // applies app-wide.
        picasso.setIndicatorsEnabled(false);
        setupViews();
    }

    public ProfileCard(Context context) {
        super(context);
        init();
    }

    public ProfileCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void setupViews() {
        if (!ConfigUtils.isBrandingFeatureEnabled(getContext(), BrandingFeatures.AVATAR_RENDERING)) {
            View avatarContainer = findViewById(R.id.avatar_container);
            ImageView frameImageView = findViewById(R.id.frame);
            avatarContainer.setVisibility(GONE);
            frameImageView.setVisibility(GONE);
        }
        if (!ConfigUtils.isBrandingFeatureEnabled(getContext(), BrandingFeatures.STAR_BALANCE)) {
            findViewById(R.id.point_card_view).setVisibility(GONE);
        }
    }

    /**
     * Returns the base URL followed by the brand path. It returns null when the path is empty,
     * when the path contains the placeholder text (checked only when that resource is nonempty),
     * or when no material or URL resolves.
     */
    private String getBackgroundUrl(AppModelActivity activity, Profile profile) {
        MarketingMaterialsManager mmManager = MarketingMaterialsManager.get(activity);
        MarketingMaterial mm = mmManager.resolve(BRAND_IMAGE_KEY);

        String branderId = ConfigUtils.getBrandImagePath(activity, profile);
        String brandImageUrlPlaceholder = activity.getString(R.string.brand_image_url_placeholder);

        if (TextUtils.isEmpty(branderId)
                || (!TextUtils.isEmpty(brandImageUrlPlaceholder) && branderId.contains(brandImageUrlPlaceholder))
                || mm == null || TextUtils.isEmpty(mm.getUrl())) {
            return null;
        }

        return mm.getUrl() + branderId;
    }

    public void hideBackground(AppModelActivity activity) {
        // The toolbar background belongs to the activity, not this card. Both the view's own
        // request and the Target kept in its tag are cancelled, because a Target load is not tied
        // to the view.
        ImageView toolbarBackground = ((ImageView)activity.findViewById(R.id.toolbar_background));
        if (toolbarBackground != null) {
            toolbarBackground.setVisibility(GONE);
            picasso.cancelRequest(toolbarBackground);
            if (toolbarBackground.getTag() instanceof Target) {
                picasso.cancelRequest((Target) toolbarBackground.getTag());
            }
        }
        ImageView background = ((ImageView)activity.findViewById(R.id.background));
        if (background != null) {
            picasso.cancelRequest(background);
        }
        AppBarLayout profileCardContainer = ((AppBarLayout)activity.findViewById(R.id.profile_card_container));
        FrameLayout container = activity.findViewById(R.id.container);
        if (profileCardContainer != null && container != null) {
            CoordinatorLayout.LayoutParams containerParams = (CoordinatorLayout.LayoutParams) container.getLayoutParams();
            // Without a behavior the content container stops following the app bar, which is then
            // collapsed and hidden.
            containerParams.setBehavior(null);
            profileCardContainer.setExpanded(false);
            profileCardContainer.setVisibility(GONE);
        }
        resetToolbarColor(activity);
    }

    public void showBackground(final AppModelActivity activity, Profile profile) {
        String backgroundUrl = getBackgroundUrl(activity, profile);
        // A null URL stops here, so the toolbar keeps its colours and no load starts.
        if (backgroundUrl == null || backgroundUrl.isEmpty()) {
            return;
        }

        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Made transparent so the toolbar_background image behind it shows through.
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        final ImageView toolbarBackgroundImageView = activity.findViewById(R.id.toolbar_background);
        toolbarBackgroundImageView.setVisibility(VISIBLE);
        // Looked up in this card, whereas the toolbar views come from the activity.
        final ImageView backgroundImageView = findViewById(R.id.background);

        Target backgroundTarget = new Target() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                // The card slice defaults to the bottom half of the bitmap. Once the card view has
                // a height, the slice is that many rows from the bottom: a 900-row bitmap and a
                // 600 px view give rows 300 to 899. The view must be no taller than the bitmap, or
                // the start row is negative and createBitmap throws.
                int backgroundHeight = bitmap.getHeight() / 2;
                int backgroundY = bitmap.getHeight() / 2;
                if (backgroundImageView.getHeight() > 0) {
                    backgroundHeight = backgroundImageView.getHeight();
                    backgroundY = bitmap.getHeight() - backgroundHeight;
                }
                Bitmap backgroundImage = Bitmap.createBitmap(bitmap, 0,
                        backgroundY, bitmap.getWidth(), backgroundHeight);
                backgroundImageView.setImageBitmap(backgroundImage);

                // The toolbar slice defaults to the top half. Once laid out, it is the toolbar's
                // height in rows ending where the card slice starts, clamped at row 0. With the
                // card slice at 300 and a 168 px toolbar, it covers rows 132 to 299.
                int toolbarBackgroundHeight = bitmap.getHeight() / 2;
                int toolbarBackgroundY = 0;
                if (toolbarBackgroundImageView.getHeight() > 0) {
                    toolbarBackgroundHeight = toolbarBackgroundImageView.getHeight();
                    toolbarBackgroundY = Math.max(backgroundY - toolbarBackgroundHeight, 0);
                }
                Bitmap toolbarBackground = Bitmap.createBitmap(bitmap, 0,
                        toolbarBackgroundY, bitmap.getWidth(), toolbarBackgroundHeight);
                toolbarBackgroundImageView.setImageBitmap(toolbarBackground);

                // This single pixel near the top-left corner of the whole bitmap decides light or
                // dark.
                int pixel = bitmap.getPixel(1, 1);

                // Convert the sampled pixel to CIE XYZ to get its luminance (Y)
                ThreadLocal xyzCache = XYZ_CACHE;
                double[] xyz = (double[]) xyzCache.get();
                if (xyz == null) {
                    xyz = new double[3];
                    xyzCache.set(xyz);
                }
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                if (xyz.length != 3) {
                    throw new IllegalArgumentException("outXyz must have a length of 3.");
                }
                // Each channel is scaled to 0..1 and linearised with the sRGB curve: a straight
                // line below 0.04045 and a 2.4 power curve above it.
                double sRed = red / 255.0;
                double linearRed = sRed < 0.04045 ? sRed / 12.92 : Math.pow((sRed + 0.055) / 1.055, 2.4);
                double sGreen = green / 255.0;
                double linearGreen = sGreen < 0.04045 ? sGreen / 12.92 : Math.pow((sGreen + 0.055) / 1.055, 2.4);
                double sBlue = blue / 255.0;
                double linearBlue = sBlue < 0.04045 ? sBlue / 12.92 : Math.pow((sBlue + 0.055) / 1.055, 2.4);
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
                // Green weighs most in the Y row, and only Y is read afterwards.
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
                double yValue = xyz[1] / 100.0;

                // White (255, 255, 255) gives Y 1.0, which counts as light, so black is used. Mid
                // grey 128 linearises to about 0.216, which counts as dark, so white is used.
                isDarkBackground = yValue < 0.5;

                if (toolbar != null) {
                    // Light text goes on dark images and dark text on light images.
                    setToolbarColors(activity, toolbar, isDarkBackground ? R.color.white : R.color.app_black);
                }
                setDividerColor(activity, isDarkBackground ? R.color.white : R.color.app_black);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed load undoes the visible setup done by showBackground.
                hideBackground(activity);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps only a weak reference to a Target. Storing it as the tag of both views
        // holds it until the load ends and lets hideBackground find it.
        backgroundImageView.setTag(backgroundTarget);
        toolbarBackgroundImageView.setTag(backgroundTarget);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int desiredWidth = displayMetrics.widthPixels;

        RequestCreator creator;
        if (!backgroundUrl.isEmpty()) {
            creator = picasso.load(backgroundUrl);
        } else {
            creator = picasso.load(R.drawable.header_background);
        }
        // Height 0 in resize keeps the aspect ratio, so the bitmap is as wide as the screen and
        // the slice heights, taken from view heights, match screen pixels.
        creator.noPlaceholder().resize(desiredWidth, 0).into(backgroundTarget);
    }

    /**
     * Tints the overflow icon, the title view with id title, and every ImageButton that is a
     * direct child of the toolbar.
     */
    private void setToolbarColors(Activity activity, Toolbar toolbar, @ColorRes int colorId) {
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(activity, colorId));
        }

        int color = activity.getResources().getColor(colorId);
        TextView title = toolbar.findViewById(R.id.title);
        if (title != null) {
            title.setTextColor(color);
        }

        // MULTIPLY leaves an icon's colours unchanged under white and turns it black under black,
        // so the white choice keeps icons as drawn.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        for(int i = 0; i < toolbar.getChildCount(); ++i) {
            View nextChild = toolbar.getChildAt(i);
            if(nextChild instanceof ImageButton) {
                ImageButton iconButton = (ImageButton) nextChild;
                iconButton.getDrawable().setColorFilter(filter);
            }
        }
    }

    private void setDividerColor(Activity activity, @ColorRes int colorId) {
        View divider = activity.findViewById(R.id.divider);
        if (divider != null) {
            divider.setBackgroundColor(activity.getResources().getColor(colorId));
        }
    }

    /**
     * Meaningful only after showBackground has loaded a bitmap; before that it returns true.
     */
    public boolean isDarkBackground() {
        return isDarkBackground;
    }

    /**
     * Restores the default toolbar background and text colour; the divider is reset only when a
     * toolbar exists.
     */
    public void resetToolbarColor(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tool_bar));
            setToolbarColors(activity, toolbar, R.color.dw_tool_bar_text_color);
            setDividerColor(activity, R.color.dw_tool_bar_text_color);
        }
    }
}
