/*
 * Shows the start-test screen by inflating its layout; it has no other behavior.
 */
package com.prironex.android.activity;

import android.os.Bundle;

import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;

// 开始测试
public class startTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
    }
}
