/*
 * Shows a preview of a customized course plan that arrives as JSON in the launching Intent, and on
 * confirmation sends the chosen course packages to the server. onCreate runs initView before
 * initData, so the adapter exists when initData parses the preview and hands it over. The parsed
 * preview and the optional plan id are kept in fields, and both the confirm button's tracking and
 * confirm() read them later. A successful confirm posts a PlanEvent on the default EventBus and
 * closes the screen, while a failure only shows a toast and leaves the screen open.
 */
package com.prironex.android.activity.plan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.planPreview.PreviewAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.event.PlanEvent;
import com.prironex.android.model.lesson.Coursepackage.CoursePackage;
import com.prironex.android.model.lesson.customization.CoursePlanPartCoursePackage;
import com.prironex.android.model.lesson.customization.CoursePlanPartPreview;
import com.prironex.android.model.lesson.customization.CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage;
import com.prironex.android.model.lesson.customization.CustomizeCoursePlanConfirmRequest;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class MakePlanPreviewActivity extends BaseActivity {
    private RelativeLayout title_back;
    private RecyclerView make_plan_preview_list;
    private PreviewAdapter previewAdapter;
    private LinearLayoutManager previewManager;
    private TextView make_plan_preview_ensure;
    /**
     * Parsed from the Intent in initData. It stays null when the extra is absent, and confirm()
     * then refuses to send anything.
     */
    private CoursePlanPartPreview coursePlanPartPreview;
    /**
     * Empty or null means a brand-new plan is being customized. Any other value means an existing
     * plan is being changed, and only then is it copied into the confirm request.
     */
    private String coursePlanId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_plan_preview);
        // Order matters: initView creates previewAdapter, and initData calls it, so running
        // initData first would dereference a null adapter.
        initObject();
        initView();
        initData();
    }


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking errors are swallowed so that analytics can never stop the page from resuming.
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", "Page_CoursePlanCustomizationPreview");
            reportUtils.reportUM(this,"page_enter",hashMap);
        }catch (Exception e){

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", "Page_CoursePlanCustomizationPreview");
            reportUtils.reportUM(this,"page_leave",hashMap);
        }catch (Exception e){

        }

    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MakePlanPreviewActivity.this.finish();
            }
        });
        make_plan_preview_list = findViewById(R.id.make_plan_preview_list);
        previewManager = new LinearLayoutManager(MakePlanPreviewActivity.this);
        previewManager.setOrientation(RecyclerView.VERTICAL);
        previewAdapter = new PreviewAdapter(MakePlanPreviewActivity.this);
        previewAdapter.setOnRecyclerViewItemLongClick(new PreviewAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onClick(int position) {

            }
        });
        make_plan_preview_list.setLayoutManager(previewManager);
        make_plan_preview_list.setAdapter(previewAdapter);

        make_plan_preview_ensure = findViewById(R.id.make_plan_preview_ensure);
        make_plan_preview_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtil.FastClick() reports a rapid repeat tap, the tap is dropped before
                // any tracking or request, so quick double taps don't send two confirms.
                if (ClickUtil.FastClick()) {
                    return;
                }
                try {
                    /** 定制学习计划预览页定制确认按钮点击埋点 */
                    HashMap<String,Object> hashMap = new HashMap<>();
                    hashMap.put("click_area","practice_course_plan_customization_preview_confirm_btn");
                    hashMap.put("page","Page_CoursePlanCustomizationPreview");
                    // The flag is sent as the string "true" or "false", not as a boolean, and it
                    // follows the same empty test that confirm() uses for coursePlanId.
                    if (TextUtils.isEmpty(coursePlanId)){
                        hashMap.put("is_customize_new_plan","true");
                    }else {
                        hashMap.put("is_customize_new_plan","false");
                    }
                    if (coursePlanPartPreview!=null && coursePlanPartPreview.getInterests()!=null && coursePlanPartPreview.getInterests().size()>0){
                        // Joins interests with commas and no spaces, e.g. ["travel","food"]
                        // becomes "travel,food". Because an empty accumulator means "first item",
                        // a leading "" is dropped: ["","food"] gives "food".
                        String interests = "";
                        for (String s : coursePlanPartPreview.getInterests()) {
                            if (TextUtils.isEmpty(interests)){
                                interests = s;
                            }else {
                                interests +=  ","+s;
                            }
                        }
                        hashMap.put("interests",interests);
                    }
                    if (coursePlanPartPreview!=null && coursePlanPartPreview.getDifficulty()!=null){
                        // Difficulty is stringified by concatenation, so a numeric value such as 2
                        // is reported as "2".
                        hashMap.put("difficulty",""+coursePlanPartPreview.getDifficulty().getDifficulty());
                    }
                    // Tracking is sent before confirm() and sits inside the try, so a failure
                    // while building the event still lets the request go out.
                    reportUtils.reportUM(MakePlanPreviewActivity.this,"click_course_relative",hashMap);
                }catch (Exception e){

                }
                confirm();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a custom exit dialog from R.layout.show_exit. The ensure button only dismisses the
     * dialog, and the cancel button finishes the activity.
     */
    private void showExit() {
        try {
            View view;
            LayoutInflater inflater = LayoutInflater.from(this);
            view = inflater.inflate(R.layout.show_exit, null, false);
            Button show_exit_ensure = (Button) view.findViewById(R.id.show_exit_ensure);
            TextView show_exit_cancel = (TextView) view.findViewById(R.id.show_exit_cancel);
            final Dialog dialog = new Dialog(this, R.style.TransparentDialog);
            // Not cancelable, so Back and outside taps leave it open and only the two buttons
            // close it.
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
            show_exit_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dialog.dismiss();
                }
            });

            show_exit_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MakePlanPreviewActivity.this.finish();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Validates the preview in a fixed order: preview present, difficulty present, at least one
     * package entry, and at least one resolved package id. Any failure shows the same toast and
     * returns without contacting the server.
     */
    private void confirm() {
        CustomizeCoursePlanConfirmRequest customizeCoursePlanConfirmRequest =new CustomizeCoursePlanConfirmRequest();
        // For a new plan the id is left unset on the request instead of being set to an empty
        // value.
        if (!TextUtils.isEmpty(coursePlanId)){
            customizeCoursePlanConfirmRequest.setCoursePlanId(coursePlanId);
        }

        if (coursePlanPartPreview == null){
            ToastUtils.showShort(this,"定制数据异常,请返回重试");
            return;
        }

        // Interests are copied as they are and are not validated, so a null list is passed
        // through.
        customizeCoursePlanConfirmRequest.setInterests(coursePlanPartPreview.getInterests());

        if (coursePlanPartPreview.getDifficulty()==null){
            ToastUtils.showShort(this,"定制数据异常,请返回重试");
            return;
        }
        customizeCoursePlanConfirmRequest.setDifficulty(coursePlanPartPreview.getDifficulty().getDifficulty());

        List<CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage> coursePlanPartPreviewCoursePackages = coursePlanPartPreview.getCoursePackages();
        List<String> coursePackageIds = new ArrayList<>();
        if (coursePlanPartPreviewCoursePackages==null || coursePlanPartPreviewCoursePackages.size()==0){
            ToastUtils.showShort(this,"定制数据异常,请返回重试");
            return;
        }
        try {
            // Entries without a selected course, or whose selected course has no package, are
            // skipped. For example, three entries where one lacks selectCourse yield two ids.
            for (CoursePlanPartPreview_CoursePlanPartPreviewCoursePackage coursePlanPartPreviewCoursePackage : coursePlanPartPreviewCoursePackages) {
                CoursePlanPartCoursePackage selectCourse = coursePlanPartPreviewCoursePackage.getSelectCourse();
                if (selectCourse == null) {
                    continue;
                }
                CoursePackage coursePackage = selectCourse.getCoursePackage();
                if (coursePackage == null) {
                    continue;
                }
                coursePackageIds.add(coursePackage.getId());
            }
        }catch (Exception e){
            ToastUtils.showShort(this,"定制数据异常,请返回重试");
            return;
        }
        // All entries may have been skipped, so this second emptiness check is needed even though
        // the list itself was non-empty.
        if (coursePackageIds.size()==0){
            ToastUtils.showShort(this,"定制数据异常,请返回重试");
            return;
        }
        customizeCoursePlanConfirmRequest.setCoursePackageIds(coursePackageIds);
        // The loading dialog opened here is closed in onEnd.
        showLoadingDialogTxt("Thinking...");
        ServerManager.customizationConfirm(customizeCoursePlanConfirmRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to BaseActivity's bindRxCycleLife.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ResponseBody requestBody) {
                // The response body is not read, and reaching onData is the only success signal.
                // PlanEvent(true) is posted before finish() so subscribers hear about the new
                // plan.
                EventBus.getDefault().post(new PlanEvent(true));
                MakePlanPreviewActivity.this.finish();
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialogTxt();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // The server's message is shown, and the activity stays open so the user can tap
                // confirm again.
                ToastUtils.showShort(MakePlanPreviewActivity.this,errorResult.getMsg());
            }
        });
    }
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The plan id extra is optional, and its absence means a new plan.
            try {
                coursePlanId = intent.getStringExtra(config.COURSE_PLAN_ID);
            }catch (Exception e){

            }
            String coursePackageCustomizeResultStr = intent.getStringExtra(config.COURSEPLANPREVIEW);
            // gson is inherited from BaseActivity. A missing extra yields a null preview, which
            // leaves the list empty and makes confirm() show its error toast.
            coursePlanPartPreview = gson.fromJson(coursePackageCustomizeResultStr,CoursePlanPartPreview.class);
            if (coursePlanPartPreview!=null) {
                previewAdapter.setCoursePackages(coursePlanPartPreview);
            }
        }
    }





    private void initObject() {
    }

    private void setView() {
    }

}
