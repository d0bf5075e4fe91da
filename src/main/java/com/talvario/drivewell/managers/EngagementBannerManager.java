/*
 * Builds marketing banners from remote configuration. The constructor parses one JSON
 * configuration per given string resource id, fills missing fields from resource defaults and
 * keeps the results keyed by that id. getFragmentBanners selects the configurations that list a
 * screen name and orders them by priority. getBannerView inflates a layout and applies a
 * configuration's title, icon, colors, alignment, line limits and body text. Text and icon urls
 * are looked up by key through MarketingMaterialsManager, and an empty string means there is
 * nothing to show.
 */
package com.talvario.drivewell.managers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.managers.models.EngagementBannerConfiguration;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngagementBannerManager {
    public static String TAG = "EngagementBannerManager";

    /**
     * Orders by ascending priority value and unboxes both priorities; readConfiguration fills in a
     * default for every parsed configuration.
     */
    public static class BannerComparator implements Comparator<EngagementBannerConfiguration> {

        @Override
        public int compare(EngagementBannerConfiguration lhs, EngagementBannerConfiguration rhs) {
            return lhs.getPriority().compareTo(rhs.getPriority());
        }
    }

    /**
     * Keyed by the string resource id passed in; a value is null when its JSON could not be parsed
     * into a configuration.
     */
    private final Map<Integer, EngagementBannerConfiguration> bannerConfigurations;

    public EngagementBannerManager(final DwApp dwApp, final List<Integer> banners) {
        bannerConfigurations = readConfiguration(dwApp, banners);
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; any string it rejects is logged
     * and replaced by defaultValue, a resolved color resource.
     */
    private int getColor(final String colorString, final int defaultValue) {
        int res;
        try {
            res = Color.parseColor(colorString);
        } catch (IllegalArgumentException iae) { // invalid hex
            CLog.e(TAG, "Encountered exception attempting to parse color string " + colorString, iae);
            res = defaultValue;
        }
        return res;
    }

    /**
     * Matching is exact and case-sensitive: "right" gives END, "center" gives CENTER, and anything
     * else, including "left", falls back to START.
     */
    private int getGravityFromString(final String gravity) {
        final int res;
        switch (gravity) {
            case "right":
                res = Gravity.END;
                break;
            case "center":
                res = Gravity.CENTER;
                break;
            default:
                res = Gravity.START;
                break;
        }
        return res;
    }

    /**
     * Returns an empty string when no marketing material or no url exists for the key;
     * getBannerView skips icon loading on that value.
     */
    private String getImageUrl(Context context, final String iconKey) {
        String url = "";
        MarketingMaterial material = getMarketingMaterial(context, iconKey);
        if (material != null && material.getUrl() != null) {
            url = material.getUrl();
        }

        return url;
    }

    private MarketingMaterial getMarketingMaterial(final Context context, final String key) {
        MarketingMaterialsManager marketingMaterialsManager = MarketingMaterialsManager.get(context);
        return marketingMaterialsManager.resolve(key);
    }

    private Map<Integer, EngagementBannerConfiguration> readConfiguration(final Context context, final List<Integer> bannerKeys) {
        final Map<Integer, EngagementBannerConfiguration> banners = new HashMap<>();
        final Resources r = context.getResources();
        String[] defaultScreens = r.getStringArray(R.array.default_banner_screens_array);
        String defaultBackgroundColor = r.getString(R.string.default_banner_bg_color_hex_value);
        String defaultTextColor = r.getString(R.string.default_banner_text_color_hex_value);
        String defaultTextAlignment = r.getString(R.string.default_banner_text_alignment);
        int defaultTextSize = r.getInteger(R.integer.default_banner_text_size);
        int defaultMinLines = r.getInteger(R.integer.default_banner_min_lines);
        int defaultMaxLines = r.getInteger(R.integer.default_banner_max_lines);
        int defaultPriority = r.getInteger(R.integer.default_banner_priority);
        int defaultTitleTextSize = r.getInteger(R.integer.default_banner_title_text_size);

        for (final Integer bannerKey : bannerKeys) {
            // Each banner id is a string resource whose value names the configuration property
            // holding that banner's JSON; Gson returns null for empty JSON input, which lands in
            // the null branch below.
            final String propertyId = context.getString(bannerKey);
            final String propertyJson = ConfigUtils.getConfigValue(propertyId, "");
            EngagementBannerConfiguration configuration = null;
            try {
                Type type = new TypeToken<EngagementBannerConfiguration>() {
                }.getType();
                configuration = (EngagementBannerConfiguration) new Gson().fromJson(propertyJson, type);
            } catch (Exception e) {
                CLog.e(TAG, "Unable to parse banner configuration for key " + propertyId, e);
            }
            // A null configuration is still stored, so the key stays in the map;
            // getFragmentBanners filters it out.
            if (configuration == null) {
                banners.put(bannerKey, configuration);
            } else {
                // If the server response did not contain a value for the selection, use the default
                if (configuration.getScreens().length == 0) {
                    configuration.setScreens(defaultScreens);
                }

                if (TextUtils.isEmpty(configuration.getBackgroundColor())) {
                    configuration.setBackgroundColor(defaultBackgroundColor);
                }

                if (TextUtils.isEmpty(configuration.getTextColor())) {
                    configuration.setTextColor(defaultTextColor);
                }

                if (TextUtils.isEmpty(configuration.getTextAlignment())) {
                    configuration.setTextAlignment(defaultTextAlignment);
                }

                // Numeric fields are Integer, so null marks an absent value here, while string
                // fields are treated as absent when null or empty.
                if (configuration.getTextSize() == null) {
                    configuration.setTextSize(defaultTextSize);
                }

                if (configuration.getMinLines() == null) {
                    configuration.setMinLines(defaultMinLines);
                }

                if (configuration.getMaxLines() == null) {
                    configuration.setMaxLines(defaultMaxLines);
                }

                if (configuration.getPriority() == null) {
                    configuration.setPriority(defaultPriority);
                }

                if (configuration.getTitleTextSize() == null) {
                    configuration.setTitleTextSize(defaultTitleTextSize);
                }

                // Make sure that min/max lines are valid
                if (configuration.getMinLines() < 1) {
                    configuration.setMinLines(1);
                }

                // Runs after the minimum is clamped, so min 0, max 0 becomes min 1, max 1, and min
                // 3, max 2 becomes max 3.
                if (configuration.getMaxLines() < configuration.getMinLines()) {
                    configuration.setMaxLines(configuration.getMinLines());
                }

                configuration.setConfigKey(context.getString(bannerKey));
                banners.put(bannerKey, configuration);
            }
        }
        return banners;
    }

    /**
     * Parses the marketing text as HTML, then applies one AbsoluteSizeSpan over the whole result
     * with the size in dp; empty or missing text leaves the TextView unchanged.
     */
    private void setText(final Context context, final String textKey, final Integer textSize, final TextView textView) {
        final String text = getMarketingString(context, textKey);

        if (!TextUtils.isEmpty(text)) {
            Spannable spannable = new SpannableString(Html.fromHtml(text));
            int textSizeInPixels = textSize;
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSizeInPixels, true);
            spannable.setSpan(sizeSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    public Map<Integer, EngagementBannerConfiguration> getBannerConfigurations() {
        return bannerConfigurations;
    }

    /**
     * Each setting applies only when the configuration has a value and the inflated layout
     * contains the target view, so a layout may omit the title, icon or body. Title and icon are
     * set VISIBLE only when content is applied to them.
     */
    public View getBannerView(final Context context, final EngagementBannerConfiguration configuration, final int layout) {
        final View view = View.inflate(context, layout, null);

        final ImageView imageView = (ImageView) view.findViewById(R.id.banner_icon);
        final TextView titleText = (TextView) view.findViewById(R.id.banner_title_text);
        final TextView bannerText = (TextView) view.findViewById(R.id.banner_text);

        if (!TextUtils.isEmpty(configuration.getTitleTextKey()) && titleText != null) {
            setText(context, configuration.getTitleTextKey(), configuration.getTitleTextSize(), titleText);
            titleText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(configuration.getIconKey()) && imageView != null) {
            String url = getImageUrl(context, configuration.getIconKey());
            // Only load the icon when an image url is available
            if (!url.equals("")) {
                // Picasso loads the url asynchronously into the ImageView, scaled to fit its
                // bounds while keeping the aspect ratio, with debug indicators turned off.
                Picasso mercator = Picasso.get();
                mercator.setIndicatorsEnabled(false);
                RequestCreator requestCreator = mercator.load(url);
                requestCreator.fit();
                requestCreator.centerInside();
                requestCreator.into(imageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(configuration.getBackgroundColor())) {
            // Falls back to color resources only when parsing fails; this is separate from the
            // string defaults filled in readConfiguration.
            view.setBackgroundColor(getColor(configuration.getBackgroundColor(), context.getResources().getColor(R.color.default_banner_background_color)));
        }

        // The same text color is applied to both the body and the title.
        if (!TextUtils.isEmpty(configuration.getTextColor()) && bannerText != null) {
            bannerText.setTextColor(getColor(configuration.getTextColor(), context.getResources().getColor(R.color.default_banner_text_color)));
        }

        if (!TextUtils.isEmpty(configuration.getTextColor()) && titleText != null) {
            titleText.setTextColor(getColor(configuration.getTextColor(), context.getResources().getColor(R.color.default_banner_text_color)));
        }

        if (!TextUtils.isEmpty(configuration.getTextAlignment()) && bannerText != null) {
            // Alignment controls only the horizontal axis; both text views stay vertically
            // centered.
            bannerText.setGravity(Gravity.CENTER_VERTICAL | getGravityFromString(configuration.getTextAlignment()));
        }

        if (!TextUtils.isEmpty(configuration.getTextAlignment()) && titleText != null) {
            titleText.setGravity(Gravity.CENTER_VERTICAL | getGravityFromString(configuration.getTextAlignment()));
        }

        if (configuration.getMinLines() != null && bannerText != null) {
            bannerText.setMinLines(configuration.getMinLines());
        }

        if (configuration.getMaxLines() != null && bannerText != null) {
            bannerText.setMaxLines(configuration.getMaxLines());
            // Text beyond the maximum line count is cut with a trailing ellipsis.
            bannerText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The Android-specific text key takes precedence; the generic key is used only when it is
        // empty.
        String textKey = configuration.getTextKeyAndroid();
        if (textKey.isEmpty()) {
            textKey = configuration.getTextKey();
        }

        if (!TextUtils.isEmpty(textKey) && bannerText != null) {
            setText(context, textKey, configuration.getTextSize(), bannerText);
        }

        return view;
    }

    /**
     * An empty screen name returns an empty list; otherwise a configuration matches only if its
     * screens array contains the exact name.
     */
    public List<EngagementBannerConfiguration> getFragmentBanners(final String fragment) {
        final List<EngagementBannerConfiguration> selected = new ArrayList<>();

        if (fragment.isEmpty()) {
            return selected;
        }

        // Iterates a HashMap, so among banners with equal priority the order after the stable sort
        // below is not fixed.
        for (final EngagementBannerConfiguration configuration : bannerConfigurations.values()) {
            if (configuration != null && configuration.getScreens() != null && Arrays.asList(configuration.getScreens()).contains(fragment)) {
                selected.add(configuration);
            }
        }

        // Sort by priority ascending
        Collections.sort(selected, new BannerComparator());

        return selected;
    }

    /**
     * Returns the material's HTML, or an empty string when no material or no HTML exists; setText
     * treats that empty value as nothing to show.
     */
    public String getMarketingString(final Context context, final String key) {
        String html = "";

        MarketingMaterial material = getMarketingMaterial(context, key);

        if (material != null && material.getHtml() != null) {
            html = material.getHtml();
        }

        return html;
    }
}
