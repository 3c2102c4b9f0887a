/*
 * One calendar day as week, day and month strings, an int weekInt, a defaultTxt string, and the
 * same date, sign-in and check-in fields that ActivityCalendarInfo carries. The fields are
 * independent, so setting one never updates another.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

public class WeekDay implements Serializable {
    /**
     * These four public fields also have getters and setters, so writes through either path reach
     * the same storage.
     */
    public String week;
    public String day;
    public String month;
    /**
     * Not derived from week, and the class keeps no link between the two.
     */
    public int weekInt;

    private String defaultTxt;
    private String date;
    private boolean isSignedIn;
    private boolean isCheckedIn;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDefaultTxt() {
        return defaultTxt;
    }

    public void setDefaultTxt(String defaultTxt) {
        this.defaultTxt = defaultTxt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSignedIn() {
        return isSignedIn;
    }

    public void setSignedIn(boolean signedIn) {
        isSignedIn = signedIn;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        isCheckedIn = checkedIn;
    }

    public int getWeekInt() {
        return weekInt;
    }

    public void setWeekInt(int weekInt) {
        this.weekInt = weekInt;
    }
}
