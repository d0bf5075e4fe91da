/*
 * Pairs a score category handle with a list of dated scores. The SerializedName values map JSON
 * strings to constants, such as "accel" to ACCELERATION and "turn" to CORNERING; Gson leaves
 * handle null for a string not listed.
 */
package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScoreHistory
{
    public enum Handle {
        @SerializedName("overall")
        OVERALL,
        @SerializedName ("accel")
        ACCELERATION,
        @SerializedName ("brake")
        BRAKING,
        @SerializedName ("speeding")
        SPEEDING,
        @SerializedName ("turn")
        CORNERING,
        @SerializedName ("distraction")
        DISTRACTION,
        @SerializedName ("distance")
        DISTANCE,
        @SerializedName ("smoothness")
        SMOOTHNESS,
        @SerializedName ("timeofday")
        TIME_OF_DAY,
        @SerializedName ("roads")
        ROADS,
        @SerializedName ("coverage")
        COVERAGE,
        @SerializedName ("night")
        NIGHT

    }

    public Handle handle;
    public ArrayList<DateScore> data;

}
