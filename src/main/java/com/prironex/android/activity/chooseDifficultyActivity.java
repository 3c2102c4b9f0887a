/*
 * Lets the user pick one course difficulty from a server-supplied list, saves it as a setting and
 * returns the save response to the caller. onCreate creates the lists and binds the views, then
 * calls initData. initData parses an optional preferred difficulty from the launching intent and
 * fetches the customization preferences. Only a readable response body reaches setView, which
 * builds the difficulty grid, trims the list and animates the step progress. Tapping a grid item
 * fills the detail panel and records that difficulty in courseDifficultiesSelect, which makePlan
 * reads and sends when the next button is pressed; on success the activity finishes with
 * RESULT_OK.
 */
package com.prironex.android.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.lesson.customization.chooseDifficultyAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.model.settingsave.SaveSettingsRequest;
import com.prironex.android.model.settingsave.SaveSettingsResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ApiError;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class chooseDifficultyActivity extends BaseActivity {
    /**
     * Replaced by the response's interest list only when that list is non-empty; the grid on this
     * screen is built from courseDifficulties, not from this list.
     */
    private List<planInterest> interests;

    private GridLayoutManager interestManager;
    private GridLayoutManager difficultManager;
    private List<planInterest> interestsSelect;

    private List<planInterest> interestsPre;
    /**
     * Holds at most one value, the difficulty code of the last tapped item, because the item
     * callback clears it before adding; makePlan refuses to send while it is empty.
     */
    private List<Integer> courseDifficultiesSelect;
    private RelativeLayout title_back;
    private chooseDifficultyAdapter difficultAdapter;
    private RecyclerView make_plan_list;
    private TextView make_plan_description;
    private TextView make_plan_next;
    private SeekBar make_plan_progress;
    private LinearLayout make_plan_level_default;
    private RelativeLayout make_plan_level_container;
    private TextView make_plan_level;
    private TextView make_plan_level_zh;
    private TextView make_plan_difficulty_description;
    private LinearLayout make_plan_CET_description_container;
    private TextView make_plan_CET_description;
    private LinearLayout make_plan_IELTS_description_container;
    private TextView make_plan_IELTS_description;
    private LinearLayout make_plan_TOEFL_description_container;
    private TextView make_plan_TOEFL_description;
    private LinearLayout make_plan_Cambridge_description_container;
    private TextView make_plan_Cambridge_description;
    /**
     * Filled from the preference response. The item callback indexes it by adapter position, and
     * setView may cut it down before handing it to the adapter.
     */
    private List<CourseDifficulty> courseDifficulties;
    /**
     * Parsed from the "CourseDifficulty" intent extra and passed to the adapter in setView; it
     * stays null when the extra is missing or fails to parse.
     */
    private CourseDifficulty difficultyPreference;
    private TextView make_plan_title;
    private TextView make_plan_step_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//调用父类方法
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this call has to stay above the layout binding.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_difficulty);//绑定布局
        // The order matters: the lists must exist and the views must be bound before initData
        // starts the request, because its callback writes into these lists and setView touches
        // these views.
        initObject();
        initView();
        initData();
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }


    private void initObject() {
        interests = new ArrayList<>();
        interestsSelect = new ArrayList<>();
        interestsPre = new ArrayList<>();
        courseDifficulties = new ArrayList<>();
        courseDifficultiesSelect = new ArrayList<>();
    }


    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        make_plan_title = findViewById(R.id.make_plan_title);
        make_plan_step_title = findViewById(R.id.make_plan_step_title);
        // This field and the two counter fields are declared at the end of the class but are bound
        // here with the other views.
        make_plan_step1_text = findViewById(R.id.make_plan_step1_text);
        make_plan_list = findViewById(R.id.make_plan_list);
        make_plan_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m10), 0));
        make_plan_description = findViewById(R.id.make_plan_description);
        make_plan_next = findViewById(R.id.make_plan_next);
        make_plan_progress = findViewById(R.id.make_plan_progress);
        make_plan_level_default = findViewById(R.id.make_plan_level_default);
        make_plan_level_container = findViewById(R.id.make_plan_level_container);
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

        // 进度条使用缩放后的火箭图标作为滑块，且不响应触摸
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.progress_thumb_rocket), 230, 230, true);
        // If the scaled bitmap carries no density, the drawable is given the display's density so
        // the 230 by 230 thumb is scaled for the screen.
        BitmapDrawable thumbDrawable = new BitmapDrawable(getResources(), bitmap);
        if (thumbDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            thumbDrawable.setTargetDensity(getResources().getDisplayMetrics());
        }
        make_plan_progress.setThumb(thumbDrawable);
        // Returning true consumes every touch, so the user cannot drag the bar; its position
        // changes only through the animator in setView.
        make_plan_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // With a maximum of 2, the animation to progress 1 in setView puts the thumb halfway,
        // matching the "1" and "/2" step counter.
        make_plan_progress.setMax(2);

        make_plan_count1 = findViewById(R.id.make_plan_count1);
        make_plan_count2 = findViewById(R.id.make_plan_count2);
        interestManager = new GridLayoutManager(this, 2);
        interestManager.setOrientation(GridLayoutManager.VERTICAL);
        make_plan_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard stops a double tap from starting two save requests.
                if (ClickUtil.FastClick()) return;
                makePlan();
            }
        });


        // Six-span vertical grid that setView attaches to the difficulty list.
        difficultManager = new GridLayoutManager(this, 6);
        difficultManager.setOrientation(GridLayoutManager.VERTICAL);
    }

    private void initData() {
        Intent intent = getIntent();

        if (intent != null) {
            try {
                // Any parse failure is swallowed, so the screen still loads with a null
                // preference.
                difficultyPreference = gson.fromJson(intent.getStringExtra("CourseDifficulty"), CourseDifficulty.class);
            } catch (Exception e) {
            }
        }
        // The request runs asynchronously. setView is called only from the success path, so on
        // failure the grid is never built and the next button keeps its layout defaults.
        ServerManager.customizationPreference(this, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (null != response && null != response.body()) {//获取课程定制请求成功
                        String body = response.body().string();
                        GetCoursePlanCustomizationPreferenceResponse preferenceResponse = gson.fromJson(body, GetCoursePlanCustomizationPreferenceResponse.class);
                        if (preferenceResponse != null) {
                            // An empty or null list in the response leaves the existing contents
                            // alone; the lists start empty, so on a first load the grid stays
                            // empty.
                            if (preferenceResponse.getInterests() != null && preferenceResponse.getInterests().size() > 0) {
                                interests.clear();
                                interests.addAll(preferenceResponse.getInterests());
                            }
                            if (preferenceResponse.getDifficulty() != null && preferenceResponse.getDifficulty().size() > 0) {
                                courseDifficulties.clear();
                                courseDifficulties.addAll(preferenceResponse.getDifficulty());
                            }
                            // This runs even when both lists came back empty, so the header texts
                            // and progress animation still appear.
                            setView();
                        }

                    } else {//课程定制请求失败
                        // Any exception on this path, including from reading or parsing the error
                        // body, is caught below and shown as the message from ApiError.
                        String body = response.errorBody().string();

                        errorBean bean = gson.fromJson(body, errorBean.class);
                        ToastUtils.showShort(chooseDifficultyActivity.this, bean.getMessage());
                    }

                } catch (Exception e) {
                    ToastUtils.showShort(chooseDifficultyActivity.this, ApiError.handleError(e).getMsg());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                /** 课程定制请求 失败*/

                ToastUtils.showShort(chooseDifficultyActivity.this, ApiError.handleError(t).getMsg());
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows a custom exit dialog.
     */
    private void showExit() {
        try {
            ///构建一个布局监听
            View view = LayoutInflater.from(this).inflate(R.layout.show_exit, null, false);
            Button show_exit_ensure = view.findViewById(R.id.show_exit_ensure);
            TextView show_exit_cancel = view.findViewById(R.id.show_exit_cancel);
            final Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            // Back and outside taps cannot close the dialog, so only its two buttons can.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            // The ensure button only closes the dialog and leaves the user on this screen.
            show_exit_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    dialog.dismiss();
                }
            });
            // The cancel button finishes the activity and then dismisses the dialog.
            show_exit_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    finish();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }

    }


    private void makePlan() {
        // The list stays empty until the user taps a grid item, even when a preference arrived in
        // the intent, so an untouched screen always stops here with a toast.
        if (courseDifficultiesSelect == null || courseDifficultiesSelect.size() == 0) {
            ToastUtils.showShort(this, "参数异常，未选择难度");
            return;
        }
        SaveSettingsRequest settingsRequest = new SaveSettingsRequest();
        // Only element 0 is sent; the tap handler keeps the list at one entry anyway.
        settingsRequest.setDifficultyPreference(courseDifficultiesSelect.get(0));
        // The loading dialog is shown before the request starts; onEnd dismisses it whichever way
        // the request ends.
        showLoadingDialog();

        ServerManager.settingsSave(settingsRequest, new MyObserver<SaveSettingsResponse>() {
            @Override
            protected void onBegin(Disposable d) {

                // Binds the subscription to the activity lifecycle through the base class.
                bindRxCycleLife(d);//生命周期绑定
            }

            @Override

            protected void onData(SaveSettingsResponse saveSettingsResponse) {
                //成功获取后台返回的响应
                if (saveSettingsResponse != null) {
                    Intent intent = new Intent();
                    // The whole response is serialized to JSON under this key for the launching
                    // screen, which reads it along with RESULT_OK.
                    intent.putExtra("SaveSettingsResponse", gson.toJson(saveSettingsResponse));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A null response is treated as a failure: the activity stays open and shows
                    // the same message as onError.
                    ToastUtils.showShort(chooseDifficultyActivity.this, "修改难度失败,请重启后重试");
                }

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(chooseDifficultyActivity.this, "修改难度失败,请重启后重试");
            }

            /**
             * 最终走这里
             */
            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

        });
    }


    /**
     * Called once the preference response has filled courseDifficulties. It builds the grid, sets
     * the step-two texts and colours the next button from the current selection.
     */
    private void setView() {
        make_plan_list.setLayoutManager(difficultManager);

        difficultAdapter = new chooseDifficultyAdapter(this);
        // The callback receives the tapped adapter position and treats it as an index into
        // courseDifficulties.
        difficultAdapter.setOnRecyclerViewItemLongClick(new chooseDifficultyAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int position) {

                // The first tap swaps the placeholder for the detail panel; on later taps the
                // panel is already visible, so this step does nothing.
                if (make_plan_level_default.getVisibility() == View.VISIBLE) {
                    make_plan_level_default.setVisibility(View.GONE);
                    make_plan_level_container.setVisibility(View.VISIBLE);
                }

                // A position outside the list returns before anything is recorded, so the panel
                // can be visible while the selection stays unchanged.
                if (courseDifficulties == null || courseDifficulties.size() <= position) {
                    return;
                }

                CourseDifficulty difficulty = courseDifficulties.get(position);
                if (difficulty == null) return;
                make_plan_level.setText(difficulty.getLevel());
                make_plan_level_zh.setText(difficulty.getZhLevel());
                make_plan_difficulty_description.setText(difficulty.getDescription());
                // Each exam row is shown only when its text is non-empty, prefixed with its
                // Chinese label; for example, an empty IELTS value hides the IELTS container
                // entirely.
                if (TextUtils.isEmpty(difficulty.getCET())) {
                    make_plan_CET_description_container.setVisibility(View.GONE);
                } else {
                    make_plan_CET_description_container.setVisibility(View.VISIBLE);
                    make_plan_CET_description.setText("英语" + difficulty.getCET());
                }

                if (TextUtils.isEmpty(difficulty.getIELTS())) {
                    make_plan_IELTS_description_container.setVisibility(View.GONE);
                } else {
                    make_plan_IELTS_description_container.setVisibility(View.VISIBLE);
                    make_plan_IELTS_description.setText("雅思" + difficulty.getIELTS());
                }

                if (TextUtils.isEmpty(difficulty.getTOEFL())) {
                    make_plan_TOEFL_description_container.setVisibility(View.GONE);
                } else {
                    make_plan_TOEFL_description_container.setVisibility(View.VISIBLE);
                    make_plan_TOEFL_description.setText("新托福" + difficulty.getTOEFL());
                }
                if (TextUtils.isEmpty(difficulty.getCambridge_english())) {
                    make_plan_Cambridge_description_container.setVisibility(View.GONE);
                } else {
                    make_plan_Cambridge_description_container.setVisibility(View.VISIBLE);
                    make_plan_Cambridge_description.setText("剑桥英语" + difficulty.getCambridge_english());
                }

                // Clearing first keeps the selection to a single difficulty, so tapping A then B
                // leaves only B's code.
                courseDifficultiesSelect.clear();
                courseDifficultiesSelect.add(difficulty.getDifficulty());
                // The green background marks the button as ready once a difficulty is recorded.
                make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
                make_plan_next.setTextColor(getResources().getColor(R.color.white));
                make_plan_title.setText("我想练习的难度：");//字体修改
            }
        });
        make_plan_list.setAdapter(difficultAdapter);

        // Lists of seven or more entries keep only their first five; for example, eight entries
        // lose indices 5 to 7. Lists of six or fewer are left unchanged.
        if (courseDifficulties.size() >= 7) {
            courseDifficulties.subList(5, courseDifficulties.size()).clear();
        }
        // The trimmed list is handed over after the tap listener is set, so tap positions index
        // the same trimmed list.
        difficultAdapter.setCourseDifficulties(courseDifficulties, difficultyPreference);
        make_plan_description.setText("* 言趣依据CEFR标准定制课程难度。CEFR是欧洲语言共同参考框架，被广泛认可并用于评估课程体系和语言水平。");
        make_plan_title.setText("我想练习的难度：");
        make_plan_step_title.setText("Step 2 : ");

        //前进箭头的逻辑
        ObjectAnimator animator = ObjectAnimator.ofInt(make_plan_progress, "progress", make_plan_progress.getProgress(), 1);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        make_plan_count1.setText("1");
        make_plan_count2.setText("/" + 2);
        make_plan_next.setText("确认");

        // On the first call nothing has been tapped yet, so the grey background is used. Both
        // branches set white text; only the background differs.
        if (courseDifficultiesSelect != null && courseDifficultiesSelect.size() != 0) {
            make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_8));
            make_plan_next.setTextColor(getResources().getColor(R.color.white));
        } else {
            make_plan_next.setBackground(getResources().getDrawable(R.drawable.bg_e9e9e9_8));
            make_plan_next.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Shows a loading dialog with the green loading view, creating it once and reusing it on later
     * calls.
     */
    public void showLoadingDialogPlan(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnKeyListener keyListener) {
        L.i(TAG, "showLoading");
        // When the dialog is already showing, only the supplied listeners are replaced and nothing
        // is shown again.
        if (loadingDialogTxt != null && loadingDialogTxt.isShowing()) {
            if (null != cancelListener) {
                loadingDialogTxt.setOnCancelListener(cancelListener);
            }
            if (null != keyListener) {
                loadingDialogTxt.setOnKeyListener(keyListener);
            }
        } else {
            try {
                // loadingDialogTxt and loadingViewTxt are fields kept across calls; only the first
                // call creates them, and later calls re-show the existing dialog.
                if (loadingDialogTxt == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    loadingDialogTxt = new AlertDialog.Builder(this).create();
                    loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                    // The dialog is shown before setContentView, so the custom loading layout
                    // replaces the content the dialog puts in place when first shown.
                    loadingDialogTxt.show();
                    loadingDialogTxt.setCancelable(false);//设置用户是否可以主动取消对话框
                    View view = inflater.inflate(R.layout.make_plan_show_loading, null);


                    loadingViewTxt = (LoadingViewGreen) view.findViewById(R.id.view_loading);

                    // 显示加载等的加载条


                    loadingViewTxt.startAnimator();
                    loadingDialogTxt.setContentView(view);
                    loadingDialogTxt.setCancelable(false);//设置用户是否可以主动取消对话框

                    // Stopping the animator on dismiss keeps it from running while the dialog is
                    // hidden; the reuse branch below starts it again.
                    loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            if (loadingViewTxt != null) {
                                loadingViewTxt.stopAnimator();//关闭加载条
                                loadingViewTxt.clearAnimation();
                            }
                        }
                    });
                } else {
                    loadingDialogTxt.show();
                    if (loadingViewTxt != null) {
                        loadingViewTxt.startAnimator();//开启加载条
                    }
                }

                // The listeners are applied on both the create and reuse paths; a null argument
                // leaves any earlier listener in place.
                if (null != cancelListener) {
                    loadingDialogTxt.setOnCancelListener(cancelListener);
                }
                if (null != keyListener) {
                    loadingDialogTxt.setOnKeyListener(keyListener);
                }
            } catch (Exception e) {
                // A failure here is only printed, so the caller goes on without a dialog.
                e.printStackTrace();
            }
        }
    }


    /**
     * Step counter texts that setView sets to "1" and "/2".
     */
    private TextView make_plan_count1;
    private TextView make_plan_count2;
    private TextView make_plan_step1_text;

}
