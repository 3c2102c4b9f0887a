/*
 * Shows scene simulations on three levels: a horizontal topic list, a vertical list of subtopics
 * for the chosen topic, and a two-column grid of mock tests for the chosen subtopic. onCreate
 * creates empty lists and wires the three adapters to them. onResume then loads every topic in one
 * request, using initData on the first resume and refreshData after that. The chosen indices live
 * in topicPosition and subTopicPosition. Click handlers set them, and refreshData reads them to
 * put the same subtopic's scenes back in the grid. Callbacks swap whole list references in the
 * fields instead of editing the lists in place.
 */
package com.prironex.android.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.SceneSimulation.TopicAdapter;
import com.prironex.android.adapter.SceneSimulation.simulationAdapter;
import com.prironex.android.adapter.SceneSimulation.subTopicAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.simulation.ListSceneSimulationsRequest;
import com.prironex.android.model.simulation.ListSceneSimulationsRequest_Filter;
import com.prironex.android.model.simulation.ListSceneSimulationsResponse;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.model.simulation.SceneSimulationSubtopic;
import com.prironex.android.model.simulation.SceneSimulationTopic;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.LoadingViewGreen;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 课程首页
 */
public class CourseActivity extends BaseActivity implements View.OnClickListener {
    private TopicAdapter topicAdapter;
    private subTopicAdapter subTopicAdapter;
    private RecyclerView simulation_topic_list;
    private RecyclerView simulation_sub_topic_list;
    private RecyclerView simulation_SceneSimulation_list;
    private LinearLayoutManager topic_manager;
    private LinearLayoutManager sub_topic_manager;
    private GridLayoutManager sceneSimulation_manager;
    private RelativeLayout title_back;
    private TextView title_title;
    /**
     * Topics from the latest successful response; the reference is replaced on each load, never
     * merged.
     */
    private List<SceneSimulationTopic>SceneSimulationTopics;
    private List<SceneSimulationSubtopic>sceneSimulationSubtopics;
    private List<SceneSimulationMockTest>sceneSimulationMockTests;
    private Gson gson;
    protected Dialog loadingDialog;
    protected Dialog loadingDialogTxt;
    protected LoadingView loadingView;
    protected LoadingViewGreen loadingViewTxt;

    /**
     * Index of the chosen topic; starts at 0 to match the first topic that initData shows.
     */
    private int topicPosition = 0;
    private int subTopicPosition = 0;
    private simulationAdapter simulationAdapter;
    /**
     * True until the first onResume; chooses between a fresh load that selects the first topic and
     * a reload that keeps the current selection.
     */
    private boolean isInit = true;
    private String TAG = "CourseActivity";
    /**
     * Its background shows whether the last subtopic row is selected.
     */
    private View simulation_sub_topic_list_next;

    private LinkedHashMap<String,List<SceneSimulationMockTest>>courseData;

