/*
 * Shows the activity_private layout, adding nothing to BaseActivity beyond setting that content
 * view.
 */
package com.prironex.android.activity;

import android.os.Bundle;

import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;

public class privateActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
    }
}
