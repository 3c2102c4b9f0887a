/*
 * Runs a welfare center screen with a random tip, server-driven welfare rows, a questionnaire
 * button and an app-market review task. onCreate picks the tip and starts two requests:
 * checkSurvey either stores the survey for the questionnaire dialog or marks its button done, and
 * loadAllWelfare appends one row per entry. For the review task, a click opens the store page and
 * sets toMarket, and the next onResume launches MarketActivity. A RESULT_OK sets showResult, and
 * the checkActivity call in every onResume marks the task done once the server confirms, showing
 * the success dialog once.
 */
package com.prironex.android.activity.welfare;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.prironex.android.R;
import com.prironex.android.activity.market.MarketActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.databinding.ItemWelfareBinding;
import com.prironex.android.dialog.questionnarie.QuestionnaireDialog;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.checkActivityBean;
import com.prironex.android.model.result.CheckActivityResult;
import com.prironex.android.model.result.checkResult;
import com.prironex.android.model.survey.SurveyBean;
import com.prironex.android.model.survey.SurveyResp;
import com.prironex.android.model.welfare.GetAllWelfareResponse;
import com.prironex.android.model.welfare.Welfare;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.Router;
import com.prironex.android.utils.SPManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WelfareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered from initObject during onCreate, because registerForActivityResult has to be
     * called before the activity is started and cannot be moved into a click handler.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Set when the market button opens the store listing and consumed by the next onResume.
     */
    private boolean toMarket = false;
    /**
     * Set when MarketActivity returns RESULT_OK and cleared once the success dialog is shown, so
     * the dialog appears at most once per such result.
     */
    private boolean showResult = false;

    private LinearLayout items_container;

    private Button walfare_market_btn;
    private TextView tvWelfare;
    private Button btn_wenjuan;
    private RelativeLayout titleBack;
    /**
     * Stays null until checkSurvey receives a survey; while it is null, taps on the questionnaire
     * button are ignored.
     */
    private SurveyBean surveyBean;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = PageNameEnum.PAGE_WELFARE_CENTER.name();
        setContentView(R.layout.activity_welfare);
        List<String> list = LocalDataUtil.INSTANCE.welfareContentTip();
        // The stored index picks one entry of the tip list and must lie within that list.
        Integer index = SPManager.INSTANCE.getRandomIndex();
        content = list.get(index);

        // initView reads content, so the tip is chosen first; initData runs last because its
        // callbacks update views that initView looks up.
        initObject();
        initView();
        initData();
    }

    private void initObject() {
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Any other result code, such as the cancel result of a back press, leaves
                    // showResult false, so no dialog follows.
                    if (result.getResultCode() == RESULT_OK) {
                        showResult = true;
                    }
                });
    }

    private void initView() {
        items_container = findViewById(R.id.items_container);
        walfare_market_btn = findViewById(R.id.walfare_market_btn);
        tvWelfare = findViewById(R.id.tv_welfare);
        tvWelfare.setText(content);
        btn_wenjuan = findViewById(R.id.btn_wenjuan);
        titleBack = findViewById(R.id.title_back);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });
        walfare_market_btn.setOnClickListener(this);
        btn_wenjuan.setOnClickListener(v -> {
            if (ClickUtil.FastClick() || surveyBean == null) {
                return;
            }
            QuestionnaireDialog questionnaireDialog = new QuestionnaireDialog(this, surveyBean);
            questionnaireDialog.setOnDialogCompleteListener(new QuestionnaireDialog.OnDialogCompleteListener() {
                @Override
                public void onCompleteListener() {
                    // setSurveyFinish disables the button, so the stored surveyBean cannot be
                    // opened again in this screen instance.
                    setSurveyFinish();
                }
            });
            questionnaireDialog.show();
        });

    }

    private void initData() {
        checkSurvey();
        loadAllWelfare();
    }

    private void checkActivity() {
        // Only the market-evaluation activity type is queried, and the loop below ignores any
        // other type in the response.
        List<String> activityTypes = new ArrayList<>();
        activityTypes.add("ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP");
        checkActivityBean bean = new checkActivityBean();
        bean.setActivityTypes(activityTypes);
        ServerManager.checkActivity(bean, new MyObserver<CheckActivityResult>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CheckActivityResult resp) {
                List<checkResult> results = resp.getCheckResults();
                for (checkResult result : results) {
                    if (result.getActivityType().equals("ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP")) {
                        // Only a participated result changes the button; otherwise the market
                        // button keeps its layout state and stays clickable.
                        if (result.isHaveBeenInvolvedIn()) {
                            //已经完成
                            if (walfare_market_btn != null) {
                                walfare_market_btn.setBackground(getResources().getDrawable(R.drawable.bg_10_0ebd8d_21));
                                walfare_market_btn.setText("已完成");
                                walfare_market_btn.setTextColor(getResources().getColor(R.color.color_0EBD8D));
                                walfare_market_btn.setEnabled(false);
                                // Checked here rather than in the result callback, so the dialog
                                // waits for the server to confirm participation; without that
                                // confirmation showResult stays true and a later resume can still
                                // show it.
                                if (showResult) {
                                    showResult(true, "领取成功", "VIP+6小时");
                                    showResult = false;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult result) {
                L.i(TAG, "checkActivity onError:" + result.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Both branches use the same button label and differ only in the icon. The dialog is not
     * cancelable, so it closes only through its button, and any exception while building it is
     * swallowed so nothing is shown.
     */
    private void showResult(boolean isSuccess, String title, String content) {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.store_buy_result, null, false);
            ImageView iv_icon = view.findViewById(R.id.store_buy_result_icon);
            TextView title_tv = view.findViewById(R.id.store_buy_result_title);
            TextView content_tv = view.findViewById(R.id.store_buy_result_content);
            Button btn = view.findViewById(R.id.store_buy_result_btn);
            title_tv.setText(title);
            content_tv.setText(content);
            if (isSuccess) {
                btn.setText("我知道了");
                iv_icon.setBackground(getResources().getDrawable(R.mipmap.store_buy_success_icon));
            } else {
                btn.setText("我知道了");
                iv_icon.setBackground(getResources().getDrawable(R.mipmap.store_buy_fail_icon));
            }
            Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    private void openAppInMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.FastClick()) {
            return;
        }
        Intent intent = new Intent();
        // The id check limits the store flow to the market button, the only view given this
        // listener here.
        if (v.getId() == R.id.walfare_market_btn) {
            openAppInMarket();
            // Set right after startActivity returns and before this activity pauses, so the resume
            // that follows the return from the store sees it.
            toMarket = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the market button
        // reflects the server state each time the user comes back.
        checkActivity();
        if (toMarket) {
            // Cleared before launching, so the resume after MarketActivity returns does not launch
            // it a second time.
            toMarket = false;
            Intent intent = new Intent();
            intent.setClass(WelfareActivity.this, MarketActivity.class);
            intentActivityResultLauncher.launch(intent);
        }
    }

    private void checkSurvey() {
        ServerManager.getSurveyInfo("3", new MyObserver<SurveyResp>() {



            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult errorResult) {
            }

            @Override
            protected void onData(SurveyResp resp) {
                L.i("获取surveyResp的结果为："+resp.toString());
                // A null survey means nothing is left to answer, so the button is shown as done;
                // errors are ignored and leave the button enabled but inert because surveyBean
                // stays null.
                if (resp.getSurvey() != null) {
                    surveyBean = resp.getSurvey();
                } else {
                    L.i("准备更新UI");
                    setSurveyFinish();
                }
            }
        });
    }


    /**
     * Shared by the no-survey response and the questionnaire completion callback; it changes only
     * the button, not surveyBean.
     */
    private void setSurveyFinish() {
        btn_wenjuan.setBackground(getResources().getDrawable(R.drawable.bg_10_0ebd8d_21));
        btn_wenjuan.setText("已完成");
        btn_wenjuan.setTextColor(getResources().getColor(R.color.color_0EBD8D));
        btn_wenjuan.setEnabled(false);
    }

    /**
     * 加载所有福利
     */
    private void loadAllWelfare() {
        // Called only from initData in onCreate, so rows are appended once; nothing clears
        // items_container, so another call would add a second set of rows.
        ServerManager.getAppWelfare(new MyObserver<GetAllWelfareResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetAllWelfareResponse resp) {
                for (Welfare welfare : resp.getWelfare()) {
                    ItemWelfareBinding binding = ItemWelfareBinding.inflate(getLayoutInflater());
                    binding.title.setText(welfare.getName());
                    binding.desc.setText(welfare.getDescription());
                    GlideUtil.setImgUrl(WelfareActivity.this, binding.icon, welfare.getIconImgUrl(), true);
                    // Each row's listener captures its own welfare entry and passes that entry's
                    // jump link to Router.
                    binding.btn.setOnClickListener(v -> Router.INSTANCE.navigateTo(WelfareActivity.this, welfare.getJumpLink()));
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The m20 dimension is read from resources in pixels and truncated to int to
                    // form the gap under each row.
                    layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.m20);
                    items_container.addView(binding.getRoot(), layoutParams);
                }
            }

            @Override
            protected void onEnd() {

            }

            // A failed request leaves the list empty and shows no message.
            @Override
            protected void onError(ErrorResult errorResult) {
                //ignore
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }
}
