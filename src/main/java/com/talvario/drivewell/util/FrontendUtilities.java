/*
 * Formatting and small screen helpers: map-bounds spans, unit conversion, number-to-text rounding,
 * date formatters whose zone comes from an offset string, reward balances shown as points or
 * currency, and wiring blank links in a TextView to callbacks. Both reward formatters read the
 * merged RewardCardConfig from RewardUtils on every call. Both zone-aware formatters derive their
 * zone through getTimeZomeFromOffset. The only shared state is the static UTC formatter df used by
 * getFormattedDate.
 */
package com.talvario.drivewell.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.RewardsHelper;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.sdk.CLog;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FrontendUtilities {
    private static final String TAG = "FrontendUtilities";

    /**
     * The pattern writes a literal Z after the time, which matches the output only because the
     * static block fixes the zone to UTC; this one instance is shared by every caller of
     * getFormattedDate.
     */
    public final static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    static {
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static double getLatLngBoundsEW(LatLngBounds bounds) {

        LatLng x = bounds.southwest;
        LatLng y = bounds.northeast;
        return Math.abs(y.longitude-x.longitude);
    }

    public static double getLatLngBoundsNS(LatLngBounds bounds) {

        LatLng x = bounds.southwest;
        LatLng y = bounds.northeast;
        return Math.abs(y.latitude-x.latitude);
    }

	public static float kilometersToMiles(float km) {
		// Example: 10 km gives 6.2137 miles; the product is computed in double and narrowed back
		// to float.
		return (float) (km * 0.62137);
	}

	public static String roundToString(float f) {
		return String.valueOf(Math.round(f));
	}

	public static String getFormattedDate(Date date){
		return df.format(date);
	}

	/**
	 * Truncates rather than rounds: 3.14159 with 2 places scales to 314.159, the long cast drops
	 * it to 314, and dividing by 100 yields "3.14". Trailing zeros are not padded, so 1.5 with 2
	 * places gives "1.5".
	 */
	public static String toStringWithMaxDecimalPlaces(float value,int decimalPlaces){

		if (decimalPlaces==0){
			return String.valueOf((long)value);
		}

		double scale = Math.pow(10, decimalPlaces);
		long f = (long)(value*scale);
		double casted = f/scale;
		return String.valueOf(casted);

	}

	public static DateFormat getTimeDateFormatter(String localTimestamp) {
		DateFormat formatter = DateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault());
		formatter.setTimeZone(getTimeZomeFromOffset(localTimestamp));
		return formatter;
	}

	public static DateFormat getShortDateFormatter(String localTimestamp) {

		Locale defaultLocale = Locale.getDefault();
		SimpleDateFormat formatter;
		if(defaultLocale.getCountry().equals("JP")){
			formatter = new SimpleDateFormat("MMM dd日", defaultLocale);
		}
		else{
			formatter = new SimpleDateFormat("MMM dd", defaultLocale);
		}
		formatter.setTimeZone(getTimeZomeFromOffset(localTimestamp));
		return formatter;
	}

	/**
	 * Builds a GMT time zone from an offset string, dropping its last three characters.
	 */
	public static TimeZone getTimeZomeFromOffset(String localTimestamp){
		String timeZoneToParse;
		// Example: "-07:00" keeps "-07" and yields GMT-07; "05:30" keeps "05" and yields GMT+05,
		// so the minutes are lost. An empty string throws at charAt(0), and an ID TimeZone cannot
		// parse falls back to GMT.
		if (localTimestamp.charAt(0) == '-') {
			timeZoneToParse = "GMT" + localTimestamp.substring(0, localTimestamp.length() - 3);
		} else {
			timeZoneToParse = "GMT+" + localTimestamp.substring(0, localTimestamp.length() - 3);
		}

		return TimeZone.getTimeZone(timeZoneToParse);
	}


	public static String formatDateWithPattern(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	public static void gotoExternalUrl(Activity a, String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		a.startActivity(browserIntent);
	}

	/**
	 * Example with multiplier 100 and balance 12.345: points are 1234.5. With roundToWhole they
	 * become 1235 and, without a grouping separator, use the whole-number format. With the
	 * separator flag the value format receives the int. With neither flag the result is Math.floor
	 * as a double, "1234.0". Locale.US fixes the separator characters whatever the device locale.
	 */
	public static String getRewardBalanceAsPoints(float rewardBalance, Context context){
		RewardCardConfig rewardCardConfig = RewardUtils.getRewardCardConfig(context);
		double rewardPoints;

		try {
			rewardPoints = rewardCardConfig.currencyToPointsMultiplier * rewardBalance;
			if(rewardCardConfig.roundToWhole) {
				rewardPoints = Math.round(rewardPoints);

				if(!rewardCardConfig.showPointsGroupingSeparator) {
					String pointsFormat = context.getString(R.string.rewards_points_whole_format);
					return String.format(Locale.US, pointsFormat, (int)rewardPoints);
				}
			}

			if(rewardCardConfig.showPointsGroupingSeparator){  // Outputs a grouping separator
				String pointsFormat = context.getString(R.string.rewards_points_value_format);
				return String.format(Locale.US, pointsFormat, (int)rewardPoints);
			}

			return String.valueOf(Math.floor(rewardPoints));

		} catch (Exception e){
			CLog.e(TAG, "Failed to convert to reward points", e);
			return String.valueOf(rewardBalance);
		}

	}

    /**
     * Units come from RewardsHelper settings only when the symbol is shown; with roundToWhole the
     * float is rounded to the nearest whole value (12.5 becomes 13.0) but is still passed as a
     * float.
     */
    public static String formatCurrencyWithRewardSettings(Context context, float rewardBalance) {
        RewardCardConfig rewardCardConfig = RewardUtils.getRewardCardConfig(context);

        String rewardUnits = rewardCardConfig.showCurrencySymbol ? RewardsHelper.settings().rewardUnits : "";
        String format;
        if (rewardCardConfig.roundToWhole) {
            format = context.getString(R.string.rewards_whole_value_format);
            rewardBalance = Math.round(rewardBalance);
        } else {
            format = context.getString(R.string.rewards_value_format);
        }

        return String.format(Locale.US, format, rewardUnits, rewardBalance);
    }

	public static void configureOnClickForUrls(TextView textView, final Consumer<String>... onUrlClickHandlers) {
		Spannable spanText = (Spannable)(new SpannableString(textView.getText()));
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		URLSpan[] spans = spanText.getSpans(0, spanText.length(),URLSpan.class);
		if (spans != null) {
			for (int i = 0; i < spans.length; i++) {
				//If there is no url associated with the span, hand its clicks to the matching handler
				final URLSpan span = spans[i];

				int start;
				int end;
				if (span.getURL().trim().length() == 0) {
					start = spanText.getSpanStart(span);
					end = spanText.getSpanEnd(span);
					spanText.removeSpan(span);

					//Need to declare this for the anonymous class to capture it.
					final int spanIndex = i;

					//Handles on click for each span
					spanText.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							try {
								// The handler index is the span's position among all URL spans in
								// the text, so handler i belongs to the i-th link even when
								// earlier links kept their URL; any exception from the handler
								// lookup or call is caught and dropped.
								onUrlClickHandlers[spanIndex].accept(span.getURL());
							} catch (Exception e) {

							}
						}
					}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			textView.setText(spanText);
		}
	}

}
