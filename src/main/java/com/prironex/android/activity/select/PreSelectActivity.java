/*
 * Shows a difficulty-choice step for building a course plan, saves the chosen difficulty and then
 * opens the main screen. onCreate sets up empty lists and views, and then asks the server for the
 * difficulty options; setView runs only after a parsed response. setView fills a grid whose taps
 * update a detail panel and record the choice in courseDifficultiesSelect. The confirm and skip
 * buttons both call makePlan, which sends the first recorded difficulty and, on a non-null reply,
 * replaces the task with MainActivity.
 */
package com.prironex.android.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.adapter.preSelect.preSelectDifficultAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.model.settingsave.SaveSettingsRequest;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 根据传来的数据显示具体页面
 */

public class PreSelectActivity extends BaseActivity {

    /**
     * Views are looked up once in initView and updated later from setView and from the grid tap
     * handler.
     */
    private TextView make_plan_title, make_plan_step_title, make_plan_step1_text, make_plan_ensure, make_plan_next_jump, make_plan_level, make_plan_level_zh,
            make_plan_difficulty_description, make_plan_CET_description, make_plan_IELTS_description, make_plan_TOEFL_description, make_plan_Cambridge_description;
    private RecyclerView make_plan_list;
    private ImageView item_make_plan_select, pre_select_bg_img;
    private RelativeLayout make_plan_level_container;
    private LinearLayout make_plan_level_default, make_plan_CET_description_container,
            make_plan_IELTS_description_container, make_plan_TOEFL_description_container, make_plan_Cambridge_description_container;
    /**
     * Interests passed in through the intent extra; initData replaces a missing extra with an
     * empty list, so this is never null after it runs.
     */
    private List<planInterest> interestsPre;
    /**
     * Difficulty options from the server, in the order the grid shows them; setView cuts the list
     * down before handing it to the adapter, and the tap handler indexes it by adapter position.
     */
    private List<CourseDifficulty> courseDifficulties;
    /**
     * Every writer clears it before adding, so it holds zero or one value; makePlan sends only
     * element 0.
     */
    private List<Integer> courseDifficultiesSelect;
    /**
     * Difficulty chosen earlier, taken from the intent; may be null, in which case no item gets
     * the check mark.
     */
    private CourseDifficulty courseDifficultiesPre;

