/*
 * Shows a practice report's score page: a radar chart header above a list of per-dimension
 * evaluations, or summary descriptions when there are no dimensions. The report is read from
 * PracticeRecordCache in init, so it replaces any report given to createFragment. initView
 * inflates the header on its own and hands it to the list adapter as its first row. Tapping a
 * radar label scrolls the list to the dimension with the same name. The click and payment
 * callbacks do nothing.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.reportDescriptionAdapter;
import com.prironex.android.databinding.FragmentReportScoreBinding;
import com.prironex.android.databinding.IncludeCourseScoreHeadBinding;
import com.prironex.android.fragment.score.adapter.ReportScoreAdapter;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.report.Dimensionality;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportScoreInfo;
import com.prironex.android.utils.L;
import com.prironex.android.utils.PracticeRecordCache;
import com.prironex.android.utils.RadarView;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ViewUtils;

import java.util.List;

public class CourseScoreFragment extends BaseMainFragment implements View.OnClickListener, minDataRefresh {
    private static final String REPORT = "report";
    private PracticeReportDetail practiceReportDetail;
    private LinearLayoutManager descriptionManager;
    private boolean isSceneCourse = false;

    /**
     * Sets the fields directly rather than through arguments. init later replaces the report from
     * the cache, and it resets isSceneCourse whenever an arguments bundle exists.
     */
    public static CourseScoreFragment createFragment(PracticeReportDetail report, boolean isSceneCourse) {
        CourseScoreFragment courseScoreFragment = new CourseScoreFragment();
        courseScoreFragment.setPracticeReportDetail(report);
        courseScoreFragment.isSceneCourse = isSceneCourse;
        return courseScoreFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setPracticeReportDetail(PracticeReportDetail report) {
        this.practiceReportDetail = report;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i("zhangsan", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.i("zhangsan", "onPause");
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_report_score;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so any arguments bundle without
            // "is_scene_course" turns off a flag set by createFragment.
            isSceneCourse = bundle.getBoolean("is_scene_course");
        }
        // The cached record always wins over setPracticeReportDetail. A null cache makes initView
        // return without binding anything.
        this.practiceReportDetail = PracticeRecordCache.getCurrentRecord();
    }
    
    @Override
    public void initView() {
        if (practiceReportDetail == null) {
            return;
        }
        FragmentReportScoreBinding binding = FragmentReportScoreBinding.bind(view);
        // Inflated without a parent because the adapter places it as the header row, not in the
        // fragment layout.
        IncludeCourseScoreHeadBinding headBinding = IncludeCourseScoreHeadBinding.inflate(getLayoutInflater());
        // Scene courses pin the radar scale to 100, and other reports keep RadarView's own
        // maximum.
        if (isSceneCourse) {
            headBinding.scoreRadar.setMaxValue(100f);
        }
        headBinding.scoreRadar.setData(practiceReportDetail.getPracticeReportScoreInfos());
        headBinding.scoreRadar.setOnPaintTextListener(new RadarView.OnPaintTextListener() {
            @Override
            public void onPaintTextListener(PracticeReportScoreInfo reportScoreInfo) {
                // Matches the tapped label's title against dimension names in list order and stops
                // at the first match. The target is i + 1 because position 0 is the header, so a
                // match at index 2 scrolls to position 3. A title with no match does nothing.
                if (practiceReportDetail.getDimensionEvaluations() == null) {
                    return;
                }
                for (int i = 0; i < practiceReportDetail.getDimensionEvaluations().size(); i++) {
                    if (reportScoreInfo.getTitle().equals(practiceReportDetail.getDimensionEvaluations().get(i).getName())) {
                        ViewUtils.smoothScrollToTop(binding.recyclerView, i + 1);
                        return;
                    }
                }
            }
        });
        if (practiceReportDetail.getSummary() != null) {
            // Only challenge-mode conversations show the trophy and description. A missing summary
            // hides both and leaves the score text unset.
            if (practiceReportDetail.getConversation() != null && practiceReportDetail.getConversation().mode == ConversationMode.CHALLENGE_MODE) {
                headBinding.challengeDesc.setVisibility(View.VISIBLE);
                headBinding.challengeTrophyIcon.setVisibility(View.VISIBLE);
            } else {
                headBinding.challengeDesc.setVisibility(View.GONE);
                headBinding.challengeTrophyIcon.setVisibility(View.GONE);
            }
            // The formatted average score gets a "分" suffix.
            headBinding.currentScoreTxt.setText(String.format("%s分", StringFormatUtil.formatScore(practiceReportDetail.getSummary().getAverageScore())));
        } else {
            headBinding.challengeDesc.setVisibility(View.GONE);
            headBinding.challengeTrophyIcon.setVisibility(View.GONE);
        }
        List<Dimensionality> dimensionEvaluations = practiceReportDetail.getDimensionEvaluations();
        // When there are no dimensions, summary descriptions fill the list instead. When both are
        // missing, the whole list is hidden, and with it the header, since the header is a list
        // row.
        if (dimensionEvaluations == null || dimensionEvaluations.isEmpty()) {
            if (practiceReportDetail.getSummaryDescriptions() != null && (!practiceReportDetail.getSummaryDescriptions().isEmpty())) {
                descriptionManager = new LinearLayoutManager(activity);
                descriptionManager.setOrientation(RecyclerView.VERTICAL);
                reportDescriptionAdapter adapter = new reportDescriptionAdapter(activity, practiceReportDetail);
                adapter.addHeaderView(headBinding.getRoot());
                binding.recyclerView.setLayoutManager(descriptionManager);
                binding.recyclerView.setAdapter(adapter);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
            }
        } else {
            descriptionManager = new LinearLayoutManager(activity);
            descriptionManager.setOrientation(RecyclerView.VERTICAL);
            ReportScoreAdapter adapter = new ReportScoreAdapter(dimensionEvaluations);
            adapter.addHeaderView(headBinding.getRoot());
            // Adds m10 of bottom spacing between items. Only the dimension list gets this
            // decoration.
            binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
            binding.recyclerView.setLayoutManager(descriptionManager);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void initData() { }

    @Override
    public void onClick(View v) { }

    @Override
    public void onPaySuccess() { }

    @Override
    public void onPayFail() { }

    @Override
    public void onPayCancel() { }

}
