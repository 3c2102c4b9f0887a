/*
 * Sends in-app WebView pages to a backup origin once a load of the primary origin fails in a way
 * that counts. The primary host and the backup Uri are fixed when the class is initialised. On a
 * WebView error, failover checks the error and the URL's host; if both qualify, it sets the shared
 * flag and returns the URL to retry. From then on, resolve rewrites every primary-host URL the
 * same way. Nothing in this class clears the flag, so the switch lasts for the life of the
 * process.
 */
package com.prironex.android.config;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * 应用内 WebView 的 H5 主机；主要原点加载明确失败时，用 {@link #failover} 将主要原点换为备用原点，之后由 {@link #resolve} 统一替换。
 */
public final class H5InAppHost {

    /** 主要原点的主机名 */
    private static final String PRIMARY_HOST = hostOf("https://primary.example");
    /**
     * This must stay below PRIMARY_HOST because static fields are set in textual order.
     * backupOrigin compares against PRIMARY_HOST, and that field would still be null if this line
     * came first.
     */
    private static final Uri BACKUP = backupOrigin();
    /**
     * Written only by failover and never reset. It is volatile so that a switch made on one thread
     * is seen by resolve calls on other threads.
     */
    private static volatile boolean useBackup;

    private H5InAppHost() {
    }

    /** 已触发切换后，将与原 {@link #PRIMARY_HOST} 同主机的 URL 改为备用原点 */
    public static String resolve(String url) {
        if (!useBackup || TextUtils.isEmpty(url)) {
            return url;
        }
        String replaced = replacingPrimaryHost(url);
        return replaced != null ? replaced : url;
    }

    /**
     * 当前仍用主要域名、且未切换时：若 URL 为主要原点且有备用配置，则记下切换并返回应重试的备用 URL（跟随 path/query/fragment）；否则返回 {@code null}。
     */
    public static String failover(String failingUrl, int errorCode, CharSequence description) {
        // Only the first qualifying failure switches origins. Every later call returns null, so a
        // caller retries at most once.
        if (useBackup || TextUtils.isEmpty(failingUrl)) {
            return null;
        }
        if (!isFailoverFailure(errorCode, description)) {
            return null;
        }
        String swapped = replacingPrimaryHost(failingUrl);
        if (swapped == null) {
            return null;
        }
        useBackup = true;
        return swapped;
    }

    /** 将 {@code url} 的 host 为 {@link #PRIMARY_HOST} 时换为备用 scheme+host[:port]，保留路径与查询；否则 {@code null} */
    @Nullable
    private static String replacingPrimaryHost(String url) {
        // With no backup or no primary host there is nothing to swap, so resolve keeps the URL and
        // failover declines.
        if (BACKUP == null || TextUtils.isEmpty(PRIMARY_HOST)) {
            return null;
        }
        Uri u = Uri.parse(url);
        String host = u.getHost();
        if (host == null || !host.equalsIgnoreCase(PRIMARY_HOST)) {
            return null;
        }
        // The https fallback only matters in principle, since backupOrigin already accepts only
        // http or https.
        String scheme = BACKUP.getScheme() != null ? BACKUP.getScheme() : "https";
        String authority = BACKUP.getHost();
        if (BACKUP.getPort() != -1) {
            authority = authority + ":" + BACKUP.getPort();
        }
        return u.buildUpon().scheme(scheme).encodedAuthority(authority).build().toString();
    }

    /** 断网、不支持的 scheme、主动中止等错误不触发切换 */
    private static boolean isFailoverFailure(int errorCode, CharSequence description) {
        // The description is lower-cased before matching, and a null description matches nothing,
        // which leaves the decision to the error code.
        String detail = description == null ? "" : description.toString().toLowerCase(Locale.ROOT);
        if (detail.contains("err_internet_disconnected")
                || detail.contains("err_unknown_url_scheme")
                || detail.contains("err_aborted")) {
            return false;
        }
        // Error codes -3, -10 and -106 never trigger a switch; every other code, including 0,
        // does.
        return errorCode != -3
                && errorCode != -10
                && errorCode != -106;
    }

    /**
     * 换备用后的原点（非 https/http 或与当前主要原点同主机则 {@code null}）。
     */
    @Nullable
    private static Uri backupOrigin() {
        // A backup whose host equals the primary host, or whose scheme is not http or https,
        // leaves BACKUP null and turns failover off for good.
        if (TextUtils.isEmpty("https://secondary.example")) {
            return null;
        }
        Uri b = Uri.parse("https://secondary.example");
        String bh = b.getHost();
        if (TextUtils.isEmpty(bh) || bh.equalsIgnoreCase(PRIMARY_HOST)) {
            return null;
        }
        String s = b.getScheme();
        if ("https".equalsIgnoreCase(s) || "http".equalsIgnoreCase(s)) {
            return b;
        }
        return null;
    }

    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri u = Uri.parse(url);
        String h = u.getHost();
        return h == null ? "" : h;
    }
}
