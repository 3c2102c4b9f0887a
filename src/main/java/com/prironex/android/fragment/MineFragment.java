/*
 * Builds the profile tab of the main screen and fills it from network responses. The tab has a
 * user header, a membership card, four rights tabs, a daily-count box, a notice badge and a
 * four-column menu grid. initView looks up the views, wires listeners, builds the menu and
 * requests app info. setUserVisibleHint calls initData when the tab is shown, and initData
 * registers the fragment with DataCenter. onResume reports page entry, refreshes the unread badge
 * and the organization-gated menu item, and redraws from the cached user. refreshData checks the
 * daily-login activity and joins it if needed, then refreshUser fetches the user, stores it in
 * DataCenter and redraws the card and header. menuItems and chestnutCount are shared between those
 * callbacks and the click handlers.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.activity.account.AccountActivity;
import com.prironex.android.activity.benefit_exchange.BenefitExchangeActivity;
import com.prironex.android.activity.course.CoursePlanActivity;
import com.prironex.android.activity.create_user.CreateUserActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.setting.settingActivity;
import com.prironex.android.activity.times.TimesActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.activity.welfare.WelfareActivity;
import com.prironex.android.adapter.MenuItemAdapter;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.CustomerDialog;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.UserRefresh;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.InviteCodeInfo;
import com.prironex.android.model.MenuItem;
import com.prironex.android.model.RedeemCode;
import com.prironex.android.model.ScoreAccount;
import com.prironex.android.model.banner.appTypeEnum;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.notice.UnReadNoticeResp;
import com.prironex.android.model.organization.ListJoinedSupervisionOrganizationsEnvelope;
import com.prironex.android.model.refresh.GetAppInfoRequest;
import com.prironex.android.model.refresh.GetAppInfoResponse;
import com.prironex.android.model.refresh.GetAppInfoResponse_MarketInfo;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.GetInviteCodeResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.model.user.VipInfo;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.CoursePlanCache;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.Router;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.StatusBarUtils;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 我的模块
 */
public class MineFragment extends BaseMainFragment implements minDataRefresh, UserRefresh {




    private final String page = "Page_Profile";

    private ImageView imgSetting;
    private LinearLayout mine_name_container;
    private ImageView imgVipIcon;
    /**
     * The four rights tabs share one click handler. setVipLayout and setUnVipLayout recolour their
     * text and drawable tint together.
     */
    private TextView tab1, tab2, tab3, tab4;
    /**
     * Divider whose background both layout methods set to the same colour.
     */
    private View line;
    /**
     * Clicking it opens the invite page in WebActivity with an empty title.
     */
    private ConstraintLayout layoutInvite;


    private ImageView mine_portrait;//用户头像
    private TextView mine_name;//用户名称
    private ImageView mine_sign;//用户学堂概述
    private TextView mine_vip_btn;//充值按钮

    /**
     * Shows "balance/total" from the non-permanent score account, or unlimited for members;
     * written in refreshView.
     */
    private TextView today_times;
    private TextView mine_vip_txt1;
    /**
     * The rights heading is split into a prefix and a suffix, and both are swapped between member
     * and non-member wording.
     */
    private TextView rights_title_prefix;
    private TextView rights_title_suffix;

   private   ImageView imgCustomer ;
   /**
    * Shows the invite reward as formatted by getAmountReward, or "0元" when the response carries no
    * reward.
    */
   private   TextView tvAmount ;
   /**
    * Membership card: clicking it leads to goRecharge, and its background is swapped by membership
    * state.
    */
   private  ConstraintLayout mine_container2;
   private TextView tvVipDesc;
   private RecyclerView recyclerView;


    /**
     * Red-dot container. Clicking it hides it, clears the persisted flag and opens TimesActivity.
     */
    private RelativeLayout mine_notice;
    private RelativeLayout today_time_container;


    /**
     * Balance of the score account whose validEndAt equals Integer.MAX_VALUE. Set in refreshView
     * and passed to TimesActivity as an extra; it stays 0 until a user record has been drawn.
     */
    private int chestnutCount = 0;
    /**
     * Last activity-check response, stored by refreshData's onData.
     */
    private CheckActivityResult mCheckActivityResult = null;
    /**
     * Updated only when the invite response holds a non-empty code; the same value is also
     * persisted through SPManager.
     */
    private String inviteCode = "";
    /**
     * Both flags are read once in initView. showRefresh decides in getVersion whether an
     * already-recorded version skips the write.
     */
    private boolean showNotice = false;
    private boolean showRefresh = false;



    //时间单位
    private final long minute = 60 * 60L;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private boolean isVisible = false;

