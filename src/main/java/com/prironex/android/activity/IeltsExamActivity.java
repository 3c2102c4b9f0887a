/*
 * Lists IELTS mock tests for one of two groups, Part 1 or Parts 2 and 3, chosen with two toggle
 * buttons. Each toggle restyles both buttons and calls getIelts with the group's category enum
 * name, while the part field keeps the display label handed to the adapter. getIelts records the
 * category in currentType before it requests. A response is shown only if its category still
 * matches, so a late reply for the previous group cannot overwrite the list. Page enter and leave
 * events are reported on resume and pause.
 */
package com.prironex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.ielts.ieltsExamAdapter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.ielts.IeltsMocCategoryEnum;
import com.prironex.android.model.ielts.IeltsMockTest;
import com.prironex.android.model.ielts.ListIeltsMockTestRequest;
import com.prironex.android.model.ielts.ListIeltsMockTestRequest_Filter;
import com.prironex.android.model.ielts.ListIeltsMockTestResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 雅思题库
 */
public class IeltsExamActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView title;
    /**
     * Two toggle buttons: the selected one gets the filled background and white text, the other
     * gets no background and black text.
     */
    private RelativeLayout ielts_exam_title_1,ielts_exam_title_2;
    private TextView ielts_exam_title_1_txt,ielts_exam_title_2_txt;
    private RecyclerView ielts_exam_list;
    private LinearLayoutManager manager;
    private ieltsExamAdapter adapter;
    private List<IeltsMockTest> ieltsExamBeanList;
    /**
     * Display label for the selected group, either "Part1" or "Part2&3", passed to the adapter
     * with each new list.
     */
    private String part;
    //最近一次请求的分类
    private String currentType;
    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_exam);
        init();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // page_leave fires on every pause, paired with page_enter on every resume.
        try {
            // Reporting failures are caught and ignored, so they cannot interrupt the pause or
            // resume.
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_IeltsTopicList");
            reportUtils.reportUM(IeltsExamActivity.this, "page_leave", params);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "Page_IeltsTopicList");
            reportUtils.reportUM(IeltsExamActivity.this, "page_enter", params);
        } catch (Exception e) {

        }
    }

    private void init(){
        ieltsExamBeanList = new ArrayList<>();
    }
    private void initView() {
        back = findViewById(R.id.title_back);
        title = findViewById(R.id.title_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });
        title.setText("雅思话题练习");
        // Set before the adapter is built because its constructor takes the label; Part1 matches
        // the first request made by initData.
        part = "Part1";
        ielts_exam_title_1 = findViewById(R.id.ielts_exam_title_1);
        ielts_exam_title_1_txt = findViewById(R.id.ielts_exam_title_1_txt);
        ielts_exam_title_2 = findViewById(R.id.ielts_exam_title_2);
        ielts_exam_title_2_txt = findViewById(R.id.ielts_exam_title_2_txt);
        ielts_exam_list = findViewById(R.id.ielts_exam_list);

        ielts_exam_title_1.setOnClickListener(this);
        ielts_exam_title_2.setOnClickListener(this);

        manager =  new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        adapter = new ieltsExamAdapter(this,ieltsExamBeanList,part);

        ielts_exam_list.setLayoutManager(manager);
        ielts_exam_list.addItemDecoration(new SpacesItemDecoration(0,0,0,(int)getResources().getDimension(R.dimen.m12)));
        ielts_exam_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.FastClick()) {
            return;
        }
        // Both cases restyle the two buttons as a selected and unselected pair, request the group,
        // then show the dialog. part is updated after the request starts, and onData reads it when
        // the response arrives.
        switch (v.getId()) {
            case R.id.ielts_exam_title_1:
                ielts_exam_title_1.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_30));
                ielts_exam_title_1_txt.setTextColor(getResources().getColor(R.color.white));
                ielts_exam_title_2.setBackground(null);
                ielts_exam_title_2_txt.setTextColor(getResources().getColor(R.color.black));
                getIelts(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1.name());
                showLoadingDialog();
                part = "Part1";
                break;
            case R.id.ielts_exam_title_2:
                ielts_exam_title_1.setBackground(null);
                ielts_exam_title_1_txt.setTextColor(getResources().getColor(R.color.black));
                ielts_exam_title_2.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_30));
                ielts_exam_title_2_txt.setTextColor(getResources().getColor(R.color.white));
                getIelts(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3.name());
                showLoadingDialog();
                part = "Part2&3";
                break;
        }

    }

    private void initData() {
        // The first load requests Part 1 without calling showLoadingDialog.
        getIelts(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1.name());
    }


    /**
     * The parameter is the category enum name and shadows the label field part, which the
     * callbacks reach as IeltsExamActivity.this.part.
     */
    private void getIelts(String part) {
        // Recorded before the request so onData can tell whether this call is still the latest
        // one.
        currentType = part;
        ListIeltsMockTestRequest request = new ListIeltsMockTestRequest();
        ListIeltsMockTestRequest_Filter filter = new ListIeltsMockTestRequest_Filter();
        List<String> categorys = new ArrayList<>();
        categorys.add(part);
        filter.setCategories(categorys);
        ListRequest listRequest = new ListRequest();
        // A single page of at most 200 tests is requested, and no further pages are fetched.
        listRequest.setPageSize(200);
        request.setFilter(filter);
        request.setListRequest(listRequest);
        ServerManager.ieltsList(request, new MyObserver<ListIeltsMockTestResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            // Example: the user taps Part1, then Part2&3. The Part1 reply compares its own
            // category with currentType, which now holds the Part2&3 enum name, and returns
            // without touching the list.
            @Override
            protected void onData(ListIeltsMockTestResponse response) {
                // A response for a category other than the latest requested one is ignored.
                if (!part.equals(currentType)) {
                    return;
                }
                // On an empty or null list the previous results are cleared and a toast is
                // shown. The dialog is dismissed here and again in onEnd.
                if (response.getMockTests() != null && response.getMockTests().size() != 0) {
                    // The response's list object becomes the backing list and is passed to the
                    // adapter with the current label.
                    ieltsExamBeanList = response.getMockTests();
                    adapter.setData(ieltsExamBeanList,IeltsExamActivity.this.part);
                } else {
                    ieltsExamBeanList = new ArrayList<>();
                    adapter.setData(ieltsExamBeanList,IeltsExamActivity.this.part);
                    disMissLoadingDialog();
                    ToastUtils.showShort(IeltsExamActivity.this, "获取雅思试题错误,请重试");
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Only a toast is shown; the previous list stays on screen.
                ToastUtils.showShort(IeltsExamActivity.this, "获取雅思试题失败,请重试");
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }
}
