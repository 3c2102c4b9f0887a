/*
 * Runs a phone-number login screen: the user enters a phone number, requests a verification code,
 * types the code and an optional invite code, and submits them to ServerManager.login. onCreate
 * must run initObject before initView, because initView installs the Login and SendCode listeners
 * and the area-chooser launcher that initObject creates; initListener then wires the
 * customer-service icon that initView finds. The fields isClick, canSendCode and area carry state
 * between the text watchers, click handlers and network callbacks. On success the token and user
 * details are stored and MainActivity replaces the task, optionally followed by the new-user
 * guide. A 30-second timer and a failed login both show a customer-service tip.
 */
package com.prironex.android.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.activity.area.ChooseAreaActivity;
import com.prironex.android.activity.guidance.new_user.NewUserGuidanceActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.CustomerDialog;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.loginResult;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.TimeCount;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.WxShareHelper;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * @description: 手机登录页面
 */
public class LoginActivity extends BaseActivity {

    private TextView title_title;
    private RelativeLayout title_back;
    private EditText login_phone_input;
    private Button login_btn;
    private TextView login_code_send;
    private EditText login_code_input;
    private EditText login_invite_code;
    private TextView login_phone_area;
    private LinearLayout login_phone_area_container;

    /**
     * Mirrors the protocol checkbox; the checkbox listener writes it and the container click reads
     * it to flip the box.
     */
    private boolean isCheck = false;
    private CheckBox cb_protocol;
    private RelativeLayout cb_protocol_container;

    private TimeCount timeCount;
    /**
     * Set when a login request starts and cleared on the failure branches of onData, in onEnd and
     * in goActivity, so repeated taps cannot send overlapping login requests.
     */
    private boolean isClick = false;
    private View.OnClickListener Login;
    private View.OnClickListener SendCode;

    private TextView tv_user_protocol;
    private TextView tv_privacy;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private String TAG = "LoginActivity";

    private ImageView imgCustomer;
    private RelativeLayout layoutCustomer;

    /**
     * Tracks whether the phone field holds any text; the phone watcher and the last-phone prefill
     * set it, and SendCode refuses to request a code while it is false.
     */
    private boolean canSendCode = true;

    private String[] areaArray = new String[]{"+86"};
    /**
     * Area code without the plus sign, passed to both sendCode and login; it starts as "86" and is
     * replaced by the value returned from ChooseAreaActivity.
     */
    private String area = "86";


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = PageNameEnum.PAGE_PHONE_LOGIN.name();
        // initObject runs before initView on purpose: it creates the Login and SendCode listeners
        // and the result launcher, and initView attaches those to views, so swapping the calls
        // would set null listeners.
        setContentView(R.layout.activity_login);

        initObject(); // 一些监听事件初始化
        initView(); // 页面初始化
        initListener();

