/*
 * Adds a fixed set of device and app headers to every outgoing OkHttp request, and reports any
 * exception from the rest of the chain to the crash reporter before rethrowing it. Most values are
 * read fresh from SPManager on each call. The user agent is computed once per process and shared
 * through a static map. The device model and the user agent are made ASCII by escaping control and
 * non-ASCII chars, because OkHttp rejects such characters in header values.
 */
package com.prironex.android.network;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.prironex.android.MyApplication;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.versionUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private String oaid = "";
    
    // 使用ConcurrentHashMap缓存常用的头信息
    private static final Map<String, String> cachedHeaders = new ConcurrentHashMap<>();
    
    /**
     * 获取缓存的头信息，如果不存在则计算并缓存
     */
    private String getCachedHeader(String key, Supplier<String> valueSupplier) {
        // The map is static, so the first value computed for a key serves every instance until the
        // process ends; later changes to the stored user agent are not seen.
        return cachedHeaders.computeIfAbsent(key, k -> valueSupplier.get());
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Context mContext = MyApplication.getInstance().getBaseContext();
        // Only the first locale of the configured list sets the language code, for example "en".
        Locale locale = MyApplication.getInstance().getBaseContext().getResources().getConfiguration().getLocales().get(0);

        // 使用缓存的User-Agent
        String userAgent = getCachedHeader("OC-Device-Ua", () -> getUserAgent(mContext));
        String oaid = SPManager.INSTANCE.getOAID();
        String imei = SPManager.INSTANCE.getIMEI();
        String androidId = SPManager.INSTANCE.getAndroidId();
        // The model is escaped rather than passed raw, and a null or empty model becomes
        // "unknown".
        String brand = toAsciiHeaderValue(SPManager.INSTANCE.getDeviceModel());
        String systemVersion = SPManager.INSTANCE.getSDKVersion();
        String resolution = SPManager.INSTANCE.getResolution();
        String language = locale.getLanguage();
        String appVersion = versionUtil.getVersionName(mContext);

        // addHeader appends, so a header already set on the original request is kept and the new
        // value is added beside it.
        Request newReq = request.newBuilder()
                .addHeader("OC-Device-Ua", userAgent)
                .addHeader("OC-Device-Oaid", oaid != null ? oaid : "unknown")
                .addHeader("OC-Device-Imei", imei != null ? imei : "unknown")
                .addHeader("OC-Device-Id", androidId)
                .addHeader("OC-Device-Model", brand)
                .addHeader("OC-Device-System-Name", "Android")
                .addHeader("OC-Device-System-Version", systemVersion)
                .addHeader("OC-Device-Timezone", TimeZone.getDefault().getID())
                .addHeader("OC-Device-Screen-Size", resolution)
                .addHeader("OC-Device-Language-Code", language)
                .addHeader("OC-App-Version", appVersion)
                .addHeader("OC-App-Type", "APP_TYPE_ANDROID")
                .addHeader("OC-App-Market-Type", "MARKET_TYPE_ANDROID_TENCENT_STORE")
                .build();

        try {
            return chain.proceed(newReq);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            // If the headered call throws, the error is reported to Bugly and then propagates to
            // the caller.
            throw e;
        }
    }

    /**
     * 获取User-Agent，使用缓存
     */
    private String getUserAgent(Context context) {
        // The persisted user agent wins when present; it is built and stored only when empty, so a
        // value saved in an earlier launch is reused.
        if (TextUtils.isEmpty(SPManager.INSTANCE.getUserAgent())) {
            String userAgent = null;
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                // ignore exception
            }

            if (userAgent == null) {
                // When WebSettings throws or returns null, the http.agent system property is used;
                // if that is also null, the stored and returned value is an empty string.
                userAgent = System.getProperty("http.agent");
            }
            StringBuilder sb = new StringBuilder();
            if (userAgent != null) {
                for (int i = 0, length = userAgent.length(); i < length; i++) {
                    char c = userAgent.charAt(i);
                    if (c <= '\u001f' || c >= '\u007f') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
            }
            SPManager.INSTANCE.setUserAgent(sb.toString());
            return sb.toString();
        }

        return SPManager.INSTANCE.getUserAgent();
    }

    private static String toAsciiHeaderValue(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "unknown";
        }
        StringBuilder sb = new StringBuilder(raw.length());
        appendHeaderSafe(sb, raw);
        if (sb.length() == 0) {
            return "unknown";
        }
        return sb.toString();
    }

    private static void appendHeaderSafe(StringBuilder sb, String value) {
        if (value == null) {
            return;
        }
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
    }
}