    /**
     * menuItems is the list given to the adapter at construction. It is kept as the same reference
     * and changed in place (clear/addAll, setShowBadge), never reassigned. The click handler
     * indexes into it by adapter position.
     */
    private MenuItemAdapter menuItemAdapter;
    private List<MenuItem> menuItems;


    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     * getVersion sends it as the version in the app-info request.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }

    /**
     * Flag 0 asks for no extra package details. NameNotFoundException is caught and printed, so
     * callers receive null instead of an exception.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


    //    float 相除
    public static double get(int num1, int num2) {
        if (num2 == 0) return 0;
        return new BigDecimal((float) num1 / num2).setScale(2, RoundingMode.HALF_UP).doubleValue() * 100;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * pageName is set here so the enter and leave events in onResume and onPause carry PAGE_MINE.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.i("mineFragment", "onCreateView");
        pageName = PageNameEnum.PAGE_MINE.name();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs on every return to the tab. It reports the enter-page event, re-requests the unread
     * count and the organization list, and redraws the header from DataCenter's cached user. That
     * way last-known data shows before any network refresh answers; without a cached user the
     * redraw is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        L.i("mineFragment", "onResume");

        EventInfo eventInfoPage = new EventInfo(EventTrackType.ENTER_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(eventInfoPage));

        //设置未读通知红点
        getUnReadNoticeNum();
        loadJoinedSupervisionOrganizations();

        UserDetail userDetail = DataCenter.getInstance().getUser();
        if (userDetail !=null){
            refreshView(userDetail);
        }
    }

    /**
     * Reports the leave-page event as the counterpart of the enter event sent in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(), pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));

        L.i("mineFragment", "onPause");
    }

    /**
     * Supplies the layout resource that initView's findViewById lookups expect.
     */
    @Override
    public int getContentViewID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true. Every observer in this class hands its Disposable to bindRxCycleLife in
     * onBegin.
     */
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Every field lookup here must run before initListener and initMenu, because both dereference
     * these fields directly.
     */
    @Override
    public void initView() {
        View rootView = view.findViewById(R.id.mine_root);
        // Top padding equal to the status-bar height keeps the content below the status bar.
        rootView.setPadding(0, StatusBarUtils.windowStatusBarHeight, 0, 0);

        tab1 = view.findViewById(R.id.tab_1);
        tab2 = view.findViewById(R.id.tab_2);
        tab3 = view.findViewById(R.id.tab_3);
        tab4 = view.findViewById(R.id.tab_4);
        line = view.findViewById(R.id.line);
        layoutInvite = view.findViewById(R.id.layout_invite);
        tvAmount = view.findViewById(R.id.tv_amount);
        mine_container2 = view.findViewById(R.id.mine_container2);
        tvVipDesc = view.findViewById(R.id.tv_vip_desc);
        imgCustomer = view.findViewById(R.id.img_customer);
        imgVipIcon = view.findViewById(R.id.img_vip_icon);
        imgSetting = view.findViewById(R.id.img_setting);
        recyclerView = view.findViewById(R.id.menu_list);

        //判断是否是版本更新第一次进来 用于红点的展示
        showNotice = SPManager.INSTANCE.getShowNotice();
        showRefresh = SPManager.INSTANCE.getShowRefresh();

        //        用户头像
        mine_portrait = view.findViewById(R.id.mine_portrait);
        //        用户名称
        mine_name = view.findViewById(R.id.mine_name);
//        签名
        mine_sign = view.findViewById(R.id.mine_sign);
//        我的特权
        mine_vip_txt1 = view.findViewById(R.id.mine_vip_txt1);

        rights_title_prefix = view.findViewById(R.id.rights_title_prefix);
        rights_title_suffix = view.findViewById(R.id.rights_title_suffix);

        // The app-info request is issued once per view creation, not on every resume.
        getVersion(activity);

//        今日刷题
        today_time_container = view.findViewById(R.id.today_time_container);
        today_times = view.findViewById(R.id.today_times);

//        红点通知提醒
        mine_notice = view.findViewById(R.id.mine_notice);
        // Raises the badge's elevation to config.noticeIndex so it draws above overlapping
        // siblings.
        mine_notice.setZ(config.noticeIndex);
        mine_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FastClick drops rapid repeat taps so only one TimesActivity is started.
                if (ClickUtil.FastClick()) return;
                mine_notice.setVisibility(View.GONE);
                // Persisting false keeps the badge hidden on later launches, not just for this
                // view.
                SPManager.INSTANCE.setShowNotice(false);
                Intent intent = new Intent();
                intent.putExtra("chestnutCount", chestnutCount);
                intent.setClass(activity, TimesActivity.class);
                startActivity(intent);
            }
        });

