/*
 * Shows the 会员中心 screen, which only sets its title and lets the back button close it.
 */
package com.prironex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.utils.ClickUtil;

/**
 * 会员中心
 */
public class VipActivity extends BaseActivity {

    private RelativeLayout back;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Runs after setContentView, since the views it looks up only exist once the layout is
        // set.
        initView();
    }

    private void initView(){
        back= findViewById(R.id.title_back);
        title = findViewById(R.id.title_title);
        //VIP 界面退出
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quick repeated taps flagged by ClickUtil.FastClick() are ignored before finish.
                if(ClickUtil.FastClick()){
                    return;
                }

                finish();

            }
        });
        title.setText("会员中心");
    }
}
