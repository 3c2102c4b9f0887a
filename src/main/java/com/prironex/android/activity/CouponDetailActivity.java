/*
 * Shows one user coupon passed in the launching Intent and styles it by status. Used, expired or
 * abolished coupons get grey text, a status stamp and an optional customer-service button, while
 * unused coupons get active colours and a countdown to expiry. initView must run before initData,
 * because initData writes into the views that initView looks up. The canUse flag set by initData
 * decides what the action button does later: open WebActivity on the activity URL, or launch a
 * mini program through the WeChat SDK. Name, description, rules and price are filled in for any
 * status once a coupon is present.
 */
package com.prironex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.couponAdapter;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.coupon.UserCouponStatusEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.TimeUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CouponDetailActivity  extends BaseActivity{
    private LinearLayoutManager mLinearLayoutManager;
    private couponAdapter couponAdapter;

    RelativeLayout coupon_detail_container;
    ImageView coupon_detail_expired;
    TextView coupon_detail_rules;
    TextView coupon_detail_description;
    TextView coupon_detail_time;
    TextView coupon_detail_price;
    TextView coupon_detail_price_txt;
    TextView coupon_detail_type;
    TextView coupon_detail_to_use;
    private RelativeLayout title_back;
    private RelativeLayout title_container;
    private TextView title_title;
    private UserCoupon userCoupon;
    /**
     * Set only by initData and true only for an unused coupon; the action button's click handler
     * reads it.
     */
    private boolean canUse = false;
    /**
     * Read from the hasCustomer extra; it decides whether the customer-service button shows for a
     * coupon that can no longer be used.
     */
    private boolean hasCustomer = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        initView();
        initData();
    }

    private void initView(){
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_container = findViewById(R.id.title_container);
        title_title.setText("优惠券详情");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                CouponDetailActivity.this.finish();
            }
        });

        coupon_detail_rules = findViewById(R.id.coupon_detail_rules);
        coupon_detail_type = findViewById(R.id.coupon_detail_type);
        coupon_detail_description = findViewById(R.id.coupon_detail_description);
        coupon_detail_time = findViewById(R.id.coupon_detail_time);
        coupon_detail_price = findViewById(R.id.coupon_detail_price);
        coupon_detail_price.setSelected(true);
        coupon_detail_price_txt = findViewById(R.id.coupon_detail_price_txt);
        coupon_detail_to_use = findViewById(R.id.coupon_detail_to_use);
        coupon_detail_container = findViewById(R.id.coupon_detail_container);
        coupon_detail_expired = findViewById(R.id.coupon_detail_expired);
        coupon_detail_to_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // canUse reflects the status read in initData; with no coupon or an unrecognised
                // status it stays false, and the tap goes to the mini program.
                if (canUse) {
                    intent.setClass(CouponDetailActivity.this, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.activityUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                    // This screen finishes, so returning from the web page skips the coupon
                    // detail.
                    finish();
                } else {
                    //跳转小程序
                    String wx_id = config.APP_ID;// 填应用AppId
                    // Uses the application's shared IWXAPI and creates one with config.APP_ID only
                    // when that is null.
                    IWXAPI api = MyApplication.getInstance().getApi();
                    if (api == null) {
                        api = WXAPIFactory.createWXAPI(CouponDetailActivity.this, wx_id);
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id;
                    req.path = "pages/webview/index?url=https://mp.weixin.qq.com/s/lR1S7LR4rUM9hJpRHYaqKg";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            }
        });
    }

    /**
     * Returns early when there is no Intent or no coupon, leaving the layout's default texts and
     * visibility; extraction errors, such as a bad serialized extra, are swallowed so the screen
     * still opens.
     */
    private void initData(){
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            userCoupon = (UserCoupon) intent.getSerializableExtra("UserCoupon");
            hasCustomer = intent.getBooleanExtra("hasCustomer", false);
        } catch (Exception e) {

        }
        if (userCoupon == null || userCoupon.getCoupon() == null) {
            return;
        }
        // getStatus is compared as a string against enum names; a status that matches none of the
        // four names falls through both branches, and only the shared text at the end is filled.
        if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_USED.name()) ||
                userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_EXPIRED.name()) ||
                userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_ABOLISHED.name())) {
            canUse = false;
            coupon_detail_to_use.setText("加客服，领优惠券等福利");
            if(hasCustomer){
                coupon_detail_to_use.setVisibility(View.VISIBLE);
            }else{
                coupon_detail_to_use.setVisibility(View.GONE);
            }

            coupon_detail_expired.setVisibility(View.VISIBLE);
            coupon_detail_container.setBackground(getResources().getDrawable(R.mipmap.item_coupon_expired_bg));
            coupon_detail_type.setTextColor(getResources().getColor(R.color.color_999999));
            coupon_detail_description.setTextColor(getResources().getColor(R.color.color_999999));
            coupon_detail_price.setTextColor(getResources().getColor(R.color.color_999999));
            coupon_detail_price_txt.setTextColor(getResources().getColor(R.color.color_999999));
            coupon_detail_time.setTextColor(getResources().getColor(R.color.color_999999));
            // getValidEndAt is in seconds; multiplying by the long literal 1000L gives
            // milliseconds and keeps the product in long arithmetic.
            coupon_detail_time.setText("有效期至：" + TimeUtils.getDateToString3(userCoupon.getValidEndAt() * 1000L));
            // Picks the stamp for the matched status; the outer condition guarantees that exactly
            // one of these three applies.
            if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_USED.name())) {
                coupon_detail_expired.setBackground(getResources().getDrawable(R.mipmap.coupon_used));
            } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_EXPIRED.name())) {
                coupon_detail_expired.setBackground(getResources().getDrawable(R.mipmap.coupon_expired));
            } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_ABOLISHED.name())) {
                coupon_detail_expired.setBackground(getResources().getDrawable(R.mipmap.coupon_wasted));
            }
        } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_UNUSED.name())) {
            canUse = true;
            coupon_detail_to_use.setText("立即使用");
            coupon_detail_to_use.setVisibility(View.VISIBLE);
            coupon_detail_expired.setVisibility(View.GONE);
            coupon_detail_container.setBackground(getResources().getDrawable(R.mipmap.item_coupon_bg));
            coupon_detail_type.setTextColor(getResources().getColor(R.color.color_333333));
            coupon_detail_description.setTextColor(getResources().getColor(R.color.color_333333));
            coupon_detail_price.setTextColor(getResources().getColor(R.color.color_E84726));
            coupon_detail_price_txt.setTextColor(getResources().getColor(R.color.color_E84726));
            coupon_detail_time.setTextColor(getResources().getColor(R.color.color_E84726));
            try {
                // remain is the time to expiry in milliseconds; a coupon still marked unused but
                // already past its end time has its time line hidden.
                long now = System.currentTimeMillis();
                long remain = userCoupon.getValidEndAt() * 1000L - now;
                if (remain <= 0) {
                    coupon_detail_time.setVisibility(View.GONE);
                } else {
                    // Each unit is a truncated count of the same remainder, and the largest
                    // non-zero unit is shown. For example, remain = 90,000,000 ms gives 1 day,
                    // shown as 1天后到期; 3,000,000 ms gives 0 days, 0 hours and 50 minutes. The
                    // divisors are int products of at most 86,400,000, well within int range.
                    long remainDay = remain / (1000 * 60 * 60 * 24);//天
                    long remainHour = remain / (1000 * 60 * 60); //小时
                    long remainS = remain / (1000 * 60);//分钟
                    if (remainDay >= 1) {
                        coupon_detail_time.setText(remainDay + "天后到期");
                    } else if (remainHour >= 1) {
                        coupon_detail_time.setText(remainHour + "小时后到期");
                    } else {
                        coupon_detail_time.setText(remainS + "分钟后到期");
                    }
                }
            } catch (Exception e) {

            }
        }
        coupon_detail_type.setText(userCoupon.getCoupon().getName());
        coupon_detail_description.setText(userCoupon.getCoupon().getDescription());
        coupon_detail_rules.setText(userCoupon.getCoupon().getRules());
        // The value is divided by 100 and shown as a double, so 1500 becomes "15.0" and 1999
        // becomes "19.99".
        coupon_detail_price.setText(userCoupon.getCoupon().getValue() / 100d + "");
    }
}
