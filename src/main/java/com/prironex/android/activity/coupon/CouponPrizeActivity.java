/*
 * Shows a full-screen coupon prompt with no title bar and two exits. The receive button opens
 * WebActivity at the VIP purchase URL and closes the prompt, and the close icon only closes it.
 * The back key is swallowed, so those two controls are the only way out.
 */
package com.prironex.android.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.stringConfig;

public class CouponPrizeActivity extends BaseActivity {

    TextView coupon_prize_receive;
    ImageView coupon_prize_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the window feature
        // cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无ActionBar

        setContentView(R.layout.activity_coupon_prize);


        initView();
    }


    private void initView() {
        coupon_prize_receive = findViewById(R.id.coupon_prize_receive);
        coupon_prize_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CouponPrizeActivity.this, WebActivity.class);
                intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                intent.putExtra("title", "");
                startActivity(intent);
                finish();
            }
        });
        coupon_prize_close = findViewById(R.id.coupon_prize_close);
        coupon_prize_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the prompt stays open; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
