/*
 * Shows one mock-test report as a scrolling list of dimension evaluations. Above the list sits a
 * header with the average score, a grade label, a radar chart of dimension scores and a summary
 * sentence. `createFragment` puts the response and exam type into the arguments, and `init` reads
 * them back. `initView` binds the layout and inflates the header separately. `initData` needs both
 * steps done, because it reads `json` and fills the header before attaching it to the adapter.
 */
package com.prironex.android.fragment.score;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prironex.android.R;
import com.prironex.android.databinding.FragmentReportScoreBinding;
import com.prironex.android.databinding.IncludeScoreHeadBinding;
import com.prironex.android.fragment.BaseMainFragment;
import com.prironex.android.fragment.score.adapter.ReportScoreAdapter;
import com.prironex.android.model.ket.KetOrPetLevelEnum;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportScoreInfo;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.utils.L;
import com.prironex.android.utils.RadarView;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 成绩主界面
 */
public class ReportScoreFragment extends BaseMainFragment {

    /**
     * Argument keys shared by `createFragment` and `init`.
     */
    private static final String DETAIL = "detail";
    private static final String TYPE = "type";
    private FragmentReportScoreBinding binding;
    private ReportScoreAdapter adapter;
    private PracticeReportDetail practiceReportDetail;
    private PracticeReportSummary summary;
    private List<PracticeReportScoreInfo> sortList;
    private BatchGetMockTestReportResponse json;
    private String type;
    private IncludeScoreHeadBinding scoreHeadBinding;

    public static ReportScoreFragment createFragment(BatchGetMockTestReportResponse json, String type){

        ReportScoreFragment fragment = new ReportScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAIL,json);
        bundle.putString(TYPE,type);
        fragment.setArguments(bundle);
        // The fields are also set directly; `init` replaces them from the arguments whenever
        // arguments exist.
        fragment.json=json;
        fragment.type=type;
        return fragment;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_report_score;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            json = (BatchGetMockTestReportResponse) arguments.getSerializable(DETAIL);
            type = arguments.getString(TYPE);
        }
    }

    @Override
    public void initView() {
        binding = FragmentReportScoreBinding.bind(view);
        // Inflated without a parent; it becomes visible only once `initData` adds it as the
        // adapter's header view.
        scoreHeadBinding = IncludeScoreHeadBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        L.i("接收到的json为："+json);
        // Only the first report in the response is shown; an empty report list throws here.
        practiceReportDetail = json.getMockTestReport().get(0);
        summary = practiceReportDetail.getSummary();
        // The cast truncates the score, so an average of 4.8 shows as 4.
        scoreHeadBinding.tvScore.setText(String.valueOf((int) summary.getAverageScore()));//分数
        scoreHeadBinding.tvLevel.setText(getLevelStr(summary.getGrade()));
        // Radar axes run up to 5.0, the scale the dimension scores are drawn against.
        scoreHeadBinding.scoreRadar.setMaxValue(5.0F);
        scoreHeadBinding.scoreRadar.setData(practiceReportDetail.getPracticeReportScoreInfos());
        // Tapping a radar label finds the evaluation with the same name and scrolls to index i +
        // 1. The +1 is needed because the header occupies adapter position 0.
        scoreHeadBinding.scoreRadar.setOnPaintTextListener(reportScoreInfo -> {
            for (int i = 0; i < practiceReportDetail.getDimensionEvaluations().size(); i++) {
                if (reportScoreInfo.getTitle().equals(practiceReportDetail.getDimensionEvaluations().get(i).getName()) && adapter != null) {
                    ViewUtils.smoothScrollToTop(binding.recyclerView, i + 1);
                    return;
                }
            }
        });

        // Sorting a copy keeps the order of the list already handed to the radar chart.
        sortList = new ArrayList<>();
        sortList.addAll(practiceReportDetail.getPracticeReportScoreInfos());
        // A failing grade gets an encouragement line. Any other grade gets a congratulation naming
        // the exam type, the grade label and the two highest-scoring dimensions.
        if (KetOrPetLevelEnum.MSE_GRADE_DID_NOT_PASS.name().equals(summary.getGrade())) {
            scoreHeadBinding.tvDesc.setText("已经很接近及格线啦！再接再厉哦~");
        } else {
            scoreHeadBinding.tvDesc.setText(String.format("🎉恭喜达到%s %s标准，在%s方面表现优异。", type,getLevelStr(summary.getGrade()),getSortStr(sortList)));
        }

        adapter = new ReportScoreAdapter(practiceReportDetail.getDimensionEvaluations());
        adapter.addHeaderView(scoreHeadBinding.getRoot());
        // Adds the `m10` dimension as bottom spacing under each item.
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 所有评估维度按得分从高到低排序，返回得分最高的两项
     */
    private String getSortStr(List<PracticeReportScoreInfo> data) {
        // Sorts the list passed in, in place and highest first. Scores 3, 5 and 4 give the titles
        // of the 5 and 4 entries. Fewer than two entries makes `get(1)` throw.
        data.sort(Comparator.comparing(PracticeReportScoreInfo::getScore).reversed());
        return data.get(0).getTitle()+"、"+data.get(1).getTitle();
    }

    /**
     * Unlike `KetAdapter.getLevel`, an unrecognised or null grade falls through to the failed
     * label rather than an empty string.
     */
    private String getLevelStr(String departmentLevel) {
        if (KetOrPetLevelEnum.MSE_GRADE_DID_NOT_PASS.name().equals(departmentLevel)) {
            return "未通过";
        } else if (KetOrPetLevelEnum.MSE_GRADE_A.name().equals(departmentLevel)) {
            return "Grade A";
        } else if (KetOrPetLevelEnum.MSE_GRADE_B.name().equals(departmentLevel)) {
            return "Grade B";
        } else if (KetOrPetLevelEnum.MSE_GRADE_C.name().equals(departmentLevel)) {
            return "Grade C";
        }
        return "未通过";
    }
}
