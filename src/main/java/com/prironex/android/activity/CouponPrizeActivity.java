/*
 * Presents a coupon prize screen with two exits: the receive button opens WebActivity on the
 * activity URL and finishes this screen, and the close button just finishes it. The back key is
 * consumed, so the only ways out are these two buttons.
 */
package com.prironex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;

public class CouponPrizeActivity extends BaseActivity {
    TextView coupon_prize_receive;
    ImageView coupon_prize_close;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which follows on the next line, or
        // the framework rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_coupon_prize);
        initView();
    }

    private void initView() {
        coupon_prize_receive = findViewById(R.id.coupon_prize_receive);
        coupon_prize_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CouponPrizeActivity.this, WebActivity.class);
                intent.putExtra("weburl", stringConfig.activityUrl);
                intent.putExtra("title", "");
                startActivity(intent);
                finish();
            }
        });
        coupon_prize_close = findViewById(R.id.coupon_prize_close);
        coupon_prize_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponPrizeActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen can be left only through its
            // receive and close buttons.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
