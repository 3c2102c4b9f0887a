package com.prironex.android.utils.aliyun;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The voice and speed of the Aliyun speech engine, as the older screens set them. init loads
 * them from the "userData" preferences those screens write ("voice", "speed"). Speech itself now
 * goes through AudioService, which takes its voice from DataCenter.
 */
public class aliUtil {
    private static String voice = "eva";
    private static String speed = "1.0";

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userData", Context.MODE_PRIVATE);
        voice = sp.getString("voice", voice);
        speed = sp.getString("speed", speed);
    }

    public static void setVoice(String voice) {
        aliUtil.voice = voice;
    }

    public static void setVoice(String voice, Context context) {
        setVoice(voice);
    }

    public static void setSpeed(String speed) {
        aliUtil.speed = speed;
    }
}
