/*
 * Shows a finished practice conversation as a vertical list of messages and handles the per-row
 * actions the list adapter reports back: vocabulary lookup, copy, collect, translation, grammar
 * polish, shadowing and reference-answer tips, plus public methods that play TTS or recorded user
 * audio. The message list is a reversed copy of the cached record's conversation messages, built
 * in init or create, and the adapter, the long-press popup and every network callback index into
 * this same list by position. Requests go through ServerManager with MyObserver callbacks whose
 * disposables are passed to bindRxCycleLife. Their results are written back into the Message
 * objects before the adapter redraws the affected row. Playback goes through the shared
 * AudioService singleton, which is stopped on pause and released on destroy.
 */
package com.prironex.android.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.adapter.coursePracticeAdapter;
import com.prironex.android.dialog.AnswerDialog;
import com.prironex.android.dialog.PolishContentDialog;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.OnAnswerListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.contentFinishListener;
import com.prironex.android.listener.minDataRefresh;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.reply.GenerateReplyTipsRequest;
import com.prironex.android.model.reply.GenerateReplyTipsResponse;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.PracticeRecordCache;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Holds the list, popup and dialog state for one report screen; messages must be non-empty by the
 * time initView runs or the list is never built.
 */
public class CoursePracticeFragment extends BaseMainFragment implements View.OnClickListener, minDataRefresh {
    private RecyclerView course_practice_list;
    private coursePracticeAdapter adapter;
    private LinearLayoutManager  practice_manager;
    private float lastScrollY;
    /**
     * Reversed copy of the conversation's latest messages. Adapter positions, popup positions and
     * playback positions are all indexes into this list, so its order must stay fixed while the
     * adapter holds it.
     */
    private List<Message>messages;
    private boolean isIelts;
    /**
     * Set only in init when the cache holds a record; getInspire returns at once while it is null.
     */
    private ConversationV2 conversation;
    private String pageName;
    /**
     * Shared singleton: stopped in onPause and stopPlay, released in onDestroy.
     */
    private final AudioService audioService = AudioService.getInstance();
    private final String page = "Page_SceneSimulationReport";
    private final boolean isTop=true;
    public boolean isPlayingAndStop = false;
    /**
     * Dialog instance handed back by ShadowingSentenceDialog.showWithReport; it is only stored
     * here.
     */
    private ShadowingSentenceDialog shadowingSentenceDialog;
    /**
     * Replaced with a new dialog on each showPolishDialog call.
     */
    private PolishContentDialog polishContentDialog;

    public int playPosition=0;

    private PracticeReportDetail practiceReportDetail;

