/*
 * Shows a three-level browser of scene simulations: a horizontal strip of topics, a vertical list
 * of the chosen topic's subtopics, and a two-column grid of the chosen subtopic's scenes. On the
 * first resume it fetches every topic in one request and selects the first topic and first
 * subtopic. Later resumes fetch again and re-select the scenes at the remembered topicPosition and
 * subTopicPosition. Topic and subtopic clicks update those positions and hand a new list to the
 * next adapter down, and every change to the grid after construction goes through
 * refreshSimulation. The activity also supplies its own loading dialogs, built once and then
 * reused; each fetch shows one before the request and hides it in the observer's onEnd.
 */
package com.prironex.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

// 情景模拟列表
public class CourseActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView simulation_topic_list;
    private RecyclerView simulation_sub_topic_list;
    private RecyclerView simulation_SceneSimulation_list;
    private View simulation_sub_topic_list_next;
    private RelativeLayout title_back;
    private TextView title_title;

    private LinearLayoutManager topic_manager;
    private LinearLayoutManager sub_topic_manager;
    private GridLayoutManager sceneSimulation_manager;
    private TopicAdapter topicAdapter;
    private subTopicAdapter subTopicAdapter;
    private simulationAdapter simulationAdapter;
    private Gson gson;
    /**
     * Replaced by the response's list on each successful fetch; until then it is the empty list
     * from init, which is also what the topic adapter is built with.
     */
    private List<SceneSimulationTopic> SceneSimulationTopics;
    private List<SceneSimulationSubtopic> sceneSimulationSubtopics;
    private List<SceneSimulationMockTest> sceneSimulationMockTests;
    /**
     * Created empty in init and not read anywhere in this class.
     */
    private LinkedHashMap<String, List<SceneSimulationMockTest>> courseData;
    /**
     * Index into SceneSimulationTopics for the selected topic; subTopicPosition indexes that
     * topic's subtopics. Both start at 0 to match initData, which shows topic 0 and subtopic 0,
     * and refreshData uses them to re-select after a new fetch.
     */
    private int topicPosition = 0;
    private int subTopicPosition = 0;
    /**
     * Built on the first showLoadingDialog call and kept for the activity's life; loadingView is
     * its animated content, and the Txt pair is the same for the dialog that carries a message.
     */
    protected Dialog loadingDialog;
    protected LoadingView loadingView;
    protected Dialog loadingDialogTxt;
    protected LoadingViewGreen loadingViewTxt;
    /**
     * True only until the first onResume, which uses it to choose the full initial load over a
     * refresh.
     */
    private boolean isInit = true;
    private String TAG = "CourseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        View decorView = getWindow().getDecorView();
        // A light status bar gives dark icons, and layout-fullscreen lets the content draw beneath
        // the status bar, which the next line makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // init must run before initView because the adapters are constructed with the lists init
        // creates; in the other order they would receive null lists.
        init();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics failures are swallowed so that reporting can never break screen creation.
        // page_enter is sent on every resume, as page_leave is sent on every pause.
        try {
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("page","Page_SceneSimulationList");
            reportUtils.reportUM(this,"page_enter",hashMap);
        }catch (Exception e){

        }
        // The first resume loads the data and selects the first entries. Every later resume,
        // whenever the activity comes back to the foreground, reloads the data but keeps the
        // user's current selection.
        if (isInit){
            isInit=false;
            initData();
        }else{
            refreshData();
        }
        L.i("wangyi","onResume");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the data reload happens in onResume, which Android calls after onNewIntent.
        L.i("wangyi","onResume");
    }

    @Override
    public void onPause(){
        super.onPause();
        try {
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("page","Page_SceneSimulationList");
            reportUtils.reportUM(this,"page_leave",hashMap);
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Creates empty, non-null lists and the JSON helper, so the views have valid data to bind
     * before any response arrives.
     */
    public void init() {
        gson = new Gson();
        SceneSimulationTopics = new ArrayList<>();
        sceneSimulationSubtopics = new ArrayList<>();
        sceneSimulationMockTests = new ArrayList<>();
        courseData = new LinkedHashMap<>();
    }

    public void initView() {
        simulation_topic_list = findViewById(R.id.simulation_topic_list);
        simulation_sub_topic_list = findViewById(R.id.simulation_sub_topic_list);
        simulation_SceneSimulation_list = findViewById(R.id.simulation_SceneSimulation_list);
        simulation_sub_topic_list_next = findViewById(R.id.simulation_sub_topic_list_next);
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_title.setText("情景模拟");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // When ClickUtil.FastClick returns true, the tap is ignored, so a quick double tap
                // cannot call finish twice.
                if (ClickUtil.FastClick()) {
                    return;
                }
                finish();
            }
        });

        // 主题
        topic_manager = new LinearLayoutManager(this);
        topic_manager.setOrientation(RecyclerView.HORIZONTAL);
        topic_manager.supportsPredictiveItemAnimations();
        topicAdapter = new TopicAdapter(this, SceneSimulationTopics);
        topicAdapter.setOnClickListener(new TopicAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                // topicPosition is set before the checks, so it changes even when the click is
                // ignored. subTopicPosition is reset only when the new topic's first subtopic is
                // shown.
                topicPosition = position;
                // A position outside the list, a null topic or a topic with no subtopics leaves
                // the subtopic list and the grid showing the previous topic's content.
                if (SceneSimulationTopics != null && SceneSimulationTopics.size() > position && SceneSimulationTopics.get(position) != null) {
                    if (SceneSimulationTopics.get(position).getSubtopics() != null && SceneSimulationTopics.get(position).getSubtopics().size() > 0) {
                        // The subtopic field now points at the topic's own list, so later subtopic
                        // clicks and refreshData read from the same list the adapter shows.
                        sceneSimulationSubtopics = SceneSimulationTopics.get(position).getSubtopics();
                        subTopicAdapter.setSubTopics(sceneSimulationSubtopics);
                        subTopicPosition = 0;
                        if (sceneSimulationSubtopics != null && sceneSimulationSubtopics.size() != 0) {
                            refreshSimulation(sceneSimulationSubtopics.get(0).getScenes());
                        } else refreshSimulation(new ArrayList<>());
                    }
                }
            }
        });

        simulation_topic_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m15), 0));
        simulation_topic_list.setLayoutManager(topic_manager);
        simulation_topic_list.setAdapter(topicAdapter);


        // 子主题
        sub_topic_manager = new LinearLayoutManager(this);
        sub_topic_manager.setOrientation(RecyclerView.VERTICAL);
        sub_topic_manager.supportsPredictiveItemAnimations();
        subTopicAdapter = new subTopicAdapter(this, sceneSimulationSubtopics);
        subTopicAdapter.setOnClickListener(new subTopicAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                // The position is recorded even when it is out of range; in that case the grid is
                // emptied instead.
                subTopicPosition = position;
                if (sceneSimulationSubtopics != null && sceneSimulationSubtopics.size() > position) {
                    refreshSimulation(sceneSimulationSubtopics.get(position).getScenes());
                } else {
                    refreshSimulation(new ArrayList<>());
                }
                // Only the last subtopic gets the rounded-top drawable under the list; any other
                // gets a flat fill of the same colour. For example, with 4 subtopics, clicking
                // position 3 picks the drawable and positions 0 to 2 pick the colour.
                if (sceneSimulationSubtopics != null && position == sceneSimulationSubtopics.size() - 1) {
                    simulation_sub_topic_list_next.setBackground(getResources().getDrawable(R.drawable.bg_f8f8f8_top_22));
                } else {
                    simulation_sub_topic_list_next.setBackground(null);
                    simulation_sub_topic_list_next.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                }
            }
        });

        simulation_sub_topic_list.setLayoutManager(sub_topic_manager);
        simulation_sub_topic_list.setAdapter(subTopicAdapter);


        // 情景模拟
        sceneSimulation_manager = new GridLayoutManager(this, 2);
        sceneSimulation_manager.setOrientation(RecyclerView.VERTICAL);
        sceneSimulation_manager.supportsPredictiveItemAnimations();
        simulationAdapter = new simulationAdapter(this, sceneSimulationMockTests);
        simulationAdapter.setOnClickListener(new simulationAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {

            }
        });
        simulation_SceneSimulation_list.addItemDecoration(new SpacesItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.m15), (int) getResources().getDimension(R.dimen.m15)));
        simulation_SceneSimulation_list.setLayoutManager(sceneSimulation_manager);
        simulation_SceneSimulation_list.setAdapter(simulationAdapter);


    }

    /**
     * One request with page size 1000, an empty page token and an empty filter. No request for a
     * following page is made, so at most one page of results is used.
     */
    public void initData() {
        ListSceneSimulationsRequest listSceneSimulationsRequest = new ListSceneSimulationsRequest();
        ListRequest pager = new ListRequest();
        pager.setPageSize(1000);
        pager.setPageToken("");
        listSceneSimulationsRequest.setListRequest(pager);
        ListSceneSimulationsRequest_Filter listSceneSimulationsRequest_Filter = new ListSceneSimulationsRequest_Filter();
        listSceneSimulationsRequest.setFilter(listSceneSimulationsRequest_Filter);
        showLoadingDialog();
        ServerManager.sceneSimulationV2(listSceneSimulationsRequest, new MyObserver<ListSceneSimulationsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Hands the subscription to BaseActivity's bindRxCycleLife; isBindLifeCycle
                // returns true for this activity.
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListSceneSimulationsResponse response) {
                // A null response or an empty topic list changes nothing on screen. Otherwise
                // topic 0 and its subtopic 0 are selected, which matches the initial value 0 of
                // both position fields.
                if (response != null && response.getTopics() != null && !response.getTopics().isEmpty()) {
                    SceneSimulationTopics = response.getTopics();
                    topicAdapter.setTopics(SceneSimulationTopics);
                    sceneSimulationSubtopics = SceneSimulationTopics.get(0).getSubtopics();
                    subTopicAdapter.setSubTopics(sceneSimulationSubtopics);
                    // If the first topic has no subtopics, the grid keeps its empty starting list.
                    if (sceneSimulationSubtopics != null && sceneSimulationSubtopics.size() != 0)
                        refreshSimulation(sceneSimulationSubtopics.get(0).getScenes());
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult e) {
                // Only a toast is shown on error; any lists already displayed stay as they were.
                ToastUtils.showShort(CourseActivity.this, "获取情景模拟数据出错,请重试");
            }
        });
    }

    private void refreshSimulation(List<SceneSimulationMockTest> sceneSimulationMockTests) {//刷新
        // Keeps the field pointing at the same list the adapter was given, so both refer to one
        // list.
        this.sceneSimulationMockTests = sceneSimulationMockTests;
        simulationAdapter.setSceneSimulationMockTests(sceneSimulationMockTests);
    }

    /**
     * Builds the same request as initData but restores the remembered selection instead of
     * resetting to the first entries.
     */
    public void refreshData() {
        ListSceneSimulationsRequest listSceneSimulationsRequest = new ListSceneSimulationsRequest();
        ListRequest pager = new ListRequest();
        pager.setPageSize(1000);
        pager.setPageToken("");
        listSceneSimulationsRequest.setListRequest(pager);
        listSceneSimulationsRequest.setFilter(new ListSceneSimulationsRequest_Filter());
        showLoadingDialog();
        ServerManager.sceneSimulationV2(listSceneSimulationsRequest, new MyObserver<ListSceneSimulationsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ListSceneSimulationsResponse response) {
                // The remembered topic index must still exist in the new response. For example,
                // with topicPosition 3 and only 2 topics returned, nothing is updated and the old
                // screen stays.
                if (response != null && response.getTopics() != null && !response.getTopics().isEmpty()
                        && topicPosition < response.getTopics().size()) {
                    // Only the grid is pushed to an adapter here; the topic and subtopic adapters
                    // keep the lists they were last given, while the fields now hold the new
                    // response's lists.
                    SceneSimulationTopics = response.getTopics();
                    sceneSimulationSubtopics = SceneSimulationTopics.get(topicPosition).getSubtopics();
                    // the selected sub topic may belong to a previously selected topic with more entries
                    if (sceneSimulationSubtopics != null && !sceneSimulationSubtopics.isEmpty()
                            && subTopicPosition < sceneSimulationSubtopics.size())
                        refreshSimulation(sceneSimulationSubtopics.get(subTopicPosition).getScenes());
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(CourseActivity.this, "获取情景模拟数据出错,请重试");
            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    } //use rxjava lifecycle

    /**
     * The animation is stopped before dismissing. Dismissal is skipped while the activity is
     * finishing, and nothing happens if the dialog was never built or is already hidden.
     */
    @Override
    public void disMissLoadingDialog() {
        L.i(TAG, "disMissLoadingDialog");
        if (null != loadingDialog && loadingDialog.isShowing()) {
            if (null != loadingView) {
                loadingView.stopAnimator();
            }
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Same steps as disMissLoadingDialog for the message dialog, except that any exception is
     * caught and dropped.
     */
    @Override
    public void disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog");
        try {
            if (null != loadingDialogTxt && loadingDialogTxt.isShowing()) {
                if (null != loadingViewTxt) {
                    loadingViewTxt.stopAnimator();
                }
                if (!isFinishing()) {
                    loadingDialogTxt.dismiss();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void showLoadingDialog() {
        L.i(TAG, "showLoadingDialog");
        // Delegates with no listeners, so listeners set by an earlier call stay attached.
        showLoadingDialog(null, null);
    }

    @Override
    public void showLoadingDialogTxt(String txt) {
        L.i(TAG, "showLoadingDialog");
        showLoadingDialogTxt(null, null, txt);
    }

    @Override
    public void showLoadingDialog(final DialogInterface.OnCancelListener onCancelListener, final DialogInterface.OnKeyListener onKeyListener) {
        L.i(TAG, "showLoading");
        // At most one loading dialog is shown at a time: a call while it is showing only updates
        // the listeners. Because there is no count of callers, two overlapping fetches share one
        // dialog, and the first onEnd hides it.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            if (null != onCancelListener) {
                loadingDialog.setOnCancelListener(onCancelListener);
            }
            if (null != onKeyListener) {
                loadingDialog.setOnKeyListener(onKeyListener);
            }
            return;
        }

        try {
            if (null == loadingDialog) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                // The dialog is shown before its content view is set. setCancelable(false) stops
                // the back key and outside taps from closing it; it is called both before and
                // after the content is set.
                loadingDialog = new AlertDialog.Builder(this).create();
                //透明背景
                loadingDialog.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialog.show();
                loadingDialog.setCancelable(false);
                View conentView = mInflater.inflate(R.layout.dialog_loading, null);
                loadingView = conentView.findViewById(R.id.view_loading);
//            设置动画
                loadingView.startAnimator();
                loadingDialog.setContentView(conentView);
                loadingDialog.setCancelable(false);
                // Stops the spinner however the dialog goes away, including dismissals that do not
                // go through disMissLoadingDialog.
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (null != loadingView) {
                            loadingView.stopAnimator();
                            loadingView.clearAnimation();
                        }
                    }
                });
            } else {
                // When the dialog is reused, the animation is restarted, because the dismiss
                // listener stopped it.
                loadingDialog.show();
                if (null != loadingView) {
                    loadingView.startAnimator();
                }
            }
            // Listeners are attached after showing and replace the earlier ones only when
            // non-null.
            if (null != onCancelListener) {
                loadingDialog.setOnCancelListener(onCancelListener);
            }
            if (null != onKeyListener) {
                loadingDialog.setOnKeyListener(onKeyListener);
            }
        }catch (Exception e){
            // Any failure while building or showing the dialog is printed and dropped, so the
            // fetch still goes ahead without a visible dialog.
            e.printStackTrace();
        }

    }

    @Override
    public void showLoadingDialogTxt(final DialogInterface.OnCancelListener onCancelListener, final DialogInterface.OnKeyListener onKeyListener, String txt) {
        L.i(TAG, "showLoading");
        // Same rule as the plain loading dialog: a call while it is showing only updates the
        // listeners, and the message text is left unchanged.
        if (null != loadingDialogTxt && loadingDialogTxt.isShowing()) {
            if (null != onCancelListener) {
                loadingDialogTxt.setOnCancelListener(onCancelListener);
            }
            if (null != onKeyListener) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
            return;
        }
        try {
            if (null == loadingDialogTxt) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                loadingDialogTxt = new AlertDialog.Builder(this).create();
                //透明背景
                loadingDialogTxt.getContext().setTheme(R.style.dialogWithoutBG);
                loadingDialogTxt.show();
                loadingDialogTxt.setCancelable(false);
                View conentView = mInflater.inflate(R.layout.dialog_loading_txt, null);
                loadingViewTxt = conentView.findViewById(R.id.view_loading);
                TextView view_loading_txt = conentView.findViewById(R.id.view_loading_txt);
                // The message is set only when the dialog is first built. Later calls reuse that
                // view, so a different txt passed later is not displayed.
                view_loading_txt.setText(txt);
//            设置动画
                loadingViewTxt.startAnimator();
                loadingDialogTxt.setContentView(conentView);
                loadingDialogTxt.setCancelable(false);
                loadingDialogTxt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (null != loadingViewTxt) {
                            loadingViewTxt.stopAnimator();
                            loadingViewTxt.clearAnimation();
                        }
                    }
                });
            } else {
                // A reused dialog shows its first message again, with the animation restarted.
                loadingDialogTxt.show();
                if (null != loadingViewTxt) {
                    loadingViewTxt.startAnimator();
                }
            }
            if (null != onCancelListener) {
                loadingDialogTxt.setOnCancelListener(onCancelListener);
            }
            if (null != onKeyListener) {
                loadingDialogTxt.setOnKeyListener(onKeyListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showDialog(String title, String txt) {
        // A simple titled message with one positive button labelled lab_submit; no callback is
        // attached to the button.
        new MaterialDialog.Builder(this)
                .content(txt)
                .title(title)
                .positiveText(R.string.lab_submit)
                .show();
    }
}
