/*
 * Counts down in a TextView, showing whole seconds left on each tick while keeping elapsed seconds
 * for getRemainTime; at the end it shows the full duration formatted by
 * TimeUtils.getDateCoverString and notifies the countResult listener.
 */
package com.prironex.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prironex.android.listener.countResult;

public class ShadowRecordTimeCount extends CountDownTimer {
    private TextView text_count;
    private long total;

    private countResult countResult;
    private int remainTime;

    public ShadowRecordTimeCount(long millisInFuture, long countDownInterval, TextView text_count) {
        super(millisInFuture, countDownInterval);
        this.text_count = text_count;
        this.total = millisInFuture;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 显示剩余秒数
        text_count.setText(millisUntilFinished / 1000 + "s");
        // The display truncates, so 12999 ms left shows 12s; this field counts the other way,
        // total minus remaining in whole seconds, e.g. 60000 total with 45000 left gives 15.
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
        text_count.setText(TimeUtils.getDateCoverString(total));
        if (countResult != null) {
            countResult.onCountFinish();
        }
    }

}
