package com.talvario.drivewell.api.impact;

import org.joda.time.DateTime;

import java.util.Comparator;

/**
 * Orders impacts so the one to surface first comes first: the stronger impact, and between equally
 * strong ones the more recent.
 */
public class ImpactComparator implements Comparator<Impact> {

    @Override
    public int compare(Impact first, Impact second) {
        int byIntensity = Integer.compare(second.getIntensity(), first.getIntensity());
        if (byIntensity != 0) {
            return byIntensity;
        }
        DateTime firstTime = first.getTimeStampAsDateTime();
        DateTime secondTime = second.getTimeStampAsDateTime();
        if (firstTime == null || secondTime == null) {
            return firstTime == null ? (secondTime == null ? 0 : 1) : -1;
        }
        return secondTime.compareTo(firstTime);
    }
}
