/*
 * A full-width dialog pinned to the bottom of the screen that lists practice reports under an
 * exam-records title. Tapping a row opens the exam report screen for that report and closes the
 * dialog. The lesson id, exam type and part given to the constructor go into every launch. setData
 * appends to the list the adapter already shows.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prironex.android.R;
import com.prironex.android.activity.report.ExamReportActivity;
import com.prironex.android.adapter.ketorpet.KetOrPetRecordAdapter;
import com.prironex.android.config.config;
import com.prironex.android.databinding.DialogKetOrPetRecordBinding;
import com.prironex.android.model.ket.PracticeReport;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class KetOrPetExamDialog extends Dialog {
    private DialogKetOrPetRecordBinding binding;
    private Activity activity;
    /**
     * The same list object the adapter was built with, so rows added here appear after a notify.
     */
    private List<PracticeReport> data;
    private KetOrPetRecordAdapter adapter;
    private String lessonId;
    private String part;
    private String type;

    public KetOrPetExamDialog(Activity context, String lessonId, String type, String part) {
        super(context, R.style.bottom_sheet_dialog);
        activity = context;
        this.lessonId = lessonId;
        this.type = type;
        this.part = part;

        initView();
    }

    private void initView() {
        binding = DialogKetOrPetRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mineTaskTitle.setText("考试记录");
        // Must run before initListener, which attaches a click listener to the adapter created
        // here.
        initData();
        initListener();

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));//window背景设为透明
        WindowManager.LayoutParams attr = window.getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        attr.width = screenWidth;//设置窗体整体大小
        window.setGravity(Gravity.BOTTOM);//设置dialog整体显示位置
        window.setAttributes(attr);

    }

    public void setData(List<PracticeReport> items) {
        // Appends rather than replaces, so calling setData twice shows both batches.
        data.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        data = new ArrayList<>();
        adapter = new KetOrPetRecordAdapter(data);
        binding.recordList.setLayoutManager(new LinearLayoutManager(activity));
        binding.recordList.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) activity.getResources().getDimension(R.dimen.m10)));
        binding.recordList.setAdapter(adapter);
    }

    private void initListener() {
        binding.taskClose.setOnClickListener(v -> dismiss());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows data directly, so the clicked position indexes the same list.
                PracticeReport practiceReport = data.get(position);
                Bundle bundle = new Bundle();
                // The report screen receives the lesson id, the tapped report's id as summary_id,
                // and the exam type and part under their config keys.
                bundle.putString("lesson_id", lessonId);
                bundle.putString("summary_id", practiceReport.getId());
                bundle.putString(config.KET_OR_PET, type);
                bundle.putString(config.PART, part);
                ExamReportActivity.start(activity, bundle);
                // Closes the dialog only after the report screen launch has been requested.
                dismiss();
            }
        });
    }
}
