/*
 * Schedules a main-thread check ten seconds after each request enters the chain, and calls the
 * registered TimeoutCallback if the request has not finished by then. The check only reports, and
 * the request keeps running. Completion or an IOException cancels the check and drops the request
 * from activeRequests.
 */
package com.prironex.android.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutMonitorInterceptor implements Interceptor {

    // 超时阈值：10秒（可根据需要调整）
    private static final int TIMEOUT_THRESHOLD_SECONDS = 10;

    // 用于存储当前活跃的请求和对应的监控任务
    private final ConcurrentHashMap<String, TimeoutMonitor> activeRequests = new ConcurrentHashMap<>();

    // 主线程Handler用于回调
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 超时回调接口
    public interface TimeoutCallback {
        void onRequestTimeout(String requestId, Request request);
    }

    private TimeoutCallback timeoutCallback;

    /**
     * 设置超时回调
     */
    public void setTimeoutCallback(TimeoutCallback callback) {
        this.timeoutCallback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 生成请求唯一标识（推荐：URL + 时间戳 + 请求哈希）
        String requestId = generateRequestId(request);
        // 创建超时监控任务
        TimeoutMonitor monitor = new TimeoutMonitor(requestId, request);
        // Entries live only while their request is in flight and are removed on both success and
        // IOException.
        activeRequests.put(requestId, monitor);
        // 启动超时监控
        monitor.start();

        try {
            // 执行请求
            Response response = chain.proceed(request);
            // 请求完成，取消超时监控
            monitor.cancel();
            activeRequests.remove(requestId);
            return response;
        } catch (IOException e) {
            // 请求异常也需要取消监控
            monitor.cancel();
            activeRequests.remove(requestId);
            throw e;
        }
    }

    /**
     * 生成请求唯一标识
     */
    private String generateRequestId(Request request) {
        // Combines the URL, the current millis and the request hash, so two calls to one URL in
        // the same millisecond differ only through their hashes.
        return request.url().toString() + "_" + System.currentTimeMillis() + "_" + request.hashCode();
    }

    /**
     * 超时监控器：使用Postdelayed实现
     */
    private class TimeoutMonitor {
        private final String requestId;
        private final Request request;
        private final Runnable timeoutRunnable;
        /**
         * Volatile because cancel runs on the network thread while triggerTimeout runs on the main
         * thread.
         */
        private volatile boolean isCancelled = false;

        public TimeoutMonitor(String requestId, Request request) {
            this.requestId = requestId;
            this.request = request;
            // Kept as one instance so that removeCallbacks matches the exact runnable that was
            // posted.
            this.timeoutRunnable = this::triggerTimeout;
        }

        // 启动监控：延迟10秒执行超时回调
        public void start() {
            // A TIMEOUT_THRESHOLD_SECONDS of 10 gives a delay of 10000 ms.
            mainHandler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(TIMEOUT_THRESHOLD_SECONDS));
        }

        // 取消监控：移除任务
        public void cancel() {
            isCancelled = true;
            mainHandler.removeCallbacks(timeoutRunnable);
        }

        // 触发超时回调
        private void triggerTimeout() {
            // The flag covers a runnable that was already dequeued when cancel ran. The callback
            // field is read at fire time, so a callback set after start still receives it.
            if (!isCancelled && timeoutCallback != null) {
                timeoutCallback.onRequestTimeout(requestId, request);
            }
        }
    }
}
