package com.talvario.drivewell.types;

import java.util.Date;

/**
 * One point of a score trend: the score of a day.
 */
public class DateScore {
    public Date date;
    public double score;

    @Override
    public String toString() {
        return "DateScore [date=" + date + ", score=" + score + "]";
    }
}
