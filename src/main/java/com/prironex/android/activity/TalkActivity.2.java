package com.prironex.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.adapter.ChatDetailAdapter;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.ttsListener;
import com.prironex.android.model.Accent.ShowAccent;
import com.prironex.android.model.Accent.ShowAccentList;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.conversationV2.ListConversationMessageResponse;
import com.prironex.android.model.conversationV2.PracticeReportProcessInfo;
import com.prironex.android.model.conversationV2.scenarioEnum;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.KeyboardUtils;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.TranslucencyView;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat screen for one conversation. It loads and pages messages, runs the first-use guide overlay,
 * and reacts to mock-test report progress.
 */
public class TalkActivity extends BaseActivity implements View.OnClickListener, countResult, minDataRefresh, ttsListener {
    private EditText talk_text_input;
    private SwipeRefreshLayout talk_refresh;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ChatDetailAdapter mChatDetailAdapter;
    private List<Message> mChatMessages = new ArrayList<>();
    private int mPressedPos;
    private float mRawX;
    private float mRawY;
    private RelativeLayout bottom;
    private LinearLayout bottom_time;
    private LinearLayout bottom_text;
    private LinearLayout bottom_time_container1;
    private LinearLayout bottom_report;
    private RelativeLayout speech;
    private RelativeLayout speek_ensure;
    private ConversationV2 conversation;
    private CourseDetail courseDetail;
    private String scenario;
    private String sceneSimulationMockTestId = "";
    private String TAG = "TalkActivity";
    private String pageToken = "";
    private boolean showLesson = true;
    public String lessonId = "";
    private RelativeLayout talk_container;
    private ImageView guide_last_step;
    private RelativeLayout talk_hand_paper;
    private RelativeLayout talk_hand_paper1;
    private RelativeLayout talk_hand_paper2;
    /**
     * Loads the display switches from the "userData" preferences. Each one defaults to true when
     * nothing is stored.
     */
    private void initAccent(){
        SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                Context.MODE_PRIVATE);
        DataCenter.getInstance().setShowInspire(settings.getBoolean("inspire", true));
        DataCenter.getInstance().setShowPolish(settings.getBoolean("showPolish", true));
        DataCenter.getInstance().setShowPronounce(settings.getBoolean("showPronounce", true));
        String accentJson = settings.getString("accent1", "");
        // Accent display stays on when no list is stored, when the list is empty, or when no entry
        // matches the current user.
        if (TextUtils.isEmpty(accentJson)) {
            DataCenter.getInstance().setShowAccent(true);
        } else {
            ShowAccentList showAccentList = new Gson().fromJson(accentJson, ShowAccentList.class);
            if (showAccentList != null && showAccentList.getShowAccents() != null && showAccentList.getShowAccents().size() != 0) {
                DataCenter.getInstance().setShowAccent(true);
                if (DataCenter.getInstance().getUser() != null && DataCenter.getInstance().getUser().getSummary() != null) {
                    // use the accent setting stored for the current user, if any
                    for (ShowAccent showAccent : showAccentList.getShowAccents()) {
                        // The first entry whose user id matches the current user decides. Later
                        // entries for the same user are ignored.
                        if (showAccent.getUserId().equals(DataCenter.getInstance().getUser().getSummary().getId())) {
                            DataCenter.getInstance().setShowAccent(showAccent.isShow());
                            break;
                        }
                    }
                }
            } else {
                DataCenter.getInstance().setShowAccent(true);
            }
        }
    }
    private   void setGuide(){
        SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                Context.MODE_PRIVATE);
        boolean isGuideThree = settings.getBoolean("step_three", false);

        // The guide appears only while the user has sent fewer than 3 messages and step_three is
        // not stored. A missing user, summary or stat skips it.
        if( DataCenter.getInstance().getUser()!=null&&DataCenter.getInstance().getUser().getSummary() != null&&DataCenter.getInstance().getUser().getSummary().getUserStat()!=null&&DataCenter.getInstance().getUser().getSummary().getUserStat().getTotalMessageSendCount()< 3
        &&
        !isGuideThree){
            setTranslucentView();
        }
    }
    private   void setViewsData(){
        mChatDetailAdapter=new ChatDetailAdapter(this,sceneSimulationMockTestId,lessonId);
        mChatDetailAdapter.setChatMessages(mChatMessages);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0,0,0, (int) getResources().getDimension(R.dimen.m25)));
        mRecyclerView.setAdapter(mChatDetailAdapter);
        // Scrolls to the newest message. An empty list scrolls to position 0.
        mRecyclerView.scrollToPosition(mChatDetailAdapter.getItemCount()>0? mChatDetailAdapter.getItemCount()-1:0);
        mChatDetailAdapter.setOnRecyclerViewItemLongClick(new ChatDetailAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSpeechClick(View view, MotionEvent e, int pos) {
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessagePlayButton_Click", map);
            }

            @Override
            public void onItemLongClick(View view, MotionEvent e, int pos) {
                Message o = mChatMessages.get(pos);
                mPressedPos = pos;

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);

                int[] itemLoc = new int[2];//控件的X,Y坐标

                // 获取item绝对位置（与parent无关）
                view.getLocationOnScreen(itemLoc);
                // The stored coordinates are replaced by the item's on-screen position before the
                // popup is built, so the first log line shows the values from the previous press.
                mRawX = itemLoc[0];
                mRawY = itemLoc[1];

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                Log.d(TAG, "2.e.getRawX()横坐标=" + view.getX() + ", e.getRawY()纵坐标=" + view.getY());
                Log.d(TAG, "position=" + pos);
                initPopWindow(view, pos);
            }

            @Override
            public void onItemPolishClick(View view, MotionEvent e, int pos) {
                showPolish(pos, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name());
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessagePolish_TXT_Button_Click", map);
                // Using the grammar hint once turns it off for good. The flag is cleared in
                // DataCenter and saved as showPolish false, so initAccent reads false on later
                // launches.
                DataCenter.getInstance().setShowPolish(false);
                SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("showPolish", false);
                editor.commit();
                mChatDetailAdapter.notifyItemChanged(mChatMessages.size() - 1);
            }

            @Override
            public void onItemPolishPronouceClick(View view, MotionEvent e, int pos) {
                Message message = mChatMessages.get(pos);
                showPolish(pos, PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessagePolish_Pronounce_Button_Click", map);
                // Same as the grammar hint: the pronunciation hint is cleared and saved as
                // showPronounce false.
                DataCenter.getInstance().setShowPronounce(false);
                SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("showPronounce", false);
                editor.commit();
                mChatDetailAdapter.notifyItemChanged(mChatMessages.size() - 1);
            }

            @Override
            public void onItemSingleClick(int pos, String content) {
                // When Utils.checkcountname accepts the text, only a toast is shown and no
                // vocabulary lookup is made.
                if (Utils.checkcountname(content)){
                    ToastUtils.showShort(TalkActivity.this,"暂时不支持中文查询");
                    return;
                }
                queryVocabulary(content);
            }

            @Override
            public void onItemCopyClick(int pos, String str) {
                Utils.copy(str, TalkActivity.this);
                HashMap<String, String> map = new HashMap<>();
                map.put("scenario", TalkActivity.this.scenario);
                reportUtils.report("", "Event_MessageCopyButton_Click", map);

            }

        });
    }
    private void setTranslucentView(){
        // Runs 500 ms later so the list and the speech button have been laid out before their
        // positions and sizes are read.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = ScreenUtils.getStatusBarHeight(TalkActivity.this);
                TranslucencyView translucencyView=new TranslucencyView(TalkActivity.this);
                float[] coodinates=getCoodinate(speech,statusBarHeight,0,0,0,0);
                int firstpositon= mLinearLayoutManager.findFirstVisibleItemPosition();
                // With no visible row the guide is not shown and step_three stays unset, so
                // setGuide tries again on a later call.
                if(firstpositon==-1)
                    return;
                // When the first visible row is a message the user sent as text or audio, the next
                // row is highlighted instead.
                if(mChatMessages.get(firstpositon)!=null&&mChatMessages.get(firstpositon).getUserMessage()!=null&&(mChatMessages.get(firstpositon).getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT)||mChatMessages.get(firstpositon).getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO))){
                    firstpositon=firstpositon+1;
                }
                // The position is used as an index among the RecyclerView's attached children. A
                // null child also cancels the guide.
                View view=mRecyclerView.getChildAt(firstpositon);

                if(view==null)
                    return;
                TextView spotTextview=view.findViewById(R.id.textview_message);
                float[] coodinates2=getCoodinate(spotTextview,statusBarHeight,30,30,20,30);
                List<float[]> allCoodinates=new ArrayList<>();
                allCoodinates.add(coodinates);
                allCoodinates.add(coodinates2);
                List<TranslucencyView.translucencyClick> listclicks=new ArrayList<>();
                listclicks.add(new TranslucencyView.translucencyClick() {
                    @Override
                    public void onclick() {
                        if (ClickUtil.FastClick()){
                            return;
                        }
                        // First guide step: starts speech input and removes this overlay. After
                        // 200 ms the same view is added again, showing the second step.
                        TalkActivity.this.onSpeechButtonClicked(true);
                        talk_container.removeView(translucencyView);
                        talk_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setSecondTranslucentView(translucencyView);
                            }
                        },200);
                    }
                });
                // The click list runs parallel to the rectangle list. The second highlight, around
                // the message text, has no click handler.
                listclicks.add(null);
                translucencyView.setCircleLocations(allCoodinates, listclicks, getResources().getDrawable(R.mipmap.guide_2));
                translucencyView.setClickable(true);
                translucencyView.setFocusable(true);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                talk_container.addView(translucencyView, param);

            }
        },500);
    }
    private void setSecondTranslucentView(TranslucencyView translucencyView){
        int statusBarHeight = ScreenUtils.getStatusBarHeight(TalkActivity.this);

        float[] coodinates=getCoodinate(speek_ensure,statusBarHeight,0,0,0,0);
        float[] coodinates2=getCoodinate(bottom_time_container1,statusBarHeight,30,10,20,10);
        List<float[]> allCoodinates=new ArrayList<>();
        allCoodinates.add(coodinates);
        allCoodinates.add(coodinates2);
        List<TranslucencyView.translucencyClick> listclicks=new ArrayList<>();
        listclicks.add(new TranslucencyView.translucencyClick() {
            @Override
            public void onclick() {
                if (ClickUtil.FastClick()){
                    return;
                }
                // Second guide step: ends speech input and stores step_three, so setGuide never
                // shows the guide again. The last hint image appears 2 s later.
                TalkActivity.this.onSpeechButtonClicked(false);
                talk_container.removeView(translucencyView);
                SharedPreferences settings = TalkActivity.this.getSharedPreferences("userData",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("step_three",true);
                editor.commit();
                ToastUtils.showShort(TalkActivity.this,"恭喜完成第一次对话");

                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guide_last_step.setVisibility(View.VISIBLE);
                    }
                },2000);
            }
        });
        // No handler for the second highlight, to match the rectangle list.
        listclicks.add(null);
        translucencyView.setCircleLocations(allCoodinates, listclicks, getResources().getDrawable(R.mipmap.guide_3));
        translucencyView.setClickable(true);
        translucencyView.setFocusable(true);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        talk_container.addView(translucencyView, param);

    }
    /**
     * Returns the view's box as [left, top, right, bottom] in screen pixels, moved up by the
     * status bar height and grown by the given margins on the left, top, right and bottom. The
     * size comes from getLeft/getRight/getTop/getBottom and the position from getLocationOnScreen.
     * Example: a 200 by 80 view at screen (100, 500), a 60 px status bar and margins 30, 30, 20,
     * 30 give [70, 410, 320, 550].
     */
    private float[] getCoodinate(View rl,int statusBarHeight,int horizontalz,int topz,int horizontalz2,int bottomz){
        int startX=rl.getLeft();
        int borderX=rl.getRight()-startX;
        int startY=rl.getTop();
        int borderY=rl.getBottom()-startY;
        int[] itemLoc = new int[2];//控件的X,Y坐标
        // 获取item绝对位置（与parent无关）
        rl.getLocationOnScreen(itemLoc);
        float[] coodinates=new float[4];
            coodinates[0]=itemLoc[0]-horizontalz;
            coodinates[1]=itemLoc[1]-statusBarHeight-topz;

        coodinates[2]=itemLoc[0]+borderX+horizontalz2;
        coodinates[3]=itemLoc[1]-statusBarHeight+borderY+bottomz;
        return coodinates;
    }
    /**
     * Acts only in the IELTS and simulation mock test scenarios. Null progress info changes
     * nothing.
     */
    private void showTestProgress(PracticeReportProcessInfo practiceReportProcessInfo){
        if(practiceReportProcessInfo==null)
            return;
        if(scenario.equals(scenarioEnum.SCENARIO_IELTS_MOCK_TEST.name())||scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
            // When no messages remain before a report can be generated, the hand-in controls are
            // shown.
            if(practiceReportProcessInfo.getMinRemainMessageCountToGenerateReport()==0) {
                talk_hand_paper.setVisibility(View.VISIBLE);
                talk_hand_paper1.setVisibility(View.VISIBLE);
                talk_hand_paper2.setVisibility(View.VISIBLE);
            }
            // When a report is required, speaking is cancelled, the keyboard is hidden and both
            // input bars are hidden, leaving only the report bar.
            if(practiceReportProcessInfo.isMustGenerateReport()){
                bottom_report.setVisibility(View.VISIBLE);
                cancelSpeak();
                bottom_time.setVisibility(View.GONE);
                bottom_text.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(talk_text_input);
                bottom.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Pull-to-refresh loads the next page using the stored pageToken. Every exit must stop the
     * refresh spinner, including the error-body, empty-page and exception paths.
     */
    private void refreshMessages(){
        if (conversation==null){
            return;
        }
        ServerManager.listMessagesV2(this, conversation.getId(), pageToken, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s;
                    if(response==null||response.body()==null){
                      s= response.errorBody().string();
                        talk_refresh.setRefreshing(false);
                        return;
                    }else {
                      s=  response.body().string();
                    }
                    Log.i(TAG, "refreshMessages:" +   s);
                    ListConversationMessageResponse listConversationMessageResponse=new Gson().fromJson(s,ListConversationMessageResponse.class);
                    if (listConversationMessageResponse==null){
                        talk_refresh.setRefreshing(false);
                        return;
                    }
                    // An empty page leaves pageToken and the list unchanged.
                    if(listConversationMessageResponse.getMessages()==null||listConversationMessageResponse.getMessages().size()==0){
                    talk_refresh.setRefreshing(false);
                        return;
                    }
                    // The page is reversed before use, so its order matches the list, whose last
                    // element is the one scrolled to on a full load.
                    Collections.reverse(listConversationMessageResponse.getMessages());
                    for (Message message:listConversationMessageResponse.getMessages()) {
                        if(message!=null&&message.getUserMessage()!=null){
                            // Applies the current hide-text setting to each user message before it
                            // is shown.
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }

                    mChatDetailAdapter.insertData(listConversationMessageResponse.getMessages());

                    mRecyclerView.scrollToPosition(listConversationMessageResponse.getMessages().size() - 1);
                    // pageToken moves forward only after a page has been inserted.
                    pageToken=listConversationMessageResponse.getListResponse().getNextPageToken();

                    talk_refresh.setRefreshing(false);
                } catch (Exception e) {
                    Log.i(TAG, "getMessages Exception" +e.getMessage());
                    talk_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                talk_refresh.setRefreshing(false);
            }
        });
    }
    /**
     * Replaces the whole list with the page at the current pageToken. The same list object goes to
     * the conversation, to mChatMessages and to the adapter.
     */
    private void getMessages() {
        showLoadingDialog();
        ServerManager.listMessagesV2(this, conversation.getId(), pageToken, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s;
                    if(response==null||response.body()==null){
                        s= response.errorBody().string();
                        disMissLoadingDialog();
                        return;
                    }else {
                        s=  response.body().string();
                    }
                    Log.i(TAG, "getmessages:" +   s);
                    ListConversationMessageResponse listConversationMessageResponse=new Gson().fromJson(s,ListConversationMessageResponse.class);
                    Collections.reverse(listConversationMessageResponse.getMessages());
                    conversation.setLastedMessages(listConversationMessageResponse.getMessages());
                    mChatMessages =listConversationMessageResponse.getMessages();
                    for (Message message:mChatMessages) {
                        if(message!=null&&message.getUserMessage()!=null){
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }
                    // In a simulation mock test the lesson is shown unless the latest learning
                    // record is completed.
                    if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                        if(courseDetail!=null&&courseDetail.getSummary()!=null&&courseDetail.getSummary().getLatestLearningRecordSummary()!=null&&courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus().equals( LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())){

                        }else {
                            showLesson();
                        }
                    }
                    mChatDetailAdapter.setChatMessages(mChatMessages);
                    if (mRecyclerView == null) return;
                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
                    // The token is stored only after the list is shown, so a parse error leaves it
                    // as it was.
                    pageToken=listConversationMessageResponse.getListResponse().getNextPageToken();

                    disMissLoadingDialog();
                } catch (Exception e) {
                    Log.i(TAG, "getMessages Exception" +e.getMessage());
                    disMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
            }
        });
    }
    /**
     * Works like getMessages but starts again from the first page by clearing pageToken. After the
     * list is set, it calls play(null) on the adapter.
     */
    private void getClearMessages() {
        showLoadingDialog();
        pageToken="";
        ServerManager.listMessagesV2(this, conversation.getId(), pageToken, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s;
                    if(response==null||response.body()==null){
                        s= response.errorBody().string();
                        disMissLoadingDialog();
                        return;
                    }else {
                        s=  response.body().string();
                    }
                    Log.i(TAG, "getmessages:" +   s);
                    ListConversationMessageResponse listConversationMessageResponse=new Gson().fromJson(s,ListConversationMessageResponse.class);
                    Collections.reverse(listConversationMessageResponse.getMessages());
                    conversation.setLastedMessages(listConversationMessageResponse.getMessages());
                    mChatMessages =listConversationMessageResponse.getMessages();
                    for (Message message:mChatMessages) {
                        if(message!=null&&message.getUserMessage()!=null){
                            message.getUserMessage().setHide(DataCenter.getInstance().isHideText());
                        }
                    }
                    if (scenario.equals(scenarioEnum.SCENARIO_SIMULATION_MOCK_TEST.name())){
                        if(courseDetail!=null&&courseDetail.getSummary()!=null&&courseDetail.getSummary().getLatestLearningRecordSummary()!=null&&courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus().equals( LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())){

                        }else {
                            showLesson();
                        }
                    }
                    mChatDetailAdapter.setChatMessages(mChatMessages);
                    if (mRecyclerView == null) return;
                    mRecyclerView.scrollToPosition(mChatMessages.size() - 1);
                    pageToken=listConversationMessageResponse.getListResponse().getNextPageToken();
                    mChatDetailAdapter.play(null);
                    disMissLoadingDialog();
                } catch (Exception e) {
                    Log.i(TAG, "getMessages Exception" +e.getMessage());
                    disMissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                disMissLoadingDialog();
            }
        });
    }
}
