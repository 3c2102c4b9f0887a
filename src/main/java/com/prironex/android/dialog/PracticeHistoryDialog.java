/*
 * Bottom-sheet dialog that lists practice report summaries through courseRecordAdapter. One
 * constructor takes a CourseDetail and starts with an empty list. initView then fills that list
 * with the reports from the course's practice section in the latest learning record, newest order
 * reversed. The other constructor takes a ready list with a SceneCourseDetail and shows it as
 * given. Both constructors inflate the same layout and then call initView, which binds the close
 * targets, picks the adapter from whichever detail object is set, and attaches it to the
 * RecyclerView.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.course.courseRecordAdapter;
import com.prironex.android.model.SceneCourse.SceneCourseDetail;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentPractice;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeHistoryDialog extends BottomSheetDialog {

    private View container_out;
    private RecyclerView record_list;
    private ImageView task_close;
    private Context mContext;

    private Gson gson;

    private LinearLayoutManager course_record_manager;

    private List<PracticeReportSummary> courseRecordBeanList;

    private courseRecordAdapter adapter;

    private CourseDetail courseDetail;
    private SceneCourseDetail sceneCourseDetail;

    /**
     * Course path: sceneCourseDetail stays null, so initView builds the adapter from the course
     * summary.
     */
    public PracticeHistoryDialog(Context context, int theme, CourseDetail courseDetail) {
        super (context, theme);
        setContentView(R.layout.lesson_record_dialog);
        mContext = context;
        gson = new Gson();
        // Starts empty; initView later passes the practice reports to the adapter through setData.
        courseRecordBeanList = new ArrayList<>();
        this.courseDetail = courseDetail;
        initView();
    }
    /**
     * Scene path: courseDetail stays null, so initView skips the course lookup and shows
     * practiceHistory unchanged.
     */
    public PracticeHistoryDialog(Context context, int theme, List<PracticeReportSummary> practiceHistory , SceneCourseDetail sceneCourseDetail) {
        super (context, theme);
        setContentView(R.layout.lesson_record_dialog);
        mContext = context;
        gson = new Gson();
        // The caller's list object itself is stored and passed to the adapter, not a copy.
        courseRecordBeanList = practiceHistory;
        this.sceneCourseDetail = sceneCourseDetail;
        initView();
    }


    private void initView() {


        container_out = findViewById(R.id.container_out);
        container_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });
        record_list = findViewById(R.id.record_list);
        task_close = findViewById(R.id.task_close);
        task_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });

        course_record_manager = new LinearLayoutManager(mContext);
        course_record_manager.setOrientation(LinearLayoutManager.VERTICAL);
        course_record_manager.supportsPredictiveItemAnimations();

        // Each constructor sets only one of the two details, so this choice follows the
        // constructor used. If that argument was null, adapter stays null and the list shows
        // nothing.
        if(this.courseDetail != null){
            adapter = new courseRecordAdapter(mContext, courseRecordBeanList, this.courseDetail.getSummary());
        }else if(sceneCourseDetail != null){
            adapter = new courseRecordAdapter(mContext, courseRecordBeanList, sceneCourseDetail);
        }

        record_list.setLayoutManager(course_record_manager);
        record_list.addItemDecoration(new SpacesItemDecoration(0,0,0, (int) (mContext.getResources().getDimension(R.dimen.m10))));
        record_list.setAdapter(adapter);

        // Every link used below is checked here, and the section list must be non-empty; if any
        // check fails, the course path keeps its empty list.
        if(courseDetail != null && courseDetail.getLatestLearningRecordDetail() != null && courseDetail.getLatestLearningRecordDetail().getCourseSectionContents() != null && courseDetail.getSummary() != null && courseDetail.getSummary().getSections() != null && courseDetail.getSummary().getSections().size() > 0){
            CourseSection courseSection = null;
            // The loop does not break, so the last practice-type section wins. For example, with
            // sections [practice A, video, practice B], B is used.
            for(CourseSection courseSection1 : courseDetail.getSummary().getSections()){
                if(courseSection1.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_PRACTICE.name())){
                    courseSection = courseSection1;
                }
            }
            if(courseSection != null){
                // The latest learning record's contents are looked up by the chosen section's id;
                // no entry means nothing is loaded.
                CourseSectionContent courseSectionContent = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(courseSection.getId());
                if(courseSectionContent != null){
                    CourseSectionContentPractice courseSectionContentPractice = courseSectionContent.getPractice();
                    if(courseSectionContentPractice != null){
                        SceneSimulationMockTest sceneSimulationMockTest = courseSectionContentPractice.getSceneSimulation();
                        // Reverses a copy of the model's list, so [a, b, c] is shown as [c, b,
                        // a] and courseDetail keeps its own order.
                        List<PracticeReportSummary> practiceReports = new ArrayList<>(sceneSimulationMockTest.getPracticeReports());
                        Collections.reverse(practiceReports);
                        // Replaces the adapter's starting empty list with the reversed reports of
                        // the scene simulation.
                        adapter.setData(practiceReports);
                    }
                }
            }
        }
    }

}
