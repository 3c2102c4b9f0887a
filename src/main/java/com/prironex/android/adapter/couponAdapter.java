/*
 * Lists a user's coupons inside CouponActivity and styles each row by its status. setCoupons swaps
 * in the list and refreshes all rows. onBindViewHolder compares the status string with
 * UserCouponStatusEnum names. Unused coupons get the active background, red price text and a
 * countdown to expiry. Used, expired and abolished coupons get a grey style, a stamp image and the
 * end date. Every row that has a coupon shows its name, description and value and wires two
 * clicks. The use button opens WebActivity on the purchase page, and the row opens
 * CouponDetailActivity with the UserCoupon and a flag read from the host activity.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.coupon.CouponActivity;
import com.prironex.android.activity.coupon.CouponDetailActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.coupon.Coupon;
import com.prironex.android.model.coupon.UserCoupon;
import com.prironex.android.model.coupon.UserCouponStatusEnum;
import com.prironex.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class couponAdapter extends RecyclerView.Adapter<couponAdapter.HolderCoupon> {
    private CouponActivity activity;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private List<UserCoupon> userCoupons;
    /**
     * Holds the root view of every holder created; the holder constructor appends each one and
     * nothing here removes them.
     */
    private List<View> viewList = new ArrayList();

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int position);
    }

    public void changeItem(int position) {
    }

    public class HolderCoupon extends RecyclerView.ViewHolder {
        RelativeLayout coupon_container;
        ImageView coupon_expired;
        TextView coupon_description;
        TextView coupon_price;
        TextView coupon_price_txt;
        TextView coupon_time;
        TextView coupon_to_use;
        TextView coupon_type;

        public HolderCoupon(View view) {
            super(view);
            couponAdapter.this.viewList.add(view);
            this.coupon_container = (RelativeLayout) view.findViewById(R.id.coupon_container);
            this.coupon_type = (TextView) view.findViewById(R.id.coupon_type);
            this.coupon_description = (TextView) view.findViewById(R.id.coupon_description);
            this.coupon_time = (TextView) view.findViewById(R.id.coupon_time);
            this.coupon_price_txt = (TextView) view.findViewById(R.id.coupon_price_txt);
            this.coupon_price = (TextView) view.findViewById(R.id.coupon_price);
            this.coupon_to_use = (TextView) view.findViewById(R.id.coupon_to_use);
            this.coupon_expired = (ImageView) view.findViewById(R.id.coupon_expired);
        }
    }

    /**
     * The context is cast to CouponActivity, so the adapter can only be built from that activity
     * and any other context throws ClassCastException. The cast is what lets the row click read
     * coupon_can_user_count.
     */
    public couponAdapter(Context context) {
        this.activity = (CouponActivity) context;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so every visible row is rebound. A null
     * list shows zero rows through getItemCount.
     */
    public void setCoupons(List<UserCoupon> list) {
        this.userCoupons = list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @Override
    public HolderCoupon onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderCoupon(LayoutInflater.from(this.activity).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderCoupon holderCoupon, final int position) {
        // No bounds or null-list check is needed here, because getItemCount returns 0 for a null
        // list and RecyclerView only binds positions below that count.
        final UserCoupon userCoupon = this.userCoupons.get(position);
        if (userCoupon != null) {
            Coupon coupon = userCoupon.getCoupon();
            if (coupon != null) {
                // Status is a string matched against enum names. This test passes for any status
                // other than USED, EXPIRED or ABOLISHED, but inside it only UNUSED gets styling.
                // Any other status keeps the colours and visibility from the holder's last bind,
                // while name, description and price below are still set.
                if (!userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_USED.name()) && !userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_EXPIRED.name()) && !userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_ABOLISHED.name())) {
                    if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_UNUSED.name())) {
                        holderCoupon.coupon_to_use.setVisibility(View.VISIBLE);
                        holderCoupon.coupon_expired.setVisibility(View.GONE);
                        // Background, colours and visibilities are set in both branches because a
                        // recycled holder may still carry the other branch's style.
                        holderCoupon.coupon_container.setBackground(this.activity.getResources().getDrawable(R.mipmap.item_coupon_bg));
                        holderCoupon.coupon_type.setTextColor(this.activity.getResources().getColor(R.color.color_333333));
                        holderCoupon.coupon_description.setTextColor(this.activity.getResources().getColor(R.color.color_333333));
                        holderCoupon.coupon_price.setTextColor(this.activity.getResources().getColor(R.color.color_E84726));
                        holderCoupon.coupon_price_txt.setTextColor(this.activity.getResources().getColor(R.color.color_E84726));
                        holderCoupon.coupon_time.setTextColor(this.activity.getResources().getColor(R.color.color_E84726));
                        // Any exception in the countdown is swallowed, so the time view keeps
                        // whatever text and visibility it had before.
                        try {
                            // The end time is treated as seconds and scaled by 1000L, keeping the
                            // product in long arithmetic, so it can be compared with
                            // System.currentTimeMillis().
                            long currentTimeMillis = System.currentTimeMillis();
                            // time left until the coupon expires
                            long valid_end_at = (userCoupon.getValidEndAt() * 1000L) - currentTimeMillis;
                            // An end time that has already passed hides the countdown.
                            if (valid_end_at <= 0) {
                                holderCoupon.coupon_time.setVisibility(View.GONE);
                            } else {
                                holderCoupon.coupon_time.setVisibility(View.VISIBLE);
                            }
                            // Each unit is the whole remaining span, not a part of it, and the
                            // largest unit that reaches 1 wins. 90,000,000 ms gives 1 day.
                            // 5,400,000 ms gives 0 days and 1 hour. 1,800,000 ms falls through to
                            // 30 minutes.
                            long days = valid_end_at / 86400000L;
                            long hours = valid_end_at / 3600000L;
                            long minutes = valid_end_at / 60000L;
                            if (days >= 1) {
                                holderCoupon.coupon_time.setText(days + "天后到期");
                            } else if (hours >= 1) {
                                holderCoupon.coupon_time.setText(hours + "小时后到期");
                            } else {
                                // When the end has passed, the span is negative, so days and hours
                                // are below 1 and a minute count of zero or less is written into
                                // the hidden view.
                                holderCoupon.coupon_time.setText(minutes + "分钟后到期");
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Used, expired and abolished coupons share the grey style and always show the
                    // time view, which here holds the formatted end date rather than a countdown.
                    holderCoupon.coupon_to_use.setVisibility(View.GONE);
                    holderCoupon.coupon_expired.setVisibility(View.VISIBLE);
                    holderCoupon.coupon_container.setBackground(this.activity.getResources().getDrawable(R.mipmap.item_coupon_expired_bg));
                    holderCoupon.coupon_type.setTextColor(this.activity.getResources().getColor(R.color.color_999999));
                    holderCoupon.coupon_description.setTextColor(this.activity.getResources().getColor(R.color.color_999999));
                    holderCoupon.coupon_price.setTextColor(this.activity.getResources().getColor(R.color.color_999999));
                    holderCoupon.coupon_price_txt.setTextColor(this.activity.getResources().getColor(R.color.color_999999));
                    holderCoupon.coupon_time.setTextColor(this.activity.getResources().getColor(R.color.color_999999));
                    holderCoupon.coupon_time.setVisibility(View.VISIBLE);
                    holderCoupon.coupon_time.setText("有效期至：" + TimeUtils.getDateToString3(userCoupon.getValidEndAt() * 1000L));
                    // The stamp is chosen by the exact status and is set as the ImageView's
                    // background, not its image source.
                    if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_USED.name())) {
                        holderCoupon.coupon_expired.setBackground(this.activity.getResources().getDrawable(R.mipmap.coupon_used));
                    } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_EXPIRED.name())) {
                        holderCoupon.coupon_expired.setBackground(this.activity.getResources().getDrawable(R.mipmap.coupon_expired));
                    } else if (userCoupon.getStatus().equals(UserCouponStatusEnum.USER_COUPON_STATUS_ABOLISHED.name())) {
                        holderCoupon.coupon_expired.setBackground(this.activity.getResources().getDrawable(R.mipmap.coupon_wasted));
                    }
                }
                holderCoupon.coupon_type.setText(coupon.getName());
                holderCoupon.coupon_description.setText(coupon.getDescription());
                // Value is in hundredths and printed as a double, so 1990 shows "19.9" and 1000
                // shows "10.0".
                holderCoupon.coupon_price.setText((coupon.getValue() / 100.0d) + "");
                // The use button does not depend on the tapped coupon; it always opens the
                // purchase URL from stringConfig with an empty title.
                holderCoupon.coupon_to_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(couponAdapter.this.activity, WebActivity.class);
                        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                        intent.putExtra("title", "");
                        couponAdapter.this.activity.startActivity(intent);
                    }
                });
                holderCoupon.coupon_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(couponAdapter.this.activity, CouponDetailActivity.class);
                        // hasCustomer is true only when the host activity's coupon_can_user_count
                        // is 0. The count is read at click time, not at bind time.
                        boolean z = true;
                        if (couponAdapter.this.activity.coupon_can_user_count != 0) {
                            z = false;
                        }
                        intent.putExtra("hasCustomer", z);
                        // The whole UserCoupon travels as an intent extra, which requires it to be
                        // Parcelable or Serializable.
                        intent.putExtra("UserCoupon", userCoupon);
                        couponAdapter.this.activity.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        List<UserCoupon> list = this.userCoupons;
        // A null or empty list yields zero rows, which keeps onBindViewHolder from ever indexing a
        // null list.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.userCoupons.size();
    }
}
