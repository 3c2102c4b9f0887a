/*
 * Account profile screen that shows the signed-in user's avatar, nickname, id and phone/WeChat
 * binding state, first from the user cached in DataCenter and then from a fresh server fetch.
 * onCreate registers this activity as DataCenter's WeChat bind listener, wires the rows, and
 * creates the WeChat API. Binding WeChat runs sendReq, then onAuthBind, bindWechat, refreshUser
 * and applyUserToViews. Changing the avatar runs a permission check, the picker, onActivityResult,
 * ModifyAvatarActivity and finally refreshUser. The hasBindWechat and hasBindPhone flags decide
 * whether a row tap binds or asks to unbind, and both the unbind callbacks and refreshUser keep
 * them current.
 */
package com.prironex.android.activity.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prironex.android.R;
import com.prironex.android.activity.bindPhone.BindPhoneActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.RequestPermissionDialog;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.listener.bindWechatListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.UserSummary_BindInfoEnum;
import com.prironex.android.model.bean.AddBindRequest;
import com.prironex.android.model.bean.RemoveBindRequest;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.user.UserSummary_BindInfo;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideEngine;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.ImageUtils;
import com.prironex.android.utils.StatusBarUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import okhttp3.ResponseBody;

/**
 * Implements bindWechatListener so DataCenter can hand WeChat authorization codes to this screen
 * while it is registered (from initData until onDestroy).
 */
public class AccountActivity extends BaseActivity implements bindWechatListener {
    private RelativeLayout title_back;
    private TextView title_title;
    private TextView title_right_text;
    private RelativeLayout title_container;

    private RelativeLayout account_avatar;
    private ImageView account_avatar_img;
    private LinearLayout account_nickname;
    private TextView account_nickname_txt;
    private LinearLayout account_id;
    private TextView account_id_txt;
    private LinearLayout account_log_off;
    private LinearLayout account_register;
    private TextView account_register_txt;
    private LinearLayout account_register_click;
    private LinearLayout account_phone;
    private TextView account_phone_txt;
    private LinearLayout account_wechat;
    private TextView account_wechat_txt;

    private IWXAPI api;
    /**
     * Both flags become true only inside applyUserToViews. They become false after a successful
     * unbind, or just before refreshUser re-applies fetched data.
     */
    private boolean hasBindWechat;
    private boolean hasBindPhone;

    // Taps on the hidden register area; the register id is shown after enough taps
    private int count = 0;

