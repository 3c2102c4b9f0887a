/*
 * Shows the 备案信息 screen with two text entries, each opening WebActivity for an official filing
 * site. The address and page title travel to WebActivity as the extras weburl and title. The
 * status bar, navigation bar and title bar get fixed colours, and onDestroy clears the bind-WeChat
 * listener held by the shared DataCenter instance.
 */
package com.prironex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.utils.ClickUtil;

/**
 * 备案信息
 */
public class beianActivity extends BaseActivity {
    private RelativeLayout title_back;
    private TextView text1, text2;

    /**
     * Returns the same colour the title bar is given in initView, so the top of the screen reads
     * as one band.
     */
    @Override
    public int statusBarBgColor() {
        return getColor(R.color.color_f8f8f8);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar colour is set on the window before the layout is applied.
        getWindow().setNavigationBarColor(getColor(R.color.default_page_background_color));
        setContentView(R.layout.activity_beian);
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the listener to null leaves the shared DataCenter with no bind-WeChat listener
        // once this screen is destroyed.
        DataCenter.getInstance().setBindWechatListener(null);

    }


    private void initView() {

        //初始化title
        title_back = findViewById(R.id.title_back);
        TextView title_title = findViewById(R.id.title_title);
        title_title.setText("备案信息");
        RelativeLayout title_container = findViewById(R.id.title_container);
        title_container.setBackgroundColor(getColor(R.color.color_f8f8f8));

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });

        text1 = findViewById(R.id.beian_txt1);
        text2 = findViewById(R.id.beian_txt2);

        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // Passes the ICP filing site address and its page title under the extra keys
                // weburl and title.
                Intent intent = new Intent(beianActivity.this, WebActivity.class);
                intent.putExtra("weburl", "https://beian.miit.gov.cn/");
                intent.putExtra("title", "ICP备案系统");
                startActivity(intent);
            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // Same extras as the first entry, here for the algorithm filing site.
                Intent intent = new Intent(beianActivity.this, WebActivity.class);
                intent.putExtra("weburl", "https://beian.cac.gov.cn/");
                intent.putExtra("title", "互联网信息服务算法备案系统");
                startActivity(intent);
            }
        });
    }

    private void initData() {
    }
}
