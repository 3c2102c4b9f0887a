/*
 * Shows one coupon taken from the intent extras "UserCoupon" (a Serializable UserCoupon) and
 * "hasCustomer"; nothing is fetched from the network. onCreate runs initView first, because
 * initData writes into the views it binds. initData picks colours, stamp and button text from the
 * coupon's status and sets canUse, which the button's click handler reads later. For a usable
 * coupon the button opens WebActivity at the VIP purchase URL and closes this screen; otherwise it
 * launches a mini program through the WeChat Open SDK.
 */
package com.prironex.android.activity.coupon;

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
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.coupon.UserCouponStatusEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.TimeUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CouponDetailActivity extends BaseActivity {


    private RelativeLayout title_back;

    private TextView title_title;
    private RelativeLayout title_container;

    private LinearLayoutManager mLinearLayoutManager;

    RelativeLayout coupon_detail_container;//优惠券布局
    ImageView coupon_detail_expired;//优惠券过期
    TextView coupon_detail_time;//优惠券有效期
    TextView coupon_detail_price;//优惠券价值
    TextView coupon_detail_price_txt;//优惠券价值
    TextView coupon_detail_type;//优惠券类型
    TextView coupon_detail_description;//优惠券描述
    TextView coupon_detail_rules;//优惠券规则
    TextView coupon_detail_to_use;//优惠券立即使用

    private UserCoupon userCoupon;

    private couponAdapter couponAdapter;

    /**
     * Set to true only for UNUSED status; for any status outside the four checked, it stays false
     * and the button keeps its layout text and visibility.
     */
    private boolean canUse = false;

    /**
     * Read from the intent; decides whether the customer button is shown for a used, expired or
     * abolished coupon.
     */
    private boolean hasCustomer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);

        initView();
        initData();
    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_container = findViewById(R.id.title_container);

        title_title.setText("优惠券详情");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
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
            public void onClick(View view) {

                Intent intent = new Intent();
                // canUse was fixed by initData, so a tap here reflects the status the screen was
                // opened with.
                if(canUse){//跳转到购买vip页面
                    intent.setClass(CouponDetailActivity.this, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                    // Finishing means that backing out of the web page does not return to this
                    // detail screen.
                    finish();
                }else{//跳转到小程序
                    String appId = config.APP_ID;

                    IWXAPI api = MyApplication.getInstance().getApi();
                    if(api==null) {
                        api = WXAPIFactory.createWXAPI(CouponDetailActivity.this, appId);
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    String path = "pages/webview/index?url=https://mp.weixin.qq.com/s/COhVVUGFuN8XmoQwmRw3Qw";
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            }
        });
    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            // If reading the extras throws, the exception is swallowed and userCoupon stays null,
            // so the guard below skips all rendering; if it is the first line that throws,
            // hasCustomer also stays false.
            try {
                userCoupon = (UserCoupon) intent.getSerializableExtra("UserCoupon");
                hasCustomer = intent.getBooleanExtra("hasCustomer", false);
            }catch (Exception e){

            }
            // Both the UserCoupon and its nested coupon must be present, since the name,
            // description, rules and value below come from getCoupon().
            if (userCoupon != null && userCoupon.getCoupon() != null) {
                // Used, expired and abolished coupons share the greyed styling; only the stamp
                // image chosen further down tells them apart.
                if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_USED.name()) || userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_EXPIRED.name()) || userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_ABOLISHED.name())) {//已使用、已过期或已作废
                    canUse = false;
                    coupon_detail_to_use.setText("加客服，领优惠券等福利");
                    if (hasCustomer) {//存在客服
                        coupon_detail_to_use.setVisibility(View.VISIBLE);
                    } else {
                        coupon_detail_to_use.setVisibility(View.GONE);
                    }


                    coupon_detail_expired.setVisibility(View.VISIBLE);
                    coupon_detail_container.setBackground(getResources().getDrawable(R.mipmap.item_coupon_expired_bg));
                    coupon_detail_type.setTextColor(getResources().getColor(R.color.color_999999));
                    coupon_detail_description.setTextColor(getResources().getColor(R.color.color_999999));
                    coupon_detail_price.setTextColor(getResources().getColor(R.color.color_999999));
                    coupon_detail_price_txt.setTextColor(getResources().getColor(R.color.color_999999));
                    coupon_detail_time.setTextColor(getResources().getColor(R.color.color_999999));
                    // validEndAt is multiplied by 1000L to turn seconds into milliseconds for the
                    // formatter, for example 86400 becomes 86400000; the L suffix keeps the
                    // product in long arithmetic.
                    coupon_detail_time.setText("有效期至：" + TimeUtils.getDateToString3(userCoupon.getValidEndAt() * 1000L));

                    if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_USED.name())) {//已使用
                        coupon_detail_expired.setBackground(getResources().getDrawable(R.mipmap.coupon_used));
                    } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_EXPIRED.name())) {//已过期
                        coupon_detail_expired.setBackground(getResources().getDrawable(R.mipmap.coupon_expired));
                    } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_ABOLISHED.name())) {//已作废
                        coupon_detail_expired.setBackground(getResources().getDrawable(R.mipmap.coupon_wasted));
                    }
                } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_UNUSED.name())) {//未使用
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
                        long currentTime = System.currentTimeMillis();
                        // Remaining time in milliseconds until the end of validity.
                        long value_end = userCoupon.getValidEndAt() * 1000L - currentTime;

                        // An UNUSED coupon whose end time has already passed keeps the usable
                        // styling and button but has its time line hidden.
                        if (value_end <= 0) {
                            coupon_detail_time.setVisibility(View.GONE);
                        } else {//还有有效期
                            // Integer division truncates, and the largest non-zero unit wins. For
                            // example, 90,000,000 ms (25 h) gives 1 day, so the text is 1天后到期;
                            // 5,400,000 ms gives 0 days and 1 hour, so 1小时后到期; 1,800,000 ms gives
                            // 30分钟后到期; anything under a minute shows 0分钟后到期.
                            long dayBetween = value_end / (24 * 60 * 60 * 1000);//相差的天数
                            long hourBetween = value_end / (60 * 60 * 1000);//相差的小时数
                            long minuteBetween = value_end / (60 * 1000);//相差的分钟数
                            if (dayBetween >= 1) {//还有天数
                                coupon_detail_time.setText(dayBetween + "天后到期");
                            } else if (hourBetween >= 1) {//还有N小时
                                coupon_detail_time.setText(hourBetween + "小时后到期");
                            } else {//还有N分钟
                                coupon_detail_time.setText(minuteBetween + "分钟后到期");
                            }
                        }
                    }catch (Exception exception){

                    }

                }
                // Name, description and rules are filled for every status that passes the guard,
                // including ones that match no branch above.
                coupon_detail_type.setText(userCoupon.getCoupon().getName());
                coupon_detail_description.setText(userCoupon.getCoupon().getDescription());
                coupon_detail_rules.setText(userCoupon.getCoupon().getRules());
                // The value is divided by 100.0 and printed as a double, so 1990 shows as 19.9 and
                // 1000 as 10.0.
                coupon_detail_price.setText(userCoupon.getCoupon().getValue() / 100.0 + "");
            }
        }


    }


}
