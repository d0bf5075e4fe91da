/*
 * Holds a user's dashboard summary (score, tickets, last trip rating, badge, trip metrics, team, a
 * note and HTML snippets) as public fields that are filled and read directly. Through
 * SerializableToJSON it supplies its own class for single-object Gson work and a
 * ResultSegment<UserSummary> type for paged results. toJSONString writes it with the shared Gson
 * from GsonHelper. equals and hashCode cover only part of the fields.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.types.Team;
import com.talvario.sdk.types.TripMetrics;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserSummary implements SerializableToJSON {

    /**
     * -1 is the value before any score is set, and toString prints it as -1.0.
     */
    public float score = -1;
    public int maxScore = 100;
    public int tickets = 0;
    public int lastTripRating;
    public String getQuoteText;
    public String customerMode;
    public boolean competitionMode;
    public Badge latestBadge;
    public TripMetrics tripMetrics;
    public String scoreCalculationDescriptionHtml;
    /**
     * A non-static inner class, so each note belongs to an enclosing UserSummary instance; its
     * toString appears inside the summary's toString through dashboardNote.
     */
    public class DashboardNote {
        public int id;
        public String contents;

        @Override
        public String toString() {
            return "DashboardNote{" +
                    "id=" + id +
                    ", contents='" + contents + '\'' +
                    '}';
        }
    }
    public DashboardNote dashboardNote;
    public String dashboardMainWebview;
    public Team team;
    public String qualificationInfoHtml;

    @Override
    public Type getSerializableType() { return UserSummary.class; }
    @Override
    public Type getResultSegmentType() { return new TypeToken<ResultSegment<UserSummary>>(){}.getType(); }
    @Override
    public String toJSONString() {
        // Serializes against the type returned by getSerializableType() rather than the runtime
        // class.
        return GsonHelper.getGson().toJson(this, getSerializableType());
    }

    @Override
    public String toString() {
        // Formats the score to one decimal place in the default locale, so 87.25 prints as 87.3
        // and some locales use a comma. The trailing super.toString() is Object's ClassName@hex
        // form, whose hex comes from the overridden hashCode below.
        return "UserSummary{" +
                "score=" + String.format("%.1f", score) +
                ", maxScore=" + maxScore +
                ", tickets=" + tickets +
                ", lastTripRating=" + lastTripRating +
                ", getQuoteText='" + getQuoteText + '\'' +
                ", customerMode='" + customerMode + '\'' +
                ", competitionMode=" + competitionMode +
                ", latestBadge=" + latestBadge +
                ", tripMetrics=" + tripMetrics +
                ", scoreCalculationDescriptionHtml='" + scoreCalculationDescriptionHtml + '\'' +
                ", team='" + team + '\'' +
                ", qualificationInfoHtml='" + qualificationInfoHtml + '\'' +
                ", dashboardNote=" + dashboardNote +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserSummary that = (UserSummary) o;

        // The float comparison needs exactly equal scores. team, dashboardNote,
        // dashboardMainWebview and the two HTML fields are not compared, so summaries differing
        // only there count as equal.
        if (score != that.score) return false;
        if (maxScore != that.maxScore) return false;
        if (tickets != that.tickets) return false;
        if (lastTripRating != that.lastTripRating) return false;
        if (competitionMode != that.competitionMode) return false;
        if (getQuoteText != null ? !getQuoteText.equals(that.getQuoteText) : that.getQuoteText != null)
            return false;
        if (customerMode != null ? !customerMode.equals(that.customerMode) : that.customerMode != null)
            return false;

        if (latestBadge != null ? !latestBadge.equals(that.latestBadge) : that.latestBadge != null)
            return false;
        return tripMetrics != null ? tripMetrics.equals(that.tripMetrics) : that.tripMetrics == null;

    }

    @Override
    public int hashCode() {
        // The cast truncates toward zero, so scores of 87.9 and 87.2 both start at 87. Equal
        // objects still hash alike because equals demands identical scores; the remaining fields
        // are folded in with the usual 31 multiplier.
        int result = (int) score;
        result = 31 * result + maxScore;
        result = 31 * result + tickets;
        result = 31 * result + lastTripRating;
        result = 31 * result + (getQuoteText != null ? getQuoteText.hashCode() : 0);
        result = 31 * result + (customerMode != null ? customerMode.hashCode() : 0);
        result = 31 * result + (competitionMode ? 1 : 0);
        result = 31 * result + (latestBadge != null ? latestBadge.hashCode() : 0);
        result = 31 * result + (tripMetrics != null ? tripMetrics.hashCode() : 0);
        return result;
    }

    public boolean isCompetitionMode() {
        return competitionMode;
    }
}
