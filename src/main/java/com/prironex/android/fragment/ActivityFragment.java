/*
 * Screen fragment that fills BaseMainFragment's hooks (init, initView, initData, getContentViewID)
 * with layout fragment_activity and takes click and payment-result callbacks, all left empty. The
 * resume and pause transitions are the only steps that add behaviour beyond the superclass call,
 * each writing one log line under a shared tag.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironex.android.R;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.utils.L;

public class ActivityFragment extends BaseMainFragment implements View.OnClickListener, minDataRefresh {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFail() {

    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged after super.onResume returns, and onPause does the same, so the paired entries
        // show when the screen became visible and stopped being visible.
        L.i("wangyi", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i("wangyi", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_activity;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }
}