        startTask();
    }

    private void startTask() {
        // Waits 30 seconds on the shared thread pool, then switches to the main thread so
        // showCustomerPop can touch views; only onEnd acts, and it shows the tip.
        Observable.timer(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Long>() {

                    @Override
                    protected void onBegin(Disposable d) {
                        bindRxCycleLife(d);
                    }

                    @Override
                    protected void onData(Long data) {

                    }

                    @Override
                    protected void onError(ErrorResult result) {

                    }

                    @Override
                    protected void onEnd() {
                        showCustomerPop();
                    }
                });
    }

    private void showCustomerPop() {
        // The timer or a login error can arrive after the screen has closed, so nothing is shown
        // on a finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // showAsDropDown needs the anchor to have a window; an unattached icon would make the
        // popup fail, so the tip is skipped instead.
        if (imgCustomer == null || !imgCustomer.isAttachedToWindow()) {
            return;
        }

        PopupWindow popupWindow = new PopupWindow(this);
        View contentView = View.inflate(this, R.layout.pop_customer_login_tip, null);
        LinearLayout linearLayout = contentView.findViewById(R.id.layout);
        linearLayout.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // Outside-touchable plus a non-null background lets a tap outside the popup dismiss it;
        // tapping the tip's own layout dismisses it too.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);

        popupWindow.showAsDropDown(imgCustomer);
    }

    private void initListener() {
        // Must run after initView, which assigns imgCustomer; the icon opens CustomerDialog, whose
        // confirm button launches a mini-program when the messaging app is installed.
        imgCustomer.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }

            CustomerDialog dialog = new CustomerDialog(LoginActivity.this);
            dialog.setOnConfirmListener(new CustomerDialog.OnConfirmListener() {
                @Override
                public void onConfirmListener() {
                    // 客服微信
                    // 判断是否安装微信
                    if (WxShareHelper.getInstnce().checkInstallWx(LoginActivity.this)) {
                        String appId = config.APP_ID;  // 填应用AppId
                        // Prefers the api kept by MyApplication and creates a new one with
                        // config.APP_ID only when that is null.
                        IWXAPI api = MyApplication.getInstance().getApi();
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // 全局api为空时新建
                        if (api == null) {
                            api = WXAPIFactory.createWXAPI(LoginActivity.this, appId);
                        }
                        // 要跳转的小程序原始id
                        req.userName = "gh_placeholder";
                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                        req.path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";
                        // Type 0 selects the release build of the mini-program.
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    }
                }
            });
            dialog.show();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Failures of the analytics report are swallowed here so they cannot stop onResume; the
        // event-track report below runs outside the try.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_PhoneLogin");
            reportUtils.reportUM(this, "page_enter", params);
        } catch (Exception e) {

        }

        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_PhoneLogin");
            reportUtils.reportUM(this, "page_leave", params);

            EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
            reportEventTrack(new EventTrackReq(eventInfo));
        } catch (Exception e) {
            // Unlike onResume, errors here are sent to the crash reporter instead of being
            // ignored.
            CrashReport.postCatchedException(e);
        }
    }


    private void initObject() {
        Login = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: debounce, empty phone, empty code, then the isClick guard,
                // so a toast appears for the first missing field only.
                if (ClickUtil.FastClick()) {
                    return;
                }

                if (TextUtils.isEmpty(login_phone_input.getText().toString())) {
                    ToastUtils.showShort(LoginActivity.this, R.string.input_phone);
                    return;
                }

                if (TextUtils.isEmpty(login_code_input.getText().toString())) {
                    ToastUtils.showShort(LoginActivity.this, R.string.input_code);
                    return;
                }

                if (!isClick) {
                    isClick = true;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("page", "Page_PhoneLogin");
                    params.put("click_area", "phone_login_confirm_btn");
                    reportUtils.reportUM(LoginActivity.this, "click_login_relative", params);

                    // Sends area, phone, the fixed phone login type, the code and the invite code
                    // text; the invite field may be empty, in which case an empty string is sent.
                    ServerManager.login(area, login_phone_input.getText().toString(), "THIRDPARTY_LOGIN_TYPE_PHONE", login_code_input.getText().toString(), login_invite_code.getText().toString() != null ? login_invite_code.getText().toString() : "", new MyObserver<loginResult>() {

                        @Override
                        protected void onBegin(Disposable d) {
                            bindRxCycleLife(d);
                        }

                        @Override
                        protected void onData(loginResult result) {
                            // A non-empty code in the body marks a server-side failure even though
                            // the request itself succeeded, so the message is shown and isClick is
                            // released for a retry.
                            if (!TextUtils.isEmpty(result.getCode())) {
                                ToastUtils.showShort(LoginActivity.this, "登录错误:" + result.getMessage());
                                isClick = false;
                                return;
                            }

                            if (result.getUserDetail() == null) {
                                ToastUtils.showShort(LoginActivity.this, "登录错误:用户信息为空");
                                isClick = false;
                                return;
                            }

                            MANService manService = MANServiceProvider.getService();
                            // New registrations are reported as registrations and set the guide
                            // flag that goActivity reads to open NewUserGuidanceActivity;
                            // returning users only update the analytics account.
                            if (result.isRegister()) {
                                manService.getMANAnalytics().userRegister(result.getUserDetail().getSummary().getName());
                                SPManager.INSTANCE.setGuide(true);
                            } else {
                                manService.getMANAnalytics().updateUserAccount(result.getUserDetail().getSummary().getName(), result.getUserDetail().getSummary().getId());
                            }
                            // The auth token is stored in DataCenter before any later step.
                            DataCenter.getInstance().setAuthorization(result.getAuthToken());

                            if (result.getUserDetail() != null && result.getUserDetail().getSummary() != null) {
                                MobclickAgent.onProfileSignIn(result.getUserDetail().getSummary().getId());
                            }

                            // Records this login as type 2 and saves the phone so initView can
                            // prefill it next time the screen opens.
                            SPManager.INSTANCE.setLastLogin(2);
                            SPManager.INSTANCE.setLastLoginPhone(login_phone_input.getText().toString());
                            userUtil.refreshUserInfo(LoginActivity.this, result.getUserDetail());

                            goActivity();
                        }

                        @Override
                        protected void onError(ErrorResult result) {
                            // A failed login also shows the customer-service tip, using the same
                            // guards as the timed display.
                            showCustomerPop();
                            L.i(TAG, "login onError :" + result.getMsg());
                            ToastUtils.showShort(LoginActivity.this, result.getMsg());
                        }

                        @Override
                        protected void onEnd() {
                            isClick = false;
                        }
                    });
                }
            }
        };

        SendCode = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canSendCode is tested before the debounce, so an empty phone field always
                // answers with a toast.
                if (!canSendCode) {
                    ToastUtils.showShort(LoginActivity.this, R.string.input_phone11);
                    return;
                }
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(login_phone_input.getText().toString())) {
                    ToastUtils.showShort(LoginActivity.this, R.string.input_phone);
                    return;
                }

                getPhoneCode();

            }
        };

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it lives in initObject called from onCreate.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A chosen area such as "852" becomes the area sent to the server and is shown as
                // "+852"; a missing result Intent throws, is caught, and leaves the previous area.
                try {
                    area = result.getData().getStringExtra("chooseArea");
                    if (login_phone_area != null) {
                        login_phone_area.setText("+" + area);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    private void getPhoneCode() {
        // The loading dialog stays up until onEnd dismisses it.
        showLoadingDialog();

        ServerManager.sendCode(area, login_phone_input.getText().toString(), "THIRDPARTY_LOGIN_TYPE_PHONE", new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody data) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button ready to retry.
                timeCount.start();
            }

            @Override
            protected void onError(ErrorResult result) {
                ToastUtils.showShort(LoginActivity.this, result.getMsg());
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }


    /**
     * @description: 登录成功后跳转首页
     */
    private void goActivity() {
        ToastUtils.showShort(this, "登录成功");
        isClick = false;

        KeyboardUtils.hideKeyboard(login_phone_input);
        KeyboardUtils.hideKeyboard(login_code_input);

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and anything under it, so Back from
        // MainActivity does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // The guide flag is cleared before the guide starts, so it opens once per registration; it
        // is launched after MainActivity and sits on top of it.
        if (SPManager.INSTANCE.getGuide()) {
            SPManager.INSTANCE.setGuide(false);

            Intent userIntent = new Intent(this, NewUserGuidanceActivity.class);
            startActivity(userIntent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and then runs its finish step by hand.
        timeCount.cancel();
        timeCount.onFinish();
    }

    /**
     * @description: 初始化
     */
    private void initView() {
        layoutCustomer = findViewById(R.id.title_tool);
        // The title bar's tool slot is made visible and reused as the customer-service icon.
        layoutCustomer.setVisibility(View.VISIBLE);
        imgCustomer = findViewById(R.id.title_tool_image);
        imgCustomer.setBackgroundResource(R.mipmap.mine_customer);

        login_phone_input = findViewById(R.id.login_phone_input);
        login_phone_area_container = findViewById(R.id.login_phone_area_container);
        login_phone_area = findViewById(R.id.login_phone_area);

        login_phone_area_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, ChooseAreaActivity.class);
                // Opens ChooseAreaActivity through the launcher so the chosen code comes back in
                // the callback registered in initObject.
                intentActivityResultLauncher.launch(intent);
            }
        });

        tv_user_protocol = findViewById(R.id.tv_user_protocol);
        tv_privacy = findViewById(R.id.tv_privacy);
        cb_protocol = findViewById(R.id.cb_protocol);
        cb_protocol_container = findViewById(R.id.cb_protocol_container);
        cb_protocol_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Flips the checkbox from the cached state; the change listener below then updates
                // isCheck, keeping the two in step.
                cb_protocol.setChecked(!isCheck);
            }
        });

        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck = b;
            }
        });

        login_phone_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty phone enables the code request and colours the send label as
                // active; clearing the field disables it again.
                if (login_phone_input.getText().length() > 0) {
                    canSendCode = true;
                    login_code_send.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                } else {
                    canSendCode = false;
                    login_code_send.setTextColor(getResources().getColor(R.color.color_40000000));
                }
            }
        });

        tv_user_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Both policy links open WebActivity, passing the page address under "weburl" and
                // the screen title under "title".
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WebActivity.class);
                intent.putExtra("weburl", "https://www.app.example/agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WebActivity.class);
                intent.putExtra("weburl", "https://app.example/privacy-android");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });

        login_code_input = findViewById(R.id.login_code_input);
        login_code_send = findViewById(R.id.login_code_send);
        login_invite_code = findViewById(R.id.login_invite_code);
        login_btn = findViewById(R.id.login_btn);
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_title.setText("登录");

        // Built with 1000 * 60 = 60000 and 1000 and the send-code label; getPhoneCode starts it
        // only after a successful send.
        timeCount = new TimeCount(1000 * 60, 1000, login_code_send);

        login_btn.setOnClickListener(Login);
        login_code_send.setOnClickListener(SendCode);

        login_code_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // 验证码只允许输入数字和字母，删除其他最后输入的字符
                try {
                    // Only the last character is checked: typing "ab#" takes '#' (code 35),
                    // outside 48-57, 65-90 and 97-122, so it is deleted and "ab" remains; the
                    // delete fires this watcher again, which then keeps 'b'.
                    String temp = edt.toString();
                    String tem = temp.substring(temp.length() - 1, temp.length());
                    char[] temC = tem.toCharArray();
                    // When the field becomes empty, substring(-1, 0) throws and the catch below
                    // ignores it, so clearing the field is allowed.
                    int mid = temC[0];
                    if (!(mid >= 48 && mid <= 57) && !(mid >= 65 && mid <= 90) && !(mid >= 97 && mid <= 122)) {
                        edt.delete(temp.length() - 1, temp.length());
                    }
                } catch (Exception e) {

                }
            }
        });

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                finish();
            }
        });

        // The prefill comes last because setText fires the phone watcher, which uses
        // login_code_send, and that view is only assigned above; canSendCode and the colour are
        // also set directly.
        String lastPhone = SPManager.INSTANCE.getLastLoginPhone();
        if (lastPhone != null && !lastPhone.isEmpty()) {
            login_phone_input.setText(lastPhone);
            canSendCode = true;
            login_code_send.setTextColor(getResources().getColor(R.color.color_0EBD8D));
        }
    }

}
