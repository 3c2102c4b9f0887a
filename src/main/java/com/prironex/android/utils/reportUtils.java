/*
 * Sends analytics events to two services. report builds an Alibaba Mobile Analytics custom hit,
 * and reportUM forwards a map to Umeng's MobclickAgent. report replaces a blank event or page name
 * with the literal placeholder and copies the caller's properties. It then adds registered-today,
 * VIP and channel properties from DataCenter and config before sending.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//埋点
public class reportUtils {

    public static void report( String page,String event,HashMap<String,String> map){
        try {
            MANHitBuilders.MANCustomHitBuilder customBuilder;
            if (TextUtils.isEmpty(event)){
                customBuilder = new MANHitBuilders.MANCustomHitBuilder("event");
            }else {
                customBuilder = new MANHitBuilders.MANCustomHitBuilder(event);
            }
            if (TextUtils.isEmpty(page)){
                customBuilder.setEventPage("page");
            }else {
                customBuilder.setEventPage(page);
            }

            //给builder对象设置参数数据
            if (map!=null){
                Iterator<Map.Entry<String,String>> entrys = map.entrySet().iterator();
                while (entrys.hasNext()){
                    Map.Entry<String,String> entry = entrys.next();
                    customBuilder.setProperty(entry.getKey(),entry.getValue());
                }
            }
            // These three properties are set after the caller's entries, on every report.
            customBuilder.setProperty("isRegisteredToday",String.valueOf(DataCenter.getInstance().isToday()));
            customBuilder.setProperty("isVip",String.valueOf(DataCenter.getInstance().isVip()));
            customBuilder.setProperty("channel", config.UMCChanel);
            //发送点击事件
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(customBuilder.build());
        }catch (Exception e){
            // Any failure while building or sending is logged and swallowed, so report never
            // throws to its caller.
            L.i("TAG","exp");
        }
    }

    public static void reportUM(Context context,String eventID, HashMap<String,Object> map){
        // 将所有值转为字符串，null 转为空串
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = map.get(key);
            if (value!=null){
                map.put(key,""+value);
            }else {
                map.put(key,"");
            }
        }

        MobclickAgent.onEventObject(context,eventID,map);
    }
}
