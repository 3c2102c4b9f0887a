/*
 * Drives the chat list of a conversation screen, turning each Message into a sent, received,
 * follow-up, lesson-offer, loading, local-text or system row. getItemViewType maps a message's
 * system or user type to a view type code, onCreateViewHolder turns that code into a layout and
 * holder, and onBindViewHolder branches on the message type again to fill the row and wire its
 * taps. The message list and two position-keyed translation maps are shared state that the list
 * mutators keep aligned while refreshStatus recomputes the polish and pronounce flags. Taps are
 * checked against a pending reply, active recording and challenge mode, then passed to the owning
 * TalkActivity or to the two listener interfaces.
 */
package com.prironex.android.activity.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.config.config;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.ConversationMode;
import com.prironex.android.model.lesson.StartLearningCourseRequest;
import com.prironex.android.model.lesson.StartLearningCourseResponse;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.MessageAttachmentImage;
import com.prironex.android.model.message.SystemMessageEnum;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestRequest;
import com.prironex.android.model.simulation.BatchGetSceneSimulationMockTestResponse;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.GlideUtil;
import com.prironex.android.utils.ImageUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.CircularProgressBar;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

import eightbitlab.com.blurview.BlurView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String page = "Page_Chat";
    /**
     * Receive-row translation visibility, keyed by adapter position rather than by message id. An
     * entry is set to true after a translation arrives and to false when the user hides it.
     * Prepending rows shifts every key through shiftKeys so an entry stays with its message;
     * clearMessage empties the map.
     */
    public final HashMap<Integer, Boolean> isShowTranslate = new HashMap<>();
    /**
     * Cached translation text per adapter position, filled from activity.translate results and
     * read on later binds so a translation already fetched is shown without another request. Its
     * keys are shifted together with isShowTranslate.
     */
    private final HashMap<Integer, String> translates = new HashMap<>();
    /**
     * Every holder constructor adds its root view here, so the list grows by one per holder
     * created and is only emptied in release.
     */
    private final List<View> viewList = new ArrayList<>();
    private final Gson gson;
    /**
     * Drawables keyed by resource id for getDrawable. Because the map holds its Integer keys
     * weakly, an entry can disappear once nothing else references that key, and the next lookup
     * then loads the drawable again.
     */
    private final WeakHashMap<Integer, Drawable> drawableCache = new WeakHashMap<>();
    private final int playPosition = -1;
    private final boolean isFirst = true;
    /**
     * Set by setTranslate and setShowPolishGuide, and reset to false once the matching guide
     * overlay has been handed to the activity. This keeps a row that is rebound later from showing
     * the same guide a second time.
     */
    public boolean isShowTranslateGuide = false;
    public boolean isShowPolishGuide = false;
    /**
     * The hosting screen, which receives every playback, translation, collect, resend, delete and
     * guide-overlay request made by the rows.
     */
    private final TalkActivity activity;
    private final String pageName;
    private final String sceneSimulationMockTestId;
    private final String lessonId;
    /**
     * Holds the network subscriptions started by the lesson button and by startCourse, so release
     * can dispose of them together.
     */
    private CompositeDisposable compositeDisposable;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private OnItemDataRefreshListener onItemDataRefreshListener;
    /**
     * Position of the row chosen for a guide overlay, set by setIndex, setTranslate and
     * setShowPolishGuide. Each bind compares its own position with this value before any guide is
     * shown.
     */
    private int index;
    /**
     * The list behind every row. setChatMessages stores the caller's list object itself, so later
     * changes the caller makes to that list reach the adapter without any notify call.
     */
    private List<Message> mChatMessages = new ArrayList<>();
    private String coursePackageId;
    int mShowLine2;
    boolean showEllipsis2;

    /**
     * ctx must be a TalkActivity, because it is cast straight to that type; any other Context
     * fails here with a ClassCastException.
     */
    public ChatDetailAdapter(Context ctx, String sceneSimulationMockTestId, String lessonId, String pageName) {
        activity = (TalkActivity) ctx;
        this.pageName = pageName;
        this.sceneSimulationMockTestId = sceneSimulationMockTestId;
        this.lessonId = lessonId;
        this.compositeDisposable = new CompositeDisposable();
        this.gson = new Gson();
    }

    /**
     * Marks the message at index so its pop flag is set. Only a positive index triggers
     * notifyItemChanged, so for index 0 the flag is set but that row is not redrawn until
     * something else rebinds it.
     */
    public void setIndex(int index) {
        this.index = index;
        mChatMessages.get(index).getUserMessage().setShowPop(true);
        if (index > 0)
            notifyItemChanged(index);
    }

    /**
     * Flags the message at index for the translate guide and redraws that row. The receive-row
     * pre-draw check then shows the overlay once the translate area is fully on screen.
     */
    public void setTranslate(int index) {
        this.index = index;
        this.isShowTranslateGuide = true;
        mChatMessages.get(index).getUserMessage().setShowTranslatePop(true);
        notifyItemChanged(index);
    }

    /**
     * Same flow as setTranslate, but for the polish guide on a sent row. The overlay is handed to
     * the activity only when talk_user_play_container is fully visible.
     */
    public void setShowPolishGuide(int index) {
        this.index = index;
        this.isShowPolishGuide = true;
        mChatMessages.get(index).getUserMessage().isShowPolishPop = true;
        notifyItemChanged(index);
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemLongClick) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemLongClick;
    }

    public void setOnItemDataRefreshListener(OnItemDataRefreshListener listener) {
        this.onItemDataRefreshListener = listener;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * Returns the live list, not a copy, so callers that change it must also notify the adapter.
     */
    public List<Message> getChatMessages() {
        return mChatMessages;
    }

    /**
     * Null or empty input is ignored, so this method cannot clear the list; use clearMessage for
     * that. The translation maps are left as they are, which means their keys refer to positions
     * in the old list until they are cleared.
     */
    public void setChatMessages(List<Message> chatMessages) {
        if (chatMessages == null || chatMessages.isEmpty()) return;
        this.mChatMessages = chatMessages;
        refreshStatus();
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty list rather than clearing the current one, so a list that was handed in
     * through setChatMessages keeps its contents.
     */
    public void clearMessage() {
        mChatMessages = new ArrayList<>();
        isShowTranslate.clear();
        translates.clear();
        notifyDataSetChanged();
    }

    /**
     * Prepends older history. The caller's list is changed in place, because duplicates are
     * removed from it before the remaining messages are inserted.
     */
    public void insertData(List<Message> chatMessages) {
        if (chatMessages == null || chatMessages.isEmpty()) return;
        // 检查 chatMessages 中的重复数据，并从中移除它们
        for (int i = 0; i < chatMessages.size(); i++) {
            Message message = chatMessages.get(i);
            // 添加对 message 和 message.getUserMessage().getId() 的空值检查
            if (message != null && message.getUserMessage() != null && message.getUserMessage().getId() != null) {
                String messageId = message.getUserMessage().getId();
                for (Message existingMessage : mChatMessages) {
                    // 添加对 existingMessage 和 existingMessage.getUserMessage().getId() 的空值检查
                    if (existingMessage != null && existingMessage.getUserMessage() != null && existingMessage.getUserMessage().getId() != null && existingMessage.getUserMessage().getId().equals(messageId)) {
                        // Removing at i moves the next element into slot i, and i-- makes the loop
                        // look at that slot again. For example, with existing ids a and b and
                        // incoming x, a, y, the a at index 1 is removed and the loop then checks y
                        // at index 1, leaving x and y. Messages whose id is null are never treated
                        // as duplicates.
                        chatMessages.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        // 现在，将 chatMessages 中的唯一数据插入到 mChatMessages 的开头
        if (!chatMessages.isEmpty()) {
            // After inserting n rows at the top, every old row moves down by n. The two
            // translation maps are shifted by the same n so each cached translation stays with its
            // message. refreshStatus runs before the insert is reported, so the new rows bind with
            // current flags.
            mChatMessages.addAll(0, chatMessages);
            shiftKeys(isShowTranslate, chatMessages.size());
            shiftKeys(translates, chatMessages.size());
            refreshStatus();
            notifyItemRangeInserted(0, chatMessages.size());
        }
    }


    /**
     * Builds the shifted copy first and then replaces the contents, so keys that overlap during
     * the shift cannot overwrite each other. For example, {0: true, 3: false} with a shift of 2
     * becomes {2: true, 5: false}.
     */
    private static <V> void shiftKeys(HashMap<Integer, V> map, int shift) {
        HashMap<Integer, V> shifted = new HashMap<>();
        for (Map.Entry<Integer, V> entry : map.entrySet()) {
            shifted.put(entry.getKey() + shift, entry.getValue());
        }
        map.clear();
        map.putAll(shifted);
    }

    /**
     * Appends at the end, then recomputes which sent message carries the polish and pronounce
     * flags. The new messages are reported as inserted at the end and the rows before them as
     * changed.
     */
    public void addData(List<Message> chatMessages) {
        if (chatMessages == null || chatMessages.isEmpty()) return;
        // Appending does not change the positions of existing rows, so the position-keyed
        // translation maps need no shift here.
        mChatMessages.addAll(chatMessages);
        refreshStatus();
        // With 5 existing rows and 2 appended, rows 0 to 4 are reported as changed and rows 5 and
        // 6 as inserted. The old rows have to rebind because refreshStatus may have moved the
        // polish and pronounce flags onto the newest sent message.
        notifyItemRangeChanged(0, mChatMessages.size() - chatMessages.size());
        notifyItemRangeInserted(mChatMessages.size() - chatMessages.size(), chatMessages.size());
    }

    /**
     * removeMessages must be non-null. Removal matches by Message equality. Removed rows can sit
     * anywhere, so the whole list is reported as changed.
     */
    public void addData(List<Message> chatMessages, List<Message> removeMessages) {
        if (chatMessages == null || chatMessages.size() == 0) return;
        // Removal happens before the append, so when a message appears in both lists it ends up at
        // the end of the list.
        if (!removeMessages.isEmpty()) {
            mChatMessages.removeAll(removeMessages);
        }
        mChatMessages.addAll(chatMessages);
        refreshStatus();
        notifyDataSetChanged();
    }

    /**
     * Works like the two-list addData, but it also clears the first-send flag on every message
     * already in the list. The appended messages keep whatever first-send flag they arrived with.
     */
    public void addShadowData(List<Message> chatMessages, List<Message> removeMessages) {
        if (chatMessages == null || chatMessages.isEmpty()) return;
        if (!removeMessages.isEmpty()) {
            mChatMessages.removeAll(removeMessages);
        }
        // Only messages that are already present are reset; chatMessages is appended after this
        // loop and so keeps its own flags.
        for (Message message : mChatMessages) {
            if (message != null && message.getUserMessage() != null)
                message.getUserMessage().setFirstSendMessage(false);
        }
        mChatMessages.addAll(chatMessages);
        refreshStatus();
        notifyDataSetChanged();
    }

    /**
     * Gives the polish and pronounce flags to the newest sent message only. With fewer than two
     * messages nothing is changed, so the flags stay as they were.
     */
    private void refreshStatus() {
        try {
            if (mChatMessages.size() >= 2) {
                int newestSentIndex = -1;
                // The scan runs newest to oldest and clears both flags on every user message, then
                // sets them on the first sent text or audio message it meets. For the order AI,
                // sent, AI, sent audio, AI, only index 3 ends up flagged. An exception, such as
                // one from a null message type, ends the scan and is swallowed, so the flags stay
                // as far as the scan got.
                for (int i = mChatMessages.size() - 1; i >= 0; i--) {
                    Message chatMessage = mChatMessages.get(i);
                    if (chatMessage.getUserMessage() != null) {
                        chatMessage.getUserMessage().setShowPolish(false);
                        chatMessage.getUserMessage().setShowPronounce(false);
                    }
                    if (chatMessage.getUserMessage() != null) {
                        String currentRole = chatMessage.getUserMessage().getMessageType();
                        if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                            // newestSentIndex serves only as a found marker, so no message older
                            // than the first match gets the flags.
                            if (newestSentIndex == -1) {
                                chatMessage.getUserMessage().setShowPronounce(true);
                                chatMessage.getUserMessage().setShowPolish(true);
                                newestSentIndex = i;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Speaks the newest message that has a user part. Its id is marked as playing first, and the
     * mark is cleared in the speak callback before the caller's listener, which may be null, is
     * told.
     */
    public void play(speakListener listener) {
        Message chatMessage = null;
        for (int i = mChatMessages.size() - 1; i >= 0; i--) {
            chatMessage = mChatMessages.get(i);
            if (chatMessage.getUserMessage() != null) {
                break;
            }
        }
        // The loop leaves chatMessage at index 0 when no message has a user part, and at null when
        // the list is empty; this check skips playback in both cases.
        if (chatMessage != null && chatMessage.getUserMessage() != null) {
            Message finalChatMessage = chatMessage;
            activity.updateMessagePlayingStatus(chatMessage.getUserMessage().getId(), true);
            activity.speek(chatMessage.getUserMessage().getContent(),
                    chatMessage.getUserMessage().isFromUser(), new speakListener() {
                        @Override
                        public void speakFinish(int position) {
                            activity.updateMessagePlayingStatus(finalChatMessage.getUserMessage().getId(), false);
                            if (listener != null)
                                listener.speakFinish(position);
                        }
                    });
        }
    }


    /**
     * Codes 100 to 105 belong to special rows. Any other user message type returns its enum
     * ordinal, which onCreateViewHolder maps onto the send, follow, receive and lesson layouts. A
     * next-step suggestion gets 100 only when it is the last row and 101, the empty layout,
     * otherwise, so only the newest suggestion is shown.
     */
    @Override
    public int getItemViewType(int position) {
        if (mChatMessages != null && !mChatMessages.isEmpty()) {
            if (mChatMessages.get(position).getSystemMessage() != null) {
                if (mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())) {
                    if (position == mChatMessages.size() - 1)
                        return 100;
                    else
                        return 101;
                } else if (mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SYSTEM_TIP.name())) {
                    // System tips are always mapped to the empty layout.
                    return 101;
                } else if (mChatMessages.get(position).getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SCENARIO_DESCRIPTION.name())) {
                    return 105;
                }
            } else if (mChatMessages.get(position).getUserMessage() != null) {
                String currentRole = mChatMessages.get(position).getUserMessage().getMessageType();
                if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_LOADING.name())) {
                    return 102;
                } else if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_AI_LOADING.name())) {
                    return 103;
                } else if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_LOCAL_TEXT.name())) {
                    return 104;
                } else {
                    try {
                        // valueOf throws for a type name the enum does not contain, and that case
                        // falls back to 4 like the line below.
                        return userMessageTypeEnum.valueOf(currentRole).ordinal();
                    } catch (Exception e) {
                        return 4;
                    }
                }
            }
        }
        // Also reached by a system message whose type is none of the three handled above, as well
        // as an empty list; all of these get code 4.
        return 4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Codes 1 and 2 share the send layout, and 4 is the receive layout that also serves as the
        // fallback code in getItemViewType.
        switch (viewType) {
            case 1:
            case 2:
                return new HolderChatSend(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_send, parent, false));
            case 3:
                return new HolderChatFollow(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_follow, parent, false));
            case 4:
                return new HolderChatReceive(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_receive, parent, false));
            case 5:
                return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_lesson, parent, false));
            case 100:
                return new HolderSystemNextStepSuggestion(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_system_msg_next_step_suggestion, parent, false));
            case 101:
                return new HolderChatNotShow(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_not_show, parent, false));
            case 102:
                return new HolderUserLoading(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_dot_right, parent, false));
            case 103:
                return new HolderAiLoading(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_dot_left, parent, false));
            case 104:
                return new HolderUserText(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_msg_send_text, parent, false));
            case 105:
                return new HolderSystemScenarioDescription(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_system_msg_scenario_desc, parent, false));
        }
        return holder;
    }

    /**
     * Returns true only when the whole height of the view is on screen. getGlobalVisibleRect
     * returns false when nothing is visible, and a view that is 120 px tall with 80 px showing
     * fails the height comparison.
     */
    private boolean isCompleteVisible(View view) {
        Rect bounds = new Rect();
        if (view.getGlobalVisibleRect(bounds)) {
            return bounds.bottom - bounds.top >= view.getHeight();
        }
        return false;
    }

    /**
     * Binding branches on the message type again rather than on the holder type, so each cast
     * relies on getItemViewType having picked the matching layout. The tool, copy, collect and
     * lesson listeners read the row's position when tapped, as older history inserted above moves
     * a shown row without rebinding it; the other listeners use the position at bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        L.i("2024/1/29", "onBindViewHolder   mChatMessages size" + mChatMessages.size() + "position" + position);
        // An empty list returns before the position is used, so get(position) is never called on
        // it.
        if (mChatMessages == null || mChatMessages.isEmpty()) return;
        final Message chatMessage = mChatMessages.get(position);
        if (chatMessage == null) return;
        if (chatMessage.getSystemMessage() != null) {
            if (chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_NEXT_STEP_SUGGESTION.name())) {
                // Only the newest suggestion has a layout with a content view; rows that got code
                // 101 are left blank. The first entry of getContents() is read, so the list must
                // hold at least one item.
                if (holder.getItemViewType() == 100) {
                    HolderSystemNextStepSuggestion holderNextStepSuggestion = (HolderSystemNextStepSuggestion) holder;
                    String nextStepSuggestion = chatMessage.getSystemMessage().getNextStepSuggestions().getContents().get(0);
                    holderNextStepSuggestion.content.setText(nextStepSuggestion);
                }
            } else if (chatMessage.getSystemMessage().getMessageType().equals(SystemMessageEnum.SYSTEM_MESSAGE_TYPE_SCENARIO_DESCRIPTION.name())) {
                HolderSystemScenarioDescription holderUserScenario = (HolderSystemScenarioDescription) holder;
                holderUserScenario.content.setText(chatMessage.getSystemMessage().getScenarioDescription());
            }
            return;
        } else if (chatMessage != null && chatMessage.getUserMessage() != null) {
            boolean isCollected = chatMessage.getUserMessage().isCollected();
            String currentRole = chatMessage.getUserMessage().getMessageType();
            UserMessage userMessage = chatMessage.getUserMessage();
            L.i("2024/1/29", "mChatMessages size" + mChatMessages.size() + "position" + position + "role:" + currentRole);
            // Sent text and sent audio messages share HolderChatSend, which matches view codes 1
            // and 2 in onCreateViewHolder.
            if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name()) || currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())) {
                HolderChatSend holderChatSend = (HolderChatSend) holder;
                // A single rotation animation, with a linear interpolator for constant speed, is
                // shared by the polish and follow spinners of this row.
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ratate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                setPolishScoreData(userMessage, holderChatSend, position, animation);
                setFollowScoreData(userMessage, holderChatSend, position, animation);
                // The pop flag is cleared on the bind that reaches the row chosen by setIndex, so
                // it takes effect once.
                if (index == position && userMessage.isShowPop()) {
                    L.i("执行显示蒙层");
                    userMessage.setShowPop(false);
                }
                String msgContent = userMessage.getContent();
                if (DataCenter.getInstance().isFontBig()) {
                    holderChatSend.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderChatSend.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                holderChatSend.tvMsgContent.setPageName(pageName);
                holderChatSend.tvMsgContent.setInCoursePackageId(coursePackageId);
                // The lambda is checked each time a word lookup is attempted, not when the row is
                // bound. isMsgSending also shows a toast, so a blocked lookup tells the user why.
                holderChatSend.tvMsgContent.setCanSearchWord(() -> !isMsgSending() && !isInChallengeMode());
                // The polish notice needs both the global setting and this message's flag from
                // refreshStatus, so at most the newest sent message shows it.
                if (DataCenter.getInstance().isShowPolish()) {
                    if (userMessage.isShowPolish()) {
                        holderChatSend.talk_user_polish_notice.setVisibility(View.VISIBLE);
                    } else {
                        holderChatSend.talk_user_polish_notice.setVisibility(View.GONE);
                    }
                } else {
                    holderChatSend.talk_user_polish_notice.setVisibility(View.GONE);
                }
                if (userMessage.isEdit()) {
                    holderChatSend.textview_message_edit.setVisibility(View.VISIBLE);
                } else {
                    holderChatSend.textview_message_edit.setVisibility(View.GONE);
                }
                // A failed message hides the tool buttons and the collect control and leaves only
                // the error tap for resending. With empty content it shows the fixed upload-failed
                // text.
                if (userMessage.isError()) {
                    holderChatSend.msg_error.setVisibility(View.VISIBLE);
                    holderChatSend.talk_user_button_list.setVisibility(View.GONE);
                    holderChatSend.talk_user_collected.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(msgContent)) {
                        holderChatSend.tvMsgContent.setText("消息上传失败，请检查网络情况");
                    } else {
                        holderChatSend.tvMsgContent.configure(msgContent);
                    }
                } else {
                    holderChatSend.msg_error.setVisibility(View.GONE);
                    // The latest shadowing record's report is preferred over the message's own
                    // report, and either one is used only when its pronunciation correction word
                    // list is present. Otherwise the plain content is shown without markup.
                    if (userMessage.getLatestShadowingRecord() != null && userMessage.getLatestShadowingRecord().getPolishReport() != null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                        PolishReport polishReport = userMessage.getLatestShadowingRecord().getPolishReport();
                        holderChatSend.tvMsgContent.configure(msgContent, polishReport, userMessage.getAudioFileUrl());
                    } else if (userMessage.getPolishReport() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                        PolishReport polishReport = userMessage.getPolishReport();
                        holderChatSend.tvMsgContent.configure(msgContent, polishReport, userMessage.getAudioFileUrl());
                    } else {
                        holderChatSend.tvMsgContent.configure(msgContent);
                    }
                }
                // Sent rows take their translation from the message model, unlike receive rows,
                // which use the position-keyed maps.
                if (userMessage.isShowTranslate()) {
                    holderChatSend.tvTranslate.setText(userMessage.getTranslateContent());
                    holderChatSend.tvTranslate.setVisibility(View.VISIBLE);
                } else {
                    holderChatSend.tvTranslate.setVisibility(View.GONE);
                }
                holderChatSend.msg_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        activity.ResendMessage(userMessage);
                    }
                });
                // Touch events are passed through and false is returned, so the view still sees
                // the gesture. The position is read when the touch happens.
                holderChatSend.talk_user_tool.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isInChallengeMode()) {
                            return false;
                        }
                        if (mOnRecyclerViewItemEvent != null) {
                            mOnRecyclerViewItemEvent.onItemLongClick(holderChatSend.talk_user_tool, event, holder.getAdapterPosition());
                        }
                        return false;
                    }
                });
                holderChatSend.copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        mOnRecyclerViewItemEvent.onItemCopyClick(holder.getAdapterPosition(), msgContent);
                    }
                });
                // Collected and uncollected states use different mipmap backgrounds, and the same
                // pair is applied again in the collect callback.
                holderChatSend.talk_user_collected.setBackground(isCollected ? activity.getResources().getDrawable(R.mipmap.talk_user_collected) : activity.getResources().getDrawable(R.mipmap.talk_user_collect));
                holderChatSend.talk_user_collected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        // On success the callback updates both the model and this holder's
                        // background directly without notifying the adapter. If the holder has
                        // been recycled by then, the background change lands on whatever row now
                        // uses it.
                        activity.collectOrRemoveCollect(holder.getAdapterPosition(), new collectListener() {
                            @Override
                            public void refreshCollect(boolean iscollected) {
                                userMessage.setCollected(iscollected);
                                holderChatSend.talk_user_collected.setBackground(iscollected ? activity.getResources().getDrawable(R.mipmap.talk_user_collected) : activity.getResources().getDrawable(R.mipmap.talk_user_collect));
                            }
                        });
                    }
                });
                // A playing message starts the AnimationDrawable already in the view; otherwise a
                // fresh drawable is set, so a recycled holder stops showing the previous row's
                // animation.
                if (userMessage.isPlaying()) {
                    AnimationDrawable drawable = (AnimationDrawable) holderChatSend.talk_user_play.getDrawable();
                    drawable.start();
                } else {
                    holderChatSend.talk_user_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                }
                holderChatSend.talk_user_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (userMessage.isPlaying()) {
                            activity.stopExoPlay();
                            activity.updateMessagePlayingStatus(userMessage.getId(), false);
                        } else {
                            if (isMsgSending()) {
                                return;
                            }
                            if (AudioRecorder.getInstance().isRecording) {
                                ToastUtils.showShort(activity, "正在录制中");
                                return;
                            }
                            activity.updateMessagePlayingStatus(userMessage.getId(), true);
                            // Messages with no recorded audio URL are read aloud with speek, and
                            // those with one are played from the URL through speakUser; both
                            // callbacks clear the playing mark.
                            if (TextUtils.isEmpty(userMessage.getAudioFileUrl())) {
                                activity.speek(userMessage.getContent(), false, new speakListener() {
                                    @Override
                                    public void speakFinish(int position) {
                                        activity.updateMessagePlayingStatus(userMessage.getId(), false);
                                    }
                                });
                            } else {
                                activity.speakUser(userMessage.getAudioFileUrl(), new speakListener() {
                                    @Override
                                    public void speakFinish(int position) {
                                        activity.updateMessagePlayingStatus(userMessage.getId(), false);
                                    }
                                });
                            }
                        }
                    }
                });
                // Runs on the first draw after binding and then removes itself, so the guide check
                // happens once per bind and only after layout, when isCompleteVisible can measure
                // the play container.
                holderChatSend.tvMsgContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        L.i("显示刷新蒙层");
                        // All five conditions must hold: this is the guide row, the message asks
                        // for the polish pop, the guide has not yet been marked as shown in
                        // preferences, the play container is fully visible, and setShowPolishGuide
                        // has armed the guide.
                        if (position == index && userMessage.isShowPolishPop && !SPManager.isPolishPopGuidanceShown()
                                && isCompleteVisible(holderChatSend.talk_user_play_container) && isShowPolishGuide) {
                            // The 500 ms delay lets the row settle before the activity places the
                            // overlay over talk_user_polish. The message flag and
                            // isShowPolishGuide are both cleared here so the overlay is requested
                            // only once.
                            holderChatSend.tvMsgContent.postDelayed(() -> {
                                userMessage.isShowPolishPop = false;
                                activity.setUserPolishTranslucentView(holderChatSend.talk_user_polish, position);
                                isShowPolishGuide = false;
                            }, 500);
                        }
                        holderChatSend.tvMsgContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            } else if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_Lesson.name())) {
                // If the holder is not a lesson holder, the cast throws and binding stops for this
                // row.
                HolderLesson holderMsgChange = null;
                try {
                    holderMsgChange = (HolderLesson) holder;
                } catch (Exception e) {
                    return;
                }
                holderMsgChange.lesson_message_ensure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // This checks lessonId only. sceneSimulationMockTestId is sent as given,
                        // even when empty.
                        if (TextUtils.isEmpty(lessonId))  {
                            ToastUtils.showShort(activity, "课程信息为空,请换个情景模拟尝试");
                            return;
                        }
                        // The mock test is fetched first to see whether its first recommended
                        // course already has a learning record. If it has one, the lesson opens
                        // directly; if not, startCourse starts it first.
                        BatchGetSceneSimulationMockTestRequest request = new BatchGetSceneSimulationMockTestRequest();
                        List<String> ids = new ArrayList<>();
                        ids.add(sceneSimulationMockTestId);
                        request.setIds(ids);
                        ServerManager.sceneSimulationBatchGet(request, new MyObserver<BatchGetSceneSimulationMockTestResponse>() {
                            @Override
                            protected void onBegin(Disposable disposable) {
                                compositeDisposable.add(disposable);
                            }

                            @Override
                            protected void onData(BatchGetSceneSimulationMockTestResponse Response) {
                                // A missing or empty response is treated like no learning record,
                                // and the course is started from lessonId.
                                if (Response == null || Response.getMockTests() == null || Response.getMockTests().isEmpty()) {
                                    startCourse(position);
                                } else {
                                    SceneSimulationMockTest mockTest = Response.getMockTests().get(0);
                                    if (mockTest == null || mockTest.getRecommendCourses() == null || mockTest.getRecommendCourses().isEmpty()) {
                                        ToastUtils.showShort(activity, "课程信息为空,请换一个情景模拟尝试");
                                        return;
                                    }
                                    // A non-null summary means the course was studied before, so
                                    // the offer row is removed and LessonActivity opens with the
                                    // course id and mock test id taken from the response.
                                    if (mockTest.getRecommendCourses() == null || mockTest.getRecommendCourses().get(0).getLatestLearningRecordSummary() == null) {
                                        //不存在 开启
                                        startCourse(position);
                                    } else {
                                        activity.deleteLesson(position);
                                        Intent intent = new Intent(activity, LessonActivity.class);
                                        intent.putExtra("is_lesson_free", true);
                                        intent.putExtra("lesson_id", mockTest.getRecommendCourses().get(0).getId());
                                        intent.putExtra(config.sceneSimulationMockTestId, mockTest.getId());
                                        activity.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            protected void onError(ErrorResult e) {
                                // A failed lookup still tries to start the course, so a network
                                // error on the first call does not block the user.
                                startCourse(position);
                            }

                            @Override
                            protected void onEnd() {
                            }
                        });
                    }
                });
                holderMsgChange.lesson_message_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        activity.deleteLesson(holder.getAdapterPosition());
                    }
                });
                holderMsgChange.lesson_message_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        activity.deleteLesson(holder.getAdapterPosition());
                    }
                });
            } else if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_BOT_REPLY_AUDIO.name())) {
                // currentRole is written into tvNickName, but that field is bound to the same view
                // as tvMsgContent, whose configure call below sets the text again.
                HolderChatReceive holderChatReceive = (HolderChatReceive) holder;
                holderChatReceive.tvNickName.setText(currentRole);
                // The attachment preview opens from the same URL that Glide loaded into the row.
                MessageAttachmentImage imageAttachment = userMessage.firstImageAttachment();
                if (imageAttachment == null) {
                    holderChatReceive.imageAttachment.setVisibility(View.GONE);
                } else {
                    // 加载图片
                    holderChatReceive.imageAttachment.setVisibility(View.VISIBLE);
                    GlideUtil.setImgUrl(activity, holderChatReceive.imageAttachment, imageAttachment.getImageUrl(), true);
                    holderChatReceive.imageAttachment.setOnClickListener(v -> {
                        ImageUtils.INSTANCE.previewImageWithImageUrl(activity, holderChatReceive.imageAttachment, imageAttachment.getImageUrl());
                    });
                }
                String msgContentReceive = userMessage.getContent();
                if (DataCenter.getInstance().isFontBig()) {
                    holderChatReceive.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderChatReceive.tvMsgContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                holderChatReceive.tvMsgContent.setPageName(pageName);
                holderChatReceive.tvMsgContent.setInCoursePackageId(coursePackageId);
                holderChatReceive.tvMsgContent.setCanSearchWord(() -> !isMsgSending() && !isInChallengeMode());
                // The word guide is attached to the first rendered phrase when one exists. Setting
                // hasPhrase tells the last-word callback to skip, and clearing the show-word-pop
                // flag makes the guide appear only once.
                holderChatReceive.tvMsgContent.setOnRenderedFirstPhrase(word -> {
                    chatMessage.hasPhrase = true;
                    if (chatMessage.isShowWordPop()) {
                        activity.setWordTranslucentView(holderChatReceive.tvMsgContent, word.getText(), position);
                        chatMessage.setShowWordPop(false);
                    }
                    return null;
                });
                // Used only when no phrase was rendered: the guide is then anchored to the last
                // rendered word.
                holderChatReceive.tvMsgContent.setOnRenderedLastWord(singleWordModel -> {
                    if (!chatMessage.hasPhrase && chatMessage.isShowWordPop()) {
                        activity.setWordTranslucentView(holderChatReceive.tvMsgContent, singleWordModel.getWord(), position);
                        chatMessage.setShowWordPop(false);
                    }
                    return null;
                });
                holderChatReceive.tvMsgContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        L.i("显示刷新蒙层");
                        // Mirrors the polish guide check on sent rows, but it uses the translate
                        // pop flag, the translate preference and the visibility of
                        // layoutTranslate, with a 700 ms delay. isShowTranslateGuide is checked
                        // again inside the delayed task because another row may have shown the
                        // guide in the meantime.
                        if (position == index && userMessage.isShowTranslatePop() && !SPManager.INSTANCE.getShowTranslatePop()
                                && isCompleteVisible(holderChatReceive.layoutTranslate) && isShowTranslateGuide) {
                            holderChatReceive.tvMsgContent.postDelayed(() -> {
                                userMessage.setShowTranslatePop(false);
                                L.i("显示刷新蒙层1:" + isShowTranslateGuide);
                                if (isShowTranslateGuide) {
                                    activity.setAITranslateTranslucentView(holderChatReceive.layoutTranslate, holderChatReceive.talk_robot_translate, position);
                                    isShowTranslateGuide = false;
                                }
                            }, 700);

                        }
                        holderChatReceive.tvMsgContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                // The shadowing record's report wins when it exists. When the chosen report or its
                // correction info is missing, the listener is asked for an AI report, and this
                // repeats on every bind until one is stored.
                PolishReport report = userMessage.getPolishReport();
                if (userMessage.getLatestShadowingRecord() != null && userMessage.getLatestShadowingRecord().getPolishReport() != null) {
                    report = userMessage.getLatestShadowingRecord().getPolishReport();
                }
                if (report == null || report.getPronunciationErrorCorrectionInfo() == null) {
                    if (onItemDataRefreshListener != null) {
                        onItemDataRefreshListener.getAiReport(position);
                    }
                }
                holderChatReceive.tvMsgContent.configure(userMessage.getContent(), report);
                // Challenge mode always blurs the text and turns off word lookup. Outside
                // challenge mode, the blur follows the hide-text setting together with the
                // message's own hide flag.
                if (activity.conversationMode == ConversationMode.CHALLENGE_MODE) {
                    holderChatReceive.tvMsgContent.setWordSearchable(false);
                    holderChatReceive.blurMaskView.setVisibility(View.VISIBLE);
                } else {
                    if (DataCenter.getInstance().isHideText()) {
                        if (userMessage.isHide()) {
                            holderChatReceive.tvMsgContent.setWordSearchable(false);
                            holderChatReceive.blurMaskView.setVisibility(View.VISIBLE);
                        } else {
                            holderChatReceive.tvMsgContent.setWordSearchable(true);
                            holderChatReceive.blurMaskView.setVisibility(View.GONE);
                        }
                    } else {
                        holderChatReceive.tvMsgContent.setWordSearchable(true);
                        holderChatReceive.blurMaskView.setVisibility(View.GONE);
                    }
                }
                // Tapping the text or the bubble reveals hidden text by clearing the hide flag on
                // the model, so the text stays revealed after later rebinds. Challenge mode blocks
                // the reveal.
                holderChatReceive.tvMsgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isInChallengeMode()) {
                            return;
                        }
                        if (userMessage.isHide()) {
                            userMessage.setHide(false);
                            holderChatReceive.tvMsgContent.setWordSearchable(true);
                            holderChatReceive.blurMaskView.setVisibility(View.GONE);
                        }
                        L.i("点击了 tvMsgContent");
                    }
                });
                holderChatReceive.layoutChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (isInChallengeMode()) {
                            return;
                        }
                        if (userMessage.isHide()) {
                            userMessage.setHide(false);
                            holderChatReceive.tvMsgContent.setWordSearchable(true);
                            holderChatReceive.blurMaskView.setVisibility(View.GONE);
                        }
                    }
                });

                holderChatReceive.talk_robot_tool.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isInChallengeMode()) {
                            return false;
                        }
                        if (mOnRecyclerViewItemEvent != null) {
                            mOnRecyclerViewItemEvent.onItemLongClick(holderChatReceive.talk_robot_tool, event, holder.getAdapterPosition());
                        }
                        return false;
                    }
                });

                holderChatReceive.talk_receive_collected.setBackground(isCollected ? activity.getResources().getDrawable(R.mipmap.talk_collected) : activity.getResources().getDrawable(R.mipmap.talk_robot_collect));

                // The translation shows when either the position map or the message's own
                // isShowTranslation flag asks for it. If no text is cached yet, the translation is
                // fetched, stored under this position and the row is redrawn, and that second bind
                // then finds the text in translates.
                if ((isShowTranslate.get(position) == null || !isShowTranslate.get(position)) && !chatMessage.isShowTranslation
                ) {
                    holderChatReceive.textview_message_translate.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(translates.get(position))) {
                        holderChatReceive.textview_message_translate.setText(translates.get(position));
                        holderChatReceive.textview_message_translate.setVisibility(View.VISIBLE);
                    } else {
                        // The callback stores its result under the position from bind time. If
                        // rows are inserted above before it returns, the text lands on whichever
                        // row now has that position.
                        activity.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), msgContentReceive, true, new translateListener() {
                            @Override
                            public void translate(List<String> tranContents) {
                                if (tranContents == null || tranContents.size() == 0 || TextUtils.isEmpty(tranContents.get(0))) {
                                    ToastUtils.showShort(activity, "获取翻译内容失败,请稍后重试");
                                    return;
                                }
                                isShowTranslate.put(position, true);
                                translates.put(position, tranContents.get(0));
                                notifyItemChanged(position);
                            }
                        });
                    }
                }


                // This is a separate animation instance from the one on sent rows, used only for
                // the translate spinner.
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.ratate_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                holderChatReceive.talk_robot_translate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (isMsgSending()) {
                            return;
                        }
                        if (isInChallengeMode()) {
                            return;
                        }
                        // Hiding updates both the per-message flag and the position map, because
                        // the bind check above shows the translation when either one is set.
                        if (isShowTranslate.get(position) != null && isShowTranslate.get(position)) {
                            mChatMessages.get(position).isShowTranslation = false;
                            isShowTranslate.put(position, false);
                            notifyItemChanged(position);
                            holderChatReceive.textview_message_translate.setVisibility(View.GONE);
                        } else {
                            // Nothing is cached, so the spinner runs until the request returns;
                            // the spinner is cleared before the result is checked, so it stops
                            // even on failure.
                            if (TextUtils.isEmpty(translates.get(position))) {
                                holderChatReceive.translateProgress.startAnimation(animation);
                                holderChatReceive.translateProgress.setVisibility(View.VISIBLE);
                                activity.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(),
                                        msgContentReceive, false, new translateListener() {
                                            @Override
                                            public void translate(List<String> tranContents) {
                                                holderChatReceive.translateProgress.clearAnimation();
                                                holderChatReceive.translateProgress.setVisibility(View.GONE);
                                                if (tranContents == null || tranContents.size() == 0) {
                                                    ToastUtils.showShort(activity, "获取翻译内容失败,请稍后重试");
                                                    return;
                                                }
                                                mChatMessages.get(position).isShowTranslation = true;
                                                isShowTranslate.put(position, true);
                                                translates.put(position, tranContents.get(0));
                                                notifyItemChanged(position);
                                            }
                                        });
                            } else {
                                // The translation is already cached, so it is shown at once and
                                // the row is also redrawn to keep the bound state in line.
                                mChatMessages.get(position).isShowTranslation = true;
                                isShowTranslate.put(position, true);
                                notifyItemChanged(position);
                                holderChatReceive.textview_message_translate.setText(translates.get(position));
                                holderChatReceive.textview_message_translate.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                holderChatReceive.talk_receive_collected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        activity.collectOrRemoveCollect(holder.getAdapterPosition(), new collectListener() {
                            @Override
                            public void refreshCollect(boolean iscollected) {
                                userMessage.setCollected(iscollected);
                                holderChatReceive.talk_receive_collected.setBackground(iscollected ? activity.getResources().getDrawable(R.mipmap.talk_collected) : activity.getResources().getDrawable(R.mipmap.talk_robot_collect));
                            }
                        });
                    }
                });

                holderChatReceive.copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        mOnRecyclerViewItemEvent.onItemCopyClick(holder.getAdapterPosition(), msgContentReceive);
                    }
                });
                // Guards run in this order: reply pending, then recording, then challenge mode.
                // When Utils.containsChinese returns true for the content, an error toast replaces
                // the dialog. The dialog gets the message's own report, not the shadowing one.
                holderChatReceive.talk_robot_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMsgSending()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        if (isInChallengeMode()) {
                            return;
                        }

                        if (Utils.containsChinese(chatMessage.getUserMessage().getContent())) {
                            ToastUtils.showShort(activity, activity.getResources().getString(R.string.follow_error_msg));
                            return;
                        }

                        // The follow dialog gets the row position from bind time together with the
                        // message itself.
                        activity.isShowChinese = true;
                        activity.stopPlay();
                        activity.showPolishSentenceDialog(chatMessage, position, chatMessage.getUserMessage().getPolishReport());
                    }
                });
                // Same playing-animation handling as on sent rows, but receive rows always use
                // speek on the text rather than recorded audio.
                if (userMessage.isPlaying()) {
                    AnimationDrawable drawable = (AnimationDrawable) holderChatReceive.talk_robot_play.getDrawable();
                    drawable.start();
                } else {
                    holderChatReceive.talk_robot_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                }
                holderChatReceive.talk_robot_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        if (userMessage.isPlaying()) {
                            activity.stopExoPlay();
                            activity.updateMessagePlayingStatus(userMessage.getId(), false);
                        } else {
                            if (isMsgSending()) {
                                return;
                            }
                            if (AudioRecorder.getInstance().isRecording) {
                                ToastUtils.showShort(activity, "正在录制中");
                                return;
                            }
                            activity.updateMessagePlayingStatus(userMessage.getId(), true);
                            activity.speek(userMessage.getContent(), false, new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    activity.updateMessagePlayingStatus(userMessage.getId(), false);
                                }
                            });
                        }
                    }
                });

            } else if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_FOLLOW.name())) {
                // A holder of another type makes the cast fail and ends binding for this row.
                HolderChatFollow holderChatFollow = null;
                try {
                    holderChatFollow = (HolderChatFollow) holder;
                } catch (Exception e) {
                    return;
                }
                if (DataCenter.getInstance().isFontBig()) {
                    holderChatFollow.follow_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderChatFollow.follow_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                // Type 2 in init uses the third text color and makes every word in the follow text
                // a tappable span.
                init(holderChatFollow.follow_content, userMessage.getContent(), position, 2);
                holderChatFollow.talk_follow_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) return;
                        activity.deleteFollow(true);
                    }
                });
            } else if (currentRole.equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_LOCAL_TEXT.name())) {
                HolderUserText holderMsgChange = null;
                holderMsgChange = (HolderUserText) holder;
                String upLoadText = "消息上传失败，请检查网络情况";
                // isEmpty is called on the content directly, so the content must not be null;
                // empty content is replaced by the fixed upload-failed text.
                holderMsgChange.content.setText(userMessage.getContent().isEmpty() ? upLoadText : userMessage.getContent());
                if (DataCenter.getInstance().isFontBig()) {
                    holderMsgChange.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s19));
                } else {
                    holderMsgChange.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s16));
                }
                // INVISIBLE keeps the resend area's space in the layout, so the bubble does not
                // shift when an error appears or clears.
                if (userMessage.isError()) {
                    holderMsgChange.layoutResend.setVisibility(View.VISIBLE);
                } else {
                    holderMsgChange.layoutResend.setVisibility(View.INVISIBLE);
                }
                holderMsgChange.layoutResend.setOnClickListener((view) -> {
                    if (ClickUtil.FastClick()) return;
                    activity.ResendMessage(userMessage);
                });
            }
        }
    }


    /**
     * Reads the polish score string and shows one of three states: a spinner for the placeholder
     * label, nothing for the other literal, or a colored ring for a number. Any other value must
     * be an integer string, because it is parsed.
     */
    private void setPolishScoreData(UserMessage userMessage, HolderChatSend holderChatSend, int position
            , Animation animation) {
        L.i("获取到当前的语法分为：" + userMessage.getPolishScore() + ", 发音分为：" + userMessage.getFollowScore());
        holderChatSend.tvPolishScore.setText(userMessage.getPolishScore());

        if (userMessage.getPolishScore().equals("语法分")) {
            holderChatSend.polishProgressBar.startAnimation(animation);
            holderChatSend.polishProgressBar.setVisibility(View.VISIBLE);
            holderChatSend.polishScoreProgress.setVisibility(View.GONE);

            // A fetch is requested only after the polish button has set isShowPolishScore;
            // otherwise the spinner is stopped and hidden. While the label stays in place, every
            // bind asks for the score again.
            if (onItemDataRefreshListener != null && userMessage.isShowPolishScore()) {
                onItemDataRefreshListener.getPolishScore(position);
            } else {
                holderChatSend.polishProgressBar.clearAnimation();
                holderChatSend.polishProgressBar.setVisibility(View.GONE);
            }
            return;
        } else if (userMessage.getPolishScore().equals("重试")) {
            holderChatSend.polishProgressBar.clearAnimation();
            holderChatSend.polishProgressBar.setVisibility(View.GONE);
            holderChatSend.polishScoreProgress.setVisibility(View.GONE);
        } else {
            int score = Integer.parseInt(userMessage.getPolishScore());
            L.i("");
            holderChatSend.polishProgressBar.clearAnimation();
            holderChatSend.polishProgressBar.setVisibility(View.GONE);
            holderChatSend.polishScoreProgress.setVisibility(View.VISIBLE);
            // The parsed score sets the ring's progress and picks its color. For example, 72 gives
            // the middle color from getProgressColor.
            holderChatSend.polishScoreProgress.setProgress(score);
            holderChatSend.polishScoreProgress.setProgressColor(getProgressColor(score));
            return;
        }
    }

    /**
     * Same three states as setPolishScoreData, driven by the follow score string.
     */
    private void setFollowScoreData(UserMessage userMessage, HolderChatSend holderChatSend, int position
            , Animation animation) {
        holderChatSend.tvFollowScore.setText(userMessage.getFollowScore());

        if (userMessage.getFollowScore().equals("发音分")) {
            holderChatSend.followProgressBar.startAnimation(animation);
            holderChatSend.followProgressBar.setVisibility(View.VISIBLE);
            holderChatSend.followScoreProgress.setVisibility(View.GONE);

            // Sent text messages never request a follow score and only sent audio can, so a text
            // message with the placeholder label just has its spinner hidden.
            if (onItemDataRefreshListener != null && userMessage.isShowFollowScore() && !userMessage.getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_TEXT.name())) {
                onItemDataRefreshListener.getFollowScore(position);
            } else {
                holderChatSend.followProgressBar.setVisibility(View.GONE);
                holderChatSend.followProgressBar.clearAnimation();
            }
            return;

        } else if (userMessage.getFollowScore().equals("重试")) {
            holderChatSend.followScoreProgress.setVisibility(View.GONE);
            holderChatSend.followProgressBar.clearAnimation();
            holderChatSend.followProgressBar.setVisibility(View.GONE);
        } else {
            int score = Integer.parseInt(userMessage.getFollowScore());
            holderChatSend.followProgressBar.clearAnimation();
            holderChatSend.followProgressBar.setVisibility(View.GONE);
            holderChatSend.followScoreProgress.setVisibility(View.VISIBLE);
            holderChatSend.followScoreProgress.setProgress(score);
            holderChatSend.followScoreProgress.setProgressColor(getProgressColor(score));

        }
    }

    /**
     * The thresholds include their lower bound: 80 or more gives the first color resource, 60 to
     * 79 the second and anything below 60 the third. A score of exactly 80 gets the first, 79.9
     * the second.
     */
    private int getProgressColor(double score) {
        if (score >= 80) {
            return R.color.color_0EBD8D;
        } else if (score >= 60) {
            return R.color.color_ff9c00;
        } else {
            return R.color.color_ff6051;
        }
    }


    public interface OnRecyclerViewItemEvent {
        /**
         * Called from the touch listener on the tool icon, with the touch event and the position
         * at the time of the touch.
         */
        void onItemLongClick(View v, MotionEvent event, int position);

        void onItemSpeechClick(View v, MotionEvent event, int position);

        void onItemPolishClick(View v, MotionEvent event, int position);

        void onItemPolishPronouceClick(View v, MotionEvent event, int position);

        /**
         * Reported by the word spans that init creates, with the position from bind time and the
         * tapped word.
         */
        void onItemSingleClick(int position, String word);

        /**
         * Called with the position at tap time and the content captured at bind.
         */
        void onItemCopyClick(int position, String text);
    }

    /**
     * Called during binding with the row's position whenever a score or an AI report is still
     * missing, so the same position can be requested again on each rebind until the data is
     * stored.
     */
    public interface OnItemDataRefreshListener {
        void getPolishScore(int position);

        void getFollowScore(int position);

        void getAiReport(int position);
    }

    /**
     * Marks only the newest message to show its shadow, and redraws only that row.
     */
    public void showShadow() {
        int index = mChatMessages.size() - 1;
        if (index >= 0) {
            Message chatMessage = mChatMessages.get(index);
            if (chatMessage != null && chatMessage.getUserMessage() != null) {
                chatMessage.getUserMessage().setFirstShowShadow(true);
                notifyItemChanged(index);
            }
        }

    }

    /**
     * Starts the course for lessonId. On a response that contains a record, it removes the offer
     * row at position and opens LessonActivity; a response without a record changes nothing, and
     * an error shows the server message.
     */
    private void startCourse(int position) {
        StartLearningCourseRequest StartLearningCourseRequest = new StartLearningCourseRequest();
        if (TextUtils.isEmpty(lessonId)) {
            ToastUtils.showShort(activity, "课程信息为空,请换个情景模拟尝试");
            return;
        }
        StartLearningCourseRequest.setCourseId(lessonId);
        ServerManager.courseStart(StartLearningCourseRequest, new MyObserver<StartLearningCourseResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onData(StartLearningCourseResponse Response) {
                if (Response == null || Response.getRecord() == null) {
                } else {
                    activity.deleteLesson(position);
                    Intent intent = new Intent(activity, LessonActivity.class);
                    intent.putExtra("is_lesson_free", true);
                    intent.putExtra("lesson_id", lessonId);
                    intent.putExtra(config.sceneSimulationMockTestId, sceneSimulationMockTestId);
                    activity.startActivity(intent);
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(activity, e.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets this return 0 before any list exists.
        if (mChatMessages == null || mChatMessages.size() <= 0) {
            return 0;
        }
        return mChatMessages.size();
    }

    /**
     * Besides answering the question, this shows a toast while the activity reports a reply in
     * progress, so callers return without giving their own message.
     */
    private boolean isMsgSending() {
        if (activity.isSending()) {
            ToastUtils.showShort(activity, "消息回复中");
            return true;
        }
        return false;
    }

    private boolean isInChallengeMode() {
        return activity.isInChallengeMode();
    }

    /**
     * Sets the text as spannable and adds a clickable span to each word. messageType picks the
     * text color and is passed on to the spans so their color matches.
     */
    private void init(TextView tvSpeech, String speechText, int pos, int messageType) {
        tvSpeech.setMovementMethod(MyLinkMovementMethod.getInstance());
        tvSpeech.setText(speechText, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) tvSpeech.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(speechText);
        // BreakIterator splits both words and separators: "Hi, you" gives "Hi", ",", " " and
        // "you". Only the segments starting with a letter or digit get spans. For empty text,
        // next() returns DONE at once, so no substring is taken.
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            String word = speechText.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(word, pos, messageType,tvSpeech,start,end);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Types outside 0 to 2 leave the current text color unchanged.
        if (messageType == 0) {
            tvSpeech.setTextColor(activity.getResources().getColor(R.color.black));
        } else if (messageType == 1) {
            tvSpeech.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else if (messageType == 2) {
            tvSpeech.setTextColor(activity.getResources().getColor(R.color.color_40333333));
        }
    }

    /**
     * The span draws in black without an underline, and a tap passes the bound position and the
     * word to onItemSingleClick once the fast-click and sending checks pass.
     */
    private ClickableSpan getPhraseClickableSpan(final String word, final int pos) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;
                if (isMsgSending()) {
                    return;
                }
                mOnRecyclerViewItemEvent.onItemSingleClick(pos, word);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.black));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * The span takes its draw color from messageType, so it matches the text color that init set.
     * mWord is used only for the debug log.
     */
    private ClickableSpan getClickableSpan(final String word, final int pos, int messageType,  TextView tvSpeech, int start,int end) {

        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;
                if (isMsgSending()) {
                    return;
                }
                mOnRecyclerViewItemEvent.onItemSingleClick(pos, word);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (messageType == 0) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.black));
                } else if (messageType == 1) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.color_333333));
                } else if (messageType == 2) {
                    ds.setColor(ContextCompat.getColor(activity, R.color.color_40333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }


    /**
     * Holder for local text that has not been uploaded yet, with a resend area shown when the
     * message failed.
     */
    class HolderUserText extends RecyclerView.ViewHolder {
        LinearLayout layoutResend;
        TextView content;

        public HolderUserText(View view) {
            super(view);
            viewList.add(view);
            layoutResend = (LinearLayout) view.findViewById(R.id.layout_resend);
            content = (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * The dot animation starts when the holder is created and is not restarted on bind, so it
     * keeps running for as long as this holder exists.
     */
    class HolderUserLoading extends RecyclerView.ViewHolder {
        ImageView img;

        public HolderUserLoading(View view) {
            super(view);
            viewList.add(view);
            img = (ImageView) view.findViewById(R.id.img);
            img.setBackgroundResource(R.drawable.talk_dot_anim);
            AnimationDrawable mTalkingAnim = (AnimationDrawable) img.getBackground();
            mTalkingAnim.start();
        }
    }


    /**
     * Static, since it uses no adapter state and is not added to viewList.
     */
    public static class HolderSystemScenarioDescription extends RecyclerView.ViewHolder {

        public TextView content;

        public HolderSystemScenarioDescription(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.content);
        }
    }

    public class HolderSystemNextStepSuggestion extends RecyclerView.ViewHolder {

        public TextView content;

        public HolderSystemNextStepSuggestion(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.content);
        }
    }

    /**
     * Lesson offer row, with buttons to start the lesson and to dismiss it.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        LinearLayout lesson_message_container;
        Button lesson_message_ensure;
        Button lesson_message_cancel;
        ImageView lesson_message_delete;

        public HolderLesson(View view) {
            super(view);
            viewList.add(view);
            lesson_message_container = (LinearLayout) view.findViewById(R.id.lesson_message_container);
            lesson_message_ensure = (Button) view.findViewById(R.id.lesson_message_ensure);
            lesson_message_cancel = (Button) view.findViewById(R.id.lesson_message_cancel);
            lesson_message_delete = (ImageView) view.findViewById(R.id.lesson_message_delete);
        }
    }

    /**
     * Handles its own polish and pronounce taps through onClick, reading the position at the time
     * of the tap.
     */
    public class HolderChatSend extends RecyclerView.ViewHolder implements View.OnClickListener {
        MotionEvent event;
        RelativeLayout textview_message_root;
        AttributedTextView tvMsgContent;
        TextView tvTranslate;
        LinearLayout layoutChat;
        LinearLayout talk_user_collected;
        MiniLoadingView msg_send_loading;
        LinearLayout msg_error;
        ImageView talk_user_polish;
        ConstraintLayout talk_user_polish_pronounce;
        ImageView talk_user_play;
        ImageView talk_user_tool;
        ImageView polishProgressBar;
        ImageView followProgressBar;
        TextView tvPolishScore;
        TextView tvFollowScore;
        CircularProgressBar polishScoreProgress;
        CircularProgressBar followScoreProgress;
        LinearLayout copy;
        View talk_user_polish_pronounce_notice;
        View talk_user_polish_notice;
        TextView textview_message_edit;
        ConstraintLayout talk_user_button_list;
        ConstraintLayout talk_user_play_container;


        public HolderChatSend(View view) {
            super(view);
            viewList.add(view);
            tvTranslate = (TextView) view.findViewById(R.id.tv_translate);
            textview_message_root = (RelativeLayout) view.findViewById(R.id.textview_message_root);
            tvMsgContent = (AttributedTextView) view.findViewById(R.id.textview_message);
            layoutChat = (LinearLayout) view.findViewById(R.id.container);
            talk_user_collected = (LinearLayout) view.findViewById(R.id.talk_user_collected);
            msg_send_loading = (MiniLoadingView) view.findViewById(R.id.msg_send_loading);
            msg_error = (LinearLayout) view.findViewById(R.id.msg_error);
            talk_user_polish = (ImageView) view.findViewById(R.id.talk_user_polish);
            talk_user_polish_pronounce = (ConstraintLayout) view.findViewById(R.id.talk_user_polish_pronounce);
            talk_user_play = (ImageView) view.findViewById(R.id.talk_user_play);
            talk_user_tool = (ImageView) view.findViewById(R.id.talk_user_tool);
            polishProgressBar = (ImageView) view.findViewById(R.id.polish_progress);
            followProgressBar = (ImageView) view.findViewById(R.id.follow_progress);
            tvPolishScore = (TextView) view.findViewById(R.id.tv_polish_score);
            tvFollowScore = (TextView) view.findViewById(R.id.tv_follow_score);
            polishScoreProgress = (CircularProgressBar) view.findViewById(R.id.polish_score_progress);
            followScoreProgress = (CircularProgressBar) view.findViewById(R.id.follow_score_progress);
            copy = (LinearLayout) view.findViewById(R.id.talk_user_copy);
            talk_user_polish_pronounce_notice = view.findViewById(R.id.talk_user_polish_pronounce_notice);
            talk_user_polish_notice = view.findViewById(R.id.talk_user_polish_notice);
            textview_message_edit = view.findViewById(R.id.textview_message_edit);
            talk_user_button_list = view.findViewById(R.id.talk_user_button_list);
            talk_user_play_container = view.findViewById(R.id.talk_user_play_container);
            // Only these two views use the holder as their click listener; the other sent-row
            // controls get listeners in onBindViewHolder.
            talk_user_polish.setOnClickListener(this);
            talk_user_polish_pronounce.setOnClickListener(this);

        }

        /**
         * Both branches check fast click, a pending reply and recording before acting. The
         * pronounce branch also returns in challenge mode, which the polish branch does not.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.talk_user_polish:
                    if (ClickUtil.FastClick()) return;
                    if (isMsgSending()) {
                        return;
                    }
                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录制中");
                        return;
                    }
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 when the holder is detached or the change is
                    // still pending, and such taps end here.
                    if (position < 0 || position >= mChatMessages.size()) {
                        break;
                    }
                    UserMessage userMessage = mChatMessages.get(position).getUserMessage();

                    // While the score still shows the placeholder label, setting this flag makes
                    // the next bind request the score through OnItemDataRefreshListener.
                    if (userMessage !=null){
                        if (userMessage.getPolishScore().equals("语法分")){
                            userMessage.setShowPolishScore(true);
                        }
                    }

                    if (mOnRecyclerViewItemEvent != null) {
                        mOnRecyclerViewItemEvent.onItemPolishClick(v, event, position);
                    }
                    break;
                case R.id.talk_user_polish_pronounce:
                    if (ClickUtil.FastClick()) return;
                    if (isMsgSending()) {
                        return;
                    }
                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录制中");
                        return;
                    }
                    if (isInChallengeMode()) {
                        return;
                    }
                    int msgposition = getAdapterPosition();
                    if (msgposition < 0 || msgposition >= mChatMessages.size()) {
                        break;
                    }
                    UserMessage message = mChatMessages.get(msgposition).getUserMessage();

                    if (message !=null){
                        // Same as the polish branch: the flag makes setFollowScoreData fetch on
                        // the next bind, unless the message is plain sent text.
                        if (message.getFollowScore().equals("发音分")){
                            message.setShowFollowScore(true);
                        }
                    }

                    if (mOnRecyclerViewItemEvent != null) {
                        mOnRecyclerViewItemEvent.onItemPolishPronouceClick(v, event, msgposition);
                    }
                    break;
                case R.id.container:
                    break;
            }
        }

    }

    class HolderChatChange extends RecyclerView.ViewHolder {
        LinearLayout item_msg_change_container;
        RecyclerView item_msg_change_list;

        public HolderChatChange(View view) {
            super(view);
            viewList.add(view);
            item_msg_change_container = (LinearLayout) view.findViewById(R.id.item_msg_change_container);
            item_msg_change_list = (RecyclerView) view.findViewById(R.id.item_msg_change_list);
        }
    }

    /**
     * Holds the follow text, whose words are made tappable by init, and a delete button.
     */
    class HolderChatFollow extends RecyclerView.ViewHolder {
        LinearLayout follow_message;
        TextView follow_content;
        ImageView talk_follow_delete;

        public HolderChatFollow(View view) {
            super(view);
            viewList.add(view);
            follow_message = (LinearLayout) view.findViewById(R.id.follow_message);
            follow_content = (TextView) view.findViewById(R.id.follow_content);
            talk_follow_delete = (ImageView) view.findViewById(R.id.talk_follow_delete);
        }
    }

    /**
     * Receive row holding the message text, its controls, an image attachment and a blur overlay.
     */
    class HolderChatReceive extends RecyclerView.ViewHolder {
        ImageView talk_robot_play;
        ImageView imageAttachment;
        ImageView talk_receive_collected;
        AttributedTextView tvMsgContent;
        ImageView talk_robot_translate;
        ImageView translateProgress;
        ImageView talk_robot_follow;
        TextView textview_message_translate;
        RelativeLayout textview_message_root;
        ImageView talk_robot_tool;
        RelativeLayout textview_message_container;
        RelativeLayout layoutChat;
        TextView tvNickName;
        ImageView copy;
        BlurView blurMaskView;
        ConstraintLayout layoutTranslate;

        public HolderChatReceive(View view) {
            super(view);
            viewList.add(view);
            tvMsgContent = (AttributedTextView) view.findViewById(R.id.textview_message);
            blurMaskView = view.findViewById(R.id.blur_view);
            layoutTranslate = view.findViewById(R.id.layout_translate);
            textview_message_root = (RelativeLayout) view.findViewById(R.id.textview_message_container);
            layoutChat = (RelativeLayout) view.findViewById(R.id.receive_container);
            tvNickName = view.findViewById(R.id.textview_message);
            talk_robot_play = (ImageView) view.findViewById(R.id.talk_robot_play);
            talk_receive_collected = (ImageView) view.findViewById(R.id.talk_receive_collected);
            talk_robot_translate = (ImageView) view.findViewById(R.id.talk_robot_translate);
            translateProgress = (ImageView) view.findViewById(R.id.translate_progress);
            talk_robot_follow = (ImageView) view.findViewById(R.id.talk_robot_follow);
            textview_message_translate = (TextView) view.findViewById(R.id.textview_message_translate);
            talk_robot_tool = (ImageView) view.findViewById(R.id.talk_robot_tool);
            textview_message_container = (RelativeLayout) view.findViewById(R.id.textview_message_container);
            copy = (ImageView) view.findViewById(R.id.talk_receive_copy);
            imageAttachment = view.findViewById(R.id.image_attachment);
            // Rounds the attachment's corners once here, so the rounding is not repeated on each
            // bind.
            ViewUtils.setCornerRadius(imageAttachment, activity.getResources().getDimension(R.dimen.m22));
            ViewGroup rootView = view.findViewById(R.id.container1);
            // The blur overlay samples container1 at radius 2, and binding toggles its visibility
            // to hide or reveal the text.
            blurMaskView.setupWith(rootView)
                    .setBlurRadius(2f);

        }
    }

    /**
     * Layout with no bound fields, used for system tips and for all next-step suggestions except
     * the newest.
     */
    class HolderChatNotShow extends RecyclerView.ViewHolder {

        public HolderChatNotShow(View view) {
            super(view);
            viewList.add(view);
        }
    }

    /**
     * Same dot animation as the user loading holder, but in the left-aligned layout.
     */
    class HolderAiLoading extends RecyclerView.ViewHolder {
        ImageView img;

        public HolderAiLoading(View view) {
            super(view);
            viewList.add(view);
            img = (ImageView) view.findViewById(R.id.img);
            img.setBackgroundResource(R.drawable.talk_dot_anim);
            AnimationDrawable mTalkingAnim = (AnimationDrawable) img.getBackground();
            mTalkingAnim.start();
        }
    }

    /**
     * On a miss, the drawable is loaded from resources and stored under its id, so later lookups
     * reuse the same instance while the entry survives.
     */
    private Drawable getDrawable(int resId) {
        Drawable drawable = drawableCache.get(resId);
        if (drawable == null) {
            drawable = activity.getResources().getDrawable(resId);
            drawableCache.put(resId, drawable);
        }
        return drawable;
    }

    /**
     * Disposes of any pending lesson and course requests so their callbacks stop reaching the
     * activity. The disposable field is then set to null, so a second call skips that block.
     */
    public void release() {
        drawableCache.clear();
        viewList.clear();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

}
