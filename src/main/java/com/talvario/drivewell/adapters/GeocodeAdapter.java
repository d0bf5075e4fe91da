/*
 * Produces the user-facing text for trips. This covers distances in km or miles, durations in
 * minutes or hours, and bold coloured "from X to Y" or "in X" location labels. The constructor
 * reads the time format and the miles preference once, then calls refresh(), which loads the from,
 * to and in labels and caches their lengths. formatFromTo and formatIn depend on those cached
 * lengths for their span offsets. getGeoLocation picks the coarsest location level that differs
 * between a trip's start and end. GeoStartStopSpec wraps a ProcessedTripSummary or a Drive and
 * formats its times and duration with this adapter's formatters.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.types.groups.Drive;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.UserTransportationMode;

import java.text.DateFormat;

public class GeocodeAdapter {

    // formats a distance given in km using the user's unit preference
    public String formatDistance(double distKm) {
        String ret = "";
        final double KM_TO_MILE = 0.62137;
        if (distKm < 0) {
            ret = mContext.getString(R.string.noGPSfound);
        } else if (mShowMiles) {
            // For example, 5 km gives 3.10685 mi, which is formatted with mFloatDistanceFormat. An
            // input of 1.5 km gives 0.93 mi, so it shows "< 1 mi" even though it would be at least
            // 1 in km.
            double miles = distKm * KM_TO_MILE;
            if (miles < 1) {
                ret = "< 1 mi";
            } else {
                ret = String.format(mFloatDistanceFormat, miles);
            }
        } else {
            if (distKm < 1) {
                ret = "< 1 km";
            } else {
                ret = String.format(mFloatDistanceFormat, distKm);
            }
        }
        return ret;
    }

    /**
     * Integer division truncates at each step: 5,430,000 ms becomes 5430 s, which is not under
     * 3600, so the hours string receives 1 hour and 5430 % 3600 / 60 = 30 minutes.
     */
    public String formatDuration(long durationMs) {
        long seconds = durationMs / 1000L;
        if (seconds < 60L) {
            return mContext.getString(R.string.tripListDurationLessThanOneMinute);
        }
        if (seconds < 3600L) {
            return String.format(mContext.getString(R.string.tripListDurationMinutes), seconds / 60L);
        }
        return String.format(mContext.getString(R.string.tripListDurationHours), seconds / 3600L,
                seconds % 3600L / 60L);
    }

    /**
     * Inner (non-static) class, so each spec reads the enclosing adapter's context, formatters and
     * distance settings.
     */
    public class GeoStartStopSpec {
        DateTimePosition _start;
        DateTimePosition _end;
        boolean _tagOnly;
        ProcessedTripSummary _processedTripSummary;
        Drive _drive;
        /**
         * Default is the adapter's shared formatter. Only the summary constructor replaces it with
         * a zone-specific clone.
         */
        DateFormat _timeFormatter = mTimeFormatter;

        public GeoStartStopSpec(ProcessedTripSummary pts) {
            _start = pts.start;
            _end = pts.end;
            _tagOnly = pts.tagOnly;
            _processedTripSummary = pts;
            // Each trip spec gets its own formatter, so this time zone applies to this spec only.
            _timeFormatter = (DateFormat) mTimeFormatter.clone();
            _timeFormatter.setTimeZone(pts.tz);
        }

        /**
         * A Drive spec keeps the shared formatter, so its times use the adapter's default zone.
         * _tagOnly is false, so getDuration never reads the absent summary.
         */
        public GeoStartStopSpec(Drive drive) {
            _start = drive.start;
            _end = drive.end;
            _tagOnly = false;
            _drive = drive;
        }

        public String getStartCity() {
            return _start.getLocality();
        }

        public String getEndCity() {
            return _end.getLocality();
        }

        public String getStartTime() {
            return _timeFormatter.format(_start.ts);
        }

        public String getEndTime() {
            return _timeFormatter.format(_end.ts);
        }

        /**
         * Returns null when there is no end point. Tag-only trips format the map-matched distance
         * together with the duration into tripItemDistanceForDuration. All other trips put the
         * duration alone into tripItemDistanceForDurationTagOnly.
         */
        public String getDuration() {
            String ret = null;

            if (_end == null) {
                return ret;
            }

            long duration = _end.ts.getTime() - _start.ts.getTime();
            ret = formatDuration(duration);
            if (_tagOnly) {
                String distString = formatDistance(_processedTripSummary.distanceMapmatchedKm);
                ret = String.format(mContext.getString(R.string.tripItemDistanceForDuration), distString, ret);
            } else {
                ret = String.format(mContext.getString(R.string.tripItemDistanceForDurationTagOnly), ret);
            }
            return ret;
        }
    }

    Context mContext;
    DateFormat mTimeFormatter;

    String mGeolocationFrom;
    String mGeolocationTo;
    String mGeolocationIn;

    /**
     * Cached by refresh() so the span offsets in formatFromTo and formatIn match the label text
     * actually appended.
     */
    int mInLength;
    int mFromLength;
    int mToLength;

    // if true, show miles rather than kilometers
    boolean mShowMiles;
    // format used when distance >= 1
    String mFloatDistanceFormat;

    /**
     * Exclusive spans do not expand over text later inserted at their edges.
     */
    final int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public GeocodeAdapter(Context ctx) {
        mContext = ctx;
        mTimeFormatter = ConfigUtils.getDateFormat(mContext, false);
        // Read only at construction, so a later change to the unit preference needs a new adapter
        // instance.
        mShowMiles = AppPrefs.get().getBoolean("show_miles_preference", false);
        if (mShowMiles) {
            mFloatDistanceFormat = ctx.getString(R.string.floatDistanceMiles);
        } else {
            mFloatDistanceFormat = ctx.getString(R.string.floatDistanceKm);
        }
        refresh();
    }

    /**
     * Reloads only the location labels and their lengths. The time format and the distance unit
     * stay as the constructor set them.
     */
    public void refresh() {
        mGeolocationFrom = mContext.getString(R.string.tripListFrom);
        mGeolocationTo = mContext.getString(R.string.tripListTo);
        mGeolocationIn = mContext.getString(R.string.tripListIn) + " ";

        // an empty "in" label gets no trailing space either
        if (mGeolocationIn.length() == 1) mGeolocationIn = "";

        mInLength = mGeolocationIn.length();
        mFromLength = mGeolocationFrom.length();
        mToLength = mGeolocationTo.length();
    }

    public enum Length {SHORT, LONG}

    /**
     * SHORT omits the leading "from" label. With LONG, labels "from" and "to", and places "A" and
     * "B", the text is "from A to B". Here fromStart = 5 and fromEnd = 6. toStart = 6 + 2 + 1 = 9,
     * the space before B, and toEnd = 9 + 1 + 1 = 11, the end of the string.
     */
    public CharSequence formatFromTo(CharSequence from, CharSequence to, Length size, int colorId) {
        StringBuilder sb = new StringBuilder();

        int fromStart = 0;
        int fromEnd;
        int toStart;
        int toEnd;

        if (size == Length.LONG) {
            sb.append(mGeolocationFrom + " ");
            fromStart += mFromLength + 1;
        }
        sb.append(from);
        fromEnd = fromStart + from.length();

        sb.append(" " + mGeolocationTo + " ");
        toStart = fromEnd + mToLength + 1; // starts at the " " before `to'
        sb.append(to);
        toEnd = toStart + to.length() + 1; // 1 because " " before `to'.

        // Both colours resolve from the same colorId, so the two place names are coloured alike.
        int colorDepartureAndArrival = androidx.core.content.ContextCompat.getColor(mContext, colorId);
        int colorEverythingElse = androidx.core.content.ContextCompat.getColor(mContext, colorId);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorDepartureAndArrival);
        ForegroundColorSpan colorBlackSpan = new ForegroundColorSpan(colorEverythingElse);

        SpannableString str = new SpannableString(sb);

        str.setSpan(colorSpan, fromStart, fromEnd, flags);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), fromStart, fromEnd, flags);
        str.setSpan(colorBlackSpan, toStart, toEnd, flags);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), toStart, toEnd, flags);

        return str;
    }

    /**
     * With label "In " and place "Ohio", the bold coloured span covers offsets 3 to 7, just the
     * place name.
     */
    public CharSequence formatIn(CharSequence where, int colorId) {
        String full = mGeolocationIn + where;
        SpannableString str = new SpannableString(full);
        int start = mInLength;
        int end = start + where.length();
        int colorLocation = androidx.core.content.ContextCompat.getColor(mContext, colorId);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorLocation);
        str.setSpan(colorSpan, start, end, flags);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, flags);
        return str;
    }

    /**
     * Works through country code, then admin area, then locality, and returns null where no label
     * can be built. It prefers a single "in X" when start and end agree at the chosen level, and
     * "from X to Y" when they differ.
     */
    public CharSequence getGeoLocation(DateTimePosition start, DateTimePosition end, Length size, UserTransportationMode mode) {

        int colorId;

        // Driver modes use the driver card colour. Every other mode, including null, uses the
        // non-driver colour.
        if (mode == UserTransportationMode.DRIVER || mode == UserTransportationMode.DRIVER_NO_DISTRACTION) {
            colorId = R.color.driver_trip_card_location;
        } else {
            colorId = R.color.non_driver_trip_card_location;
        }

        if (start == null) {
            return null;
        }

        if ((start.getCountryCode() == null) && (end.getCountryCode() == null)
                && (start.getAdminArea() == null) && (end.getAdminArea() == null)
                && (start.getLocality() == null) && (end.getLocality() == null)) {
            return null;
        }

        if ((start.getCountryCode() == null) && (end.getCountryCode() != null)) {
            return null;
        }

        // With only a start country, the result is "in locality, admin area", and both of those
        // must be present.
        if ((start.getCountryCode() != null) && (end.getCountryCode() == null)) {
            if ((start.getLocality() == null) || (start.getAdminArea() == null)) {
                return null;
            }
            return formatIn(start.getLocality() + ", " + start.getAdminArea(), colorId);
        }
        if ((start.getCountryCode() == null) && (end.getCountryCode() == null)) {
            return null;
        }
        // Same country: the checks below narrow down to admin area or locality. Different
        // countries go straight to a from/to label with the two country codes.
        if (start.getCountryCode().equals(end.getCountryCode())) {

            // When exactly one admin area is missing but both localities exist, the localities
            // decide the label. Equal localities give "in city", and different ones give "from
            // city to city".
            if ((((start.getAdminArea() == null) && (end.getAdminArea() != null)) ||
                    ((start.getAdminArea() != null) && (end.getAdminArea() == null)))
                    && (start.getLocality() != null) && (end.getLocality() != null)) {
                if (start.getLocality().equals(end.getLocality()))
                    return formatIn(start.getLocality(), colorId);
                else
                    return formatFromTo(start.getLocality(), end.getLocality(), size, colorId);
            }
            // Reached only when a locality is missing, so the one known admin area is used on its
            // own.
            if ((start.getAdminArea() == null) && (end.getAdminArea() != null)) {
                return formatIn(end.getAdminArea(), colorId);
            }
            if ((start.getAdminArea() != null) && (end.getAdminArea() == null)) {
                return formatIn(start.getAdminArea(), colorId);
            }
            if ((start.getAdminArea() == null) && (end.getAdminArea() == null)
                    && (start.getLocality() == null) && (end.getLocality() == null)) {
                return formatIn(start.getCountryCode(), colorId); // Better than NPE
            }
            // Different admin areas in the same country, for example two states, take precedence
            // over localities.
            if ((start.getAdminArea() != null) && (end.getAdminArea() != null)) {
                if(start.getAdminArea().equals(end.getAdminArea()) == false) {
                    return formatFromTo(start.getAdminArea(), end.getAdminArea(), size, colorId);
                }
            }
            if ((start.getLocality() == null) && (end.getLocality() != null)) {
                return formatIn(end.getLocality(), colorId);
            }
            if ((start.getLocality() != null) && (end.getLocality() == null)) {
                return formatIn(start.getLocality(), colorId);
            }
            // At this point the admin areas are both set and equal, since the one-sided and
            // differing cases have already returned. Missing localities therefore end in "in" that
            // admin area.
            if ((start.getLocality() == null) && (end.getLocality() == null)) {
                if ((start.getAdminArea() == null) && (end.getAdminArea() == null))
                    return formatIn(start.getCountryCode(), colorId);
                if ((start.getAdminArea() != null) && (end.getAdminArea() != null)) {
                    if (start.getAdminArea().equals(end.getAdminArea())) {
                        return formatIn(start.getAdminArea(), colorId);
                    }
                    return formatFromTo(start.getAdminArea(), end.getAdminArea(), size, colorId);
                } else {
                    if (start.getAdminArea() == null)
                        return formatIn(end.getAdminArea(), colorId);
                    return formatIn(start.getAdminArea(), colorId);
                }
            }

            // Both localities are set here. For example, "Austin" and "Dallas" in the same admin
            // area give "from Austin to Dallas", and identical ones give "in Austin".
            if (!start.getLocality().equals(end.getLocality()))
                return formatFromTo(start.getLocality(), end.getLocality(), size, colorId);

            return formatIn(start.getLocality(), colorId);
        } else {
            return formatFromTo(start.getCountryCode(), end.getCountryCode(), size, colorId);
        }
    }

    /**
     * Each call builds a new spec. The summary version clones the time formatter and applies the
     * trip's time zone.
     */
    public GeoStartStopSpec getGeoSpec(ProcessedTripSummary pts) {
        return new GeoStartStopSpec(pts);
    }

    public GeoStartStopSpec getGeoSpec(Drive drive) {
        return new GeoStartStopSpec(drive);
    }

}
