/*
 * Renders a chat conversation held in a list of Message objects inside a RecyclerView, with one
 * row layout per message kind. getItemViewType picks a layout from the system message type or from
 * the ordinal of the user message type, while onBindViewHolder works out what to bind from the
 * message type string and casts the holder to match. Rows send clicks either straight to the
 * hosting TalkActivity (playback, translation, collecting, resending, deleting) or out through the
 * OnRecyclerViewItemEvent callbacks. Message text is split into words with a BreakIterator, and
 * each word becomes a ClickableSpan; rows that carry a pronunciation report colour each word by
 * its score and open a vocabulary dialog on tap. The message list, the flags on each message and
 * playPosition are shared by every row and handler, so the data-changing methods recompute the
 * per-message flags before they notify the RecyclerView.
 */
package com.prironex.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.MaskFilterSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.NetWork.ServerManager;
import com.prironex.android.R;
import com.prironex.android.activity.LessonActivity;
import com.prironex.android.activity.TalkActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.PolishSentencePronounceDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.SystemMessageEnum;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.wordPronunciationEvaluationCategoryEnum;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestRequest;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestResponse;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.ScreenUtils;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every row is built against the TalkActivity passed in, so the adapter can only be created from
 * that activity. Rows report back through setOnRecyclerViewItemLongClick's listener and through
 * direct activity calls.
 */
