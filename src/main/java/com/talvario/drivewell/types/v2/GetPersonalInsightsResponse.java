/*
 * Immutable container for a personal-insights reply: a list of drives and a list of events, both
 * entry types carrying an mmh_id and a UTC-offset string, with timestamps kept as unparsed
 * strings. It extends AppServerResponseV2, so the transient status code and body come along
 * without being serialized. Each nested type formats itself as a brace-delimited key/value string.
 */
package com.talvario.drivewell.types.v2;

import java.util.List;

public class GetPersonalInsightsResponse extends AppServerResponseV2{

    /**
     * Lists are stored as given, not copied, so later changes the caller makes to them show
     * through here.
     */
    public final List<PersonalInsightsDrive> drives;
    public final List<PersonalInsightsEvent> events;
    public GetPersonalInsightsResponse(List<PersonalInsightsDrive> drives, List<PersonalInsightsEvent> events) {
        this.drives = drives;
        this.events = events;
    }

    /**
     * Non-static inner class, so constructing one in Java code needs an enclosing
     * GetPersonalInsightsResponse instance.
     */
    public class PersonalInsightsDrive {
        public final int mmh_id;

        public final String start_ts;

        public final String end_ts;

        public final String utc_offset_with_dst;


        public PersonalInsightsDrive(int mmh_id, String start_ts, String end_ts, String utc_offset_with_dst) {
            this.mmh_id = mmh_id;
            this.start_ts = start_ts;
            this.end_ts = end_ts;
            this.utc_offset_with_dst = utc_offset_with_dst;
        }
        @Override
        public String toString() {
            // %s prints a null string as the word null rather than failing.
            return String.format("{mmh_id: %d, start_ts: %s, end_ts: %s, utc_offset_with_dst: %s}",
                    mmh_id, start_ts, end_ts, utc_offset_with_dst);
        }

    }

    public class PersonalInsightsEvent {
        public final String ev_type;

        public final String road_tier;

        public final float duration;

        public final float lon;

        public final float lat;

        public final float speed;

        public final String ts;

        public final float risk;

        public final int mmh_id;

        public final String utc_offset_with_dst;

        /**
         * Argument order matters: duration, lon, lat, speed and risk are all floats, so swapping
         * two of them still compiles.
         */
        public PersonalInsightsEvent(String ev_type,
                                     String road_tier,
                                     float duration,
                                     float lon,
                                     float lat,
                                     float speed,
                                     String ts,
                                     float risk,
                                     int mmh_id,
                                     String utc_offset_with_dst) {
            this.ev_type = ev_type;
            this.road_tier = road_tier;
            this.duration = duration;
            this.lon = lon;
            this.lat = lat;
            this.speed = speed;
            this.ts = ts;
            this.risk = risk;
            this.mmh_id = mmh_id;
            this.utc_offset_with_dst = utc_offset_with_dst;
        }
        @Override
        public String toString() {
            // Each %f renders a float with six decimals, so lat 51.5f appears as 51.500000.
            return String.format("{ev_type: %s, road_tier: %s, duration: %f, lon: %f, lat: %f, speed: %f, ts: %s, risk: %f, mmh_id: %d, utc_offset_with_dst: %s}",
                    ev_type, road_tier, duration, lon, lat, speed, ts, risk, mmh_id, utc_offset_with_dst);
        }
    }
}
