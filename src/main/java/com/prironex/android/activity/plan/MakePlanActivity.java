/*
 * Runs a two-step course-plan customization screen: the user first toggles interests in a
 * two-column grid, then picks one difficulty in a six-column grid, and a preview request is then
 * sent. The step field decides what setView draws; the title back button, the back key and the
 * next button each change step and then call setView. Option lists come from a server call in
 * initData, and earlier choices (plan id, previous interests, previous difficulty) come from the
 * launching intent. Picks build up in interestsSelect and courseDifficultiesSelect, which makePlan
 * turns into the request. A successful preview opens MakePlanPreviewActivity and closes this
 * screen.
 */
package com.prironex.android.activity.plan;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.lesson.customization.makePlanDifficultAdapter;
import com.prironex.android.adapter.lesson.customization.makePlanInterestAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanPreviewRequest;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanPreviewResponse;
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiError;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakePlanActivity extends BaseActivity {
    private int step = 0;//0 选择兴趣   1 选择难度
    /**
     * Empty or null means a new plan; TextUtils.isEmpty treats both the same, so a missing intent
     * extra also counts as new.
     */
    private String coursePlanId = "";
    private RecyclerView make_plan_list;
    /**
     * Full interest list from the server; it is replaced only when the server sends a non-empty
     * list, otherwise it stays as it was (empty at start).
     */
    private List<planInterest> interests;
    private List<CourseDifficulty> courseDifficulties;
    private List<planInterest> interestsPre;
    /**
     * Interests the user has toggled on. The same list instance is handed to the interest adapter,
     * and setView empties it each time step 0 is shown.
     */
    private List<planInterest> interestsSelect;
    /**
     * Holds at most one difficulty value, because every pick clears the list before adding; index
     * 0 is what gets reported and sent.
     */
    private List<Integer> courseDifficultiesSelect;
    /**
     * Difficulty from the launching intent, possibly null; a tapped level whose getDifficulty
     * matches it shows the select mark.
     */
    private CourseDifficulty courseDifficultiesPre;
    private RelativeLayout title_back;
    private TextView make_plan_step_title, make_plan_title, make_plan_next, title_title, make_plan_description, make_plan_step1_text, make_plan_count1, make_plan_count2;
    private SeekBar make_plan_progress;
    private GridLayoutManager interestManager;
    /**
     * Both grid managers are built once in initView and swapped onto the same RecyclerView by
     * setView, depending on the step.
     */
    private GridLayoutManager difficultManager;
    private makePlanInterestAdapter interestAdapter;
    /**
     * Rebuilt every time step 1 is shown, so its click listener always reads the current fields.
     */
    private makePlanDifficultAdapter difficultAdapter;

    // 难度详细
    private LinearLayout make_plan_level_default, make_plan_CET_description_container, make_plan_IELTS_description_container, make_plan_TOEFL_description_container, make_plan_Cambridge_description_container;
    private RelativeLayout make_plan_level_container;
    private ImageView item_make_plan_select;
    private TextView make_plan_level, make_plan_level_zh, make_plan_difficulty_description,
            make_plan_CET_description, make_plan_IELTS_description, make_plan_TOEFL_description, make_plan_Cambridge_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android rejects the window
        // feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_make_plan);
        // Lists are created before the views so the listeners never see null. initData runs last
        // because its callback calls setView, which needs every view and adapter in place.
        initObject();
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page entry; any exception is swallowed so an analytics failure cannot interrupt
        // resuming the screen.
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put("page", "Page_CoursePlanCustomizationPreference");
            reportUtils.reportUM(this, "page_enter", data);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matching page_leave event with the same page name as onResume, also with exceptions
        // swallowed.
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put("page", "Page_CoursePlanCustomizationPreference");
            reportUtils.reportUM(this, "page_leave", data);
        } catch (Exception e) {

        }
    }

    private void initObject() {
        interests = new ArrayList<>();
        interestsSelect = new ArrayList<>();
        interestsPre = new ArrayList<>();
        courseDifficulties = new ArrayList<>();
        courseDifficultiesSelect = new ArrayList<>();
    }

    private void initView() {
        title_back = (RelativeLayout) findViewById(R.id.title_back);
        // Mirrors onKeyDown. At step 0 it asks whether to leave; at step 1 it returns to the
        // interest step and redraws.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 0) {
                    showExit();
                } else if (step == 1) {
                    step = 0;
                    setView();
                }
            }
        });
        title_title = (TextView) findViewById(R.id.title_title);
        make_plan_title = (TextView) findViewById(R.id.make_plan_title);
        make_plan_step_title = (TextView) findViewById(R.id.make_plan_step_title);
        make_plan_step1_text = findViewById(R.id.make_plan_step1_text);
        make_plan_list = (RecyclerView) findViewById(R.id.make_plan_list);
        // The decoration is added once, so the same spacing applies to both grids that share this
        // list.
        make_plan_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m10)
                , 0));
        make_plan_description = (TextView) findViewById(R.id.make_plan_description);
        make_plan_next = (TextView) findViewById(R.id.make_plan_next);
        make_plan_progress = (SeekBar) findViewById(R.id.make_plan_progress);

        // 难度详情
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

        // The thumb image is scaled to a fixed 230 by 230 pixel bitmap; the drawable targets the
        // screen density so it is drawn at that pixel size on this display.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.progress_thumb_rocket);
        Bitmap matrixBitmap = Bitmap.createScaledBitmap(bitmap, 230, 230, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), matrixBitmap);
        make_plan_progress.setThumb(bitmapDrawable);
        // Returning true consumes every touch, so the user cannot drag the bar; it moves only
        // through the animators in setView.
        make_plan_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Three positions: setView animates to 0 for the interest step and to 1 for the difficulty
        // step.
        make_plan_progress.setMax(2);
        make_plan_count1 = (TextView) findViewById(R.id.make_plan_count1);
        make_plan_count2 = (TextView) findViewById(R.id.make_plan_count2);

        interestAdapter = new makePlanInterestAdapter(this);
        interestManager = new GridLayoutManager(this, 2);
        interestManager.setOrientation(GridLayoutManager.VERTICAL);
        // Toggles the tapped interest. contains and remove match by planInterest.equals, and the
        // objects always come from the interests list, so a second tap finds the entry added by
        // the first.
        interestAdapter.setOnRecyclerViewItemLongClick(new makePlanInterestAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int pos) {
                planInterest interest = interests.get(pos);
                if (interestsSelect.contains(interest)) {
                    interestsSelect.remove(interest);
                } else {
                    interestsSelect.add(interest);
                }
                // Only recolours the button: green with at least one pick, grey with none. The
                // next button still checks the list itself before advancing.
                if (interestsSelect.size() == 0) {
                    make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_e9e9e9_8));
                    make_plan_next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                    make_plan_next.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        make_plan_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the click when ClickUtil.FastClick() reports a repeated tap, so one press
                // cannot both advance and submit.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // At step 0 an empty selection only shows a toast; otherwise the screen moves to
                // step 1.
                if (step == 0) {
                    if (interestsSelect == null || interestsSelect.size() == 0) {
                        ToastUtils.showShort(MakePlanActivity.this, "请选择你感兴趣的内容");
                    } else {
                        step = 1;
                        setView();
                    }
                } else {
                    if (courseDifficultiesSelect == null || courseDifficultiesSelect.size() == 0) {
                        ToastUtils.showShort(MakePlanActivity.this, "请选择难度");
                    } else {
                        // The analytics block sits in its own try, so a reporting error still lets
                        // makePlan run afterwards.
                        try {
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("click_area", "practice_course_plan_customization_preview_btn");
                            data.put("page", "Page_CoursePlanCustomizationPreference");

                            // An empty plan id is reported as customizing a new plan; a plan id
                            // from the intent means an existing plan is being re-customized.
                            if(TextUtils.isEmpty(coursePlanId)){
                                data.put("is_customize_new_plan", "true");
                            }else{
                                data.put("is_customize_new_plan", "false");
                            }

                            // 可多选,逗号隔开
                            if(interestsSelect != null && interestsSelect.size() > 0){
                                // Joins names with commas. For picks named Travel and Music this
                                // gives "Travel,Music". An empty name leaves interest empty, so
                                // the next name starts the string with no leading comma.
                                String interest = "";
                                for (planInterest planInterest: interestsSelect) {
                                    if(TextUtils.isEmpty(interest)){
                                        interest = planInterest.getName();
                                    }else{
                                        interest += "," + planInterest.getName();
                                    }
                                }
                                data.put("interests", interest);
                            }

                            // 单选
                            if(courseDifficultiesSelect != null && courseDifficultiesSelect.size() > 0){
                                // Only the first element is reported; the list never holds more
                                // than one value.
                                data.put("difficulty", "" + courseDifficultiesSelect.get(0));
                            }

                            reportUtils.reportUM(MakePlanActivity.this, "click_course_relative", data);
                        } catch (Exception e) {

                        }
                        makePlan();
                    }
                }
            }
        });

        // Six-column grid used only for the difficulty step.
        difficultManager = new GridLayoutManager(this, 6);
        difficultManager.setOrientation(GridLayoutManager.VERTICAL);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // getStringExtra returns null when the extra is absent; later checks use
                // TextUtils.isEmpty, which accepts null.
                coursePlanId = intent.getStringExtra(config.COURSE_PLAN_ID);
            } catch (Exception e) {

            }
            // Unchecked cast of the serialized extras; either value is null when the intent lacks
            // it and is passed on as-is.
            interestsPre = (List<planInterest>) intent.getSerializableExtra(config.coursePlanInterest);
            courseDifficultiesPre = (CourseDifficulty) intent.getSerializableExtra(config.coursePlanDifficulty);
        }
        // Asynchronous fetch of the option lists. setView runs only after a parsed body, and at
        // that point step is still 0 because the next button refuses an empty interest selection.
        ServerManager.customizationPreference(this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {
                        // The body stream can be read only once, so its text is kept in result for
                        // parsing.
                        String result = response.body().string();
                        GetCoursePlanCustomizationPreferenceResponse getCoursePlanCustomizationPreferenceResponse = gson.fromJson(result, GetCoursePlanCustomizationPreferenceResponse.class);
                        if (getCoursePlanCustomizationPreferenceResponse != null) {
                            if (getCoursePlanCustomizationPreferenceResponse.getInterests() != null &&
                                    getCoursePlanCustomizationPreferenceResponse.getInterests().size() > 0) {
                                interests.clear();
                                interests.addAll(getCoursePlanCustomizationPreferenceResponse.getInterests());
                            }
                            if (getCoursePlanCustomizationPreferenceResponse.getDifficulty() != null &&
                                    getCoursePlanCustomizationPreferenceResponse.getDifficulty().size() > 0) {
                                courseDifficulties.clear();
                                courseDifficulties.addAll(getCoursePlanCustomizationPreferenceResponse.getDifficulty());
                            }
                            // Runs even when both lists came back empty, which leaves empty grids.
                            setView();
                        }
                    } else {
                        // Without a body, the error body is parsed for its message. Any failure
                        // here (null response, unreadable JSON) lands in the catch below and shows
                        // the ApiError message instead.
                        errorBean errorBean = gson.fromJson(response.errorBody().string(), errorBean.class);
                        ToastUtils.showShort(MakePlanActivity.this, errorBean.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(MakePlanActivity.this, ApiError.handleError(e).getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no network are shown through the same ApiError
                // mapping.
                ToastUtils.showShort(MakePlanActivity.this, ApiError.handleError(t).getMsg());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so it never closes the screen directly. Step 0 goes
        // through the exit dialog, and step 1 steps back. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (step == 0) {
                showExit();
            } else if (step == 1) {
                step = 0;
                setView();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExit() {
        try {
            // Custom exit dialog; setCancelable(false) means only its two controls can close it.
            // Any inflation or display error is swallowed and no dialog appears.
            View view = LayoutInflater.from(this).inflate(R.layout.show_exit, null, false);
            Button show_exit_ensure = (Button) view.findViewById(R.id.show_exit_ensure);
            TextView show_exit_cancel = (TextView) view.findViewById(R.id.show_exit_cancel);
            final Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();

            // The ensure button only dismisses the dialog and leaves the user on this screen.
            show_exit_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            // The cancel control finishes the activity, then dismisses the dialog.
            show_exit_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    private void makePlan() {
        // Checks both selections again before building the request, so the request never goes out
        // with an empty interest list or no difficulty.
        if (interestsSelect == null || interestsSelect.size() == 0) {
            ToastUtils.showShort(this, "参数异常,请重新定制计划");
            return;
        }
        if (courseDifficultiesSelect == null || courseDifficultiesSelect.size() == 0) {
            ToastUtils.showShort(this, "参数异常,请重新定制计划");
            return;
        }
        CustomizeCoursePlanPreviewRequest customizeCoursePlanPreviewRequest = new CustomizeCoursePlanPreviewRequest();
        // The plan id is set only when present, so a new-plan request carries none.
        if (!TextUtils.isEmpty(coursePlanId)) {
            customizeCoursePlanPreviewRequest.setCoursePlanId(coursePlanId);
        }
        // The server gets interest names only, in the order they were selected.
        List<String> interestsSelectForServerManager = new ArrayList<>();
        if (interestsSelect != null) {
            for (planInterest planInterest : interestsSelect) {
                interestsSelectForServerManager.add(planInterest.getName());
            }
        }
        customizeCoursePlanPreviewRequest.setInterests(interestsSelectForServerManager);
        if (courseDifficultiesSelect != null && courseDifficultiesSelect.size() > 0) {
            customizeCoursePlanPreviewRequest.setDifficulty(courseDifficultiesSelect.get(0));
        }

        // The loading dialog is opened with no listeners, so it stays non-cancelable until onEnd
        // closes it with disMissLoadingDialogTxt.
        showLoadingDialogPlan(null, null);
        ServerManager.customizationPreView(customizeCoursePlanPreviewRequest, new MyObserver<CustomizeCoursePlanPreviewResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to bindRxCycleLife; isBindLifeCycle below returns true
                // for this screen.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(CustomizeCoursePlanPreviewResponse data) {
                // A null result does nothing beyond onEnd closing the loader. Otherwise the part
                // preview goes over as a JSON string together with the plan id, which may be empty
                // or null, and this screen finishes so going back from the preview does not return
                // here.
                if (data != null) {
                    Intent intent = new Intent(MakePlanActivity.this, MakePlanPreviewActivity.class);
                    intent.putExtra(config.COURSEPLANPREVIEW, gson.toJson(data.getPartPreview()));
                    intent.putExtra(config.COURSE_PLAN_ID, coursePlanId);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialogTxt();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(MakePlanActivity.this, errorResult.getMsg());
            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    /**
     * Redraws the screen for the current step. It is called from the preference callback, both
     * back paths and the next button, so it must leave a complete state for either step.
     */
    private void setView() {
        if (step == 0) {
            make_plan_step1_text.setText("基于AI大数据，围绕目标话题定制最适合您的学习计划！");
            make_plan_step1_text.setVisibility(View.VISIBLE);
            make_plan_list.setLayoutManager(interestManager);
            make_plan_list.setAdapter(interestAdapter);
            // Emptying the selection here means returning from step 1 drops every interest pick.
            // The adapter receives this emptied list, so the grid shows nothing as selected.
            interestsSelect.clear();
            interestAdapter.setInterests(interests, interestsPre, interestsSelect);
            make_plan_title.setText("我想学习以下话题（可多选）：");
            make_plan_step_title.setText("Step 1 : ");
            make_plan_description.setText("");
            make_plan_next.setText("下一步");
            // Step counter shows 0/2 on the interest step.
            make_plan_count1.setText("0");
            make_plan_count2.setText("/2");
            // Hides both difficulty detail panels, which only the difficulty step uses.
            make_plan_level_default.setVisibility(View.GONE);
            make_plan_level_container.setVisibility(View.GONE);
            int fromProgress = make_plan_progress.getProgress();
            // The list was emptied a few lines above, so this grey branch is the one taken: the
            // bar is reset to 0 and the button greyed.
            if (interestsSelect.size() == 0) {
                make_plan_progress.setProgress(0);
                make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_e9e9e9_8));
                make_plan_next.setTextColor(getResources().getColor(R.color.white));
            } else {
                make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                make_plan_next.setTextColor(getResources().getColor(R.color.white));
            }

            // Uses the progress read before it was reset, so it animates only when the bar was
            // above 0 on entering this step.
            if (fromProgress > 0) {
                ObjectAnimator progressAnim = ObjectAnimator.ofInt(make_plan_progress, "progress", fromProgress, 0);
                progressAnim.setDuration(500);
                progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                progressAnim.start();
            }
        } else if (step == 1) {
            // Shows the placeholder panel; the first tap on a level swaps it for the detail
            // container.
            make_plan_step1_text.setVisibility(View.GONE);
            make_plan_level_default.setVisibility(View.VISIBLE);

            make_plan_list.setLayoutManager(difficultManager);
            difficultAdapter = new makePlanDifficultAdapter(this);
            difficultAdapter.setOnRecyclerViewItemLongClick(new makePlanDifficultAdapter.OnRecyclerViewItemEvent() {
                @Override
                public void onClick(int pos) {
                    // Only the first tap after entering this step swaps the panels; later taps
                    // keep the detail container visible.
                    if(make_plan_level_default.getVisibility() == View.VISIBLE){
                        make_plan_level_default.setVisibility(View.GONE);
                        make_plan_level_container.setVisibility(View.VISIBLE);
                    }

                    // Guards the position against the current list, which may have been trimmed
                    // below, so a stale position cannot index past its end.
                    if(courseDifficulties != null && courseDifficulties.size() > pos){
                        CourseDifficulty item = courseDifficulties.get(pos);
                        if (item != null) {
                            make_plan_level.setText(item.getLevel());
                            make_plan_level_zh.setText(item.getZhLevel());
                            make_plan_difficulty_description.setText(item.getDescription());

                            // Each exam-equivalence row is hidden when the level has no value for
                            // it; otherwise it is shown with a Chinese label in front of the
                            // value.
                            if (TextUtils.isEmpty(item.getCET())) {
                                make_plan_CET_description_container.setVisibility(View.GONE);
                            } else {
                                make_plan_CET_description_container.setVisibility(View.VISIBLE);
                                make_plan_CET_description.setText("英语" + item.getCET());
                            }

                            if (TextUtils.isEmpty(item.getIELTS())) {
                                make_plan_IELTS_description_container.setVisibility(View.GONE);
                            } else {
                                make_plan_IELTS_description_container.setVisibility(View.VISIBLE);
                                make_plan_IELTS_description.setText("雅思" + item.getIELTS());
                            }

                            if (TextUtils.isEmpty(item.getTOEFL())) {
                                make_plan_TOEFL_description_container.setVisibility(View.GONE);
                            } else {
                                make_plan_TOEFL_description_container.setVisibility(View.VISIBLE);
                                make_plan_TOEFL_description.setText("新托福" + item.getTOEFL());
                            }

                            if (TextUtils.isEmpty(item.getCambridge_english())) {
                                make_plan_Cambridge_description_container.setVisibility(View.GONE);
                            } else {
                                make_plan_Cambridge_description_container.setVisibility(View.VISIBLE);
                                make_plan_Cambridge_description.setText("剑桥英语" + item.getCambridge_english());
                            }

                            // The select mark appears only for the level that matches the
                            // difficulty passed in through the intent, not for the one just
                            // tapped.
                            if (courseDifficultiesPre != null && courseDifficultiesPre.getDifficulty() == item.getDifficulty()) {
                                item_make_plan_select.setVisibility(View.VISIBLE);
                            } else {
                                item_make_plan_select.setVisibility(View.GONE);
                            }

                            // Clear-then-add keeps this a single choice. A tap also always turns
                            // the button green, since a level is now chosen.
                            courseDifficultiesSelect.clear();
                            courseDifficultiesSelect.add(item.getDifficulty());
                            make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                            make_plan_next.setTextColor(getResources().getColor(R.color.white));

                            make_plan_title.setText("我想练习的难度：");
                        }
                    }
                }
            });
            make_plan_list.setAdapter(difficultAdapter);
            // With seven or more levels, the list is replaced by a copy of the first five (indices
            // 0 to 4). For example, 7 entries become 5, while 6 or fewer stay unchanged. The copy
            // means a later visit sees 5 entries and does not trim again.
            if (courseDifficulties.size() >= 7) {
                courseDifficulties = new ArrayList<>(courseDifficulties.subList(0, 5));
            }
            // Receives the trimmed list, and the click listener reads the same field, so grid
            // positions and detail lookups line up.
            difficultAdapter.setCourseDifficulties(courseDifficulties, courseDifficultiesPre);
            make_plan_description.setText("* 示例学堂依据CEFR标准定制课程难度。CEFR是欧洲语言共同参考框架，被广泛认可并用于评估课程体系和语言水平。");
            make_plan_title.setText("我想练习的难度：");
            make_plan_step_title.setText("Step 2 : ");
            // Animates from wherever the bar is (usually 0) up to 1 on every entry to this step.
            ObjectAnimator progressAnim = ObjectAnimator.ofInt(make_plan_progress, "progress", make_plan_progress.getProgress(), 1);
            progressAnim.setDuration(500);
            progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnim.start();
            make_plan_count1.setText("1");
            make_plan_count2.setText("/2");
            make_plan_next.setText("生成计划");
            // The difficulty pick is not cleared when this step is entered, so a level chosen on
            // an earlier visit still counts and the button starts green.
            if (courseDifficultiesSelect == null || courseDifficultiesSelect.size() == 0) {
                make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_e9e9e9_8));
                make_plan_next.setTextColor(getResources().getColor(R.color.white));
            } else {
                make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                make_plan_next.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 加载弹框
     */
    public void showLoadingDialogPlan(DialogInterface.OnCancelListener onCancelListener, DialogInterface.OnKeyListener onKeyListener) {
        // While the dialog is already showing, only the given listeners are attached; it is not
        // rebuilt or shown again.
        L.i(TAG, "showLoading");
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (onCancelListener != null) {
                loadingDialogTxt.setOnCancelListener(onCancelListener);
            }
            if (onKeyListener != null) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
        } else {
            try {
                // Built once and reused. show() comes before setContentView because an AlertDialog
                // installs its own content when first shown; setting the view afterwards keeps the
                // custom loading layout.
                if (loadingDialogTxt == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    loadingDialogTxt = new AlertDialog.Builder(this).create();
                    loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                    loadingDialogTxt.show();
                    loadingDialogTxt.setCancelable(false);
                    View view = inflater.inflate(R.layout.make_plan_show_loading, null);
                    loadingViewTxt = (LoadingViewGreen) view.findViewById(R.id.view_loading);
                    loadingViewTxt.startAnimator();
                    loadingDialogTxt.setContentView(view);
                    loadingDialogTxt.setCancelable(false);
                    // Stopping the animator on dismiss is why the reuse branch below has to
                    // restart it.
                    loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (loadingViewTxt != null) {
                                loadingViewTxt.stopAnimator();
                                loadingViewTxt.clearAnimation();
                            }
                        }
                    });
                } else {
                    // Reuse path: shows the existing dialog again and restarts the loading
                    // animation if the view exists.
                    loadingDialogTxt.show();

                    if (loadingViewTxt != null) {
                        loadingViewTxt.startAnimator();
                    }
                }
                // Null listeners leave whatever was attached before. makePlan passes null for
                // both, so the dialog keeps setCancelable(false) and stays up until dismissed in
                // code.
                if (onCancelListener != null) {
                    loadingDialogTxt.setOnCancelListener(onCancelListener);
                }
                if (onKeyListener != null) {
                    loadingDialogTxt.setOnKeyListener(onKeyListener);
                }
            } catch (Exception e) {
                // Failures only print a stack trace; the request still proceeds without a visible
                // loader.
                e.printStackTrace();
            }
        }
    }
}
