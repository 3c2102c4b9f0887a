/*
 * Drives a study screen's list of word cards, choosing each card's layout from the challenge info
 * keyed by the word's id: a shadowing card, a sentence-construction card, or an empty placeholder
 * for any other type. Only the card at CurrentPosition is expanded. Tapping a collapsed card makes
 * it current, rebinds every row, scrolls it to the top and syncs progress. A recording from a
 * card's PlayAndRecordView goes through createShadow, and the returned summary is cached in
 * shadowLists, where it outranks the server's latestChallengeRecord on later binds. Publishing
 * answers and the LikeEvent and DeleteEvent handlers change the same challengeInfos map. The
 * constructor registers with EventBus, setWords must supply the map before any row binds, and
 * release unregisters and cancels pending requests.
 */
package com.prironex.android.activity.study.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.otherAnswer.OtherAnswerActivity;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.activity.study.StudyActivity;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.enumtype.PronunciationEnumType;
import com.prironex.android.enumtype.WordTypeEnum;
import com.prironex.android.event.DeleteEvent;
import com.prironex.android.event.LikeEvent;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.hasRecord;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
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
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_ChallengeScoreInfo;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordRequest;
import com.prironex.android.model.shadowing.GetLatestShadowingRecordResponse;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordEnum;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.shadowing.shadowSceneTypeEnum;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.Word_ExampleSentence;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.FontSizeUtils;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.ViewUtils;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.scenecourse.SentenceTranslationExplanationView;
import com.prironex.android.view.wordlookup.WordCollectButton;
import com.prironex.android.view.wordlookup.WordDefinitionsOrExampleSentencesToggleButton;
import com.prironex.android.view.wordlookup.WordDetailsType;
import com.prironex.android.view.wordlookup.WordExplainContentView;
import com.prironex.android.view.wordlookup.WordShadowingResultView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "studyWordAdapter";
    /**
     * Page name handed to ReadSentenceActivity when the grammar entry of the more menu is tapped.
     */
    private final static String page = "Page_Chat";

    /**
     * Every holder constructor appends its root view here, so the list grows by one for each
     * holder the RecyclerView creates.
     */
    private final List<View> viewList = new ArrayList<>();
    private final StudyActivity activity;
    private final Gson gson;
    private final int playPosition = -1;

    /**
     * Word id to the newest shadowing summary fetched or created during this adapter's life.
     * onBindViewHolder prefers it over contentChallengeInfo.latestChallengeRecord, so a fresh
     * recording shows at once without reloading the section.
     */
    private final HashMap<String, ShadowingRecordSummary> shadowLists = new HashMap<>();

    /**
     * Word id to "uk" or "us" while that pronunciation is playing. A bind reads it to re-highlight
     * the playing row, because each bind inflates new rows in the default style. The entry is
     * removed 200 ms after playback reports it has finished.
     */
    private final HashMap<String, String> playingPhoneme = new HashMap<>();


    private List<Word> words = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Index of the one expanded card; -1 after a collapse button is tapped, which leaves every
     * card collapsed. setWords moves it to the first unfinished challenge.
     */
    private int CurrentPosition = 0;
    private String coursePackageId;
    /**
     * One-shot flag: the intro speech and automatic pronunciation of a shadowing card run on the
     * first bind after it is expanded, not on every rebind. Tapping a collapsed shadowing card
     * sets it back to true.
     */
    private boolean speakShadow = true;
    /**
     * One-shot flag for the automatic pronunciation of a construction card; the spoken prompt
     * itself is not gated by it and runs on each bind of the expanded card.
     */
    private boolean speakConstruction = true;
    /**
     * Score shown on the previous bind of an expanded card, or -1 when there is none. It is
     * cleared whenever another card is expanded, so a score from one word is never fed into
     * another word's view.
     */
    private int lastScore = -1;
    /**
     * Position to refresh when a LikeEvent or DeleteEvent arrives. It is set just before
     * OtherAnswerActivity opens or an answer is published, and it goes back to 0 after an event is
     * handled.
     */
    private int currentIndex = 0;
    private final String pageName;
    private WeakReference<Activity> mActivityRef;
    /**
     * Id of the shadowing record bound on the expanded card; the send-answer buttons put it in the
     * AnswerReq.
     */
    private String currentShawdowId = "";
    /**
     * Integer score from the last bind of the expanded card. The send-answer buttons refuse to
     * publish below 80, so this must belong to the visible card, which holds while only one card
     * is expanded.
     */
    private int currentScore = 0;
    /**
     * Position whose next bind should play the score animation. createShadow sets it, and the bind
     * of any card that shows a score sets it back to -1.
     */
    private int showScoreAnimationIdx = -1;
    private CourseSectionChallenge challenge;
    /**
     * Holds every network subscription started here. Each onBegin recreates it if release has
     * already set it to null, so a request that starts after release still has a container.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final RecyclerView mRecycleview;
    /**
     * Word id to challenge info. setWords sets it, and createShadow replaces it with the map from
     * the server's refreshed course record.
     */
    private HashMap<String, CourseSectionChallenge_ContentChallengeInfo> challengeInfos;
    private final List<String> shadowList;
    private Sentence sentence;
    private final List<String> successList;
    private final boolean isLessonFree;
    private final List<String> failList;
    private String sectionLearnId, courseId, sectionId;

    public void setChallenge(CourseSectionChallenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Must run before any bind, because getItemViewType and onBindViewHolder read challengeInfos
     * without a null check. The loop picks the first word whose status is not started or in
     * progress. For statuses [SUCCEEDED, SUCCEEDED, IN_PROGRESS] CurrentPosition becomes 2. If no
     * word matches, CurrentPosition keeps its previous value, which is 0 on first use. An
     * exception in the scan, such as a null map, is caught and skips the scroll, and
     * notifyDataSetChanged still runs.
     */
    public void setWords(CourseSectionChallenge challenge, List<Word> words, HashMap<String, CourseSectionChallenge_ContentChallengeInfo> challengeInfos, String coursePackageId, String courseId, String sectionLearnId, String sectionId) {
        this.words = words;
        this.challengeInfos = challengeInfos;
        this.challenge = challenge;
        this.coursePackageId = coursePackageId;
        this.courseId = courseId;
        this.sectionId = sectionId;
        this.sectionLearnId = sectionLearnId;
        try {
            for (int i = 0; i < words.size(); i++) {
                CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(words.get(i).getId());
                if (contentChallengeInfo != null) {
                    if (!TextUtils.isEmpty(contentChallengeInfo.getStatus())) {
                        if (contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_NOT_STARTED.name()) || contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_IN_PROGRESS.name())) {
                            CurrentPosition = i;
                            break;
                        }
                    }
                }
            }
            // Scrolls before notifyDataSetChanged so the list opens on the card that still needs
            // work.
            mRecycleview.scrollToPosition(CurrentPosition);
        } catch (Exception e) {
            e.getMessage();
        }
        notifyDataSetChanged();
    }


    /**
     * Mirrors a like or unlike made elsewhere, usually in OtherAnswerActivity, onto the word's
     * published answer. The count changes only when the event's answer id matches the answer
     * stored on that word's info. For example, likesCount 3 with a like event becomes 4 and
     * isLiked becomes true. Only a matching event refreshes the row at currentIndex and sets it
     * back to 0; a non-matching event leaves both alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeEvent event) {
        L.i("StudyWordAdapter接收到点赞通知：" + event.toString());
        CourseSectionChallenge_ContentChallengeInfo courseSectionChallenge_contentChallengeInfo = challengeInfos.get(event.getId());
        L.i("当前的info为：" + courseSectionChallenge_contentChallengeInfo);
        if (courseSectionChallenge_contentChallengeInfo != null && courseSectionChallenge_contentChallengeInfo.getPublishedChallengeAnswer() != null && event.getAnswerId().equals(courseSectionChallenge_contentChallengeInfo.getPublishedChallengeAnswer().id)) {
            if (event.isLike()) {
                courseSectionChallenge_contentChallengeInfo.getPublishedChallengeAnswer().stat.likesCount++;
            } else {
                courseSectionChallenge_contentChallengeInfo.getPublishedChallengeAnswer().stat.likesCount--;
            }
            courseSectionChallenge_contentChallengeInfo.getPublishedChallengeAnswer().isLiked = event.isLike();
            notifyItemChanged(currentIndex);
            currentIndex = 0;
        }
    }

    private void clearMap() {
        activity.clearMap();
    }


    /**
     * Clears the word's published answer when the event reports a deletion, so the next bind shows
     * the send button again. Unlike the like handler, it refreshes currentIndex and resets it even
     * when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageDeleteEvent(DeleteEvent event) {
        //删除
        L.i("StudyWordAdapter接收到删除通知：" + event.toString());
        CourseSectionChallenge_ContentChallengeInfo courseSectionChallenge_contentChallengeInfo = challengeInfos.get(event.getId());
        if (event.isDelete() && courseSectionChallenge_contentChallengeInfo != null) {
            courseSectionChallenge_contentChallengeInfo.setPublishedChallengeAnswer(null);
        }
        L.i("当前的info为：" + courseSectionChallenge_contentChallengeInfo);
        notifyItemChanged(currentIndex);
        currentIndex = 0;
    }


    /**
     * The context must be a StudyActivity, because it is cast without a check, and the adapter
     * calls the activity for speech, dialogs, popups and VIP navigation. Registering with EventBus
     * here means release must be called later to unregister. The constructor ends by speaking the
     * intro line through the activity.
     */
    public StudyWordAdapter(Context context, RecyclerView recyclerView, boolean isLessonFree, String pageName) {
        activity = (StudyActivity) context;
        gson = new Gson();
        this.pageName = pageName;
        compositeDisposable = new CompositeDisposable();
        this.mRecycleview = recyclerView;
        shadowList = new ArrayList<>();
        // Intro lines for shadowing cards; onBindViewHolder picks one at random. With the single
        // entry added here the pick is always index 0.
        shadowList.add("Let’s start with word shadowing, shall we?");
        // Praise words for a good score; no shown code reads them.
        successList = new ArrayList<>();
        successList.add("Perfect");
        successList.add("Excellent");
        successList.add("Great");
        successList.add("Good");
        successList.add("Cool");
        successList.add("Nice");

        this.isLessonFree = isLessonFree;
        // Encouragement lines; no shown code reads them.
        failList = new ArrayList<>();
        failList.add("下次你一定可以做的更好！");
        failList.add("不用气馁，再试试看吧！");
        EventBus.getDefault().register(this);
        activity.speak(shadowList.get(0), ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING);
    }


    /**
     * Stores the host's callback. Despite the method name, it accepts the whole
     * OnRecyclerViewItemEvent interface.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    /**
     * Maps the word's challenge type to a view type: unknown 0, shadowing 1, sentence construction
     * 2, retelling 3, translation 4. A position past the list, a word with no info or an unlisted
     * type gets 0. Types 3 and 4 reach the default case of onCreateViewHolder and so also show the
     * placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < words.size()) {
            Word word = words.get(position);
            CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(word.getId());
            if (contentChallengeInfo != null) {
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
            return 0;
        } else {
            return 0;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only types 1 and 2 have layouts of their own; 0 and any other value inflate the empty
        // placeholder item.
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_not_show, parent, false);
                return new HolderChatNotShow(itemView);
            }
            case 1: {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.study_item_word_shadow, parent, false);
                return new holderShadow(itemView);
            }
            case 2: {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.study_item_word_construction, parent, false);
                return new HolderConstruction(itemView);
            }
            default: {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.rv_item_chat_not_show, parent, false);
                return new HolderChatNotShow(itemView);
            }
        }
    }


    /**
     * Plays content through the AI virtual human's voice and provider, only while voice is
     * switched on in DataCenter. Any text-to-speech already playing is stopped first so two voices
     * never overlap.
     */
    public void speak(String content, speakListener listener) {
        if (DataCenter.getInstance().isOpenVoice()) {
            if (AudioRecorder.getInstance().isPlaying) {
                AudioRecorder.getInstance().stopTTs();
            }
            AIVirtualHuman aiVirtualHuman = DataCenter.getInstance().getAiVirtualHuman();
            activity.speakAiTTs(content, aiVirtualHuman.getVoice(), aiVirtualHuman.getProvider(), listener);
        }
    }

    /**
     * Binds a card in three steps. First it resets the parts a recycled holder may still show.
     * Then it finds the shadowing summary, with the local cache winning. Then it runs the branch
     * for the word's challenge type. Words with no challenge info, and types other than shadowing
     * or construction, bind nothing. Each bind registers fresh click listeners that capture this
     * position and word, so a later notify call is needed to update them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, final int position) {
        if (words == null || words.isEmpty()) {
            return;
        }
        Word word = words.get(position);
        CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo = challengeInfos.get(word.getId());
        if (contentChallengeInfo == null) {
            return;
        }
        L.i("当前的info为：" + contentChallengeInfo.getStat());

        if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING.name())) {
            holderShadow holder = (holderShadow) baseViewHolder;
            // Both answer buttons start hidden. The score block below makes one of them visible
            // only when a score exists, so a recycled holder cannot keep the previous word's
            // button.
            holder.layoutSendAnswer.setVisibility(View.GONE);
            holder.layoutLookAnswer.setVisibility(View.GONE);
            holder.prepareForReuse();
        } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SENTENCE_CONSTRUCTION.name())) {
            HolderConstruction holder = (HolderConstruction) baseViewHolder;
            holder.layoutSendAnswer.setVisibility(View.GONE);
            holder.layoutLookAnswer.setVisibility(View.GONE);
            holder.study_item_shadow_sentence_answer_example.setPageName(pageName);
            holder.study_item_shadow_sentence_answer_example.setInCoursePackageId(coursePackageId);
            holder.study_item_shadow_sentence_answer_my.setPageName(pageName);
            holder.study_item_shadow_sentence_answer_my.setInCoursePackageId(coursePackageId);
            holder.prepareForReuse();

        }

        if (contentChallengeInfo != null) {
            ShadowingRecordSummary localRecordSummary = shadowLists.get(word.getId());
            // A summary cached during this session outranks the one delivered with the section's
            // challenge info.
            ShadowingRecordSummary shadowingRecordSummary = localRecordSummary == null ? contentChallengeInfo.latestChallengeRecord : localRecordSummary;

            String phoneme = playingPhoneme.get(word.getId());
            if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING.name())) {

                //跟读
                holderShadow holder = (holderShadow) baseViewHolder;
                holder.word_collect_btn.configure(word);
                holder.word_explain_toggle_btn.setWordType(WordTypeEnum.valueOf(word.getType()));
                // Switching between definitions and example sentences reconfigures the explanation
                // view. The shadowing practice block stays visible only for definitions.
                holder.word_explain_toggle_btn.setOnTypeChanged(type -> {
                    ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                    holder.word_explain_content_view.configure(word, type, true, true);
                    if (type == WordDetailsType.DEFINITIONS) {
                        holder.study_item_shadow_word_shadow_container.setVisibility(View.VISIBLE);//显示反白章节
                    } else {
                        holder.study_item_shadow_word_shadow_container.setVisibility(View.GONE);//隐藏反白章节
                    }
                    return Unit.INSTANCE;
                });
                holder.word_explain_content_view.configure(word, WordDetailsType.DEFINITIONS, true, true);
                // Records the expanded or collapsed state on the Word itself, so a later bind
                // restores it through word.isShow().
                holder.word_explain_content_view.setOnShowDefinitionAndExampleSentencesChanged(show -> {
                    ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                    holder.word_explain_toggle_btn.setVisibility(View.VISIBLE);
                    word.setShow(show);
                    return Unit.INSTANCE;
                });

                holder.study_item_shadow_word.setText(word.getWord());

                // New uk and us rows are inflated on every bind, and removeAllViews drops the old
                // ones first, so a recycled holder never holds two sets. They are inflated without
                // a parent, so their root layout parameters are not applied.
                View view_uk = LayoutInflater.from(activity).inflate(R.layout.uk_pronounce_container, null);
                View view_us = LayoutInflater.from(activity).inflate(R.layout.us_pronounce_container, null);
                TextView uk_pronounce_txt = view_uk.findViewById(R.id.uk_pronounce_txt);
                LinearLayout uk_pronounce_container = view_uk.findViewById(R.id.uk_pronounce_container);
                TextView us_pronounce_txt = view_us.findViewById(R.id.us_pronounce_txt);
                LinearLayout us_pronounce_container = view_us.findViewById(R.id.us_pronounce_container);
                ImageView uk_pronounce_play = view_uk.findViewById(R.id.uk_pronounce_play);
                ImageView us_pronounce_play = view_us.findViewById(R.id.us_pronounce_play);
                holder.word_pronounce_container.removeAllViews();
                holder.word_pronounce_container.addView(view_uk);
                holder.word_pronounce_container.addView(view_us);
                uk_pronounce_txt.setText(String.format("英 /%s/", word.getUkPhonetic()));
                us_pronounce_txt.setText(String.format("美 /%s/", word.getUsPhonetic()));

                PlayAndRecordView playAndRecordView = holder.getPlayAndRecordView();
                // Reacts only while this card is the expanded one. During recording or loading,
                // the send and view-answer buttons are hidden through alpha, which keeps their
                // space in the layout. When playback starts, the activity's audio service is
                // stopped so two sources never play together.
                playAndRecordView.setOnStateChange(state -> {
                    if (position == CurrentPosition) {
                        if (state.isRecordingOrLoading()) {
                            holder.layoutSendAnswer.setAlpha(0);
                            holder.layoutLookAnswer.setAlpha(0);
                        } else {
                            holder.layoutSendAnswer.setAlpha(1);
                            holder.layoutLookAnswer.setAlpha(1);
                        }
                        if (state.isPlaying()) {
                            activity.audioService.stop();
                        }
                    }
                    return null;
                });
                // When a recording finishes, it is uploaded as a default shadowing scene. The
                // completion callback is passed on, so the recorder view learns whether the upload
                // succeeded.
                playAndRecordView.setOnRecordCompletion((String wavFilePath, Long duration, Function1<? super Boolean, Unit> completion) -> {
                    createShadow(wavFilePath, duration, word, shadowSceneTypeEnum.SHADOWING_SCENE_DEFAULT, position, completion);
                    return null;
                });
                // Clears any details left from a previous bind before the score block may set new
                // ones.
                playAndRecordView.setPronunciationScoreDetails(null, false);
                // Re-highlights the row still playing for this word, because the rows were just
                // inflated in their idle style.
                if (phoneme != null) {
                    if (phoneme.equals("us")) {
                        us_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        us_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        us_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    } else {
                        uk_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        uk_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        uk_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    }
                }

                // Ignores rapid repeat taps and refuses while recording. Otherwise it marks uk as
                // playing, dims the us row, highlights the uk row and stops the current playback.
                // Without a uk audio URL the word is spoken by TTS with the voice data from
                // getLocalEmmaVoiceData; with one, the file is played. 200 ms after playback
                // finishes, the playing mark is removed and the row is reset. The reset looks the
                // row up by id inside the pronounce container, so it reaches the rows attached at
                // that moment even after a rebind.
                View.OnClickListener ukListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录音中");
                            return;
                        }

                        playingPhoneme.put(word.getId(), "uk");
                        us_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f8f8f8_7));
                        us_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_play));
                        us_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));

                        uk_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        uk_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        uk_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));

                        AudioRecorder.getInstance().stopPlay();
                        L.i("英式音标内容为：" + word.getUkSpeech());
                        if (TextUtils.isEmpty(word.getUkSpeech())) {
                            //TTS合成
                            LocalVoiceData localEmmaVoiceData = LocalDataUtil.INSTANCE.getLocalEmmaVoiceData();
                            activity.speakTTs(word.getWord(), localEmmaVoiceData.getVoice(), localEmmaVoiceData.getProvider(), false, false, new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_shadow_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, true);
                                        }
                                    }, 200);
                                }
                            });
                        } else {
                            activity.playWordPronunciation(word.getUkSpeech(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_shadow_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, true);
                                        }
                                    }, 200);

                                }
                            });
                        }

                    }
                };
                uk_pronounce_container.setOnClickListener(ukListener);

                // Mirror of the uk listener for the us row, using us audio and the voice data from
                // getLocalLoraVoiceData when there is no audio URL.
                us_pronounce_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {

                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        playingPhoneme.put(word.getId(), "us");
                        uk_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f8f8f8_7));
                        uk_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_play));
                        uk_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));

                        us_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        us_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        us_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));

                        AudioRecorder.getInstance().stopPlay();
                        if (TextUtils.isEmpty(word.getUsSpeech())) {
                            //TTS合成
                            LocalVoiceData localLoraVoiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
                            activity.speakTTs(word.getWord(), localLoraVoiceData.getVoice(), localLoraVoiceData.getProvider(), false, false, new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_shadow_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, false);
                                        }
                                    }, 200);
                                }
                            });
                        } else {
                            activity.playWordPronunciation(word.getUsSpeech(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_shadow_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, false);
                                        }
                                    }, 200);
                                }
                            });
                        }

                    }
                });
                // Expanded branch. On the first bind after expansion the intro line is spoken, and
                // 300 ms later the preferred row is clicked by code: uk when the saved style is
                // British, us otherwise. performClick goes through the same listener, so its
                // rapid-tap and recording checks still apply.
                if (position == CurrentPosition) {
                    int randomIndex = new Random().nextInt(shadowList.size());
                    if (speakShadow) {
                        //TTS合成
                        speakShadow = false;
                        activity.speak(shadowList.get(randomIndex), ChallengeInfoTypeEnum.CHALLENGE_TYPE_SHADOWING);
                        uk_pronounce_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SPManager.INSTANCE.getPronunciationStyle().equals(PronunciationEnumType.ENGLISH_PRONUNCIATION_BRITISH.name())) {
                                    uk_pronounce_container.performClick();
                                } else {
                                    us_pronounce_container.performClick();
                                }
                            }
                        }, 300);
                    }


                    //显示跟读
                    holder.study_item_retract_container.setVisibility(View.GONE);
                    holder.study_item_expand_container.setVisibility(View.VISIBLE);
                    holder.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    holder.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebdbd_0_0_16_16));
                    holder.tvOtherAnswer.setText(getAnswerStr(contentChallengeInfo));

                    // No summary yet, so one is requested from the server. A found record lands in
                    // shadowLists and rebinds this row into the branch below. Nothing is cached
                    // when the server has no record, so each later bind of this card asks again.
                    // Whether the explanation and the other-answers link show depends on the
                    // expanded state saved on the Word.
                    if (shadowingRecordSummary == null) {
                        L.i("没有跟读报告自动请求最后一次跟读");
                        GetLatestShadowingRecord(word, position, shadowSceneTypeEnum.SHADOWING_SCENE_DEFAULT.name(), null);
                        holder.word_shadow_result.setVisibility(View.GONE);
                        if ((word.isShow())) {
                            holder.word_explain_content_view.setShowStates(true);
                            holder.word_explain_toggle_btn.setVisibility(View.VISIBLE);
                            holder.tvOtherAnswer.setVisibility(View.VISIBLE);
                        } else {
                            holder.word_explain_toggle_btn.setVisibility(View.GONE);
                            holder.word_explain_content_view.setShowStates(false);
                            holder.tvOtherAnswer.setVisibility(View.GONE);
                        }

                    } else {
                        // A record exists. The card enables playback of the user's own recording,
                        // always shows the explanation toggle, and fills in the score and answer
                        // controls from the record's report.
                        L.i("单词的信息为：" + word.toString());
                        currentShawdowId = shadowingRecordSummary.getId();
                        holder.setMyPronunciationUrl(shadowingRecordSummary.getAudioFileUrl());
                        playAndRecordView.applyConfiguration(config -> {
                            config.setShowMyPronunciationBtn(true);
                            config.setHasPronunciation(true);
                            return null;
                        });
                        holder.word_explain_content_view.setShowStates(true);
                        holder.word_explain_toggle_btn.setVisibility(View.VISIBLE);
                        PolishReport polishReport = shadowingRecordSummary.getPolishReport();
                        if (polishReport != null) {
                            if (polishReport.getPronunciationErrorCorrectionInfo() != null) {
                                double finalScore = polishReport.getPronunciationErrorCorrectionInfo().getOverall();
                                // When an earlier score exists, it is set first and the new one
                                // right after it, on the same view.
                                if (lastScore != -1) {
                                    playAndRecordView.setPronunciationScore((double) lastScore);
                                }

                                playAndRecordView.setPronunciationScore(finalScore);
                                // The second argument is true unless this row was flagged by
                                // createShadow. The flag is then cleared, so only one bind sees
                                // it.
                                playAndRecordView.setPronunciationScoreDetails(polishReport.getPronunciationErrorCorrectionInfo(), position != showScoreAnimationIdx);
                                showScoreAnimationIdx = -1;
                                lastScore = (int) finalScore;
                                currentScore = (int) finalScore;

                                // Chooses between the two answer buttons. If an answer is already
                                // published, the view-answer button shows its like count.
                                // Otherwise the send button shows, green at 80 or more. Below 80
                                // it turns gray, shows the minimum-score note and pops the
                                // activity's tip over the other-answers link. For example, 72
                                // gives the gray button and the tip, and 85 gives the green one.
                                if (finalScore >= 0) {
                                    PublishedChallengeAnswer publishedChallengeAnswer = contentChallengeInfo.getPublishedChallengeAnswer();
                                    if (publishedChallengeAnswer != null) {
                                        L.i("发布的回答位：" + contentChallengeInfo.getPublishedChallengeAnswer().toString());
                                        word.setShowTip(false);
                                        holder.layoutSendAnswer.setVisibility(View.GONE);
                                        holder.layoutLookAnswer.setVisibility(View.VISIBLE);
                                        holder.tvLike.setText(String.format("已获%s赞", publishedChallengeAnswer.stat.likesCount));

                                    } else {
                                        holder.layoutSendAnswer.setVisibility(View.VISIBLE);
                                        holder.layoutLookAnswer.setVisibility(View.GONE);
                                        holder.tvMinScore.setVisibility(View.GONE);
                                        holder.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                        if (finalScore < 80) {
                                            activity.showPopAnswerTip(holder.tvOtherAnswer);
                                            holder.layoutSendAnswer.setBackgroundResource(R.drawable.send_answer_btn_gray);
                                            holder.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                                            holder.tvMinScore.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.layoutSendAnswer.setBackgroundResource(R.drawable.bg_0ebd8d_4);
                                        }
                                    }


                                }
                            }
                        }

                        // The per-word result view shows only when the report has a non-empty word
                        // list; in every other case it is hidden.
                        holder.word_shadow_result.setVisibility(View.VISIBLE);
                        if (polishReport != null) {
                            if (polishReport.getPronunciationErrorCorrectionInfo() != null && polishReport.getPronunciationErrorCorrectionInfo().getWords() != null && polishReport.getPronunciationErrorCorrectionInfo().getWords().size() > 0) {
                                holder.word_shadow_result.setVisibility(View.VISIBLE);
                                List<PronunciationErrorCorrectionInfo_Word> wordList = polishReport.getPronunciationErrorCorrectionInfo().getWords();
                                holder.word_shadow_result.configureWordShadowingResultWithWords(word, wordList);
                            } else {
                                holder.word_shadow_result.setVisibility(View.GONE);
                            }
                        } else {
                            holder.word_shadow_result.setVisibility(View.GONE);

                        }


                    }
                    holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white));


                } else {

                    // Collapsed branch. Only a SUCCEEDED status gets the completed style: tinted
                    // background, done icon, the first explanation visible and a green type label.
                    // An empty or other status shows the expand icon on the default background.
                    holder.study_item_retract_container.setVisibility(View.VISIBLE);
                    holder.study_item_expand_container.setVisibility(View.GONE);


                    holder.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    holder.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1f1f1_0_0_16_16));

                    if (contentChallengeInfo != null) {
                        if (!TextUtils.isEmpty(contentChallengeInfo.getStatus())) {
                            if (contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED.name())) {
                                holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1fbf9));
                                holder.study_item_retract_done_img.setVisibility(View.VISIBLE);
                                holder.study_item_retract_content.setVisibility(View.VISIBLE);
                                holder.study_item_retract_expand_img.setVisibility(View.GONE);
                                //挑战完成
                                holder.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_0EBD8D));
                                holder.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_10_0ebdbd_0_0_16_16));

                            } else {

                                holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                                holder.study_item_retract_done_img.setVisibility(View.GONE);
                                holder.study_item_retract_content.setVisibility(View.GONE);
                                holder.study_item_retract_expand_img.setVisibility(View.VISIBLE);

                            }
                        } else {

                            holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                            holder.study_item_retract_done_img.setVisibility(View.GONE);
                            holder.study_item_retract_content.setVisibility(View.GONE);
                            holder.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                        }
                    } else {

                        holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                        holder.study_item_retract_done_img.setVisibility(View.GONE);
                        holder.study_item_retract_content.setVisibility(View.GONE);
                        holder.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                    }

                }
                // Collapses this card without expanding another; CurrentPosition -1 matches no
                // position, and only this row is rebound.
                holder.study_item_retract_retract_img_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }

                        CurrentPosition = -1;
                        notifyItemChanged(position);
                    }
                });
                // Expands this card. The activity's popup map is cleared, lastScore is reset and
                // the intro flag is re-armed. Then playback stops, every row is rebound so the old
                // card collapses, and the list scrolls after layout so the new card sits at the
                // top. Finally the server is told the new position.
                holder.study_item_retract_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        clearMap();
                        lastScore = -1;
                        CurrentPosition = position;
                        speakShadow = true;
                        playAndRecordView.stopPlaying();
                        notifyItemRangeChanged(0, words.size());
                        // Posted so the scroll runs after the rebind has been laid out; this
                        // assumes the list uses a LinearLayoutManager.
                        mRecycleview.post(() -> ((LinearLayoutManager) mRecycleview.getLayoutManager()).scrollToPositionWithOffset(position, 0));
                        syncSectionLearningProgress(position);
                    }
                });
                holder.study_item_retract_title.setText(word.getWord());
                holder.study_item_retract_content.setText(word.getExplains() != null && !word.getExplains().isEmpty() ? word.getExplains().get(0) : "");

                // Runs once before the next draw, when the container has a measured height. It
                // sizes the blur overlay to that height and then removes itself. The overlay is
                // hidden for free lessons, for VIP users and for the first two positions.
                // Otherwise its alpha is 0.2 times the position: position 2 gives 0.4, 3 gives
                // 0.6, and 5 gives 1.0.
                holder.word_shadow_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int height = holder.word_shadow_container.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = holder.blur_view.getLayoutParams();
                        layoutParams.height = height;
                        holder.blur_view.setLayoutParams(layoutParams);
                        if (isLessonFree || DataCenter.getInstance().isVip()) {
                            holder.blur_view.setVisibility(View.GONE);
                        } else {
                            if (position <= 1) {
                                holder.blur_view.setVisibility(View.GONE);
                            } else {
                                holder.blur_view.setVisibility(View.VISIBLE);
                                float alpha = (float) (0.2 * position);
                                if (alpha == 1.0f) {
                                    alpha = 1.0f;
                                }
                                holder.blur_view.setAlpha(alpha);
                            }
                        }
                        holder.word_shadow_container.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                // A tap on the overlay opens the VIP page instead of reaching the card beneath.
                holder.blur_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        showCharge();
                    }
                });
                // currentIndex is stored before OtherAnswerActivity opens, so a like or delete
                // made there refreshes this row.
                holder.tvOtherAnswer.setOnClickListener(v -> {
                    currentIndex = position;
                    OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_WORD.name(), activity.getCourseId(), contentChallengeInfo.getType(), word.getId());
                });
                // Gated on the adapter-wide currentScore, which holds the score of the last bound
                // expanded card, and publishes the record whose id is in currentShawdowId.
                holder.layoutSendAnswer.setOnClickListener(v -> {
                    if (currentScore < 80) {
                        ToastUtils.showShort(activity, "满80分可发布回答");
                        return;
                    }
                    AnswerReq answerReq = new AnswerReq(sectionId, currentShawdowId);
                    sendShadowAnswer(answerReq, contentChallengeInfo, holder, word, position);
                });
                holder.layoutLookAnswer.setOnClickListener(view -> {
                    currentIndex = position;
                    OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_WORD.name(), activity.getCourseId(), contentChallengeInfo.getType(), word.getId(), contentChallengeInfo.getPublishedChallengeAnswer());
                });

            } else if (contentChallengeInfo.getType().equals(ChallengeInfoTypeEnum.CHALLENGE_TYPE_SENTENCE_CONSTRUCTION.name())) {
                // Construction card. The explanation toggle starts at NONE with switching turned
                // off, so the explanation stays closed until the user picks a tab. The divider
                // under the explanation shows only when a tab is open.
                HolderConstruction holder = (HolderConstruction) baseViewHolder;
                holder.word_collect_btn.configure(word);
                holder.word_explain_toggle_btn.setCurrentType(WordDetailsType.NONE);
                holder.word_explain_toggle_btn.setWordType(WordTypeEnum.valueOf(word.getType()));
                holder.word_explain_toggle_btn.setIsSwitch(false);
                holder.word_explain_toggle_btn.setOnTypeChanged(type -> {
                    ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                    holder.word_explain_content_view.configure(word, type, true, true);
                    if (type == WordDetailsType.NONE) {
                        holder.word_explain_content_bottom_line.setVisibility(View.GONE);
                    } else {
                        holder.word_explain_content_bottom_line.setVisibility(View.VISIBLE);
                    }
                    return Unit.INSTANCE;
                });
                holder.word_explain_content_bottom_line.setVisibility(View.GONE);
                holder.word_explain_content_view.configure(word, WordDetailsType.NONE, true, true);
                View view_uk = LayoutInflater.from(activity).inflate(R.layout.uk_pronounce_container, null);
                View view_us = LayoutInflater.from(activity).inflate(R.layout.us_pronounce_container, null);
                TextView uk_pronounce_txt = view_uk.findViewById(R.id.uk_pronounce_txt);
                LinearLayout uk_pronounce_container = view_uk.findViewById(R.id.uk_pronounce_container);
                TextView us_pronounce_txt = view_us.findViewById(R.id.us_pronounce_txt);
                LinearLayout us_pronounce_container = view_us.findViewById(R.id.us_pronounce_container);
                ImageView uk_pronounce_play = view_uk.findViewById(R.id.uk_pronounce_play);
                ImageView us_pronounce_play = view_us.findViewById(R.id.us_pronounce_play);
                holder.word_pronounce_container.removeAllViews();
                holder.word_pronounce_container.addView(view_uk);
                holder.word_pronounce_container.addView(view_us);
                uk_pronounce_txt.setText("英 /" + word.getUkPhonetic() + "/");
                us_pronounce_txt.setText("美 /" + word.getUsPhonetic() + "/");

                // Practice text: first example sentence, falling back to the word itself
                String content = word.getWord();
                if (word != null && word.getExampleSentences() != null && !word.getExampleSentences().isEmpty() && word.getExampleSentences().get(0) != null) {
                    content = word.getExampleSentences().get(0).getSentence();
                }

                // setContent gives the recorder the practice text chosen above, and the
                // configuration adds the AI pronunciation button and the card title.
                PlayAndRecordView playAndRecordView = holder.getPlayAndRecordView();
                holder.setContent(content);
                playAndRecordView.applyConfiguration(config -> {
                    config.setShowAIPronunciationBtn(true);
                    config.setTitle("口述造句");
                    return null;
                });

                // Same state rule as on shadowing cards: for the expanded card only, the answer
                // buttons are hidden while recording or loading, and starting playback stops the
                // activity's audio service.
                playAndRecordView.setOnStateChange(state -> {
                    if (position == CurrentPosition) {
                        if (state.isRecordingOrLoading()) {
                            holder.layoutSendAnswer.setAlpha(0);
                            holder.layoutLookAnswer.setAlpha(0);
                        } else {
                            holder.layoutSendAnswer.setAlpha(1);
                            holder.layoutLookAnswer.setAlpha(1);
                        }
                        if (state.isPlaying()) {
                            activity.audioService.stop();
                        }
                    }
                    return null;
                });
                // Uploads in the sentence-construction scene, so the server scores the sentence
                // rather than pronunciation.
                playAndRecordView.setOnRecordCompletion((String wavFilePath, Long duration, Function1<? super Boolean, Unit> completion) -> {
                    createShadow(wavFilePath, duration, word, shadowSceneTypeEnum.SHADOWING_SCENE_SENTENCE_CONSTRUCTION, position, completion);
                    return null;
                });

                // Re-highlights the row still playing, as on shadowing cards.
                if (phoneme != null) {
                    if (phoneme.equals("us")) {
                        us_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        us_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        us_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    } else {
                        uk_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        uk_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        uk_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    }
                }
                // Same uk flow as on shadowing cards. The 200 ms reset is posted on the
                // construction container, and resetPronounceRow still finds the row by id inside
                // the pronounce container.
                View.OnClickListener ukListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录音中");
                            return;
                        }

                        playingPhoneme.put(word.getId(), "uk");
                        us_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f8f8f8_7));
                        us_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_play));
                        us_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));

                        uk_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        uk_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        uk_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));

                        AudioRecorder.getInstance().stopPlay();
                        L.i("英式音标内容为：" + word.getUkSpeech());
                        if (TextUtils.isEmpty(word.getUkSpeech())) {
                            //TTS合成
                            LocalVoiceData localEmmaVoiceData = LocalDataUtil.INSTANCE.getLocalEmmaVoiceData();
                            activity.speakTTs(word.getWord(), localEmmaVoiceData.getVoice(), localEmmaVoiceData.getProvider(), false, false, new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_construction_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, true);
                                        }
                                    }, 200);
                                }
                            });
                        } else {
                            activity.playWordPronunciation(word.getUkSpeech(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_construction_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, true);
                                        }
                                    }, 200);

                                }
                            });
                        }

                    }
                };
                uk_pronounce_container.setOnClickListener(ukListener);

                // Mirror of the uk listener for the us row.
                us_pronounce_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (AudioRecorder.getInstance().isRecording) {

                            ToastUtils.showShort(activity, "正在录制中");
                            return;
                        }
                        playingPhoneme.put(word.getId(), "us");
                        uk_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f8f8f8_7));
                        uk_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_play));
                        uk_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));

                        us_pronounce_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebd8d_border_7_white));
                        us_pronounce_play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_playing));
                        us_pronounce_txt.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));

                        AudioRecorder.getInstance().stopPlay();
                        L.i("美式音标内容为：" + word.getUsSpeech());
                        if (TextUtils.isEmpty(word.getUsSpeech())) {
                            //TTS合成
                            LocalVoiceData localLoraVoiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
                            activity.speakTTs(word.getWord(), localLoraVoiceData.getVoice(), localLoraVoiceData.getProvider(), false, false, new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_construction_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, false);
                                        }
                                    }, 200);
                                }
                            });
                        } else {
                            activity.playWordPronunciation(word.getUsSpeech(), new speakListener() {
                                @Override
                                public void speakFinish(int position) {
                                    holder.word_construction_container.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            playingPhoneme.remove(word.getId());
                                            resetPronounceRow(holder.word_pronounce_container, false);
                                        }
                                    }, 200);
                                }
                            });
                        }


                    }
                });
                // On each bind of the expanded card, any playing audio stops and the prompt is
                // spoken. The automatic pronunciation 300 ms later runs only once per expansion,
                // through the construction flag.
                if (position == CurrentPosition) {
                    if (AudioRecorder.getInstance().isPlaying) {
                        AudioRecorder.getInstance().stopPlay();
                    }
                    activity.speak("By creating sentences, you can deepen your understanding of word meanings and usage.", ChallengeInfoTypeEnum.CHALLENGE_TYPE_SENTENCE_CONSTRUCTION);
                    if (speakConstruction) {
                        speakConstruction = false;
                        uk_pronounce_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SPManager.INSTANCE.getPronunciationStyle().equals(PronunciationEnumType.ENGLISH_PRONUNCIATION_BRITISH.name())) {
                                    uk_pronounce_container.performClick();
                                } else {
                                    us_pronounce_container.performClick();
                                }
                            }
                        }, 300);
                    }
                    //显示跟读
                    holder.study_item_retract_container.setVisibility(View.GONE);
                    holder.study_item_expand_container.setVisibility(View.VISIBLE);
                    holder.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    holder.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_0ebdbd_0_0_16_16));

                    holder.tvOtherAnswer.setText(getAnswerStr(contentChallengeInfo));
                    // With no record, the server is asked for the latest construction attempt.
                    // Meanwhile the answer section stays hidden behind its placeholder.
                    if (shadowingRecordSummary == null) {

                        GetLatestShadowingRecord(word, position, shadowSceneTypeEnum.SHADOWING_SCENE_SENTENCE_CONSTRUCTION.name(), new hasRecord() {
                            @Override
                            public void hasRecord(boolean hasRecod) {
                                if (!hasRecod) {
                                    if (word != null && word.getExampleSentences() != null && word.getExampleSentences().size() != 0) {
                                        Word_ExampleSentence examples = word.getExampleSentences().get(0);
                                        if (examples != null) {

                                        }
                                    }
                                }
                            }
                        });
                        holder.study_item_shadow_sentence_hide_answer.setVisibility(View.VISIBLE);
                        holder.study_item_shadow_sentence_answer.setVisibility(View.GONE);
                    } else {
                        // A record exists, so playback of the user's own attempt is enabled and
                        // its id is kept for publishing.
                        holder.setMyPronunciationUrl(shadowingRecordSummary.getAudioFileUrl());
                        playAndRecordView.applyConfiguration(config -> {
                            config.setShowMyPronunciationBtn(true);
                            config.setHasPronunciation(true);
                            return null;
                        });

                        currentShawdowId = shadowingRecordSummary.getId();
                        PolishReport polishReport = shadowingRecordSummary.getPolishReport();
                        if (polishReport != null) {
                            if (polishReport.getSentenceConstructionScoreInfo() != null) {
                                // Construction cards take the sentence score, not the
                                // pronunciation overall. The animation plays only when
                                // createShadow flagged this position, and the flag is then
                                // cleared.
                                double finalScore = polishReport.getSentenceConstructionScoreInfo().getScore();
                                if (lastScore != -1) {
                                    playAndRecordView.setPronunciationScore((double) lastScore);
                                }
                                playAndRecordView.setPronunciationScore(finalScore);
                                playAndRecordView.setPronunciationScoreDetails(null, true);

                                if (position == showScoreAnimationIdx) {
                                    //播放动画
                                    playAndRecordView.showScoreAnimation();
                                }
                                showScoreAnimationIdx = -1;
                                lastScore = (int) finalScore;
                                currentScore = (int) finalScore;
                                // Same rule as on shadowing cards: a published answer shows its
                                // likes. Otherwise the send button is green at 80 or more, and
                                // below 80 it is gray with the tip and the minimum-score note.
                                if (finalScore >= 0) {
                                    PublishedChallengeAnswer publishedChallengeAnswer = contentChallengeInfo.getPublishedChallengeAnswer();
                                    if (publishedChallengeAnswer != null) {
                                        L.i("发布的回答位：" + contentChallengeInfo.getPublishedChallengeAnswer().toString());
                                        holder.layoutSendAnswer.setVisibility(View.GONE);
                                        holder.layoutLookAnswer.setVisibility(View.VISIBLE);
                                        holder.tvLike.setText(String.format("已获%s赞", publishedChallengeAnswer.stat.likesCount));

                                    } else {
                                        holder.layoutSendAnswer.setVisibility(View.VISIBLE);
                                        holder.layoutLookAnswer.setVisibility(View.GONE);
                                        holder.tvMinScore.setVisibility(View.GONE);
                                        holder.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                        if (finalScore < 80) {
                                            activity.showPopAnswerTip(holder.tvOtherAnswer);
                                            holder.layoutSendAnswer.setBackgroundResource(R.drawable.send_answer_btn_gray);
                                            holder.tvAnswer.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                                            holder.tvMinScore.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.layoutSendAnswer.setBackgroundResource(R.drawable.bg_0ebd8d_4);
                                        }
                                    }
                                }
                            }
                        }


                        // Reveals the answer section: the word's first example sentence with its
                        // explanation, or a fallback text when there is none, the scoring reason
                        // from the report, and the user's own spoken sentence.
                        holder.study_item_shadow_sentence_hide_answer.setVisibility(View.GONE);
                        holder.study_item_shadow_sentence_answer.setVisibility(View.VISIBLE);
                        if (word != null && word.getExampleSentences() != null && !word.getExampleSentences().isEmpty() && word.getExampleSentences().get(0) != null) {
                            Word_ExampleSentence examples = word.getExampleSentences().get(0);
                            holder.study_item_shadow_sentence_answer_example.configure(examples.getSentence());
                            holder.sentenceTranslationExplanationView.configure(examples.getSentence(), null, examples.getExplain(), null, false);
                        } else {
                            holder.study_item_shadow_sentence_answer_example.configure("暂无");
                        }
                        if (polishReport != null) {
                            PolishReport_ChallengeScoreInfo challengeScoreInfo = polishReport.getSentenceConstructionScoreInfo();
                            if (challengeScoreInfo != null) {
                                holder.study_item_shadow_sentence_answer_result.setText(challengeScoreInfo.getReason());
                            }
                        }
                        holder.study_item_shadow_sentence_answer_my.configure(shadowingRecordSummary.getUserSpeak());

                    }
                    holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white));
                } else {
                    // Collapsed branch. It has the same completed and default styles as on
                    // shadowing cards, but no explanation line is toggled here.
                    holder.study_item_retract_container.setVisibility(View.VISIBLE);
                    holder.study_item_expand_container.setVisibility(View.GONE);
                    holder.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    holder.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1f1f1_0_0_16_16));

                    if (contentChallengeInfo != null) {
                        if (!TextUtils.isEmpty(contentChallengeInfo.getStatus())) {
                            if (contentChallengeInfo.getStatus().equals(ChallengeInfoStatusEnum.CHALLENGE_STATUS_SUCCEEDED.name())) {
                                holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f1fbf9));
                                holder.study_item_retract_done_img.setVisibility(View.VISIBLE);
                                holder.study_item_retract_expand_img.setVisibility(View.GONE);
                                //挑战完成

                                holder.study_item_type.setTextColor(ContextCompat.getColor(activity, R.color.color_0EBD8D));
                                holder.study_item_type.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_10_0ebdbd_0_0_16_16));
                            } else {
                                holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                                holder.study_item_retract_done_img.setVisibility(View.GONE);
                                holder.study_item_retract_expand_img.setVisibility(View.VISIBLE);

                            }
                        } else {
                            holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                            holder.study_item_retract_done_img.setVisibility(View.GONE);
                            holder.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.study_item_retract_container.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_color_999999));
                        holder.study_item_retract_done_img.setVisibility(View.GONE);
                        holder.study_item_retract_expand_img.setVisibility(View.VISIBLE);
                    }
                }
                // Collapses the card. Unlike the shadowing card, it does not check for an ongoing
                // recording first.
                holder.study_item_retract_retract_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        CurrentPosition = -1;
                        notifyItemChanged(position);
                    }
                });
                holder.study_item_shadow_word.setText(word.getWord());
                // Both the collapsed title and the expanded title ask for a sentence with this
                // word. The content lines show the first example's explanation, or an empty string
                // when there is no example.
                holder.study_item_retract_title.setText("请用" + word.getWord() + "造句：");
                holder.study_item_retract_content.setText(word.getExampleSentences() != null && !word.getExampleSentences().isEmpty() && word.getExampleSentences().get(0) != null ? word.getExampleSentences().get(0).getExplain() : "");
                // Expands this card. The steps match the shadowing card, with the construction
                // flag re-armed instead of the shadowing one.
                holder.study_item_retract_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        L.i("clcik");

                        if (AudioRecorder.getInstance().isRecording) {
                            ToastUtils.showShort(activity, "正在录音中");
                            return;
                        }
                        clearMap();
                        CurrentPosition = position;
                        lastScore = -1;
                        speakConstruction = true;
                        playAndRecordView.stopPlaying();//主要是播放状态
                        notifyItemRangeChanged(0, words.size());
                        mRecycleview.post(() -> ((LinearLayoutManager) mRecycleview.getLayoutManager()).scrollToPositionWithOffset(position, 0));
                        syncSectionLearningProgress(position);
                    }
                });

                holder.study_item_shadow_sentence_title.setText("请用" + word.getWord() + "造句：");
                holder.study_item_shadow_sentence_content.setText((word.getExampleSentences() != null && !word.getExampleSentences().isEmpty() && word.getExampleSentences().get(0) != null) ? word.getExampleSentences().get(0).getExplain() : "");


                holder.blur_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        showCharge();
                    }
                });

                // Same one-time sizing and alpha rule for the blur overlay as on shadowing cards.
                holder.word_construction_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int height = holder.word_construction_container.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = holder.blur_view.getLayoutParams();
                        layoutParams.height = height;
                        holder.blur_view.setLayoutParams(layoutParams);
                        if (isLessonFree || DataCenter.getInstance().isVip()) {
                            holder.blur_view.setVisibility(View.GONE);
                        } else {
                            if (position <= 1) {
                                holder.blur_view.setVisibility(View.GONE);
                            } else {
                                float alpha = (float) (0.2 * position);
                                if (alpha == 1.0) {
                                    alpha = 1f;
                                }
                                holder.blur_view.setVisibility(View.VISIBLE);
                                holder.blur_view.setAlpha(alpha);
                            }
                        }
                        holder.word_construction_container.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

                // Fetches or creates the server's Sentence for the first example sentence, then
                // toggles the "answer" menu beside the icon. Failures are not acted on, and a tap
                // with no example does nothing.
                holder.imgAnswerMore.setOnClickListener(v -> {
                    if (ClickUtil.FastClick() || word.getExampleSentences() == null || word.getExampleSentences().isEmpty() || word.getExampleSentences().get(0) == null) {
                        return;
                    }
                    getSentence(word.getExampleSentences().get(0).getSentence(), new MyObserver<GetOrCreateSentenceResponse>() {
                        @Override
                        protected void onBegin(Disposable d) {
                            if (compositeDisposable == null) {
                                compositeDisposable = new CompositeDisposable();
                            }
                            compositeDisposable.add(d);
                        }

                        @Override
                        protected void onData(GetOrCreateSentenceResponse data) {
                            if (data != null && data.getSentence() != null) {
                                showAnswerPop(data.getSentence(), position, "answer", holder.imgAnswerMore);

                            }
                        }

                        @Override
                        protected void onError(ErrorResult e) {

                        }

                        @Override
                        protected void onEnd() {

                        }
                    });

                });

                // The same request for the user's spoken sentence, taken from the summary captured
                // at this bind; it toggles the "expression" menu.
                holder.imgExpressionMore.setOnClickListener(v -> {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    getSentence(shadowingRecordSummary.getUserSpeak(), new MyObserver<GetOrCreateSentenceResponse>() {
                        @Override
                        protected void onBegin(Disposable d) {
                            if (compositeDisposable == null) {
                                compositeDisposable = new CompositeDisposable();
                            }
                            compositeDisposable.add(d);
                        }

                        @Override
                        protected void onData(GetOrCreateSentenceResponse data) {
                            if (data != null && data.getSentence() != null) {
                                showAnswerPop(data.getSentence(), position, "expression", holder.imgExpressionMore);
                            }
                        }

                        @Override
                        protected void onError(ErrorResult e) {

                        }

                        @Override
                        protected void onEnd() {

                        }
                    });
                });
                holder.tvOtherAnswer.setOnClickListener(view -> {
                    currentIndex = position;
                    OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_WORD.name(), activity.getCourseId(), contentChallengeInfo.getType(), word.getId());

                });
                // Same 80-point gate as on shadowing cards, publishing through
                // sendConstructionAnswer.
                holder.layoutSendAnswer.setOnClickListener(v -> {
                    if (currentScore < 80) {
                        ToastUtils.showShort(activity, "满80分可发布回答");
                        return;
                    }
                    AnswerReq answerReq = new AnswerReq(sectionId, currentShawdowId);
                    sendConstructionAnswer(answerReq, contentChallengeInfo, holder, word, position);
                });
                holder.layoutLookAnswer.setOnClickListener(view -> {
                    currentIndex = position;
                    OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_WORD.name(), activity.getCourseId(), contentChallengeInfo.getType(), word.getId(), contentChallengeInfo.getPublishedChallengeAnswer());
                });


            }
        }
    }

    /**
     * Builds the other-answers label, with the count only when it is above 0. For example, 0
     * published answers gives the plain label, and 1200 adds the count in the form
     * StringFormatUtil produces. A null info or stat also gives the plain label.
     */
    private String getAnswerStr(CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo) {
        if (contentChallengeInfo == null || contentChallengeInfo.getStat() == null) {
            return "TA人回答";
        }
        if (contentChallengeInfo.getStat().publishedAnswersCount > 0) {
            return String.format("TA人回答 (%s条)", StringFormatUtil.INSTANCE.getStringNumberFormat(contentChallengeInfo.getStat().publishedAnswersCount));
        } else {
            return "TA人回答";
        }
    }

    /**
     * Publishes the record in answerReq while a loading dialog is shown, and onEnd dismisses the
     * dialog. On success the answer is stored on the challenge info so later binds show the
     * view-answer button. The like count starts at 0, currentIndex is set so events from the next
     * screen refresh this row, and OtherAnswerActivity opens with the new answer. On error the
     * server's message is shown.
     */
    private void sendConstructionAnswer(AnswerReq answerReq, CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo, HolderConstruction holder, Word word, int position) {
        activity.showLoadingDialog();
        ServerManager.sendAnswer(answerReq, new MyObserver<AnswerResp>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(AnswerResp data) {
                L.i("发布回答返回的结果为：" + data.toString());
                contentChallengeInfo.setPublishedChallengeAnswer(data.getAnswerSummary());
                holder.layoutLookAnswer.setVisibility(View.VISIBLE);
                holder.layoutSendAnswer.setVisibility(View.GONE);
                holder.tvLike.setText(String.format("已获%s赞", 0));
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_WORD.name(), activity.getCourseId(), contentChallengeInfo.getType(), word.getId(), data.getAnswerSummary());
                ToastUtils.showShort(activity, "发布成功");
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(activity, e.getMsg());
            }

            @Override
            protected void onEnd() {
                activity.disMissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as sendConstructionAnswer. Here the Word parameter, named answerSummary, also has
     * its tip turned off, and its id selects the answers to open.
     */
    private void sendShadowAnswer(AnswerReq answerReq, CourseSectionChallenge_ContentChallengeInfo contentChallengeInfo, holderShadow holder, Word answerSummary, int position) {
        activity.showLoadingDialog();
        ServerManager.sendAnswer(answerReq, new MyObserver<AnswerResp>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(AnswerResp data) {
                L.i("发布回答返回的结果为：" + data.toString());
                PublishedChallengeAnswer publishedChallengeAnswer = data.getAnswerSummary();
                contentChallengeInfo.setPublishedChallengeAnswer(publishedChallengeAnswer);

                holder.layoutLookAnswer.setVisibility(View.VISIBLE);
                holder.layoutSendAnswer.setVisibility(View.GONE);
                answerSummary.setShowTip(false);
                holder.tvLike.setText(String.format("已获%s赞", 0));
                currentIndex = position;
                OtherAnswerActivity.Companion.start(activity, sectionId, ShadowingRecordEnum.SHADOWING_TYPE_WORD.name(), activity.getCourseId(), contentChallengeInfo.getType(), answerSummary.getId(), publishedChallengeAnswer);
                ToastUtils.showShort(activity, "发布成功");
            }

            @Override
            protected void onError(ErrorResult e) {

                ToastUtils.showShort(activity, e.getMsg());

            }

            @Override
            protected void onEnd() {
                activity.disMissLoadingDialog();
            }
        });
    }

    /**
     * Shows or hides the "more" menu for a sentence. The activity caches one popup per type
     * ("answer" or "expression"). The menu is focusable, so a tap outside it, the icon included,
     * only closes it. A cached menu that is no longer showing is dropped, so the next tap opens a
     * new one; one still showing is dismissed and dropped instead.
     */
    private void showAnswerPop(Sentence answerSummary, int position, String type, ImageView imgAnswerMore) {
        PopupWindow mapType = activity.getMapType(type);
        if (mapType != null && !mapType.isShowing()) {
            activity.removePop(type);
            mapType = null;
        }
        if (mapType == null) {
            PopupWindow popupWindow = new PopupWindow(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_menu_more, null);
            LinearLayout layout_follow = view.findViewById(R.id.layout_follow);
            LinearLayout layout_grammar = view.findViewById(R.id.layout_grammar);
            LinearLayout layout_copy = view.findViewById(R.id.layout_copy);
            LinearLayout layout_collect = view.findViewById(R.id.layout_collect);
            ImageView img_collect = view.findViewById(R.id.img_collect);
            if (answerSummary.isCollected()) {
                img_collect.setImageResource(R.mipmap.talk_collected);
            } else {
                img_collect.setImageResource(R.mipmap.icon_menu_collect);
            }
            layout_grammar.setOnClickListener(view1 -> {
                if (ClickUtil.FastClick()) {
                    return;
                }
                ReadSentenceActivity.start(activity, answerSummary.getContent(), page, null, false);

            });
            layout_copy.setOnClickListener(view1 -> {
                if (ClickUtil.FastClick()) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", answerSummary.getContent());
                cmb.setPrimaryClip(clipData);
                ToastUtils.showShort(activity, "复制成功");
            });
            layout_follow.setOnClickListener(view15 -> {

                if (ClickUtil.FastClick()) {
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(activity, "正在录制中");
                    return;
                }
                AudioRecorder.getInstance().stopPlay();
                // Opens the sentence shadowing dialog with the sentence's latest record. The new
                // record from the dialog is stored back on the Sentence, and the row is rebound.
                ShadowingSentenceDialog.show(activity, answerSummary.getLatestShadowingRecord(), true, answerSummary, new wordFinishListenerNew() {
                    @Override
                    public void wordFinish(ShadowingRecordSummary shadowingRecordSummaryJson) {
                        answerSummary.setLatestShadowingRecord(shadowingRecordSummaryJson);
                        notifyItemChanged(position);
                    }
                }, "", pageName);

            });
            layout_collect.setOnClickListener(view12 -> {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The current collected state chooses the call. The icon and the Sentence change
                // only after the server confirms.
                collectOrRemoveCollect(answerSummary.isCollected(), answerSummary, new collectListener() {
                    @Override
                    public void refreshCollect(boolean collect) {
                        L.i("接收到的收藏状态为：" + collect);
                        answerSummary.setCollected(collect);
                        if (collect) {
                            img_collect.setImageResource(R.mipmap.talk_collected);
                        } else {
                            img_collect.setImageResource(R.mipmap.icon_menu_collect);
                        }
                    }
                });
            });
            // The anchor's screen position is read only for the log; placement uses the offsets
            // from showAsDropDown.
            int[] toLocation = new int[2];
            imgAnswerMore.getLocationOnScreen(toLocation);
            popupWindow.setContentView(view);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Measured with no limits before showing, so the offsets can use the menu's real size.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();

            L.i("获取到imgmore坐标为：" + toLocation[0] + ", " + toLocation[1]);
            // With a menu 300 wide and 200 high and a 48-pixel icon, xoff is -(300 + 20) = -320
            // and yoff is -(200 - 24) = -176. The menu opens to the left of the icon and is pulled
            // up from the drop-down spot below it. Caching by type is what lets the next tap on
            // the icon find and close this menu.
            popupWindow.showAsDropDown(imgAnswerMore, -(measuredWidth + 20), -(measuredHeight - imgAnswerMore.getHeight() / 2), 0);
            activity.addCachePop(type, popupWindow);
        } else {
            mapType.dismiss();
            activity.removePop(type);
        }

    }

    /**
     * Builds a sentence-type identifier from the Sentence id. true means the sentence is collected
     * now, so it is removed and the listener gets false; false adds it and the listener gets true.
     * On error only a toast is shown and the listener is not called, so the caller's state stays
     * as it was. A null sentence does nothing.
     */
    public void collectOrRemoveCollect(boolean collect, Sentence answerSummary, collectListener listener) {
        if (answerSummary == null) {
            return;
        }
        addRemoveCollectBean addRemoveCollectBean = new addRemoveCollectBean();
        identifier identifier1 = new identifier();
        identifier1.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier1.setObjectId(answerSummary.getId());
        addRemoveCollectBean.setIdentifier(identifier1);
        if (collect) {
            ServerManager.removeCollect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody data) {
                    listener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult e) {

                    ToastUtils.showShort(activity, R.string.collect_error);

                }

                @Override
                protected void onEnd() {

                }
            });
        } else {

            ServerManager.collect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody data) {
                    listener.refreshCollect(true);
                }

                @Override
                protected void onError(ErrorResult e) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * Opens the activity's VIP page for the words section type, tagged with this adapter's page
     * name.
     */
    public void showCharge() {
        activity.goToVipPage(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS, pageName);

    }


    /**
     * Returns one pronunciation row to its idle style. The row is found by id inside the
     * container, so after a rebind it reaches the newly attached row, and if any of the three
     * views is missing it does nothing.
     */
    private void resetPronounceRow(View pronounceContainer, boolean uk) {
        View row = pronounceContainer.findViewById(uk ? R.id.uk_pronounce_container : R.id.us_pronounce_container);
        ImageView play = pronounceContainer.findViewById(uk ? R.id.uk_pronounce_play : R.id.us_pronounce_play);
        TextView txt = pronounceContainer.findViewById(uk ? R.id.uk_pronounce_txt : R.id.us_pronounce_txt);
        if (row == null || play == null || txt == null) {
            return;
        }
        row.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_f8f8f8_7));
        play.setBackground(ContextCompat.getDrawable(activity, R.mipmap.word_play));
        txt.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
    }

    /**
     * Asks the server to get or create the Sentence object for this text; the caller's observer
     * handles the result.
     */
    private void getSentence(String sentence, MyObserver<GetOrCreateSentenceResponse> getOrCreateSentenceResponseMyObserver) {
        GetOrCreateSentenceRequest getOrCreateSentenceRequest = new GetOrCreateSentenceRequest();
        getOrCreateSentenceRequest.setSentence(sentence);
        ServerManager.getCreateSentence(getOrCreateSentenceRequest, getOrCreateSentenceResponseMyObserver);

    }

    /**
     * Fetches the newest word shadowing record for a scene. On success it caches the summary under
     * the word id and rebinds the position, which then takes the has-record branch, so the request
     * is not repeated. When the server has no record, or the call fails, the optional callback
     * gets false.
     */
    private void GetLatestShadowingRecord(Word word, int position, String sorceType, hasRecord has) {
        if (word == null) {
            return;
        }
        GetLatestShadowingRecordRequest getLatestShadowingRecordRequest = new GetLatestShadowingRecordRequest();
        getLatestShadowingRecordRequest.setWordId(word.getId());
        getLatestShadowingRecordRequest.setScene(sorceType);
        getLatestShadowingRecordRequest.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_WORD.name());
        ServerManager.shadowingRecordLatest(getLatestShadowingRecordRequest, new MyObserver<GetLatestShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onError(ErrorResult e) {
                if (has != null) {
                    has.hasRecord(false);
                }
            }

            @Override
            protected void onData(GetLatestShadowingRecordResponse data) {
                if (data != null && data.getShadowingRecord() != null) {
                    shadowLists.put(word.getId(), data.getShadowingRecord().getSummary());
                    notifyItemChanged(position);
                } else {
                    if (has != null) {
                        has.hasRecord(false);
                    }
                }
            }


            @Override
            protected void onEnd() {

            }
        });

    }


    /**
     * Zero when setWords has not run or gave an empty list.
     */
    @Override
    public int getItemCount() {
        if (words == null || words.isEmpty()) {
            return 0;
        } else {
            return words.size();
        }
    }

    /**
     * Uploads a finished recording and turns the server's reply into the card's next state. A null
     * word reports failure at once. The request carries the scene, the learning record id and the
     * word id, the local audio path as its URL, and the duration; Math.toIntExact throws if the
     * duration does not fit an int. The course package id is sent only when it is set. The
     * completion callback is always invoked before any list update.
     */
    private void createShadow(String wavFilePath, Long duration, Word word, shadowSceneTypeEnum scene, int position, Function1<? super Boolean, Unit> completion) {
        CreateShadowingRecordRequest createShadowingRecordRequest = new CreateShadowingRecordRequest();
        if (word == null) {
            completion.invoke(false);
            return;
        }
        createShadowingRecordRequest.setScene(scene.name());
        createShadowingRecordRequest.setCourseSectionLearningRecordId(sectionLearnId);
        createShadowingRecordRequest.setWord_id(word.getId());
        createShadowingRecordRequest.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_WORD.name());
        createShadowingRecordRequest.setAudioFileUrl(wavFilePath);
        createShadowingRecordRequest.setAudioFileDurationSeconds(Math.toIntExact(duration));
        if (!TextUtils.isEmpty(coursePackageId)) {
            createShadowingRecordRequest.setInCoursePackageId(coursePackageId);
        }
        ServerManager.shadowingRecordCreate(createShadowingRecordRequest, activity, new MyObserver<CreateShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                if (compositeDisposable == null) {
                    compositeDisposable = new CompositeDisposable();
                }
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CreateShadowingRecordResponse data) {
                completion.invoke(true);
                if (data != null && data.getShadowingRecord() != null) {
                    // When the reply carries a course record with this section, the activity's
                    // task view is refreshed, and the challenge infos are replaced with the
                    // server's so statuses such as SUCCEEDED show on the next bind.
                    if (data.getCourseLearningRecord() != null) {
                        CourseLearningRecordDetail courseLearningRecord = data.getCourseLearningRecord();
                        if (courseLearningRecord.getCourseSectionContents() != null && courseLearningRecord.getCourseSectionContents().get(sectionId) != null) {
                            CourseSectionContent content;
                            try {
                                content = courseLearningRecord.getCourseSectionContents().get(sectionId);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                                content = null;
                            }
                            activity.refreshTask(content, false);
                            CourseSectionChallenge sectionChallenge = content.getChallenge();
                            if (sectionChallenge != null) {
                                challengeInfos = sectionChallenge.getChallengeInfos();
                            }
                        }
                    }
                    ShadowingRecordSummary shadowingRecord = data.getShadowingRecord();
                    if (shadowingRecord == null) {
                        return;
                    }
                    PolishReport polishReport = shadowingRecord.getPolishReport();
                    switch (scene) {
                        case SHADOWING_SCENE_DEFAULT:
                            if (polishReport != null && polishReport.getPronunciationErrorCorrectionInfo() != null) {
                                polishReport.getPronunciationErrorCorrectionInfo().getOverall();
                            }
                            break;
                        case SHADOWING_SCENE_SENTENCE_CONSTRUCTION:
                            if (polishReport != null && polishReport.getSentenceConstructionScoreInfo() != null) {
                                polishReport.getSentenceConstructionScoreInfo().getScore();
                            }
                            break;
                        default:
                            break;
                    }
                    // Caches the new summary under the word id so the next bind uses it instead of
                    // the older record delivered with the section.
                    shadowLists.put(word.getId(), shadowingRecord);
                    // Play the score animation for this item on the next bind
                    showScoreAnimationIdx = position;
                    // A full refresh rather than one row, so every card rebinds from the possibly
                    // replaced challenge infos.
                    notifyDataSetChanged();
                    return;
                }
                // Reached when the reply has no shadowing record.
                ToastUtils.showShort(activity, "听不到你说话哟");
            }

            @Override
            protected void onError(ErrorResult e) {
                completion.invoke(false);
                ToastUtils.showShort(activity, e.getMsg());
                L.i(TAG, "失败异常信息为：" + e.getMsg());
                // Rebinding after an error redraws the card from its last known state.
                notifyItemChanged(position);
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Reports the expanded card's index as the section's progress, with an in-progress status. The
     * response and any failure are not acted on.
     */
    private void syncSectionLearningProgress(int position) {
        SyncCourseSectionLearningProgressRequest syncRequest = new SyncCourseSectionLearningProgressRequest();
        syncRequest.setCourseId(courseId);
        syncRequest.setCourseSectionId(sectionId);
        syncRequest.setCurrentProgress(position);
        syncRequest.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        ServerManager.courseSync(syncRequest, activity, new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
    }

    /**
     * Callbacks a host can implement for row gestures; setOnRecyclerViewItemLongClick stores the
     * instance.
     */
    public interface OnRecyclerViewItemEvent {
        /**
         * 当RecyclerView某个Item被长按
         */
        void onItemLongClick(View v, MotionEvent event, int position);

        void onItemCopyClick(int position, String content);

        void onItemSingleClick(int position, String key);

        void onItemSpeechClick(View v, MotionEvent event, int position);

        void onItemPolishClick(View v, MotionEvent event, int position);

        void onItemPolishPronouceClick(View v, MotionEvent event, int position);

        void onPlayAi(int position);
    }


    /**
     * Holder for the placeholder item used by view types without a layout of their own.
     */
    class HolderChatNotShow extends RecyclerView.ViewHolder {

        public HolderChatNotShow(View itemView) {
            super(itemView);
            viewList.add(itemView);
        }
    }

    /**
     * Finds each view of the shadowing card once, when the holder is created, so binds only set
     * content and listeners. Text sizes are applied here through FontSizeUtils, which means a
     * font-size change reaches only holders created after it.
     */
    class holderShadow extends StudyViewHolderBase {

        RelativeLayout word_shadow_container;
        ImageView study_item_retract_retract_img;
        RelativeLayout study_item_retract_container;
        LinearLayout study_item_expand_container;
        ConstraintLayout study_item_shadow_study;
        ImageView study_item_retract_done_img;
        ImageView study_item_retract_expand_img;
        RelativeLayout study_item_retract_retract_img_container;
        AutoNextLineLinearLayout word_pronounce_container;
        LinearLayout study_item_shadow_word_shadow_container;
        TextView study_item_type;
        TextView study_item_shadow_word;
        TextView study_item_retract_title, tvOtherAnswer, tvMinScore;
        TextView study_item_retract_content, tvAnswer, tvLike;
        LinearLayout layoutSendAnswer, layoutLookAnswer;
        WordShadowingResultView word_shadow_result;
        WordDefinitionsOrExampleSentencesToggleButton word_explain_toggle_btn;
        WordExplainContentView word_explain_content_view;
        WordCollectButton word_collect_btn;
        View blur_view;


        public holderShadow(View itemView) {
            super(itemView);
            viewList.add(itemView);
            word_explain_toggle_btn = itemView.findViewById(R.id.word_explain_toggle_btn);
            word_explain_content_view = itemView.findViewById(R.id.word_explain_content_view);
            word_collect_btn = itemView.findViewById(R.id.word_collect_btn);
            tvLike = itemView.findViewById(R.id.tv_like);
            layoutLookAnswer = itemView.findViewById(R.id.layout_look_answer);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            tvOtherAnswer = itemView.findViewById(R.id.tv_other_answer);
            tvMinScore = itemView.findViewById(R.id.tv_min_score);
            layoutSendAnswer = itemView.findViewById(R.id.layout_send_answer);
            word_shadow_container = itemView.findViewById(R.id.word_shadow_container);
            word_pronounce_container = itemView.findViewById(R.id.word_pronounce_container);


            study_item_retract_done_img = itemView.findViewById(R.id.study_item_retract_done_img);
            study_item_retract_expand_img = itemView.findViewById(R.id.study_item_retract_expand_img);
            study_item_retract_container = itemView.findViewById(R.id.study_item_retract_container);
            blur_view = itemView.findViewById(R.id.blur_view);
            study_item_expand_container = itemView.findViewById(R.id.study_item_expand_container);
            study_item_shadow_study = itemView.findViewById(R.id.study_item_shadow_study);
            study_item_shadow_word_shadow_container = itemView.findViewById(R.id.study_item_shadow_word_shadow_container);
            study_item_type = itemView.findViewById(R.id.study_item_type);
            study_item_shadow_word = itemView.findViewById(R.id.study_item_shadow_word);
            study_item_retract_title = itemView.findViewById(R.id.study_item_retract_title);
            study_item_retract_content = itemView.findViewById(R.id.study_item_retract_content);
            word_shadow_result = itemView.findViewById(R.id.word_shadow_result);
            study_item_retract_retract_img = itemView.findViewById(R.id.study_item_retract_retract_img);
            study_item_retract_retract_img_container = itemView.findViewById(R.id.study_item_retract_retract_img_container);

            FontSizeUtils.setFontSize16(study_item_retract_title);
            FontSizeUtils.setFontSize16(study_item_retract_content);
            FontSizeUtils.setFontSize16(tvOtherAnswer);
            FontSizeUtils.setFontSize12(study_item_type);
            FontSizeUtils.setFontSize30(study_item_shadow_word);

        }


    }

    /**
     * Finds each view of the construction card once, when the holder is created. Each tab or
     * content change in the sentence translation view calls showDelayedTransitionAnimation on the
     * list, as the word explanation toggles do during binding. Text sizes are fixed here through
     * FontSizeUtils.
     */
    class HolderConstruction extends StudyViewHolderBase {
        RelativeLayout word_construction_container;
        RelativeLayout study_item_shadow_sentence_answer_my_root;
        RelativeLayout study_item_retract_container;
        LinearLayout study_item_shadow_sentence_answer;
        WordDefinitionsOrExampleSentencesToggleButton word_explain_toggle_btn;
        WordExplainContentView word_explain_content_view;
        WordCollectButton word_collect_btn;
        View word_explain_content_bottom_line;
        LinearLayout study_item_expand_container;
        LinearLayout layoutLookAnswer;
        ImageView imgAnswerMore;
        ImageView imgExpressionMore;
        SentenceTranslationExplanationView sentenceTranslationExplanationView;
        TextView study_item_type;
        TextView study_item_shadow_word;
        TextView study_item_shadow_sentence_title;
        TextView study_item_shadow_sentence_content;
        TextView study_item_shadow_sentence_answer_result;
        TextView study_item_retract_title;
        TextView study_item_retract_content;
        TextView tvAnswer;
        TextView tvLike;
        TextView tvMinScore;
        TextView tvOtherAnswer;
        LinearLayout layoutSendAnswer;
        AutoNextLineLinearLayout word_pronounce_container;
        ImageView study_item_retract_done_img;
        ImageView study_item_retract_expand_img;
        ImageView study_item_retract_retract_img;
        ImageView study_item_shadow_sentence_hide_answer;
        AttributedTextView study_item_shadow_sentence_answer_example;
        AttributedTextView study_item_shadow_sentence_answer_my;
        View blur_view;
        RelativeLayout study_item_shadow_sentence_answer_example_root;


        public HolderConstruction(View itemView) {
            super(itemView);
            viewList.add(itemView);
            word_explain_toggle_btn = itemView.findViewById(R.id.word_explain_toggle_btn);
            word_explain_content_view = itemView.findViewById(R.id.word_explain_content_view);
            word_collect_btn = itemView.findViewById(R.id.word_collect_btn);
            word_explain_content_bottom_line = itemView.findViewById(R.id.word_explain_content_bottom_line);
            sentenceTranslationExplanationView = itemView.findViewById(R.id.sentence_translation_explanation_view);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            layoutLookAnswer = itemView.findViewById(R.id.layout_look_answer);
            tvOtherAnswer = itemView.findViewById(R.id.tv_other_answer);
            tvMinScore = itemView.findViewById(R.id.tv_min_score);
            layoutSendAnswer = itemView.findViewById(R.id.layout_send_answer);
            study_item_expand_container = itemView.findViewById(R.id.study_item_expand_container);
            imgAnswerMore = itemView.findViewById(R.id.img_answer_more);
            imgExpressionMore = itemView.findViewById(R.id.img_expression_more);
            study_item_shadow_sentence_hide_answer = itemView.findViewById(R.id.study_item_shadow_sentence_hide_answer);
            study_item_shadow_sentence_answer = itemView.findViewById(R.id.study_item_shadow_sentence_answer);
            study_item_retract_retract_img = itemView.findViewById(R.id.study_item_retract_retract_img);
            study_item_shadow_sentence_answer_example_root = itemView.findViewById(R.id.study_item_shadow_sentence_answer_example_root);
            study_item_shadow_sentence_answer_example = itemView.findViewById(R.id.study_item_shadow_sentence_answer_example);
            study_item_shadow_sentence_answer_my_root = itemView.findViewById(R.id.study_item_shadow_sentence_answer_my_root);
            study_item_shadow_sentence_answer_my = itemView.findViewById(R.id.study_item_shadow_sentence_answer_my);
            study_item_shadow_sentence_answer_result = itemView.findViewById(R.id.study_item_shadow_sentence_answer_result);
            blur_view = itemView.findViewById(R.id.blur_view);
            study_item_retract_container = itemView.findViewById(R.id.study_item_retract_container);
            word_construction_container = itemView.findViewById(R.id.word_construction_container);
            study_item_retract_title = itemView.findViewById(R.id.study_item_retract_title);
            study_item_shadow_word = itemView.findViewById(R.id.study_item_shadow_word);
            study_item_retract_content = itemView.findViewById(R.id.study_item_retract_content);
            word_pronounce_container = itemView.findViewById(R.id.word_pronounce_container);
            study_item_retract_done_img = itemView.findViewById(R.id.study_item_retract_done_img);
            study_item_retract_expand_img = itemView.findViewById(R.id.study_item_retract_expand_img);

            study_item_type = itemView.findViewById(R.id.study_item_type);
            study_item_shadow_sentence_title = itemView.findViewById(R.id.study_item_shadow_sentence_title);
            study_item_shadow_sentence_content = itemView.findViewById(R.id.study_item_shadow_sentence_content);
            TextView study_item_shadow_sentence_answer_title1 = itemView.findViewById(R.id.study_item_shadow_sentence_answer_title1);
            TextView study_item_shadow_sentence_answer_title2 = itemView.findViewById(R.id.study_item_shadow_sentence_answer_title2);
            TextView study_item_shadow_sentence_answer_title3 = itemView.findViewById(R.id.study_item_shadow_sentence_answer_title3);
            sentenceTranslationExplanationView.setOnSelectedTabChanged(index -> {
                ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                return Unit.INSTANCE;
            });
            sentenceTranslationExplanationView.setOnContentChanged(() -> {
                ViewUtils.showDelayedTransitionAnimation(mRecycleview);
                return Unit.INSTANCE;
            });

            FontSizeUtils.setFontSize16(study_item_retract_title);
            FontSizeUtils.setFontSize16(study_item_retract_content);
            FontSizeUtils.setFontSize16(tvOtherAnswer);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_title);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_content);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_answer_title1);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_answer_title2);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_answer_title3);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_answer_example);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_answer_my);
            FontSizeUtils.setFontSize16(study_item_shadow_sentence_answer_result);
            FontSizeUtils.setFontSize12(study_item_type);
            FontSizeUtils.setFontSize30(study_item_shadow_word);

        }

    }


    /**
     * Must be called when the screen closes. It undoes the EventBus registration made in the
     * constructor and cancels every pending request. Because the disposable container is set to
     * null, a request started afterwards builds a new one in its onBegin.
     */
    public void release() {

        EventBus.getDefault().unregister(this);
        compositeDisposable.clear();
        compositeDisposable = null;
    }


}
