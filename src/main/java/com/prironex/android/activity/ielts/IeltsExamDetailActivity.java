/*
 * Shows one IELTS mock test, with its parts and past practice reports, and lets the user start,
 * restart or resume a mock-test conversation. The test first comes as a serialized extra in the
 * launching intent. Each onResume fetches it again by id, then asks the server for the latest
 * unfinished conversation, and that answer decides whether the start button or the restart and
 * resume buttons show. VIP users go straight to the talk screen. Other users go through a balance
 * check that either offers a dialog or opens the pay page. A fresh start clears ConversationCache
 * and sends the test as JSON, while resume puts the unfinished conversation into that cache.
 */
package com.prironex.android.activity.ielts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.adapter.ielts.ieltsPartListAdapter;
import com.prironex.android.adapter.ielts.ieltsRecordAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.CommonAlertDialog;
import com.prironex.android.dialog.FirstClickIeltsDialog;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.model.ConversationBalanceResp;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.GetMockTestConversationRequest;
import com.prironex.android.model.conversationV2.GetMockTestConversationResponse;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.ielts.BatchGetIeltsMockTestRequest;
import com.prironex.android.model.ielts.BatchGetIeltsMockTestResponse;
import com.prironex.android.model.ielts.IeltsMockTest;
import com.prironex.android.model.ielts.IeltsMockTestContent;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IeltsExamDetailActivity extends BaseActivity {

    private RelativeLayout title_back;
    private RelativeLayout shareBtn;
    private TextView title_title;
    private LinearLayoutManager ielts_part_list_manager;
    private LinearLayoutManager ielts_exam_record_manager;
    private ieltsPartListAdapter ieltsPartListAdapter;
    private ieltsRecordAdapter recordAdapter;
    private List<PracticeReportSummary> ieltsRecordBeans;
    /**
     * Starts as an empty list so the part adapter always gets a non-null list at construction;
     * initData later swaps in the test's own content list.
     */
    private List<IeltsMockTestContent> ieltsMockTestContentList = new ArrayList<>();
    /**
     * Comes from the intent first and is replaced by the server copy once onResume's fetch returns
     * a non-empty result.
     */
    private IeltsMockTest ieltsMockTest;
    private RecyclerView ielts_exam_part_list, ielts_exam_record;
    private Button ielts_exam_start,ielts_exam_ReStart,ielts_exam_recover;
    private TextView ielts_exam_name;
    TextView ielts_exam_record_txt;
    /**
     * Holds the server's latest unfinished conversation for this test, or null when there is none;
     * the resume click reads it.
     */
    private ConversationV2 conversationV2NotFinish;
    private String part, season;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initView, because initView gives the adapters the lists that init
        // creates. initView must run before initData, because initData calls setData on those
        // adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_exam_detail);
        init();
        initView();
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Analytics failures are swallowed so that reporting can never break the pause lifecycle.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_IeltsTopicDetail");
            reportUtils.reportUM(IeltsExamDetailActivity.this, "page_leave", map);
        } catch (Exception ignored) {
        }
    }

    private void init() {
        Intent intent = getIntent();
        ieltsRecordBeans = new ArrayList<>();
        ieltsMockTestContentList = new ArrayList<>();
        // May be null when the extra is missing; initView, initData and onResume each return early
        // in that case.
        ieltsMockTest = (IeltsMockTest) intent.getSerializableExtra("ielts_detail");
        part = intent.getStringExtra("ielts_part");
        season = intent.getStringExtra("ielts_season");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_IeltsTopicDetail");
            reportUtils.reportUM(IeltsExamDetailActivity.this, "page_enter", map);
        } catch (Exception ignored) {
        }
        // With no test there is no id to query, so neither the refresh nor the
        // unfinished-conversation lookup runs.
        if (ieltsMockTest == null)
            return;
        BatchGetIeltsMockTestRequest request = new BatchGetIeltsMockTestRequest();
        List<String> strings = new ArrayList<>();
        strings.add(ieltsMockTest.getId());
        request.setIds(strings);
        // The loading dialog stays up across both requests. This request's onEnd is empty, and the
        // dialog is dismissed only by get_not_finished, either in its onEnd or on a null response.
        showLoadingDialog();
        ServerManager.ieltsBatchGet(request, new MyObserver<BatchGetIeltsMockTestResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(BatchGetIeltsMockTestResponse batchGetIeltsMockTestResponse) {
                // Only one id was requested, so only the first returned test is used. Each branch,
                // and onError, still goes on to the unfinished-conversation lookup so the buttons
                // get updated and the loading dialog is closed.
                if (batchGetIeltsMockTestResponse != null && batchGetIeltsMockTestResponse.getMockTests() != null && !batchGetIeltsMockTestResponse.getMockTests().isEmpty()) {
                    ieltsMockTest = batchGetIeltsMockTestResponse.getMockTests().get(0);
                    get_not_finished();
                    // Refills the part and record lists from the fresh copy, so reports made
                    // during a chat appear when the user returns.
                    initData();
                } else {
                    get_not_finished();
                }

            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                get_not_finished();
            }
        });
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    private void get_not_finished() {
        GetMockTestConversationRequest request = new GetMockTestConversationRequest();
        // Uses whichever mock test is current, which after a successful refresh is the server
        // copy.
        request.setIeltsMockTestId(ieltsMockTest.getId());
        ServerManager.get_latest_not_finished_conversation(request, new MyObserver<GetMockTestConversationResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetMockTestConversationResponse getMockTestConversationResponse) {
                if(getMockTestConversationResponse==null){
                    disMissLoadingDialog();
                    return;
                }
                // Only an unfinished conversation switches the buttons to restart or resume. The
                // resume click still checks the stored conversation for null.
                conversationV2NotFinish = getMockTestConversationResponse.getConversation();
                //看是否有未结束的conversation
                boolean hasNotFinish = conversationV2NotFinish != null;
                ielts_exam_ReStart.setVisibility(hasNotFinish ? View.VISIBLE : View.GONE);
                ielts_exam_recover.setVisibility(hasNotFinish ? View.VISIBLE : View.GONE);
                // Without an unfinished conversation the start button is shown again.
                ielts_exam_start.setVisibility(hasNotFinish ? View.GONE : View.VISIBLE);
            }

            // On error the stored conversation and the button visibility keep their previous
            // state; onEnd still closes the loading dialog.
            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    private void initData() {
        if (ieltsMockTest == null)
            return;
        // An empty or null content list leaves the adapter's current data as it is instead of
        // clearing it.
        if (ieltsMockTest.getMockTestContents() != null && ieltsMockTest.getMockTestContents().size() > 0) {
            ieltsMockTestContentList = ieltsMockTest.getMockTestContents();
            ieltsPartListAdapter.setData(ieltsMockTestContentList);
        }
        if (ieltsMockTest.getPracticeReports() != null && ieltsMockTest.getPracticeReports().size() != 0) {
            // ieltsRecordBeans is the list instance given to recordAdapter in initView, so it is
            // cleared and refilled in place rather than replaced.
            ieltsRecordBeans.clear();
            ieltsRecordBeans.addAll(ieltsMockTest.getPracticeReports());
            recordAdapter.setData(ieltsRecordBeans);
        } else {
            // With no practice reports, the "records" heading above the empty list is hidden.
            ielts_exam_record_txt.setVisibility(View.GONE);
        }
    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.FastClick guards every button here so that a quick double tap does not
                // act twice.
                if (ClickUtil.FastClick()) {
                    return;
                }
                IeltsExamDetailActivity.this.finish();
            }
        });
        shareBtn = findViewById(R.id.title_tool);
        shareBtn.setVisibility(View.VISIBLE);
        View shareImg = findViewById(R.id.title_tool_image);
        shareImg.setBackgroundResource(R.mipmap.icon_share_red_paper);
        shareBtn.setOnClickListener(v->{
            showShareDialog();
        });
        title_title = findViewById(R.id.title_title);
        title_title.setText("题目详情");

        ielts_exam_name = findViewById(R.id.ielts_exam_name);
        ielts_exam_part_list = findViewById(R.id.ielts_exam_part_list);
        ielts_exam_record = findViewById(R.id.ielts_exam_record);
        ielts_exam_start = findViewById(R.id.ielts_exam_start);
        ielts_exam_ReStart = findViewById(R.id.ielts_exam_ReStart);
        ielts_exam_recover = findViewById(R.id.ielts_exam_recover);
        ielts_exam_record_txt = findViewById(R.id.ielts_exam_record_txt);
        // Without a test, the lists get no adapters and the action buttons get no listeners;
        // initData's own null check keeps it from touching the missing adapters.
        if (ieltsMockTest == null) return;
        ielts_exam_name.setText(ieltsMockTest.getTitle());
        ielts_part_list_manager = new LinearLayoutManager(this);
        ielts_part_list_manager.setOrientation(RecyclerView.VERTICAL);
        ielts_part_list_manager.supportsPredictiveItemAnimations();
        ieltsPartListAdapter = new ieltsPartListAdapter(this, ieltsMockTestContentList);
        ielts_exam_part_list.setLayoutManager(ielts_part_list_manager);
        ielts_exam_part_list.setAdapter(ieltsPartListAdapter);

        ielts_exam_record_manager = new LinearLayoutManager(this);
        ielts_exam_record_manager.setOrientation(RecyclerView.VERTICAL);
        ielts_exam_record_manager.supportsPredictiveItemAnimations();
        recordAdapter = new ieltsRecordAdapter(this, ieltsRecordBeans);
        ielts_exam_record.setLayoutManager(ielts_exam_record_manager);
        // Adds bottom spacing of R.dimen.m10 below each record item only.
        ielts_exam_record.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m10)));
        ielts_exam_record.setAdapter(recordAdapter);

        ielts_exam_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                // Non-VIP users go through the server's balance check for this scenario before any
                // chat starts; VIP users start at once.
                if(!DataCenter.getInstance().isVip()){
                    checkFirstClick();
                }else{
                    gotoChat();
                }
            }
        });
        ielts_exam_ReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Restart uses the same non-VIP balance check as start; VIP users must confirm
                // first, because gotoChat clears the cached conversation and starts a new one.
                if(!DataCenter.getInstance().isVip()){
                    checkFirstClick();
                }else{
                    CommonAlertDialog.Companion.showPracticeRestartConfirm(
                            IeltsExamDetailActivity.this,
                            () -> {
                                gotoChat();
                                // The confirm callback is a Kotlin function type returning Unit,
                                // so the Java lambda returns null.
                                return null;
                            }
                    );
                }

            }
        });
        ielts_exam_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Ignores the tap until get_not_finished has found an unfinished conversation.
                if(conversationV2NotFinish ==null)
                    return;
                reportUtils.report("","Event_IeltsMockTest_Detail_ResumeChat_Click",null);
                Intent goToChat = new Intent(IeltsExamDetailActivity.this, TalkActivity.class);
                goToChat.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name());
                goToChat.putExtra(config.ieltsMockTestId, ieltsMockTest.getId());
                // Instead of sending the test JSON, resume puts the unfinished conversation into
                // ConversationCache before TalkActivity starts, and it does no VIP or balance
                // check.
                ConversationCache.setCurrentConversation(conversationV2NotFinish);
                startActivity(goToChat);
            }
        });
    }

    private void showShareDialog() {
        // Shares the current mock test together with the season string read from the launching
        // intent.
        ShareDialogHelper.shareIELTS(new ShareContextWrapper("", this),ieltsMockTest,season);
    }

    /**
     * Starts a new mock-test conversation. The cache is cleared so that TalkActivity finds no
     * current conversation, and the whole test is passed as JSON through the inherited gson.
     */
    private void gotoChat() {
        reportUtils.report("","Event_IeltsMockTest_Detail_StartChat_Click",null);
        Intent goToChat = new Intent(IeltsExamDetailActivity.this, TalkActivity.class);
        goToChat.putExtra(config.SCENARIO, scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name());
        goToChat.putExtra(config.ieltsMockTestId, ieltsMockTest.getId());
        goToChat.putExtra(config.ieltsMockTest, gson.toJson(ieltsMockTest));
        ConversationCache.clear();
        startActivity(goToChat);
    }


    private void checkFirstClick(){
        // Asks for the remaining conversation balance of the mock-test scenario. For example, a
        // remaining count of 1 shows the balance dialog, while 0 sends the user to the pay page.
        ServerManager.getFirstClickConversation(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name(), new MyObserver<ConversationBalanceResp>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(ConversationBalanceResp conversationBalanceResp) {
                if(conversationBalanceResp.getBalance().getRemainingCount()>0)
                    showBalanceDialog();
                else
                    showVip();

            }

            // On error nothing is shown and the tap has no visible effect.
            @Override
            protected void onError(ErrorResult errorResult) {
            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * The chat starts only when the dialog reports completion; closing it any other way starts
     * nothing.
     */
    private void showBalanceDialog(){

        FirstClickIeltsDialog ieltsDialog = new FirstClickIeltsDialog(this);
        ieltsDialog.setOnCompleteListener(new FirstClickIeltsDialog.OnCompleteListener() {
            @Override
            public void onCompleteListener() {
                gotoChat();
            }
        });
        ieltsDialog.show();
    }

    private void showVip(){
        // Opens the inherited pay page with an IELTS unlock title and the create-conversation
        // alert name as its source.
        gotoPayPage(
                "雅思\n解锁真题模考",
                AlertNameEnum.ALERT_NAME_IELTS_CREATE_CONVERSATION.name(), "");
    }
}
