/*
 * Holds a list of keyed treatments, each with a schedule of end times and modes, plus static
 * converters between Mode and an int code. fromInt and toInt translate codes 0, 1 and 2 to DARK,
 * LIVE and SEMILIVE and back. LIVE is the fallback for unknown codes.
 */
package com.talvario.drivewell.types;

import java.util.Date;
import java.util.List;

public class DarkModeTreatments {
    public final List<Treatment> treatments;

    public DarkModeTreatments(List<Treatment> treatments) {
        this.treatments = treatments;
    }

    /**
     * Any code outside 0 to 2 yields LIVE: fromInt(7) returns LIVE, so toInt(fromInt(7)) is 1 and
     * the original code is lost.
     */
    public static Mode fromInt(int mode) {
        switch (mode) {
            case 0:
                return Mode.DARK;
            case 1:
                return Mode.LIVE;
            case 2:
                return Mode.SEMILIVE;
            default:
                return Mode.LIVE;
        }
    }

    /**
     * Switching on a null Mode throws NullPointerException; no current constant reaches the
     * default branch.
     */
    public static int toInt(Mode mode) {
        switch (mode) {
            case DARK:
                return 0;
            case LIVE:
                return 1;
            case SEMILIVE:
                return 2;
            default:
                return 1;
        }
    }

    public static class Treatment {
        public final String key;
        public final String description;
        public final List<Schedule> schedule;


        public Treatment(String key, String description, List<Schedule> schedule) {
            this.key = key;
            this.description = description;
            this.schedule = schedule;
        }

        @Override
        public String toString() {
            return "Treatment{" +
                    "key='" + key + '\'' +
                    ", description='" + description + '\'' +
                    ", schedule=" + schedule +
                    '}';
        }
    }

    public static class Schedule {
        public final Date endDatetime;

        public final Mode mode;

        public Schedule(Date endDate, Mode mode) {
            this.endDatetime = endDate;
            this.mode = mode;
        }

        @Override
        public String toString() {
            return "Schedule{" +
                    "endDatetime=" + endDatetime +
                    ", mode=" + mode +
                    '}';
        }
    }

    /**
     * Declaration order gives SEMILIVE ordinal 1 but int code 2, so store or compare codes through
     * toInt and fromInt, not ordinal().
     */
    public enum Mode {
        DARK,
        SEMILIVE,
        LIVE
    }

    @Override
    public String toString() {
        return "Treatments{" +
                "treatments=" + treatments +
                '}';
    }

}
