/*
 * Shows the server's IELTS mock tests for either Part1 or Part2&3 in a vertical list, with two
 * header buttons to switch between them. getIelts sends a request filtered to one category and, in
 * its callback, hands the result and the current part label to the adapter. currentType records
 * the latest requested category so that a slower reply for the other category cannot overwrite the
 * list. Page enter and leave events are reported from onResume and onPause.
 */
package com.prironex.android.activity.ielts;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.ielts.ieltsExamAdapter;
import com.prironex.android.base.BaseActivity;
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

public class IeltsExamActivity extends BaseActivity implements View.OnClickListener {
    //导航栏
    private RelativeLayout back;
    private TextView title;
    //Part切换
    private RelativeLayout ielts_exam_title_1;
    private TextView ielts_exam_title_1_txt;
    private RelativeLayout ielts_exam_title_2;
    private TextView ielts_exam_title_2_txt;
    ///list
    private RecyclerView ielts_exam_list;
    private LinearLayoutManager manager;
    private ieltsExamAdapter adapter;
    //模考题列表
    private List<IeltsMockTest> ieltsExamBeanList;
    /**
     * Part label passed to the adapter with each data set: "Part1" at start, "Part2&3" after the
     * second header is chosen.
     */
    private String part;
    //最近一次请求的分类
    private String currentType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_exam);
        init();
        initView();
        initData();
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from reportUtils are caught so they do not escape onPause; the same holds in
        // onResume.
        try {
            HashMap<String,Object> hashMap_map = new HashMap<String,Object>();
            hashMap_map.put("page","Page_IeltsTopicList");
            reportUtils.reportUM(this,"page_leave",hashMap_map);
        }catch (Exception e){

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String,Object> hashMap_map = new HashMap<String,Object>();
            hashMap_map.put("page","Page_IeltsTopicList");
            reportUtils.reportUM(this,"page_enter",hashMap_map);
        }catch (Exception e){

        }
    }

    private void init() {
        ieltsExamBeanList = new ArrayList<>();
    }

    private void initView() {
        back = findViewById(R.id.title_back);
        title = findViewById(R.id.title_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }
                finish();
            }
        });
        title.setText("雅思话题练习");
        // Part1 is the default label, matching the category initData requests first.
        part = "Part1";
        ielts_exam_title_1 =findViewById(R.id.ielts_exam_title_1);
        ielts_exam_title_1_txt = findViewById(R.id.ielts_exam_title_1_txt);
        ielts_exam_title_2 = findViewById(R.id.ielts_exam_title_2);
        ielts_exam_title_2_txt = findViewById(R.id.ielts_exam_title_2_txt);
        ielts_exam_list = findViewById(R.id.ielts_exam_list);
        ielts_exam_title_1.setOnClickListener(this);
        ielts_exam_title_2.setOnClickListener(this);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.supportsPredictiveItemAnimations();
        // The adapter starts with the same empty list object; later results reach it through
        // setData rather than by changing this list.
        adapter = new ieltsExamAdapter(this,ieltsExamBeanList,part);
        ielts_exam_list.setLayoutManager(manager);
        ielts_exam_list.addItemDecoration(new SpacesItemDecoration(0,0,0,
                (int)getResources().getDimension(R.dimen.m12)));
        ielts_exam_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.FastClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.ielts_exam_title_1) {
                // The chosen header gets the filled background and white text while the other
                // loses its background and turns black; the second branch mirrors this.
                ielts_exam_title_1.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_30));
                ielts_exam_title_1_txt.setTextColor(getResources().getColor(R.color.white));
                ielts_exam_title_2.setBackground(null);
                ielts_exam_title_2_txt.setTextColor(getResources().getColor(R.color.black));
                // Tapping the header that is already selected requests its category again.
                getIelts(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1.name());
                showLoadingDialog();
                part = "Part1";
        } else if (id == R.id.ielts_exam_title_2) {
                    ielts_exam_title_1.setBackground(null);
                    ielts_exam_title_1_txt.setTextColor(getResources().getColor(R.color.black));
                    ielts_exam_title_2.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_30));
                    ielts_exam_title_2_txt.setTextColor(getResources().getColor(R.color.white));
                    getIelts(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3.name());
                    showLoadingDialog();
                    part = "Part2&3";
        }
    }

    private void initData() {
        getIelts(IeltsMocCategoryEnum.IELTS_MOCK_TEST_PART_CATEGORY_PART1.name());
    }

    private void getIelts(String type) {
        // Set before the request goes out, so the callback of an earlier request for the other
        // category finds its type different and returns early; tapping Part2&3 then Part1 quickly
        // leaves currentType as the Part1 name, and a late Part2&3 reply is dropped.
        currentType = type;
        ListIeltsMockTestRequest request = new ListIeltsMockTestRequest();
        ListIeltsMockTestRequest_Filter filter = new ListIeltsMockTestRequest_Filter();
        List<String> list = new ArrayList<>();
        list.add(type);
        filter.setCategories(list);
        ListRequest listRequest = new ListRequest();
        // One page of up to 200 tests is requested; no further pages are fetched.
        listRequest.setPageSize(200);
        request.setFilter(filter);
        request.setListRequest(listRequest);
        ServerManager.ieltsList(request, new MyObserver<ListIeltsMockTestResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListIeltsMockTestResponse response) {
                // A response for a category other than the latest requested one is ignored.
                if(!type.equals(currentType)){
                    return;
                }
                // A null or empty result clears the previous list and shows a toast instead.
                if(response.getMockTests() != null && response.getMockTests().size() != 0){
                    // The list from the response replaces the field and goes to the adapter with
                    // the part label as it stands when the reply is handled.
                    ieltsExamBeanList = response.getMockTests();
                    adapter.setData(ieltsExamBeanList,part);
                }else{
                    ieltsExamBeanList = new ArrayList<>();
                    adapter.setData(ieltsExamBeanList,part);
                    disMissLoadingDialog();
                    ToastUtils.showShort(IeltsExamActivity.this,"获取雅思试题错误,请重试");
                }
            }

            @Override
            protected void onEnd() {
                // Closes the dialog opened in onClick; the first request from initData opens none.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult error) {
                // Only a toast is shown; the list already on screen stays as it was.
                ToastUtils.showShort(IeltsExamActivity.this,"获取雅思试题失败,请重试");
            }
        });
    }
}