public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Cast from the constructor's context. It is used for layout inflation, resources, toasts,
     * speech playback, translation, collect toggling, deleting rows and the network calls.
     */
    private TalkActivity activity;
    /**
     * Set through setOnRecyclerViewItemLongClick. The tool-touch and polish handlers check it for
     * null before calling it.
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Page tag handed to PolishSentencePronounceDialog and WordDialog when they are opened from
     * this screen.
     */
    private String page = "Page_Chat";
    ImageSpan imageSpan;
    /**
     * Callbacks a row fires toward the screen. Both speech-click call sites pass a null event and
     * position 0. The polish callbacks get the last ACTION_DOWN seen on the send row's container.
     * onItemLongClick fires on every touch of a tool icon, not only on a long press. The copy and
     * single-word callbacks receive text captured when the row was bound.
     */
    public interface OnRecyclerViewItemEvent {
        void onItemSpeechClick(View view, MotionEvent event, int position);
        void onItemPolishClick(View view, MotionEvent event, int position);
        void onItemPolishPronouceClick(View view, MotionEvent event, int position);
        void onItemLongClick(View view, MotionEvent event, int position);
        void onItemCopyClick(int position, String singleText);
        void onItemSingleClick(int positon,String singleText);
    }

    /**
     * Backing list for every row. setChatMessages stores the caller's list object itself, so later
     * inserts, appends and removals here change that same list.
     */
    private List<Message> mChatMessages = new ArrayList<>();
    /**
     * Each holder constructor appends its item view here, so the list grows by one for every
     * holder the RecyclerView creates.
     */
    private List<View> viewList = new ArrayList<>();

    /**
     * Sent as the only id in the batch-get request made by the lesson row, and passed to
     * LessonActivity when startCourse succeeds.
     */
    private String sceneSimulationMockTestId;

    /**
     * Optional course package id. It is passed on to both dialogs only when it is not empty.
     */
    private String coursePackageId;

    /**
     * Course started by the lesson row. When it is empty, both the confirm button and startCourse
     * stop with a toast before any request is sent.
     */
    private String lessonId;

    /**
     * Row index of the message whose play button was last started, with -1 meaning none yet. A
     * later play tap on another row uses it to clear that row's playing flag and rebind it.
     */
    private int playPosition = -1;
    /**
     * Shared parser for the lesson and course-start responses. queryVocabulary makes its own
     * instance.
     */
    private Gson gson;

    /**
     * Throws ClassCastException when the context is not a TalkActivity. The message list starts
     * empty, so getItemCount returns 0 until data arrives.
     */
    public ChatDetailAdapter(Context context,String sceneSimulationMockTestId,String lessonId) {
        // 构造函数
        this.activity = (TalkActivity) context;
        this.sceneSimulationMockTestId = sceneSimulationMockTestId;
        this.lessonId = lessonId;
        gson = new Gson();
    }

    /**
     * Called after construction when the chat belongs to a course package. Dialogs opened
     * afterwards receive the value.
     */
    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * A null or empty list is ignored, so the current rows stay and clearMessage must be used to
     * empty the chat. refreshStatus runs before the notify, so the newest user message already
     * carries its polish and pronounce flags when rows rebind.
     */
    public void setChatMessages(List<Message> mMessageList) {
        if ( mMessageList == null || mMessageList.size() == 0 ){
            return;
        }
        mChatMessages = mMessageList;
        refreshStatus();
        notifyDataSetChanged();
    }

    /**
     * Assigns a new empty list instead of clearing the old one, so a list handed in earlier
     * through setChatMessages is left untouched.
     */
    public void clearMessage(){
        mChatMessages = new ArrayList<>();
        notifyDataSetChanged();
    }
    /**
     * Prepends older history at index 0, then recomputes which user message is the newest. Only
     * the inserted range is announced, so rows already on screen move down without being rebound,
     * and positions they captured at bind time go stale.
     */
    public void insertData(List<Message> list) {
        if ( list == null || list.size() == 0 ){
            return;
        }
        mChatMessages.addAll(0, list);
        refreshStatus();

        notifyItemRangeInserted(0,list.size());
    }

    /**
     * Appends one message at the end without calling refreshStatus, so the polish and pronounce
     * markers stay on whichever user message had them before.
     */
    public void insertData(Message list) {
        if ( list == null ){
            return;
        }
        mChatMessages.add(list);

        notifyItemInserted( mChatMessages.size()-1);
    }

    /**
     * Removes the row at position together with the row after it, as one user/bot pair. position +
     * 1 must exist, or get throws IndexOutOfBoundsException. removeAll matches by Message.equals.
     * The full-range change notice afterwards makes the remaining rows rebind, so handlers that
     * captured positions get updated values.
     */
    public void deleteData(int position) {
        List<Message> userAndBotMessages = new ArrayList<>();
        //称毙掉自己和下一个
        userAndBotMessages.add(mChatMessages.get(position));
        userAndBotMessages.add(mChatMessages.get(position+1));
        mChatMessages.removeAll(userAndBotMessages);
        notifyItemRangeRemoved(position,2);

        notifyItemRangeChanged(0,mChatMessages.size());
    }

    /**
     * Appends at the end, then recomputes the newest user message. For example, with 10 rows and 2
     * new messages, the size becomes 12, row 10 is marked changed, and then rows 0 to 11 are
     * marked changed so every row rebinds with fresh flags.
     */
    public void addData(List<Message> list) {
        if ( list == null || list.size() == 0 ){
            return;
        }

        mChatMessages.addAll(list);

        refreshStatus();

        notifyItemChanged(mChatMessages.size()-list.size());
        notifyItemRangeChanged(0,mChatMessages.size());
    }

    /**
     * Walks from the last message back to the first. It clears the polish and pronounce flags on
     * every user message and sets both flags only on the newest message whose type is user text or
     * user audio. For example, with [bot, userText, bot, userAudio, bot], only index 3 ends up
     * flagged and index2 is 3. Lists shorter than two messages are left untouched, and any
     * exception, such as a null message type, is swallowed.
     */
    private void refreshStatus() {
        try {
            if ( mChatMessages.size() < 2 ) {
                return;
            }
            boolean isOneUser = false;
            int index = mChatMessages.size() - 1;
            int index2 = -1;
            while ( index >=0 ) {
                Message userMessage = mChatMessages.get(index);
                if ( userMessage.getUserMessage() != null ) {
                    userMessage.getUserMessage().setShowPolish(false);
                    userMessage.getUserMessage().setShowPronounce(false);
                }
                if ( userMessage.getUserMessage() != null ) {
                    String role = userMessage.getUserMessage().getMessageType();
                    if ( role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                        // isOneUser stops later, older user messages from being flagged once the
                        // newest one has been found.
                        if (!isOneUser  ){
                            userMessage.getUserMessage().setShowPronounce(true);
                            userMessage.getUserMessage().setShowPolish(true);
                            index2 = index;
                            isOneUser = true;
                        }
                    }
                }
                index--;
            }
            // Only the newly flagged row is rebound here, and only when its index is above 0. Rows
            // whose flags were cleared are refreshed by the caller's own notify call.
            if ( index2 > 0 ){
                notifyItemChanged(index2);
            }
        }catch (Exception e){

        }
    }
    /**
     * Speaks the content of the last message through the activity and marks it as playing. The
     * last message must carry a UserMessage, or this throws. The finish callback is moved onto the
     * UI thread because it touches RecyclerView notifications. It clears the flag on the captured
     * message but notifies whatever row is last at that moment, then passes the finish on to the
     * optional caller listener.
     */
    public void play(speakListener speakListener_) {
        Message userMessage = mChatMessages.get(mChatMessages.size()-1);
        userMessage.getUserMessage().setPlaying(true);
        L.i("20240616","play");
        this.activity.speek(mChatMessages.size()-1, userMessage.getUserMessage().getContent(), new speakListener() {
            @Override
            public void speakFinish(int position) {
                L.i("20240616","speakFinish");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userMessage.getUserMessage().setPlaying(false);
                        notifyItemChanged(mChatMessages.size()-1);
                        if ( speakListener_ != null ){
                            speakListener_.speakFinish(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the listener used for every row callback in OnRecyclerViewItemEvent, not only for
     * long clicks.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent mOnRecyclerViewItemLongClick) {
        this.mOnRecyclerViewItemEvent = mOnRecyclerViewItemLongClick;
    }

    @Override
    public int getItemViewType(int position) {
        if ( mChatMessages == null || mChatMessages.size() <= 0 )  {
            return 4;
        }
        if ( mChatMessages.get(position).getSystemMessage() != null ) {
            if ( mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())) {
                return 100;
            }else if ( mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())) {
                return 101;
            }else if ( mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())) {
                return 101;
            }
        }else if ( mChatMessages.get(position).getUserMessage() != null ) {
            String role = mChatMessages.get(position).getUserMessage().getMessageType();
            try {
                return userMessageTypeEnum.valueOf(role).ordinal();
            } catch (Exception e) {
                return 4;
            }
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { // 创建ViewHolder，返回每一项的布局
        switch (viewType) { // 判断是哪个
            case 1:
            case 2:
                View sendView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_send,  parent, false); // 绑定布局
                return new HolderChatSend(sendView); // 把布局传入ViewHolder
            case 3:
                View followView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_follow,  parent, false); // 绑定布局
                return new HolderChatFollow(followView); // 把布局传入ViewHolder
            case 4:
                View receiveView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_receive, parent, false);
                return new HolderChatReceive(receiveView);
            case 5:
                View lessonView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_lesson, parent, false);
                return new HolderLesson(lessonView);
            case 100:
                View suggestView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_change, parent, false);
                return new HolderChatChange(suggestView);
            case 101:
                View notshowView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_not_show, parent, false);
                return new HolderChatNotShow(notshowView);
            default: return null;

        }
    }

    /**
     * Holder for system tips. It keeps no child views, and onBindViewHolder binds nothing for
     * system messages.
     */
    class HolderChatNotShow extends RecyclerView.ViewHolder{

        public HolderChatNotShow(View view) {
            super(view);
            viewList.add(view);
        }
    }

    /**
     * Holds the container and inner list of the next-step suggestion layout. Those views are
     * looked up here but not filled during binding.
     */
    class HolderChatChange extends RecyclerView.ViewHolder{

        LinearLayout item_msg_change_container;
        RecyclerView item_msg_change_list;

        public HolderChatChange(View view) {
            super(view);
            viewList.add(view);
            item_msg_change_container = view.findViewById(R.id.item_msg_change_container);
            item_msg_change_list = view.findViewById(R.id.item_msg_change_list);
        }
    }

    /**
     * Holder for bot replies. tvMsgContent and tvNickName both resolve R.id.textview_message, so
     * they point to one TextView, and the role string set through tvNickName during binding is
     * replaced by init right after.
     */
    class HolderChatReceive extends RecyclerView.ViewHolder {
        MotionEvent event;
        TextView tvMsgContent;
        TextView textview_message_translate;
        RelativeLayout layoutChat;
        TextView tvNickName;

        ImageView talk_robot_play;
        ImageView talk_receive_collected;
        ImageView talk_robot_translate;
        ImageView talk_robot_follow;
        ImageView talk_robot_tool;
        ImageView copy;
        RelativeLayout textview_message_container;


        public HolderChatReceive(View view) {
            super(view);
            viewList.add(view);
            tvMsgContent = view.findViewById(R.id.textview_message);
            layoutChat = view.findViewById(R.id.receive_container);
            tvNickName = view.findViewById(R.id.textview_message);
            talk_robot_play = view.findViewById(R.id.talk_robot_play);
            talk_receive_collected = view.findViewById(R.id.talk_receive_collected);
            talk_robot_translate = view.findViewById(R.id.talk_robot_translate);
            talk_robot_follow = view.findViewById(R.id.talk_robot_follow);
            textview_message_translate = view.findViewById(R.id.textview_message_translate);
            talk_robot_tool = view.findViewById(R.id.talk_robot_tool);
            textview_message_container = view.findViewById(R.id.textview_message_container);
            copy = view.findViewById(R.id.talk_receive_copy);
        }
    }


    /**
     * Holder for the user's own messages. The polish and pronunciation buttons are wired once
     * here, not during binding, so their clicks read the holder's current adapter position when
     * they happen.
     */
    class HolderChatSend extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvMsgContent;
        LinearLayout layoutChat;
        MotionEvent event;
        ImageView talk_user_collected;
        MiniLoadingView msg_send_loading;
        RelativeLayout msg_error;
        ImageView talk_user_polish;
        RelativeLayout talk_user_polish_pronounce;
        ImageView talk_user_play;
        ImageView talk_user_tool;
        ImageView copy;

        RelativeLayout talk_user_button_list;
        View talk_user_polish_pronounce_notice;
        View talk_user_polish_notice;
        TextView textview_message_edit;

        @SuppressLint("ClickableViewAccessibility")
        public HolderChatSend(View view) {
            super(view);
            viewList.add(view);
            tvMsgContent = view.findViewById(R.id.textview_message);
            layoutChat = view.findViewById(R.id.container);
            talk_user_collected = view.findViewById(R.id.talk_user_collected);
            msg_send_loading = view.findViewById(R.id.msg_send_loading);
            msg_error = view.findViewById(R.id.msg_error);
            talk_user_polish = view.findViewById(R.id.talk_user_polish);
            talk_user_polish_pronounce = view.findViewById(R.id.talk_user_polish_pronounce);
            talk_user_play = view.findViewById(R.id.talk_user_play);
            talk_user_tool = view.findViewById(R.id.talk_user_tool);
            copy = view.findViewById(R.id.talk_user_copy);
            talk_user_polish_pronounce_notice = view.findViewById(R.id.talk_user_polish_pronounce_notice);
            talk_user_polish_notice = view.findViewById(R.id.talk_user_polish_notice);
            textview_message_edit = view.findViewById(R.id.textview_message_edit);
            talk_user_button_list = view.findViewById(R.id.talk_user_button_list);
            // Remembers the ACTION_DOWN event on the bubble so the polish callbacks can pass it
            // on, presumably as a touch reference. Returning false leaves the touch for the
            // container's own handling.
            layoutChat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        HolderChatSend.this.event = event;
                    }
                    return false;
                }
            });
            talk_user_polish.setOnClickListener(this);
            talk_user_polish_pronounce.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.talk_user_polish) {
                if ( AudioRecorder.getInstance().isRecording ){
                    ToastUtils.showShort(activity,"正在录制中");
                    return;
                }
                if ( mOnRecyclerViewItemEvent != null ){
                    mOnRecyclerViewItemEvent.onItemPolishClick(v,event,getAdapterPosition());
                }
            } else if (id == R.id.talk_user_polish_pronounce) {
                if ( AudioRecorder.getInstance().isRecording ){
                    ToastUtils.showShort(activity,"正在录制中");
                    return;
                }
                if ( mOnRecyclerViewItemEvent != null ){
                    mOnRecyclerViewItemEvent.onItemPolishPronouceClick(v,event,getAdapterPosition());
                }
            }
        }
    }

    /**
     * Lesson suggestion card with confirm, cancel and delete controls. All three are bound in the
     * lesson branch of onBindViewHolder.
     */
    class HolderLesson extends RecyclerView.ViewHolder{
        LinearLayout lesson_message_container;
        Button lesson_message_ensure;
        Button lesson_message_cancel;
        ImageView lesson_message_delete;
        public HolderLesson(View view) {
            super(view);
            viewList.add(view);
            lesson_message_container = view.findViewById(R.id.lesson_message_container);
            lesson_message_ensure = view.findViewById(R.id.lesson_message_ensure);
            lesson_message_cancel = view.findViewById(R.id.lesson_message_cancel);
            lesson_message_delete = view.findViewById(R.id.lesson_message_delete);
        }
    }

    /**
     * Follow-along row. Its text is drawn in the lighter follow colour (type 2 in init), and its
     * delete icon calls the activity.
     */
    class HolderChatFollow extends RecyclerView.ViewHolder{
        LinearLayout follow_message;
        TextView follow_content;
        ImageView talk_follow_delete;
        public HolderChatFollow(View view) {
            super(view);
            viewList.add(view);
            follow_message = view.findViewById(R.id.follow_message);
            follow_content = view.findViewById(R.id.follow_content);
            talk_follow_delete = view.findViewById(R.id.talk_follow_delete);
        }
    }


    /**
     * Clears the playing flag without notifying, so the caller must notify the row for its play
     * icon to change. It throws if the message has no UserMessage.
     */
    public void changeItem(int position){
        mChatMessages.get(position).getUserMessage().setPlaying(false);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) { // 进行数据加载
        L.i("2024/1/29","onBindViewHolder   mChatMessages size"+mChatMessages.size()+"position"+position);
        if ( mChatMessages == null || mChatMessages.size() <= 0 )  {
            return ;
        }
        Message chatMessage = mChatMessages.get(position);
        // Computed before the null check; the && chain stops early on a null message. Only the
        // bot-reply branch reads this value.
        boolean isCollect = chatMessage != null && chatMessage.getUserMessage() != null && chatMessage.getUserMessage().isCollected();
        if ( chatMessage == null ) {
            return;
        }
        if ( chatMessage.getSystemMessage() != null ){
            // 系统消息没有需要绑定的内容
            if ( !chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())) {
                chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name());
            }
        }else if ( chatMessage != null && chatMessage.getUserMessage() != null ) {
            String role = chatMessage.getUserMessage().getMessageType();
            UserMessage userMessage = chatMessage.getUserMessage();
            L.i("2024/1/29","mChatMessages size"+mChatMessages.size()+"position"+position+"role"+":"+role);
            // User text and user audio messages both bind to HolderChatSend.
            if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                HolderChatSend sendHolder = null;
                try {
                    sendHolder = (HolderChatSend) holder;
                } catch (Exception ignored) {
                    return;
                }
                final HolderChatSend chatHolder = sendHolder;
                String msgContent = userMessage.getContent();
                // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                // avoid scaling it a second time. The large-font setting chooses s18 over s16.
                if ( DataCenter.getInstance().isFontBig() ) {
                    chatHolder.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.s18));
                }else{
                    chatHolder.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.s16));
                }
                // The polish marker shows only when the global switch is on and refreshStatus
                // flagged this message as the newest user message.
                if ( DataCenter.getInstance().isShowPolish() ) {
                    if (userMessage.isShowPolish()) {
                        chatHolder.talk_user_polish_notice.setVisibility(View.VISIBLE);
                    } else {
                        chatHolder.talk_user_polish_notice.setVisibility(View.GONE);
                    }
                }else{
                    chatHolder.talk_user_polish_notice.setVisibility(View.GONE);
                }
                if (userMessage.isEdit() ) {
                    chatHolder.textview_message_edit.setVisibility(View.VISIBLE);
                } else {
                    chatHolder.textview_message_edit.setVisibility(View.GONE);
                }
                // The pronunciation marker follows the same rule, using the global pronounce
                // switch and the message's own flag.
                if ( DataCenter.getInstance().isShowPronounce() ) {
                    if (userMessage.isShowPronounce()) {
                        chatHolder.talk_user_polish_pronounce_notice.setVisibility(View.VISIBLE);
                    } else {
                        chatHolder.talk_user_polish_pronounce_notice.setVisibility(View.GONE);
                    }
                }else{
                    chatHolder.talk_user_polish_pronounce_notice.setVisibility(View.GONE);
                }
                // A failed send shows the retry control and hides the button row and the collect
                // icon. An empty message gets a fixed retry hint instead of word spans.
                if ( userMessage.isError() ){
                    chatHolder.msg_error.setVisibility(View.VISIBLE);
                    chatHolder.talk_user_button_list.setVisibility(View.GONE);
                    chatHolder.talk_user_collected.setVisibility(View.GONE);
                    if ( TextUtils.isEmpty(msgContent) ){
                        chatHolder.tvMsgContent.setText("语音回复未能提交，点击按钮可再次提交");
                    }else{
                        init(chatHolder.tvMsgContent, msgContent,position,1);
                    }
                }else{
                    chatHolder.msg_error.setVisibility(View.GONE);
                    // The report from the latest shadowing record takes precedence over the
                    // message's own polish report. Either report needs a non-null word list for
                    // the coloured, ellipsized text; otherwise the content is shown as plain
                    // clickable words.
                    if ( userMessage != null && userMessage.getLatestShadowingRecord() != null && userMessage.getLatestShadowingRecord().getPolishReport() != null
                            && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null &&
                            userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                        initPolish(chatHolder.tvMsgContent, msgContent, userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords(),userMessage.getAudioFileUrl());
                    }else if ( userMessage != null && userMessage.getPolishReport() != null
                            && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo() != null
                            && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null ) {
                        initPolish(chatHolder.tvMsgContent, msgContent, userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(),userMessage.getAudioFileUrl());
                    }else{
                        init(chatHolder.tvMsgContent, msgContent,position,1);
                    }
                }

                // Resends the captured message object. ClickUtil.FastClick drops taps that come
                // too close together.
                chatHolder.msg_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        activity.ResendMessage(userMessage);
                    }
                });

                // Every touch on the tool icon is forwarded with the row's current position.
                // Returning false keeps the touch flowing to the view.
                chatHolder.talk_user_tool.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (mOnRecyclerViewItemEvent != null) {
                            // Read at the touch, as older history inserted above moves this row
                            // without rebinding it.
                            mOnRecyclerViewItemEvent.onItemLongClick(chatHolder.talk_user_tool, event, holder.getAdapterPosition());
                        }
                        return false;
                    }
                });

                // Copies the content captured at bind time. The position passed on is the holder's
                // current adapter position.
                chatHolder.copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        mOnRecyclerViewItemEvent.onItemCopyClick(holder.getAdapterPosition(),msgContent);
                    }
                });

                // Chooses the collected or uncollected icon from the message's current flag each
                // time the row binds.
                if ( chatMessage.getUserMessage() != null && chatMessage.getUserMessage().isCollected() ) {
                    chatHolder.talk_user_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_collected));
                }else{
                    chatHolder.talk_user_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_collect));
                }
                // The activity toggles the collect state. The callback then writes the result into
                // the captured message and swaps the icon directly, without asking the adapter to
                // rebind.
                chatHolder.talk_user_collected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        activity.collectOrRemoveCollect(holder.getAdapterPosition(), new collectListener() {
                            @Override
                            public void refreshCollect(boolean isCollect) {
                                chatMessage.getUserMessage().setCollected(isCollect);
                                if ( isCollect ) {
                                    chatHolder.talk_user_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_collected));
                                }else{
                                    chatHolder.talk_user_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_collect));

                                }
                            }
                        });
                    }
                });

                if ( userMessage.isPlaying() ) {
                    chatHolder.talk_user_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_pause));
                }else{
                    chatHolder.talk_user_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_play));
                }
                // A tap on a playing row stops playback and restores the play icon. Otherwise, any
                // playback is stopped, the screen is told through onItemSpeechClick, and the
                // previously playing row is cleared. Audio then starts from the recorded file URL
                // when there is one, or from text-to-speech of the content. playPosition and the
                // checks here use the bind-time position.
                chatHolder.talk_user_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        if ( userMessage.isPlaying() ){
                            activity.stopPlay();
                            userMessage.setPlaying(false);
                            chatHolder.talk_user_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_play));
                        }else{
                            activity.stopPlay();
                            mOnRecyclerViewItemEvent.onItemSpeechClick(v,null,0);
                            chatHolder.talk_user_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_pause));
                            // For example, when row 3 was playing and row 7 is tapped, row 3's
                            // flag is cleared and row 3 rebinds, then playPosition becomes 7. When
                            // playPosition is still -1, get(-1) throws and the catch skips this
                            // step.
                            if (playPosition != position) {
                                //如果有正在播放的停止播放,修改播放状态,改变view的icon
                                try {
                                    mChatMessages.get(playPosition).getUserMessage().setPlaying(false);
                                    notifyItemChanged(playPosition);
                                }catch(Exception e){

                                }
                            }
                            playPosition = position;
                            if ( TextUtils.isEmpty(userMessage.getAudioFileUrl()) ) {
                                activity.speek(position, userMessage.getContent(), new speakListener() {
                                    @Override
                                    public void speakFinish(int position) {
                                        // The finish callback updates the captured message and the
                                        // icon of the holder bound at tap time. The try keeps a
                                        // failure here from escaping the callback.
                                        try {
                                            userMessage.setPlaying(false);
                                            chatHolder.talk_user_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_play));
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }else{
                                activity.speakUser(userMessage.getAudioFileUrl(), new speakListener() {
                                    @Override
                                    public void speakFinish(int position) {
                                        try {
                                            userMessage.setPlaying(false);
                                            chatHolder.talk_user_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_user_play));
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                            // Set after playback starts, so the next tap on this row takes the
                            // stop path.
                            userMessage.setPlaying(true);
                       }
                    }
                });
            } else if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name())) {
                // Follow rows use the same font-size rule. Their words are built with type 2,
                // which gives the lighter follow colour to both the text and the word spans.
                HolderChatFollow followHolder = null;
                try {
                    followHolder = (HolderChatFollow) holder;
                } catch (Exception ignored) {
                    return;
                }
                if ( DataCenter.getInstance().isFontBig() ) {
                    followHolder.follow_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.s18));
                }else{
                    followHolder.follow_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.s16));
                }
                init(followHolder.follow_content, userMessage.getContent(),position,2);
                followHolder.talk_follow_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        activity.deleteFollow();
                    }
                });
            } else if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_Lesson.name())) {
                // Lesson card. Confirm looks up the scene's mock test to decide whether to reopen
                // a course already in progress or start a new one.
                HolderLesson lessonHolder = null;
                try {
                    lessonHolder = (HolderLesson) holder;
                } catch (Exception ignored) {
                    return;
                }
                lessonHolder.lesson_message_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time because rows may have shifted since binding.
                        // startCourse and deleteLesson both use this value.
                        int position = holder.getAdapterPosition();
                        if ( TextUtils.isEmpty(lessonId) ){
                            ToastUtils.showShort(activity,"课程信息为空,请换个情景模拟尝试");
                            return;
                        }
                        // The request carries only this adapter's sceneSimulationMockTestId. Only
                        // the first returned test is examined.
                        BatchGetSceneSimulationMockTestRequest request = new BatchGetSceneSimulationMockTestRequest();
                        List<String> ids = new ArrayList<>();
                        ids.add(sceneSimulationMockTestId);
                        request.setIds(ids);
                        ServerManager.sceneSimulationBatchGet(activity, request, new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        String s = response.body().string();
                                        BatchGetSceneSimulationMockTestResponse mockTestResponse = gson.fromJson(s, BatchGetSceneSimulationMockTestResponse.class);
                                        // A missing response, or one with no tests, falls back to
                                        // starting the course named by lessonId.
                                        if (mockTestResponse == null || mockTestResponse.getMockTests() == null || mockTestResponse.getMockTests().size() == 0) {
                                            startCourse(position);
                                            return;
                                        }
                                        SceneSimulationMockTest test = mockTestResponse.getMockTests().get(0);
                                        // A test without recommended courses stops here with a
                                        // toast; no course is started.
                                        if (test == null || test.getRecommendCourses() == null || test.getRecommendCourses().size() == 0) {
                                            ToastUtils.showShort(activity,"课程信息为空,请换一个情景模拟尝试");
                                            return;
                                        }
                                        // When the first recommended course already has a learning
                                        // record summary, the card is deleted and LessonActivity
                                        // opens with that course's id and the test's id, without
                                        // calling courseStart. Otherwise startCourse runs.
                                        if (test.getRecommendCourses() != null && test.getRecommendCourses().get(0).getLatestLearningRecordSummary() != null) {
                                            activity.deleteLesson(position);
                                            Intent intent = new Intent(activity, LessonActivity.class);
                                            intent.putExtra("is_lesson_free", true);
                                            intent.putExtra("lesson_id", test.getRecommendCourses().get(0).getId());
                                            intent.putExtra(config.sceneSimulationMockTestId, test.getId());
                                            activity.startActivity(intent);
                                        } else {
                                            startCourse(position);
                                        }
                                    } catch (Exception e) {
                                        startCourse(position);
                                    }
                                    return;
                                }
                                try {
                                    String s = response.errorBody().string();
                                    errorBean bean = gson.fromJson(s, errorBean.class);
                                    startCourse(position);
                                    return;
                                } catch (Exception e) {

                                }
                                startCourse(position);
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                startCourse(position);
                            }
                        });
                    }
                });
                // Cancel and the delete icon both remove the card through the activity, using the
                // holder's current position.
                lessonHolder.lesson_message_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        activity.deleteLesson(holder.getAdapterPosition());
                    }
                });
                lessonHolder.lesson_message_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        activity.deleteLesson(holder.getAdapterPosition());
                    }
                });
            } else if (role.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
                // Bot reply row, bound to HolderChatReceive.
                HolderChatReceive receiveHolder = null;
                try {
                    receiveHolder = (HolderChatReceive) holder;
                } catch (Exception ignored) {
                    return;
                }
                final HolderChatReceive chatHolder = receiveHolder;
                final HolderChatReceive finalChatHolder = chatHolder;
                String nickname = role;
                chatHolder.tvNickName.setText(nickname);
                String msg = userMessage.getContent();
                if ( DataCenter.getInstance().isFontBig() ) {
                    chatHolder.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.s18));
                }else{
                    chatHolder.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.s16));
                }
                // init runs first, so the content has clickable words. When hiding applies, a new
                // SpannableString replaces the text, which drops those word spans and blurs the
                // whole text with radius 15.
                init(chatHolder.tvMsgContent, msg,position,0);
                if ( DataCenter.getInstance().isHideText() && userMessage.isHide() ) {
                    SpannableString ss = new SpannableString(msg);
                    ss.setSpan(new MaskFilterSpan(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL)),  0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatHolder.tvMsgContent.setText(ss);
                }
                // Tapping the text clears the hide flag and rebuilds the word spans, which removes
                // the blur.
                chatHolder.tvMsgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatMessage.getUserMessage().setHide(false);
                        init(finalChatHolder.tvMsgContent, msg,position,0);
                    }
                });

                // Tapping the container does the same as tapping the text, but only this path is
                // debounced with ClickUtil.FastClick.
                chatHolder.layoutChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        chatMessage.getUserMessage().setHide(false);
                        init(finalChatHolder.tvMsgContent, msg,position,0);
                    }
                });

                // Same forwarding as the send row's tool icon. Returning false leaves the touch
                // unconsumed.
                chatHolder.talk_robot_tool.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (mOnRecyclerViewItemEvent != null) {
                            mOnRecyclerViewItemEvent.onItemLongClick(finalChatHolder.talk_robot_tool, event, holder.getAdapterPosition());
                        }
                        return false;
                    }
                });
                // Uses isCollect from bind time. A later toggle updates the icon through the click
                // callback below.
                if ( isCollect ) {
                    chatHolder.talk_receive_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_collected));
                }else{
                    chatHolder.talk_receive_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_robot_collect));
                }

                if ( userMessage.isPlaying() ) {
                    chatHolder.talk_robot_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_pause_gray));
                }else{
                    chatHolder.talk_robot_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_robot_play));
                }
                // Restores a translation fetched earlier. When the stored text is empty, the view
                // is shown with whatever text it already holds.
                if (userMessage.isTranslated()) {
                    if (!TextUtils.isEmpty(userMessage.getTranslateContent())) {
                        chatHolder.textview_message_translate.setText(userMessage.getTranslateContent());
                    }
                    chatHolder.textview_message_translate.setVisibility(View.VISIBLE);
                } else {
                    chatHolder.textview_message_translate.setVisibility(View.GONE);
                }
                chatHolder.talk_receive_collected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        activity.collectOrRemoveCollect(holder.getAdapterPosition(), new collectListener() {
                            @Override
                            public void refreshCollect(boolean isCollect) {
                                userMessage.setCollected(isCollect);
                                if ( isCollect ) {
                                    chatHolder.talk_receive_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_collected));
                                }else{
                                    chatHolder.talk_receive_collected.setBackground(activity.getResources().getDrawable(R.mipmap.talk_robot_collect));
                                }
                            }
                        });
                    }
                });
                chatHolder.copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        mOnRecyclerViewItemEvent.onItemCopyClick(holder.getAdapterPosition(),msg);
                    }
                });

                // Acts as a toggle. A visible translation is hidden. A cached translation is shown
                // without a request. Otherwise the text is translated from LANG_CODE_EN to
                // LANG_CODE_ZH, and the first result is shown and cached on the message. An empty
                // or null result changes nothing.
                chatHolder.talk_robot_translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (finalChatHolder.textview_message_translate.getVisibility() == View.VISIBLE) {
                            finalChatHolder.textview_message_translate.setVisibility(View.GONE);
                            return;
                        }
                        if ( userMessage.isTranslated() ){
                            finalChatHolder.textview_message_translate.setVisibility(View.VISIBLE);
                        }else{
                            activity.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), msg, new translateListener() {
                                @Override
                                public void translate(List<String> list) {
                                    if ( list == null || list.size() == 0 ) {
                                        return;
                                    }
                                    finalChatHolder.textview_message_translate.setText(list.get(0));
                                    finalChatHolder.textview_message_translate.setVisibility(View.VISIBLE);
                                    userMessage.setTranslated(true);
                                    userMessage.setTranslateContent(list.get(0));
                                }
                            });
                        }
                    }
                });

                // Opens the shadowing dialog for the whole bot message after checking the recorder
                // and the content. This handler is not debounced.
                chatHolder.talk_robot_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        String countName = chatMessage.getUserMessage().getContent();
                        // Content flagged by Utils.containsChinese cannot be opened for shadowing.
                        if ( Utils.containsChinese(countName)){
                            ToastUtils.showShort(activity,"暂不支持跟读该内容");
                            return;
                        }

                        // Stops AudioRecorder playback before the dialog opens.
                        AudioRecorder.getInstance().stopPlay();
                        PolishSentencePronounceDialog polishSentencePronounceDialog = new PolishSentencePronounceDialog(null,activity,true,R.style.bottom_sheet_dialog,chatMessage, new wordFinishListener() {
                            @Override
                            public void wordFinish(PronunciationErrorCorrectionInfo_Word word) {

                            }
                        },page);
                        if(!TextUtils.isEmpty(coursePackageId)) {
                            polishSentencePronounceDialog.setCoursePackageId(coursePackageId);
                        }
                        // Setting the peek height to the full screen height makes the bottom sheet
                        // open fully expanded.
                        polishSentencePronounceDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(activity));
                        polishSentencePronounceDialog.show();
                    }
                });

                // Same toggle as the user play button, but this one always speaks the content
                // through text-to-speech and uses the grey pause icon. Here playPosition is
                // updated before onItemSpeechClick fires.
                chatHolder.talk_robot_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if ( AudioRecorder.getInstance().isRecording ){
                            ToastUtils.showShort(activity,"正在录制中");
                            return;
                        }
                        if ( userMessage.isPlaying() ){
                            activity.stopPlay();
                            userMessage.setPlaying(false);
                            chatHolder.talk_robot_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_robot_play));
                        }else{
                            activity.stopPlay();
                            if (playPosition != position) {
                                //如果有正在播放的停止播放,修改播放状态,改变view的icon
                                try {
                                    mChatMessages.get(playPosition).getUserMessage().setPlaying(false);
                                    notifyItemChanged(playPosition);
                                }catch (Exception e ){

                                }
                            }
                            playPosition = position;
                            mOnRecyclerViewItemEvent.onItemSpeechClick(v,null,0);
                            chatHolder.talk_robot_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_pause_gray));
                            activity.speek(position, userMessage.getContent(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    try {
                                       userMessage.setPlaying(false);
                                        chatHolder.talk_robot_play.setBackground(activity.getResources().getDrawable(R.mipmap.talk_robot_play));
                                    }catch (Exception e){

                                    }
                                }
                            });
                            userMessage.setPlaying(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the server to start the course in lessonId. On success, it removes the lesson card at
     * position and opens LessonActivity with the lesson and scene ids. An error body shows the
     * server's message. A response without a record returns silently. Exceptions and network
     * failures show a toast with the error text.
     */
    private void startCourse(int position) {
        StartLearningCourseRequest request = new StartLearningCourseRequest();
        if ( TextUtils.isEmpty(lessonId) ){
            ToastUtils.showShort(activity,"课程信息为空,请换个情景模拟尝试");
            return;
        }
        request.setCourseId(lessonId);
        ServerManager.courseStart(request, activity, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reached when the call returned no body. The error body is parsed for a
                    // message; if that fails, the outer catch shows the exception text instead.
                    if (response == null || response.body() == null) {
                        String s = response.errorBody().string();
                        errorBean errorBean = gson.fromJson(s, errorBean.class);
                        ToastUtils.showShort(activity, errorBean.getMessage());
                        return;
                    }
                    String s = response.body().string();
                    StartLearningCourseResponse startLearningCourseResponse = gson.fromJson(s, StartLearningCourseResponse.class);
                    if (startLearningCourseResponse == null || startLearningCourseResponse.getRecord() == null) {
                        return;
                    }
                    activity.deleteLesson(position);
                    Intent intent = new Intent(activity, LessonActivity.class);
                    intent.putExtra("is_lesson_free", true);
                    intent.putExtra("lesson_id", lessonId);
                    intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTestId);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort(activity, "开始课程出错:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ToastUtils.showShort(activity, "开始课程出错:" + throwable.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        if ( mChatMessages == null || mChatMessages.size() <= 0 )  {
            return 0;
        }
        return mChatMessages.size();
    }


    /**
     * 将坐标转换到文字所在的局部坐标
     */
    private float convertToLocalHorizontalCoordinate(TextView widget, float x) {
        // For example, with a left total padding of 20, x = 10 clamps to 0. With width 300 and
        // right total padding 20, x = 400 clamps to 259, the last content pixel. The scroll offset
        // is added last so the result is in text-layout coordinates.
        float touchX = Math.max(0, x - widget.getTotalPaddingLeft());
        float modX = Math.min(widget.getWidth() - widget.getTotalPaddingRight() - 1, touchX);

        return modX + widget.getScrollX();
    }

    /**
     * Makes every letter- or digit-started word in the text a ClickableSpan that reports the word
     * and the bind-time position. type 0 gives black bot text, type 1 gives color_333333 user text
     * and type 2 gives color_40333333 follow text.
     */
    private void init(TextView textView, String textContents, int position,int type) {
        // The movement method is what delivers taps to the spans. Without it, the spans would draw
        // but never receive onClick.
        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        // BufferType.SPANNABLE makes getText return a Spannable, so the cast below succeeds and
        // spans can be attached in place.
        textView.setText(textContents, TextView.BufferType.SPANNABLE);
        String text = textContents;
        Spannable spans = (Spannable) textView.getText();
        // Word segmentation with US English rules. For example, "Hi, Tom!" splits into "Hi", ",",
        // " ", "Tom", "!", and only "Hi" [0,2) and "Tom" [4,7) get spans. An empty string gives
        // DONE at once, so no span is added.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(text);
        int start = iterator.first();
        int end = iterator.next();
        while ( end != BreakIterator.DONE ) {
            String word = text.substring(start, end);
            if ( Character.isLetterOrDigit(word.charAt(0)))
            {
                ClickableSpan clickSpan = getClickableSpan(word, position, type,textView,start,end);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
            end = iterator.next();
        }
        if ( type == 0 ){
            textView.setTextColor(activity.getResources().getColor(R.color.black));
        }else if ( type == 1 ){
            textView.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }else if(type == 2){
            textView.setTextColor(activity.getResources().getColor(R.color.color_40333333));
        }
    }

    /**
     * mWord is used only for the log line. onClick forwards the captured word and position after
     * the debounce check. updateDrawState repaints the span in the row's colour without the
     * underline that ClickableSpan adds by default.
     */
    private ClickableSpan getClickableSpan(final String word, final int position,final int type,TextView textView,int start,int end) {
        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }

            @Override
            public void onClick(final View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }
                mOnRecyclerViewItemEvent.onItemSingleClick(position,word);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if ( type == 0 ){
                    ds.setColor(activity.getResources().getColor(R.color.black));
                }else if ( type == 1 ){
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                }else if(type == 2){
                    ds.setColor(activity.getResources().getColor(R.color.color_40333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }


    /**
     * Shows the text with each word coloured by its pronunciation score. It uses the framework
     * LinkMovementMethod and passes 1000 as the line cap for ellipsizeEnd.
     */
    private void initPolish(TextView textView, String textContents, List<PronunciationErrorCorrectionInfo_Word> words,String musicUrl) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(textContents, TextView.BufferType.SPANNABLE);
        ellipsizeEnd(textView, 1000, textContents, words,musicUrl);
        textView.setTextColor(activity.getResources().getColor(R.color.black));
    }


    /**
     * Scratch state for ellipsizeEnd, shared across rows and overwritten at the start of each
     * call. It is meaningful only while that call runs.
     */
    int mShowLine2;
    boolean showEllipsis2;
    /**
     * Trims the text to at most showLine lines (or the TextView's smaller maxLines) and pairs
     * every letter- or digit-started word, in order, with the next entry in words. The list must
     * be in the same word order as the text. If words runs out, the exception is caught and
     * printed, and later words stay without spans.
     */
    private void ellipsizeEnd(TextView tv, int showLine, String text, List<PronunciationErrorCorrectionInfo_Word> words, String musicUrl) {
        try {
            if (tv == null || TextUtils.isEmpty(text)) {
                return;
            }
            this.mShowLine2 = showLine;
            showEllipsis2 = false;
            tv.setText(text, TextView.BufferType.SPANNABLE);
            // getLineCount returns 0 while the TextView has no layout yet, which happens during a
            // first bind. In that case no ellipsis is added.
            int lineCount = tv.getLineCount();
            if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine2) {
                mShowLine2 = tv.getMaxLines();
            }
            if (lineCount <= mShowLine2) {
                showEllipsis2 = false;
                mShowLine2 = lineCount;
            } else {
                showEllipsis2 = true;
            }
            String subString = "";
            if (showEllipsis2) {
                Layout layout = tv.getLayout();
                int lineEndIndex = 0;
                // Adds up the character counts of the visible lines, then replaces the last three
                // characters with "...". For example, with a cap of 2 and lines of 20 and 18
                // characters, lineEndIndex is 38, and the shown text is characters 0 to 34 plus
                // "...", 38 characters in all.
                for (int i = 0; i < mShowLine2; i++) {
                    lineEndIndex += layout.getLineEnd(i) - layout.getLineStart(i);
                }
                subString = text.substring(0, lineEndIndex - 3) + "...";
                tv.setText(subString, TextView.BufferType.SPANNABLE);
            }
            Spannable spans = (Spannable) tv.getText();
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            iterator.setText(TextUtils.isEmpty(subString) ? text : subString);
            int start = iterator.first();
            int end = iterator.next();
            int wordsIndex = 0;
            while ( end != BreakIterator.DONE ) {
                // Words are read from the same string that was set on the TextView, so span
                // offsets match the displayed text whether or not it was cut.
                String word = (TextUtils.isEmpty(subString) ? text : subString).substring(start, end);
                if ( Character.isLetterOrDigit(word.charAt(0)))
                {
                    PronunciationErrorCorrectionInfo_Word word1 = words.get(wordsIndex);

                    wordsIndex++;
                    ClickableSpan clickSpan = getClickableSpanPolish(word, word1,musicUrl);
                    spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = end;
                end = iterator.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * The span's colour comes from the word's evaluation category string: NEEDS_IMPROVEMENT uses
     * color_ff7c72, NEARLY_STANDARD uses color_eaba09, NEAR_PERFECT uses color_53cbff, and any
     * other value uses color_333333. A tap looks the word up in the vocabulary book.
     */
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word word1,String musicUrl) {
        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }

            @Override
            public void onClick(final View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Words flagged by Utils.containsChinese are refused with a toast and not looked
                // up.
                if ( Utils.containsChinese(word)){
                    ToastUtils.showShort(activity,"暂时不支持中文");
                    return;
                }
                queryVocabulary(word,word1,musicUrl);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if ( word1.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())){
                    ds.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                }else if( word1.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())){
                    ds.setColor(activity.getResources().getColor(R.color.color_eaba09));
                }else if( word1.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())){
                    ds.setColor(activity.getResources().getColor(R.color.color_53cbff));
                }else{
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }


    /**
     * Looks up the tapped word in the vocabulary book and, on success, opens WordDialog with that
     * word's pronunciation result and the recording URL. The local Gson hides the adapter's shared
     * field.
     */
    private void queryVocabulary(String word, PronunciationErrorCorrectionInfo_Word word1,String musicUrl) {
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);
        Gson gson = new Gson();
        ServerManager.vocabularyBookQuery(activity, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An error response shows the server's message when the error body parses. Any
                    // other failure in this path, a null parse result, an exception or a network
                    // failure shows one fixed toast.
                    if (response == null || response.body() == null) {
                        try {
                            String s = response.errorBody().string();
                            errorBean errorBean = gson.fromJson(s, errorBean.class);
                            ToastUtils.showShort(activity, errorBean.getMessage());
                        }catch(Exception e){
                            ToastUtils.showShort(activity, "暂不支持跟读该内容");
                        }
                        return;
                    }
                    String s = response.body().string();
                    QueryVocabularyBookResponse vocabularyBookResponse = gson.fromJson(s, QueryVocabularyBookResponse.class);

                    if (vocabularyBookResponse == null ) {
                        ToastUtils.showShort(activity, "暂不支持跟读该内容");
                        return;
                    }
                    showVocabulary(vocabularyBookResponse, word1,musicUrl);
                } catch (Exception e) {
                    ToastUtils.showShort(activity, "暂不支持跟读该内容");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ToastUtils.showShort(activity, "暂不支持跟读该内容");
            }
        });
    }

    /**
     * Stops current speech before opening the dialog, so playback does not overlap the dialog's
     * audio. The dialog gets the looked-up word, its score entry and the recording URL, and opens
     * fully expanded like the shadowing dialog.
     */
    private void showVocabulary(QueryVocabularyBookResponse vocabularyBookResponse, PronunciationErrorCorrectionInfo_Word word1,String musicUrl) {
        Word word = vocabularyBookResponse.getWord();
        activity.cancelSpeak();
        WordDialog wordDialog = new WordDialog(activity,false,R.style.bottom_sheet_dialog,word,word1,musicUrl, new wordFinishListener() {
            @Override
            public void wordFinish(PronunciationErrorCorrectionInfo_Word word) {

            }
        },page);
        if(!TextUtils.isEmpty(coursePackageId)) {
            wordDialog.setCoursePackageId(coursePackageId);
        }
        wordDialog.getBehavior().setPeekHeight(ScreenUtils.getScreenHeight(activity));
        wordDialog.show();

    }

}
