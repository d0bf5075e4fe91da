package com.talvario.drivewell.features.familysharing.data.model;

import serialization.FieldKey;

import java.util.ArrayList;

public class ScoreHistory {
    public ArrayList<DateScore> data;
    public Handle handle;

    /**
     * Several FieldKey strings differ from their constant names (accel, brake, turn), so the
     * string, not the name, is the tag on each constant.
     */
    public enum Handle {
        @FieldKey("overall")
        OVERALL,
        @FieldKey("accel")
        ACCELERATION,
        @FieldKey("brake")
        BRAKING,
        @FieldKey("speeding")
        SPEEDING,
        @FieldKey("turn")
        CORNERING,
        @FieldKey("distraction")
        DISTRACTION,
        @FieldKey("distance")
        DISTANCE,
        @FieldKey("smoothness")
        SMOOTHNESS,
        @FieldKey("timeofday")
        TIME_OF_DAY,
        @FieldKey("roads")
        ROADS,
        @FieldKey("coverage")
        COVERAGE,
        @FieldKey("night")
        NIGHT
    }
}
