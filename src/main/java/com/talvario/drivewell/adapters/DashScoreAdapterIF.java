package com.talvario.drivewell.adapters;

import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.sdk.types.Team;

/**
 * The dashboard's score gauge, filled from the user summary, a score or the user's team.
 */
public interface DashScoreAdapterIF {

    void set(UserSummary summary);

    void set(Score score);

    void setCumulative(Score score);

    void setTeam(Team team);
}
