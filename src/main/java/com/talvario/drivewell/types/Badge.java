/*
 * Holds a badge's handle, progress, optional date, text and claim date. compareTo orders by the
 * date's value, while equals and hashCode look only at whether a date exists, the same condition
 * isAchieved reads.
 */
package com.talvario.drivewell.types;

import java.io.Serializable;
import java.util.Date;

/**
 * DO NOT USE!!!!!!!!!!!!!!!!!!!!
 */
@Deprecated
public class Badge implements Comparable, Serializable {
    public static String TAG = "Badge";
    public final String handle;
    public final int progress;
    public final Date date;
    public final String text;
    /**
     * Transient fields are skipped by Java serialization, so after deserialization summary,
     * achievedUrl and title are null; the copy constructor also leaves them null.
     */
    public transient String summary;
    public transient String achievedUrl;
    public transient String title;
    public final String claimDate;

    public Badge(String handle, int progress, Date date, String text, String claimDate) {
        this.handle = handle;
        this.progress = progress;
        this.date = date;
        this.text = text;
        this.claimDate = claimDate;
    }

    /**
     * Casts its argument to Badge, so any other type throws ClassCastException. An undated badge
     * sorts first: null versus a dated badge returns -1, and two undated badges return 0.
     */
    @Override
    public int compareTo(Object another) {
        Badge that = (Badge)another;
        if (this.date!=null || that.date!=null) {
            if (this.date == null) {
                return -1;
            }
            if (that.date==null) {
                return 1;
            }
            return this.date.compareTo(that.date);
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Badge badge2 = (Badge) o;

        if (progress != badge2.progress) return false;
        if (handle != null ? !handle.equals(badge2.handle) : badge2.handle != null) return false;
        // only the presence of a date is compared, not its value
        if (date !=null && badge2.date == null) return false;
        if (date ==null && badge2.date != null) return false;
        return !(text != null ? !text.equals(badge2.text) : badge2.text != null);

    }

    @Override
    public int hashCode() {
        int result = handle != null ? handle.hashCode() : 0;
        result = 31 * result + progress;
        // Adds 1 or 0 rather than the date's hash so that badges equal under equals, which checks
        // only whether a date is present, get the same hash.
        result = 31 * result + (date != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public boolean isAchieved()
    {
        return date!=null;
    }

    @Override
    public String toString() {
        return "Badge{" +
                "handle='" + handle + '\'' +
                ", progress=" + progress +
                ", date=" + date +
                ", text='" + text + '\'' +
                ", summary='" + summary + '\'' +
                ", achievedUrl='" + achievedUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Copies the date into a new Date so a later setTime on either badge's date leaves the other
     * untouched; the Strings are shared references.
     */
    public Badge(Badge source) {
        this.handle = source.handle;
        this.progress = source.progress;
        this.date = source.date!=null?new Date(source.date.getTime()):null;
        this.text = source.text;
        this.claimDate = source.claimDate;
    }
}
