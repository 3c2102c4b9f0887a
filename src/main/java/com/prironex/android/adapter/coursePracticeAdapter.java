/*
 * Renders a practice conversation as a chat list backed by a list of Message objects shared with
 * the caller. getItemViewType maps each message to a number: 5 for a scenario description, 0 for
 * any other system message, and otherwise the ordinal of the user message's type, with 4 as the
 * fallback. onCreateViewHolder turns that number into a layout and holder, and onBindViewHolder
 * fills the holder. The click listeners added during binding hand playback, translation and
 * collecting to the CoursePracticeFragment, and hand touch, copy and follow-read events to
 * OnRecyclerViewItemEvent. Playing, collected and translation state are stored on each
 * UserMessage, so a rebound row shows the same state again.
 */
package com.prironex.android.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.talk.adapter.ChatDetailAdapter;
import com.prironex.android.fragment.CoursePracticeFragment;
import com.prironex.android.listener.OnAnswerListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.SystemMessageEnum;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.CircularProgressBar;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表适配器
 */
public class coursePracticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate every row layout and to load drawables, dimensions, strings and toasts.
     */
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * the caller makes to that list show up after a notify call. getItemCount and getItemViewType
     * both accept a null list.
     */
    private List<Message> mChatMessages = new ArrayList<>();
    /**
     * Receives the play, stop, speech, translate and collect requests from row buttons.
     * Pronunciation markup on sent rows is applied only while this fragment is added.
     */
    private CoursePracticeFragment coursePracticeFragment;
    /**
     * Host callbacks for touch, copy, polish, speech and follow-read events. Most call sites check
     * it for null before use.
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Only the answer button on bot reply rows calls this listener.
     */
    private OnAnswerListener onAnswerListener;
    int mShowLine2;
    boolean showEllipsis2;
    /**
     * Passed to each message text view through setPageName during binding.
     */
    private String pageName;
    private String page = "Page_SceneSimulationReport";
    /**
     * Created in the constructor and cleared, then set to null, in release.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Keeps the list by reference and does not copy it. The fragment may be null, because the bind
     * code checks it before applying pronunciation reports.
     */
    public coursePracticeAdapter(Context context,CoursePracticeFragment coursePracticeFragment, List<Message> list, String pageName) {
        this.context = context;
        this.pageName = pageName;
        this.mChatMessages = list;
        this.coursePracticeFragment = coursePracticeFragment;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The listener may be null; the answer button then does nothing.
     */
    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    /**
     * Despite its name, the listener set here receives every row event, not only long presses.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent listener) {

        mOnRecyclerViewItemEvent = listener;

    }

    /**
     * Removes the message at position and the one that follows it. position + 1 must be a valid
     * index, or get throws IndexOutOfBoundsException before anything is removed. removeAll drops
     * every element equal to either message, so equal duplicates elsewhere in the list are removed
     * too. Example: with 6 messages and position 2, items 2 and 3 go and 4 remain.
     */
    public void deleteData(int position){
        List data = new ArrayList();
        data.add(mChatMessages.get(position)); // 删除点击的item
        data.add(mChatMessages.get(position+1)); // 删除下一个item
        mChatMessages.removeAll(data);
        // The pair is reported as removed, then every remaining row is refreshed, so rows after
        // the deleted pair are rebound at their new positions.
        notifyItemRangeRemoved(position, 2);
        notifyItemRangeChanged(0, mChatMessages.size());
    }

    /**
     * Returns the number that onCreateViewHolder switches on. onBindViewHolder casts holders on
     * the assumption that this mapping and that switch agree.
     */
    @Override
    public int getItemViewType(int position) {
        // getItemCount returns 0 for a null or empty list, so this branch only protects against
        // direct calls.
        if (mChatMessages == null || mChatMessages.isEmpty()) return 4;
        // A system message takes priority over any user message on the same Message.
        if(mChatMessages.get(position).getSystemMessage() != null){
            // Scenario descriptions use view type 5, which is backed by a holder class borrowed
            // from ChatDetailAdapter.
            if(mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SCENARIO_DESCRIPTION.name())){
                return 5;
            }
            mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name());
            // Every system message type other than scenario description, including tips and
            // next-step suggestions, maps to 0, the layout that shows nothing.
            return 0;

        }else{
            if(mChatMessages.get(position).getUserMessage() != null){
                String type = mChatMessages.get(position).getUserMessage().getMessageType();
                try{
                    // The enum ordinal is used directly as the view type. Reordering
                    // userMessageTypeEnum therefore changes which layout each message type gets.
                    // valueOf throws on a null or unknown name, and the catch below sends that
                    // message to type 4.
                    return userMessageTypeEnum.valueOf(type).ordinal();
                }catch (Exception e){
                    return 4;
                }

            }
        }
        // Reached when a message has neither a system message nor a user message; it gets the
        // receive layout.
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 1 and 2 share the send layout, type 3 is the follow layout, and type 4 is the bot
        // receive layout.
        switch (viewType) {
            case 0:
                return new HolderChatNotShow(LayoutInflater.from(context).inflate(R.layout.rv_item_chat_not_show, parent, false));
            case 1:
            case 2:
                return new HolderChatSend(LayoutInflater.from(context).inflate(R.layout.rv_item_chat_msg_send, parent, false));
            case 3:
                return new HolderChatFollow(LayoutInflater.from(context).inflate(R.layout.rv_item_chat_msg_follow, parent, false));
            case 4:
                return new HolderChatReceive(LayoutInflater.from(context).inflate(R.layout.rv_item_chat_msg_receive, parent, false));
            case 5:
                return new ChatDetailAdapter.HolderSystemScenarioDescription(LayoutInflater.from(context).inflate(R.layout.rv_item_chat_system_msg_scenario_desc, parent, false));
            default:
                return null;

        }
    }

    /**
     * Only clears the stored playing flag. No view is refreshed here, so the caller must notify
     * the adapter for the row to be rebound.
     */
    public void changeItem(int position){
        mChatMessages.get(position).getUserMessage().setPlaying(false);
    }

    /**
     * Every listener added here captures the position and the holder of this bind. deleteData
     * therefore re-notifies all rows, so that listeners whose rows moved are re-created with their
     * new positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mChatMessages != null && mChatMessages.size() > 0) {
            Message chatMessage = mChatMessages.get(position);
            if (chatMessage == null) return;
            // Only scenario descriptions write anything into their holder. Next-step suggestions
            // and tips leave their blank holder untouched.
            if(chatMessage.getSystemMessage() != null){
                if(chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())){
                }else if(chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())){

                }else if(chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SCENARIO_DESCRIPTION.name())){
                    ((ChatDetailAdapter.HolderSystemScenarioDescription) holder).content.setText(chatMessage.getSystemMessage().getScenarioDescription());
                }
            }else{
                // The holder casts below depend on getItemViewType having mapped each message type
                // to the matching layout.
                if(chatMessage.getUserMessage() != null){
                    boolean isCollect = chatMessage.getUserMessage().isCollected();
                    String messageType = chatMessage.getUserMessage().getMessageType();
                    UserMessage userMessage = mChatMessages.get(position).getUserMessage();
                    // Text and audio sends share HolderChatSend; the follow-score ring is skipped
                    // for text sends inside setFollowScoreData.
                    if(messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())){
                        final String msgContent = userMessage.getContent();
                        setPolishScoreData(userMessage, (HolderChatSend) holder, position);
                        setFollowScoreData(userMessage, (HolderChatSend) holder, position);
                        // Only the enlarged size is set here. When the large font is off, the text
                        // view keeps its current size.
                        if (DataCenter.getInstance().isFontBig()) {
                            ((HolderChatSend) holder).tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.s19));
                        }
                        ((HolderChatSend) holder).tvMsgContent.setPageName(pageName);
                        // Edit-label and translation visibility are set on every bind, so a
                        // recycled holder does not keep another message's state.
                        if(userMessage.isEdit()){
                            ((HolderChatSend) holder).textview_message_edit.setVisibility(View.VISIBLE);
                        }else{
                            ((HolderChatSend) holder).textview_message_edit.setVisibility(View.GONE);
                        }

                        if(userMessage.isShowTranslate()){
                            ((HolderChatSend) holder).tvTranslate.setText(userMessage.getTranslateContent());
                            ((HolderChatSend) holder).tvTranslate.setVisibility(View.VISIBLE);
                        }else{
                            ((HolderChatSend) holder).tvTranslate.setVisibility(View.GONE);
                        }
                        ((HolderChatSend) holder).talk_user_tool.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (mOnRecyclerViewItemEvent != null) {
                                    mOnRecyclerViewItemEvent.onItemLongClick(((HolderChatSend) holder).talk_user_tool, event, position);
                                }
                                // Returning false leaves the touch unconsumed, so the view's other
                                // handlers still get the event.
                                return false;
                            }
                        });
                        // 优先使用最近一次跟读的报告标注发音
                        if(userMessage.getLatestShadowingRecord() != null
                                && userMessage.getLatestShadowingRecord().getPolishReport() != null
                                && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null
                                && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null){

                            // The latest shadowing report is applied only while the fragment is
                            // added; otherwise this branch leaves the text view as it was.
                            if(coursePracticeFragment != null && coursePracticeFragment.isAdded()){
                                PolishReport polishReport = userMessage.getLatestShadowingRecord().getPolishReport();
                                ((HolderChatSend) holder).tvMsgContent.configure(msgContent, polishReport, userMessage.getAudioFileUrl());
                            }
                        }else{
                            // Falls back to the message's own polish report. If neither report has
                            // word-level correction info, the text is configured plain.
                            if(userMessage.getPolishReport() != null
                                    && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo() != null
                                    && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null){
                                if(coursePracticeFragment != null && coursePracticeFragment.isAdded()){
                                    PolishReport polishReport = userMessage.getPolishReport();
                                    ((HolderChatSend) holder).tvMsgContent.configure(msgContent, polishReport, userMessage.getAudioFileUrl());
                                }
                            }else{
                                ((HolderChatSend) holder).tvMsgContent.configure(msgContent);
                            }
                        }

                        ((HolderChatSend) holder).talk_user_collected.setBackground(isCollect ? context.getResources().getDrawable(R.mipmap.word_collected) : context.getResources().getDrawable(R.mipmap.talk_user_collect));
                        // Restarts the animation on rebind while the message is still playing, for
                        // example after scrolling back to it.
                        if(userMessage.isPlaying()){
                            AnimationDrawable animationDrawable = (AnimationDrawable) ((HolderChatSend) holder).talk_user_play.getDrawable();
                            animationDrawable.start();
                        }
                        ((HolderChatSend) holder).copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // FastClick filters rapid repeat taps, so one tap cannot start two
                                // requests.
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                mOnRecyclerViewItemEvent.onItemCopyClick(position,msgContent);
                            }
                        });
                        ((HolderChatSend) holder).talk_user_collected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }

                                // The fragment decides the new collected state and reports it
                                // back. The callback stores it on the message, so later binds draw
                                // the same icon.
                                coursePracticeFragment.collectOrRemoveCollect(position, new collectListener() {
                                    @Override
                                    public void refreshCollect(boolean collect) {
                                        userMessage.setCollected(collect);
                                        ((HolderChatSend) holder).talk_user_collected.setBackground(collect ? context.getResources().getDrawable(R.mipmap.word_collected) : context.getResources().getDrawable(R.mipmap.talk_user_collect));
                                    }
                                });
                            }
                        });

                        ((HolderChatSend) holder).talk_user_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                // The play image must hold an AnimationDrawable, or this cast
                                // throws ClassCastException.
                                AnimationDrawable animationDrawable = (AnimationDrawable) ((HolderChatSend) holder).talk_user_play.getDrawable();
                                // Tapping while playing stops playback. The play image is then
                                // replaced with a fresh new_play_btn_anim drawable, so the icon
                                // returns to its starting look.
                                if(userMessage.isPlaying()){
                                    coursePracticeFragment.stopPlay();
                                    userMessage.setPlaying(false);
                                    animationDrawable.stop();
                                    ((HolderChatSend) holder).talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                }else{
                                    animationDrawable.start();
                                    // A message without a recorded audio URL is spoken from its
                                    // text through speek, with false as the flag. Otherwise the
                                    // user's own recording is played through speakUser.
                                    if(TextUtils.isEmpty(userMessage.getAudioFileUrl())){
                                        coursePracticeFragment.speek(position, userMessage.getContent(),false, new speakListener() {
                                            @Override
                                            public void speakFinish(int positionFinish) {
                                                userMessage.setPlaying(false);
                                                ((HolderChatSend) holder).talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                            }
                                        });
                                    }else{
                                        coursePracticeFragment.speakUser(position, userMessage.getAudioFileUrl(), new speakListener() {
                                            @Override
                                            public void speakFinish(int positionFinish) {
                                                userMessage.setPlaying(false);
                                                animationDrawable.stop();
                                                ((HolderChatSend) holder).talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                            }
                                        });
                                    }

                                    // The flag is set after the request is issued. The speakFinish
                                    // callbacks set it back to false when playback ends.
                                    userMessage.setPlaying(true);
                                }
                            }
                        });
                    }else if(messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name())){
                        ((HolderChatFollow) holder).follow_content.setText(userMessage.getContent());
                    }else if(messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())){
                        ((HolderChatReceive) holder).talkAnswer.setOnClickListener(v -> {
                            if(onAnswerListener != null){
                                onAnswerListener.onAnswerListener(position, chatMessage);
                            }
                        });
                        ((HolderChatReceive) holder).tvNickName.setText(userMessage.getMessageRoleName());
                        final String msgContent = userMessage.getContent();
                        if (DataCenter.getInstance().isFontBig()) {
                            ((HolderChatReceive) holder).tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.s19));
                        }
                        ((HolderChatReceive) holder).tvMsgContent.setPageName(pageName);
                        ((HolderChatReceive) holder).tvMsgContent.configure(msgContent, userMessage.getPolishReport());
                        // The translation shown is the one stored on this message, so a recycled
                        // holder does not keep another reply's translation.
                        if(userMessage.isShowTranslate()){
                            ((HolderChatReceive) holder).textview_message_translate.setText(userMessage.getTranslateContent());
                            ((HolderChatReceive) holder).textview_message_translate.setVisibility(View.VISIBLE);
                        }else{
                            ((HolderChatReceive) holder).textview_message_translate.setVisibility(View.GONE);
                        }

                        ((HolderChatReceive) holder).talk_receive_collected.setBackground(isCollect ? context.getResources().getDrawable(R.mipmap.word_collected) : context.getResources().getDrawable(R.mipmap.talk_robot_collect));
                        // When not playing, the image is reset, which clears any animation left
                        // running in a recycled holder.
                        if(userMessage.isPlaying()){
                            AnimationDrawable animationDrawable = (AnimationDrawable) ((HolderChatReceive) holder).talk_robot_play.getDrawable();
                            animationDrawable.start();
                        }else{
                            ((HolderChatReceive) holder).talk_robot_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                        }
                        ((HolderChatReceive) holder).talk_robot_tool.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (mOnRecyclerViewItemEvent != null) {
                                    mOnRecyclerViewItemEvent.onItemLongClick(((HolderChatReceive) holder).talk_robot_tool, event, position);
                                }
                                return false;
                            }
                        });
                        ((HolderChatReceive) holder).talkRobotFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Follow-reading is refused with a toast while AudioRecorder is
                                // still recording.
                                if(AudioRecorder.getInstance().isRecording){
                                    ToastUtils.showShort(context, "正在录制中");
                                    return;
                                }
                                // When Utils.containsChinese returns true for the content, an error
                                // toast is shown and follow-reading does not start.
                                if(Utils.containsChinese(chatMessage.getUserMessage().getContent())){
                                    ToastUtils.showShort(context, context.getResources().getString(R.string.follow_error_msg));
                                }else{
                                    // The content argument is always an empty string from this
                                    // button.
                                    if (mOnRecyclerViewItemEvent != null) {
                                        mOnRecyclerViewItemEvent.onFollowReadClick(position, chatMessage, "");
                                    }
                                }
                            }
                        });

                        ((HolderChatReceive) holder).copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                mOnRecyclerViewItemEvent.onItemCopyClick(position, msgContent);
                            }
                        });

                        ((HolderChatReceive) holder).talk_receive_collected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }

                                coursePracticeFragment.collectOrRemoveCollect(position, new collectListener() {
                                    @Override
                                    public void refreshCollect(boolean collect) {
                                        userMessage.setCollected(collect);
                                        ((HolderChatReceive) holder).talk_receive_collected.setBackground(collect ? context.getResources().getDrawable(R.mipmap.word_collected) : context.getResources().getDrawable(R.mipmap.talk_robot_collect));
                                    }
                                });
                            }
                        });
                        ((HolderChatReceive) holder).talk_robot_translate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                // The current visibility of the translation view decides the
                                // action. Hiding stores false on the message. Showing asks the
                                // fragment for a new English-to-Chinese translation every time and
                                // does not reuse translateContent.
                                if(((HolderChatReceive) holder).textview_message_translate.getVisibility() == View.VISIBLE){
                                    userMessage.setShowTranslate(false);
                                    ((HolderChatReceive) holder).textview_message_translate.setVisibility(View.GONE);
                                }else{
                                    coursePracticeFragment.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), msgContent, new translateListener() {
                                        @Override
                                        public void translate(List<String> result) {
                                            // A null or empty result leaves both the message and
                                            // the view unchanged. Only the first string is used.
                                            if(result == null || result.size() == 0){
                                                return;
                                            }
                                            userMessage.setTranslateContent(result.get(0));
                                            userMessage.setShowTranslate(true);
                                            ((HolderChatReceive) holder).textview_message_translate.setText(result.get(0));
                                            ((HolderChatReceive) holder).textview_message_translate.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        });

                        ((HolderChatReceive) holder).talk_robot_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtil.FastClick()) {
                                    return;
                                }
                                AnimationDrawable animationDrawable = (AnimationDrawable) ((HolderChatReceive) holder).talk_robot_play.getDrawable();
                                if(userMessage.isPlaying()){
                                    coursePracticeFragment.stopPlay();
                                    userMessage.setPlaying(false);
                                    animationDrawable.stop();
                                    ((HolderChatReceive) holder).talk_robot_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                }else{
                                    animationDrawable.start();

                                    // Bot replies are always spoken from their text with true as
                                    // the flag, even if an audio URL exists.
                                    coursePracticeFragment.speek(position, userMessage.getContent(),true, new speakListener() {
                                        @Override
                                        public void speakFinish(int positionFinish) {
                                            userMessage.setPlaying(false);
                                            animationDrawable.stop();
                                            ((HolderChatReceive) holder).talk_robot_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                        }
                                    });
                                    userMessage.setPlaying(true);
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * The score is a string: the label 语法分 or 重试 hides the progress ring, and any other value is
     * parsed as an int. Example: 85 shows the ring at 85 with the green color id. A non-numeric
     * value throws NumberFormatException, and a null score throws NullPointerException at equals.
     */
    private void setPolishScoreData(UserMessage data, HolderChatSend holder, int position) {
        L.i("获取到当前的语法分为："+data.getPolishScore()+", 发音分为："+data.getFollowScore());
        // 语法分
        holder.tvPolishScore.setText(data.getPolishScore());
        if(data.getPolishScore().equals("语法分")) {
            holder.polishScoreProgress.setVisibility(View.GONE);
        } else if(data.getPolishScore().equals("重试")) {
            holder.polishScoreProgress.setVisibility(View.GONE);
        } else {
            int mark = Integer.parseInt(data.getPolishScore());
            L.i("");
            holder.polishScoreProgress.setVisibility(View.VISIBLE);
            holder.polishScoreProgress.setProgress(mark);
            holder.polishScoreProgress.setProgressColor(getProgressColor(mark));
        }
    }

    /**
     * The score text is always written. For text sends the method returns before
     * followScoreProgress is touched, so its visibility is left as it was.
     */
    private void setFollowScoreData(UserMessage data, HolderChatSend holder, int position) {
        L.i("获取到当前的语法分为："+data.getPolishScore());
        holder.tvFollowScore.setText(data.getFollowScore());
        if(data.getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
            return;
        }
        // 发音分 and 重试 hide the ring, like the labels in setPolishScoreData. Other values must parse
        // as an int, and 0 to 100 fits the ring's percentage display.
        if(data.getFollowScore().equals("发音分")) {
            holder.followScoreProgress.setVisibility(View.GONE);
        } else if(data.getFollowScore().equals("重试")) {
            holder.followScoreProgress.setVisibility(View.GONE);
        } else {
            int mark = Integer.parseInt(data.getFollowScore());
            holder.followScoreProgress.setVisibility(View.VISIBLE);
            holder.followScoreProgress.setProgress(mark);
            holder.followScoreProgress.setProgressColor(getProgressColor(mark));
        }
    }

    /**
     * Returns a color resource id, not a resolved color value. Example: 80 gives the green id, 79
     * and 60 give the orange id, and 59 gives the red id. Int marks are widened to double on the
     * call.
     */
    private int getProgressColor(double mark) {
        if(mark >= 80.0) {
            // 设置为绿色
            return R.color.color_0EBD8D;
        } else if(mark >= 60.0) {
            // 橙色
            return R.color.color_ff9c00;
        } else {
            // 红色
            return R.color.color_ff6051;
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so RecyclerView never asks for a position in it.
        return mChatMessages == null || mChatMessages.isEmpty() ? 0 : mChatMessages.size();

    }

    /**
     * Each holder constructor appends its root view, so this list grows by one entry per holder
     * created.
     */
    private List<View> viewList = new ArrayList<>();

    /**
     * Holds the views of a sent user message. Only the polish and pronounce buttons use this class
     * as their click listener; the other buttons get listeners during binding.
     */
    class HolderChatSend extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTranslate;
        AttributedTextView tvMsgContent;
        LinearLayout layoutChat, talk_user_collected;
        MiniLoadingView msg_send_loading;
        LinearLayout msg_error, copy;
        ImageView talk_user_polish, talk_user_play, talk_user_tool;
        ConstraintLayout talk_user_polish_pronounce;
        TextView tvPolishScore, tvFollowScore;
        CircularProgressBar polishScoreProgress, followScoreProgress;
        TextView textview_message_edit;

        MotionEvent event;

        public HolderChatSend(View itemView) {
            super(itemView);

            viewList.add(itemView);

            tvTranslate = itemView.findViewById(R.id.tv_translate);

            tvMsgContent = itemView.findViewById(R.id.textview_message);

            layoutChat = itemView.findViewById(R.id.container);

            talk_user_collected = itemView.findViewById(R.id.talk_user_collected);

            msg_send_loading = itemView.findViewById(R.id.msg_send_loading);

            msg_error = itemView.findViewById(R.id.msg_error);

            talk_user_polish = itemView.findViewById(R.id.talk_user_polish);

            copy = itemView.findViewById(R.id.talk_user_copy);

            talk_user_polish_pronounce = itemView.findViewById(R.id.talk_user_polish_pronounce);

            talk_user_play = itemView.findViewById(R.id.talk_user_play);

            talk_user_tool = itemView.findViewById(R.id.talk_user_tool);

            tvPolishScore = itemView.findViewById(R.id.tv_polish_score);

            tvFollowScore = itemView.findViewById(R.id.tv_follow_score);

            polishScoreProgress = itemView.findViewById(R.id.polish_score_progress);
            followScoreProgress = itemView.findViewById(R.id.follow_score_progress);

            textview_message_edit = itemView.findViewById(R.id.textview_message_edit);

            talk_user_polish.setOnClickListener(this);
            talk_user_polish_pronounce.setOnClickListener(this);

        }

        /**
         * getAdapterPosition reports the row's current position, not the position captured at bind
         * time, and returns NO_POSITION (-1) once the row has been removed.
         */
        @Override
        public void onClick(View v) {
            if (ClickUtil.FastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.container:
                    if (mOnRecyclerViewItemEvent != null) {
                        mOnRecyclerViewItemEvent.onItemSpeechClick(v, event, getAdapterPosition());
                    }
                    break;
                case R.id.talk_user_polish:
                    if (mOnRecyclerViewItemEvent != null) {
                        mOnRecyclerViewItemEvent.onItemPolishClick(v, event, getAdapterPosition());
                    }
                    break;
                case R.id.talk_user_polish_pronounce:
                    if (mOnRecyclerViewItemEvent != null) {
                        mOnRecyclerViewItemEvent.onItemPolishPronouceClick(v, event, getAdapterPosition());
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Holds the views of a bot reply. The answer button is made visible as soon as the holder is
     * created.
     */
    class HolderChatReceive extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView talkAnswer;
        AttributedTextView tvMsgContent;
        RelativeLayout layoutChat;
        TextView tvNickName;
        ImageView talk_robot_play, talk_robot_translate, talk_robot_tool, talkRobotFollow;
        TextView textview_message_translate;
        ImageView copy;

        ImageView talk_receive_collected;
        MotionEvent event;

        public HolderChatReceive(View itemView) {
            super(itemView);
            viewList.add(itemView);

            tvMsgContent = itemView.findViewById(R.id.textview_message);

            talkAnswer = itemView.findViewById(R.id.talk_answer);
            talkAnswer.setVisibility(View.VISIBLE);

            layoutChat = itemView.findViewById(R.id.receive_container);

            tvNickName = itemView.findViewById(R.id.tv_name);

            talk_robot_play = itemView.findViewById(R.id.talk_robot_play);

            talk_receive_collected = itemView.findViewById(R.id.talk_receive_collected);

            talk_robot_translate = itemView.findViewById(R.id.talk_robot_translate);

            copy = itemView.findViewById(R.id.talk_receive_copy);

            talk_robot_tool = itemView.findViewById(R.id.talk_robot_tool);

            textview_message_translate = itemView.findViewById(R.id.textview_message_translate);

            talkRobotFollow = itemView.findViewById(R.id.talk_robot_follow);

            // Stores the last ACTION_DOWN event on the bubble so onClick can pass it to
            // onItemSpeechClick. Returning false lets the touch continue to the other handlers.
            layoutChat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        event = e;
                    }
                    return false;
                }
            });

            // onBindViewHolder later sets its own click listener on this same view, which replaces
            // this one because a view keeps a single click listener.
            talk_robot_play.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (mOnRecyclerViewItemEvent != null) {
                mOnRecyclerViewItemEvent.onItemSpeechClick(v, event, getAdapterPosition());
            }

        }

    }

    /**
     * Backs view type 0. Binding writes nothing into it.
     */
    class HolderChatNotShow extends RecyclerView.ViewHolder {
        public HolderChatNotShow(View itemView) {
            super(itemView);

            viewList.add(itemView);

        }

    }

    /**
     * Backs view type 3. Binding sets only the follow content text.
     */
    class HolderChatFollow extends RecyclerView.ViewHolder {
        LinearLayout follow_message;
        TextView follow_content;
        public HolderChatFollow(View itemView) {
            super(itemView);

            viewList.add(itemView);

            follow_message = itemView.findViewById(R.id.follow_message);
            follow_content = itemView.findViewById(R.id.follow_content);

        }
    }

    class HolderChatChange extends RecyclerView.ViewHolder {
        LinearLayout item_msg_change_container;
        RecyclerView item_msg_change_list;
        public HolderChatChange(View itemView) {
            super(itemView);

            viewList.add(itemView);

            item_msg_change_container = itemView.findViewById(R.id.item_msg_change_container);
            item_msg_change_list = itemView.findViewById(R.id.item_msg_change_list);

        }
    }

    /**
     * Implemented by the host to receive row events. Position arguments come either from a
     * bind-time capture or from getAdapterPosition, depending on the caller.
     */
    public interface OnRecyclerViewItemEvent {

        void onItemLongClick(View view, MotionEvent event, int position);

        void onItemCopyClick(int position, String content);

        void onItemPolishClick(View view, MotionEvent event, int position);

        void onItemSingleClick(int position, String content);

        void onItemPolishPronouceClick(View view, MotionEvent event, int position);

        void onItemSpeechClick(View view, MotionEvent event, int position);

        void onFollowReadClick(int position, Message message, String content);
    }

    /**
     * Clears the pending disposables and sets the field to null. Call it only once, at the end of
     * the adapter's use, because the field is null afterwards.
     */
    public void release(){
        compositeDisposable.clear();
        compositeDisposable = null;
    }

}
