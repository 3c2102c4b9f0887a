/*
 * Shows the user's own invite code with its used count, lets them copy it, and lets them bind
 * another user's invite code. onCreate inflates the layout, looks up the views, then starts two
 * server requests: one fills in the user's own code and count, the other asks whether a code is
 * already bound. Both that bound-info answer and a successful bind call showInvited, which swaps
 * the entry form for the bound code. Each request hands its Disposable to bindRxCycleLife, and
 * page enter and leave events are reported on resume and pause.
 */
package com.prironex.android.activity.invitecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironex.android.R;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.bean.BindInviteCodeRequest;
import com.prironex.android.model.invite.GetBoundInviteCodeResponse;
import com.prironex.android.model.result.GetInviteCodeResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class inviteCodeActivity extends BaseActivity {
    private TextView my_invite_code;
    private ImageView my_invite_copy;
    private TextView my_invite_number;
    /**
     * Entry field for another user's code; it is hidden by showInvited once a code is bound.
     */
    private EditText bind_invite_code;
    /**
     * Shows the bound code. It stays hidden until showInvited runs.
     */
    private TextView invited_code;
    private Button invite_bind;
    private TextView title_title;
    private RelativeLayout title_container;
    private RelativeLayout title_back;
    private TextView invite_txt4;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks views up in it.
        setContentView(R.layout.activity_invite_code);
        initObject();
        // Views are found before initData, because the request callbacks write into these fields.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from reporting is swallowed, so an analytics failure cannot break showing
        // the page.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_Invite");
            reportUtils.reportUM(this, "page_enter", map);
        }catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // page_leave is sent on every pause, and page_enter on every resume, so returning to
        // this screen reports a new enter.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_Invite");
            reportUtils.reportUM(this, "page_leave", map);
        }catch (Exception e){

        }
    }

    private void initData() {

        ServerManager.getInviteCode(new MyObserver<GetInviteCodeResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(GetInviteCodeResponse data) {
                // A null response stops here with a toast, so no view is touched.
                if (data == null) {
                    ToastUtils.showShort(inviteCodeActivity.this, "获取邀请码错误:邀请码数据为空");
                    return;
                }
                // An empty or null code leaves whatever text the layout already holds, but the
                // used count below is still written.
                if (!TextUtils.isEmpty(data.getInviteCode().getCode())) {

                    my_invite_code.setText(data.getInviteCode().getCode());

                }

                my_invite_number.setText(String.valueOf(data.getInviteCode().getUsedCount()));
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(inviteCodeActivity.this, "获取邀请码失败");
            }

            @Override
            protected void onEnd() {

            }
        });
        // Called straight from initData, not from a callback, so the bound check runs whether or
        // not the invite code request succeeds.
        getBoundInfo();

    }

    private void getBoundInfo() {
        ServerManager.getInviteCodeBound(new MyObserver<GetBoundInviteCodeResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }

            @Override
            protected void onData(GetBoundInviteCodeResponse data) {
                // A missing bindInfo is taken as not bound yet, so the entry form stays visible.
                if (data == null || data.getBindInfo() == null) {
                    return;
                }
                showInvited();
                invited_code.setText(data.getBindInfo().getCode());

            }

            @Override
            protected void onError(ErrorResult e) {
                // Errors are only logged with no toast, so a failed check also leaves the bind
                // form in place.
                L.i("getBoundInfo error is :" + e.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void initView() {
        my_invite_code = (TextView) findViewById(R.id.my_invite_code);
        my_invite_copy = (ImageView) findViewById(R.id.my_invite_copy);
        my_invite_number = (TextView) findViewById(R.id.my_invite_number);
        bind_invite_code = (EditText) findViewById(R.id.bind_invite_code);
        invited_code = (TextView) findViewById(R.id.invited_code);
        invite_bind = (Button) findViewById(R.id.invite_bind);
        title_title = (TextView) findViewById(R.id.title_title);
        invite_txt4 = (TextView) findViewById(R.id.invite_txt4);

        title_back = (RelativeLayout) findViewById(R.id.title_back);
        title_back.setBackground(getResources().getDrawable(R.drawable.bg_f6f7f9_circle));
        title_container = (RelativeLayout) findViewById(R.id.title_container);
        title_container.setBackgroundColor(getResources().getColor(R.color.white));

        title_title.setText("邀请好友一起领会员");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click handler here returns early when ClickUtil.FastClick reports a rapid
                // repeat, which keeps double taps from repeating the action.
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });

        my_invite_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Copying is skipped while the code text is blank, for example before the invite
                // code response has arrived.
                if (TextUtils.isEmpty(my_invite_code.getText().toString().trim())) {
                    return;
                }
                Utils.copy(my_invite_code.getText().toString().trim(), inviteCodeActivity.this);
            }
        });

        invite_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // A blank or whitespace-only entry never reaches the server. The user gets a
                // prompt instead.
                if (TextUtils.isEmpty(bind_invite_code.getText().toString().trim())) {
                    ToastUtils.showShort(inviteCodeActivity.this, "请先输入邀请码");
                    return;
                }
                // The trimmed text is both sent and later shown. For example, "  AB12 " is bound
                // and shown as "AB12".
                String code = bind_invite_code.getText().toString().trim();

                BindInviteCodeRequest request = new BindInviteCodeRequest();
                request.setInviteCode(code);
                ServerManager.bindInviteCode(request, new MyObserver<ResponseBody>() {
                    @Override
                    protected void onBegin(Disposable disposable) {
                        bindRxCycleLife(disposable);
                    }

                    @Override
                    protected void onData(ResponseBody data) {
                        // The response body is not read, so any successful response switches the
                        // screen to the bound state, showing the code the user typed.
                        showInvited();
                        invited_code.setText(code);
                    }

                    @Override
                    protected void onError(ErrorResult e) {
                        ToastUtils.showShort(inviteCodeActivity.this, "绑定邀请码失败");
                    }

                    @Override
                    protected void onEnd() {

                    }
                });
            }
        });

    }

    /**
     * Moves the screen to the bound state: it shows the bound code and hides the input, the bind
     * button and invite_txt4. No code in this class makes them visible again.
     */
    private void showInvited() {
        invited_code.setVisibility(View.VISIBLE);
        invite_bind.setVisibility(View.GONE);
        invite_txt4.setVisibility(View.GONE);
        bind_invite_code.setVisibility(View.GONE);
    }

    private void initObject() {


    }

}
