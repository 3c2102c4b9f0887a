/*
 * Handles the callbacks the WeChat SDK delivers to this activity: sign-in authorization, share
 * results and mini-program launches. A failed authorization shows a toast, posts a sticky
 * WxLoginEvent(true) and closes. A successful one is routed by its state string. The login state
 * sends the code to the server at most once per code. The bind and unbind states pass the code to
 * the listener held in DataCenter. After a server login succeeds, the auth token is stored in
 * DataCenter and SPManager, analytics are updated, the local user is refreshed, and MainActivity
 * opens as the root of a new task.
 */
package com.prironex.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prironex.android.activity.guidance.new_user.NewUserGuidanceActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.event.WxLoginEvent;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.UserSummary_BindInfoEnum;
import com.prironex.android.model.loginResult;
import com.prironex.android.model.user.UserSummary_BindInfo;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.login.userUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信，登录
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    private static final String TAG = "WXEntryActivity";

    private Context mContext;

    //IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;

    //处理授权码用
    private static final Map<String, Boolean> usedLoginTokens = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;


        //通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(mContext, config.APP_ID, true);
        //将用该app注册到微信
        api.registerApp(config.APP_ID);
        // Parses the intent WeChat launched this activity with and calls back onReq or onResp on
        // this handler. The SDK instance must be created and registered first.
        api.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }



    /**
     * 回调
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // Each failure branch posts a sticky event, so a subscriber that registers after this
            // activity closes still receives it.
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {

                if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    L.e("ERROR", "用户取消微信授权登录");
                    ToastUtils.showShort(WXEntryActivity.this, "用户取消微信授权登录");
                    EventBus.getDefault().postSticky(new WxLoginEvent(true));
                    finish();
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

                    ToastUtils.showShort(WXEntryActivity.this, "用户拒绝微信授权登录");
                    L.e("ERROR", "用户拒绝微信授权登录");
                    EventBus.getDefault().postSticky(new WxLoginEvent(true));
                    finish();
                } else {
                    ToastUtils.showShort(WXEntryActivity.this, "微信授权登录失败");
                    L.e("ERROR", "微信授权登录失败");
                    EventBus.getDefault().postSticky(new WxLoginEvent(true));
                    finish();
                }
            } else {

                L.i("微信返回的状态：" + resp.state);

                // The state echoes the value sent with the authorization request, so it tells
                // which flow started this response.
                if (resp.state.equals(config.WECHAT_STATE)) {
                    // 同一个授权码只用于一次登录
                    synchronized (WXEntryActivity.class) {
                        // If the same response arrives twice with code "abc", the first call
                        // stores "abc" and logs in. The second finds the key and only closes, so
                        // the code is never exchanged twice.
                        if (!usedLoginTokens.containsKey(resp.code)) {
                            usedLoginTokens.put(resp.code, true);
                            login(resp.code);
                        } else {
                            finish();
                        }
                    }
                } else if (resp.state.equals(config.WECHAT_BIND)) {
                    // The listener is optional, but the activity closes either way.
                    if (DataCenter.getInstance().getBindWechatListener() != null) {
                        DataCenter.getInstance().getBindWechatListener().onAuthBind(resp.code);
                    }

                    finish();
                }
                // This is a separate if, not an else-if, so the unbind check runs after the
                // branches above. A state that matches none of the three values leaves the
                // activity open.
                if (resp.state.equals(config.WECHAT_UNBIND)) {
                    if (DataCenter.getInstance().getBindWechatListener() != null) {
                        DataCenter.getInstance().getBindWechatListener().onAuthUnbind(resp.code);
                    }
                    finish();
                }
            }


        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            L.i(TAG, "baseResp.getType():" + baseResp.getType());
            String result;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    // Only a successful share notifies the listener. Every share outcome shows a
                    // toast and closes the activity.
                    if(DataCenter.getInstance().getNewYearActivityListener()!=null){
                        DataCenter.getInstance().getNewYearActivityListener().onShare();
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "分享取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "分享被拒绝";
                    break;
                default:
                    result = "分享返回";
                    break;
            }

            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            finish();
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            L.i(TAG, "baseResp.getType():" + baseResp.getType());
            finish();
        }
    }

    /**
     * 登录
     */
    private void login(String code) {
        // Only the login type and the authorization code are given; the other arguments are passed
        // as empty strings. The observer's callbacks decide the result.
        ServerManager.login("", "", "THIRDPARTY_LOGIN_TYPE_WECHAT_APP", code, "", new MyObserver<loginResult>() {


            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to the base class's lifecycle binding.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(loginResult loginResult) {
                // A non-empty code in the result marks a server-side login error, even though the
                // request itself succeeded. The server's message is shown and the failure event is
                // posted.
                if (!TextUtils.isEmpty(loginResult.getCode())) {
                    ToastUtils.showShort(WXEntryActivity.this, "微信登录错误:" + loginResult.getMessage());
                    EventBus.getDefault().postSticky(new WxLoginEvent(true));
                    finish();
                } else {
                    if (loginResult.getUserDetail() == null) {
                        ToastUtils.showShort(WXEntryActivity.this, "微信登录错误:" + "用户信息为空");
                        EventBus.getDefault().postSticky(new WxLoginEvent(true));
                        finish();
                    } else {

                        MANService manService = MANServiceProvider.getService();
                        // A new registration sets the guide flag, which goActivity reads to open
                        // the new-user guidance once.
                        if (loginResult.isRegister()) {
                            manService.getMANAnalytics().userRegister(loginResult.getUserDetail().getSummary().getName());
                            SPManager.INSTANCE.setGuide(true);
                        } else {
                            //更新用户账号,非注册用户为账号登陆
                            manService.getMANAnalytics().updateUserAccount(loginResult.getUserDetail().getSummary().getName(), loginResult.getUserDetail().getSummary().getId());
                        }


                        if (loginResult.getUserDetail().getSummary().getHasBoundInfos() != null
                                && loginResult.getUserDetail().getSummary().getHasBoundInfos().size() > 0) {


                            for (UserSummary_BindInfo bindInfo : loginResult.getUserDetail().getSummary().getHasBoundInfos()) {
                                L.i("WXEntryActivity","2024/2/6 bindInfo.getType():"+bindInfo.getType()+"loginResult.getUserDetail() id:" + loginResult.getUserDetail().getSummary().getId());
                                if (bindInfo.getType().equals(UserSummary_BindInfoEnum.USER_BIND_TYPE_WEIXIN.name())) {

                                } else if (bindInfo.getType().equals(UserSummary_BindInfoEnum.USER_BIND_TYPE_PHONE.name())) {

                                }
                            }
                        }
                        // The token is kept in memory for the running session and also persisted
                        // through SPManager.
                        DataCenter.getInstance().setAuthorization(loginResult.getAuthToken());
                        SPManager.INSTANCE.setToken(loginResult.getAuthToken());


                        if(loginResult.getUserDetail()!=null && loginResult.getUserDetail().getSummary()!=null){
                            MobclickAgent.onProfileSignIn(loginResult.getUserDetail().getSummary().getId());
                        }

                        SPManager.INSTANCE.setLastLogin(3);

                        // Runs before goActivity so the refreshed user data is in place when
                        // MainActivity starts.
                        userUtil.refreshUserInfo(WXEntryActivity.this,loginResult.getUserDetail());

                        goActivity();
                        finish();

                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                EventBus.getDefault().postSticky(new WxLoginEvent(true));
                ToastUtils.showShort(WXEntryActivity.this, errorResult.getMsg());
                finish();
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void goActivity() {
        ToastUtils.showShort(WXEntryActivity.this, "登录成功");

        Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so MainActivity
        // becomes the root and Back does not return to earlier login screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // The flag is cleared before the guidance starts, so it appears only once. It is started
        // after MainActivity, so it sits on top of it.
        if (SPManager.INSTANCE.getGuide()) {
            SPManager.INSTANCE.setGuide(false);
            Intent intent2 = new Intent(WXEntryActivity.this, NewUserGuidanceActivity.class);
            startActivity(intent2);

        }
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
