/*
 * Counts down a recording period, showing the remaining time in a TextView on each tick and
 * tracking elapsed whole seconds; on finish it shows the full duration and notifies the
 * countResult listener.
 */
package com.prironex.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prironex.android.listener.countResult;

public class PronounceRecordTimeCount extends CountDownTimer {
    private TextView text_count;
    private countResult  countResult;
    private long total;
    private int remainTime;

    public PronounceRecordTimeCount(long millisInFuture, long countDownInterval, TextView text) {
        super(millisInFuture, countDownInterval);
        cancel();
        text_count = text;
        total = millisInFuture;
    }

    /**
     * Affects only the elapsed-seconds calculation and the final display; the countdown length
     * stays as given to the constructor.
     */
    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        text_count.setText(TimeUtils.getDateCoverString(millisUntilFinished));
        // Holds elapsed whole seconds: total 60000 with 45500 left gives 14.
        remainTime = (int)((total-millisUntilFinished)/1000);
    }

    public int getRemainTime() {
        // Never reports less than 1, even before the first tick.
        return remainTime < 1 ? 1 : remainTime;
    }

    public void setCountResult(com.prironex.android.listener.countResult countResult) {
        this.countResult = countResult;
    }

    @Override
    public void onFinish() {
        text_count.setText(TimeUtils.getDateCoverString(total));
        // setCountResult must have been called before the timer ends.
        countResult.onCountFinish();
    }
}
