/*
 * Binds a phone number on the server in two calls: sendCode asks for a verification code for the
 * chosen region and number, and bindPhone sends the number, the code and the region through
 * addBind. The region code is kept in area. It starts at "86", the chooser result replaces it, and
 * both requests read it at the moment they are sent. A TimeCount on the send button runs the 60 s
 * countdown after a successful send. isClick stops a second bind request from starting while the
 * first is still pending.
 */
package com.prironex.android.activity.bindPhone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prironex.android.R;
import com.prironex.android.activity.area.ChooseAreaActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.databinding.ActivityBindBinding;
import com.prironex.android.model.bean.AddBindRequest;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.TimeCount;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * @description: 绑定手机号页面。AccountActivity 启动本页，不取结果：返回后它在 onResume 里重新拉取用户信息。
 */
public class BindPhoneActivity extends BaseActivity {

    private ActivityBindBinding binding;
    /**
     * Created in initView and cancelled in onDestroy. Only the success callback of sendCode starts
     * it.
     */
    private TimeCount timeCount;
    /**
     * Region code without "+", sent with both requests. Only the on-screen label adds the "+".
     */
    private String area = "86";
    /**
     * Set just before bindPhone runs and cleared in its onEnd, so bind taps while a request is
     * pending do nothing.
     */
    private boolean isClick = false;

    private ActivityResultLauncher<Intent> areaLauncher;

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The chooser returns the code without "+", for example "86".
        areaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled chooser, missing data or an empty chooseArea all leave area and the
            // label unchanged.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String chooseArea = result.getData().getStringExtra("chooseArea");
                if (!TextUtils.isEmpty(chooseArea)) {
                    area = chooseArea;
                    binding.bindPhoneArea.setText("+" + area);
                }
            }
        });

        // Runs after areaLauncher is registered, because the area container's click listener
        // launches it.
        initView();
    }

    private void initView() {
        binding.bindTitle.titleTitle.setText("绑定手机号");
        binding.bindTitle.titleBack.setOnClickListener(v -> {
            // Rapid repeat taps are dropped here and on every other button on this screen.
            if (ClickUtil.FastClick()) {
                return;
            }
            finish();
        });
        binding.bindPhoneArea.setText("+" + area);
        binding.bindPhoneAreaContainer.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            areaLauncher.launch(new Intent(this, ChooseAreaActivity.class));
        });

        // 60 seconds, one tick a second, shown on the send button.
        timeCount = new TimeCount(1000 * 60, 1000, binding.bindCodeSend);
        // Starts grey because the number field is empty when the screen opens.
        binding.bindCodeSend.setTextColor(getResources().getColor(R.color.color_40000000));
        binding.bindPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the colour changes here. Sending is still checked on click against the
                // trimmed text, so a field of spaces turns the button green but then fails the
                // check.
                binding.bindCodeSend.setTextColor(getResources().getColor(s.length() > 0 ? R.color.color_0EBD8D : R.color.color_40000000));
            }
        });

        binding.bindCodeSend.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // getPhone trims, so whitespace-only input counts as empty.
            if (TextUtils.isEmpty(getPhone())) {
                ToastUtils.showShort(this, R.string.input_phone);
                return;
            }
            sendCode();
        });

        binding.bindBtn.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (TextUtils.isEmpty(getPhone())) {
                ToastUtils.showShort(this, R.string.input_phone);
                return;
            }
            if (TextUtils.isEmpty(binding.bindCodeInput.getText().toString().trim())) {
                ToastUtils.showShort(this, R.string.input_code);
                return;
            }
            // A second valid tap while the bind is pending is ignored rather than queued.
            if (!isClick) {
                isClick = true;
                bindPhone();
            }
        });
    }

    private String getPhone() {
        return binding.bindPhoneInput.getText().toString().trim();
    }

    /**
     * The code goes out on the login send-code path; the countdown starts only once the server
     * accepts the request.
     */
    private void sendCode() {
        showLoadingDialog();
        // The same THIRDPARTY_LOGIN_TYPE_PHONE type and the same area value are used again in
        // bindPhone.
        ServerManager.sendCode(area, getPhone(), "THIRDPARTY_LOGIN_TYPE_PHONE", new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody data) {
                // The countdown runs only after a successful request. After an error no countdown
                // starts, so the user can ask for a code again right away.
                timeCount.start();
            }

            @Override
            protected void onError(ErrorResult result) {
                ToastUtils.showShort(BindPhoneActivity.this, result.getMsg());
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    private void bindPhone() {
        AddBindRequest addBindRequest = new AddBindRequest();
        addBindRequest.setBindTargetCode(getPhone());
        addBindRequest.setVerifyCode(binding.bindCodeInput.getText().toString().trim());
        addBindRequest.setThirdpartyLoginType("THIRDPARTY_LOGIN_TYPE_PHONE");
        // The region goes in its own field. The number itself carries no prefix.
        addBindRequest.setRegionCode(area);

        showLoadingDialog();
        ServerManager.addBind(addBindRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody data) {
                ToastUtils.showShort(BindPhoneActivity.this, "绑定手机号成功");
                KeyboardUtils.hideKeyboard(binding.bindCodeInput);
                // Closing the screen is the whole success path; no result is returned.
                finish();
            }

            @Override
            protected void onError(ErrorResult result) {
                ToastUtils.showShort(BindPhoneActivity.this, result.getMsg());
            }

            @Override
            protected void onEnd() {
                // Cleared after either outcome, so after a failed bind the user can tap again.
                isClick = false;
                disMissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-safe in case the screen is destroyed before initView has created the timer.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }
}
