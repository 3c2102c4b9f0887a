/*
 * Runs the app's home screen: a three-page ViewPager kept in step with a tab grid, plus overlays
 * and dialogs for a new-user VIP offer, a one-time create-course prompt, a market-review prompt
 * and app updates. onCreate builds the page list before the views, then starts several independent
 * ServerManager calls. Their callbacks write results into the DataCenter singleton or notify
 * listeners it holds, and a successful user-info refresh chains into the goods lookup that may
 * show the one-day VIP dialog. onResume re-notifies the user listener and reloads the course plan
 * each time the screen returns. The update flow goes from getVersion to showRefresh to refresh,
 * and the fields url, version1, refreshDialog and cancelable carry its state across the
 * install-permission detour through the settings screen.
 */
package com.prironex.android.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.anylife.downloadinstaller.DownloadInstaller;
import com.anylife.downloadinstaller.DownloadProgressCallBack;
import com.dylanc.activityresult.launcher.StartActivityLauncher;
import com.google.gson.Gson;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.MainFragmentPagerAdapter;
import com.prironex.android.adapter.mainButtonAdapter;
import com.prironex.android.config.config;
import com.prironex.android.dialog.MarketEvaluationDialog;
import com.prironex.android.listener.PlanRefresh;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.banner.appTypeEnum;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.ListUserScenarioLatestConversationsResponse;
import com.prironex.android.model.goods.GetGoodsListRequest;
import com.prironex.android.model.goods.GetGoodsListRequest_Filter;
import com.prironex.android.model.goods.goodsTypeEnum;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_Filter;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_Sort;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanRequest_SortEnum;
import com.prironex.android.model.lesson.customization.GetCourseSpecialPlanResponse;
import com.prironex.android.model.lesson.customization.Sort_Field;
import com.prironex.android.model.order.VipGoods;
import com.prironex.android.model.page;
import com.prironex.android.model.pay.GetGoodsListResponse;
import com.prironex.android.model.refresh.GetAppInfoRequest;
import com.prironex.android.model.refresh.GetAppInfoResponse;
import com.prironex.android.model.refresh.GetAppInfoResponse_MarketInfo;
import com.prironex.android.model.refresh.updateStatusEnum;
import com.prironex.android.model.refresh.updateTypeEnum;
import com.prironex.android.model.result.GetTokenResponse;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.model.result.checkActivityResult;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.vocabulary.WordQuerySortOrderEnum;
import com.prironex.android.myApplication;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.TvRecyclerView;
import com.prironex.android.utils.aliyun.aliUtil;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.utils.reportUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Pager holding the home pages; its positions follow the order of pageList, so position 0 is
     * the first entry added in initObject.
     */
    private ViewPager main_viewpager;
    private MainFragmentPagerAdapter mainAdapter;
    /**
     * Created in initObject and passed to both MainFragmentPagerAdapter and mainButtonAdapter, so
     * tab index i and page index i always refer to the same page entry.
     */
    private List<page> pageList;
    /**
     * Tab bar laid out by botton_manager as a grid; buttonAdapter is told of page changes through
     * PageChange.
     */
    private TvRecyclerView main_tab;
    private GridLayoutManager botton_manager;
    private mainButtonAdapter buttonAdapter;

    /**
     * Built in initObject before any view exists; it only reads buttonAdapter and main_container
     * when a page is selected, by which time initView has assigned them.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Guards aliUtil.init so it runs once per activity instance, even though onResume runs on
     * every return to the screen.
     */
    private boolean isInited = false; //是否初始化

    /**
     * Download address saved by showRefresh; the permission and settings callbacks reuse it to
     * restart the download and skip the restart when it is empty.
     */
    String url;
    /**
     * Request code matched in onRequestPermissionsResult; kept distinct from
     * GET_UNKNOWN_APP_SOURCES (10000), which onActivityResult matches.
     */
    final private int INSTALL_APK_REQUESTCODE = 10001;
    /**
     * Version text of the last update shown by showRefresh; refresh copies it into the progress
     * dialog header.
     */
    String version1;

    /**
     * Latest conversations from getChatRecord, with each message list already reversed; the same
     * list is handed to DataCenter.
     */
    private List<ConversationV2> conversations;

    /**
     * Full-screen new-user VIP overlay made visible by checkActivity; it walks the user from step
     * 1 to step 2, and clicking step 2 claims the VIP.
     */
    private RelativeLayout main_one_day_vip;
    private RelativeLayout main_one_day_vip_step_1;
    private RelativeLayout main_one_day_vip_step_2;

    private ImageView main_one_day_vip_step2_btn;
    private ImageView mine_vip_gift_bg;//弹出的拆礼物
    private ImageView mine_vip_gift;
    private ImageView mine_vip_gift_btn;

    private RelativeLayout main_container;

    /**
     * First-run prompt offering course creation; initView decides from a stored flag whether it
     * starts visible.
     */
    private RelativeLayout main_create_course_container;
    private ImageView main_create_course_close;
    private ImageView main_create_course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because every findViewById there looks in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Lets content draw under the status bar and asks for dark status icons, then makes the
        // bar transparent so the page background shows through it.
        View view = getWindow().getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);


        // initObject must come before initView, because initView passes pageList and
        // pageChangeListener to the adapters and pager; in the other order they would still be
        // null.
        initObject();//初始化实体类
        initView();//初始化全部视图

        // Starts an asynchronous fetch; when it succeeds, its callback stores the user detail and
        // then calls getGoods, which may show the one-day VIP dialog.
        refreshUserInfo();//更新用户信息
        // Coupon setup is delegated to the application object and does not wait for any of the
        // calls above.
        myApplication.getInstance().initCoupon();

        //获取更新信息
        getVersion(this);
        // Asks for a token only when none is stored, and requests recent conversations at the same
        // time without waiting for the token.
        initData();

        // Logs the push service registration id for this device.
        L.i("20240612","getRegistrationID");
        L.i("20240612", JPushInterface.getRegistrationID(this));
    }

    /**
     * Called when the running activity receives a new intent instead of being recreated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            // Only the boolean extra showMarket is read; it defaults to false, so intents without
            // it do nothing here.
            boolean showMarket = intent.getBooleanExtra("showMarket",false);
            if(showMarket){
                // Same review bottom sheet as in initObject; a peek height equal to the screen
                // height makes it open fully expanded.
                MarketEvaluationDialog dialog = new MarketEvaluationDialog(this, R.style.bottom_sheet_dialog);
                dialog.setCancelable(true);
                dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
                dialog.show();
            }
        }
    }

    /**
     * Decides whether to show the new-user VIP overlay; every outcome that does not show it ends
     * in setFirst(true), while the overlay path leaves that to participateActivity.
     */
    private void checkActivity(){
        if(DataCenter.getInstance().isVip() || DataCenter.getInstance().isLongVip()){//如果已经是会员了，就什么都不做,取消首次登录弹窗
            // Members skip the server check entirely and are marked at once.
            DataCenter.getInstance().setFirst(true);
            return;
        }

        // Only the new-user grant activity type is asked about, so the response should hold at
        // most that type's entries.
        List<String> activityTypes = new ArrayList<>();
        activityTypes.add("ACTIVITY_TYPE_NEW_USER_GRANT_VIP");
        checkActivityBean bean = new checkActivityBean();
        bean.setActivityTypes(activityTypes);
        ServerManager.checkActivity(MainActivity.this, bean, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                try {
                    if (t != null && t.body() != null) {
                        // The body stream can be read only once, so it is read into a string
                        // before parsing.
                        String bodyString = t.body().string();
                        checkActivityResult result = gson.fromJson(bodyString,checkActivityResult.class);

                        List<checkResult> checkResults = result.getCheckResults();
                        Iterator<checkResult> iterator = checkResults.iterator();
                        // Stops at the first grant entry the user has not yet joined: it shows the
                        // overlay, drops the gift in with the action-sheet animation and returns,
                        // so setFirst is not called on this path.
                        while (iterator.hasNext()){
                            checkResult object = iterator.next();
                            if(object.getActivityType().equals("ACTIVITY_TYPE_NEW_USER_GRANT_VIP")){
                                if(!object.isHaveBeenInvolvedIn()){
                                    main_one_day_vip.setVisibility(View.VISIBLE);

                                    Animation animationView = AnimationUtils.loadAnimation(MainActivity.this, R.anim.actionsheet_dialog_in);
                                    mine_vip_gift.startAnimation(animationView);

                                    return;
                                }
                            }
                        }

                        //如果执行到这里，说明没有给vip
                        DataCenter.getInstance().setFirst(true);
                    } else {
                        // An empty body can also arrive with a successful status; then errorBody
                        // is likely null, the call throws, and the catch below still sets the
                        // flag.
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                        // Both branches do the same thing, so an unauthorized reply and any other
                        // error reason end alike.
                        if(errorBean.getReason().equals("UNAUTHORIZED")){
                            DataCenter.getInstance().setFirst(true);
                        }else{
                            DataCenter.getInstance().setFirst(true);
                        }
                    }
                }catch (Exception e){
                    // Covers parse failures, a null result or check list, and a null activity
                    // type, and still marks the flag.
                    DataCenter.getInstance().setFirst(true);
                    L.i(TAG,"checkActivity onError:"+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure gets the same result as an empty answer: the flag is set and
                // no overlay appears.
                DataCenter.getInstance().setFirst(true);
            }
        });
    }

    /**
     * Looks up the VIP goods for the Android app and shows the one-day VIP dialog only when a
     * product with that exact name is on offer; every other outcome sets the first flag.
     */
    private void getGoods(){
        GetGoodsListRequest request = new GetGoodsListRequest();
        GetGoodsListRequest_Filter filter = new GetGoodsListRequest_Filter();
        List<String> strings = new ArrayList<>();
        // Filters on the Android app pay platform and the VIP goods type, sent as enum-name
        // strings.
        strings.add("PAY_PLATFORM_ANDROID_APP");

        List<String> goodsTypes = new ArrayList<>();
        goodsTypes.add(goodsTypeEnum.GOODS_TYPE_VIP.name());

        filter.setGoodsType(goodsTypes);
        filter.setPayPlatforms(strings);
        request.setFilter(filter);
        ServerManager.getGoods(MainActivity.this, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                if (t != null && t.body() != null) {
                    try {
                        String bodyString = t.body().string();
                        // Parses with a fresh Gson instance; a null result means an empty body,
                        // which counts as no offer.
                        GetGoodsListResponse getGoodsListResponse = new Gson().fromJson(bodyString, GetGoodsListResponse.class);
                        if(getGoodsListResponse==null){
                            DataCenter.getInstance().setFirst(true);
                            return;
                        }

                        // A missing or empty VIP list means no offer.
                        if(getGoodsListResponse.getVipGoods()==null || getGoodsListResponse.getVipGoods().size()==0){
                            DataCenter.getInstance().setFirst(true);
                            return;
                        }

                        Iterator<VipGoods> vipGoods = getGoodsListResponse.getVipGoods().iterator();
                        while (vipGoods.hasNext()){
                            VipGoods goods = vipGoods.next();
                            // Entries with no base goods or an empty name are skipped rather than
                            // ending the loop.
                            if(goods==null || goods.getBaseGoods()==null || TextUtils.isEmpty(goods.getBaseGoods().getName()))continue;
                            // Matches the product by its exact display name; for example, a list
                            // holding a monthly plan and then this one-day plan shows the dialog
                            // when the second entry is reached, and the method returns before
                            // setFirst.
                            if(goods.getBaseGoods().getName().equals("1天VIP会员")){
                                showOndayVip();
                                return;
                            }
                        }
                        DataCenter.getInstance().setFirst(true);
                    }catch (Exception e){
                        DataCenter.getInstance().setFirst(true);
                        L.i("buyChestnutPointActivity", "login onError :" + e.getMessage());
                    }

                } else {
                    // The error body is parsed in its own try, so a parse failure still falls
                    // through to setFirst below.
                    try {
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                    }catch (Exception e){

                    }
                    DataCenter.getInstance().setFirst(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DataCenter.getInstance().setFirst(true);
            }
        });
    }

    /**
     * Shows a non-cancelable dialog advertising the one-day VIP; it closes only through its close
     * icon, its container or its button.
     */
    private void showOndayVip(){
        try {
            View inflate = LayoutInflater.from(this).inflate(R.layout.show_one_day_vip, null,false);

            Button show_one_day_vip_btn = inflate.findViewById(R.id.show_one_day_vip_btn);
            TextView show_one_day_vip_privacy = inflate.findViewById(R.id.show_one_day_vip_privacy);

            RelativeLayout container = inflate.findViewById(R.id.container1);
            ImageView show_one_day_vip_close = inflate.findViewById(R.id.show_one_day_vip_close);
            Dialog dialog = new Dialog(this,R.style.TransparentDialog);
            // Back presses and outside taps do not close it, so one of the three listeners below
            // must run.
            dialog.setCancelable(false);

            dialog.setContentView(inflate);
            dialog.show();

            show_one_day_vip_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the fast-click check, so even a tap rejected as too
                    // fast records that the offer was seen.
                    DataCenter.getInstance().setFirst(true);
                    if(ClickUtil.FastClick()){
                        return;
                    }

                    dialog.dismiss();
                }
            });

            // Tapping anywhere on the container opens the VIP web page in webActivity with an
            // empty title, just as the button does, then closes the dialog.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCenter.getInstance().setFirst(true);
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, webActivity.class);
                    intent.putExtra("weburl", "https://h5.app.example/pages/vip/index");
                    intent.putExtra("title", "");
                    startActivity(intent);

                    dialog.dismiss();
                }
            });

            // Same action as the container: open the VIP page, then dismiss.
            show_one_day_vip_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCenter.getInstance().setFirst(true);
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, webActivity.class);
                    intent.putExtra("weburl", "https://h5.app.example/pages/vip/index");
                    intent.putExtra("title", "");
                    startActivity(intent);

                    dialog.dismiss();
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Fetches the current user; on success it stores the detail through userUtil and then calls
     * getGoods, so the VIP offer lookup depends on this call succeeding.
     */
    private void refreshUserInfo() {
        //刷新用户信息
        ServerManager.getUserInfo(MainActivity.this,"", new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                if (t != null && t.body() != null) {
                    try {
                        String bodyString = t.body().string();
                        GetUserInfoResponse getUserInfoResponse = new Gson().fromJson(bodyString, GetUserInfoResponse.class);
                        // The response, its user detail and the detail's summary must all be
                        // present; otherwise a toast reports empty user info and getGoods is not
                        // reached.
                        if (getUserInfoResponse == null || getUserInfoResponse.getUserDetail()==null || getUserInfoResponse.getUserDetail().getSummary()==null) {
                            ToastUtils.showShort(MainActivity.this, "获取用户信息错误:用户信息为空");
                            return;
                        }

                        // Stored before getGoods so later checks, such as the member test in
                        // checkActivity, see the fresh state.
                        userUtil.refreshUserInfo(MainActivity.this,getUserInfoResponse.getUserDetail());

                        getGoods();
                    }catch (Exception e){
                        L.i("TAG", "login onError :" + e.getMessage());
                    }

                } else {

                    // Shows the server's error message, or a generic retry toast when the error
                    // body cannot be parsed.
                    try {
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                        ToastUtils.showShort(MainActivity.this, errorBean.getMessage());
                    }catch (Exception e){
                        ToastUtils.showShort(MainActivity.this, "获取用户信息错误,请重试");
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged; no toast is shown and getGoods is not called.
                L.i("TAG", "login onError :" + t.getMessage());
            }
        });
    }

    /**
     * Starts the token request when none is stored and always starts the conversation request, so
     * the two run side by side.
     */
    private void initData(){
        //请求服务器，得到token
        if(TextUtils.isEmpty(DataCenter.getInstance().getToken())){
            ServerManager.getToken(MainActivity.this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                try {
                    if (t != null && t.body() != null) {
                        String bodyString = t.body().string();
                        GetTokenResponse getTokenResponse = new Gson().fromJson(bodyString, GetTokenResponse.class);
                        if (getTokenResponse == null) {
                            return;
                        }

                        // Saves the token and its expiry together, so later readers see a matched
                        // pair.
                        DataCenter.getInstance().setToken(getTokenResponse.getToken());
                        DataCenter.getInstance().setTokenExpiredAt(getTokenResponse.getExpiredAt());
                    } else {
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                        // The reason check has no effect on state; a parse failure here only
                        // reaches the printStackTrace below.
                        errorBean.getReason().equals("UNAUTHORIZED");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("test api", "t.body:" + t.getMessage());
            }
        });
        }

        //获取最近的对话记录
        getChatRecord();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate on first show and again each time the activity returns to the
        // foreground.
        super.onResume();
        L.i(TAG,"onResume1");
        if (!isInited) {
            // Initialised on first resume rather than in onCreate, and only once per activity
            // instance.
            aliUtil.init(this);
            isInited = true;
        }

        // Both calls run on every resume: the user listener is notified, and the plan is fetched
        // again from the server.
        refreshUser();
        getPlan();

    }

    /**
     * Calls the single user-refresh listener held by DataCenter, if any; this does not fetch user
     * data from the server, and any exception the listener throws is ignored.
     */
    private void refreshUser(){//刷新用户信息
        try{
            if(DataCenter.getInstance().getUserRefresh()!=null){
                L.i(TAG,"2024.1.23 onUserRefresh:"+DataCenter.getInstance().isVip());
                DataCenter.getInstance().getUserRefresh().onUserRefresh();
            }
        }catch (Exception e){

        }
    }

    /**
     * Fetches the latest course-plan parts and hands the plan, or null on any failure, to every
     * registered PlanRefresh listener.
     */
    private void getPlan(){
        GetCourseSpecialPlanRequest request = new GetCourseSpecialPlanRequest();
        GetCourseSpecialPlanRequest_Filter getPlanRequest_filter = new GetCourseSpecialPlanRequest_Filter();//过滤器
        List<String> strings = new ArrayList<>();
        // All four learning statuses are listed, so no part is filtered out by status.
        strings.add(LearningStatusEnum.LEARNING_STATUS_NOT_STARTED.name());
        strings.add(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        strings.add(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
        strings.add(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());

        getPlanRequest_filter.setLearningStatuses(strings);
        request.setPartListFilter(getPlanRequest_filter);

        GetCourseSpecialPlanRequest_Sort sort = new GetCourseSpecialPlanRequest_Sort();
        List<Sort_Field> sortFields = new ArrayList<>();
        Sort_Field field = new Sort_Field();
        // Sorts parts by creation time, newest first.
        field.setField(GetCourseSpecialPlanRequest_SortEnum.COURSE_PLAN_PART_SORT_FIELD_CREATE_TIME.name());
        field.setOrder(WordQuerySortOrderEnum.LIST_SORT_ORDER_DESC.name());
        sortFields.add(field);
        sort.setFields(sortFields);
        request.setPartListSort(sort);

        // Asks for the first page (token "0") with at most three parts.
        ListRequest listRequest = new ListRequest();
        listRequest.setPageToken("0");
        listRequest.setPageSize(3);

        request.setPartListRequest(listRequest);
        ServerManager.getSpecialPlan(request,MainActivity.this,  new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                try {
                    if (t != null && t.body() != null) {
                        String bodyString = t.body().string();

                        Log.i("getChatRecords", bodyString);
                        GetCourseSpecialPlanResponse response = gson.fromJson(bodyString, GetCourseSpecialPlanResponse.class);
                        if (response == null) {
                        } else {

                            if(response.getPlan()!=null && response.getPlan().getParts()!=null){
                                // Reverses the parts list in place. Example: parts created at
                                // t1<t2<t3<t4 come back newest first as t4, t3, t2, and after the
                                // reverse the listeners get t2, t3, t4, the three newest in
                                // creation order.
                                Collections.reverse(response.getPlan().getParts());
                            }

                            // Each non-null listener receives the same plan object, so they all
                            // share one list.
                            if(DataCenter.getInstance().getPlanRefreshes()!=null && DataCenter.getInstance().getPlanRefreshes().size()>0){
                                Iterator<PlanRefresh> iterator = DataCenter.getInstance().getPlanRefreshes().iterator();
                                while (iterator.hasNext()){
                                    PlanRefresh chestnutRefresh = iterator.next();
                                    if(chestnutRefresh==null)continue;
                                    chestnutRefresh.onPlanRefresh(response.getPlan());
                                }
                            }
                        }
                    } else {
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                        // On an error reply the listeners get null, so they can clear or show an
                        // empty state.
                        if(DataCenter.getInstance().getPlanRefreshes()!=null && DataCenter.getInstance().getPlanRefreshes().size()>0){
                            Iterator<PlanRefresh> iterator = DataCenter.getInstance().getPlanRefreshes().iterator();
                            while (iterator.hasNext()){
                                PlanRefresh chestnutRefresh = iterator.next();
                                if(chestnutRefresh==null)continue;
                                chestnutRefresh.onPlanRefresh(null);
                            }
                        }
                    }
                }catch (Exception e){
                    // A parse or read failure also sends null to the listeners and closes any
                    // loading dialog.
                    if(DataCenter.getInstance().getPlanRefreshes()!=null && DataCenter.getInstance().getPlanRefreshes().size()>0){
                        Iterator<PlanRefresh> iterator = DataCenter.getInstance().getPlanRefreshes().iterator();
                        while (iterator.hasNext()){
                            PlanRefresh chestnutRefresh = iterator.next();
                            if(chestnutRefresh==null)continue;
                            chestnutRefresh.onPlanRefresh(null);
                        }
                    }
                    disMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure sends null to the listeners but does not touch the loading
                // dialog.
                if(DataCenter.getInstance().getPlanRefreshes()!=null && DataCenter.getInstance().getPlanRefreshes().size()>0){
                    Iterator<PlanRefresh> iterator = DataCenter.getInstance().getPlanRefreshes().iterator();
                    while (iterator.hasNext()){
                        PlanRefresh chestnutRefresh = iterator.next();
                        if(chestnutRefresh==null)continue;
                        chestnutRefresh.onPlanRefresh(null);
                    }
                }
            }
        });
    }


    /**
     * Builds the page list and the page-change listener, shows the login toast, may open the
     * review dialog and reports a toast event; it runs once per activity creation.
     */
    private void initObject(){
        pageList = new ArrayList<>();
        page page1 = new page();
        page1.setId(1);
        // Page names are practice, plan, activity and mine; each page gets a numeric id.
        page1.setPageName("练习");

        page page2 = new page();
        page2.setId(2);
        page2.setPageName("计划");

        page page3 = new page();
        page3.setId(3);
        page3.setPageName("活动");

        page page4 = new page();
        page4.setId(4);
        page4.setPageName("我的");

        // The list, and so the pager and tab grid, holds three entries: positions 0, 1 and 2 carry
        // ids 1, 2 and 4.
        pageList.add(page1);
        pageList.add(page2);
        pageList.add(page4);

        pageChangeListener =new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes or when PageSelectd changes
                // the page.
                buttonAdapter.PageChange(position);

                // The first page uses an image background behind the whole container; the other
                // pages use a flat background drawable.
                if(position==0){
                    main_container.setBackground(getResources().getDrawable(R.mipmap.course_bg));
                }else{
                    main_container.setBackground(getResources().getDrawable(R.drawable.bg_f8f8f8));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Shown each time the activity is created, not only after an actual sign-in.
        ToastUtils.showShort(MainActivity.this, "登录成功");
        SharedPreferences login = getSharedPreferences("userData", Context.MODE_PRIVATE);
        // Launch counter; it starts at 1 when nothing is stored yet.
        int home_number = login.getInt("HOME_NUMBER", 1);
        if (!login.getBoolean("isMarketGift", false)) {//判断是否已经领取优惠券了
            //判断是否符合好评礼的标准
            if (home_number == 5 || home_number == 13 || home_number == 21 || home_number == 34 || home_number == 55 || home_number == 89) {
                MarketEvaluationDialog dialog = new MarketEvaluationDialog(MainActivity.this, R.style.bottom_sheet_dialog);
                dialog.setCancelable(true);
                dialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(this));
                dialog.show();
            }
            // The counter is bumped whether or not the dialog was shown, and commit writes it at
            // once, so a quick restart sees the new value.
            SharedPreferences.Editor editor = login.edit();
            editor.putInt("HOME_NUMBER", home_number + 1);
            editor.commit();
        }
        //上报数据
        HashMap<String, Object> map = new HashMap<>();
        // Records a toast_appear event tagged with the home page and the login-success toast.
        map.put("page", "Page_Home");
        map.put("toast", "login_success");
        reportUtils.reportUM(this, "toast_appear", map);
    }

    /**
     * Fetches each scenario's latest conversation, reverses every message list and stores the
     * result in the field and in DataCenter.
     */
    private void getChatRecord() {
        ServerManager.scenarioLatestList_V2(MainActivity.this  , new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                try {
                    if (t != null && t.body() != null) {
                        String bodyString = t.body().string();

                        Log.i("getChatRecords", bodyString);
                        ListUserScenarioLatestConversationsResponse response = new Gson().fromJson(bodyString, ListUserScenarioLatestConversationsResponse.class);
                        // A null parse result, from an empty body, leaves both the field and
                        // DataCenter unchanged.
                        if (response == null) {
                        } else {
                            conversations  = response.getConversations();

                            Iterator<ConversationV2>  iterator= conversations.iterator();

                            while (iterator.hasNext()){
                                ConversationV2 object = iterator.next();
                                // Reverses each conversation's message list in place before it is
                                // stored; a null message list throws and is caught below, so
                                // nothing is stored.
                                Collections.reverse(object.getLastedMessages());
                            }

                            // DataCenter holds the same list object as the field, so later changes
                            // through either are seen by both.
                            DataCenter.getInstance().setConversations(conversations);
                        }
                    } else {
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("test api", "t.body:" + t.getMessage());
            }
        });
    }

    /**
     * Looks up all views, wires the overlay and prompt listeners and connects the pager and tab
     * grid; it relies on pageList and pageChangeListener from initObject.
     */
    private void initView(){
        main_viewpager = (ViewPager) findViewById(R.id.main_viewpager);// 视图滚动部分
        main_container = (RelativeLayout)findViewById(R.id.main_container);
        main_one_day_vip = (RelativeLayout)findViewById(R.id.main_one_day_vip);
        main_one_day_vip_step_1 = (RelativeLayout)findViewById(R.id.main_one_day_vip_step_1);
        main_one_day_vip_step_2= (RelativeLayout)findViewById(R.id.main_one_day_vip_step_2);
        main_one_day_vip_step2_btn = (ImageView)findViewById(R.id.main_one_day_vip_step2_btn);
        mine_vip_gift_bg = (ImageView)findViewById(R.id.mine_vip_gift_bg);
        mine_vip_gift = (ImageView) findViewById(R.id.mine_vip_gift);
        mine_vip_gift_btn = (ImageView)findViewById(R.id.mine_vip_gift_btn);


        main_create_course_container =(RelativeLayout) findViewById(R.id.main_create_course_container);
        main_create_course_close = (ImageView)findViewById(R.id.main_create_course_close);
        main_create_course = (ImageView)findViewById(R.id.main_create_course);

        // The prompt shows only on the first run. The stored flag defaults to true, and when it is
        // true it is set to false at once, so later runs hide the prompt even if the user never
        // closed it.
        SharedPreferences showCreateCourse = getSharedPreferences("userData", Context.MODE_PRIVATE);
        boolean needShow =showCreateCourse.getBoolean("showCreateCourse", true);
        if(needShow){
            SharedPreferences.Editor editor = showCreateCourse.edit();
            editor.putBoolean("showCreateCourse",false);
            editor.commit();
        }else{
            main_create_course_container.setVisibility(View.GONE);
        }

        main_create_course_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click handler here first asks ClickUtil whether the tap came too fast and
                // ignores it if so.
                if(ClickUtil.FastClick()){
                    return;
                }
                main_create_course_container.setVisibility(View.GONE);
            }
        });

        main_create_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                // Opens course creation and hides the prompt, so the prompt is not left open after
                // returning.
                Intent intent = new Intent(MainActivity.this , createCourseActivity.class);
                startActivity(intent);
                main_create_course_container.setVisibility(View.GONE);
            }
        });


        // Lifts the overlay above its siblings, using the Z value from config.
        main_one_day_vip.setZ(config.oneDayVipZIndex);
        main_one_day_vip_step_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }

                // Only runs while step 1 is still showing, so a later tap cannot start the
                // animation twice.
                if(main_one_day_vip_step_1.getVisibility()==View.VISIBLE){
                    Animation animationView = AnimationUtils.loadAnimation(MainActivity.this, R.anim.actionsheet_dialog_disappear);
                    main_one_day_vip_step_1.startAnimation(animationView);
                    animationView.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once step 1 has faded out it is hidden and step 2 grows in. The
                            // keyframes 0, 1, 1 over 1000 ms with this symmetric interpolator
                            // reach full size at 500 ms and hold there for the rest.
                            main_one_day_vip_step_1.setVisibility(View.GONE);
                            main_one_day_vip_step_2.setVisibility(View.VISIBLE);
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(main_one_day_vip_step_2, View.SCALE_X, 0f,1f,1f).setDuration(1000);
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(main_one_day_vip_step_2, View.SCALE_Y,0f,1f,1f).setDuration(1000);
                            scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                            scaleX.setInterpolator(new AccelerateDecelerateInterpolator());

                            scaleX.start();

                            scaleY.start();



                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }


            }
        });

        main_one_day_vip_step_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                // Claiming the grant is left to participateActivity, which also hides the overlay.
                participateActivity();
            }
        });


        // The pager adapter gets the fragment manager and the same page list as the tab adapter.
        mainAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), pageList);
        main_viewpager.setAdapter(mainAdapter);
        // The limit of 5 is above the three pages, so every page fragment stays alive once
        // created.
        main_viewpager.setOffscreenPageLimit(5);
        main_viewpager.addOnPageChangeListener(pageChangeListener);

        // 栏按钮部分
        main_tab = (TvRecyclerView)findViewById(R.id.main_tab);// 栏按钮部分
        // Three columns give one row for the three tabs.
        botton_manager = new GridLayoutManager(MainActivity.this,3);
        botton_manager.setOrientation(RecyclerView.VERTICAL);
        botton_manager.supportsPredictiveItemAnimations();
        // Gets the same list as the pager, so tab positions and page positions match.
        buttonAdapter = new mainButtonAdapter(this,pageList);
        main_tab.setLayoutManager(botton_manager);
        main_tab.setAdapter(buttonAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Claims the new-user VIP grant; success, error and failure all hide the overlay and set the
     * first flag.
     */
    private void participateActivity(){//领取新用户vip活动

        participateActivityBean bean = new participateActivityBean();
        bean.setActivityType("ACTIVITY_TYPE_NEW_USER_GRANT_VIP");
        ServerManager.participateActivity(MainActivity.this, bean, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                if (t != null && t.body() != null) {
                    // Any reply with a body counts as success; the body is not parsed.
                    ToastUtils.showShort(MainActivity.this,"vip领取成功");

                    // Only notifies the user listener; it does not fetch the new VIP state from
                    // the server.
                    refreshUser();
                    main_one_day_vip.setVisibility(View.GONE);

                    DataCenter.getInstance().setFirst(true);

                } else {
                    // Shows the server's error message when the body parses, or a generic retry
                    // text when it does not.
                    try {
                        String errorString = t.errorBody().string();
                        errorBean errorBean = gson.fromJson(errorString, errorBean.class);
                        ToastUtils.showShort(MainActivity.this,"领取vip出错:"+errorBean.getMessage());
                    }catch (Exception e){
                        ToastUtils.showShort(MainActivity.this,"领取vip,请重试");
                    }

                    main_one_day_vip.setVisibility(View.GONE);
                    DataCenter.getInstance().setFirst(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.showShort(MainActivity.this,"领取vip,请重试");
                DataCenter.getInstance().setFirst(true);
                main_one_day_vip.setVisibility(View.GONE);
            }
        });
    }

    /*
     * 切换到指定页面
     * */
    public void PageSelectd(int index){
        // Valid indices are 0 to 2, the positions of pageList; the page-change listener then
        // updates the tabs and the background.
        main_viewpager.setCurrentItem(index);
    }

    /**
     * 获取当前应用程序版本
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns an empty string when the package info cannot be read.
        String versionName = "";
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    /**
     * Asks the server for update info on this channel and version, then passes the first market
     * entry to showRefresh.
     */
    public void getVersion(Context context){
        GetAppInfoRequest request = new GetAppInfoRequest();
        request.setMarketType(config.ChannelRefresh);
        // The current version name is sent so the server can compare it with the latest release.
        request.setVersion(getVersionName(context));
        request.setAppType(appTypeEnum.APP_TYPE_ANDROID.name());
        ServerManager.getAppInfo(request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> t) {
                try {
                    if(t!=null && t.body()!=null){
                        String bodyString = t.body().string();
                        Log.i("20230921", bodyString);
                        GetAppInfoResponse response = new Gson().fromJson(bodyString, GetAppInfoResponse.class);
                        if (response == null || response.getMarketInfos()==null || response.getMarketInfos().size()==0) {

                        } else {
                            // Only the first market entry is used, even when the server returns
                            // several.
                            GetAppInfoResponse_MarketInfo marketInfo = response.getMarketInfos().get(0);
                            showRefresh(marketInfo);
                        }
                    }else{
                        String errorString = t.errorBody().string();
                        errorBean errorBean = new Gson().fromJson(errorString, errorBean.class);
                    }
                }catch (Exception e){
                    // showRefresh runs inside this try, so any exception while it builds the
                    // dialog also ends here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Opens this app's store page, falls back to a plain view intent, and shows a toast when
     * neither can be handled.
     */
    public void openAppMarket(Context mContext, String appPkgName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                Uri uri = Uri.parse("" + appPkgName);
                // The fallback intent has no NEW_TASK flag, so it expects mContext to be an
                // activity.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ex) {
                // Reached only when both the market intent and the fallback find no handler.
                ToastUtils.showShort(MainActivity.this, "未找到应用市场");
            }
        }
    }

    /**
     * 获取应用程序版本（versionCode）
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // -1 is returned when the package info cannot be read.
        int versionCode = -1;
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }
        return versionCode;
    }

    /**
     * Last update dialog built by showRefresh; the permission callbacks need it non-null before
     * restarting the download.
     */
    Dialog refreshDialog;
    /**
     * Starts true and is only ever set to false, when a forced update is shown; from then on no
     * button in this activity closes the update dialog.
     */
    boolean cancelable =true;
    /**
     * Builds the update dialog and decides from the update type whether to show it, how often, and
     * whether it can be closed.
     */
    private void showRefresh(GetAppInfoResponse_MarketInfo response){

        if(response==null)return;

        // An unavailable status means nothing to offer, so neither the flag nor the dialog is set.
        if(response.getUpdateStatus().equals(updateStatusEnum.APP_UPDATE_STATUS_UNAVAILABLE.name())){
            return;
        }
        // Set for every other status, including guidance updates that never show a dialog.
        DataCenter.getInstance().setHasNewVersion(true);

        refreshDialog = new Dialog(MainActivity.this,R.style.TransparentDialog);
        String updateType = response.getUpdateType();

        View inflate = LayoutInflater.from(this).inflate(R.layout.show_refresh, null);
        TextView refresh_version = inflate.findViewById(R.id.refresh_version);
        ImageView show_refresh_close = inflate.findViewById(R.id.show_refresh_close);
        TextView refresh_ensure = inflate.findViewById(R.id.refresh_ensure);
        TextView refresh_to_market = inflate.findViewById(R.id.refresh_to_market);



        TextView refresh_content = inflate.findViewById(R.id.refresh_content);
        version1= response.getVersion();
        refresh_version.setText(response.getVersion());
        refresh_content.setText(response.getDescription());


        refreshDialog.setContentView(inflate);

        // Guidance updates build the dialog but return before showing it, so url and the click
        // listeners are left unset.
        if(updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_GUIDANCE.name())){//应用内引导，不需要做处理
            return;
        }else if(updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_NORMAL.name())){//普通版条
            // Normal updates show once per version. Example: on the first ever check the flag is
            // true, so version A is stored and shown; a later check with A returns silently; a
            // check with B stores B and shows again.
            SharedPreferences login = getSharedPreferences("userData", Context.MODE_PRIVATE);
            boolean showRefresh2 = login.getBoolean("showRefresh2",true);
            String showRefreshStr = login.getString("showRefreshStr", "");

            if(showRefresh2){
                SharedPreferences.Editor editor = login.edit();
                editor.putBoolean("showRefresh2",false);
                editor.putString("showRefreshStr", response.getVersion());
                editor.commit();
            }else{
                if(showRefreshStr.equals(response.getVersion())){//判断是否已经提示过

                    return;
                }else{
                    SharedPreferences.Editor editor = login.edit();

                    editor.putString("showRefreshStr", response.getVersion());
                    editor.commit();
                }
            }
        }else if(updateType.equals(updateTypeEnum.APP_UPDATE_TYPE_FORCE.name())){//强制更新
            // A forced update hides the close icon and clears cancelable, so the buttons below
            // also leave the dialog open.
            show_refresh_close.setVisibility(View.GONE);
            cancelable = false;
        }
        // Back presses never close the dialog for any update type; only the close icon can, and
        // only when cancelable is still true.
        refreshDialog.setCancelable(false);
        refreshDialog.show();
        try {
            // url is set only when the dialog is shown, so the permission callbacks can reuse it.
            url = response.getDownloadUrl();

            show_refresh_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    if(!cancelable)return;
                    refreshDialog.dismiss();
                }
            });

            refresh_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick()){
                        return;
                    }

                    // From Android 8.0 an app needs the per-app permission to install packages, so
                    // it is checked before downloading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        if (getPackageManager().canRequestPackageInstalls()) {
                            refresh(refreshDialog,url);
                        } else {
                            // 没有安装权限，请求安装权限
                            if(cancelable){
                                // A non-forced dialog is closed while the user is sent to grant
                                // the permission; a forced one stays behind.
                                refreshDialog.dismiss();
                            }

                            View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.show_permission, null);

                            TextView permission_ensure = inflate.findViewById(R.id.permission_ensure);
                            MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this).customView(inflate, false).show();

                            permission_ensure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(ClickUtil.FastClick()){
                                        return;
                                    }
                                    // Opens the unknown-sources settings for this package;
                                    // onActivityResult checks the permission again when the user
                                    // comes back.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                                    dialog.dismiss();
                                }
                            });

                        }
                    }else{
                        // Before Android 8.0 there is no per-app install permission, so the
                        // download starts at once.
                        refresh(refreshDialog,url);
                    }

                }
            });

            refresh_to_market.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick()){
                        return;
                    }
                    if(cancelable){
                        refreshDialog.dismiss();
                    }
                    // Opens this app's own store page, leaving a forced dialog open behind it.
                    openAppMarket(MainActivity.this, getPackageName());

                }
            });

        }catch (Exception e){
            ToastUtils.showShort(MainActivity.this, "更新功能出错了,请稍后再试。");
        }


    }

    /**
     * Shows a progress dialog, starts the download and install through DownloadInstaller, and
     * closes the update dialog unless the update is forced.
     */
    private void refresh(Dialog dialog,String url){
        Dialog dialog1 = new Dialog(MainActivity.this,R.style.TransparentDialog);
        View inflate1 = LayoutInflater.from(MainActivity.this).inflate(R.layout.show_refresh_progress, null);
        TextView refresh_progress_version = inflate1.findViewById(R.id.refresh_progress_version);
        ProgressBar refresh_progress = inflate1.findViewById(R.id.refresh_progress);
        ImageView show_refresh_progress_close = inflate1.findViewById(R.id.show_refresh_progress_close);
        show_refresh_progress_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user may close the progress dialog; the download is not stopped by this.
                dialog1.dismiss();
            }
        });
        refresh_progress_version.setText(version1);
        dialog1.setContentView(inflate1);

        dialog1.show();

        // Both registerForActivityResult overloads return launchers whose getContract gives null
        // and whose launch and unregister are empty, so nothing launched through them produces a
        // result.
        new DownloadInstaller(MainActivity.this, url, new StartActivityLauncher(new ActivityResultCaller() {
            @NonNull
            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> activityResultContract, @NonNull ActivityResultCallback<O> activityResultCallback) {
                return new ActivityResultLauncher<I>() {
                    @Nullable
                    @Override
                    public ActivityResultContract<I, ?> getContract() {
                        return null;
                    }

                    @Override
                    public void launch(@SuppressLint("UnknownNullness") I i, @Nullable ActivityOptionsCompat activityOptionsCompat) {

                    }

                    @Override
                    public void unregister() {

                    }
                };
            }

            @NonNull
            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> activityResultContract, @NonNull ActivityResultRegistry activityResultRegistry, @NonNull ActivityResultCallback<O> activityResultCallback) {
                return new ActivityResultLauncher<I>() {
                    @Nullable
                    @Override
                    public ActivityResultContract<I, ?> getContract() {
                        return null;
                    }

                    @Override
                    public void launch(@SuppressLint("UnknownNullness") I i, @Nullable ActivityOptionsCompat activityOptionsCompat) {

                    }

                    @Override
                    public void unregister() {

                    }
                };
            }
        }), true, new DownloadProgressCallBack(){

            @Override
            public void downloadProgress(int progress) {
                Log.e("PROGRESS","Progress"+progress);
                // Each progress callback sets the bar directly.
                refresh_progress.setProgress(progress);
            }

            @Override
            public void downloadException(Exception e) {
                e.printStackTrace();
                // A download or install error closes the progress dialog and shows a failure
                // toast; the update dialog is left as it is.
                if(dialog1!=null){
                    dialog1.dismiss();
                }

                ToastUtils.showShort(MainActivity.this, "安装失败,请稍后再试");
            }

            @Override
            public void onInstallStart() {
                // The progress dialog closes as soon as the installer starts.
                if(dialog1!=null){
                    dialog1.dismiss();
                }
            }
        }).start();

        // Runs right after the download starts, not when it ends; a forced update dialog stays
        // open.
        if(cancelable){
            if(dialog!=null){
                dialog.dismiss();
            }
        }
    }

    public RelativeLayout getMain_container() {
        // Exposes the root container, whose background onPageSelected switches between pages.
        return main_container;
    }

    /**
     * Reads this app's package info with no extra flags; returns null when the package name is not
     * found.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);

            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Request code for the unknown-sources settings screen, shared by the permission dialog and
     * onRequestPermissionsResult.
     */
    private int GET_UNKNOWN_APP_SOURCES =10000;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_APK_REQUESTCODE) {
            // On a grant the download restarts only if showRefresh has already set the dialog and
            // url.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (refreshDialog == null) {
                    return;
                }
                if(TextUtils.isEmpty(url)){
                    return;
                }

                refresh(refreshDialog,url);
            } else {
                // A denial sends the user to the unknown-sources settings for the package named in
                // this URI, and the result comes back to onActivityResult.
                Uri packageURI = Uri.parse("package:com.prironex.android");
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent,GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode== GET_UNKNOWN_APP_SOURCES){
            // The permission itself is checked rather than resultCode, and below Android 8.0 this
            // always takes the refusal branch.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()){
                if (refreshDialog == null) {
                    return;
                }
                if(TextUtils.isEmpty(url)){
                    return;
                }

                refresh(refreshDialog,url);
            }else{
                // Shown whenever the permission is still missing on return, including on older
                // Android versions.
                ToastUtils.showShort(MainActivity.this,"用户拒绝授权安装");
            }
        }
    }
}
