/*
 * Base class for the app's fragments. onCreateView inflates the subclass's layout once into the
 * shared view field, then calls init, initView and initData in that order. That order lets
 * subclasses read arguments or caches in init before initView binds widgets. Subclasses that
 * return true from isBindLifeCycle get a CompositeDisposable: they add Rx subscriptions to it
 * through bindRxCycleLife, and onDestroy clears it. The class also holds one lazily built loading
 * dialog that showLoadingDialog and disMissLoadingDialog share. It adds helpers for event
 * tracking, for opening the VIP purchase page, and for an invite-code flow that chains three
 * requests into a reward dialog.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.PageVisitScene;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.InviteRewardDialog;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.bean.BindInviteCodeRequest;
import com.prironex.android.model.bean.GetUserInfoRequest;
import com.prironex.android.model.invite.GetBoundInviteCodeResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.ExecutorsHelper;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiRequests;
import com.prironex.android.network.RetrofitManager;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.EventTrackQueueUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.SnowballChallengeAutoEnterHelper;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Subclasses supply the layout ID and the three init hooks. activity is set in onAttach, before
 * onCreateView uses it as the context for inflation.
 */
public abstract class BaseMainFragment extends Fragment {
    /**
     * Runtime simple class name, so each subclass logs under its own name rather than the base
     * class's.
     */
    public final String TAG = this.getClass().getSimpleName();

    protected Gson gson;

    private int layoutId;

    /**
     * Captured in onAttach and used as the context for inflation, dialogs, intents and reporting
     * throughout this class and its subclasses.
     */
    protected Activity activity;

    /**
     * Accepts exactly six ASCII letters or digits. For example, "ab12CD" matches, while "ab12C",
     * "ab12CD7" and "ab-2CD" do not.
     */
    public static boolean isAlphaNumericSix(String input) {
        String regex = "^[a-zA-Z0-9]{6}$";
        return Pattern.matches(regex, input);
    }

    /**
     * Cached across onCreateView calls, so the layout is inflated only the first time. Later calls
     * return this same object.
     */
    public View view;

    /**
     * RxJava 生命周期管理
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Fixed page value that gotoVipRecharge sends with the upgrade alert report, whatever the
     * subclass's pageName is.
     */
    private final String page = "Page_Profile";

    /**
     * Subclasses return true to get compositeDisposable. With the default false, it is never
     * created in this class.
     */
    protected boolean isBindLifeCycle() {
        return false;
    }

    public int pageIndex;
    /**
     * Passed to the snowball challenge helper on every onResume. It stays PAGE_UNSPECIFIED unless
     * a subclass assigns its own name.
     */
    public String pageName = PageNameEnum.PAGE_UNSPECIFIED.name();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.gson = new Gson();

        // Inflation is skipped when a view is already cached, yet init, initView and initData
        // still run again on every call.
        if (view == null) {
            layoutId = getContentViewID();
            // attachToRoot is false because the fragment manager attaches the returned view to
            // container itself.
            view = LayoutInflater.from(activity).inflate(layoutId, container, false);
        }

        // Created at most once per instance, so disposables added before a view recreation stay in
        // the same container.
        if (isBindLifeCycle()) {
            if (this.compositeDisposable == null) {
                this.compositeDisposable = new CompositeDisposable();
            }
        }
        // init runs first so that state it loads, such as arguments or cached records, is ready
        // when initView binds it.
        init();

        initView();

        initData();

