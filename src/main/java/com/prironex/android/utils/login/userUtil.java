/*
 * Handles the signed-in user's local state: logout, fetching fresh user info, and copying that
 * info into preferences, DataCenter and the analytics profile. updateUserInfoIfNeeded requests
 * user info and passes a valid response to refreshUserInfo. Its subscription is held in a shared
 * CompositeDisposable that doLogout clears, so a pending refresh is dropped when the user logs
 * out.
 */
package com.prironex.android.utils.login;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.prironex.android.activity.splash.InitActivity;
import com.prironex.android.dialog.questionnarie.SurveyManager;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ScoreAccount;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.user.VipInfo;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebStorage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class userUtil {

    /**
     * Holds in-flight user-info subscriptions across calls; it is cleared on logout, and each
     * finished request is removed from it.
     */
    private static  final CompositeDisposable compositeDisposable=new CompositeDisposable();
    public static void doLogout(Context context) {
        // Removes the push alias; the 1 is the request sequence number passed to JPush.
        JPushInterface.deleteAlias(context, 1);

        // Restores the per-user preferences to their default values so the next account starts
        // from a fresh state.
        SPManager.INSTANCE.setPlaySpeed("1");
        SPManager.INSTANCE.setUserInfo(new UserDetail());
        SPManager.INSTANCE.setVoice("ai_wendi");
        SPManager.INSTANCE.setToken("");
        SPManager.INSTANCE.setNewPersonTime(0L);
        SPManager.INSTANCE.setNewAiTime(0L);
        SPManager.INSTANCE.setIsLinkRead(false);
        SPManager.INSTANCE.setIsClickLink(false);
        SPManager.INSTANCE.setCouponCount(0);
        MobclickAgent.onProfileSignOff();

        // Cancels any pending user-info request before DataCenter is reset, so a late response
        // cannot write the old user back into preferences or DataCenter.
        compositeDisposable.clear();
        DataCenter.reset();



        // Clears the X5 web view's storage and cookies so web pages do not keep the previous
        // session.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);

        // 清理调查问卷相关数据
        SurveyManager.INSTANCE.clearOnLogout();

        Intent intent = new Intent(context, InitActivity.class);
        // NEW_TASK allows the start from a non-Activity context, and CLEAR_TASK removes the
        // existing activities so back navigation cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 更新用户信息
     * @param completion 可选的回调，在刷新成功后调用
     */
    public static void updateUserInfoIfNeeded(Context context, Function0<Unit> completion) {
        // The application context is used instead of the caller's context, so the async callback
        // does not hold an activity.
        Context appContext = context.getApplicationContext();

        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            private Disposable disposable;

            @Override
            protected void onBegin(Disposable d) {
                disposable = d;
                // Registering the subscription here lets doLogout cancel it.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                // If the response, the detail or the summary is missing, a toast is shown and both
                // the refresh and the completion callback are skipped; refreshUserInfo needs a
                // non-null summary.
                if(getUserInfoResponse==null||getUserInfoResponse.getUserDetail()==null||getUserInfoResponse.getUserDetail().getSummary()==null){
                    ToastUtils.showShort(appContext,"刷新用户信息错误:用户信息为空");
                }else{
                    refreshUserInfo(appContext,getUserInfoResponse.getUserDetail());
                    if (completion != null) completion.invoke();
                }
            }

            // Errors are ignored, so completion is not invoked when the request fails.
            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {
                // delete removes the finished subscription from the set without disposing it, so
                // the set does not grow with each refresh.
                if (disposable != null) compositeDisposable.delete(disposable);
            }
        });

    }
    /**
     * Stores the detail in preferences and DataCenter, derives the VIP expiry and coupon count,
     * then sends profile fields to Umeng analytics. userDetail, its summary and the summary's user
     * stat must be non-null.
     */
    public static void refreshUserInfo(Context context, UserDetail userDetail) {
            SPManager.INSTANCE.setUserInfo(userDetail);
            DataCenter.getInstance().setUser(userDetail);
            UserSummary summary = userDetail.getSummary();
            List<VipInfo> vipInfos = summary.getVipInfos();
            SPManager.INSTANCE.setCouponCount(summary.getUserStat().getAvailableCouponCount());

            // Only the first VipInfo is used. An absent or empty list sets the expiry to 0, while
            // a null first entry leaves the previous expiry unchanged.
            if (vipInfos == null || vipInfos.isEmpty()) {
                SPManager.INSTANCE.setVipExpireTime(0);
                DataCenter.getInstance().setVipExpireTimestamp(0);
            } else {
                VipInfo vip = vipInfos.get(0);
                if (vip != null) {
                    L.i("当前会员到期时间：" + vip.getExpireAt() + "当前时间：" + System.currentTimeMillis());
                    SPManager.INSTANCE.setVipExpireTime((int) vip.getExpireAt());
                    DataCenter.getInstance().setVipExpireTimestamp((int) vip.getExpireAt());
                }
            }

            // Values are read back from DataCenter, not from the parameter, so the else branch
            // reports empty values when DataCenter holds no user or summary.
            if (DataCenter.getInstance().getUser() != null && DataCenter.getInstance().getUser().getSummary() != null) {
                MobclickAgent.userProfile("user_id", DataCenter.getInstance().getUser().getSummary().getId());
                MobclickAgent.userProfile("register_timestamp", DataCenter.getInstance().getUser().getRegisterTimestamp());
                if (DataCenter.getInstance().getUser().getChestnutPointAccount() != null) {
                    MobclickAgent.userProfile("chestnut_points", DataCenter.getInstance().getUser().getChestnutPointAccount().getBalance());
                }
                // Only accounts whose validEndAt equals Integer.MAX_VALUE are reported, and each
                // match sends the same key again.
                for (ScoreAccount scoreAccount : DataCenter.getInstance().getUser().getScoreAccounts()) {
                    if (scoreAccount.getValidEndAt() == Integer.MAX_VALUE) {
                        MobclickAgent.userProfile("chestnut_scores", scoreAccount.getBalance());
                    }
                }
            } else {
                MobclickAgent.userProfile("user_id", "");
                MobclickAgent.userProfile("register_timestamp", 0);
                MobclickAgent.userProfile("chestnut_points", 0);
                MobclickAgent.userProfile("chestnut_scores", 0);
            }
            // Reported on both branches, using whatever VIP state DataCenter holds at this point.
            MobclickAgent.userProfile("is_vip_user", DataCenter.getInstance().isVip());
            MobclickAgent.userProfile("vip_valid_end_timestamp", DataCenter.getInstance().vipExpireTimestamp);

    }
}