//        vip按钮
        mine_vip_btn = view.findViewById(R.id.mine_vip_btn);
        mine_name_container = view.findViewById(R.id.mine_name_container);
        // initListener reads mine_vip_btn and mine_name_container, which are assigned just above,
        // so this call must stay after those lookups.
        initListener();
        initMenu();//菜单栏赋值
    }

    /**
     * Most handlers guard with ClickUtil.FastClick. The rights tabs instead use
     * ClickUtils.applySingleDebouncing, which debounces the tap in the library.
     */
    private void initListener() {
        // 邀请好友的点击事件
        layoutInvite.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) return;
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity.class);
            intent.putExtra("weburl", "https://h5.app.example/pages/invite/my");
            intent.putExtra("title", "");
            startActivity(intent);
        });

        // The card and the button both lead to goRecharge, so both send the same analytics events.
        mine_container2.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) return;
            goRecharge();
        });

        mine_vip_btn.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) return;

            goRecharge();
        });

        ClickUtils.applySingleDebouncing(tab1, view -> {
            onRightsClicked();
        });
        ClickUtils.applySingleDebouncing(tab2, view -> {
            onRightsClicked();
        });
        ClickUtils.applySingleDebouncing(tab3, view -> {
            onRightsClicked();
        });
        ClickUtils.applySingleDebouncing(tab4, view -> {
            onRightsClicked();
        });

        // On confirm, the dialog launches a release-type WeChat mini program through the open SDK.
        // If the application holds no IWXAPI, one is created from config.APP_ID. Menu position 3
        // repeats this same code, so changes must be made in both places.
        imgCustomer.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) return;
            CustomerDialog customerDialog = new CustomerDialog(activity);
            customerDialog.setOnConfirmListener((CustomerDialog.OnConfirmListener) () -> {
                String APP_ID = config.APP_ID;
                IWXAPI api = MyApplication.getInstance().getApi();
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                IWXAPI iWXAPI = api;
                if (api == null)iWXAPI = WXAPIFactory.createWXAPI(activity, APP_ID);
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                req.path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                iWXAPI.sendReq(req);
            });
            customerDialog.show();

        });

        imgSetting.setOnClickListener(v->{
            if (ClickUtil.FastClick()) return;
            // The refresh flag is cleared before settings opens, so a later getVersion call takes
            // the compare-before-write branch.
            SPManager.INSTANCE.setShowRefresh(false);
            settingActivity.start(activity);
        });

        mine_name_container.setOnClickListener(v->{
            if (ClickUtil.FastClick()) return;
        });


        //点击用户信息
        View mine_container1 = view.findViewById(R.id.mine_container1);
        mine_container1.setOnClickListener(v->{
            if (ClickUtil.FastClick())return;
            AccountActivity.start(activity);
        });
    }

    /**
     * 去充值
     */
    private void goRecharge() {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);

        HashMap<String,Object> map = new HashMap<>();
        map.put("alert","vip_upgrade_alert");
        map.put("page","Page_Profile");
        map.put("scene","scene_profile_upgrade_vip");
        reportUtils.reportUM(activity,"alert_appear",map);


        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    /**
     * Members get a toast instead of navigation; everyone else goes to goRecharge.
     */
    private void onRightsClicked() {
        if (DataCenter.getInstance().isVip()) {
            // 已是Vip会员，显示权益提示
            ToastUtils.showShort(activity, "您已是会员，快去各功能页面自由练习吧！");

        } else {
            goRecharge();

        }
    }

    /**
     * Builds the request from a fixed market type, the installed version name and the Android app
     * type. Errors and empty responses change nothing.
     */
    public void getVersion(Context context) {
        GetAppInfoRequest getAppInfoRequest = new GetAppInfoRequest();
        getAppInfoRequest.setMarketType("MARKET_TYPE_ANDROID_TENCENT_STORE");
        getAppInfoRequest.setVersion(getVersionName(context));
        getAppInfoRequest.setAppType(appTypeEnum.APP_TYPE_ANDROID.name());
        ServerManager.getAppInfo(getAppInfoRequest, new MyObserver<GetAppInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetAppInfoResponse getAppInfoResponse) {
                // A null response or an empty market list returns before DataCenter is touched.
                if (getAppInfoResponse == null || getAppInfoResponse.getMarketInfos() == null || getAppInfoResponse.getMarketInfos().isEmpty()) {
                    return;
                }

                // Only the first market entry is used. Any non-empty response marks DataCenter as
                // having a new version, whichever branch follows.
                GetAppInfoResponse_MarketInfo getAppInfoResponse_marketInfo = getAppInfoResponse.getMarketInfos().get(0);
                DataCenter.getInstance().setHasNewVersion(true);
                //记录已展示过的新版本号
                if (!showRefresh) {
                    if (SPManager.INSTANCE.getShowRefreshStr2().equals(getAppInfoResponse_marketInfo.getVersion())) {
                        return;
                    } else SPManager.INSTANCE.setShowRefreshStr2(getAppInfoResponse_marketInfo.getVersion());
                } else SPManager.INSTANCE.setShowRefreshStr2(getAppInfoResponse_marketInfo.getVersion());
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }
        });
    }

    /**
     * Data loads only when the tab becomes visible and is not hidden. Becoming invisible sends
     * page_leave instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && !isHidden()) {
            initData();
        }
        L.i("mineFragment", "当前为isVisibleToUser：" + isVisibleToUser);
        // The "page_leave" event is sent only when the page becomes hidden.
        if (!isVisibleToUser) {
            uploadReportUM();
        }
    }

    /**
     * Exceptions from reporting are caught and logged so they do not escape the visibility
     * callback.
     */
    private void uploadReportUM() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_Profile");
            reportUtils.reportUM(activity, "page_leave", map);
        } catch (Exception e) {
            L.i("uploadReportUM error is : " + e.getMessage());
        }
    }

    //赋值
    @Override
    public void initData() {
        refreshData();
        getInviteCodeInfo();
        //注册刷新回调
        DataCenter.getInstance().setUserRefresh(this);
        DataCenter.getInstance().setDataRefresh(this);
    }

    //获取邀请码信息
    private void getInviteCodeInfo() {
        ServerManager.getInviteCode(new MyObserver<GetInviteCodeResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetInviteCodeResponse getInviteCodeResponse) {
                if (getInviteCodeResponse == null || getInviteCodeResponse.getInviteCode() == null) {
                    ToastUtils.showShort(activity, "获取邀请码错误:邀请码数据为空");
                    return;
                }
                InviteCodeInfo inviteCodeInfo = getInviteCodeResponse.getInviteCode();
                if (!TextUtils.isEmpty(inviteCodeInfo.getCode())) {
                    inviteCode = inviteCodeInfo.getCode();
                    SPManager.INSTANCE.setInviteCode(inviteCode);
                    L.i("获取到的邀请码为:" + inviteCode);
                }
                if (inviteCodeInfo.getInviteReward() !=null) tvAmount.setText(getAmountReward(inviteCodeInfo.getInviteReward().getCash()));
                else tvAmount.setText("0元");
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Divides the integer by 100.0 and formats it with two decimals. For example, 1250 becomes
     * "12.50元" and 5 becomes "0.05元". Zero short-circuits to "0元" rather than "0.00元".
     */
    private String  getAmountReward(int amount)
    {
        if (amount ==0 ) return "0元";
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(amount/100.0)+"元";
    }

    //初始化菜单栏
    private void initMenu() {
        menuItems = LocalDataUtil.INSTANCE.getMineMenuList();
        menuItemAdapter = new MenuItemAdapter(menuItems);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuItemAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m20)));

        menuItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.FastClick()) return;
                // The extra item is matched by its action, not its position, because
                // setOralDiagnosticSubmitDisplay appends it at the end. The size check keeps get()
                // in range.
                if (position < menuItems.size() && "oral_diagnostic_submit".equals(menuItems.get(position).getAction())) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("weburl", "https://h5.app.example/organization/oral_diagnostic_submit");
                    intent.putExtra("title", "");
                    startActivity(intent);
                    return;
                }

                // Positions 0 to 7 are fixed indexes into the local menu order. If getMineMenuList
                // is reordered, these branches open the wrong screens; any higher position without
                // a matching action does nothing.
                Intent intent = new Intent();
                if (position == 0) {
                    //会员福利
                    intent.setClass(activity, WelfareActivity.class);
                    activity.startActivity(intent);
                } else if (position == 1) {
                    //练习报告
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, WebActivity.class);
                    intent1.putExtra("weburl", stringConfig.reportUrl);
                    intent1.putExtra("title", "我的学习");
                    startActivity(intent1);

                } else if (position == 2) {
                    //兑换福利
                    BenefitExchangeActivity.Companion.start(activity);
                } else if (position == 3) {
                    //用户反馈
                    CustomerDialog customerDialog = new CustomerDialog(activity);
                    customerDialog.setOnConfirmListener((CustomerDialog.OnConfirmListener) () -> {
                        String APP_ID = config.APP_ID;
                        IWXAPI api = MyApplication.getInstance().getApi();
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        IWXAPI iWXAPI = api;
                        if (api == null)iWXAPI = WXAPIFactory.createWXAPI(activity, APP_ID);
                        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                        req.path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        iWXAPI.sendReq(req);
                    });
                    customerDialog.show();
                } else if (position == 4) {//创作者身份认证
                    CreateUserActivity.Companion.start(activity);
                } else if (position == 5) {//科研团队介绍
                    // Opens the given article page through Router's mini-program helper.
                    Router.INSTANCE.goToMiniProgramMpPage(activity, "https://mp.weixin.qq.com/s/U-CuZLFqHG6E0Xo4dbN2mQ");
                } else if (position == 6) {//企业采购
                    // The callback passed to Router reports a CLICK_BUTTON event for enterprise
                    // procurement. It returns Unit.INSTANCE because the parameter is a Kotlin
                    // function type.
                    Router.INSTANCE.goToMiniProgramMpPage(activity, "https://mp.weixin.qq.com/s/tOsPkjru2B4n-abniBmxhw", () -> {
                        EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), pageName, ButtonNameEnum.BUTTON_ENTERPRISE_PROCUREMENT.name());
                        EventTrackReq eventTrackReq = new EventTrackReq(eventInfo);
                        reportEventTrack(eventTrackReq);
                        return Unit.INSTANCE;
                    });
                } else if (position == 7) {///课程计划
                    intent.setClass(activity, CoursePlanActivity.class);
                    // The cast requires the host to be MainActivity; any other host throws
                    // ClassCastException. The current course plan is handed over through
                    // CoursePlanCache, not through intent extras.
                    MainActivity mainActivity = (MainActivity) activity;

                    CoursePlanCache.INSTANCE.setCurrentPlan(mainActivity.coursePlan);
                    activity.startActivity(intent);
                }
            }

        });
    }

    /**
     * Runs on every resume. The diagnostic menu item is shown only when the response is non-null
     * and lists at least one organization, and a request error hides it.
     */
    private void loadJoinedSupervisionOrganizations() {
        ServerManager.listJoinedSupervisionOrganizations(new MyObserver<ListJoinedSupervisionOrganizationsEnvelope.Response>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListJoinedSupervisionOrganizationsEnvelope.Response data) {
                boolean canDisplay = data != null && !data.getOrganizations().isEmpty();
                setOralDiagnosticSubmitDisplay(canDisplay);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                setOralDiagnosticSubmitDisplay(false);
            }
        });
    }

    /**
     * Returns early if initMenu has not built the list yet, and does nothing when the item's
     * presence already matches display. Otherwise it rebuilds from a fresh base list, appending
     * the item when display is true. It then refills the shared list in place and notifies the
     * adapter. For example, display true with the item absent gives base plus the item; display
     * false with it present gives the base list only.
     */
    private void setOralDiagnosticSubmitDisplay(boolean display) {
        if (menuItems == null || menuItemAdapter == null) {
            return;
        }
        boolean exists = false;
        for (MenuItem item : menuItems) {
            if ("oral_diagnostic_submit".equals(item.getAction())) {
                exists = true;
                break;
            }
        }
        if (display == exists) {
            return;
        }

        List<MenuItem> newList = new ArrayList<>(LocalDataUtil.INSTANCE.getMineMenuList());
        if (display) {
            newList.add(new MenuItem(R.drawable.ic_mine_oral_diagnostic_submit, "口语诊断提交", "oral_diagnostic_submit"));
        }
        menuItems.clear();
        menuItems.addAll(newList);
        menuItemAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the reward parts with no separator: days, hours, score amount, then the coupon name.
     * Hours are vipSeconds divided by 3600, truncated, so 5400 seconds shows 1. With days 3 and
     * 7200 seconds the text is "会员 +3天2小时", because the hour part drops its prefix when days are
     * present. Any exception is swallowed, so a failure shows no dialog.
     */
    private void showChangeVip(String title, RedeemCode redeemCode) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            View vipChange = LayoutInflater.from(activity).inflate(R.layout.vip_change_popup, null);
            TextView title_vip_change = vipChange.findViewById(R.id.vip_change_title);
            TextView days_vip_change = vipChange.findViewById(R.id.vip_change_days);
            TextView vip_change_temp_ensure = vipChange.findViewById(R.id.vip_change_temp_ensure);
            title_vip_change.setText(title);
            L.i("得到的优惠券为：" + redeemCode.toString());
            //声明 ： 当会员存在天数与小时叠加的情况时，需要将天数与小时叠加展示
            if (redeemCode.getVipDays() > 0) {
                //延期天数,延期小时,游戏次数,优惠券
                String hourStr = String.format("会员 +%s天", redeemCode.getVipDays());
                // Only positive values contribute, so a code with nothing positive and no coupon
                // yields an empty message.
                stringBuilder.append(hourStr);
            }
            if (redeemCode.getVipSeconds() > 0) {
                //延期小时
                int vipHour = (int) (redeemCode.getVipSeconds() / (60 * 60));
                if (redeemCode.getVipDays() > 0) {
                    String hourStr = String.format("%s小时", vipHour);
                    stringBuilder.append(hourStr);
                } else {
                    String hourStr = String.format("会员 +%s小时", vipHour);
                    stringBuilder.append(hourStr);
                }
            }

            if (redeemCode.getForeverScoreAmount() > 0) {
                //游戏次数
                String scoreStr = String.format("栗子 +%s", redeemCode.getForeverScoreAmount());
                stringBuilder.append(scoreStr);
            }

            if (redeemCode.getCoupon() != null && redeemCode.getCoupon().getCoupon() != null) {
                //优惠券
                String couponStr = String.format("获得一张%s，可前往我的卡券查看使用~", redeemCode.getCoupon().getCoupon().getName());
                stringBuilder.append(couponStr);
            }
            L.i("StringBuilder 的结果为：" + stringBuilder);
            days_vip_change.setText(stringBuilder.toString());
            MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                    .customView(vipChange, false)
                    .show();
            vip_change_temp_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View detailView) {
                    if (ClickUtil.FastClick()) return;
                    // The confirm view lives inside the dialog's custom view, so its listener can
                    // only be set after show() returns the dialog to dismiss.
                    materialDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Composes the same text as showChangeVip, but into the coupon_popup layout and without a
     * title. The score part passes through a temporary string with the same result.
     */
    private void showChangeCoupon(RedeemCode redeemCode) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            View vipChange = LayoutInflater.from(activity).inflate(R.layout.coupon_popup, null);
            TextView vip_change_temp_ensure = vipChange.findViewById(R.id.coupon_change_ensure);
            TextView days_vip_change = vipChange.findViewById(R.id.coupon_change_content);
            //声明 ： 当会员存在天数与小时叠加的情况时，需要将天数与小时叠加展示
            if (redeemCode.getVipDays() > 0) {
                //延期天数,延期小时,游戏次数,优惠券
                String hourStr = String.format("会员 +%s天", redeemCode.getVipDays());
                stringBuilder.append(hourStr);
            }
            if (redeemCode.getVipSeconds() > 0) {
                //延期小时
                int vipHour = (int) (redeemCode.getVipSeconds() / (60 * 60));
                if (redeemCode.getVipDays() > 0) {
                    String hourStr = String.format("%s小时", vipHour);
                    stringBuilder.append(hourStr);
                } else {
                    String hourStr = String.format("会员 +%s小时", vipHour);
                    stringBuilder.append(hourStr);
                }
            }
            String risuStr = "";
            if (redeemCode.getForeverScoreAmount() > 0) {
                //游戏次数
                String scoreStr = String.format("栗子 +%s", redeemCode.getForeverScoreAmount());
                risuStr += scoreStr;
            }
            stringBuilder.append(risuStr);

            if (redeemCode.getCoupon() != null && redeemCode.getCoupon().getCoupon() != null) {
                //优惠券
                String couponStr = String.format("获得一张%s，可前往我的卡券查看使用~", redeemCode.getCoupon().getCoupon().getName());
                stringBuilder.append(couponStr);
            }
            days_vip_change.setText(stringBuilder.toString());
            MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                    .customView(vipChange, false)
                    .show();
            vip_change_temp_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View detailView) {
                    if (ClickUtil.FastClick()) return;
                    materialDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 充值成功回调
     */
    @Override
    public void onPaySuccess() {
        refreshData();
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {

    }

    //用户登录每日
    private void loginEveryDay() {
        participateActivityBean participateActivityBean = new participateActivityBean();
        participateActivityBean.setActivityType("ACTIVITY_TYPE_LOGIN_EVERY_DAY");
        ServerManager.participateActivity(participateActivityBean, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse tryToParticipateActivitiesResponse) {
                refreshUser();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, "签到出错,请重试");
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    //获取用户的登录信息
    private void refreshData() {
        List<String> activityTypes = new ArrayList<>();
        activityTypes.add("ACTIVITY_TYPE_UNSPECIFIED");
        activityTypes.add("ACTIVITY_TYPE_LOGIN_EVERY_DAY");
        checkActivityBean checkActivityBean = new checkActivityBean();
        checkActivityBean.setActivityTypes(activityTypes);

        // The result is kept in mCheckActivityResult before its entries are scanned.
        ServerManager.checkActivity(checkActivityBean, new MyObserver<CheckActivityResult>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CheckActivityResult checkActivityResult) {
                mCheckActivityResult = checkActivityResult;
                for (checkResult checkResult : checkActivityResult.getCheckResults()) {
                    if (checkResult.getActivityType().equals("ACTIVITY_TYPE_LOGIN_EVERY_DAY")) {
                        if (!checkResult.isHaveBeenInvolvedIn()) {
                            loginEveryDay();
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.i(TAG, "checkActivity onError:" + errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });

        // Called right after the check request is issued, not after it answers, so the user fetch
        // runs alongside the activity check.
        refreshUser();
    }

    //刷新用户信息
    private void refreshUser() {
        L.i(TAG, "2024.1.23 refreshUser:" + DataCenter.getInstance().isVip());
        String userInfoJson = SPManager.INSTANCE.getUserInfo();
        UserDetail up = new Gson().fromJson(userInfoJson, UserDetail.class);

        if (up == null || up.getSummary() == null) {
            return;
        }


        ServerManager.getUserInfo(up.getSummary().getId(), new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                // The response may arrive after the fragment is detached. Returning then avoids
                // touching views and the activity.
                if (!isAdded()) return;

                //会员信息
                if (getUserInfoResponse == null || getUserInfoResponse.getUserDetail() == null) {
                    ToastUtils.showShort(activity, "获取用户信息错误:用户信息为空");
                    return;
                }
                // DataCenter keeps its previous user when the fresh record has no summary.
                // userUtil.refreshUserInfo still receives the record in either case.
                if (getUserInfoResponse.getUserDetail().getSummary() != null)
                    DataCenter.getInstance().setUser(getUserInfoResponse.getUserDetail());
                L.i(TAG, "2024.1.23 refreshUserInfo:" + DataCenter.getInstance().isVip());
                userUtil.refreshUserInfo(activity, getUserInfoResponse.getUserDetail());

                if (getUserInfoResponse.getUserDetail().getSummary() == null) return;
                //判断用户的会员信息
                if (DataCenter.getInstance().isVip()) {
                    setVipLayout(getUserInfoResponse.getUserDetail().getSummary().getVipInfos());
                } else {
                    setUnVipLayout(getUserInfoResponse.getUserDetail().getSummary().getVipInfos(), getUserInfoResponse.getUserDetail().getSummary().getExpiredVipInfos());
                }
                if (getUserInfoResponse.getUserDetail().getSummary() != null) {
                    refreshView(getUserInfoResponse.getUserDetail());
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * 设置vip会员显示的部分
     *
     * @param vipInfos
     */
    private void setVipLayout(List<VipInfo> vipInfos) {
        L.i("会员信息为：" + vipInfos.toString());

        line.setBackgroundColor(Color.parseColor("#F8DFCE"));
        tvVipDesc.setText(String.format("有效期至%s", TimeUtils.getVipDateToString(DataCenter.getInstance().getVipExpireTimestamp() * 1000L)));
        imgVipIcon.setImageResource(R.mipmap.icon_mine_vip_card);
        long betweenDay = TimeUtils.getBetweenDay(System.currentTimeMillis(), DataCenter.getInstance().getVipExpireTimestamp() * 1000L);
        if (betweenDay > 0) {
            mine_vip_txt1.setText(String.format("%s天后到期", betweenDay));
        } else {
            long betweenHour = TimeUtils.getBetweenHour(System.currentTimeMillis(), DataCenter.getInstance().getVipExpireTimestamp() * 1000L);
            if (betweenHour > 0) {
                mine_vip_txt1.setText(String.format("%s小时后到期", betweenHour));
            } else {
                long betweenMin = TimeUtils.getBetweenMinute(System.currentTimeMillis(), DataCenter.getInstance().getVipExpireTimestamp() * 1000L);
                if (betweenMin > 0) {
                    mine_vip_txt1.setText(String.format("%s分钟后到期", betweenMin));
                }
            }
        }

        mine_vip_txt1.setTextColor(activity.getResources().getColor(R.color.color_f59301));
        tvVipDesc.setTextColor(activity.getResources().getColor(R.color.color_BA7E32));

        //会员界面权益
        rights_title_prefix.setText("您已解锁全部");
        rights_title_suffix.setText("项目会员权益");

        tab1.setTextColor(activity.getResources().getColor(R.color.color_BA7E32));

        tab2.setTextColor(activity.getResources().getColor(R.color.color_BA7E32));
        tab3.setTextColor(activity.getResources().getColor(R.color.color_BA7E32));
        tab4.setTextColor(activity.getResources().getColor(R.color.color_BA7E32));

        tab1.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_BA7E32)));
        tab2.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_BA7E32)));
        tab3.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_BA7E32)));
        tab4.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_BA7E32)));