        return view;
    }

    /**
     * Layout resource that onCreateView inflates on the first call only.
     */
    public abstract int getContentViewID();

    public abstract void init();

    public abstract void initView();

    public abstract void initData();

    /**
     * Relies on compositeDisposable existing, which happens only when isBindLifeCycle returns
     * true. Added disposables are cleared in onDestroy.
     */
    public void bindRxCycleLife(Disposable bindRx) {
        compositeDisposable.add(bindRx);
    }

    /**
     * Built on the first showLoadingDialog call and then reused. loadingView is the animated view
     * inside it.
     */
    protected Dialog loadingDialog;
    protected LoadingView loadingView;

    /**
     * isOneTimeProb chooses the coupon variant of the VIP icon button name. The event is queued
     * through EventTrackQueueUtil rather than sent here.
     */
    public void reportClickVipEvent(String pageName, boolean isOneTimeProb) {
        EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), pageName,
                isOneTimeProb ? ButtonNameEnum.BUTTON_VIP_ICON_WITH_COUPON.name() : ButtonNameEnum.BUTTON_VIP_ICON.name());
        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
        EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
    }

    /**
     * Reports the upgrade click, then reports the alert appearance with the fixed page and scene
     * values. Only after that does it open WebActivity on the VIP purchase URL with an empty
     * title.
     */
    public void gotoVipRecharge() {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("alert", "vip_upgrade_alert");
        hashMap.put("page", page);
        hashMap.put("scene", "scene_profile_upgrade_vip");

        reportUtils.reportUM(activity, "alert_appear", hashMap);

        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    public void reportEventTrack(EventTrackReq eventTrackReq) {
        EventTrackQueueUtil.INSTANCE.reportEventTrack(eventTrackReq);
    }

    /**
     * True only until the first onResume of this instance finishes. This lets the helper tell a
     * first appearance from a return to the page.
     */
    private boolean isInitialAppearing = true;

    @Override
    public void onResume() {
        super.onResume();
        SnowballChallengeAutoEnterHelper.autoEnterSnowballChallengePageIfNeeded(this.activity, pageName, PageVisitScene.VIEW_DID_APPEAR, isInitialAppearing);
        isInitialAppearing = false;
    }

    @Override
    public void onDestroy() {
        // clear disposes every added subscription, so pending requests do not deliver to a
        // destroyed fragment.
        if (isBindLifeCycle()) {
            if (this.compositeDisposable != null) {
                this.compositeDisposable.clear();
            }
        }
        super.onDestroy();
    }

    /**
     * 绑定邀请码
     */
    protected void bindUserInviteCode(String shareId) {
        // The request body carries only the given invite code, serialized to JSON.
        BindInviteCodeRequest getShareIdRequest = new BindInviteCodeRequest();
        getShareIdRequest.setInviteCode(shareId);

        // The service comes from the token-bearing Retrofit instance, so these calls are
        // authenticated the same way as the other user requests.
        ApiRequests apiRequests = RetrofitManager.getInstance().getRetrofitToken().create(ApiRequests.class);
        String bindInviteCodeJsonBodyString = new Gson().toJson(getShareIdRequest);

        Observable<ResponseBody> bindInviteCodeCall = apiRequests.bindInviteCode(MultipartBody.create(ServerManager.JSON, bindInviteCodeJsonBodyString));

        String emptyJsonBodyString = "{}";
        // Built up front but only subscribed by the first flatMap, so this request goes out only
        // after the bind call has emitted.
        Observable<GetBoundInviteCodeResponse> getBoundInviteCodeResponseCall = apiRequests.getInviteCodeBound(MultipartBody.create(ServerManager.JSON, emptyJsonBodyString));

        // Three requests run in sequence: bind the code, read back the bound invitation, then
        // fetch the inviter's user info. The inviter's name ends up in InviteRewardDialog, and an
        // error at any step skips all later steps.
        bindInviteCodeCall
                .flatMap((Function<ResponseBody, ObservableSource<GetBoundInviteCodeResponse>>) responseBody -> getBoundInviteCodeResponseCall)
                .flatMap((Function<GetBoundInviteCodeResponse, ObservableSource<GetUserInfoResponse>>) getBoundInviteCodeResponse -> {
                    GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
                    // The inviter ID from the bound-code response becomes the user ID for the
                    // profile lookup.
                    getUserInfoRequest.setUserId(getBoundInviteCodeResponse.getBindInfo().getInvitorId());
                    String getUserInfoRequestJsonBodyString = new Gson().toJson(getUserInfoRequest);
                    return apiRequests.getUserInfo(MultipartBody.create(ServerManager.JSON, getUserInfoRequestJsonBodyString));
                })
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(ExecutorsHelper.Companion.getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<GetUserInfoResponse>() {

                    @Override
                    protected void onBegin(Disposable d) {
                        // Registers the subscription so that onDestroy can cancel it. This
                        // requires isBindLifeCycle to be true in the calling subclass.
                        bindRxCycleLife(d);
                    }

                    @Override
                    protected void onData(GetUserInfoResponse getUserInfoResponse) {
                        String userName = getUserInfoResponse.getUserDetail().getSummary().getName();
                        InviteRewardDialog shareDialog = new InviteRewardDialog(activity, userName);
                        shareDialog.show();
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                    }

                    @Override
                    protected void onEnd() {
                    }
                });
    }

    public void disMissLoadingDialog() {
        L.i(TAG, "disMissLoadingDialog");
        // Skips the work when the fragment is no longer added. The animator is stopped before
        // dismissal, and the dismiss listener stops it again.
        if (isAdded()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingView != null) {
                    loadingView.stopAnimator();
                }
                loadingDialog.dismiss();
            }
        }
    }

    public void showLoadingDialog() {
        L.i(TAG, "showLoadingDialog");
        // Shows the dialog with no cancel or key listener.
        showLoadingDialog(null, null);
    }

    /**
     * A dialog that is already showing only gets the non-null listeners replaced, then the method
     * returns. Overlapping calls therefore never stack a second dialog.
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnKeyListener keyListener) {
        L.i(TAG, "showLoading");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (cancelListener != null) {
                loadingDialog.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialog.setOnKeyListener(keyListener);
            }
            return;
        }
        try {
            if (loadingDialog == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // The dialog is shown before its content view is set. The dialogWithoutBG theme is
                // applied to the dialog's context.
                loadingDialog = new AlertDialog.Builder(activity).create();
                loadingDialog.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialog.show();
                // 不能通过任何方式关闭这个dialog
                loadingDialog.setCancelable(false);

                View contentView = inflater.inflate(R.layout.dialog_loading, null);

                loadingView = contentView.findViewById(R.id.view_loading);
                loadingView.startAnimator();

                loadingDialog.setContentView(contentView);

                loadingDialog.setCancelable(false);
                // Runs on every dismissal, including those from disMissLoadingDialog, so the
                // animation never keeps running behind a hidden dialog.
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (loadingView != null) {
                            loadingView.stopAnimator();
                            loadingView.clearAnimation();
                        }
                    }
                });
            } else {
                // Reuses the existing dialog and restarts its animation, which was stopped at the
                // last dismissal.
                loadingDialog.show();
                if (loadingView != null) {
                    loadingView.startAnimator();
                }

            }
            // Because the dialog is not cancelable, a cancel listener fires only on an explicit
            // cancel() call. The key listener still sees back presses.
            if (cancelListener != null) {
                loadingDialog.setOnCancelListener(cancelListener);
            }
            if (keyListener != null) {
                loadingDialog.setOnKeyListener(keyListener);
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only printed, and loadingDialog
            // keeps whatever state it reached.
            e.printStackTrace();
        }
    }
}
