package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScoreHistory {
    public ArrayList<DateScore> data;
    public Handle handle;

    /**
     * Several SerializedName strings differ from their constant names (accel, brake, turn), so the
     * string, not the name, is the tag on each constant.
     */
    public enum Handle {
        @SerializedName("overall")
        OVERALL,
        @SerializedName("accel")
        ACCELERATION,
        @SerializedName("brake")
        BRAKING,
        @SerializedName("speeding")
        SPEEDING,
        @SerializedName("turn")
        CORNERING,
        @SerializedName("distraction")
        DISTRACTION,
        @SerializedName("distance")
        DISTANCE,
        @SerializedName("smoothness")
        SMOOTHNESS,
        @SerializedName("timeofday")
        TIME_OF_DAY,
        @SerializedName("roads")
        ROADS,
        @SerializedName("coverage")
        COVERAGE,
        @SerializedName("night")
        NIGHT
    }
}
