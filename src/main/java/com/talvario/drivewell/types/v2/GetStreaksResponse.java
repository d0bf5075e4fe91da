/*
 * Reply listing the user's driving streaks.
 */
package com.talvario.drivewell.types.v2;

import com.talvario.drivewell.features.streaks.data.model.Streaks;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's driving streaks.
 */
public class GetStreaksResponse extends AppServerResponseV2 {
    /**
     * Starts empty, so a reply without streaks reads as an empty list rather than null.
     */
    public List<Streaks.Streak> streaks = new ArrayList<>();

    @Override
    public String toString() {
        return "GetStreaksResponse [streaks=" + streaks + "] " + super.toString();
    }
}