    public CourseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // init must run before initView, because initView hands the lists that init creates to the
        // adapter constructors.
        init();
        initView();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    //再次进入的时候刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Reporting errors are swallowed, so a failed analytics call cannot skip the data load
        // below.
        try {
            HashMap<String, Object> t = new HashMap<String, Object>();
            t.put("page", "Page_SceneSimulationList");
            reportUtils.reportUM(this, "page_enter",t);
        }catch (Exception e){

        }
        // The first resume after onCreate selects topic 0 and subtopic 0; later resumes, such as
        // coming back from another screen, reload while keeping the stored indices.
        if(isInit) {
            isInit = false;
            initData();
        }else{
            refreshData();
        }
        L.i("devtag", "onResume");
    }


    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.i("devtag", "onResume");

    }

    //离开的时候
    @Override
    public void onPause() {
        super.onPause();
        // Same reporting pattern as onResume, with the page_leave event.
        try {
            HashMap<String, Object> t = new HashMap<String, Object>();
            t.put("page", "Page_SceneSimulationList");
            reportUtils.reportUM(this, "page_leave",t);
        }catch (Exception e){

        }
    }

    //页面关闭的时候
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }


    public void init(){
        // All lists start empty, not null, so the adapters built in initView have something to
        // hold before the network reply arrives.
        gson = new Gson();
        SceneSimulationTopics = new ArrayList<>();
        sceneSimulationSubtopics = new ArrayList<>();
        sceneSimulationMockTests = new ArrayList<>();
        courseData = new LinkedHashMap<>();
    }


    public void initView(){
        simulation_topic_list = findViewById(R.id.simulation_topic_list);
        simulation_sub_topic_list = findViewById(R.id.simulation_sub_topic_list);
        simulation_SceneSimulation_list = findViewById(R.id.simulation_SceneSimulation_list);

        simulation_sub_topic_list_next = findViewById(R.id.simulation_sub_topic_list_next);

        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_title.setText("情景模拟");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickUtil.FastClick returns true the tap is ignored, so a quick double tap
                // does not call finish twice.
                if(ClickUtil.FastClick()){
                    return;
                }
                finish();
            }
        });


        //topic
        topic_manager = new LinearLayoutManager(this) ;
        topic_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topic_manager.supportsPredictiveItemAnimations();
        topicAdapter = new TopicAdapter(this ,SceneSimulationTopics);
        topicAdapter.setOnClickListener(new TopicAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                // Stored before the check below, so a topic with no subtopics still becomes the
                // index that refreshData reads later. For example, tapping index 2 with no
                // subtopics sets topicPosition to 2 but leaves the subtopic list and grid showing
                // the previous topic.
                topicPosition = position ;
                //position 是第几个
                if(SceneSimulationTopics != null && SceneSimulationTopics.size()>position && SceneSimulationTopics.get(position) != null && SceneSimulationTopics.get(position).getSubtopics() != null && SceneSimulationTopics.get(position).getSubtopics().size() > 0){
                    sceneSimulationSubtopics = SceneSimulationTopics.get(position).getSubtopics();
                    // The subtopic list is swapped only for a topic with at least one subtopic;
                    // otherwise the screen stays as it was.
                    subTopicAdapter.setSubTopics(sceneSimulationSubtopics);
                    // the first subtopic of the new topic is shown
                    subTopicPosition = 0;

                    if(sceneSimulationSubtopics == null || sceneSimulationSubtopics.size() == 0){
                        refreshSimulation(new ArrayList<>());
                    }else{
                        // The grid is filled from index 0, which matches the reset of
                        // subTopicPosition above.
                        refreshSimulation(sceneSimulationSubtopics.get(0).getScenes());
                    }
                }

            }
        });


        // getDimension returns pixels as a float; the cast drops any fraction.
        int topItemSpace = (int) getResources().getDimension(R.dimen.m15);
        simulation_topic_list.addItemDecoration(new SpacesItemDecoration(0, 0, topItemSpace, 0));
        simulation_topic_list.setLayoutManager(topic_manager);
        simulation_topic_list.setAdapter(topicAdapter);

        //subtopic
        sub_topic_manager = new LinearLayoutManager(this);
        sub_topic_manager.setOrientation(LinearLayoutManager.VERTICAL);
        sub_topic_manager.supportsPredictiveItemAnimations();
        // The adapter starts with the empty list from init; later lists arrive through
        // setSubTopics.
        subTopicAdapter = new subTopicAdapter(this,sceneSimulationSubtopics);
        subTopicAdapter.setOnClickListener(new subTopicAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                // Stored even when out of range; refreshData checks it against the list size again
                // before using it.
                subTopicPosition = position;
                // A position past the end of the list clears the grid with an empty list instead
                // of throwing.
                if(sceneSimulationSubtopics != null && sceneSimulationSubtopics.size()>position){
                    refreshSimulation(sceneSimulationSubtopics.get(position).getScenes());
                }else{
                    refreshSimulation(new ArrayList<>());
                }

                // With 4 subtopics, tapping position 3 gives the view below the list the drawable
                // background. Tapping position 1 clears the drawable and sets a flat color_f8f8f8
                // fill instead.
                if(sceneSimulationSubtopics != null && position == sceneSimulationSubtopics.size()-1){
                    simulation_sub_topic_list_next.setBackground(getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));

                }else{
                    simulation_sub_topic_list_next.setBackground(null);
                    simulation_sub_topic_list_next.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                }

            }
        });

        simulation_sub_topic_list.setLayoutManager(sub_topic_manager);
        simulation_sub_topic_list.setAdapter(subTopicAdapter);


        //logic
        sceneSimulation_manager = new GridLayoutManager(this,2);
        sceneSimulation_manager.setOrientation(LinearLayoutManager.VERTICAL);
        sceneSimulation_manager.supportsPredictiveItemAnimations();
        simulationAdapter = new simulationAdapter(this,sceneSimulationMockTests);
        simulationAdapter.setOnClickListener(new simulationAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
            }
        });

        int space = (int) getResources().getDimension(R.dimen.m15);
        // The same m15 spacing goes into two slots here, while the topic list sets only one.
        simulation_SceneSimulation_list.addItemDecoration(new SpacesItemDecoration(0, 0, space, space));
        simulation_SceneSimulation_list.setLayoutManager(sceneSimulation_manager);
        simulation_SceneSimulation_list.setAdapter(simulationAdapter);

    }


    /**
     * @description 网络请求获取列表
     */
    public void initData(){

        ListSceneSimulationsRequest listMockTestRequest = new ListSceneSimulationsRequest();

        ListRequest listRequest = new ListRequest();
        // Everything is asked for in a single page with an empty token; no later page is
        // requested, so only what this one reply contains is shown.
        listRequest.setPageSize(1000);
        listRequest.setPageToken("");

        listMockTestRequest.setListRequest(listRequest);

        ListSceneSimulationsRequest_Filter listSceneSimulationsRequest_filter = new ListSceneSimulationsRequest_Filter();

        listMockTestRequest.setFilter(listSceneSimulationsRequest_filter);

        // Shown before the call; onEnd in the observer below dismisses it.
        showLoadingDialog();
        //发请求
        ServerManager.sceneSimulationV2(listMockTestRequest, new MyObserver<ListSceneSimulationsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // The subscription goes to bindRxCycleLife from BaseActivity; isBindLifeCycle
                // returns true for this screen.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListSceneSimulationsResponse listSceneSimulationMockTestResponse) {

                // A null reply or one with no topics changes nothing, so the previous lists and
                // screen stay.
                if(listSceneSimulationMockTestResponse != null && listSceneSimulationMockTestResponse.getTopics() != null && !listSceneSimulationMockTestResponse.getTopics().isEmpty()){

                    // The topic field now points at the reply's list, which is also the list
                    // handed to topicAdapter.
                    SceneSimulationTopics = listSceneSimulationMockTestResponse.getTopics();

                    topicAdapter.setTopics(SceneSimulationTopics);

                    //顺带填充第一个topic的subtopic
                    sceneSimulationSubtopics = SceneSimulationTopics.get(0).getSubtopics();
                    // The subtopics may be null here and are passed to the adapter as they are;
                    // the check below keeps null or empty lists away from the grid.
                    subTopicAdapter.setSubTopics(sceneSimulationSubtopics);

                    //做第一个数据填充
                    if(sceneSimulationSubtopics != null && sceneSimulationSubtopics.size() != 0){
                        // Matches the initial subTopicPosition of 0, so the grid and the stored
                        // index agree.
                        refreshSimulation(sceneSimulationSubtopics.get(0).getScenes());
                    }
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // On error only a toast is shown; lists and indices keep their previous values.
                ToastUtils.showShort(CourseActivity.this,"获取情景模拟数据出错,请重试");
            }
        });
    }

    private void refreshSimulation(List<SceneSimulationMockTest>  SceneSimulationMockTests){
        // The field and the adapter both take the caller's list reference; an empty list clears
        // the grid.
        sceneSimulationMockTests = SceneSimulationMockTests;
        simulationAdapter.setSceneSimulationMockTests(SceneSimulationMockTests);
    }

    /**
     * @description 网络请求获取列表
     */
    public void refreshData(){

        // Builds the same request as initData, so a reload returns the same full set of topics.
        ListSceneSimulationsRequest listMockTestRequest = new ListSceneSimulationsRequest();

        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(1000);
        listRequest.setPageToken("");

        listMockTestRequest.setListRequest(listRequest);

        ListSceneSimulationsRequest_Filter listSceneSimulationsRequest_filter = new ListSceneSimulationsRequest_Filter();

        listMockTestRequest.setFilter(listSceneSimulationsRequest_filter);

        showLoadingDialog();

        //发请求
        ServerManager.sceneSimulationV2(listMockTestRequest, new MyObserver<ListSceneSimulationsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListSceneSimulationsResponse listSceneSimulationMockTestResponse) {


                if(listSceneSimulationMockTestResponse != null && listSceneSimulationMockTestResponse.getTopics() != null && !listSceneSimulationMockTestResponse.getTopics().isEmpty()){

                    // Only the field and the grid are updated in this callback; the topic and
                    // subtopic adapters keep the lists they last received.
                    SceneSimulationTopics = listSceneSimulationMockTestResponse.getTopics();


                    //填充当前选中topic的subtopic
                    sceneSimulationSubtopics = topicPosition < SceneSimulationTopics.size() ? SceneSimulationTopics.get(topicPosition).getSubtopics() : null;


                    // Restores the grid for the stored selection when both indices are still in
                    // range. For example, with topicPosition 1 and subTopicPosition 2, if topic 1
                    // now has only 2 subtopics, index 2 fails the check and the grid keeps its old
                    // scenes. If topicPosition is past the end of the new topic list, the
                    // subtopics are null and the grid is likewise left unchanged.
                    if(sceneSimulationSubtopics != null && subTopicPosition < sceneSimulationSubtopics.size()) {

                        refreshSimulation(sceneSimulationSubtopics.get(subTopicPosition).getScenes());

                    }

                }

            }

            @Override
            protected void onEnd() {
                // Dismisses the dialog that refreshData showed before sending the request.
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(CourseActivity.this,"获取情景模拟数据出错,请重试");
            }
        });
    }

}
