/*
 * Shows the user's coupon list. Views are bound in initView from onCreate, and each onResume calls
 * getCoupon, which makes one request for up to 200 coupons. The response drives three things: the
 * empty image, a summary line counting coupons whose status equals the UNUSED enum name, and the
 * visibility of a customer entry that opens a mini program through the WeChat Open SDK. The
 * adapter receives the whole returned list, not only the usable coupons. Request subscriptions are
 * handed to bindRxCycleLife in onBegin.
 */
package com.prironex.android.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.adapter.couponAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.coupon.ListUserCouponsRequest;
import com.prironex.android.model.coupon.ListUserCouponsResponse;
import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.coupon.UserCouponStatusEnum;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SpacesItemDecoration;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    RecyclerView coupon_list;

    private couponAdapter couponAdapter;

    private RelativeLayout title_back;

    private TextView title_title;
    private RelativeLayout title_container;

    private LinearLayoutManager mLinearLayoutManager;

    //优惠券相关
    TextView coupon_count,coupon_customer;

    /**
     * Reset to 0 and recounted only on a non-empty response; an empty or failed load leaves the
     * count from the previous load untouched.
     */
    public int coupon_can_user_count = 0;

    ImageView coupon_empty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        initObject();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the list again each time the screen returns
        // to the foreground, not just once.
        initData();
    }

    private void initView() {
        coupon_list = findViewById(R.id.coupon_list);
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_container = findViewById(R.id.title_container);
        coupon_count = findViewById(R.id.coupon_count);
        coupon_customer = findViewById(R.id.coupon_customer);
        coupon_empty = findViewById(R.id.coupon_empty);



        title_title.setText("我的卡券");

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.FastClick() reports true the tap is dropped and the screen stays
                // open.
                if(ClickUtil.FastClick()){
                    return;
                }
                finish();
            }
        });

        couponAdapter = new couponAdapter(this);


        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        coupon_list.setLayoutManager(mLinearLayoutManager);
        // getDimension yields a float pixel size and the cast truncates it; only the last of the
        // four spacing arguments below is non-zero.
        int spacingInPixels = (int) getResources().getDimension(R.dimen.m10);
        coupon_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, spacingInPixels));
        coupon_list.setAdapter(couponAdapter);


        coupon_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appId = config.APP_ID;

                // Reuses the application's IWXAPI and creates one with config.APP_ID only when the
                // application has none.
                IWXAPI api = MyApplication.getInstance().getApi();
                if(api==null) {
                    api = WXAPIFactory.createWXAPI(CouponActivity.this, appId);
                }
                // The request targets the release build of the mini program and opens a webview
                // page whose URL is passed in the path's query string.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                String path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });

    }


    private void initData(){
        getCoupon();
    }


    /**
     * 优惠券列表请求
     */
    private void getCoupon() {

        ListRequest listRequest = new ListRequest();
        // An empty page token asks for the first page; no follow-up request for later pages is
        // made, so only up to pageSize coupons are ever shown.
        listRequest.setPageToken("");
        listRequest.setPageSize(200);

        ListUserCouponsRequest userCouponsRequest = new ListUserCouponsRequest();
        userCouponsRequest.setListRequest(listRequest);


        ServerManager.getUserCouponList(userCouponsRequest, new MyObserver<ListUserCouponsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListUserCouponsResponse listUserCouponsResponse) {

                // A null response, a null coupon list and an empty list all lead to the same empty
                // state.
                if (listUserCouponsResponse == null || listUserCouponsResponse.getCoupons() == null || listUserCouponsResponse.getCoupons().size() == 0) {//无数据则显示空
                    showEmpty();
                } else {
                    hideEmpty();
                    coupon_can_user_count = 0;
                    long value_end = System.currentTimeMillis();
                    for (UserCoupon userCoupon : listUserCouponsResponse.getCoupons()) {
                        // Status is compared as a string against the enum's name(); for example,
                        // with 5 coupons of which 3 are USER_COUPON_STATUS_UNUSED and 2 are used
                        // or expired, the count is 3 and the line reads 有3张优惠券可用.
                        if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_UNUSED.name())) {
                            coupon_can_user_count++;
                        }
                    }

                    if (coupon_can_user_count == 0) {//没有可用优惠券
                        coupon_customer.setVisibility(View.VISIBLE);
                        coupon_count.setText("暂无可用优惠券");
                    } else {
                        // The customer-service entry is hidden only when at least one coupon is
                        // usable, and shown again when none is.
                        coupon_customer.setVisibility(View.GONE);
                        coupon_count.setText("有" + coupon_can_user_count + "张优惠券可用");
                    }
                    // Used, expired and abolished coupons are passed to the adapter together with
                    // the usable ones.
                    couponAdapter.setCoupons(listUserCouponsResponse.getCoupons());
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // An error only switches to the empty state; the adapter keeps whatever list it
                // held and coupon_customer keeps its previous visibility.
                showEmpty();
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Shows the empty image and hides the count line, leaving the adapter and the customer entry
     * unchanged.
     */
    private void showEmpty(){
        coupon_empty.setVisibility(View.VISIBLE);
        // hideEmpty makes the count visible again on the next load that returns coupons.
        coupon_count.setVisibility(View.GONE);
        coupon_count.setText("暂无可用优惠券");
    }

    /**
     * Reverses showEmpty on a load that returns coupons; the count text itself is set afterwards
     * by onData.
     */
    private void hideEmpty(){
        coupon_empty.setVisibility(View.GONE);
        coupon_count.setVisibility(View.VISIBLE);
    }


    /**
     * 判断用户是否是首次
     */
    private void checkActivity() {
        if (DataCenter.getInstance().isVip() || DataCenter.getInstance().isLongVip()) {
            DataCenter.getInstance().setFirst(true);
            return;
        }
        List<String> activityTypes = new ArrayList<>();
        activityTypes.add("ACTIVITY_TYPE_NEW_USER_GRANT_VIP");
        checkActivityBean checkActivityBean = new checkActivityBean();
        checkActivityBean.setActivityTypes(activityTypes);
        ServerManager.checkActivity(checkActivityBean, new MyObserver<CheckActivityResult>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CheckActivityResult checkActivityResult) {
                for (checkResult result : checkActivityResult.getCheckResults()) {
                    // Results are matched by their activity type string, the same literal placed
                    // in the request above.
                    if (result.getActivityType().equals("ACTIVITY_TYPE_NEW_USER_GRANT_VIP")) {
                        result.isHaveBeenInvolvedIn();
                    }
                }

            }

            @Override
            protected void onEnd() {
                DataCenter.getInstance().setFirst(true);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                L.i(TAG, "checkActivity onError:" + errorResult.getMsg());
            }
        });
    }



    private void initObject() {

    }


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
