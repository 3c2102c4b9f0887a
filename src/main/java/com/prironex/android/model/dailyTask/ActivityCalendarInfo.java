/*
 * One day's calendar entry: a date string plus sign-in and check-in flags, stored as map values in
 * CheckActivityCalendarInfoResponse.
 */
package com.prironex.android.model.dailyTask;

import java.io.Serializable;

public class ActivityCalendarInfo implements Serializable {

    private String date;
    /**
     * The getter keeps the is prefix but the setter drops it, so bean introspection sees a
     * property named signedIn, not isSignedIn.
     */
    private boolean isSignedIn;
    private boolean isCheckedIn;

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
}
