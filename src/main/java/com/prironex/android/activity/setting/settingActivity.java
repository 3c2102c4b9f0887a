/*
 * Runs the settings screen: rows that open other screens, a cache cleaner, a logout confirmation,
 * and an in-app update check. Tapping the version row calls getVersion, which queries the server
 * and passes the first market entry to showRefresh. showRefresh builds the update dialog and
 * stores the download URL in url and the dialog in refreshDialog. The confirm button either
 * downloads through refresh at once or first sends the user to the system unknown-sources
 * settings. When that settings page returns, onActivityResult reads the same url and refreshDialog
 * fields, so showRefresh must have run before any install path. onResume and onPause report page
 * enter and leave events.
 */
package com.prironex.android.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.anylife.downloadinstaller.DownloadInstaller;
import com.anylife.downloadinstaller.DownloadProgressCallBack;
import com.dylanc.activityresult.launcher.StartActivityLauncher;
import com.prironex.android.BuildConfig;
import com.prironex.android.R;
import com.prironex.android.activity.TipOffActivity;
import com.prironex.android.activity.beianActivity;
import com.prironex.android.activity.notification.NotificationSettingsActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.banner.appTypeEnum;
import com.prironex.android.model.refresh.GetAppInfoRequest;
import com.prironex.android.model.refresh.GetAppInfoResponse;
import com.prironex.android.model.refresh.GetAppInfoResponse_MarketInfo;
import com.prironex.android.model.refresh.updateStatusEnum;
import com.prironex.android.model.refresh.updateTypeEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.FileUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

/**
 * The plain navigation rows share this class's onClick, which dispatches on view id; the version
 * and back rows get their own anonymous listeners instead.
 */
