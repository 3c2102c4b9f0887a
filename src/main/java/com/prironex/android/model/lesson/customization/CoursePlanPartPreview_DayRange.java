/*
 * Holds the from day and the to day of a plan part as two ints. Both default to 0, and nothing
 * here checks that from does not exceed to.
 */
package com.prironex.android.model.lesson.customization;

import java.io.Serializable;

/**
 * The days a plan part covers.
 */
public class CoursePlanPartPreview_DayRange implements Serializable {
    private int from;
    private int to;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
