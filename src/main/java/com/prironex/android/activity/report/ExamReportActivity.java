/*
 * Shows a KET or PET mock-exam assessment report in two tabs, score details and practice details,
 * chosen by the extras passed through start(). initData reads the exam type, part and summary id,
 * sets the tracking page name and overlay title, creates the tabs and requests the report by
 * summary id. When the report arrives, setViewPagerData builds both pages from it and links the
 * pager with the tab bar. Each resume shows a membership overlay to non-VIP users and logs a page
 * entry, which each pause pairs with a page-leave event; pageName set in initData labels all of
 * these events.
 */
package com.prironex.android.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.R;
import com.prironex.android.activity.report.adapter.ViewPagerAdapter;
import com.prironex.android.base.BindActivity;
import com.prironex.android.config.config;
import com.prironex.android.databinding.ActivityReportBinding;
import com.prironex.android.databinding.TitleViewBinding;
import com.prironex.android.dialog.KetScoreDialog;
import com.prironex.android.dialog.PetScoreDialog;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.fragment.practiceDetails.PracticeDetailsFragment;
import com.prironex.android.fragment.score.ReportScoreFragment;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.ket.ExamType;
import com.prironex.android.model.report.BatchGetMockTestReportRequest;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ViewUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExamReportActivity extends BindActivity<ActivityReportBinding> {

    private List<String> tabs;
    private List<Fragment> fragments;
    private ViewPagerAdapter adapter;
    private ConversationV2 conversation;
    private String type;
    private String summaryId;
    private String lessonId;
    private String part;

    private TitleViewBinding titleViewBinding;
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
    /**
     * The bundle is copied into the intent as extras, so callers must put in the keys initData
     * reads, such as the exam type, part and summary_id.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ExamReportActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {

        titleViewBinding.titleBack.setOnClickListener(view ->{
            finish();
        });
        // 点击蒙层
        binding.layoutVip.setOnClickListener(view -> {
            L.i("点击蒙层");
        });
        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Visibility is updated before the fast-click check, so the score-standard button
                // follows the selected tab even when paging is skipped; it belongs only to the
                // score page at position 0.
                binding.btnScoreStandard.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                if (ClickUtil.FastClick()) return;
                if (tab.getPosition() == 0) {
                    binding.viewPager.setCurrentItem(0);
                } else {
                    binding.viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //等级标准
        binding.btnScoreStandard.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) return;
            // The type is compared with enum names, so any other value, or null, opens no dialog.
            if (ExamType.KET.name().equals(type)) {
                new KetScoreDialog(this).show();
            } else if (ExamType.PET.name().equals(type)) {
                new PetScoreDialog(this).show();
            }
        });

        //点击购买会员
        binding.btnVip.setOnClickListener(v->{
            if (ClickUtil.FastClick()) return;

            // The click is tracked before leaving for recharge so it is recorded even if the user
            // abandons the purchase.
            EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(),
                    pageName, ButtonNameEnum.BUTTON_PURCHASE_VIP_KET_PET_PRACTICE_REPORT.name());
            reportEventTrack(new EventTrackReq(eventInfo));

            gotoVipRecharge();
        });

    }

    @Override
    protected void initData() {

        titleViewBinding= TitleViewBinding.bind(binding.getRoot());
        titleViewBinding.titleTitle.setText("评估报告");


        lessonId = getIntent().getStringExtra("lesson_id");
        type = getIntent().getStringExtra(config.KET_OR_PET);
        // Any non-null type other than KET is treated as PET; when type is null, pageName and the
        // overlay title are left unchanged.
        if (type != null) {
            if (type.equals(ExamType.KET.name())) {
                pageName = PageNameEnum.PAGE_KET_MOCK_REPORT.name();
                binding.tvTitle.setText(String.format(getResources().getString(R.string.report_vip_tip), "KET评估报告"));
            } else {
                pageName = PageNameEnum.PAGE_PET_MOCK_REPORT.name();
                binding.tvTitle.setText(String.format(getResources().getString(R.string.report_vip_tip), "PET评估报告"));
            }
        }
        part = getIntent().getStringExtra(config.PART);
        summaryId = getIntent().getStringExtra("summary_id");
        // setViewPagerData fills the fragments list and uses tabs as adapter titles once the
        // report arrives.
        getReportInfo();
        fragments = new ArrayList<>();
        tabs = new ArrayList<>();
        tabs.add("评分详情");
        tabs.add("练习详情");
        //创建tab
        for (String tab : tabs) {
            // These tabs show before any report loads; setupWithViewPager later rebuilds the tab
            // list from the pager's adapter.
            binding.tab.addTab(binding.tab.newTab().setText(tab));
        }
    }

    /**
     * 获取模考报告
     */
    private void getReportInfo() {
        BatchGetMockTestReportRequest request = new BatchGetMockTestReportRequest();
        List<String> reportIds = new ArrayList<>();
        // The batch request carries exactly one id, the summary id from the intent.
        reportIds.add(summaryId);
        request.setReportIds(reportIds);
        showLoadingDialog();
        // The loading dialog is dismissed in onEnd; onError does nothing, so a failed request
        // leaves the pager without pages.
        ServerManager.reportBatch(request, new MyObserver<BatchGetMockTestReportResponse>() {
            @Override
            protected void onError(ErrorResult errorResult) {

            }
            @Override
            protected void onData(BatchGetMockTestReportResponse result) {
                // Exceptions while building the pages are logged rather than thrown, leaving the
                // screen with its tabs but no content.
                try {
                    setViewPagerData(result);
                }catch (Exception e){
                    L.e(TAG,"getReportInfo 异常信息为："+e.getMessage());
                }

            }

            @Override
            protected void onBegin(Disposable disposable) {
                bindRxCycleLife(disposable);
            }
            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }
    private void setViewPagerData(BatchGetMockTestReportResponse result) {
        ViewUtils.innerShowDelayedTransitionAnimation(binding.pageContainer);
        // Fragment order must match the tab positions: score page at 0, which the score-standard
        // button depends on, and practice details at 1.
        fragments.add(ReportScoreFragment.createFragment(result, type));
        fragments.add(PracticeDetailsFragment.createFragment(result, type, part, pageName));
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        binding.viewPager.setAdapter(adapter);
        //切换改变tab选中状态
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tab));
        binding.tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
        binding.tab.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the overlay disappears after the user returns from a
        // successful VIP purchase.
        if (!DataCenter.getInstance().isVip()) {
            binding.layoutVip.setVisibility(View.VISIBLE);
        } else {
            binding.layoutVip.setVisibility(View.GONE);
        }
        EventInfo eventInfo = new EventInfo(EventTrackType.ENTER_PAGE.name(),
                pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logged on each pause so every enter-page event from onResume has a matching leave.
        EventInfo eventInfo = new EventInfo(EventTrackType.LEAVE_PAGE.name(),
                pageName, "");
        reportEventTrack(new EventTrackReq(eventInfo));
    }

}
