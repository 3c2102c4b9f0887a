/*
 * Shows elapsed time on a CountDownTimer: each tick writes total minus the remaining milliseconds
 * into the TextView, formatted by TimeUtils.getDateCoverString, and onFinish writes the full total
 * and notifies the countResult listener.
 */
package com.prironex.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prironex.android.listener.countResult;

public class RecordTimeCount extends CountDownTimer {
    private TextView text_count;
    private long total;

    private countResult countResult;
    private int remainTime;

    public RecordTimeCount(long millisInFuture, long countDownInterval, TextView text_count) {
        super(millisInFuture, countDownInterval);
        this.text_count = text_count;
        this.total = millisInFuture;
    }

    /**
     * Changes only the base used for display; the timer's own duration stays as constructed.
     */
    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 显示已经过的时间
        L.i("2024.1.23", "total:" + total + "&millisUntilFinished:" + millisUntilFinished);
        // Example: total 60000 with 45000 left shows 15000 ms elapsed.
        text_count.setText(TimeUtils.getDateCoverString(total - millisUntilFinished));
        // Holds elapsed whole seconds despite the getter name, 15 in that example.
        remainTime = (int) ((total - millisUntilFinished) / 1000);
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setCountResult(countResult countResult) {
        this.countResult = countResult;
    }


    @Override
    public void onFinish() {
        // 倒计时完毕显示总时长
        if (text_count != null) {
            text_count.setText(TimeUtils.getDateCoverString(total));
        }
        if (countResult != null) {
            countResult.onCountFinish();
        }
    }

}
