package com.prironex.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait before another SMS code may be asked for: while it runs the button shows the seconds
 * left and cannot be tapped; at the end it reads "重新获取" and works again.
 */
public class TimeCount extends CountDownTimer {
    private final TextView button;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }
}
