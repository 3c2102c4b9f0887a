/*
 * Drives a RecyclerView of study sentences, where each row is a challenge card for one user
 * message: shadowing, retelling or translation. The card type comes from the challenge info kept
 * per message id, and at most one card, the one at CurrentPosition, is expanded at a time. A
 * finished recording is uploaded through createShadow. The returned record goes into shadowLists,
 * and rebinding then shows the score, the publish or view-answer buttons and the revealed answer.
 * Translations, lecture notes, sentence entities and popup menus are fetched on demand and cached
 * in maps or in the activity. EventBus like and delete events change the shared challenge info,
 * and release() must run when the screen goes away so the registration and pending requests end.
 */
package com.prironex.android.activity.study.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.otherAnswer.OtherAnswerActivity;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.activity.study.StudyActivity;
import com.prironex.android.adapter.polish.polishSentenceShadowAdapter;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.dialog.VipNewDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.event.DeleteEvent;
import com.prironex.android.event.LikeEvent;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.hasRecord;
import com.prironex.android.listener.polishAdapterListener2;
import com.prironex.android.listener.speakListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.lesson.challenge.AnswerReq;
import com.prironex.android.model.lesson.challenge.AnswerResp;
import com.prironex.android.model.lesson.challenge.ChallengeInfoStatusEnum;
import com.prironex.android.model.lesson.challenge.ChallengeInfoTypeEnum;
import com.prironex.android.model.lesson.challenge.CourseSectionChallenge;
import com.prironex.android.model.lesson.challenge.CourseSectionChallenge_ContentChallengeInfo;
import com.prironex.android.model.lesson.challenge.PublishedChallengeAnswer;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.learnRecord.CourseLearningRecordDetail;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_ChallengeScoreInfo;
import com.prironex.android.model.polish.polish;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordRequest;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordEnum;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.shadowing.shadowSceneTypeEnum;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.scenecourse.SentenceTranslationExplanationView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter whose item order comes from setMessages, with one expanded card chosen by
 * CurrentPosition. It registers itself with EventBus as soon as it is constructed, so each
 * instance needs a matching release() call to unregister.
 */