    public void setPracticeReportDetail(PracticeReportDetail practiceReportDetail) {
        this.practiceReportDetail = practiceReportDetail;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setIelts(boolean isIelts) {
        this.isIelts = isIelts;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Public no-argument constructor, which Android needs to recreate fragments; state comes from
     * the setters, create or init.
     */
    public CoursePracticeFragment(){}


    /**
     * 创建一个新的Fragment实例
     *
     */
    public static CoursePracticeFragment create(PracticeReportDetail practiceReportDetail, boolean isIelts, String pageName) {
        // The list is copied before reversing, so the conversation's own list keeps its order; for
        // example [A, B, C] becomes [C, B, A] here.
        List<Message> messageList = new ArrayList<>(practiceReportDetail.getConversation().getLastedMessages());
        Collections.reverse(messageList);

        // No arguments Bundle is attached here, so init leaves isIelts and pageName as set below
        // unless arguments are added later.
        CoursePracticeFragment fragment = new CoursePracticeFragment();
        fragment.setIelts(isIelts);
        fragment.setPageName(pageName);
        fragment.setPracticeReportDetail(practiceReportDetail);
        fragment.setMessages(messageList);
        return fragment;
    }

    /**
     * 计算弹窗位置: 下方空间不足时显示在anchor上方, 否则显示在下方, 靠屏幕右侧
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        // Returns screen coordinates {x, y} for a popup: right-aligned to the screen, and either
        // below the anchor or above it when the space below is too small.
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes two UNSPECIFIED specs, so the measured size is the content's own
        // preferred size.
        contentView.measure(0, 0);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        int anchorTop = anchorLoc[1];
        // Space below equals screen height minus the anchor's bottom. Example: screen 2000, anchor
        // top 1700, height 200 leaves 100; a 300-high window does not fit, so y = 1700 - 300 =
        // 1400. With a 1080-wide screen and a 400-wide window, x is 680 in both branches.
        if (screenHeight - anchorTop - anchorHeight < windowHeight) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorTop - windowHeight;
            return windowPos;
        }
        windowPos[0] = screenWidth - windowWidth;
        windowPos[1] = anchorTop + anchorHeight;
        return windowPos;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialises the shared AudioRecorder with the host activity before the base class builds
        // the view.
        initRecorder();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initRecorder(){
        AudioRecorder.getInstance().init(activity);
    }


    @Override
    public void onResume() {
        super.onResume();
        L.i("dev", "onResume");
    }

    @Override
    public void onPause(){
        // Stops TTS and recorded-voice playback when the page leaves the foreground; the
        // recorder's isPlaying field is checked together with its isPlaying() method.
        if (audioService.isPlaying()){
            audioService.stop();
        }
        if (AudioRecorder.getInstance().isPlaying && AudioRecorder.getInstance().isPlaying()){
            AudioRecorder.getInstance().stopPlay();
        }
        super.onPause();
        L.i("dev", "onPause");
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }


    @Override
    public int getContentViewID() {
        return R.layout.fragment_course_practice;
    }


    @Override
    public void onDestroy() {
        L.i("dev", "onDestroy");
        // Closes a long-press popup that is still open, then releases the adapter, which is null
        // when the list was never built, and the shared audio service.
        if (mPopupWindow!=null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
        if (adapter!=null){
            adapter.release();
        }
        audioService.release();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Arguments, when present, override isIelts and pageName. The report always comes from
        // PracticeRecordCache and replaces one set through create, even with null, while messages
        // and conversation change only when the cache holds a record.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isIelts = arguments.getBoolean("is_ielts");
            pageName = arguments.getString("page_name");
        }
        practiceReportDetail = PracticeRecordCache.getCurrentRecord();
        if (practiceReportDetail!=null){
            // Same reversed copy as in create, so row positions mean the same thing on either
            // path.
            List<Message> messageList = new ArrayList<>(practiceReportDetail.getConversation().getLastedMessages());
            Collections.reverse(messageList);

            setMessages(messageList);
            conversation = practiceReportDetail.getConversation();
        }
    }

    /**
     * initView（可选实现）
     * 初始化View
     */
    @Override
    public void initView() {
        // The layout manager is created even for an empty list, but it and the adapter are
        // attached to the RecyclerView only when messages exist.
        course_practice_list= view.findViewById(R.id.course_practice_list);
        practice_manager = new LinearLayoutManager(activity);
        practice_manager.setOrientation(LinearLayoutManager.VERTICAL);
        // With no messages the method returns here: adapter stays null and no row callbacks are
        // registered.
        if (messages==null||messages.isEmpty()){
            return;
        }
        adapter = new coursePracticeAdapter(activity,this,messages,pageName);
        // The reference-answer action asks the server for reply tips for the tapped message.
        adapter.setOnAnswerListener(new OnAnswerListener() {
            @Override
            public void onAnswerListener(int position,Message userMessage) {
                getInspire(userMessage);
            }
        });

        // Registers the row callbacks for long press, grammar polish, pronunciation, word tap,
        // copy and follow-read; onItemSpeechClick does nothing.
        adapter.setOnRecyclerViewItemLongClick(new coursePracticeAdapter.OnRecyclerViewItemEvent() {
            @Override
            public void onItemSpeechClick(View v , MotionEvent e, int position) {
            }
            @Override
            public void onItemLongClick(View v , MotionEvent e, int position) {
                Message message = messages.get(position);
                // mPressedPos, mRawX and mRawY are only logged below. The first log prints the
                // previous press's coordinates because it runs before they are updated.
                mPressedPos=position;//记录单击资源位置

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                int[] coords1 = new int[2];
                v.getLocationOnScreen(coords1);
                mRawX = coords1[0];
                mRawY = coords1[1];

                Log.d(TAG, "1.e.getRawX()横坐标=" + mRawX + ", e.getRawY()纵坐标=" + mRawY);
                Log.d(TAG, "2.e.getRawX()横坐标=" + v.getX() + ", e.getRawY()纵坐标=" + v.getY());
                Log.d(TAG, "position="+position);//点击位置
                // Opens the per-message popup anchored to the pressed row, or closes it when the
                // same row's popup is already open.
                initPopWindow(v,position);

            }

            @Override
            public void onItemPolishClick(View v , MotionEvent e, int position) {
                // Grammar suggestions are fetched from the server; see showPolish.
                showPolish(position,PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name());
                HashMap<String,String> contents =new HashMap<>();
            }

            @Override
            public void onItemPolishPronouceClick(View v , MotionEvent e, int position) {
                // Pronunciation opens the shadowing dialog straight away, without a request.
                showPolish(position,PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
                HashMap<String,String> contents =new HashMap<>();
            }

            @Override
            public void onItemSingleClick(int postion, String word) {
                // Words flagged by Utils.containsChinese get a toast saying Chinese lookup is not
                // supported, and no dictionary query is made.
                if (Utils.containsChinese(word)){
                    ToastUtils.showShort(activity,"暂时不支持中文查询");
                    return;
                }
                queryVocabulary(word);
            }

            @Override
            public void onItemCopyClick(int postion,String content) {
                Utils.copy(content,activity);
            }

            @Override
            public void onFollowReadClick(int postion,Message message, String course_package_id) {
                // Stops any TTS playback, then opens the shadowing dialog with the message's
                // stored polish report.
                stopPlay();
                showPolishContentDialog(message.getUserMessage().getPolishReport(),message,postion);
            }


        });
        // The decoration gets 0 for its first three spacing values and R.dimen.m25 for the last,
        // truncated to whole pixels by the int cast.
        course_practice_list.setLayoutManager(practice_manager);
        course_practice_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int)(activity.getResources().getDimension(R.dimen.m25))));
        course_practice_list.setAdapter(adapter);
    }

