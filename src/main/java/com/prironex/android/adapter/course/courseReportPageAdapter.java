/*
 * Supplies the report pager's fragments, one per courseReportBean, choosing the fragment by each
 * page's id and handing it the shared report detail and flags. Each getItem call first publishes
 * the detail to PracticeRecordCache, then builds the fragment and sets an arguments bundle of the
 * three flags.
 */
package com.prironex.android.adapter.course;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.prironex.android.fragment.BaseMainFragment;
import com.prironex.android.fragment.CoursePracticeFragment;
import com.prironex.android.fragment.CourseScoreFragment;
import com.prironex.android.model.courseReportBean;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.utils.PracticeRecordCache;

import java.util.List;

public class courseReportPageAdapter extends FragmentStatePagerAdapter {

    private final List<courseReportBean> pages;

    private final PracticeReportDetail practiceReportDetail;

    private boolean isIelts;

    private boolean isSceneCourse;

    private final String pageName;



    public courseReportPageAdapter(
            FragmentManager fragmentManager,
            List<courseReportBean> pages,
            PracticeReportDetail practiceReportDetail,
            boolean isIelts,
            boolean isSceneCourse,
            String pageName
    )
    {
        super(fragmentManager);
        this.pages = pages; // show fragment tabs by pages
        this.practiceReportDetail = practiceReportDetail;
        this.isIelts = isIelts;
        this.isSceneCourse = isSceneCourse;
        this.pageName = pageName;
    }

    @Override
    public int getCount() {
        // pages must be non-null; its size is the tab count.
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Set before the factories run, so the cache already holds this report while the fragment
        // is built.
        PracticeRecordCache.setCurrentRecord(practiceReportDetail);

        // Id 1 gives the score page and id 2 the practice page; any other id leaves scoreFragment
        // null, and null is returned.
        int id = pages.get(position).getId();

        BaseMainFragment scoreFragment = null;
        switch (id) {
            case 1:
                // 分数
                scoreFragment = CourseScoreFragment.createFragment(practiceReportDetail, isSceneCourse);
                break;
            case 2:
                // 练习
                scoreFragment = CoursePracticeFragment.create(practiceReportDetail, isIelts, pageName);
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_scene_course",isSceneCourse);
        bundle.putBoolean("is_ielts", isIelts);
        bundle.putString("page_name", pageName);
        // setArguments replaces any existing arguments bundle, so anything the factory methods
        // stored there gives way to these three values.
        if(scoreFragment != null) scoreFragment.setArguments(bundle);
        return scoreFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page through getItem on each
        // notifyDataSetChanged, so pages follow the current data.
        return PagerAdapter.POSITION_NONE;
    }

}
