/*
 * Counts down while a TextView shows the remaining time as hours:minutes. Each tick also records
 * the elapsed whole seconds. On finish it shows total formatted by TimeUtils and notifies the
 * optional countResult listener. total starts as the constructor's duration, and setTotal replaces
 * it, which changes both the elapsed figure and the finish text.
 */
package com.prironex.android.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prironex.android.listener.countResult;

public class limitTaskTimeCount extends CountDownTimer {
    private TextView text_count;
    private countResult countResult;
    private long total;
    private int remainTime;
    public limitTaskTimeCount(long millisInFuture, long countDownInterval,TextView text_count) {
        super(millisInFuture, countDownInterval);
        this.text_count=text_count;
        total=millisInFuture;

    }

    public void setTotal(long total){
        this.total=total;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        L.i("2024.1.23","total:"+total+"&millisUntilFinished:"+millisUntilFinished);
        // The text reads hours:minutes: 5,400,000 ms shows 01:30, and anything under a minute
        // shows 00:00.
        long hours=millisUntilFinished/ (1000 * 60 * 60);
        String str_hours="";
        if (hours>=10){
            str_hours=""+hours;
        }else if (hours<10 && hours>0){
            str_hours = "0"+hours;
        }else if (hours<=0){
            str_hours = "00";
        }
        // Minutes are counted from what remains after whole hours: 5,400,000 minus 3,600,000
        // leaves 1,800,000, which is 30.
        long minutes=(millisUntilFinished-hours*60*60*1000)/(1000 * 60);
        String str_minutes="00";
        if (minutes>=10){
            str_minutes=""+minutes;
        }else if (minutes<10 && hours>0){
            str_minutes = "0"+minutes;
        }else if (minutes>0){
            str_minutes = "0"+minutes;
        }

        text_count.setText(str_hours + ":"+str_minutes);
        // This holds elapsed rather than remaining time, in whole seconds. With total 60,000 and
        // 45,500 left it stores 14, and getRemainTime returns this value.
        remainTime=(int)((total-millisUntilFinished)/1000);

    }

    public int getRemainTime(){
        return remainTime;
    }
    public void setCountResult(com.prironex.android.listener.countResult countResult) {
        this.countResult = countResult;
    }

    @Override
    public void onFinish() {
        // 计时完成
        if (text_count!=null) {
            text_count.setText(TimeUtils.getDateCoverString(total));
        }
        if (countResult!=null){
            countResult.onCountFinish();
        }

    }
}