//        vip按钮
        mine_vip_btn.setText("续费会员");
        mine_vip_btn.setBackgroundResource(R.drawable.bg_orange_gradient_round);
//        背景
        mine_container2.setBackgroundResource(R.drawable.mine_vip_card_bg);

        // Any VipInfo whose expireAt equals Integer.MAX_VALUE counts as permanent. It hides the
        // renew button and the date line and shows "长期有效". No other method here changes those two
        // views' visibility.
        for (VipInfo vipInfo : vipInfos) {
            if (vipInfo.getExpireAt() == Integer.MAX_VALUE) {
                mine_vip_btn.setVisibility(View.GONE);
                tvVipDesc.setVisibility(View.GONE);
                mine_vip_txt1.setText("长期有效");
            }
        }
    }

    /**
     * 设置非vip代码
     *
     * @param vipInfos
     */
    private void setUnVipLayout(List<VipInfo> vipInfos, List<VipInfo> expiredVipInfos) {
        L.i("会员信息为：" + vipInfos.toString());
//      切换颜色
        line.setBackgroundColor(Color.parseColor("#F8DFCE"));
        mine_vip_txt1.setTextColor(activity.getResources().getColor(R.color.color_9E592A));
        tvVipDesc.setTextColor(activity.getResources().getColor(R.color.color_9E592A));

        //非会员界面权益
        rights_title_prefix.setText("会员畅享");
        rights_title_suffix.setText("项目超值权益");

        tab1.setTextColor(activity.getResources().getColor(R.color.color_9E592A));

        tab2.setTextColor(activity.getResources().getColor(R.color.color_9E592A));
        tab3.setTextColor(activity.getResources().getColor(R.color.color_9E592A));
        tab4.setTextColor(activity.getResources().getColor(R.color.color_9E592A));

        tab1.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_9E592A)));
        tab2.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_9E592A)));
        tab3.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_9E592A)));
        tab4.setCompoundDrawableTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.color_9E592A)));