    /**
     * Fetches reply tips for one message and shows the first tip in an AnswerDialog; it needs the
     * conversation that init sets from the cached record.
     */
    private void getInspire(Message userMessage){
        if (conversation==null){
            return;
        }
        // The loading dialog is dismissed in onEnd.
        showLoadingDialog();
        GenerateReplyTipsRequest generateReplyTipsRequest = new GenerateReplyTipsRequest();
        generateReplyTipsRequest.setConversationId(conversation.getId());
        // Tips are requested relative to this message, identified by its user-message id.
        generateReplyTipsRequest.setLastMessageId(userMessage.getUserMessage().getId());
        ServerManager.replyGenerateV2(generateReplyTipsRequest, new MyObserver<GenerateReplyTipsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
            bindRxCycleLife(d);

            }

            @Override
            protected void onData(GenerateReplyTipsResponse generateReplyTipsResponse) {
                // A null response shows an error toast and an empty tip list shows nothing;
                // otherwise only the first tip is shown.
                if (generateReplyTipsResponse == null){
                    ToastUtils.showShort(getActivity(),"获取参考答案出错,请重试");
                    return;
                }
                if (!generateReplyTipsResponse.getTips().isEmpty()) {
                    showAnswerDialog(userMessage,generateReplyTipsResponse.getTips().get(0));
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();

            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(getActivity(),errorResult.getMsg());
            }
        });

    }

    private void showAnswerDialog(Message userMessage,GenerateReplyTipsResponse_Tip tip){
        new AnswerDialog(activity,userMessage,tip,pageName).show();
    }

    private void queryVocabulary(String word) {
        // Opens the word sheet with the report page name and the current pageName; the other
        // arguments are fixed values.
        WordDialog.showWordDialog(activity,false,R.style.bottom_sheet_dialog,word,null,"",null, "Page_SceneSimulationReport",pageName);
    }

    /**
     * Handles the two polish actions for the row at position. Pronunciation reuses whatever report
     * the message already has. Any other type sends a generate request for that single type and
     * caches the returned report on the message.
     */
    private void showPolish(int position,String type){
        Message message = messages.get(position);
        // A row without a user message does nothing.
        if (message !=null && message.getUserMessage()!=null){
            PolishReport polishReport=message.getUserMessage().getPolishReport();
            // The type names are compared as strings, so callers must pass an enum name(), as the
            // row callbacks do.
            if (type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name())) {
                showPolishContentDialog(polishReport,message,position);
            } else {
                showLoadingDialog();

                // The request asks for exactly one generate type, the one passed in.
                PolishGenerateRequest request = new PolishGenerateRequest();
                request.setMessageId(message.getUserMessage().getId());
                List<String> typeList = new ArrayList<>();
                typeList.add(type);
                request.setGenerateTypes(typeList);
                ServerManager.polishGenerateV2(request, new MyObserver<GetPolishResponse>() {
                    @Override
                    protected void onBegin(Disposable d) {
                        bindRxCycleLife(d);
                    }

                    @Override
                    protected void onData(GetPolishResponse data) {
                        PolishReport polishReport=data.getPolishReport();
                        // Only the grammar type opens PolishContentDialog; any other type opens
                        // the shadowing dialog with the returned report.
                        if (type.equals(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_GRAMMAR_SUGGESTION.name())) {
                            showPolishDialog(message,position,polishReport);
                        } else {//跟读修复
                            showPolishContentDialog(polishReport,message,position);
                        }
                        // Stores the report on the message, so a later showPolishContentDialog
                        // prefers it over its argument.
                        userReport(polishReport,position);

                    }

                    @Override
                    protected void onEnd() {
                        disMissLoadingDialog();
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                        // An empty server message gets the generic text; otherwise the server's
                        // text is appended to it.
                        if (errorResult.getMsg().isEmpty()) {
                            ToastUtils.showShort(activity, "获取润色数据异常,请重试");
                        }
                        else{
                            ToastUtils.showShort(activity, "获取润色数据异常:"+errorResult.getMsg());
                        }
                    }
                });
            }

        }
    }

    /**
     * 展示跟读弹窗
     * @param polishReport
     * @param message
     */
    public void showPolishContentDialog(PolishReport polishReport,Message message,int position) {
        // Content flagged by Utils.containsChinese cannot be shadowed, so follow_error_msg is shown
        // and no dialog opens.
        if (Utils.containsChinese(message.getUserMessage().getContent())) {
            ToastUtils.showShort(activity, getResources().getString(R.string.follow_error_msg));
            return;
        }

        // The latest shadowing record stays null when the message has none.
        ShadowingRecordSummary latestShadowingRecord=null;
        if (message.getUserMessage()!=null && message.getUserMessage().getLatestShadowingRecord() != null){
            latestShadowingRecord=message.getUserMessage().getLatestShadowingRecord();
        }
        // A report already stored on the message wins over the argument. For example, once
        // userReport has cached a report, later calls show that one whatever report they pass.
        PolishReport report=null;
        if (message.getUserMessage()!=null && message.getUserMessage().getPolishReport() != null) {
            report=message.getUserMessage().getPolishReport();
        }else{
            report=polishReport;
        }
        // The first callback receives a new shadowing record, stores it on the message and redraws
        // that row. The second hands back the dialog instance, which is kept in
        // shadowingSentenceDialog.
        ShadowingSentenceDialog.showWithReport(activity, report, latestShadowingRecord, true,message,value -> {
            message.getUserMessage().setLatestShadowingRecord(value);
            adapter.notifyItemChanged(position);
        },pageName,shadowingSentenceDialog -> {
            this.shadowingSentenceDialog = shadowingSentenceDialog;
        });
    }
    /**
     * Written on long press and only logged.
     */
    private int mPressedPos;//资源位置
    private float mRawX;
    private float mRawY;
    private PopupWindow mPopupWindow;
    private View mPopContentView;
    /**
     * Row whose popup is currently open, or -1 when none is open.
     */
    private int currentPosition=-1;

    /**
     * Builds the popup menu for one message, wires its actions to that position and toggles the
     * popup on the row. Returns without a popup when the row has no user message.
     */
    private void initPopWindow(final View selectedView, int position){
        Message message = messages.get(position);
        if (message==null || message.getUserMessage()==null){
            return;
        }
        mPopContentView = null;
        // Bot audio replies get the robot menu, which has no translate handler; every other
        // message type gets the full menu with translate.
        if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
            mPopContentView = View.inflate(activity,R.layout.item_list_option_pop_robot, null);
        } else {
            mPopContentView = View.inflate(activity, R.layout.include_more_menu, null);
            LinearLayout layout_translate = mPopContentView.findViewById(R.id.layout_translate);
            layout_translate.setOnClickListener(view -> {
                // Translate toggles the row. A shown translation is hidden; otherwise a cached
                // translation is shown, or one is fetched from English to Chinese, and its first
                // entry is cached on the message and then shown.
                mPopupWindow.dismiss();
                //如果有翻译数据,直接展示,没有则调用翻译接口
                if (messages.get(position).getUserMessage().isShowTranslate()) {
                    messages.get(position).getUserMessage().setShowTranslate(false);
                    adapter.notifyItemChanged(position);
                } else {

                    if (messages.get(position).getUserMessage().getTranslateContent().isEmpty()) {
                        translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), message.getUserMessage().getContent(), new translateListener() {

                            @Override
                            public void translate(List<String> contents) {
                                messages.get(position).getUserMessage().setTranslateContent(contents.get(0));
                                messages.get(position).getUserMessage().setShowTranslate(true);
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }else{
                        messages.get(position).getUserMessage().setShowTranslate(true);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }

        LinearLayout layout_grammar = mPopContentView.findViewById(R.id.layout_grammar);
        layout_grammar.setOnClickListener(view -> {
            // Opens ReadSentenceActivity with the message text, then closes the popup.
            ReadSentenceActivity.start(activity,message.getUserMessage().getContent(),"Page_SceneSimulationReport",null,false);
            mPopupWindow.dismiss();
        });
        LinearLayout talk_user_tool_edit = mPopContentView.findViewById(R.id.talk_user_tool_edit);
        LinearLayout talk_user_tool_copy = mPopContentView.findViewById(R.id.talk_user_tool_copy);
        LinearLayout talk_user_tool_collect = mPopContentView.findViewById(R.id.talk_user_tool_collect);
        View talk_user_tool_edit_view = mPopContentView.findViewById(R.id.talk_user_tool_edit_view);

        ImageView talk_user_tool_collect_img = mPopContentView.findViewById(R.id.talk_user_tool_collect_img);

        // The collect icon shows the message's current flag when the popup is built.
        talk_user_tool_collect_img.setBackground(messages.get(position).getUserMessage().isCollected()? getResources().getDrawable(R.mipmap.talk_user_collected): getResources().getDrawable(R.mipmap.talk_user_tool_collect));

        talk_user_tool_collect.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // On success the flag is set and the icon is swapped in place. On failure
                // collectOrRemoveCollect only shows a toast, so the icon stays as it was.
                collectOrRemoveCollect(position,new collectListener() {
                    @Override
                    public void refreshCollect(boolean collect) {
                        if (messages.get(position)!=null&&messages.get(position).getUserMessage()!=null){
                            messages.get(position).getUserMessage().setCollected(collect);
                            talk_user_tool_collect_img.setBackground(collect? getResources().getDrawable(R.mipmap.talk_user_collected): getResources().getDrawable(R.mipmap.talk_user_tool_collect));
                        }
                    }
                });
            }
        });

        talk_user_tool_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copies the message text and reports a copy event with an empty property map.
                if (messages.get(position)!=null&&messages.get(position).getUserMessage()!=null){
                    Utils.copy(messages.get(position).getUserMessage().getContent(),activity);
                    reportUtils.report("", "Event_MessageCopyButton_Click", new HashMap<>());
                }
            }
        });
        // 创建PopupWindow

        if ( mPopupWindow!=null && currentPosition==position){
            mPopupWindow.dismiss();
            currentPosition=-1;
        } else {
            currentPosition=position;
            mPopupWindow = new PopupWindow(activity);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setContentView(mPopContentView);
            // setOutsideTouchable together with a background drawable lets a touch outside the
            // popup dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            int[] aParentLocation = new int[2];
            selectedView.getLocationOnScreen(aParentLocation); // 获取anchor的在窗口中的位置

            mPopContentView.measure(0, 0);

            int w = mPopContentView.getMeasuredWidth();
            // Puts the popup to the left of the row with a 10-pixel gap; for example, a 400-wide
            // menu gives x offset -410.
            int l = -(w + 10);

            int h = mPopContentView.getMeasuredHeight();
            // Moves the popup up by its height minus half the row height, measured from the row's
            // bottom. For example, a 300-high menu on a 120-high row gives -240, so the menu's
            // bottom sits 60 pixels below the row's bottom.
            int t = -(h - (selectedView.getHeight() / 2));

            mPopupWindow.showAsDropDown(selectedView, l, t,Gravity.NO_GRAVITY);


            // Runs for every dismissal, whether by a menu action, an outside touch or the toggle
            // above.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    selectedView.setSelected(false);
                    currentPosition=-1;
                }
            });
        }
    }

    /**
     * Shows the grammar polish dialog for a message. wordFinish writes the returned collected flag
     * back and redraws the row, while showShadow does nothing. The report is passed to the
     * dialog's userReport before show().
     */
    private void showPolishDialog(Message message,int position,PolishReport polishReport){
        polishContentDialog = new PolishContentDialog(activity, R.style.bottom_sheet_dialog,message,null,new contentFinishListener() {
            @Override
            public void wordFinish(boolean collectStatus) {
                if (message!=null&&message.getUserMessage()!=null){
                    message.getUserMessage().setCollected(collectStatus);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void showShadow(boolean auto) {

            }
        },"Page_SceneSimulationReport",pageName);
        polishContentDialog.userReport(polishReport);
        polishContentDialog.show();
    }


    /**
     * Writes a non-null report onto the message at position. Any exception from the lookup, such
     * as an out-of-range position, is caught and ignored, leaving the list unchanged.
     */
    private void userReport(PolishReport polishReport,int position){
        if (polishReport!=null){
            try {
                if (messages!=null){
                    if (messages.get(position).getUserMessage()!=null){
                        messages.get(position).getUserMessage().setPolishReport(polishReport);
                    }
                }
            }catch (Exception e){

            }
        }

    }

    /**
     * Sends content with the given language codes. The listener is called only with a non-empty
     * translated list, so callers may read element 0.
     */
    public void translate(String fromLangCode,String toLangCode,String content, translateListener listener) {
        GetTranslateResultRequest translateResultRequest = new GetTranslateResultRequest();
        translateResultRequest.setContent(content);
        translateResultRequest.setFromLangCode(fromLangCode);
        translateResultRequest.setToLangCode(toLangCode);
        showLoadingDialog();
        ServerManager.conversationsTranslateV2(translateResultRequest, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onData(GetTranslateResultResponse translateResultResponse) {
                // A null response dismisses the loading dialog here as well as in onEnd.
                if (translateResultResponse==null){
                    disMissLoadingDialog();
                    ToastUtils.showShort(activity,"翻译数据为空,请重试");
                    return;
                }
                if (translateResultResponse.getTranslatedContents()!=null&&translateResultResponse.getTranslatedContents().size()>0){
                    listener.translate(translateResultResponse.getTranslatedContents());
                }
            }


            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity,errorResult.getMsg());
            }
        });
    }

    /**
     * position 收藏item的位置
     */
    public void collectOrRemoveCollect(int position,collectListener listener){
        Message message=messages.get(position);
        // The current flag picks the call: a collected message is removed, any other is added.
        boolean collectStatus=message.getUserMessage().isCollected();

        addRemoveCollectBean bean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        // The message is identified by collect type COLLECT_TYPES_MESSAGE and its user-message id.
        identifier.setCollectTypes("COLLECT_TYPES_MESSAGE");
        identifier.setObjectId(message.getUserMessage().getId());
        bean.setIdentifier(identifier);
        if (collectStatus){
            ServerManager.removeCollect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(ResponseBody data) {
                    // The local flag and the listener are updated only after the server call
                    // succeeds.
                    refreshCollectData(false,position);
                    listener.refreshCollect(false);
                }

                @Override
                protected void onEnd() {
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    // Errors only show a toast; the local flag keeps its old value.
                    ToastUtils.showShort(activity, R.string.collect_error);
                }
            });
        }else{
            ServerManager.collect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    bindRxCycleLife(d);
                }

                @Override
                protected void onData(ResponseBody data) {
                    refreshCollectData(true,position);
                    listener.refreshCollect(true);
                }

                @Override
                protected void onEnd() {
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }
            });
        }
    }
    /**
     * 收藏或取消收藏后刷新收藏状态
     */
    private void refreshCollectData(boolean status,int position){
        // Only the in-memory flag changes; the row is redrawn only if the caller does so.
        messages.get(position).getUserMessage().setCollected(status);
    }

    /**
     * Plays content as TTS and marks the row at position as playing while it sounds; listener is
     * told when playback finishes.
     */
    public void speek(int position,String content,boolean isRobot,speakListener listener){

        String voice = null;
        String provider = null;
        LocalVoiceData localEmmaVoiceData = LocalDataUtil.INSTANCE.getLocalEmmaVoiceData();
        // Robot messages in IELTS mode use the locally stored voice and provider; every other case
        // uses those of the current AI virtual human.
        if (isRobot && isIelts){
            voice = localEmmaVoiceData.getVoice();
            provider = localEmmaVoiceData.getProvider();
        }else{
            AIVirtualHuman aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();
            voice = aiVirtualHuman.getVoice();
            provider = aiVirtualHuman.getProvider();
        }

        audioService.playTTS(activity, content, voice, provider,true,true,new OnTTSStateListener(){

            @Override
            public void speakStart() {
                // Exactly one message, the one at position, is flagged as playing. All rows are
                // redrawn here so a previously playing row is cleared.
                for (int i=0;i<messages.size();i++){
                    UserMessage userMessage = messages.get(i).getUserMessage();
                    if (userMessage!=null){
                        userMessage.setPlaying(i==position);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void speakFinish() {
                // On finish the caller's listener receives -1, then that row's playing flag is
                // cleared and only that row is redrawn.
                listener.speakFinish(-1);
                messages.get(position).getUserMessage().setPlaying(false);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void portraitChange() {

            }
        });
    }

    /**
     * Stops only AudioService playback; AudioRecorder playback is stopped only in onPause.
     */
    public void stopPlay(){
        if (audioService.isPlaying()){
            audioService.stop();
        }
    }

    /**
     * Plays a recorded user voice file from url, with the same playing-flag and finish handling as
     * speek.
     */
    public void speakUser(int position,String url,speakListener listener){
        audioService.playUserVoiceMediaFile(activity, url, new OnTTSStateListener() {

            @Override
            public void speakStart() {
                // Same single-row playing flag as speek: only position is marked, and all rows are
                // redrawn.
                for (int i=0;i<messages.size();i++){
                    UserMessage userMessage = messages.get(i).getUserMessage();
                    if (userMessage!=null){
                        userMessage.setPlaying(i==position);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void speakFinish() {
                listener.speakFinish(-1);
                messages.get(position).getUserMessage().setPlaying(false);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void portraitChange() {

            }
        });
    }

    /**
     * initData 逻辑初始化（可选实现）
     * 业务数据初始化
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled; every click falls through to default.
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * The payment callbacks required by the implemented interfaces have no behaviour here.
     */
    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFail() {

    }

    @Override
    public void onPayCancel() {

    }

}