public class StudySentenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "StudySentenceAdapter";
    /**
     * Page name passed to ReadSentenceActivity when the grammar entry of the popup menu is tapped.
     */
    private final String page = "Page_Chat";
    /**
     * Every holder constructor appends its inflated item view here, so the list grows by one each
     * time onCreateViewHolder builds a holder.
     */
    private final List<View> viewList = new ArrayList<>();
    /**
     * Host screen; the constructor casts the given Context to it, so any other Context type fails
     * with a ClassCastException at construction.
     */
    private final StudyActivity activity;
    /**
     * Collects the subscriptions of every request started here. It is not final because release()
     * sets it to null, and each observer's onBegin creates a new one if it finds null.
     */
    private CompositeDisposable compositeDisposable;
    private final Gson gson;
    /**
     * Used for scrolling the expanded card to the top and as the root for transition animations
     * when tab content changes.
     */
    private final RecyclerView mRecycleview;
    private final String pageName;
    //翻译界面数据
    private final HashMap<String, String> translateList;
    //润色界面数据
    private final HashMap<String, String> polishList;
    /**
     * Animated view inside loadingDialog; it is created on the first showLoadingDialog call and
     * started or stopped together with the dialog.
     */
    protected LoadingView loadingView;
    /**
     * Adapter-owned loading dialog, built lazily and reused; it is separate from the activity's
     * own dialog used by the answer-publishing calls.
     */
    protected Dialog loadingDialog;
    private final List<String> successList;
    /**
     * Spoken prompts for retelling; onBindViewHolder picks one entry at random when an expanded
     * retelling card binds with speakRetell still true.
     */
    private final List<String> retellList;
    private final List<String> failList;

    /**
     * When true, the blur overlay is hidden on every card whatever the user's VIP state.
     */
    private final boolean isLessonFree;
    /**
     * Always -1, since it is final and assigned only here.
     */
    private final int playPosition = -1;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    //跟读记录列表
    private final HashMap<String, ShadowingRecordSummary> shadowLists = new HashMap<>();
    /**
     * Sentence entities prefetched for translation cards, keyed by user message id; an entry is
     * written only after a successful fetch.
     */
    private final HashMap<String, Sentence> sentenceHashMap = new HashMap<>();
    /**
     * Display order of the messages; setMessages stores the caller's list and reverses it in
     * place.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Challenge of the section, set by setChallenge or setMessages.
     */
    private CourseSectionChallenge challenge;
    /**
     * Index of the single expanded card. -1 means every card is collapsed. Tapping a collapsed
     * header sets it to that position, and tapping the retract control sets it to -1.
     */
    private int CurrentPosition = 0;
    /**
     * Score shown by the previous bind of an expanded card, or -1 when there is none; each expand
     * tap resets it to -1.
     */
    private int lastScore = -1;
    /**
     * Id of the latest record of the expanded card. The send-answer button puts it in the
     * AnswerReq.
     */
    private String currentShawdowId = "";
    /**
     * Challenge info per user message id. It drives the view type, the card status and the
     * published answer, and createShadow replaces the whole map when the server returns updated
     * course content.
     */
    private HashMap<String, CourseSectionChallenge_ContentChallengeInfo> challengeInfos;
    private List<String> fromWords;
    /**
     * Optional course package id; it is passed to the sentence views and added to upload requests
     * only when non-empty.
     */
    private String coursePackageId;
    private String sectionLearnId;
    private String sectionId;
    /**
     * Position to refresh when a LikeEvent or DeleteEvent arrives. It is set when the user opens
     * the other-answers screen or publishes, and reset to 0 after each event.
     */
    private int currentIndex = 0;
    /**
     * Integer score of the most recently bound expanded card. The send-answer buttons refuse to
     * publish while it is below 80.
     */
    private int currentScore = 0;
    /**
     * Re-armed to true each time a collapsed shadowing card is tapped open, so the intro and the
     * AI pronunciation play once per expand.
     */
    private boolean speakShadow = true;//第一次播放引导文案
    private boolean speakRetell = true;
    /**
     * Loaded from SPManager and written back as false the first time an expanded translation card
     * binds, so the stored flag stays false from then on.
     */
    private boolean speakTranslate = true;
    /**
     * Position that has just received a new record from createShadow, or -1. The next bind of that
     * expanded card uses it to choose the score animation and then clears it.
     */
    private int showScoreAnimationIdx = -1;

    public StudySentenceAdapter(Context context, RecyclerView recyclerView, boolean isFree, String name) {
        // The cast sets the rule that callers must pass the StudyActivity itself, not an
        // application or wrapper context.
        activity = (StudyActivity) context;
        gson = new Gson();
        this.pageName = name;
        this.mRecycleview = recyclerView;

        this.translateList = new HashMap<>();
        this.polishList = new HashMap<>();
        successList = new ArrayList<>();
        this.isLessonFree = isFree;
        // The praise words and the encouragement lines below are fixed at construction; only
        // retellList is read by the shown binding code.
        successList.add("Perfect");
        successList.add("Excellent");
        successList.add("Great");
        successList.add("Good");
        successList.add("Cool");
        successList.add("Nice");
        retellList = new ArrayList<>();
        retellList.add("Repetition can enhance listening and speaking skills!");
        failList = new ArrayList<>();
        failList.add("下次你一定可以做的更好！");
        failList.add("不用气馁，再试试看吧！");
        // Created here, and recreated lazily by any observer's onBegin if release() has already
        // cleared it.
        compositeDisposable = new CompositeDisposable();
        // Restores the stored translation prompt flag so that it survives across screens.
        speakTranslate = SPManager.INSTANCE.getSpeakTranslate();
        // Registration makes onMessageEvent and onMessageDeleteEvent receive events; release() is
        // the matching unregister.
        EventBus.getDefault().register(this);

        // The intro is spoken once at construction. The first bind of an expanded shadowing card
        // speaks it again, because speakShadow starts as true.
        activity.speak("Mastering sample sentences is the key to effective communication. Let’s start with shadowing.", ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING);
    }

    /**
     * Replaces the challenge without rebinding; only setMessages triggers a refresh.
     */
    public void setChallenge(CourseSectionChallenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Stores the section data and chooses the card to expand. The given list is reversed in place,
     * so the caller's list changes too, and passing the same list twice restores its first order.
     * Example: [A, B, C] becomes [C, B, A]. If B is the first one whose status is NOT_STARTED or
     * IN_PROGRESS, CurrentPosition becomes 1. If no message matches, CurrentPosition keeps its
     * earlier value, 0 on a fresh adapter.
     */
    public void setMessages(CourseSectionChallenge challenge, List<Message> messages, HashMap<String, CourseSectionChallenge_ContentChallengeInfo> challengeInfos, String coursePackageId, String sectionLearnId, String sectionId, List<String> fromWords) {
        this.messages = messages;
        Collections.reverse(messages);
        this.challengeInfos = challengeInfos;
        this.challenge = challenge;
        this.coursePackageId = coursePackageId;
        this.sectionId = sectionId;
        this.sectionLearnId = sectionLearnId;
        this.fromWords = fromWords;
        try {
            // Scans in display order and stops at the first open challenge. Messages without a
            // user message, without challenge info or with an empty status are skipped.
            for (int i = 0; i < messages.size(); i++) {
                Message msg = messages.get(i);
                if (msg.getUserMessage() != null) {
                    CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(msg.getUserMessage().getId());
                    //第一个未开始或者进行中的挑战作为当前展开项
                    if (contentChallengeInfo == null || TextUtils.isEmpty(contentChallengeInfo.getStatus())) {
                        continue;
                    }
                    if ((contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_NOT_STARTED.name())
                            || contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_IN_PROGRESS.name()))) {
                        CurrentPosition = i;
                        break;
                    }
                }
            }
            // The scroll runs inside the try block, so a failure while scanning or scrolling is
            // only logged and the data refresh below still happens.
            ViewUtils.smoothScrollToTop(mRecycleview, CurrentPosition);
        } catch (Exception e) {
            L.e("异常信息为：" + e.getMessage());
        }
        // Full refresh, because both the list contents and the expanded position may have changed.
        notifyDataSetChanged();
    }

    /**
     * 点赞通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        // Delivered on the main thread. The like count changes only when the event refers to the
        // answer this message has published. A like adds one and an unlike subtracts one, for
        // example 3 becomes 4 on a like and 4 becomes 3 on an unlike. The row remembered in
        // currentIndex is then rebound.
        L.i("StudySentenceAdapter接收到点赞通知：" + event.toString());
        CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(event.getId());
        // Without challenge info or a published answer there is no counter to adjust, so the event
        // is dropped without a refresh.
        if (contentChallengeInfo == null || contentChallengeInfo.getPublishedChallengeAnswer() == null) {
            return;
        }
        if (event.getAnswerId().equals(contentChallengeInfo.getPublishedChallengeAnswer().id)) {
            if (event.isLike()) {
                L.i("StudySentenceAdapter接收到点赞通知：" + contentChallengeInfo.getPublishedChallengeAnswer().stat.likesCount);
                contentChallengeInfo.getPublishedChallengeAnswer().stat.likesCount += 1;
                L.i("StudySentenceAdapter接收到点赞通知：" + contentChallengeInfo.getPublishedChallengeAnswer().stat.likesCount);
            } else {
                contentChallengeInfo.getPublishedChallengeAnswer().stat.likesCount -= 1;
            }
            // The liked flag follows the event, so a later bind shows the state the other screen
            // reported.
            contentChallengeInfo.getPublishedChallengeAnswer().isLiked = event.isLike();
            // currentIndex was set when the user left for the other-answers screen, so this
            // redraws that card; resetting it to 0 means a second event refreshes row 0 instead.
            notifyItemChanged(currentIndex);
            currentIndex = 0;
        }
        //只刷新了点赞的那一个item
    }

    /**
     * 删除通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDeleteEvent(DeleteEvent event) {
        // Clearing the published answer makes the next bind of the expanded card show the send
        // button again instead of the like count. The remembered row is refreshed whether or not
        // the event is a deletion.
        L.i("StudySentenceAdapter接收到删除通知：" + event.toString());
        CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(event.getId());
        if (event.isDelete() && contentChallengeInfo != null) {
            contentChallengeInfo.setPublishedChallengeAnswer(null);
        }
        notifyItemChanged(currentIndex);
        currentIndex = 0;
    }


    /**
     * Stores the external item listener; the binding code does not call it.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent event) {
        this.mOnRecyclerViewItemEvent = event;
    }

    /**
     * Delegates to the activity, which clears its cache of popup menus before another card is
     * expanded.
     */
    private void clearMap() {
        activity.clearMap();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the challenge type to a view type: 1 shadowing, 2 sentence construction, 3
        // retelling, 4 translation, and 0 for unknown types and for missing data.
        // onCreateViewHolder must use the same numbers, because onBindViewHolder casts the holder
        // based on the type string.
        if (position >= messages.size()) {
            return 0;
        }
        Message msg = messages.get(position);
        if (msg == null || msg.getUserMessage() == null) {
            return 0;
        }
        CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(msg.getUserMessage().getId());
        if (contentChallengeInfo == null) {
            return 0;
        }
        if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_UNKNOWN.name())) {
            return 0;
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING.name())) {
            return 1;
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SENTENCE_CONSTRUCTION.name())) {
            return 2;
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_RETELLING.name())) {
            return 3;
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_TRANSLATION.name())) {
            return 4;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 2 share an empty placeholder row, so sentence-construction and unknown
        // challenges take no visible part in the card list. Any other value returns null.
        switch (viewType) {
            case 1:
                return new holderShadow(LayoutInflater.from(activity).inflate(R.layout.study_item_sentence_shadow, parent, false));
            case 2:
            case 0:
                return new HolderChatNotShow(LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_not_show, parent, false));
            case 3:
                return new HolderRetell(LayoutInflater.from(activity).inflate(R.layout.study_item_sentence_retell, parent, false));
            case 4:
                return new HolderTranslate(LayoutInflater.from(activity).inflate(R.layout.study_item_sentence_translate, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds one card. The same type string that getItemViewType turned into a number chooses
        // the holder cast here, so the two methods must stay in step. Rows with no user message or
        // no challenge info return early and stay as their holder was created.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Message msg = messages.get(position);
        if (msg == null || msg.getUserMessage() == null) {
            return;
        }
        UserMessage userMessage = msg.getUserMessage();
        CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(msg.getUserMessage().getId());
        if (contentChallengeInfo == null) {
            return;
        }
        // A record held in memory, from an upload or a fetch, takes precedence over the one that
        // came with the challenge info, so a new attempt shows at once without reloading the
        // section.
        ShadowingRecordSummary lastRecord = shadowLists.get(userMessage.getId());
        if (lastRecord == null) {
            lastRecord = contentChallengeInfo.latestChallengeRecord;
        }
        // Recycled holders may still show a previous card's buttons, so both answer buttons are
        // hidden and prepareForReuse runs before this bind's state is applied. The sentence views
        // then receive the highlighted words, page name and package id.
        if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING.name())) {
            holderShadow holderTmpShadow = (holderShadow) holder;
            holderTmpShadow.layoutSendAnswer.setVisibility(View.GONE);
            holderTmpShadow.layoutLookAnswer.setVisibility(View.GONE);
            //需要做一些重置
            holderTmpShadow.prepareForReuse();
            holderTmpShadow.study_item_shadow_sentence.setHighlightedWords(fromWords);
            holderTmpShadow.study_item_shadow_sentence.setPageName(pageName);
            holderTmpShadow.study_item_shadow_sentence.setInCoursePackageId(coursePackageId);
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_RETELLING.name())) {
            HolderRetell holderTmpShadow = (HolderRetell) holder;
            holderTmpShadow.layoutSendAnswer.setVisibility(View.GONE);
            holderTmpShadow.layoutLookAnswer.setVisibility(View.GONE);
            //需要做一些重置
            holderTmpShadow.prepareForReuse();
            holderTmpShadow.study_item_shadow_sentence_answer_example.setHighlightedWords(fromWords);
            holderTmpShadow.study_item_shadow_sentence_answer_example.setPageName(pageName);
            holderTmpShadow.study_item_shadow_sentence_answer_example.setInCoursePackageId(coursePackageId);
            holderTmpShadow.study_item_shadow_sentence_answer_my.setHighlightedWords(fromWords);
            holderTmpShadow.study_item_shadow_sentence_answer_my.setPageName(pageName);
            holderTmpShadow.study_item_shadow_sentence_answer_my.setInCoursePackageId(coursePackageId);
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_TRANSLATION.name())) {
            HolderTranslate holderTmpShadow = (HolderTranslate) holder;
            holderTmpShadow.layoutSendAnswer.setVisibility(View.GONE);
            holderTmpShadow.layoutLookAnswer.setVisibility(View.GONE);
            //需要做一些重置
            holderTmpShadow.prepareForReuse();
            holderTmpShadow.study_item_shadow_sentence_answer_example.setHighlightedWords(fromWords);
            holderTmpShadow.study_item_shadow_sentence_answer_example.setPageName(pageName);
            holderTmpShadow.study_item_shadow_sentence_answer_example.setInCoursePackageId(coursePackageId);
            holderTmpShadow.study_item_shadow_sentence_answer_my.setHighlightedWords(fromWords);
            holderTmpShadow.study_item_shadow_sentence_answer_my.setPageName(pageName);
            holderTmpShadow.study_item_shadow_sentence_answer_my.setInCoursePackageId(coursePackageId);
        }


        if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING.name())) {
            holderShadow holderShawdow = (holderShadow) holder;
            // The collect icon reflects the message flag on every bind, because the holder may
            // have shown a different message before.
            if (userMessage.isCollected()) {
                holderShawdow.study_item_retract_collect_img.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_collected));
            } else {
                holderShawdow.study_item_retract_collect_img.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_collect));
            }
            // Toggles the message in the collection. The icon and the flag change only when the
            // server call succeeds, through the refreshCollect callback.
            holderShawdow.study_item_retract_collect_img_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    collectOrRemoveCollect(userMessage, new collectListener() {
                        @Override
                        public void refreshCollect(boolean isRefreshCollect) {
                            userMessage.setCollected(isRefreshCollect);
                            holderShawdow.study_item_retract_collect_img.setBackground(isRefreshCollect ? ContextCompat.getDrawable(activity, R.mipmap.word_collected) : ContextCompat.getDrawable(activity, R.mipmap.word_collect));
                        }
                    });
                }
            });

            // Two horizontal tabs under the sentence; tab 0 shows the translation and tab 1 the
            // detailed lecture notes, both in the same TextView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            List<polish> polishs = new ArrayList<>();
            polish mPolish = new polish();
            mPolish.setTitle("翻译");
            polishs.add(mPolish);

            polish mPolish1 = new polish();
            mPolish1.setTitle("解析");
            polishs.add(mPolish1);

            // The tab adapter's hide and show callbacks collapse or reveal the shared content view
            // below the tabs.
            polishSentenceShadowAdapter adapter = new polishSentenceShadowAdapter(activity, polishs, new polishAdapterListener2() {
                @Override
                public void hide() {
                    holderShawdow.item_lesson_conversation_selected_tab_content.setVisibility(View.GONE);
                }

                @Override
                public void show() {
                    holderShawdow.item_lesson_conversation_selected_tab_content.setVisibility(View.VISIBLE);
                }
            });
            adapter.setOnClickListener(new polishSentenceShadowAdapter.OnPolishItemEvent() {
                @Override
                public void onItemClick(int position1) {
                    // Tab 0 shows the cached translation or starts a request. The request fills
                    // the view only if its tag still holds this message's id when the reply
                    // arrives.
                    if (position1 == 0) {
                        if (TextUtils.isEmpty(translateList.get(userMessage.getId()))) {
                            translate(msg.getUserMessage(), holderShawdow.item_lesson_conversation_selected_tab_content, position);
                        } else {
                            ViewUtils.innerShowDelayedTransitionAnimation(mRecycleview);
                            holderShawdow.item_lesson_conversation_selected_tab_content.setText(translateList.get(userMessage.getId()));
                        }
                    } else if (position1 == 1) {
                        // Tab 1 uses polishList as its cache. On a miss showPolish shows the
                        // adapter's loading dialog and writes the notes into the view once they
                        // arrive.
                        if (TextUtils.isEmpty(polishList.get(userMessage.getId()))) {
                            showPolish(msg, holderShawdow.item_lesson_conversation_selected_tab_content, position, true);
                        } else {
                            ViewUtils.innerShowDelayedTransitionAnimation(mRecycleview);
                            holderShawdow.item_lesson_conversation_selected_tab_content.setText(polishList.get(userMessage.getId()));
                        }
                    }

                }
            });
            holderShawdow.study_item_shadow_word_selected_tab.setNestedScrollingEnabled(false);
            holderShawdow.study_item_shadow_word_selected_tab.setLayoutManager(linearLayoutManager);
            holderShawdow.study_item_shadow_word_selected_tab.setAdapter(adapter);

            // The tag marks which message the content view belongs to, so a late translation reply
            // for a recycled view is cached but not displayed.
            holderShawdow.item_lesson_conversation_selected_tab_content.setTag(userMessage.getId());
            // By default a bind shows the translation, requesting it once per message until it is
            // cached.
            if (TextUtils.isEmpty(translateList.get(userMessage.getId()))) {
                translate(msg.getUserMessage(), holderShawdow.item_lesson_conversation_selected_tab_content, position);
            } else {
                holderShawdow.item_lesson_conversation_selected_tab_content.setText(translateList.get(userMessage.getId()));
            }
            PlayAndRecordView playAndRecordView = holderShawdow.getPlayAndRecordView();
            holderShawdow.setContent(userMessage.getContent());
            // The configuration callback returns null to satisfy the function type that
            // PlayAndRecordView expects.
            playAndRecordView.applyConfiguration(configuration -> {
                configuration.setShowAIPronunciationBtn(true);
                return null;
            });

            // Reacts only while this card is the expanded one. The publish and view-answer buttons
            // turn invisible with alpha 0, keeping their layout space, while recording or loading.
            // Playback of the user's own audio stops the activity's audio service.
            playAndRecordView.setOnStateChange(state -> {
                if (position == CurrentPosition) {
                    if (state.isRecordingOrLoading()) {
                        holderShawdow.layoutSendAnswer.setAlpha(0);
                        holderShawdow.layoutLookAnswer.setAlpha(0);
                    } else {
                        holderShawdow.layoutSendAnswer.setAlpha(1);
                        holderShawdow.layoutLookAnswer.setAlpha(1);
                    }
                    if (state.isPlaying()) { //播放用户声音的时候，在进行其他音乐的中断。
                        activity.audioService.stop();
                    }
                }
                return null;
            });
            // A finished recording is uploaded as a default-scene shadowing record; finished is
            // invoked with the outcome so the view can leave its loading state.
            playAndRecordView.setOnRecordCompletion((audioUrl, recordDuration, finished) -> {
                createShadow(audioUrl, recordDuration, userMessage, shadowSceneTypeEnum.SHADOWING_SCENE_DEFAULT, position, finished);
                return null;
            });
            // Speaks the intro and then plays the AI pronunciation once per expand. The post
            // delays playback until the view has been laid out, and clearing speakShadow keeps
            // later rebinds of the same card quiet.
            if (position == CurrentPosition) {
                if (speakShadow) {
                    speakShadow = false;
                    activity.speak("Mastering sample sentences is the key to effective communication. Let’s start with shadowing.", ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING);
                    playAndRecordView.post(playAndRecordView::playAIPronunciation);
                }
            }
            // Expanded look: the collapsed header is hidden, the detail area is shown and the type
            // label uses the highlighted style.
            if (position == CurrentPosition) {
                holderShawdow.study_item_retract_container.setVisibility(View.GONE);
                holderShawdow.study_item_expand_container.setVisibility(View.VISIBLE);
                holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebdbd_0_0_16_16));
                // Shows the other-answers label, with a count when the challenge reports published
                // answers.
                holderShawdow.tvOtherAnswer.setText(getAnswerStr(contentChallengeInfo));
                //通过消息的ID取对应内容关联的
                if (lastRecord == null) {
                    // With no record yet, the latest one is fetched. On success
                    // GetLatestShadowingRecord caches it and rebinds this row, which then takes
                    // the record path below. The callback here runs only when no record exists or
                    // the request fails, and then the sentence is shown with the message's own
                    // polish report.
                    GetLatestShadowingRecord(userMessage, position, shadowSceneTypeEnum.SHADOWING_SCENE_DEFAULT.name(), new hasRecord() {
                        @Override
                        public void hasRecord(boolean hasRecod) {
                            PolishReport polishReport = userMessage.getPolishReport();
                            if (polishReport != null) {
                                try {
                                    holderShawdow.study_item_shadow_sentence.configure(userMessage.getContent(), polishReport, "");
                                } catch (Exception e) {
                                    L.i("tag", e.getMessage());
                                }
                            }


                        }
                    });
                } else {
                    // The record's id is kept as the answer to publish, and its audio becomes the
                    // user's playback source.
                    currentShawdowId = lastRecord.getId();
                    holderShawdow.setMyPronunciationUrl(lastRecord.getAudioFileUrl());
                    playAndRecordView.applyConfiguration(configuration -> {
                        configuration.setShowMyPronunciationBtn(true);
                        configuration.setHasPronunciation(true);
                        return null;
                    });
                    PolishReport polishReport = lastRecord.getPolishReport();
                    // Without a pronunciation report none of the score, the publish buttons or the
                    // coloured sentence are set up, and the card keeps the reset state from
                    // prepareForReuse.
                    if (polishReport != null && polishReport.getPronunciationErrorCorrectionInfo() != null) {
                        double overall = polishReport.getPronunciationErrorCorrectionInfo().getOverall();
                        // When an earlier bind left a score, it is handed to the view first, so
                        // the view receives the old score before the new one.
                        if (lastScore != -1) {
                            playAndRecordView.setPronunciationScore((double) lastScore);
                        }
                        playAndRecordView.setPronunciationScore(overall);
                        // The flag is false only on the first bind after a new upload at this
                        // position, because createShadow set showScoreAnimationIdx to it;
                        // resetting to -1 keeps later rebinds at true.
                        playAndRecordView.setPronunciationScoreDetails(polishReport.getPronunciationErrorCorrectionInfo(), position != showScoreAnimationIdx);
                        showScoreAnimationIdx = -1;
                        // The cast truncates: an overall of 79.9 becomes 79, which is below the
                        // publish threshold of 80.
                        currentScore = (int) overall;
                        lastScore = currentScore;
                        //负分不展示评分
                        if (overall >= 0) {
                            // An answer that is already published switches the card to the
                            // view-answer button with its like count. Otherwise the send button
                            // appears, grey with the minimum-score hint and the answer tip popup
                            // below 80, and green from 80 up. For example, 85 gives the green
                            // button and 72 the grey one.
                            PublishedChallengeAnswer publishedChallengeAnswer = contentChallengeInfo.getPublishedChallengeAnswer();
                            if (publishedChallengeAnswer != null) {
                                L.i("发布的回答位：" + contentChallengeInfo.getPublishedChallengeAnswer().toString());
                                msg.setShowTip(false);
                                holderShawdow.layoutSendAnswer.setVisibility(View.GONE);
                                holderShawdow.layoutLookAnswer.setVisibility(View.VISIBLE);
                                // The message's tip is turned off once an answer is published.
                                holderShawdow.tvLike.setText(String.format("已获%s赞", publishedChallengeAnswer.stat.likesCount));
                            } else {
                                holderShawdow.layoutSendAnswer.setVisibility(View.VISIBLE);
                                holderShawdow.layoutLookAnswer.setVisibility(View.GONE);
                                holderShawdow.tvMinScore.setVisibility(View.GONE);
                                holderShawdow.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                if(overall<80){
                                    activity.showPopAnswerTip(holderShawdow.tvOtherAnswer);
                                    holderShawdow.layoutSendAnswer.setBackgroundResource(R.drawable.send_answer_btn_gray);
                                    holderShawdow.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                                    holderShawdow.tvMinScore.setVisibility(View.VISIBLE);
                                }else {
                                    holderShawdow.layoutSendAnswer.setBackgroundResource(R.drawable.bg_0ebd8d_4);
                                }
                            }
                        }

                        // The coloured sentence uses the message's own audio URL when it has one,
                        // and otherwise the record's audio.
                        holderShawdow.study_item_shadow_sentence.configure(userMessage.getContent(), polishReport, TextUtils.isEmpty(userMessage.getAudioFileUrl()) ? lastRecord.getAudioFileUrl() : userMessage.getAudioFileUrl());
                    }
                }
                holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white));
            } else {
                // Collapsed look: only the plain sentence and a header are shown. A succeeded
                // challenge gets the done icon and the green label style; any other status keeps
                // the expand arrow.
                holderShawdow.study_item_shadow_sentence.configure(userMessage.getContent());
                holderShawdow.study_item_retract_container.setVisibility(View.VISIBLE);
                holderShawdow.study_item_expand_container.setVisibility(View.GONE);
                holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1f1f1_0_0_16_16));

                if (contentChallengeInfo != null) {
                    if (!TextUtils.isEmpty(contentChallengeInfo.getStatus()) && contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED.name())) {
                        holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1fbf9));
                        holderShawdow.study_item_retract_done_img.setVisibility(View.VISIBLE);
                        holderShawdow.study_item_retract_expand_img.setVisibility(View.GONE);
                        holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_0EBD8D));
                        holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_10_0ebdbd_0_0_16_16));

                    } else {
                        holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                        holderShawdow.study_item_retract_done_img.setVisibility(View.GONE);
                        holderShawdow.study_item_retract_expand_img.setVisibility(View.VISIBLE);

                    }
                } else {
                    holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                    holderShawdow.study_item_retract_done_img.setVisibility(View.GONE);
                    holderShawdow.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                }
            }

            // Collapses every card. Only this row is refreshed, since it was the one that was
            // expanded.
            holderShawdow.study_item_retract_retract_img_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    CurrentPosition = -1;
                    notifyItemChanged(position);
                }
            });
            // Expands this card. The tap is ignored with a toast while a recording is running, so
            // that no recording is cut off. Open popups are cleared, the intro is re-armed, the
            // old score is dropped and playback stops. Every row is then rebound so the previously
            // expanded card collapses, and after layout the list scrolls this card to the top.
            holderShawdow.study_item_retract_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录音中");
                        return;
                    }
                    clearMap();
                    speakShadow = true;
                    CurrentPosition = position;
                    lastScore = -1;
                    playAndRecordView.stopPlaying();
                    notifyItemRangeChanged(0, messages.size());
                    //移动到指定的位置
                    mRecycleview.post(() -> {
                        ((LinearLayoutManager) mRecycleview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    });
                }
            });

            holderShawdow.study_item_retract_content.setText(userMessage.getContent());
            //处理高斯模糊,按内容高度设置遮罩
            holderShawdow.sentence_shadow_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Sizes the blur overlay to the measured container height just before drawing,
                    // then removes the listener. The overlay is hidden for free lessons and VIP
                    // users, and on positions 0 and 1 for everyone. For example, a non-VIP user in
                    // a paid lesson sees it from position 2 on.
                    int visibleHeight = holderShawdow.sentence_shadow_container.getMeasuredHeight();
                    //这里是布局的实际高度
                    ViewGroup.LayoutParams layoutParams = holderShawdow.blur_view.getLayoutParams();
                    layoutParams.height = visibleHeight;
                    holderShawdow.blur_view.setLayoutParams(layoutParams);
                    if (isLessonFree || DataCenter.getInstance().isVip()) {
                        holderShawdow.blur_view.setVisibility(View.GONE);
                    } else {
                        if (position <= 1) {
                            holderShawdow.blur_view.setVisibility(View.GONE);
                        } else {
                            holderShawdow.blur_view.setVisibility(View.VISIBLE);
                        }
                    }
                    // 移除监听器以避免多次触发
                    holderShawdow.sentence_shadow_container.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            // Tapping the blur overlay opens the VIP page.
            holderShawdow.blur_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    showCharge();
                }
            });
            // currentIndex remembers this row, so like and delete events coming back from the
            // other-answers screen refresh it.
            holderShawdow.tvOtherAnswer.setOnClickListener(view1 -> {
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), userMessage.getId());
            });
            // Publishing needs a score of at least 80 from the latest expanded bind; the request
            // carries the section id and the record id stored in currentShawdowId.
            holderShawdow.layoutSendAnswer.setOnClickListener(view -> {
                if(currentScore<80){
                    ToastUtils.showShort(activity,"满80分可发布回答");
                    return;
                }
                AnswerReq answerReq = new AnswerReq(sectionId, currentShawdowId);
                sendShadowAnswer(answerReq, contentChallengeInfo, userMessage.getId(), holderShawdow, position);
            });
            // Opens the other-answers screen with this message's published answer passed along.
            holderShawdow.layoutLookAnswer.setOnClickListener(view -> {
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), userMessage.getId(), contentChallengeInfo.getPublishedChallengeAnswer());
            });

        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_RETELLING.name())) {
            // Retelling card: same recording flow as shadowing, with the retelling scene and its
            // own title. The answer stays hidden until a record exists.
            HolderRetell holderShawdow = (HolderRetell) holder;
            PlayAndRecordView playAndRecordView = holderShawdow.getPlayAndRecordView();
            holderShawdow.setContent(userMessage.getContent());
            playAndRecordView.applyConfiguration(configuration -> {
                configuration.setShowAIPronunciationBtn(true);
                configuration.setTitle("点击复述");
                return null;
            });
            // Same state rule as the shadowing card: the answer buttons hide while recording or
            // loading, and the activity's audio stops when the user's audio plays.
            playAndRecordView.setOnStateChange(state -> {
                if (position == CurrentPosition) {
                    if (state.isRecordingOrLoading()) {
                        holderShawdow.layoutSendAnswer.setAlpha(0);
                        holderShawdow.layoutLookAnswer.setAlpha(0);
                    } else {
                        holderShawdow.layoutSendAnswer.setAlpha(1);
                        holderShawdow.layoutLookAnswer.setAlpha(1);
                    }
                    if (state.isPlaying()) { //播放用户声音的时候，在进行其他音乐的中断。
                        activity.audioService.stop();
                    }
                }
                return null;
            });
            // Uploads the recording as a retelling-scene record.
            playAndRecordView.setOnRecordCompletion((audioUrl, recordDuration, finished) -> {
                createShadow(audioUrl, recordDuration, userMessage, shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING, position, finished);
                return null;
            });
            //播放引导语
            if (position == CurrentPosition) {
                if (speakRetell) {
                    speakRetell = false;
                    //随机朗读一条复述提示
                    Random random = new Random();
                    // With the one prompt in retellList, nextInt(1) always returns 0; an empty
                    // list would make nextInt throw.
                    int nextInt = random.nextInt(retellList.size());
                    activity.speak(retellList.get(nextInt), ChallengeInfoTypeEnum.CHALLENGE_TYPE_RETELLING);
                }
            }
            // Expanded retelling card.
            if (position == CurrentPosition) {
                holderShawdow.study_item_retract_container.setVisibility(View.GONE);
                holderShawdow.study_item_expand_container.setVisibility(View.VISIBLE);
                holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebdbd_0_0_16_16));
                holderShawdow.tvOtherAnswer.setText(getAnswerStr(contentChallengeInfo));
                // Without a record, the latest one is fetched and its success rebinds the row;
                // until then the answer area is replaced by the hidden-answer image and the
                // tap-to-reveal notice.
                if (lastRecord == null) {
                    GetLatestShadowingRecord(userMessage, position, shadowSceneTypeEnum.SHADOWING_SCENE_RETELLING.name(), new hasRecord() {
                        @Override
                        public void hasRecord(boolean hasRecod) {

                        }
                    });
                    holderShawdow.study_item_shadow_sentence_hide_answer.setVisibility(View.VISIBLE);
                    holderShawdow.study_item_shadow_sentence_answer.setVisibility(View.GONE);
                    holderShawdow.study_item_shadow_sentence_content.setVisibility(View.GONE);
                    holderShawdow.study_item_shadow_sentence_notice.setVisibility(View.VISIBLE);
                } else {
                    holderShawdow.setMyPronunciationUrl(lastRecord.getAudioFileUrl());
                    playAndRecordView.applyConfiguration(configuration -> {
                        configuration.setShowMyPronunciationBtn(true);
                        configuration.setHasPronunciation(true);
                        return null;
                    });
                    // The score comes from the retelling score info. currentShawdowId is updated
                    // only when that info exists, so without it the id from an earlier card stays
                    // in place.
                    PolishReport polishReport = lastRecord.getPolishReport();
                    if (polishReport != null && polishReport.getRetellingScoreInfo() != null) {
                        PolishReport_ChallengeScoreInfo retellingScoreInfo = polishReport.getRetellingScoreInfo();
                        currentShawdowId = lastRecord.getId();
                        // The score is truncated to int, the same as for shadowing, before it is
                        // compared with 80.
                        int score = (int) retellingScoreInfo.getScore();
                        if (lastScore != -1) {
                            playAndRecordView.setPronunciationScore((double) lastScore);
                        }
                        playAndRecordView.setPronunciationScore((double) score);
                        // No per-word details for retelling; the score animation runs only on the
                        // first bind after a new upload at this position.
                        playAndRecordView.setPronunciationScoreDetails(null, false);
                        if (position == showScoreAnimationIdx) {
                            playAndRecordView.showScoreAnimation();
                        }
                        showScoreAnimationIdx = -1;
                        currentScore = score;
                        lastScore = currentScore;
                        // Same button rule as shadowing: a published answer shows the like count,
                        // otherwise the send button is grey below 80 and green from 80.
                        PublishedChallengeAnswer publishedChallengeAnswer = contentChallengeInfo.getPublishedChallengeAnswer();
                        if (publishedChallengeAnswer != null) {
                            L.i("发布的回答位：" + contentChallengeInfo.getPublishedChallengeAnswer().toString());
                            msg.setShowTip(false);
                            holderShawdow.layoutSendAnswer.setVisibility(View.GONE);
                            holderShawdow.layoutLookAnswer.setVisibility(View.VISIBLE);
                            holderShawdow.tvLike.setText(String.format("已获%s赞", publishedChallengeAnswer.stat.likesCount));
                        } else {
                            holderShawdow.layoutSendAnswer.setVisibility(View.VISIBLE);
                            holderShawdow.layoutLookAnswer.setVisibility(View.GONE);
                            holderShawdow.tvMinScore.setVisibility(View.GONE);
                            holderShawdow.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            if(score<80){
                                activity.showPopAnswerTip(holderShawdow.tvOtherAnswer);
                                holderShawdow.layoutSendAnswer.setBackgroundResource(R.drawable.send_answer_btn_gray);
                                holderShawdow.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                                holderShawdow.tvMinScore.setVisibility(View.VISIBLE);
                            }else {
                                holderShawdow.layoutSendAnswer.setBackgroundResource(R.drawable.bg_0ebd8d_4);
                            }
                        }
                    }
                    // With a record, the answer area is revealed: the example sentence, the
                    // explanation view, the scoring reason and the user's transcribed speech.
                    holderShawdow.study_item_shadow_sentence_hide_answer.setVisibility(View.GONE);
                    holderShawdow.study_item_shadow_sentence_answer.setVisibility(View.VISIBLE);
                    holderShawdow.study_item_shadow_sentence_answer_example.configure(userMessage.getContent());
                    holderShawdow.sentenceTranslationExplanationView.configure(userMessage.getContent(), userMessage.getPolishReport(), userMessage.getTranslation(), null, false);
                    // The reason text comes from the record's retelling score info; if it is
                    // missing the TextView keeps the text it had before.
                    if (null != polishReport) {
                        PolishReport_ChallengeScoreInfo translationScoreInfo = polishReport.getRetellingScoreInfo();
                        if (null != translationScoreInfo) {
                            holderShawdow.study_item_shadow_sentence_answer_result.setText(translationScoreInfo.getReason());
                        }
                    }

                    holderShawdow.study_item_shadow_sentence_content.setVisibility(View.VISIBLE);
                    holderShawdow.study_item_shadow_sentence_notice.setVisibility(View.GONE);
                    holderShawdow.study_item_shadow_sentence_answer_my.configure(lastRecord.getUserSpeak());
                }
                holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white));
            } else {
                // Collapsed retelling card, styled by the challenge status in the same way as a
                // shadowing card.
                holderShawdow.study_item_retract_container.setVisibility(View.VISIBLE);
                holderShawdow.study_item_expand_container.setVisibility(View.GONE);
                holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1f1f1_0_0_16_16));
                if (contentChallengeInfo != null) {
                    if (!TextUtils.isEmpty(contentChallengeInfo.getStatus()) && contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED.name())) {
                        holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1fbf9));
                        holderShawdow.study_item_retract_done_img.setVisibility(View.VISIBLE);
                        holderShawdow.study_item_retract_expand_img.setVisibility(View.GONE);
                        holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_0EBD8D));
                        holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_10_0ebdbd_0_0_16_16));
                    } else {
                        holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                        holderShawdow.study_item_retract_done_img.setVisibility(View.GONE);
                        holderShawdow.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                    holderShawdow.study_item_retract_done_img.setVisibility(View.GONE);
                    holderShawdow.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                }
            }
            // Both the header and the prompt show the message's translation, which is the text the
            // user retells from.
            holderShawdow.study_item_retract_content.setText(msg.getUserMessage().getTranslation());
            holderShawdow.study_item_shadow_sentence_content.setText(msg.getUserMessage().getTranslation());

            // Collapses all cards. Here the listener sits on the image itself, while shadowing and
            // translation cards use its container.
            holderShawdow.study_item_retract_retract_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    CurrentPosition = -1;
                    notifyItemChanged(position);
                }
            });

            // Expands this card with the same steps as the shadowing header, re-arming the
            // retelling prompt instead of the shadowing intro.
            holderShawdow.study_item_retract_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录音中");
                        return;
                    }
                    clearMap();
                    speakRetell = true;
                    CurrentPosition = position;
                    lastScore = -1;
                    playAndRecordView.stopPlaying();
                    notifyItemRangeChanged(0, messages.size());
                    mRecycleview.post(() -> {
                        ((LinearLayoutManager) mRecycleview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    });
                }
            });

            holderShawdow.study_item_shadow_sentence_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    //显示本句的中文内容
                    holderShawdow.study_item_shadow_sentence_content.setVisibility(View.VISIBLE);
                    // Reveals the translation prompt and hides the notice; the next rebind with no
                    // record restores the notice.
                    holderShawdow.study_item_shadow_sentence_notice.setVisibility(View.GONE);
                }

            });
            // Same blur sizing and visibility rule as the shadowing card, measured on the
            // retelling container.
            holderShawdow.sentence_retell_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int visibleHeight = holderShawdow.sentence_retell_container.getMeasuredHeight();
                    //这里是布局的实际高度
                    ViewGroup.LayoutParams layoutParams = holderShawdow.blur_view.getLayoutParams();
                    layoutParams.height = visibleHeight;
                    holderShawdow.blur_view.setLayoutParams(layoutParams);
                    if (isLessonFree || DataCenter.getInstance().isVip()) {
                        holderShawdow.blur_view.setVisibility(View.GONE);
                    } else {
                        if (position <= 1) {
                            holderShawdow.blur_view.setVisibility(View.GONE);
                        } else {
                            holderShawdow.blur_view.setVisibility(View.VISIBLE);
                        }
                    }
                    // 移除监听器以避免多次触发
                    holderShawdow.sentence_retell_container.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            holderShawdow.blur_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    showCharge();
                }
            });
            // Fetches or creates the sentence entity for the original sentence, then toggles its
            // popup menu in the "content" slot. Request errors are silent.
            holderShawdow.imgContentMore.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                getSentence(userMessage.getContent(), new MyObserver<GetOrCreateSentenceResponse>() {
                    @Override
                    protected void onBegin(Disposable disposable) {
                        if (compositeDisposable == null) {
                            compositeDisposable = new CompositeDisposable();
                        }
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                    }

                    @Override
                    protected void onEnd() {

                    }

                    @Override
                    protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                        if (getOrCreateSentenceResponse != null && getOrCreateSentenceResponse.getSentence() != null) {
                            Sentence sentence = getOrCreateSentenceResponse.getSentence();
                            showAnswerPop(sentence, position, "content", holderShawdow.imgContentMore);
                        }
                    }
                });
            });

            // lastRecord is reassigned above, so it cannot be used inside a lambda; this copy is
            // effectively final. It can be null when no record exists yet.
            ShadowingRecordSummary summary = lastRecord;

            // Builds the popup for the user's own spoken text in the "answer" slot.
            holderShawdow.imgAnswerMore.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;

                getSentence(summary.getUserSpeak(), new MyObserver<GetOrCreateSentenceResponse>() {
                    @Override
                    protected void onBegin(Disposable disposable) {
                        if (compositeDisposable == null) {
                            compositeDisposable = new CompositeDisposable();
                        }
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                    }

                    @Override
                    protected void onEnd() {
                    }

                    @Override
                    protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                        if (getOrCreateSentenceResponse != null && getOrCreateSentenceResponse.getSentence() != null) {
                            Sentence sentence = getOrCreateSentenceResponse.getSentence();
                            showAnswerPop(sentence, position, "answer", holderShawdow.imgAnswerMore);
                        }
                    }
                });
            });


            // Same other-answers navigation as the shadowing card.
            holderShawdow.tvOtherAnswer.setOnClickListener(view1 -> {
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), userMessage.getId());
            });
            // Same 80-point gate; it publishes through sendRetellAnswer.
            holderShawdow.layoutSendAnswer.setOnClickListener(view -> {
                if(currentScore<80){
                    ToastUtils.showShort(activity,"满80分可发布回答");
                    return;
                }
                AnswerReq answerReq = new AnswerReq(sectionId, currentShawdowId);
                sendRetellAnswer(answerReq, contentChallengeInfo, userMessage.getId(), holderShawdow, position);
            });
            holderShawdow.layoutLookAnswer.setOnClickListener(view -> {
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), userMessage.getId(), contentChallengeInfo.getPublishedChallengeAnswer());
            });
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_TRANSLATION.name())) {
            // Translation card: the user speaks a translation of the shown text. Recording,
            // scoring and publishing follow the same pattern as the other cards.
            HolderTranslate holderShawdow = (HolderTranslate) holder;
            PlayAndRecordView playAndRecordView = holderShawdow.getPlayAndRecordView();
            holderShawdow.setContent(userMessage.getContent());
            playAndRecordView.applyConfiguration(configuration -> {
                configuration.setShowAIPronunciationBtn(true);
                configuration.setTitle("口述翻译");
                return null;
            });
            // Same state rule as the other cards.
            playAndRecordView.setOnStateChange(state -> {
                if (position == CurrentPosition) {
                    if (state.isRecordingOrLoading()) {
                        holderShawdow.layoutSendAnswer.setAlpha(0);
                        holderShawdow.layoutLookAnswer.setAlpha(0);
                    } else {
                        holderShawdow.layoutSendAnswer.setAlpha(1);
                        holderShawdow.layoutLookAnswer.setAlpha(1);
                    }
                    if (state.isPlaying()) { //播放用户声音的时候，在进行其他音乐的中断。
                        activity.audioService.stop();
                    }
                }
                return null;
            });
            // Uploads the recording as a translation-scene record.
            playAndRecordView.setOnRecordCompletion((audioUrl, recordDuration, finished) -> {
                createShadow(audioUrl, recordDuration, userMessage, shadowSceneTypeEnum.SHADOWING_SCENE_TRANSLATION, position, finished);
                return null;
            });
            //预取句子信息
            if (!sentenceHashMap.containsKey(userMessage.getId())) {
                // Fetches the sentence entity once per message id. A failed fetch stores nothing,
                // so the next bind tries again.
                getSentence(userMessage.getContent(), new MyObserver<GetOrCreateSentenceResponse>() {
                    @Override
                    protected void onBegin(Disposable disposable) {
                        if (compositeDisposable == null) {
                            compositeDisposable = new CompositeDisposable();
                        }
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                    }

                    @Override
                    protected void onEnd() {
                    }

                    @Override
                    protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                        if (getOrCreateSentenceResponse != null && getOrCreateSentenceResponse.getSentence() != null) {
                            sentenceHashMap.put(userMessage.getId(), getOrCreateSentenceResponse.getSentence());
                        }
                    }
                });
            }
            // The translation prompt is spoken on every bind of the expanded card. If the recorder
            // is playing, its TTS is stopped, and the stored prompt flag is cleared once.
            if (position == CurrentPosition) {
                activity.speak("Translation can give you a direct sense of language organization skills.", ChallengeInfoTypeEnum.CHALLENGE_TYPE_TRANSLATION);
                if (AudioRecorder.getInstance().isPlaying) {
                    AudioRecorder.getInstance().stopTTs();
                }
                if (speakTranslate) {
                    speakTranslate = false;
                    SPManager.INSTANCE.setSpeakTranslate(false);
                }
                holderShawdow.study_item_retract_container.setVisibility(View.GONE);
                holderShawdow.study_item_expand_container.setVisibility(View.VISIBLE);
                holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.white));
                holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebdbd_0_0_16_16));

                holderShawdow.tvOtherAnswer.setText(getAnswerStr(contentChallengeInfo));
                // Without a record, the latest one is fetched and the answer area stays hidden; a
                // successful fetch rebinds this row.
                if (lastRecord == null) {
                    GetLatestShadowingRecord(userMessage, position, shadowSceneTypeEnum.SHADOWING_SCENE_TRANSLATION.name(), new hasRecord() {
                        @Override
                        public void hasRecord(boolean hasRecod) {

                        }
                    });
                    holderShawdow.study_item_shadow_sentence_hide_answer.setVisibility(View.VISIBLE);
                    holderShawdow.study_item_shadow_sentence_answer.setVisibility(View.GONE);
                } else {
                    holderShawdow.setMyPronunciationUrl(lastRecord.getAudioFileUrl());
                    playAndRecordView.applyConfiguration(configuration -> {
                        configuration.setShowMyPronunciationBtn(true);
                        configuration.setHasPronunciation(true);
                        return null;
                    });
                    // The record id is taken before the score check, so a record without
                    // translation scores can still be published.
                    currentShawdowId = lastRecord.getId();
                    PolishReport polishReport = lastRecord.getPolishReport();
                    if (polishReport != null && polishReport.getTranslationScoreInfo() != null) {
                        PolishReport_ChallengeScoreInfo translationScoreInfo = polishReport.getTranslationScoreInfo();
                        // The translation score is truncated to int, then handled in the same way
                        // as the retelling score.
                        int score = (int) translationScoreInfo.getScore();
                        if (lastScore != -1) {
                            playAndRecordView.setPronunciationScore((double) lastScore);
                        }
                        playAndRecordView.setPronunciationScore((double) score);
                        // No per-word details; the score animation plays only on the first bind
                        // after a new upload here.
                        playAndRecordView.setPronunciationScoreDetails(null, false);
                        if (position == showScoreAnimationIdx) {
                            playAndRecordView.showScoreAnimation();
                        }
                        showScoreAnimationIdx = -1;
                        currentScore = score;
                        lastScore = currentScore;
                        // Same publish-button rule: a published answer shows likes, otherwise a
                        // grey button below 80 and a green one from 80.
                        PublishedChallengeAnswer publishedChallengeAnswer = contentChallengeInfo.getPublishedChallengeAnswer();
                        if (publishedChallengeAnswer != null) {
                            L.i("发布的回答位：" + contentChallengeInfo.getPublishedChallengeAnswer().toString());
                            msg.setShowTip(false);
                            holderShawdow.layoutSendAnswer.setVisibility(View.GONE);
                            holderShawdow.layoutLookAnswer.setVisibility(View.VISIBLE);
                            holderShawdow.tvLike.setText(String.format("已获%s赞", publishedChallengeAnswer.stat.likesCount));
                        } else {
                            holderShawdow.layoutSendAnswer.setVisibility(View.VISIBLE);
                            holderShawdow.layoutLookAnswer.setVisibility(View.GONE);
                            holderShawdow.tvMinScore.setVisibility(View.GONE);
                            holderShawdow.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            if(score<80){
                                activity.showPopAnswerTip(holderShawdow.tvOtherAnswer);
                                holderShawdow.layoutSendAnswer.setBackgroundResource(R.drawable.send_answer_btn_gray);
                                holderShawdow.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                                holderShawdow.tvMinScore.setVisibility(View.VISIBLE);
                            }else {
                                holderShawdow.layoutSendAnswer.setBackgroundResource(R.drawable.bg_0ebd8d_4);
                            }
                        }
                    }
                    // Reveals the example sentence, the explanation, the scoring reason and the
                    // user's spoken translation.
                    holderShawdow.study_item_shadow_sentence_hide_answer.setVisibility(View.GONE);
                    holderShawdow.study_item_shadow_sentence_answer.setVisibility(View.VISIBLE);
                    holderShawdow.study_item_shadow_sentence_answer_example.configure(userMessage.getContent());
                    holderShawdow.sentenceTranslationExplanationView.configure(userMessage.getContent(), userMessage.getPolishReport(), userMessage.getTranslation(), null, false);
                    if (null != polishReport) {
                        PolishReport_ChallengeScoreInfo translationScoreInfo1 = polishReport.getTranslationScoreInfo();
                        if (null != translationScoreInfo1) {
                            holderShawdow.study_item_shadow_sentence_answer_result.setText(translationScoreInfo1.getReason());
                        }
                    }

                    holderShawdow.study_item_shadow_sentence_answer_my.configure(lastRecord.getUserSpeak());
                }
                holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white));
            } else {
                // Collapsed translation card, styled by challenge status in the same way as the
                // other types.
                holderShawdow.study_item_retract_container.setVisibility(View.VISIBLE);
                holderShawdow.study_item_expand_container.setVisibility(View.GONE);
                holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1f1f1_0_0_16_16));
                if (contentChallengeInfo != null) {
                    if (!TextUtils.isEmpty(contentChallengeInfo.getStatus()) && contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED.name())) {
                        holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1fbf9));
                        holderShawdow.study_item_retract_done_img.setVisibility(View.VISIBLE);
                        holderShawdow.study_item_retract_expand_img.setVisibility(View.GONE);
                        holderShawdow.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_0EBD8D));
                        holderShawdow.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_10_0ebdbd_0_0_16_16));
                    } else {
                        holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                        holderShawdow.study_item_retract_done_img.setVisibility(View.GONE);
                        holderShawdow.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                    }
                } else {
                    holderShawdow.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                    holderShawdow.study_item_retract_done_img.setVisibility(View.GONE);
                    holderShawdow.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                }
            }
            // The prompt and the header both show the message's translation.
            holderShawdow.study_item_shadow_sentence_content.setText(userMessage.getTranslation());
            holderShawdow.study_item_retract_content.setText(userMessage.getTranslation());
            holderShawdow.study_item_retract_retract_img_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    CurrentPosition = -1;
                    notifyItemChanged(position);
                }
            });

            // Expands this card with the same steps as the other headers. No speak flag is
            // re-armed, because the translation prompt is spoken on every expanded bind.
            holderShawdow.study_item_retract_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录音中");
                        return;
                    }
                    clearMap();
                    CurrentPosition = position;
                    lastScore = -1;
                    playAndRecordView.stopPlaying();
                    notifyItemRangeChanged(0, messages.size());
                    mRecycleview.post(() -> {
                        ((LinearLayoutManager) mRecycleview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    });
                }
            });
            holderShawdow.blur_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) return;
                    showCharge();
                }
            });


            //按内容高度设置模糊遮罩
            holderShawdow.sentence_translate_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Same blur sizing and visibility rule, measured on the translation container.
                    int visibleHeight = holderShawdow.sentence_translate_container.getMeasuredHeight();
                    //这里是布局的实际高度
                    ViewGroup.LayoutParams layoutParams = holderShawdow.blur_view.getLayoutParams();
                    layoutParams.height = visibleHeight;
                    holderShawdow.blur_view.setLayoutParams(layoutParams);
                    if (isLessonFree || DataCenter.getInstance().isVip()) {
                        holderShawdow.blur_view.setVisibility(View.GONE);
                    } else {
                        if (position <= 1) {
                            holderShawdow.blur_view.setVisibility(View.GONE);
                        } else {
                            holderShawdow.blur_view.setVisibility(View.VISIBLE);
                        }
                    }
                    // 移除监听器以避免多次触发
                    holderShawdow.sentence_translate_container.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

            // Toggles the popup for the reference sentence in the "translateAnswer" slot; the
            // sentence is fetched again on each tap, even if it was prefetched.
            holderShawdow.imgAnswerMore.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;

                getSentence(userMessage.getContent(), new MyObserver<GetOrCreateSentenceResponse>() {

                    @Override
                    protected void onBegin(Disposable disposable) {
                        if (compositeDisposable == null) {
                            compositeDisposable = new CompositeDisposable();
                        }
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                    }

                    @Override
                    protected void onEnd() {
                    }

                    @Override
                    protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                        if (getOrCreateSentenceResponse != null && getOrCreateSentenceResponse.getSentence() != null) {
                            Sentence sentence = getOrCreateSentenceResponse.getSentence();
                            showAnswerPop(sentence, position, "translateAnswer", holderShawdow.imgAnswerMore);
                        }
                    }
                });
            });

            // Effectively final copy of lastRecord for the lambda below; it may be null when no
            // record exists yet.
            ShadowingRecordSummary summary = lastRecord;

            // Toggles the popup for the user's own spoken translation in the "expression" slot.
            holderShawdow.imgExpressionMore.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;

                getSentence(summary.getUserSpeak(), new MyObserver<GetOrCreateSentenceResponse>() {
                    @Override
                    protected void onBegin(Disposable disposable) {
                        if (compositeDisposable == null) {
                            compositeDisposable = new CompositeDisposable();
                        }
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    protected void onError(ErrorResult errorResult) {
                    }

                    @Override
                    protected void onEnd() {
                    }

                    @Override
                    protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                        if (getOrCreateSentenceResponse != null && getOrCreateSentenceResponse.getSentence() != null) {
                            Sentence sentence = getOrCreateSentenceResponse.getSentence();
                            showAnswerPop(sentence, position, "expression", holderShawdow.imgExpressionMore);
                        }
                    }
                });
            });
            holderShawdow.tvOtherAnswer.setOnClickListener(view1 -> {
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), userMessage.getId());
            });
            // Same 80-point gate; it publishes through sendTranslateAnswer.
            holderShawdow.layoutSendAnswer.setOnClickListener(view -> {
                if(currentScore<80){
                    ToastUtils.showShort(activity,"满80分可发布回答");
                    return;
                }
                AnswerReq answerReq = new AnswerReq(sectionId, currentShawdowId);
                sendTranslateAnswer(answerReq, contentChallengeInfo, userMessage.getId(), holderShawdow, position);
            });
            holderShawdow.layoutLookAnswer.setOnClickListener(view -> {
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), userMessage.getId(), contentChallengeInfo.getPublishedChallengeAnswer());
            });
        }
    }

    /**
     * Builds the other-answers label. It adds the count, formatted by StringFormatUtil, only when
     * the stat exists and is above 0; otherwise it returns the bare label.
     */
    private String getAnswerStr(CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo) {
        if (null != contentChallengeInfo && contentChallengeInfo.getStat() != null && contentChallengeInfo.getStat().publishedAnswersCount > 0) {

            return String.format("TA人回答 (%s条)", StringFormatUtil.INSTANCE.getStringNumberFormat(contentChallengeInfo.getStat().publishedAnswersCount));
        }
        return "TA人回答";
    }

    /**
     * Publishes the user's latest translation record. On success the returned summary is stored in
     * the challenge info, so later binds show the view-answer button. The holder's buttons also
     * switch at once, the like text starts at 0, and the other-answers screen opens on the new
     * answer. The activity's loading dialog covers the request and is dismissed in onEnd.
     */
    private void sendTranslateAnswer(AnswerReq answerReq, CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo, String messageId, HolderTranslate holderShawdow, int position) {
        activity.showLoadingDialog();
        ServerManager.sendAnswer(answerReq, new MyObserver<AnswerResp>() {
            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onData(AnswerResp response) {
                L.i("发布回答返回的结果为：" + response.toString());
                contentChallengeInfo.setPublishedChallengeAnswer(response.getAnswerSummary());
                holderShawdow.layoutLookAnswer.setVisibility(View.VISIBLE);
                holderShawdow.layoutSendAnswer.setVisibility(View.GONE);
                // The position captured at bind time is used again here, so the list must not have
                // been replaced while the request was running.
                Message msg = messages.get(position);
                msg.setShowTip(false);
                holderShawdow.tvLike.setText(String.format("已获%s赞", 0));
                // Remembers this row so like events from the opened screen refresh it.
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), messageId, response.getAnswerSummary());
                ToastUtils.showShort(activity, "发布成功");
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                activity.disMissLoadingDialog();
            }
        });

    }

    /**
     * Same publishing flow as sendTranslateAnswer, for a shadowing card's holder.
     */
    private void sendShadowAnswer(AnswerReq answerReq, CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo, String messageId, holderShadow holderShawdow, int position) {
        activity.showLoadingDialog();
        ServerManager.sendAnswer(answerReq, new MyObserver<AnswerResp>() {
            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onData(AnswerResp response) {
                L.i("发布回答返回的结果为：" + response.toString());
                contentChallengeInfo.setPublishedChallengeAnswer(response.getAnswerSummary());
                holderShawdow.layoutLookAnswer.setVisibility(View.VISIBLE);
                holderShawdow.layoutSendAnswer.setVisibility(View.GONE);
                Message msg = messages.get(position);
                msg.setShowTip(false);
                holderShawdow.tvLike.setText(String.format("已获%s赞", 0));
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), messageId, response.getAnswerSummary());
                ToastUtils.showShort(activity, "发布成功");
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                activity.disMissLoadingDialog();
            }
        });
    }

    /**
     * Same publishing flow as sendTranslateAnswer, for a retelling card's holder.
     */
    private void sendRetellAnswer(AnswerReq answerReq, CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo, String messageId, HolderRetell holderShawdow, int position) {
        activity.showLoadingDialog();
        ServerManager.sendAnswer(answerReq, new MyObserver<AnswerResp>() {
            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onData(AnswerResp response) {
                L.i("发布回答返回的结果为：" + response.toString());
                contentChallengeInfo.setPublishedChallengeAnswer(response.getAnswerSummary());
                holderShawdow.layoutLookAnswer.setVisibility(View.VISIBLE);
                holderShawdow.layoutSendAnswer.setVisibility(View.GONE);
                Message msg = messages.get(position);
                msg.setShowTip(false);
                holderShawdow.tvLike.setText(String.format("已获%s赞", 0));
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name(), activity.getCourseId(), contentChallengeInfo.getType(), messageId, response.getAnswerSummary());
                ToastUtils.showShort(activity, "发布成功");
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
                activity.disMissLoadingDialog();
            }
        });

    }


    /**
     * Views of a shadowing card. The font size is chosen once in the constructor from DataCenter,
     * so a change of the large-font setting reaches only holders created afterwards.
     */
    class holderShadow extends StudyViewHolderBase {
        View blur_view;
        TextView tvLike;
        TextView tvMinScore;
        ImageView study_item_retract_done_img;

        ImageView study_item_retract_expand_img;
        LinearLayout layoutSendAnswer;
        LinearLayout layoutLookAnswer;
        TextView tvAnswer;

        RelativeLayout sentence_shadow_container;
        RelativeLayout study_item_retract_container;
        ImageView study_item_retract_retract_img;
        RelativeLayout study_item_retract_retract_img_container;
        ImageView study_item_retract_collect_img;
        RelativeLayout study_item_retract_collect_img_container;
        LinearLayout study_item_expand_container;
        TextView study_item_type, tvOtherAnswer;

        RelativeLayout study_item_shadow_sentence_root;
        AttributedTextView study_item_shadow_sentence;
        LinearLayout study_item_shadow_word_explain_container;
        TextView item_lesson_conversation_selected_tab_content;
        TextView study_item_retract_content;
        RecyclerView study_item_shadow_word_selected_tab;

        public holderShadow(View itemView) {
            super(itemView);
            // Every created holder registers its item view in the adapter's viewList.
            viewList.add(itemView);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            layoutLookAnswer = (LinearLayout) itemView.findViewById(R.id.layout_look_answer);
            tvOtherAnswer = (TextView) itemView.findViewById(R.id.tv_other_answer);
            tvMinScore=(TextView)itemView.findViewById(R.id.tv_min_score);
            layoutSendAnswer = (LinearLayout) itemView.findViewById(R.id.layout_send_answer);
            sentence_shadow_container = (RelativeLayout) itemView.findViewById(R.id.sentence_shadow_container);

            study_item_retract_done_img = (ImageView) itemView.findViewById(R.id.study_item_retract_done_img);

            study_item_retract_expand_img = (ImageView) itemView.findViewById(R.id.study_item_retract_expand_img);
            study_item_retract_container = (RelativeLayout) itemView.findViewById(R.id.study_item_retract_container);
            study_item_retract_retract_img = (ImageView) itemView.findViewById(R.id.study_item_retract_retract_img);

            study_item_retract_retract_img_container = (RelativeLayout) itemView.findViewById(R.id.study_item_retract_retract_img_container);
            study_item_retract_collect_img = (ImageView) itemView.findViewById(R.id.study_item_retract_collect_img);

            study_item_retract_collect_img_container = (RelativeLayout) itemView.findViewById(R.id.study_item_retract_collect_img_container);
            study_item_expand_container = (LinearLayout) itemView.findViewById(R.id.study_item_expand_container);
            study_item_type = (TextView) itemView.findViewById(R.id.study_item_type);
            study_item_shadow_sentence = (AttributedTextView) itemView.findViewById(R.id.study_item_shadow_sentence);

            study_item_shadow_sentence_root = (RelativeLayout) itemView.findViewById(R.id.study_item_shadow_sentence_root);

            item_lesson_conversation_selected_tab_content = (TextView) itemView.findViewById(R.id.item_lesson_conversation_selected_tab_content);
            study_item_retract_content = (TextView) itemView.findViewById(R.id.study_item_retract_content);

            study_item_shadow_word_selected_tab = (RecyclerView) itemView.findViewById(R.id.study_item_shadow_word_selected_tab);
            blur_view = itemView.findViewById(R.id.blur_view);
            study_item_shadow_word_explain_container = (LinearLayout) itemView.findViewById(R.id.study_item_shadow_word_explain_container);
            //大字体配置
            if (DataCenter.getInstance().isFontBig()) {
                // Large-font sizes; the else branch applies the normal set, and nothing in binding
                // changes them again.
                study_item_retract_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s15));
                tvOtherAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));

                //设置句子字体
                study_item_shadow_sentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s19));
                //次级
                item_lesson_conversation_selected_tab_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                study_item_retract_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s12));
                tvOtherAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));

                //设置句子字体
                study_item_shadow_sentence.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s16));
                //次级
                item_lesson_conversation_selected_tab_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
            }
        }
    }

    /**
     * Views of a translation card, including the reveal area and the three popup anchors.
     */
    class HolderTranslate extends StudyViewHolderBase {
        View blur_view;
        TextView tvLike;
        TextView tvMinScore;

        TextView tvAnswer;
        LinearLayout layoutSendAnswer;
        LinearLayout layoutLookAnswer;
        ImageView study_item_retract_done_img;
        ImageView study_item_retract_expand_img;
        RelativeLayout study_item_retract_container;
        LinearLayout study_item_expand_container;
        ImageView study_item_retract_retract_img, imgAnswerMore, imgExpressionMore;

        RelativeLayout study_item_retract_retract_img_container;
        TextView study_item_retract_content;
        RelativeLayout sentence_translate_container;
        TextView study_item_type, tvOtherAnswer;
        TextView study_item_shadow_sentence_content;


        ImageView study_item_shadow_sentence_hide_answer;
        LinearLayout study_item_shadow_sentence_answer;

        RelativeLayout study_item_shadow_sentence_answer_my_root;
        RelativeLayout study_item_shadow_sentence_answer_example_root;
        TextView study_item_shadow_sentence_answer_result;
        AttributedTextView study_item_shadow_sentence_answer_example;
        AttributedTextView study_item_shadow_sentence_answer_my;
        SentenceTranslationExplanationView sentenceTranslationExplanationView;

        public HolderTranslate(View itemView) {
            super(itemView);
            viewList.add(itemView);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            layoutLookAnswer = (LinearLayout) itemView.findViewById(R.id.layout_look_answer);
            tvOtherAnswer = (TextView) itemView.findViewById(R.id.tv_other_answer);
            tvMinScore=(TextView)itemView.findViewById(R.id.tv_min_score);
            layoutSendAnswer = (LinearLayout) itemView.findViewById(R.id.layout_send_answer);
            sentence_translate_container = (RelativeLayout) itemView.findViewById(R.id.sentence_translate_container);
            imgAnswerMore = (ImageView) itemView.findViewById(R.id.img_answer_more);
            imgExpressionMore = (ImageView) itemView.findViewById(R.id.img_expression_more);
            sentenceTranslationExplanationView = (SentenceTranslationExplanationView) itemView.findViewById(R.id.sentence_translation_explanation_view);
            study_item_retract_done_img = (ImageView) itemView.findViewById(R.id.study_item_retract_done_img);
            study_item_retract_expand_img = (ImageView) itemView.findViewById(R.id.study_item_retract_expand_img);
            study_item_retract_container = (RelativeLayout) itemView.findViewById(R.id.study_item_retract_container);
            study_item_expand_container = (LinearLayout) itemView.findViewById(R.id.study_item_expand_container);
            study_item_retract_retract_img = (ImageView) itemView.findViewById(R.id.study_item_retract_retract_img);
            study_item_retract_retract_img_container = (RelativeLayout) itemView.findViewById(R.id.study_item_retract_retract_img_container);
            study_item_retract_content = (TextView) itemView.findViewById(R.id.study_item_retract_content);
            blur_view = itemView.findViewById(R.id.blur_view);
            study_item_type = (TextView) itemView.findViewById(R.id.study_item_type);
            study_item_shadow_sentence_content = (TextView) itemView.findViewById(R.id.study_item_shadow_sentence_content);
            study_item_shadow_sentence_hide_answer = (ImageView) itemView.findViewById(R.id.study_item_shadow_sentence_hide_answer);
            study_item_shadow_sentence_answer = (LinearLayout) itemView.findViewById(R.id.study_item_shadow_sentence_answer);
            study_item_shadow_sentence_answer_example = (AttributedTextView) itemView.findViewById(R.id.study_item_shadow_sentence_answer_example);
            study_item_shadow_sentence_answer_my = (AttributedTextView) itemView.findViewById(R.id.study_item_shadow_sentence_answer_my);
            study_item_shadow_sentence_answer_example_root = (RelativeLayout) itemView.findViewById(R.id.study_item_shadow_sentence_answer_example_root);
            study_item_shadow_sentence_answer_my_root = (RelativeLayout) itemView.findViewById(R.id.study_item_shadow_sentence_answer_my_root);
            study_item_shadow_sentence_answer_result = (TextView) itemView.findViewById(R.id.study_item_shadow_sentence_answer_result);
            // The three answer titles are only sized here and not kept as fields, since binding
            // never touches them.
            TextView answerTitle1 = (TextView) itemView.findViewById(R.id.answerTitle1);
            TextView answerTitle2 = (TextView) itemView.findViewById(R.id.answerTitle2);
            TextView answerTitle3 = (TextView) itemView.findViewById(R.id.answerTitle3);
            //大字体配置
            if (DataCenter.getInstance().isFontBig()) {
                // Large-font sizes for the translation card; the sentence content size is set
                // twice with the same value.
                study_item_shadow_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_retract_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s15));
                //设置句子字体
                study_item_shadow_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                tvOtherAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                answerTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                answerTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                answerTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_answer_example.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_answer_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_answer_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                study_item_retract_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s12));
                //设置句子字体
                study_item_shadow_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                tvOtherAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                answerTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                answerTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                answerTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_answer_example.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));

                study_item_shadow_sentence_answer_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_answer_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
            }
        }

    }

    /**
     * Views of a retelling card, including the tap-to-reveal notice and the answer area.
     */
    class HolderRetell extends StudyViewHolderBase {
        TextView tvLike;
        TextView tvMinScore;
        TextView tvAnswer;
        LinearLayout layoutSendAnswer;
        LinearLayout layoutLookAnswer;
        ImageView study_item_retract_done_img;

        ImageView study_item_retract_expand_img;
        RelativeLayout study_item_retract_container;
        LinearLayout study_item_expand_container;
        ImageView study_item_retract_retract_img, imgContentMore, imgAnswerMore;
        TextView study_item_shadow_sentence_notice;
        TextView study_item_retract_content;
        View blur_view;
        RelativeLayout sentence_retell_container;
        TextView study_item_type, tvOtherAnswer;
        TextView study_item_shadow_sentence_content, study_item_shadow_sentence_title;

        RelativeLayout study_item_shadow_sentence_answer_my_root;
        RelativeLayout study_item_shadow_sentence_answer_example_root;

        ImageView study_item_shadow_sentence_hide_answer;
        LinearLayout study_item_shadow_sentence_answer;
        SentenceTranslationExplanationView sentenceTranslationExplanationView;
        AttributedTextView study_item_shadow_sentence_answer_example;
        AttributedTextView study_item_shadow_sentence_answer_my;
        TextView study_item_shadow_sentence_answer_result;


        public HolderRetell(View itemView) {
            super(itemView);
            viewList.add(itemView);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            layoutLookAnswer = (LinearLayout) itemView.findViewById(R.id.layout_look_answer);
            tvOtherAnswer = (TextView) itemView.findViewById(R.id.tv_other_answer);
            tvMinScore=(TextView)itemView.findViewById(R.id.tv_min_score);
            layoutSendAnswer = (LinearLayout) itemView.findViewById(R.id.layout_send_answer);
            imgContentMore = (ImageView) itemView.findViewById(R.id.img_content_more);
            imgAnswerMore = (ImageView) itemView.findViewById(R.id.img_answer_more);
            sentenceTranslationExplanationView = (SentenceTranslationExplanationView) itemView.findViewById(R.id.sentence_translation_explanation_view);
            sentence_retell_container = (RelativeLayout) itemView.findViewById(R.id.sentence_retell_container);
            study_item_retract_done_img = (ImageView) itemView.findViewById(R.id.study_item_retract_done_img);
            study_item_retract_expand_img = (ImageView) itemView.findViewById(R.id.study_item_retract_expand_img);
            study_item_retract_container = (RelativeLayout) itemView.findViewById(R.id.study_item_retract_container);
            study_item_retract_retract_img = (ImageView) itemView.findViewById(R.id.study_item_retract_retract_img);
            study_item_expand_container = (LinearLayout) itemView.findViewById(R.id.study_item_expand_container);
            study_item_shadow_sentence_notice = (TextView) itemView.findViewById(R.id.study_item_shadow_sentence_notice);
            study_item_retract_content = (TextView) itemView.findViewById(R.id.study_item_retract_content);
            blur_view = itemView.findViewById(R.id.blur_view);
            study_item_type = (TextView) itemView.findViewById(R.id.study_item_type);
            study_item_shadow_sentence_title = (TextView) itemView.findViewById(R.id.study_item_shadow_sentence_title);
            study_item_shadow_sentence_content = (TextView) itemView.findViewById(R.id.study_item_shadow_sentence_content);
            study_item_shadow_sentence_hide_answer = (ImageView) itemView.findViewById(R.id.study_item_shadow_sentence_hide_answer);
            study_item_shadow_sentence_answer = (LinearLayout) itemView.findViewById(R.id.study_item_shadow_sentence_answer);
            study_item_shadow_sentence_answer_example_root = (RelativeLayout) itemView.findViewById(R.id.study_item_shadow_sentence_answer_example_root);
            study_item_shadow_sentence_answer_my_root = (RelativeLayout) itemView.findViewById(R.id.study_item_shadow_sentence_answer_my_root);
            study_item_shadow_sentence_answer_example = (AttributedTextView) itemView.findViewById(R.id.study_item_shadow_sentence_answer_example);
            study_item_shadow_sentence_answer_my = (AttributedTextView) itemView.findViewById(R.id.study_item_shadow_sentence_answer_my);
            study_item_shadow_sentence_answer_result = (TextView) itemView.findViewById(R.id.study_item_shadow_sentence_answer_result);

            TextView answerTitle1 = (TextView) itemView.findViewById(R.id.answerTitle1);
            TextView answerTitle2 = (TextView) itemView.findViewById(R.id.answerTitle2);
            TextView answerTitle3 = (TextView) itemView.findViewById(R.id.answerTitle3);
            //大字体配置
            if (DataCenter.getInstance().isFontBig()) {
                // Large-font sizes for the retelling card; the else branch mirrors it at the
                // smaller dimensions.
                study_item_retract_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s15));
                //设置句子字体
                study_item_shadow_sentence_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_notice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                tvOtherAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                answerTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                answerTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                answerTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_answer_example.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_answer_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                study_item_shadow_sentence_answer_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                study_item_retract_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s12));
                //设置句子字体
                study_item_shadow_sentence_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_notice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                tvOtherAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                answerTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                answerTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                answerTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_answer_example.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_answer_my.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                study_item_shadow_sentence_answer_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty message list shows no rows.
        if (null != messages && messages.size() > 0) {
            return messages.size();
        } else {
            return 0;
        }
    }

    /**
     * @param content 播放语音
     */
    public void speak(String content, speakListener listener) {
        // Does nothing when voice is turned off. Otherwise it stops the activity's audio and
        // speaks the text with the configured virtual human's voice and provider, passing the
        // finish start time on to the listener if one was given.
        if (!DataCenter.getInstance().isOpenVoice()) {
            return;
        }
        if (activity.audioService.isPlaying()) {
            activity.audioService.stop();
        }
        AIVirtualHuman aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();
        activity.speakAiTTs(content, aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), new speakListener() {
            @Override
            public void speakFinish(int startTime) {
                if (listener != null) {
                    listener.speakFinish(startTime);
                }
            }
        });
    }

    /**
     * Uploads one recording as a shadowing record for the given scene. recordDuration must be
     * non-null and fit in an int, because Math.toIntExact throws for larger values. A null message
     * reports failure at once. On success the new record is cached by message id and every row
     * rebinds; on failure only this row rebinds.
     */
    private void createShadow(String audioUrl, Long recordDuration, UserMessage userMessage, shadowSceneTypeEnum scene, int position, Function1<? super Boolean, Unit> finished) {
        CreateShadowingRecordRequest request = new CreateShadowingRecordRequest();
        if (null == userMessage) {
            finished.invoke(false);
            return;
        }
        // The scene tells the server how to score the audio: default for shadowing, or the
        // retelling or translation scenes.
        request.setScene(scene.name());
        request.setCourseSectionLearningRecordId(sectionLearnId);
        request.setMessageId(userMessage.getId());
        request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
        request.setAudioFileUrl(audioUrl);
        request.setAudioFileDurationSeconds(Math.toIntExact(recordDuration));
        // The package id is sent only when set, leaving it absent for an empty value.
        if (!TextUtils.isEmpty(coursePackageId)) {
            request.setInCoursePackageId(coursePackageId);
        }
        ServerManager.shadowingRecordCreate(request, activity, new MyObserver<CreateShadowingRecordResponse>() {

            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // finished is told about the failure first so the recording view resets. A 400
                // with the count-limit reason opens the VIP dialog, and any other error shows the
                // server message; the row rebinds in both cases.
                finished.invoke(false);
                if (errorResult.getCode() == 400 && errorResult.getReason().equals("ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT")) {
                    showShadowingSentenceLimit();
                } else {
                    ToastUtils.showShort(activity, errorResult.getMsg());
                }
                notifyItemChanged(position);
                L.e("请求错误异常信息为 ：" + errorResult.getMsg());
            }

            @Override
            protected void onData(CreateShadowingRecordResponse response) {
                // Success is reported as soon as a response arrives, even when it carries no
                // record, in which case the row rebinds and a toast says no speech was heard.
                finished.invoke(true);
                L.i("上传学习报告", "得到报告结果");
                if (response == null || response.getShadowingRecord() == null) {
                    notifyItemChanged(position);
                    ToastUtils.showShort(activity, "听不到你说话哟");
                    return;
                }
                // When the server returns updated course progress for this section, the activity's
                // task display is refreshed and challengeInfos is replaced, so the new statuses
                // show on the next full rebind.
                if (response.getCourseLearningRecord() != null) {
                    CourseLearningRecordDetail courseLearningRecordDetail = response.getCourseLearningRecord();
                    if (courseLearningRecordDetail.getCourseSectionContents() != null && courseLearningRecordDetail.getCourseSectionContents().get(sectionId) != null) {
                        CourseSectionContent courseSectionContent = null;
                        try {
                            courseSectionContent = courseLearningRecordDetail.getCourseSectionContents().get(sectionId);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                        activity.refreshTask(courseSectionContent, false);
                        CourseSectionChallenge courseSectionChallenge = courseSectionContent.getChallenge();
                        if (courseSectionChallenge != null) {
                            challengeInfos = courseSectionChallenge.getChallengeInfos();
                        }
                    }
                }
                ShadowingRecordSummary record = response.getShadowingRecord();
                if (null == record) {
                    return;
                }
                PolishReport polishReport = record.getPolishReport();
                switch (scene) {
                    case SHADOWING_SCENE_DEFAULT:
                        if (polishReport != null && polishReport.getPronunciationErrorCorrectionInfo() != null) {
                            polishReport.getPronunciationErrorCorrectionInfo().getOverall();
                        }
                        break;
                    case SHADOWING_SCENE_RETELLING:
                        if (polishReport != null && polishReport.getRetellingScoreInfo() != null) {
                            PolishReport_ChallengeScoreInfo retellingScoreInfo = polishReport.getRetellingScoreInfo();
                            retellingScoreInfo.getScore();
                        }
                        break;
                    case SHADOWING_SCENE_TRANSLATION:
                        if (polishReport != null && polishReport.getTranslationScoreInfo() != null) {
                            PolishReport_ChallengeScoreInfo translationScoreInfo = polishReport.getTranslationScoreInfo();
                            translationScoreInfo.getScore();
                        }
                        break;
                    default:
                        break;
                }
                // Marks this position for the score animation and caches the record so the next
                // bind takes the record path; a full rebind also picks up status changes made to
                // challengeInfos.
                showScoreAnimationIdx = position;
                shadowLists.put(userMessage.getId(), record);
                notifyDataSetChanged();
                return;
            }

            @Override
            protected void onEnd() {
            }
        });

    }

    /**
     * VIP users never see the limit dialog, and it is skipped while the activity is finishing or
     * destroyed so that no window is attached to a dead activity.
     */
    private void showShadowingSentenceLimit() {
        if (DataCenter.getInstance().isVip()) {
            return;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        VipNewDialog dialog = new VipNewDialog(activity, "句子跟读\n免费次数已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_SHADOWING_BALANCE.name(), pageName);
        dialog.show();
    }

    /**
     * The position is rebound after a follow-read recording from this menu finishes. The menu is
     * placed relative to imgMore, and its collect state comes from the sentence entity.
     */
    private void showAnswerPop(Sentence response, int position, String flag, ImageView imgMore) {
        // This works as a toggle keyed by flag. If the activity already caches a popup under this
        // flag that is still showing, the tap only dismisses it and removes it from the cache. A
        // cached popup that was closed otherwise is dropped. Then a new popup is built, shown and
        // cached. The flags "content", "answer", "translateAnswer" and "expression" each keep a
        // separate slot.
        PopupWindow pop = activity.getMapType(flag);
        if (pop != null && !pop.isShowing()) {
            activity.removePop(flag);
            pop = null;
        }
        if (pop == null) {
            // Builds the menu with four actions: grammar, copy, follow-read and collect. The first
            // three close the menu when used; collect closes it only after a successful toggle.
            PopupWindow popupWindow = new PopupWindow(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_menu_more, null);
            LinearLayout layoutFollow = (LinearLayout) view.findViewById(R.id.layout_follow);
            LinearLayout layoutGrammar = (LinearLayout) view.findViewById(R.id.layout_grammar);
            LinearLayout layoutCopy = (LinearLayout) view.findViewById(R.id.layout_copy);
            LinearLayout layoutCollect = (LinearLayout) view.findViewById(R.id.layout_collect);
            ImageView imgCollect = (ImageView) view.findViewById(R.id.img_collect);
            if (response.isCollected()) {
                imgCollect.setImageResource(R.mipmap.talk_collected);
            } else {
                imgCollect.setImageResource(R.mipmap.icon_menu_collect);
            }

            layoutGrammar.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                popupWindow.dismiss();
                ReadSentenceActivity.start(activity, response.getContent(), page, null, false);
            });
            // Copies the sentence text to the system clipboard under a plain-text label.
            layoutCopy.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", response.getContent());
                manager.setPrimaryClip(clipData);
                ToastUtils.showShort(activity, "复制成功");
                popupWindow.dismiss();
            });
            // Follow-read is refused while a recording runs. Otherwise the menu closes, playback
            // stops and the shadowing dialog opens with the sentence's latest record.
            layoutFollow.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(activity, "正在录制中");
                    return;
                }
                popupWindow.dismiss();
                AudioRecorder.getInstance().stopPlay();
                //录音
                ShadowingSentenceDialog.show(activity, response.getLatestShadowingRecord(), true, response, summary -> {
                    // The dialog's new record is stored on the sentence entity and the row is
                    // rebound.
                    response.setLatestShadowingRecord(summary);
                    notifyItemChanged(position);
                }, "", pageName);
            });

            // Toggles the sentence in the collection; the icon and the flag change only after the
            // server confirms.
            layoutCollect.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                collectOrRemoveCollect(response, new collectListener() {
                    @Override
                    public void refreshCollect(boolean isRefreshCollect) {
                        L.i("接收到的收藏状态为：" + isRefreshCollect);
                        response.setCollected(isRefreshCollect);
                        if (isRefreshCollect) {
                            imgCollect.setImageResource(R.mipmap.talk_collected);
                        } else {
                            imgCollect.setImageResource(R.mipmap.icon_menu_collect);
                        }
                        popupWindow.dismiss();
                    }
                });
            });
            int[] location = new int[2];
            imgMore.getLocationOnScreen(location);
            // Outside touch plus a transparent background let the menu close when the user taps
            // elsewhere.
            popupWindow.setContentView(view);
            //点击外面可以取消显示
            popupWindow.setOutsideTouchable(true);
            // Focusable, so a tap outside, the icon included, only closes the menu.
            popupWindow.setFocusable(true);
            //设置透明背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            int measuredWidth = -1;
            int measuredHeight = -1;
            // Measuring with 0 for both specs means UNSPECIFIED, which gives the menu's natural
            // size before it is shown.
            view.measure(0, 0);
            measuredWidth = view.getMeasuredWidth();
            measuredHeight = view.getMeasuredHeight();
            L.i("获取到imgmore坐标为：" + location[0] + ", " + location[1]);

            // Places the menu to the left of the icon. For a 200x120 menu and a 40px icon, the x
            // offset is -220, leaving a 20px gap left of the icon. The y offset is -(120 - 20) =
            // -100, so the menu's bottom lands 20px below the icon's bottom, before any shift the
            // platform makes to keep it on screen.
            popupWindow.showAsDropDown(imgMore, -(measuredWidth + 20), -(measuredHeight - imgMore.getHeight() / 2), 0);
            // Caching under the flag lets the next tap on the same icon close this menu instead of
            // opening a second one.
            activity.addCachePop(flag, popupWindow);
        } else {
            pop.dismiss();
            activity.removePop(flag);
        }
    }

    /**
     * Asks the server to get or create the sentence entity for the text; the caller's observer
     * handles the reply and the subscription.
     */
    private void getSentence(String content, MyObserver<GetOrCreateSentenceResponse> observer) {
        GetOrCreateSentenceRequest request = new GetOrCreateSentenceRequest();
        request.setSentence(content);
        ServerManager.getCreateSentence(request, observer);
    }

    /**
     * The current collected flag decides whether to remove or add the message. The listener hears
     * the new state only after success; on error a toast appears and the caller's state is left as
     * it was. A null message is ignored.
     */
    public void collectOrRemoveCollect(UserMessage userMessage, final collectListener mCollectListener) {
        if (userMessage == null) return;
        boolean isCollect = userMessage.isCollected();
        addRemoveCollectBean removeCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        // Marks the target as a message for the collection service.
        identifier.setCollectTypes("COLLECT_TYPES_MESSAGE");
        identifier.setObjectId(userMessage.getId());
        removeCollectBean.setIdentifier(identifier);
        if (isCollect) {
            ServerManager.removeCollect(removeCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable disposable) {
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    compositeDisposable.add(disposable);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    mCollectListener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {
                }
            });
        } else {
            ServerManager.collect(removeCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable disposable) {
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    compositeDisposable.add(disposable);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    mCollectListener.refreshCollect(true);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * Same toggle as the message variant, but it targets the sentence entity's id with the
     * sentence collect type.
     */
    public void collectOrRemoveCollect(Sentence sentence, final collectListener mCollectListener) {
        if (sentence == null) return;
        boolean isCollect = sentence.isCollected();
        addRemoveCollectBean removeCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(sentence.getId());
        removeCollectBean.setIdentifier(identifier);
        if (isCollect) {
            ServerManager.removeCollect(removeCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable disposable) {
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    compositeDisposable.add(disposable);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    mCollectListener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {
                }
            });
        } else {
            ServerManager.collect(removeCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable disposable) {
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    compositeDisposable.add(disposable);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    mCollectListener.refreshCollect(true);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * Requests an English-to-Chinese translation of the message. It always returns an empty string
     * at once, and the result arrives later through the observer, which caches the first
     * translated text and shows it if the view still belongs to this message.
     */
    private String translate(UserMessage more, TextView item_lesson_conversation_selected_tab_content, int position) {
        if (more == null) return "";

        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(more.getContent());
        request.setFromLangCode(fromLangCode.LANG_CODE_EN.name());
        request.setToLangCode(fromLangCode.LANG_CODE_ZH.name());
        ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onData(GetTranslateResultResponse response) {
                // A null response shows a retry toast; an empty list of translations leaves the
                // cache and the view unchanged.
                if (response == null) {
                    ToastUtils.showShort(activity, "翻译数据为空,请重试");
                    return;
                }
                if (response.getTranslatedContents() == null || response.getTranslatedContents().isEmpty()) {
                    return;
                }
                String value = response.getTranslatedContents().get(0);
                translateList.put(more.getId(), value);
                // The tag check keeps a reply for a recycled view from overwriting another
                // message's content; the cache entry is already written.
                if (!more.getId().equals(item_lesson_conversation_selected_tab_content.getTag())) {
                    return;
                }
                ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                item_lesson_conversation_selected_tab_content.setText(value);

            }

            @Override
            protected void onEnd() {
            }
        });
        return "";
    }

    /**
     * Requests detailed lecture notes for the message behind the adapter's own loading dialog. The
     * notes are cached in polishList and are written to the view only when show is true.
     */
    private void showPolish(Message message, TextView item_lesson_conversation_selected_tab_content, int position, boolean show) {
        PolishGenerateRequest request = new PolishGenerateRequest();
        request.setMessageId(message.getUserMessage().getId());
        List<String> type = new ArrayList<>();
        type.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES.name());
        request.setGenerateTypes(type);

        // The dialog is dismissed in onEnd.
        showLoadingDialog();
        ServerManager.polishGenerateV2(request, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, "获取润色数据异常,请重试");
            }

            @Override
            protected void onData(GetPolishResponse response) {
                PolishReport polishReport = response.getPolishReport();
                polishList.put(message.getUserMessage().getId(), polishReport.getDetailedLectureNotesInfo().getContent());
                if (item_lesson_conversation_selected_tab_content != null && show) {
                    ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                    item_lesson_conversation_selected_tab_content.setText(polishReport.getDetailedLectureNotesInfo().getContent());
                }
            }

            @Override
            protected void onEnd() {
                disMissLoadingDialog();
            }
        });
    }

    /**
     * Shows the loading dialog without cancel or key listeners.
     */
    public void showLoadingDialog() {
        showLoadingDialog(null, null);
    }

    public void disMissLoadingDialog() {
        // Stops the animation whenever the dialog is showing, but dismisses the window only while
        // the activity is alive.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (this.loadingView != null) {
                this.loadingView.stopAnimator();
            }
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(DialogInterface.OnCancelListener listener, DialogInterface.OnKeyListener keyListener) {
        // If the dialog is already showing, only the given listeners are attached. On first use it
        // is built transparent, without background dim and not cancelable. On later calls it is
        // shown again and its animation restarted. Any exception is printed and the call returns
        // without a dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (listener != null) {
                loadingDialog.setOnCancelListener(listener);
            }
            if (keyListener != null) {
                loadingDialog.setOnKeyListener(keyListener);
            }
            return;
        }

        try {
            if (loadingDialog == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                loadingDialog = new AlertDialog.Builder(activity).create();
                loadingDialog.getContext().setTheme(R.style.dialogWithoutBG);
                Window window = loadingDialog.getWindow();
                if (null != window) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                // The dialog is shown before setContentView, because an AlertDialog installs its
                // own layout when first shown and would otherwise replace the loading view.
                loadingDialog.show();
                loadingDialog.setCancelable(false);
                View view = inflater.inflate(R.layout.dialog_loading, null);
                loadingView = view.findViewById(R.id.view_loading);
                loadingView.startAnimator();
                loadingDialog.setContentView(view);
                loadingDialog.setCancelable(false);
                // Dismissing the dialog by any route stops and clears the loading animation.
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
                loadingDialog.show();
                if (this.loadingView != null) {
                    this.loadingView.startAnimator();
                }
            }
            if (listener != null) {
                loadingDialog.setOnCancelListener(listener);
            }
            if (keyListener != null) {
                loadingDialog.setOnKeyListener(keyListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the VIP page with the words section type and this page's name; blur overlay taps call
     * it.
     */
    public void showCharge() {
        //启动对应的充值提示页面
        activity.goToVipPage(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS, pageName);
    }

    private void GetLatestShadowingRecord(UserMessage userMessage, int position, String scene, hasRecord hasRecord) {
        // Fetches the latest record of the message for one scene. On success the summary is cached
        // and the row rebinds, and the bind then uses the record without fetching again. An error
        // or an empty reply calls hasRecord with false and does not rebind, so the next bind
        // fetches again.
        if (userMessage == null) {
            return;
        }
        GetLatestShadowingRecordRequest request = new GetLatestShadowingRecordRequest();
        request.setScene(scene);
        request.setMessageId(userMessage.getId());
        request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
        ServerManager.shadowingRecordLatest(request, new MyObserver<GetLatestShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable disposable) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(disposable);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                if (hasRecord != null) {
                    hasRecord.hasRecord(false);
                }
            }

            @Override
            protected void onData(GetLatestShadowingRecordResponse response) {
                if (response == null || response.getShadowingRecord() == null) {
                    if (hasRecord != null) {
                        hasRecord.hasRecord(false);
                    }
                    return;
                }
                ShadowingRecordSummary summary = response.getShadowingRecord().getSummary();
                shadowLists.put(userMessage.getId(), summary);
                notifyItemChanged(position);
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Empty row for sentence-construction and unknown challenge types; binding returns without
     * touching it.
     */
    class HolderChatNotShow extends RecyclerView.ViewHolder {

        public HolderChatNotShow(View itemView) {
            super(itemView);
            viewList.add(itemView);
        }
    }

    /**
     * 点击事件处理
     */
    // 对外提供的接口
    public interface OnRecyclerViewItemEvent {
        /**
         * Callbacks for row interactions, stored through setOnRecyclerViewItemLongClick.
         */
        void onItemSingleClick(int position, String name);

        void onItemCopyClick(int position, String content);

        void onItemLongClick(View view, MotionEvent event, int position);

        void onItemSpeechClick(View view, MotionEvent event, int position);

        void onItemPolishClick(View view, MotionEvent event, int position);

        void onItemPolishPronouceClick(View view, MotionEvent event, int position);
    }

    /**
     * Ends the adapter's lifetime by unregistering from EventBus, cancelling a running recording
     * and clearing pending requests. It must run at most once per adapter, because it leaves
     * compositeDisposable null and the clear call would then fail.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        if (AudioRecorder.getInstance().isRecording) {
            AudioRecorder.getInstance().cancelRecord();
        }

        compositeDisposable.clear();
        compositeDisposable = null;
    }


}