//        btn  背景
        mine_vip_btn.setBackgroundResource(R.drawable.btn_b46e3e_bg);

//        vip card bg
        mine_container2.setBackgroundResource(R.drawable.mine_not_vip_card_bg);


//        状态 未开通
        mine_vip_txt1.setText("未开通");


        if (vipInfos.isEmpty() && !expiredVipInfos.isEmpty()) {
            VipInfo vipInfo = expiredVipInfos.get(0);
            long endTime = vipInfo.getExpireAt() * 1000L;
            // If the expired entry's timestamp is not positive, the button text and description
            // keep whatever an earlier call set. Days and then hours are used when positive;
            // minutes are used as a last resort even when zero.
            if (endTime > 0) {
                long betweenDay = TimeUtils.getBetweenDay(endTime, System.currentTimeMillis());
                if (betweenDay > 0) {
                    tvVipDesc.setText(String.format("已失去会员%s天", betweenDay));
                } else {
                    long betweenHour = TimeUtils.getBetweenHour(endTime, System.currentTimeMillis());
                    if (betweenHour > 0) {
                        tvVipDesc.setText(String.format("已失去会员%s小时", betweenHour));
                    } else {
                        long betweenMin = TimeUtils.getBetweenMinute(endTime, System.currentTimeMillis());
                        tvVipDesc.setText(String.format("已失去会员%s分钟", betweenMin));
                    }
                }
                mine_vip_btn.setText("续费会员");
            }
        } else {
            mine_vip_btn.setText("立即开通");
            tvVipDesc.setText("解锁超多特权");
        }


        //未开通会员
        imgVipIcon.setImageResource(R.mipmap.icon_mine_not_vip_card);
    }

    /**
     * A DataCenter user refresh reruns the same path as initData's first step.
     */
    @Override
    public void onUserRefresh() {
        refreshData();
    }

    /**
     * Draws the name and avatar. For each score account, a permanent one (validEndAt equal to
     * Integer.MAX_VALUE) sets chestnutCount, and any other one fills today_times. With several
     * non-permanent accounts, the last one wins.
     */
    private void refreshView(UserDetail userDetail) {
        mine_name.setText(userDetail.getSummary().getName());
        GlideUtil.setAvatarImg(activity, userDetail.getSummary().getAvatarUrl(), mine_portrait);

        for (ScoreAccount scoreAccount : userDetail.getScoreAccounts()) {
            if (scoreAccount.getValidEndAt() == Integer.MAX_VALUE) {
                chestnutCount = scoreAccount.getBalance();
            } else {
                if (DataCenter.getInstance().isVip()) {
                    today_times.setText("无限次");
                    today_times.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                } else {
                    if (scoreAccount.getBalance() == 0) {
                        today_times.setTextColor(activity.getResources().getColor(R.color.colo_F65C2B));
                    } else {
                        today_times.setTextColor(activity.getResources().getColor(R.color.color_ff9c00));
                    }
                    today_times.setText(String.format("%s/%s", scoreAccount.getBalance(), scoreAccount.getTotal()));
                }
            }
        }

        // The summary is read from DataCenter, not from the argument. The coupon count is
        // persisted only when non-zero, so zero never overwrites an earlier stored count.
        UserSummary userSummary = DataCenter.getInstance().getUser().getSummary();
        if (userSummary != null  && userSummary.getUserStat() !=null && userSummary.getUserStat().getAvailableCouponCount() !=0){
            SPManager.INSTANCE.setCouponCount(userSummary.getUserStat().getAvailableCouponCount());
        }
    }

    /**
     * 获取未读消息数
     */
    private void getUnReadNoticeNum() {
        ServerManager.getUnReadNotice(new MyObserver<UnReadNoticeResp>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(UnReadNoticeResp unReadNoticeResp) {
                for (int i = 0; i < menuItems.size(); i++) {
                    MenuItem menuItem = menuItems.get(i);
                    if (menuItem.getName().equals("创作者数据")) {
                        menuItem.setShowBadge(unReadNoticeResp.getUnreadCount() > 0 ? true : false);
                        menuItemAdapter.setData(i, menuItem);
                        break;
                    }
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public void init() {

    }

}
