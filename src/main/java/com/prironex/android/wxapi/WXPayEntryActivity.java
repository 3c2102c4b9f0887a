/*
 * Receives WeChat payment results and reports them to every non-null minDataRefresh listener held
 * in DataCenter. Error code 0 first re-fetches user info and then calls onPaySuccess. Code -2
 * calls onPayCancel. Any other code, and any response that is not a payment, calls onPayFail.
 * Every path closes the activity. onNewIntent re-handles a new intent, so a result delivered to an
 * already running instance is still processed.
 */
package com.prironex.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.login.userUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.disposables.Disposable;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    private static final String TAG = "WXPayEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run before any new intent
     * arrives.
     */
    private IWXAPI api;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        api = WXAPIFactory.createWXAPI(this, config.APP_ID, true);
        api.registerApp(config.APP_ID);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one rather than
        // the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.i(TAG, "baseResp.getType():" + baseResp.getType());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            L.i(TAG, "baseResp.errCode:" + baseResp.errCode);
            // Zero is the SDK's success code. The listeners are notified inside refreshUserInfo,
            // not here.
            if ( baseResp.errCode== 0) {
                refreshUserInfo();
                finish();
            }else if(baseResp.errCode == -2){
                //-2	 用户点击取消并返回
                if(DataCenter.getInstance().getDataRefresh() != null && DataCenter.getInstance().getDataRefresh().size()>0){
                    for (minDataRefresh dataRefresh:DataCenter.getInstance().getDataRefresh()){
                        if(dataRefresh!=null){
                            dataRefresh.onPayCancel();
                        }
                    }
                }
                finish();
            } else{
                if(DataCenter.getInstance().getDataRefresh() != null && DataCenter.getInstance().getDataRefresh().size()>0){
                    for (minDataRefresh dataRefresh:DataCenter.getInstance().getDataRefresh()){
                        if(dataRefresh!=null){
                            dataRefresh.onPayFail();
                        }
                    }
                }
                finish();
            }
        } else {
            if(DataCenter.getInstance().getDataRefresh() != null && DataCenter.getInstance().getDataRefresh().size()>0){
                for (minDataRefresh dataRefresh:DataCenter.getInstance().getDataRefresh()){
                    if(dataRefresh!=null){
                        dataRefresh.onPayFail();
                    }
                }
            }
            finish();
        }
    }


    /**
     * 刷新用户信息
     */
    private void refreshUserInfo(){
        // All three outcomes notify onPaySuccess: full user data, missing data and a request
        // error. The payment itself already returned code 0. Local user info is refreshed only
        // when the detail and its summary are present.
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }
            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse != null
                        && getUserInfoResponse.getUserDetail() != null
                        && getUserInfoResponse.getUserDetail().getSummary() != null) {

                    // Uses the Context stored in onCreate.
                    userUtil.refreshUserInfo(mContext,getUserInfoResponse.getUserDetail());

                    if(DataCenter.getInstance().getDataRefresh() != null && !DataCenter.getInstance().getDataRefresh().isEmpty()){
                        for (minDataRefresh dataRefresh:DataCenter.getInstance().getDataRefresh()){
                            if(dataRefresh!=null){
                                dataRefresh.onPaySuccess();
                            }
                        }
                    }
                    finish();
                }else{
                    if(DataCenter.getInstance().getDataRefresh() != null && DataCenter.getInstance().getDataRefresh().size()>0){
                        for (minDataRefresh dataRefresh:DataCenter.getInstance().getDataRefresh()){
                            if(dataRefresh!=null){
                                dataRefresh.onPaySuccess();
                            }
                        }
                    }
                    finish();
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                if(DataCenter.getInstance().getDataRefresh() != null && DataCenter.getInstance().getDataRefresh().size()>0){
                    for (minDataRefresh dataRefresh:DataCenter.getInstance().getDataRefresh()){
                        if(dataRefresh!=null){
                            dataRefresh.onPaySuccess();
                        }
                    }
                }
                finish();
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

}