    /**
     * Uses the calling activity as the context, so the account screen sits on top of the caller's
     * task.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * api must be set before the WeChat row is tapped, because that click handler calls
     * api.sendReq with no null check. The receiver registered here is unregistered in onDestroy,
     * and each onCreate reaches this method, so the two calls pair up.
     */
    private void initWechat() {
        api = WXAPIFactory.createWXAPI(this, config.APP_ID, true);
        api.registerApp(config.APP_ID);
        // On versions above P the overload with an exported flag is used; older versions use the
        // two-argument form.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // initData runs before initView so the listener is already in place when the rows become
        // tappable. initView ends by filling the rows from the cached user.
        initData();
        initView();
        initWechat();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Analytics errors are swallowed so reporting can never interrupt the pause.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_AccountSettings");
            reportUtils.reportUM(this, "page_leave", params);
        } catch (Exception e) {
        }
    }

    private void initData() {
        DataCenter.getInstance().setBindWechatListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops DataCenter from delivering auth codes to a destroyed
        // activity, whose bindWechat would try to show a dialog.
        DataCenter.getInstance().setBindWechatListener(null);
        unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        account_avatar = findViewById(R.id.account_avatar);
        account_avatar_img = findViewById(R.id.account_avatar_img);
        account_nickname = findViewById(R.id.account_nickname);
        account_nickname_txt = findViewById(R.id.account_nickname_txt);

        account_phone = findViewById(R.id.account_phone);
        account_phone_txt = findViewById(R.id.account_phone_txt);
        account_wechat = findViewById(R.id.account_wechat);
        account_wechat_txt = findViewById(R.id.account_wechat_txt);

        account_log_off = findViewById(R.id.account_log_off);

        account_register = findViewById(R.id.account_register);
        account_register_txt = findViewById(R.id.account_register_txt);
        account_register_click = findViewById(R.id.account_register_click);
        account_register_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // With count starting at 0, taps 1–10 raise it to 10 and the 11th accepted tap
                // resets it to 0 and reveals the register id. Taps that ClickUtil.FastClick
                // rejects return earlier and are not counted. Nothing appears if DataCenter has no
                // register id.
                if (count < 10) {
                    count++;
                } else {
                    count = 0;
                    if (!TextUtils.isEmpty(DataCenter.getInstance().getRegisterId())) {
                        account_register.setVisibility(View.VISIBLE);
                        account_register_txt.setText(DataCenter.getInstance().getRegisterId());
                    }
                }
            }
        });

        account_id = findViewById(R.id.account_id);
        account_id_txt = findViewById(R.id.account_id_txt);

        account_log_off.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }

            getLogoutDialog().show();
        });

        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_right_text = findViewById(R.id.title_right_text);
        title_container = findViewById(R.id.title_container);
        // The screen is full screen (isFullScreen returns true), so the transparent title bar is
        // pushed down by the status bar height to avoid overlapping it.
        title_container.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewUtils.setMarginTop(title_container, StatusBarUtils.windowStatusBarHeight);
        title_title.setText("个人资料");

        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("更多设置");
        title_right_text.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            AccountSettingsMoreActivity.Companion.show(this);
        });

        getWindow().setNavigationBarColor(getColor(R.color.default_page_background_color));
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });

        account_avatar.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }

            // When the check returns true the picker opens right away. Otherwise the supplied
            // callback opens it, and the Unit return satisfies the Kotlin function type.
            if (RequestPermissionDialog.requestPermissionsIfNeeded(this, RequestPermissionDialog.PermissionType.SELECT_IMAGE, () -> {
                selectAvatar();
                return Unit.INSTANCE;
            })) {
                selectAvatar();
            }
        });

        account_nickname.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // The new nickname is not read from the result. onActivityResult only triggers
            // refreshUser for REQUEST_NICKNAME when the result is RESULT_OK.
            startActivityForResult(new Intent(this, ModifyNicknameActivity.class), REQUEST_NICKNAME);
        });

        account_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Copies the trimmed text of the displayed id row, so it copies whatever
                // applyUserToViews last put there.
                Utils.copy(account_id_txt.getText().toString().trim(), AccountActivity.this, "已复制可栗ID");
            }
        });

        account_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // The cached flag decides the action. If a refresh has not run yet, it reflects
                // only what the cached summary said.
                if (!hasBindPhone) {
                    bindPhone();
                } else {
                    showUnbindConfirmAlertDialog("手机号", v -> unBindPhone());
                }
            }
        });

        account_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick())
                    return;
                if (!hasBindWechat) {
                    // The state is config.WECHAT_BIND and the scope is config.WECHAT_SCOPE. This
                    // screen does not wait for a reply here; a code arriving through onAuthBind is
                    // what starts the server-side bind.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = config.WECHAT_SCOPE;
                    req.state = config.WECHAT_BIND;
                    api.sendReq(req);
                } else {
                    showUnbindConfirmAlertDialog("微信号", v -> unBindWechat());
                }
            }
        });
        applyUserToViews();
    }

    /**
     * Returns early when no user or summary is cached, leaving the rows unchanged. The avatar is
     * reloaded only for a non-empty URL, so an empty URL keeps the previous image. Because this
     * method only ever sets the bind flags to true and rewrites bound rows, callers must reset the
     * flags first for an unbind made elsewhere to show. A row for a type that is no longer bound
     * keeps its old text.
     */
    private void applyUserToViews() {
        if (DataCenter.getInstance().getUser() == null || DataCenter.getInstance().getUser().getSummary() == null) {
            return;
        }
        UserSummary summary = DataCenter.getInstance().getUser().getSummary();
        account_id_txt.setText(summary.getId());
        account_nickname_txt.setText(TextUtils.isEmpty(summary.getName()) ? "" : summary.getName());
        if (summary.getAvatarUrl() != null && !summary.getAvatarUrl().isEmpty()) {
            GlideUtil.setAvatarImg(this, summary.getAvatarUrl(), account_avatar_img);
        }

        if (summary.getHasBoundInfos() != null && !summary.getHasBoundInfos().isEmpty()) {
            for (UserSummary_BindInfo info : summary.getHasBoundInfos()) {
                // Binding types arrive as strings and are matched against the enum constant names.
                // Types other than WeChat and phone are ignored.
                if (info.getType().equals(UserSummary_BindInfoEnum.USER_BIND_TYPE_WEIXIN.name())) {
                    account_wechat_txt.setText("已绑定");
                    hasBindWechat = true;
                } else if (info.getType().equals(UserSummary_BindInfoEnum.USER_BIND_TYPE_PHONE.name())) {
                    // The phone row shows the bound target code after the "bound" label, for
                    // example "已绑定" followed by that number.
                    account_phone_txt.setText("已绑定" + info.getBindTargetCode());
                    hasBindPhone = true;
                }
            }
        }
    }

    /**
     * The title and message are built by inserting bindTitle (for example "手机号" or "微信号").
     * btnRightClick runs the unbind, the other button only dismisses, and the dialog can also be
     * cancelled by touching outside.
     */
    private void showUnbindConfirmAlertDialog(String bindTitle, View.OnClickListener btnRightClick) {
        WarningDialog warningDialog = new WarningDialog(this, R.style.bottom_sheet_dialog, "确定要解绑" + bindTitle + "吗？",
                "解绑当前" + bindTitle + "后将无法通过此手机号登录。",
                "确定解绑",
                "取消", 0, btnRightClick, v -> {
        });
        warningDialog.setCancelable(true);
        warningDialog.show();
    }

    /**
     * These request codes tell the results apart in onActivityResult. REQUEST_AVATAR comes from
     * the picker, REQUEST_AVATAR_CROP from ModifyAvatarActivity and REQUEST_NICKNAME from
     * ModifyNicknameActivity.
     */
    private static final int REQUEST_AVATAR = 1001;
    private static final int REQUEST_AVATAR_CROP = 1002;
    private static final int REQUEST_NICKNAME = 1003;


    /**
     * Allows one image from the gallery with the camera entry hidden. The chosen media list comes
     * back through onActivityResult under REQUEST_AVATAR.
     */
    private void selectAvatar() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(ImageUtils.getDefaultSelectorStyle())
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_AVATAR);
    }

    /**
     * Started without a result code. The new binding shows up because onResume calls refreshUser
     * when this screen returns to the front.
     */
    private void bindPhone() {
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    /**
     * The first button listener does nothing and acts as cancel. The second reports the LOGOUT
     * event track and the analytics click before calling userUtil.doLogout, then closes this
     * screen.
     */
    private WarningDialog getLogoutDialog() {
        WarningDialog warningDialog = new WarningDialog(this, R.style.bottom_sheet_dialog, "退出登录",
                "确定要退出登录吗？", "取消",
                "退出登录", 0, view -> {
        }, view -> {
            EventInfo eventInfo = new EventInfo(EventTrackType.LOGOUT.name(), "", "");

            reportEventTrack(new EventTrackReq(eventInfo));

            reportUtils.report("", "Event_LogOutButton_Click", null);
            userUtil.doLogout(this);
            this.finish();
        });
        warningDialog.setCancelable(true);
        return warningDialog;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    public void onAuthUnbind(String code) {

    }

    @Override
    public void onAuthBind(String code) {
        // Each delivered code starts one bind request. The code is not checked here.
        bindWechat(code);
    }

    /**
     * The WeChat code travels as the verify code with the WeChat app login type. The target code
     * is a single space. The loading dialog shown here is dismissed in onEnd. On success the rows
     * are not edited directly; refreshUser re-reads the bindings from the server.
     */
    private void bindWechat(String code) {
        AddBindRequest addBindRequest = new AddBindRequest();
        addBindRequest.setBindTargetCode(" ");
        addBindRequest.setVerifyCode(code);
        addBindRequest.setThirdpartyLoginType("THIRDPARTY_LOGIN_TYPE_WECHAT_APP");

        showLoadingDialog();

        ServerManager.addBind(addBindRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(AccountActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onData(ResponseBody responseBody) {
                ToastUtils.showShort(AccountActivity.this, "绑定微信成功");
                refreshUser();
            }

            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to BaseActivity's lifecycle binding so the request is
                // tied to this screen's lifecycle.
                bindRxCycleLife(d);
            }
        });
    }

    /**
     * Unlike bindWechat, shows no loading dialog. On success it updates the phone row and flag
     * locally instead of refetching. On failure it shows the server's error message.
     */
    private void unBindPhone() {
        RemoveBindRequest removeBindRequest = new RemoveBindRequest();
        removeBindRequest.setThirdpartyLoginType("THIRDPARTY_LOGIN_TYPE_PHONE");
        ServerManager.removeBind(removeBindRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(AccountActivity.this, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onData(ResponseBody responseBody) {
                ToastUtils.showShort(AccountActivity.this, "手机号解绑成功");
                account_phone_txt.setText("点击绑定");
                hasBindPhone = false;
            }

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }
        });

    }

    /**
     * Same flow as unBindPhone with the WeChat login type. On failure it shows a fixed retry
     * message instead of the server message.
     */
    private void unBindWechat() {
        RemoveBindRequest removeBindRequest = new RemoveBindRequest();
        removeBindRequest.setThirdpartyLoginType("THIRDPARTY_LOGIN_TYPE_WECHAT_APP");
        ServerManager.removeBind(removeBindRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(AccountActivity.this, "解绑微信失败,请重试");
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onData(ResponseBody responseBody) {
                ToastUtils.showShort(AccountActivity.this, "微信号解绑成功");
                account_wechat_txt.setText("点击绑定");
                hasBindWechat = false;
            }

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }
        });
    }

    /**
     * Fetches the user with an empty argument. A valid response is stored through
     * userUtil.refreshUserInfo, both flags are cleared, and then applyUserToViews re-renders.
     * applyUserToViews reads DataCenter's user, not this response. A response missing the user
     * detail or summary only shows a toast and leaves the screen unchanged.
     */
    private void refreshUser() {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(AccountActivity.this, "获取用户信息错误,请重试");
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse != null && getUserInfoResponse.getUserDetail() != null && getUserInfoResponse.getUserDetail().getSummary() != null) {
                    UserDetail userDetail = getUserInfoResponse.getUserDetail();
                    userUtil.refreshUserInfo(AccountActivity.this, userDetail);
                    // The flags are cleared before re-applying so an unbind done elsewhere stops
                    // counting as bound, since applyUserToViews can only set them back to true.
                    hasBindWechat = false;
                    hasBindPhone = false;
                    applyUserToViews();
                } else {
                    ToastUtils.showShort(AccountActivity.this, "获取用户信息错误:用户信息为空");
                }
            }

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_AccountSettings");
            reportUtils.reportUM(this, "page_enter", params);
        } catch (Exception e) {
        }
        // Shows the cached user immediately, then fetches a fresh copy. This also covers returning
        // from BindPhoneActivity, which gives no activity result.
        applyUserToViews();
        refreshUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing intent is ignored for every request code, so a cancelled
        // crop or nickname edit does not trigger a refresh.
        if (resultCode != RESULT_OK || data == null) return;

        if (requestCode == REQUEST_AVATAR) {
            ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null && !result.isEmpty()) {
                String path = result.get(0).getPath();
                // Picker paths that are content URIs are turned into file paths through
                // MediaStore. Other paths pass through unchanged. A null result from the lookup
                // skips the crop step.
                if (path != null && path.contains("content:")) {
                    path = getPathFromUri(Uri.parse(path));
                }

                if (path != null && !path.isEmpty()) {
                    Intent intent = new Intent(this, ModifyAvatarActivity.class);
                    intent.putExtra("image_path", path);
                    // ModifyAvatarActivity receives the file path in the "image_path" extra. Its
                    // OK result arrives under REQUEST_AVATAR_CROP and triggers refreshUser.
                    startActivityForResult(intent, REQUEST_AVATAR_CROP);
                }
            }
        } else if (requestCode == REQUEST_AVATAR_CROP || requestCode == REQUEST_NICKNAME) {
            refreshUser();
        }
    }

    /**
     * Reads the MediaStore DATA column from the first row of the query. If the query returns no
     * cursor or no rows, it falls back to the URI's own path component. The DATA value itself may
     * be null, and the caller checks for that.
     */
    private String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return uri.getPath();
    }
}