public class settingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_back,title_container;
    private TextView title_title,setting_cache;
    private TextView setting_version_text;
    private LinearLayout setting_beian,setting_clean,setting_report,setting_version,setting_agreement,setting_privacy,setting_exit,setting_notification;
    /**
     * Matched only in onRequestPermissionsResult; a denied or empty result there leads to the
     * unknown-sources settings page.
     */
    private final int INSTALL_APK_REQUESTCODE = 10001;
    /**
     * Used when opening the unknown-sources settings page; onActivityResult acts only on this
     * code.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 10000;
    private TextView setting_refresh_notice;
    /**
     * Set in showRefresh and reused later by the permission and result callbacks, so it still
     * refers to the last update dialog shown.
     */
    Dialog refreshDialog;

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,settingActivity.class);
        activity.startActivity(intent);
    }

    //获取版本号(int类型)
    public static int getVersionCode(Context ctx) {
        // Returns -1 when the package lookup yields null, so callers can tell a failed lookup from
        // a real version code.
        PackageInfo packageInfo = getPackageInfo(ctx);
        if(packageInfo!=null){
            return packageInfo.versionCode;
        }
        return -1;
    }

    //获取版本号(字符串类型)
    public static String getVersionName(Context context) {
        // Falls back to an empty string; this value is what getVersion sends to the server as the
        // current version.
        PackageInfo packageInfo = getPackageInfo(context);
        if(packageInfo!=null){
            return packageInfo.versionName;
        }
        return "";
    }

    /**
     * Looks up this app's own package with no extra flags; a NameNotFoundException is printed and
     * swallowed, so callers must handle a null result.
     */
    private static PackageInfo getPackageInfo(Context context){
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public int statusBarBgColor(){
        return getColor(R.color.color_f8f8f8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the navigation bar colour before the layout is inflated.
        getWindow().setNavigationBarColor(getColor(R.color.default_page_background_color));
        setContentView(R.layout.activity_setting);

        // initData has an empty body, so all setup happens in initView.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics call is wrapped so that any exception it throws is ignored and cannot
        // interrupt resuming the screen.
        try {
            HashMap<String, Object> stringObjectHashMap1 = new HashMap<String, Object>();
            stringObjectHashMap1.put("page", "Page_Settings");
            reportUtils.reportUM(this,"page_enter",stringObjectHashMap1);
        }catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the matching page_leave event with the same page key used in onResume, again
        // ignoring any exception.
        try {
            HashMap<String, Object> stringObjectHashMap1 = new HashMap<String, Object>();
            stringObjectHashMap1.put("page", "Page_Settings");
            reportUtils.reportUM(this,"page_leave",stringObjectHashMap1);
        }catch (Exception e){

        }
    }

    private void initData() {

    }

    private void initView() {
        setting_beian = findViewById(R.id.setting_beian);
        setting_notification = findViewById(R.id.setting_notification);
        setting_clean = findViewById(R.id.setting_clean);
        BuildConfig.DEV.booleanValue();
        setting_report = findViewById(R.id.setting_report);
        setting_agreement = findViewById(R.id.setting_agreement);
        setting_privacy = findViewById(R.id.setting_privacy);
        setting_exit = findViewById(R.id.setting_exit);
        setting_cache = findViewById(R.id.setting_cache);
        title_back = findViewById(R.id.title_back);
        setting_version = findViewById(R.id.setting_version);
        setting_version_text = findViewById(R.id.setting_version_text);
        setting_refresh_notice = findViewById(R.id.setting_refresh_notice);

        // The notice is only ever made visible here, never hidden; the flag is set by showRefresh
        // once the server reports an update.
        if(DataCenter.getInstance().isHasNewVersion()){
            setting_refresh_notice.setVisibility(View.VISIBLE);
        }

        setting_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil.FastClick flags are dropped, so a rapid double tap does not
                // fire two app-info requests.
                if (ClickUtil.FastClick()) {
                    return;
                }
                getVersion(settingActivity.this);
            }
        });

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });

        title_title = findViewById(R.id.title_title);
        title_title.setText("设置");
        title_container = findViewById(R.id.title_container);
        title_container.setBackgroundColor(getColor(R.color.color_f8f8f8));

        // The cache size is read once at creation; after cleaning, onClick writes a fixed label
        // instead of measuring again.
        String appCache = FileUtils.getAppCache(this);
        setting_cache.setText(appCache);

        setting_notification.setOnClickListener(this);
        setting_clean.setOnClickListener(this);
        setting_agreement.setOnClickListener(this);
        setting_privacy.setOnClickListener(this);
        setting_exit.setOnClickListener(this);
        setting_report.setOnClickListener(this);
        setting_beian.setOnClickListener(this);
        // Shows the installed versionName, or a fixed fallback string when the package lookup
        // returns null; if anything throws, the layout's default text stays.
        try {
            PackageInfo packageInfo = getPackageInfo(this);
            setting_version_text.setText(packageInfo!=null?packageInfo.versionName:"1.0.3");
        }catch (Exception e){

        }
    }

    /**
     * Download URL from the most recent showRefresh. It is read again after the permission round
     * trip, when the dialog's own locals are no longer reachable.
     */
    String url;
    /**
     * The close icon dismisses the update dialog only while this is true; showRefresh sets it to
     * false for a forced update.
     */
    boolean cancelable = true;

    /**
     * Builds an app-info request and handles the reply in an observer. The reply ends in one of
     * three ways: a toast saying the app is current, the update dialog, or a log line on error.
     */
    public void getVersion(Context context){
        GetAppInfoRequest getAppInfoRequest = new GetAppInfoRequest();
        // The request carries a fixed market-type string, the current versionName (or an empty
        // string), and the Android app-type enum name.
        getAppInfoRequest.setMarketType("MARKET_TYPE_ANDROID_TENCENT_STORE");
        getAppInfoRequest.setVersion(getVersionName(context));
        getAppInfoRequest.setAppType(appTypeEnum.APP_TYPE_ANDROID.name());
        ServerManager.getAppInfo(getAppInfoRequest, new MyObserver<GetAppInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // The subscription's Disposable is handed to bindRxCycleLife from the base class.
                bindRxCycleLife(d);
            }
            @Override
            protected void onData(GetAppInfoResponse getAppInfoResponse) {
                // A null response, a null list and an empty list all count as "already latest".
                // Otherwise only the first market entry is used and any others are ignored.
                if(getAppInfoResponse == null || getAppInfoResponse.getMarketInfos() == null || getAppInfoResponse.getMarketInfos().size() == 0){
                    ToastUtils.showShort(settingActivity.this,"当前已是最新版本");
                }else {
                    GetAppInfoResponse_MarketInfo getAppInfoResponse_marketInfo = getAppInfoResponse.getMarketInfos().get(0);
                    showRefresh(getAppInfoResponse_marketInfo);
                }
            }
            @Override
            protected void onError(ErrorResult errorResult) {
                // Errors are only logged, so the user sees no feedback when the request fails.
                L.e("获取版本信息异常为："+errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    
    /**
     * 打开任意的应用商店去找
     * */
    public void openAppMarket(Context context, String packageName) {
        try {
            //如果自己的applicationid与你要直接的应用 一样  所以这里直接获取自己的包名
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //这里必须这样设置   否则没有启动activity的上下问      这样设置会产生另外一个回退栈
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //手机中没有安装应用市场
            try {
                Uri uri = Uri.parse(packageName);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ex) {
                ToastUtils.showShort(settingActivity.this, "未找到应用市场");
            }
        }
    }

    private void showRefresh(GetAppInfoResponse_MarketInfo getAppInfoResponse_marketInfo) {
        // An UNAVAILABLE status returns with no dialog and leaves the new-version flag unchanged.
        if(getAppInfoResponse_marketInfo.getUpdateStatus().equals(updateStatusEnum.APP_UPDATE_STATUS_UNAVAILABLE.name())){
            return;
        }else{
            // The flag is set before the dialog is built, so the settings row shows its notice the
            // next time initView runs.
            DataCenter.getInstance().setHasNewVersion(true);
            refreshDialog = new Dialog(this,R.style.TransparentDialog);
            String updateType = getAppInfoResponse_marketInfo.getUpdateType();
            View view = LayoutInflater.from(this).inflate(R.layout.show_refresh,null);
            TextView refresh_version = view.findViewById(R.id.refresh_version);
            ImageView show_refresh_close = view.findViewById(R.id.show_refresh_close);
            TextView refresh_ensure = view.findViewById(R.id.refresh_ensure);
            TextView refresh_to_market = view.findViewById(R.id.refresh_to_market);
            TextView refresh_content = view.findViewById(R.id.refresh_content);
            refresh_version.setText(getAppInfoResponse_marketInfo.getVersion());
            refresh_content.setText(getAppInfoResponse_marketInfo.getDescription());
            refreshDialog.setContentView(view);

            // A NORMAL update changes nothing, so the close icon stays visible. A FORCE update
            // hides the icon and clears cancelable, so the dialog can only be left through its two
            // buttons.
            if(updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_NORMAL.name())){

            }else if(updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_FORCE.name())){
                show_refresh_close.setVisibility(View.GONE);
                cancelable = false;
            }
            // Back presses and outside touches never close this dialog in either mode; only the
            // close icon or the buttons dismiss it.
            refreshDialog.setCancelable(false);
            refreshDialog.show();
            try {
                // Kept in the field rather than a local so that onActivityResult and
                // onRequestPermissionsResult can start the download later.
                url = getAppInfoResponse_marketInfo.getDownloadUrl();
                show_refresh_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if(cancelable){
                            refreshDialog.dismiss();
                        }
                    }
                });
                refresh_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        // If the app may already install packages, the download starts now.
                        // Otherwise the update dialog is dismissed, and an explanation dialog's
                        // button opens the unknown-sources settings page for this package under
                        // GET_UNKNOWN_APP_SOURCES.
                        if(getPackageManager().canRequestPackageInstalls()){
                            refresh(refreshDialog,url);
                        }else {
                            refreshDialog.dismiss();
                            View permissionView = LayoutInflater.from(settingActivity.this).inflate(R.layout.show_permission,null);
                            TextView permission_ensure = permissionView.findViewById(R.id.permission_ensure);
                            MaterialDialog dialog = new MaterialDialog.Builder(settingActivity.this)
                                    .customView(permissionView,false).show();
                            permission_ensure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ClickUtil.FastClick()) {
                                        return;
                                    }
                                    //打开允许安装未知应用的设置页
                                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), GET_UNKNOWN_APP_SOURCES);

                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
                // Sends the user to a store page for this app's own package, then closes the
                // update dialog.
                refresh_to_market.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        openAppMarket(settingActivity.this,getPackageName());
                        refreshDialog.dismiss();
                    }
                });
            }catch (Exception e){
                ToastUtils.showShort(this,"更新功能出错了,请稍后再试。");
            }
        }
    }

    /**
     * Creates a DownloadInstaller for the given URL and starts it. The progress callback only logs
     * each value, exceptions are only printed, and the install-start hook does nothing. The passed
     * dialog is dismissed right after start.
     */
    private void refresh(Dialog dialog, String url) {
        DownloadInstaller download = new DownloadInstaller(settingActivity.this, url,new StartActivityLauncher(new ActivityResultCaller() {
            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> contract, @NonNull ActivityResultRegistry registry, @NonNull ActivityResultCallback<O> callback) {
                return new ActivityResultLauncher<I>() {
                    @Override
                    public void launch(I input, @Nullable ActivityOptionsCompat options) {

                    }

                    @Override
                    public void unregister() {

                    }

                    @Override
                    public ActivityResultContract<I, ?> getContract() {
                        return null;
                    }
                };
            }

            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> contract, @NonNull ActivityResultCallback<O> callback) {
                return new ActivityResultLauncher<I>() {
                    @Override
                    public void launch(I input, @Nullable ActivityOptionsCompat options) {

                    }

                    @Override
                    public void unregister() {

                    }

                    @Override
                    public ActivityResultContract<I, ?> getContract() {
                        return null;
                    }
                };
            }
        }),true,new DownloadProgressCallBack() {

            @Override
            public void downloadProgress(int i) {
                Log.e("PROGRESS", "Progress" + i);
            }


            @Override
            public void downloadException(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onInstallStart() {

            }
        });
        download.start();
        // The null check lets callers pass a dialog that was never created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the install permission is checked again directly, because
        // that check is what decides whether to resume the download with the stored dialog and
        // URL.
        if(requestCode == GET_UNKNOWN_APP_SOURCES){
            if(getPackageManager().canRequestPackageInstalls()) {
                refresh(refreshDialog,url);
            }else {
                ToastUtils.showShort(this,"用户拒绝授权安装");

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty or denied result opens the unknown-sources settings page for a fixed package
        // name. A granted result downloads only when both refreshDialog and a non-empty url are
        // present.
        if(requestCode == INSTALL_APK_REQUESTCODE){
            // 校验是否获取权限
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Uri packageURI = Uri.parse("package:" + "com.prironex.android");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            } else {
                //用户允许权限，安装apk
                if(refreshDialog != null && !TextUtils.isEmpty(url)){
                    refresh(refreshDialog,url);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.FastClick()) {
            return;
        }
        // One Intent serves every navigation branch; each branch sets its own target class and
        // extras.
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.setting_beian) {
            intent.setClass(this,beianActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_notification) {
            intent.setClass(this,NotificationSettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_clean) {
            // After FileUtils.clean, the label is set to a fixed zero value rather than measured
            // again.
            FileUtils.clean(this);
            setting_cache.setText("0KB");
        } else if (id == R.id.setting_clean_debug) {
            // Keeps the login status while clearing stored preferences; this branch runs only for
            // a view with this id that has this class as its listener.
            SPManager.cleanKeepLoginStatus();
        } else if (id == R.id.setting_agreement) {
            intent.setClass(this, WebActivity.class);
            // WebActivity reads the page address from the weburl extra and the header text from
            // title.
            intent.putExtra("weburl","https://www.app-site.example/agreement.html");
            intent.putExtra("title","用户协议");
            startActivity(intent);
        } else if (id == R.id.setting_privacy) {
            intent.setClass(this, WebActivity.class);
            intent.putExtra("weburl","https://app-site.example/privacy-android");
            intent.putExtra("title","隐私政策");
            startActivity(intent);
        } else if (id == R.id.setting_exit) {
            // Logout is never done directly here; it runs only from the confirm button of this
            // dialog.
            WarningDialog dialog = getLogoutDialog();
            dialog.show();
        } else if (id == R.id.setting_report) {
            intent.setClass(this, TipOffActivity.class);
            startActivity(intent);
        }
    }



    private WarningDialog getLogoutDialog(){
        // The cancel callback does nothing, so cancelling just closes the dialog. The confirm
        // callback sends a LOGOUT tracking event and an analytics click event, then calls
        // userUtil.doLogout and finishes this screen.
        WarningDialog dialog = new WarningDialog(
                this,
                R.style.bottom_sheet_dialog,
                "退出登录",
                "确定要退出登录吗？",
                "取消",
                "退出登录",
                0,
                (View v)->{ },
                (View v)->{
                    {
                        EventInfo eventInfo = new EventInfo(EventTrackType.LOGOUT.name(), "", "");
                        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
                        reportEventTrack(eventTrackReq);
                    }

                    reportUtils.report("", "Event_LogOutButton_Click", null);
                    userUtil.doLogout(this);
                    finish();
                });
        // Unlike the update dialog, this one can be dismissed with back or an outside touch.
        dialog.setCancelable(true);
        return dialog;
    }

}