    private GridLayoutManager difficultManager;
    private preSelectDifficultAdapter difficultAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pre_select);
        initObject();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics errors are swallowed so a reporting failure cannot break the lifecycle
        // callback; the same page name is sent on leave in onPause.
        try {
            HashMap<String, Object> parms = new HashMap<>();
            parms.put("page", "Page_CoursePlanCustomizationPreference");
            reportUtils.reportUM(this, "page_enter", parms);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            HashMap<String, Object> parms = new HashMap<>();
            parms.put("page", "Page_CoursePlanCustomizationPreference");
            reportUtils.reportUM(this, "page_leave", parms);
        } catch (Exception e) {

        }
    }

    private void initObject() {
        interestsPre = new ArrayList<>();
        courseDifficulties = new ArrayList<>();
        courseDifficultiesSelect = new ArrayList<>();
    }

    private void initView() {
        make_plan_title = findViewById(R.id.make_plan_title);
        make_plan_step_title = findViewById(R.id.make_plan_step_title);
        make_plan_step1_text = findViewById(R.id.make_plan_step1_text);
        make_plan_list = findViewById(R.id.make_plan_list);
        // getDimension returns pixels as a float, and the cast truncates it, so a value of 15.75
        // becomes 15 for the m15 spacing.
        make_plan_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m15), 0));
        make_plan_ensure = findViewById(R.id.make_plan_ensure);
        make_plan_next_jump = findViewById(R.id.make_plan_next_jump);
        make_plan_level_default = findViewById(R.id.make_plan_level_default);
        make_plan_level_container = findViewById(R.id.make_plan_level_container);
        item_make_plan_select = findViewById(R.id.item_make_plan_select);
        make_plan_level = findViewById(R.id.make_plan_level);
        make_plan_level_zh = findViewById(R.id.make_plan_level_zh);
        make_plan_difficulty_description = findViewById(R.id.make_plan_difficulty_description);
        make_plan_CET_description_container = findViewById(R.id.make_plan_CET_description_container);
        make_plan_CET_description = findViewById(R.id.make_plan_CET_description);
        make_plan_IELTS_description_container = findViewById(R.id.make_plan_IELTS_description_container);
        make_plan_IELTS_description = findViewById(R.id.make_plan_IELTS_description);
        make_plan_TOEFL_description_container = findViewById(R.id.make_plan_TOEFL_description_container);
        make_plan_TOEFL_description = findViewById(R.id.make_plan_TOEFL_description);
        make_plan_Cambridge_description_container = findViewById(R.id.make_plan_cambridge_description_container);
        make_plan_Cambridge_description = findViewById(R.id.make_plan_cambridge_description);

        pre_select_bg_img = findViewById(R.id.pre_select_bg_img);

        make_plan_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil reports as too fast are dropped, so one press does not start
                // several save requests.
                if (ClickUtil.FastClick())
                    return;
                // Confirm needs a recorded choice; with none the user gets a toast and no request
                // is sent.
                if (courseDifficultiesSelect == null || courseDifficultiesSelect.size() == 0) {
                    ToastUtils.showShort(PreSelectActivity.this, "请选择难度");
                } else {
                    makePlan();
                }
            }
        });
        make_plan_next_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick())
                    return;
                // 跳过时使用默认难度 2 提交
                courseDifficultiesSelect.clear();
                // The clear on the line above drops any grid choice, so index 0, which makePlan
                // reads, is this default.
                courseDifficultiesSelect.add(2);
                makePlan();
            }
        });
        // Six-column vertical grid made here but attached in setView, once the options have
        // arrived.
        difficultManager = new GridLayoutManager(this, 6);
        difficultManager.setOrientation(GridLayoutManager.VERTICAL);
    }

    /**
     * Reads the caller's extras first, then starts the async request whose success path builds the
     * grid.
     */
    private void initData(){
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the serializable extra; if the extra is absent the empty list
            // keeps later code free of null checks.
            interestsPre = (List<planInterest>) intent.getSerializableExtra(config.coursePlanInterest);
            if (interestsPre == null)
                interestsPre = new ArrayList<>();
            courseDifficultiesPre = (CourseDifficulty) intent.getSerializableExtra(config.coursePlanDifficulty);
        }

        ServerManager.customizationPreference(this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Without a body the method returns before setView, so the grid and buttons
                    // are never set up and the user only sees the toast.
                    if (response == null || response.body() == null) {
                        ToastUtils.showShort(PreSelectActivity.this, "初始化失败,请重启后重试");
                        String result = response.errorBody().string();
                        errorBean bean = gson.fromJson(result, errorBean.class);
                        return;
                    }
                    // The body stream is read once here and parsed with the shared gson instance;
                    // a parse failure falls into the catch and is only logged.
                    GetCoursePlanCustomizationPreferenceResponse preferenceResponse = gson.fromJson(response.body().string(), GetCoursePlanCustomizationPreferenceResponse.class);
                    if (preferenceResponse != null) {
                        // A null or empty difficulty list leaves the existing list unchanged, yet
                        // setView still runs and may show an empty grid.
                        if (preferenceResponse.getDifficulty() != null && !preferenceResponse.getDifficulty().isEmpty()){
                            courseDifficulties.clear();
                            courseDifficulties.addAll(preferenceResponse.getDifficulty());
                        }
                        setView();
                    }
                } catch (Exception e) {
                    L.e("选择学习目标错误信息：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                L.e("选择学习目标错误信息：" + t.getMessage());
            }
        });
    }


    /**
     * Plain delegation; back and other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opts this screen into the base class lifecycle binding that bindRxCycleLife in makePlan
     * uses.
     */
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Both buttons end here; the guard covers any caller that reaches it with nothing selected.
     */
    private void makePlan(){
        if(courseDifficultiesSelect == null || courseDifficultiesSelect.isEmpty()) {
            ToastUtils.showShort(PreSelectActivity.this, "参数异常，未选择难度");
            return;
        }

        SaveSettingsRequest saveSettingsRequest = new SaveSettingsRequest();
        saveSettingsRequest.setDifficultyPreference(courseDifficultiesSelect.get(0));
        // The loading dialog is shown only while the activity is alive, because a dialog cannot
        // attach to a finishing or destroyed window.
        if(!this.isFinishing() && !isDestroyed())
            showLoadingDialog();
        ServerManager.settingsSave(saveSettingsRequest, new MyObserver<SaveSettingsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to the base class so it is tied to this activity's
                // lifecycle.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(SaveSettingsResponse saveSettingsResponse) {
                if(saveSettingsResponse != null) {
                    Intent mIntent = new Intent(PreSelectActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from the
                    // main screen cannot return to this step; finish also ends this instance.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                    finish();
                }  else {
                    ToastUtils.showShort(PreSelectActivity.this, "初始化失败,请重启后重试");
                }
            }

            @Override
            protected void onEnd() {
                // Closes the dialog opened before the request.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(PreSelectActivity.this, "初始化失败,请重启后重试");
            }
        });
    }

    private void setView() {
        // Hides the background image and switches the header to the difficulty step, with the
        // placeholder shown until the first tap.
        pre_select_bg_img.setVisibility(View.GONE);
        make_plan_step1_text.setText("请选择你的学习难度");
        make_plan_level_default.setVisibility(View.VISIBLE);

        make_plan_list.setLayoutManager(difficultManager);
        difficultAdapter = new preSelectDifficultAdapter(this);
        difficultAdapter.setOnRecyclerViewItemLongClick(new preSelectDifficultAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int position) {
                // Only the first tap swaps the placeholder for the detail panel; later taps see it
                // already hidden and just refresh the text.
                if (make_plan_level_default.getVisibility() == View.VISIBLE) {
                    make_plan_level_default.setVisibility(View.GONE);
                    make_plan_level_container.setVisibility(View.VISIBLE);
                }
                // The position is checked against the list size so a stale tap cannot index past
                // the end.
                if (courseDifficulties != null && courseDifficulties.size() > position) {
                    CourseDifficulty courseDifficulty = courseDifficulties.get(position);
                    if (courseDifficulty != null) {
                        make_plan_level.setText(courseDifficulty.getLevel());
                        make_plan_level_zh.setText(courseDifficulty.getZhLevel());
                        make_plan_difficulty_description.setText(courseDifficulty.getDescription());
                        // Each exam-equivalence row is shown only when its text is non-empty; for
                        // example, an option with an empty CET string and a filled IELTS string
                        // hides the CET row and shows the IELTS row with its prefix.
                        if (TextUtils.isEmpty(courseDifficulty.getCET())) {
                            make_plan_CET_description_container.setVisibility(View.GONE);
                        } else {
                            make_plan_CET_description_container.setVisibility(View.VISIBLE);
                            make_plan_CET_description.setText(String.format("英语%s", courseDifficulty.getCET()));
                        }
                        if (TextUtils.isEmpty(courseDifficulty.getIELTS())) {
                            make_plan_IELTS_description_container.setVisibility(View.GONE);
                        } else {
                            make_plan_IELTS_description_container.setVisibility(View.VISIBLE);
                            make_plan_IELTS_description.setText(String.format("雅思%s", courseDifficulty.getIELTS()));
                        }
                        if (TextUtils.isEmpty(courseDifficulty.getTOEFL())) {
                            make_plan_TOEFL_description_container.setVisibility(View.GONE);
                        } else {
                            make_plan_TOEFL_description_container.setVisibility(View.VISIBLE);
                            make_plan_TOEFL_description.setText(String.format("新托福%s", courseDifficulty.getTOEFL()));
                        }
                        if (TextUtils.isEmpty(courseDifficulty.getCambridge_english())) {
                            make_plan_Cambridge_description_container.setVisibility(View.GONE);
                        } else {
                            make_plan_Cambridge_description_container.setVisibility(View.VISIBLE);
                            make_plan_Cambridge_description.setText(String.format("剑桥英语%s", courseDifficulty.getCambridge_english()));
                        }
                        // The check mark appears only when the tapped option has the same
                        // difficulty value as the one passed in through the intent.
                        if (courseDifficultiesPre != null && courseDifficultiesPre.getDifficulty() == courseDifficulty.getDifficulty()) {
                            item_make_plan_select.setVisibility(View.VISIBLE);
                        } else
                            item_make_plan_select.setVisibility(View.GONE);
                        // 记录当前选中的难度
                        courseDifficultiesSelect.clear();
                        // Replaces any earlier choice, keeping the list at a single value for
                        // makePlan.
                        courseDifficultiesSelect.add(courseDifficulty.getDifficulty());
                        // The confirm button switches to the active style as soon as a choice is
                        // recorded.
                        make_plan_ensure.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                        make_plan_ensure.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        });
        // The adapter is attached before its data is set; setCourseDifficulties below supplies
        // both the options and the earlier choice for highlighting.
        make_plan_list.setAdapter(difficultAdapter);
        // With six or more options, subList(5, size).clear() removes everything from index 5 on;
        // for example, 7 options become the first 5. Lists of five or fewer are not changed.
        if (courseDifficulties.size() >= 6) {
            courseDifficulties.subList(5, courseDifficulties.size()).clear();
        }
        difficultAdapter.setCourseDifficulties(courseDifficulties, courseDifficultiesPre);

        // Marks this as the second step in the header and shows both the confirm and skip buttons.
        make_plan_step_title.setText("2");
        make_plan_title.setTextColor(getResources().getColor(R.color.color_0EBD8D));
        make_plan_ensure.setVisibility(View.VISIBLE);
        make_plan_next_jump.setVisibility(View.VISIBLE);
        // The confirm style follows whether a choice is already recorded; with an empty list it
        // stays grey until the tap handler sets a difficulty.
        if (courseDifficultiesSelect != null && !courseDifficultiesSelect.isEmpty()) {
            make_plan_ensure.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
            make_plan_ensure.setTextColor(getResources().getColor(R.color.white));
        } else {
            make_plan_ensure.setBackground(getResources().getDrawable(R.drawable.bg_e9e9e9_8));
            make_plan_ensure.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Closes any open loading dialog before the window is torn down, so it does not outlive
        // the activity.
        disMissLoadingDialog();
        super.onDestroy();
    }
}
