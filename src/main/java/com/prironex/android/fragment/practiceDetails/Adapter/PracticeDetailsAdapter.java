/*
 * Binds a list of chat Message objects to RecyclerView rows for a practice-details screen,
 * choosing one of five holder layouts per row from the message's system or user message type.
 * getItemViewType turns the type string into a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills user-sent and bot-reply rows and wires their buttons. Play,
 * collect and translate actions are handed to the PracticeDetailsFragment, and its callbacks write
 * playing, collected and translation state back onto the UserMessage so a later bind shows it
 * again. Touch, polish, speech and copy events go out through OnRecyclerViewItemEvent, and answer
 * taps through OnAnswerListener.
 */
package com.prironex.android.fragment.practiceDetails.Adapter;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.fragment.practiceDetails.PracticeDetailsFragment;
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
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.view.AttributedTextView;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class PracticeDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    boolean showEllipsis2;
    int mShowLine2;

    /**
     * Receiver for row touch, polish, speech and copy events, set through
     * setOnRecyclerViewItemLongClick; the holders' click dispatch and the tool touch listeners
     * skip the call when it is null.
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Adapter-wide switch: a bot reply's answer button is shown only when this and the message's
     * own isShowAnswer flag are both true.
     */
    private boolean isShowAnswer;

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    /**
     * Optional; the answer button's listener skips the call when this is null.
     */
    private OnAnswerListener onAnswerListener;
    /**
     * Callbacks a host implements to react to row actions; touch and copy events carry the
     * position captured at bind time, while the holder clicks pass getAdapterPosition() read at
     * click time.
     */
    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent event, int position);
        void onItemPolishClick(View view, MotionEvent event, int position);
        void onItemPolishPronouceClick(View view, MotionEvent event, int position);
        void onItemSpeechClick(View view, MotionEvent event, int position);
        void onItemCopyClick(int position, String text);
    }

    /**
     * Fragment that performs playback, translation and collection for the rows; applying polish
     * reports also checks that it is added.
     */
    private PracticeDetailsFragment coursePracticeFragment;

    private Context context;

    private String page = "Page_SceneSimulationReport";


    /**
     * The constructor replaces this empty list with the caller's list reference, so deleteData
     * removes from the caller's list and any outside change needs a notify call before it is
     * shown.
     */
    private List<Message> mChatMessages = new ArrayList<>();

    /**
     * Every holder constructor appends its item view here, so the list grows by one entry per
     * created holder; nothing in this adapter removes entries.
     */
    private List<View> viewList = new ArrayList<>();



    /**
     * Created in the constructor, then cleared and set to null by release.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Forwarded to each row's AttributedTextView through setPageName on bind.
     */
    private String pageName;


    /**
     * Keeps the message list by reference rather than copying it; isShowAnswer gates the bot-reply
     * answer buttons and pageName is passed on to the text views.
     */
    public PracticeDetailsAdapter(Context context, PracticeDetailsFragment coursePracticeFragment, List<Message> msgList, boolean isShowAnswer, String pageName) {
        this.context =context;
        this.pageName =pageName;
        this.mChatMessages = msgList;
        this.coursePracticeFragment =coursePracticeFragment;
        this.isShowAnswer = isShowAnswer;
        compositeDisposable =new CompositeDisposable();
    }


    /**
     * Registers the receiver for all OnRecyclerViewItemEvent callbacks, not only the long-click
     * one.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent mOnRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = mOnRecyclerViewItemEvent;
    }



    /**
     * Removes the row at position together with the row after it, so position + 1 must be a valid
     * index or get throws IndexOutOfBoundsException. For example, with 10 messages, deleteData(3)
     * removes items 3 and 4, announces a two-row removal starting at 3, then rebinds rows 0 to 7.
     */
    public void deleteData(int position) {
        List<Message> messageList =new ArrayList<Message>();
        messageList.add(mChatMessages.get(position));
        messageList.add(mChatMessages.get(position+1));
        // removeAll matches by equals, so any other entries equal to either of the two messages
        // are dropped as well.
        mChatMessages.removeAll(messageList);
        notifyItemRangeRemoved(position, 2);
        // Rebinding every remaining row is needed because the click and touch listeners capture
        // position at bind time; without it, rows after the deleted pair would keep reporting
        // their old indices.
        notifyItemRangeChanged(0, mChatMessages.size());
    }



    /**
     * View types: 0 hidden system tip, 1/2 user send text/audio, 3 user follow,
     * 4 bot reply (also the fallback), 5 next-step suggestion.
     */
    @Override
    public int getItemViewType(int position) {

        if(mChatMessages !=null && !mChatMessages.isEmpty()){

            // System messages map by type string: next-step suggestions to 5 and system tips to 0;
            // any other system type falls through to the final return of 4.
            if(mChatMessages.get(position).getSystemMessage() != null ){
                if(mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())){
                    return 5;
                }else if(mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())){
                    return 0;
                }
            }else if(mChatMessages.get(position).getUserMessage()!=null){
                String messageType= mChatMessages.get(position).getUserMessage().getMessageType();

                try{
                    // The enum constant's ordinal is the view type, so the order of constants in
                    // userMessageTypeEnum must match the cases in onCreateViewHolder; reordering
                    // the enum changes which layout a user message gets.
                    return userMessageTypeEnum.valueOf(messageType).ordinal();
                }catch (Exception e){
                    // valueOf throws for a null string or for one that names no constant, so such
                    // a row is treated as a bot reply.
                    return 4;
                }


            }
        }
        // Reached when the list is null or empty, when a message has neither a system nor a user
        // part, or when a system type matched neither case above.
        return 4;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Must cover every value getItemViewType can return; the send layout serves both text and
        // audio sends.
        switch (viewType) {
            case 0:
                return new HolderChatNotShow(LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_chat_not_show,parent,false));
            case 1:
            case 2:
                return new HolderChatSend(LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_chat_msg_send,parent,false));
            case 4:
                return new HolderChatReceive(LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_chat_msg_receive,parent,false));
            case 3:
                return new HolderChatFollow(LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_chat_msg_follow,parent,false));
            case 5:
                return new HolderChatChange(LayoutInflater.from(context)
                        .inflate(R.layout.rv_item_chat_msg_change,parent,false));
            default:
                break;
        }
        // A view type outside 0 to 5 reaches this null return.
        return null;
    }


    /**
     * Clears the playing flag of the message at pastIndex without any notify call, so the row
     * picks it up on its next bind; the message there needs a non-null user message.
     */
    public void changeItem(int pastIndex){
        mChatMessages.get(pastIndex).getUserMessage().setPlaying(false);
    }


    /**
     * Fills a row by re-checking the message's type string rather than the holder's view type, so
     * each cast assumes getItemViewType mapped the same string to the matching holder. Send and
     * bot-reply rows set content, polish highlighting, translation, collect and play state and
     * reattach every listener on each bind, since holders are recycled across positions.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(mChatMessages!=null && mChatMessages.size()>0){

            Message message = mChatMessages.get(position);
            if(message!=null){
                if(message.getSystemMessage()!=null){
                    // Next-step suggestion rows are left as inflated; nothing further is bound for
                    // them.
                    if(message.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())){
                        HolderChatChange holderChatMsgChange =(HolderChatChange) holder;
                        return;
                    }
                    message.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name());
                }else if(message.getUserMessage() != null){

                    // The collected flag is read once here for the initial icon; the collect
                    // callbacks later update both the message and the icon.
                    boolean collect =message.getUserMessage().isCollected();
                    String messageType= message.getUserMessage().getMessageType();

                    UserMessage userMessage =mChatMessages.get(position).getUserMessage();




                    // Text and audio sends share HolderChatSend and the same binding below.
                    if(messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name()) ){

                        HolderChatSend holderChatMsgSend =(HolderChatSend) holder;

                        holderChatMsgSend.tvName.setVisibility(View.VISIBLE);
                        String msgContent =userMessage.getContent();

                        // Only text sends hide the pronunciation-polish entry; audio sends do not
                        // change its visibility here.
                        if(userMessage.getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())){
                            holderChatMsgSend.talk_user_polish_pronounce.setVisibility(View.GONE);
                        }
                        // With the large-font setting on, the size is set in pixels from the s19
                        // dimension resource.
                        if(DataCenter.getInstance().isFontBig()){
                            holderChatMsgSend.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.s19));
                        }

                        holderChatMsgSend.tvMsgContent.setPageName(pageName);

                        // The edit marker follows the message's isEdit flag on every bind, so a
                        // recycled row does not keep it.
                        if(userMessage.isEdit()){
                            holderChatMsgSend.textview_message_edit.setVisibility(View.VISIBLE);
                        }else{
                            holderChatMsgSend.textview_message_edit.setVisibility(View.GONE);
                        }

                        // Every touch on the tool icon, not only a long press, is forwarded with
                        // the bind-time position; returning false leaves the event unconsumed, so
                        // the view's normal touch handling still runs.
                        holderChatMsgSend.talk_user_tool.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (mOnRecyclerViewItemEvent != null) {
                                    mOnRecyclerViewItemEvent.onItemLongClick(holderChatMsgSend.talk_user_tool, motionEvent, position);
                                }
                                return false;
                            }
                        });

                        // The highlighting source is picked in order: the latest shadowing
                        // record's polish report if it has a word list, otherwise the message's
                        // own polish report if it has one, otherwise no report.
                        if(userMessage.getLatestShadowingRecord() != null && userMessage.getLatestShadowingRecord().getPolishReport() != null
                                && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null
                                &&  userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null ){
                            // A report is applied only while the fragment is attached to its
                            // activity.
                            if(coursePracticeFragment != null && coursePracticeFragment.isAdded()){
                                PolishReport report = userMessage.getLatestShadowingRecord().getPolishReport();
                                holderChatMsgSend.tvMsgContent.configure(msgContent, report,userMessage.getAudioFileUrl());
                            }
                        }else{
                            if(userMessage.getPolishReport() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo() != null
                                    &&  userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null ){
                                if(coursePracticeFragment != null && coursePracticeFragment.isAdded()){
                                    PolishReport report = userMessage.getPolishReport();
                                    holderChatMsgSend.tvMsgContent.configure(msgContent, report,userMessage.getAudioFileUrl());
                                }
                            }else{
                                // Without a report the text is configured plainly, passing an
                                // empty string when there is no audio URL.
                                holderChatMsgSend.tvMsgContent.configure(msgContent, null, userMessage.getAudioFileUrl() == null ? "" : userMessage.getAudioFileUrl());
                            }
                        }

                        if(userMessage.isShowTranslate()){
                            holderChatMsgSend.tvTranslate.setText(userMessage.getTranslateContent());
                            holderChatMsgSend.tvTranslate.setVisibility(View.VISIBLE);
                        }else{
                            holderChatMsgSend.tvTranslate.setVisibility(View.GONE);
                        }
                        // User rows use talk_user_collect for the uncollected icon, whereas bot
                        // rows use talk_robot_collect.
                        holderChatMsgSend.talk_user_collected.setBackground(collect ? context.getResources().getDrawable(R.mipmap.word_collected):context.getResources().getDrawable(R.mipmap.talk_user_collect));


                        // The play icon's drawable is cast to AnimationDrawable; a playing message
                        // restarts its frames, and otherwise a fresh new_play_btn_anim drawable
                        // replaces any animation that a recycled holder still carries.
                        if(userMessage.isPlaying()){
                            AnimationDrawable frameAnimation = (AnimationDrawable) holderChatMsgSend.talk_user_play.getDrawable();
                            frameAnimation.start(); // 开始动画
                        }else{
                            holderChatMsgSend.talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                        }
                        // Copies the content captured at bind time and reports the bind-time
                        // position; ClickUtil.FastClick() drops rapid repeat taps.
                        holderChatMsgSend.copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }
                                mOnRecyclerViewItemEvent.onItemCopyClick(position,msgContent);
                            }
                        });

                        holderChatMsgSend.talk_user_collected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }
                                // The fragment decides whether to add or remove the collection;
                                // its callback stores the result on the message so later binds
                                // show it, then updates the icon directly.
                                coursePracticeFragment.collectOrRemoveCollect(position, new collectListener() {
                                    @Override
                                    public void refreshCollect(boolean collect) {
                                        userMessage.setCollected(collect);
                                        holderChatMsgSend.talk_user_collected.setBackground(collect ? context.getResources().getDrawable(R.mipmap.word_collected):context.getResources().getDrawable(R.mipmap.talk_user_collect));
                                    }
                                });
                            }
                        });
                        holderChatMsgSend.talk_user_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }
                                // The drawable is read at click time, so it is whichever drawable
                                // the bind step last set on the icon.
                                AnimationDrawable frameAnimation = (AnimationDrawable) holderChatMsgSend.talk_user_play.getDrawable();

                                // Tapping a playing row stops playback through the fragment,
                                // clears the flag and resets the icon; tapping an idle row starts
                                // the animation and requests playback.
                                if(userMessage.isPlaying()){
                                    //停止所有朗读
                                    coursePracticeFragment.stopPlayer();

                                    userMessage.setPlaying(false);
                                    frameAnimation.stop();
                                    holderChatMsgSend.talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                }else{

                                    frameAnimation.start(); // 开始动画

                                    // Without a recorded audio URL the message text is passed to
                                    // speek; with one, speakUser plays that URL. In both cases the
                                    // finish callback stops the animation and resets the icon.
                                    if(TextUtils.isEmpty(userMessage.getAudioFileUrl())){
                                        coursePracticeFragment.speek(position ,userMessage.getContent(), new speakListener() {
                                            @Override public void speakFinish(int position) {
                                                frameAnimation.stop();
                                                holderChatMsgSend.talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                            }
                                        });
                                    }else{
                                        coursePracticeFragment.speakUser(position,userMessage.getAudioFileUrl(), new speakListener() {
                                            @Override public void speakFinish(int position) {
                                                frameAnimation.stop();
                                                holderChatMsgSend.talk_user_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                            }
                                        });

                                    }

                                    // The flag is set after the playback request, so a rebind
                                    // during playback restarts the animation; the finish callbacks
                                    // above reset only the icon.
                                    userMessage.setPlaying(true);
                                }
                            }
                        });

                    }else if(messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name())){

                        // Follow rows show only the message content and get no listeners.
                        HolderChatFollow holderChatMsgFollow =(HolderChatFollow) holder;
                        holderChatMsgFollow.follow_content.setText(userMessage.getContent());

                    }else if(messageType.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())){

                        HolderChatReceive holderChatMsgReceive =(HolderChatReceive) holder;

                        // The answer button reports the bind-time position and the whole Message
                        // to onAnswerListener.
                        if(isShowAnswer && userMessage.isShowAnswer()){
                            holderChatMsgReceive.talk_answer.setVisibility(View.VISIBLE);
                            holderChatMsgReceive.talk_answer.setOnClickListener(view -> {
                                if (onAnswerListener !=null){
                                    onAnswerListener.onAnswerListener(position ,message);
                                }
                            });
                        }else{
                            holderChatMsgReceive.talk_answer.setVisibility(View.GONE);
                        }
                        holderChatMsgReceive.tvNickName.setVisibility(View.VISIBLE);
                        // The nickname comes from the message's role name.
                        holderChatMsgReceive.tvNickName.setText(userMessage.getMessageRoleName());

                        String msgContentReceive =userMessage.getContent();

                        if(DataCenter.getInstance().isFontBig()){
                            holderChatMsgReceive.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.s19));
                        }


                        holderChatMsgReceive.tvMsgContent.setPageName(pageName);

                        holderChatMsgReceive.talk_receive_collected.setBackground(collect ? context.getResources().getDrawable(R.mipmap.word_collected):context.getResources().getDrawable(R.mipmap.talk_robot_collect));

                        // Same playing-state handling as the send row, applied to the robot play
                        // icon.
                        if(userMessage.isPlaying()){
                            AnimationDrawable frameAnimation = (AnimationDrawable) holderChatMsgReceive.talk_robot_play.getDrawable();
                            frameAnimation.start(); // 开始动画
                        }else{
                            holderChatMsgReceive.talk_robot_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                        }

                        // Forwards every touch on the tool icon with the bind-time position and
                        // returns false so the event is not consumed.
                        holderChatMsgReceive.talk_robot_tool.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (mOnRecyclerViewItemEvent != null) {
                                    mOnRecyclerViewItemEvent.onItemLongClick(holderChatMsgReceive.talk_robot_tool, motionEvent, position);
                                }
                                return false;
                            }
                        });
                        // Bot replies are configured with their content and the message's own
                        // polish report only, without an audio URL.
                        holderChatMsgReceive.tvMsgContent.configure(msgContentReceive, userMessage.getPolishReport());
                        // The translation shown is the one stored on this message, so a recycled
                        // holder does not keep another reply's translation.
                        if(userMessage.isShowTranslate()){
                            holderChatMsgReceive.textview_message_translate.setText(userMessage.getTranslateContent());
                            holderChatMsgReceive.textview_message_translate.setVisibility(View.VISIBLE);
                        }else{
                            holderChatMsgReceive.textview_message_translate.setVisibility(View.GONE);
                        }

                        holderChatMsgReceive.copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }
                                mOnRecyclerViewItemEvent.onItemCopyClick(position,msgContentReceive);
                            }
                        });

                        holderChatMsgReceive.talk_receive_collected.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }
                                // Same collect flow as the send row; the uncollected icon here is
                                // talk_robot_collect.
                                coursePracticeFragment.collectOrRemoveCollect(position, new collectListener() {
                                    @Override
                                    public void refreshCollect(boolean collect) {
                                        userMessage.setCollected(collect);
                                        holderChatMsgReceive.talk_receive_collected.setBackground(collect ? context.getResources().getDrawable(R.mipmap.word_collected):context.getResources().getDrawable(R.mipmap.talk_robot_collect));
                                    }
                                });
                            }
                        });
                        holderChatMsgReceive.talk_robot_translate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }

                                // The button toggles: a visible translation is hidden and the
                                // hidden state stored on the message, with no new request.
                                if(holderChatMsgReceive.textview_message_translate.getVisibility() == View.VISIBLE){
                                    userMessage.setShowTranslate(false);
                                    holderChatMsgReceive.textview_message_translate.setVisibility(View.GONE);
                                    return;
                                }

                                // Asks the fragment to translate the bind-time content from
                                // LANG_CODE_EN to LANG_CODE_ZH; only the first returned string is
                                // used, and a null or empty result leaves the row unchanged.
                                coursePracticeFragment.translate(fromLangCode.LANG_CODE_EN.name() ,fromLangCode.LANG_CODE_ZH.name() ,msgContentReceive, new translateListener() {
                                    @Override
                                    public void translate(List<String> translateWords) {
                                        if(translateWords != null && translateWords.size()!= 0){
                                            // Storing the text and flag on the message lets the
                                            // next bind restore the translation.
                                            userMessage.setTranslateContent(translateWords.get(0));
                                            userMessage.setShowTranslate(true);
                                            holderChatMsgReceive.textview_message_translate.setText(translateWords.get(0));
                                            holderChatMsgReceive.textview_message_translate.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        });

                        holderChatMsgReceive.talk_robot_play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickUtil.FastClick()) { //防止快速点击
                                    return;
                                }
                                // Read at click time, like the send row's play handler.
                                AnimationDrawable frameAnimation = (AnimationDrawable) holderChatMsgReceive.talk_robot_play.getDrawable();

                                if(userMessage.isPlaying()){
                                    //停止所有朗读
                                    coursePracticeFragment.stopPlayer();

                                    userMessage.setPlaying(false);
                                    frameAnimation.stop();
                                    holderChatMsgReceive.talk_robot_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                }else{

                                    frameAnimation.start(); // 开始动画
                                    // Bot replies always play through speek with the message text;
                                    // they have no recorded-URL branch.
                                    coursePracticeFragment.speek(position ,userMessage.getContent(), new speakListener() {
                                        @Override public void speakFinish(int position) {
                                            frameAnimation.stop();
                                            holderChatMsgReceive.talk_robot_play.setImageDrawable(context.getResources().getDrawable(R.drawable.new_play_btn_anim));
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

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(mChatMessages != null && !mChatMessages.isEmpty()){
            return mChatMessages.size();
        }
        return 0;
    }

    /**
     * Holder for system tips; it only records its item view and nothing is bound to it.
     */
    class HolderChatNotShow extends RecyclerView.ViewHolder{


        public HolderChatNotShow(@NonNull View itemView) {

            super(itemView);

            viewList.add(itemView);
        }


    }

    /**
     * Holder for user text and audio sends; polish and pronunciation taps go through its onClick,
     * while play, copy, collect and tool listeners are set on each bind in onBindViewHolder.
     */
    class HolderChatSend extends RecyclerView.ViewHolder  implements View.OnClickListener{
        TextView tvName;
        AttributedTextView tvMsgContent;
        LinearLayout layoutChat;
        LinearLayout talk_user_collected;
        RelativeLayout textview_message_root;
        MotionEvent event;

        MiniLoadingView msg_send_loading;
        LinearLayout msg_error;
        ImageView talk_user_tool;
        ImageView talk_user_polish;
        ImageView talk_user_play;
        LinearLayout copy;
        ConstraintLayout talk_user_polish_pronounce;
        TextView tvTranslate;

        TextView textview_message_edit;



        public HolderChatSend(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            tvTranslate=itemView.findViewById(R.id.tv_translate);
            textview_message_root = itemView.findViewById(R.id.textview_message_root);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMsgContent = itemView.findViewById(R.id.textview_message);
            layoutChat = itemView.findViewById(R.id.container);
            talk_user_collected =  itemView.findViewById(R.id.talk_user_collected);
            msg_send_loading = itemView.findViewById(R.id.msg_send_loading);
            msg_error = itemView.findViewById(R.id.msg_error);
            talk_user_polish = itemView.findViewById(R.id.talk_user_polish);
            copy = itemView.findViewById(R.id.talk_user_copy);
            talk_user_polish_pronounce = itemView.findViewById(R.id.talk_user_polish_pronounce);
            talk_user_play = itemView.findViewById(R.id.talk_user_play);
            talk_user_tool = itemView.findViewById(R.id.talk_user_tool);
            textview_message_edit = itemView.findViewById(R.id.textview_message_edit);



            // Polish and pronunciation taps are routed through onClick below.
            talk_user_polish.setOnClickListener(this);
            talk_user_polish_pronounce.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (ClickUtil.FastClick()) { //防止快速点击
                return;
            }
            if (mOnRecyclerViewItemEvent != null) {
                 // Dispatch is by view id, and the position is read with getAdapterPosition() at
                 // click time rather than captured at bind.
                 int id = view.getId();
                 if(id == R.id.container){
                    mOnRecyclerViewItemEvent.onItemSpeechClick(view, event, getAdapterPosition());
                 }else if(id == R.id.talk_user_polish){
                    mOnRecyclerViewItemEvent.onItemPolishClick(view, event, getAdapterPosition());
                 }else if(id == R.id.talk_user_polish_pronounce){
                    mOnRecyclerViewItemEvent.onItemPolishPronouceClick(view, event, getAdapterPosition());
                 }
            }
        }
    }


    /**
     * Holder for follow messages, exposing the content text view that the bind step fills.
     */
    class HolderChatFollow extends RecyclerView.ViewHolder{
        LinearLayout follow_message;
        TextView follow_content;

        public HolderChatFollow(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);

            follow_message = itemView.findViewById(R.id.follow_message);
            follow_content = itemView.findViewById(R.id.follow_content);
        }
    }

    /**
     * Holder for next-step suggestions; its nested list is looked up here, and the bind step
     * returns early without filling it.
     */
    class HolderChatChange extends RecyclerView.ViewHolder{

        LinearLayout item_msg_change_container;
        RecyclerView item_msg_change_list;

        public HolderChatChange(@NonNull View itemView) {
            super(itemView);

            viewList.add(itemView);

            item_msg_change_container = itemView.findViewById(R.id.item_msg_change_container);
            item_msg_change_list = itemView.findViewById(R.id.item_msg_change_list);

        }
    }

    /**
     * Holder for bot replies; play and follow taps go through onClick, and a press on the bubble
     * container records the event handed to those callbacks.
     */
    class HolderChatReceive extends RecyclerView.ViewHolder implements View.OnClickListener{
        AttributedTextView tvMsgContent;
        RelativeLayout layoutChat;
        TextView tvNickName;
        RelativeLayout textview_message_root;
        ImageView talk_robot_play;
        ImageView talk_robot_follow;
        ImageView talk_receive_collected;
        ImageView talk_robot_translate;
        ImageView copy;
        ImageView talk_robot_tool;
        ImageView talk_answer;

        TextView textview_message_translate;

        MotionEvent event;
        public HolderChatReceive(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);

            textview_message_root = itemView.findViewById(R.id.textview_message_container);
            tvMsgContent = itemView.findViewById(R.id.textview_message);
            layoutChat = itemView.findViewById(R.id.receive_container);
            tvNickName = itemView.findViewById(R.id.tv_name);
            talk_robot_play = itemView.findViewById(R.id.talk_robot_play);
            talk_receive_collected = itemView.findViewById(R.id.talk_receive_collected);
            talk_robot_translate = itemView.findViewById(R.id.talk_robot_translate);
            copy = itemView.findViewById(R.id.talk_receive_copy);
            talk_robot_tool = itemView.findViewById(R.id.talk_robot_tool);
            textview_message_translate = itemView.findViewById(R.id.textview_message_translate);
            talk_robot_follow = itemView.findViewById(R.id.talk_robot_follow);
            talk_answer = itemView.findViewById(R.id.talk_answer);


            // Keeps the latest ACTION_DOWN on the container so a later click can report where the
            // press happened; returning false leaves the touch unconsumed so clicks are still
            // detected.
            layoutChat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        event = e;
                    }
                    return false;
                }
            });
            talk_robot_play.setOnClickListener(this);
            talk_robot_follow.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (ClickUtil.FastClick()) { //防止快速点击
                return;
            }
            // Play taps map to onItemSpeechClick and follow taps to onItemPolishPronouceClick,
            // both with the last recorded down event and the current adapter position.
            if (mOnRecyclerViewItemEvent != null) {
                int id = view.getId();
                if(id == R.id.talk_robot_play){
                    mOnRecyclerViewItemEvent.onItemSpeechClick(view, event, getAdapterPosition());
                }else if(id == R.id.talk_robot_follow){
                    mOnRecyclerViewItemEvent.onItemPolishPronouceClick(view, event, getAdapterPosition());
                }

            }
        }
    }

    /**
     * Clears the disposables and drops the container; a second call throws a NullPointerException
     * because the field is already null.
     */
    public void release(){
        compositeDisposable.clear();
        compositeDisposable = null;

    }

}
