/*
 * Runs a vocabulary drill for one course section, showing the words passed in the intent one at a
 * time. A word first appears with only its spelling and phonetics. Tapping the card reveals its
 * explanations and example sentences and plays the US pronunciation. The user then marks the word
 * familiar, uncertain or unfamiliar; each mark is posted to the server and, once that succeeds,
 * the section's learning progress is synced. After the last word the screen opens either a
 * practice report or a review screen and closes itself. The words list, position, the current word
 * and familiarCount are shared by every step, and setData needs courseDetail (from the intent or
 * fetched by lesson id) before the first word is drawn.
 */
package com.prironex.android.activity.recite;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.ReviewActivity;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.adapter.vocabulary.VocabularyExampleSentenceAdapter;
import com.prironex.android.adapter.vocabulary.vocabularyExplainAdapter2;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.speakListener;
import com.prironex.android.model.LocalVoiceData;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.SyncCourseSectionLearningProgressRequest;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentPractice;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.model.vocabulary.MarkWordRequest;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.Word_ExampleSentence;
import com.prironex.android.model.vocabulary.wordMarkedTypeEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.AutoNextLineLinearLayout;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.player.LoudnessManager;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the back button, the reveal area, the three mark buttons, the
 * next button and the word icon, all dispatched by view id in onClick.
 */
public class ReciteActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_back;
    private TextView recite_count1, recite_count2;
    private RelativeLayout recite_word_container;
    private SeekBar recite_progress;
    private TextView recite_free;
    private RelativeLayout recite_click_area;
    private TextView recite_word_name;
    private ImageView recite_word_pronounce;
    private TextView uk_pronounce_txt;
    private ImageView uk_pronounce_play;
    private LinearLayout uk_pronounce_container;
    private TextView us_pronounce_txt;
    private ImageView us_pronounce_play;
    private LinearLayout us_pronounce_container;
    private TextView recite_explain_txt;
    private RecyclerView recite_word_explain_list;
    private RelativeLayout recite_sentence_container;
    private TextView recite_sentence_txt;
    private RecyclerView recite_sentence_list;
    private LinearLayout recite_notice_container;
    private LinearLayout recite_mark_button_container;
    private LinearLayout recite_mark_familiar;
    private LinearLayout recite_mark_uncertain;
    private LinearLayout recite_mark_unFamiliar;
    private LinearLayout recite_next_container;
    private LinearLayout recite_next;
    /**
     * Shared audio player for both pronunciation rows; playback is stopped in onPause and the
     * player is released in onDestroy.
     */
    private final AudioService audioService = AudioService.getInstance();
    AutoNextLineLinearLayout word_pronounce_container;
    /**
     * Index into words, not into wordsOld; it only moves forward, through markWordFamiliar and
     * NextWord, or is set once by setData when resuming.
     */
    private int position = 0;
    /**
     * Words still to drill: the intent's list minus any word already marked proficiently familiar,
     * in the same order.
     */
    private List<Word> words;
    /**
     * The full intent list in its original order. Server progress is an index into this list, so
     * setData and courseSync translate between it and words by word id.
     */
    private List<Word> wordsOld;
    private List<Word_ExampleSentence> exampleSentences;
    private List<String> explains;
    /**
     * Section content from the intent; only its learning status is read, to decide whether mark
     * requests also sync progress.
     */
    private CourseSectionContent content;
    private String lessonId;
    /**
     * Parsed from the intent or fetched by getCourseDetail; setData, finishWord and courseSync all
     * read its summary and latest learning record.
     */
    private CourseDetail courseDetail;
    private LinearLayoutManager manager;
    private LinearLayoutManager exampleManager;
    private vocabularyExplainAdapter2 explainAdapter;
    private VocabularyExampleSentenceAdapter exampleSentenceAdapter;
    private boolean isPlaying = false;
    private Word word;
    /**
     * Page name sent with every analytics event from this screen.
     */
    private final String page = "Page_CourseWordsSectionLearn";
    private String CoursePackageId;
    private boolean isPurchased;
    /**
     * Number of intent words skipped as proficiently familiar. It is added to both the progress
     * count and the total, so the bar counts them as already done.
     */
    private int familiarCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite);
        // The lists must exist before initView hands them to the adapters, and initView must run
        // before initData, because initData configures the sentence adapter and may draw the first
        // word.
        initObject();
        initRecorder();
        initView();
        initData();
    }

    @Override
    protected boolean isBindLifeCycle() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-enter event with the course and package ids when known; any failure while
        // building or sending it is ignored.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            if (courseDetail != null && courseDetail.getSummary() != null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "page_enter", map);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Stops any pronunciation still playing when the screen leaves the foreground, then
            // reports the matching page-leave event.
            if (audioService.isPlaying()) {
                audioService.stop();
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            if (courseDetail != null && courseDetail.getSummary() != null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "page_leave", map);
        } catch (Exception e) {

        }
    }

    private void initRecorder() {
        AudioRecorder.getInstance().init(this);
    }

    private void initObject() {
        // The adapters keep these list instances, so the lists are created once here and never
        // reassigned; wordsOld is later replaced by the intent's list.
        words = new ArrayList<>();
        wordsOld = new ArrayList<>();
        explains = new ArrayList<>();
        exampleSentences = new ArrayList<>();
    }

    private void initView() {
        title_back = findViewById(R.id.title_back);
        recite_count1 = findViewById(R.id.recite_count1);
        recite_count2 = findViewById(R.id.recite_count2);
        recite_word_container = findViewById(R.id.recite_word_container);
        recite_progress = findViewById(R.id.recite_progress);
        recite_free = findViewById(R.id.recite_free);

        // The rocket thumb is decoded and scaled to 230 by 230 pixels before it is set on the seek
        // bar.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.progress_thumb_rocket);
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 230, 230, true); // 调整大小
        BitmapDrawable drawable = new BitmapDrawable(getResources(), newBitmap);
        // The drawable targets the display's density, so the thumb is drawn at its scaled pixel
        // size.
        recite_progress.setThumb(drawable);
        // Returning true consumes every touch, so the user cannot drag the bar; only setWordInfo
        // changes its progress.
        recite_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        recite_click_area = findViewById(R.id.recite_click_area);
        recite_word_name = findViewById(R.id.recite_word_name);
        recite_word_pronounce = findViewById(R.id.recite_word_pronounce);
        word_pronounce_container = findViewById(R.id.word_pronounce_container);
        // The UK and US pronunciation rows are separate layouts, inflated here and added in that
        // order to the wrapping container.
        LayoutInflater inflater = LayoutInflater.from(this);
        View uk_pronounce_con = inflater.inflate(R.layout.uk_pronounce_container, null);
        View us_pronounce_con = inflater.inflate(R.layout.us_pronounce_container, null);
        uk_pronounce_txt = uk_pronounce_con.findViewById(R.id.uk_pronounce_txt);
        uk_pronounce_container = uk_pronounce_con.findViewById(R.id.uk_pronounce_container);
        us_pronounce_txt = us_pronounce_con.findViewById(R.id.us_pronounce_txt);
        us_pronounce_container = us_pronounce_con.findViewById(R.id.us_pronounce_container);
        uk_pronounce_play = uk_pronounce_con.findViewById(R.id.uk_pronounce_play);
        us_pronounce_play = us_pronounce_con.findViewById(R.id.us_pronounce_play);
        // Clears whatever the container holds from its layout, so only the two inflated rows
        // remain.
        word_pronounce_container.removeAllViews();
        word_pronounce_container.addView(uk_pronounce_con);
        word_pronounce_container.addView(us_pronounce_con);

        recite_explain_txt = findViewById(R.id.recite_explain_txt);
        recite_sentence_txt = findViewById(R.id.recite_sentence_txt);
        recite_word_explain_list = findViewById(R.id.recite_word_explain_list);
        recite_sentence_container = findViewById(R.id.recite_sentence_container);
        // Expands the example sentences by swapping the collapsed label for the list; the
        // analytics event is sent on every tap, even when the list is already open.
        recite_sentence_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recite_sentence_txt.getVisibility() == View.VISIBLE) {
                    recite_sentence_txt.setVisibility(View.GONE);
                    recite_sentence_list.setVisibility(View.VISIBLE);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("page", page);
                map.put("click_area", "course_words_section_learn_view_example_sentence_btn");
                if (courseDetail != null && courseDetail.getSummary() != null) {
                    map.put("course_id", courseDetail.getSummary().getId());
                }
                if (!TextUtils.isEmpty(CoursePackageId)) {
                    map.put("course_package_id", CoursePackageId);
                }
                reportUtils.reportUM(ReciteActivity.this, "click_course_relative", map);
            }
        });
        recite_sentence_list = findViewById(R.id.recite_sentence_list);
        recite_notice_container = findViewById(R.id.recite_notice_container);
        recite_mark_button_container = findViewById(R.id.recite_mark_button_container);
        recite_mark_familiar = findViewById(R.id.recite_mark_familiar);
        recite_mark_uncertain = findViewById(R.id.recite_mark_uncertain);
        recite_mark_unFamiliar = findViewById(R.id.recite_mark_unFamiliar);
        recite_next_container = findViewById(R.id.recite_next_container);
        recite_next = findViewById(R.id.recite_next);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        explainAdapter = new vocabularyExplainAdapter2(this, explains);
        recite_word_explain_list.setLayoutManager(manager);
        // Adds bottom spacing between explanation rows, and m22 below does the same between
        // sentences.
        recite_word_explain_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m18)));
        recite_word_explain_list.setAdapter(explainAdapter);


        exampleManager = new LinearLayoutManager(this);
        exampleManager.setOrientation(RecyclerView.VERTICAL);
        exampleSentenceAdapter = new VocabularyExampleSentenceAdapter(this, exampleSentences);
        recite_sentence_list.setLayoutManager(exampleManager);
        recite_sentence_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m22)));
        recite_sentence_list.setAdapter(exampleSentenceAdapter);

        title_back.setOnClickListener(this);

        uk_pronounce_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, a missing word and taps while the recorder is
                // recording, showing a toast in the last two cases.
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (word == null) {
                    ToastUtils.showShort(ReciteActivity.this, "单词信息为空");
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(ReciteActivity.this, "正在录制中");
                    return;
                }
                // Both rows go back to their idle style first, so only the UK row shows as
                // playing.
                resetView();
                uk_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_border_14_white));
                uk_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_playing));
                uk_pronounce_txt.setTextColor(getResources().getColor(R.color.color_333333));

                // Stops any recorder playback so it does not overlap the pronunciation.
                AudioRecorder.getInstance().stopPlay();
                isPlaying = false;
                // With no UK audio URL, the word text is spoken by TTS using the voice and
                // provider that LocalDataUtil supplies for this row.
                if (TextUtils.isEmpty(word.getUkSpeech())) {
                    LocalVoiceData voiceData = LocalDataUtil.INSTANCE.getLocalEmmaVoiceData();
                    audioService.playTTS(ReciteActivity.this, word.getWord(), voiceData.getVoice(), voiceData.getProvider(), false, true, new OnTTSStateListener() {
                        @Override
                        public void speakStart() {

                        }

                        @Override
                        public void speakFinish() {
                            // The playing style is cleared 200 ms after playback ends, by a
                            // runnable posted on the row's view.
                            uk_pronounce_container.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    uk_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_f6f7fb_12));
                                    uk_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_play));
                                    uk_pronounce_txt.setTextColor(getResources().getColor(R.color.color_999999));
                                }
                            }, 200);
                        }

                        @Override
                        public void portraitChange() {

                        }
                    });
                    return;
                }
                // With a UK audio URL, the recording is streamed through playWordPronunciation and
                // the row is restored the same way when it finishes.
                playWordPronunciation(word.getUkSpeech(), new speakListener() {
                    @Override
                    public void speakFinish(int duration) {
                        uk_pronounce_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uk_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_f6f7fb_12));
                                uk_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_play));
                                uk_pronounce_txt.setTextColor(getResources().getColor(R.color.color_999999));
                            }
                        }, 200);
                    }
                });
            }
        });

        us_pronounce_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the UK row, except the recording check runs before the null-word
                // check.
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(ReciteActivity.this, "正在录制中");
                    return;
                }
                if (word == null) {
                    ToastUtils.showShort(ReciteActivity.this, "单词信息为空");
                    return;
                }
                resetView();
                us_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_0ebd8d_border_14_white));
                us_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_playing));
                us_pronounce_txt.setTextColor(getResources().getColor(R.color.color_333333));

                AudioRecorder.getInstance().stopPlay();
                isPlaying = false;
                // As in the UK row, word has been checked for null above.
                if (TextUtils.isEmpty(word.getUsSpeech())) {
                    // The US fallback uses a different stored voice from the UK row, so the two
                    // rows sound different even without recorded audio.
                    LocalVoiceData voiceData = LocalDataUtil.INSTANCE.getLocalLoraVoiceData();
                    audioService.playTTS(ReciteActivity.this, word.getWord(), voiceData.getVoice(), voiceData.getProvider(), false, true, new OnTTSStateListener() {
                        @Override
                        public void speakStart() {

                        }

                        @Override
                        public void speakFinish() {
                            us_pronounce_container.postDelayed(() -> {
                                us_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_f6f7fb_12));
                                us_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_play));
                                us_pronounce_txt.setTextColor(getResources().getColor(R.color.color_999999));
                            }, 200);
                        }

                        @Override
                        public void portraitChange() {

                        }
                    });
                    return;
                }
                playWordPronunciation(word.getUsSpeech(), new speakListener() {
                    @Override
                    public void speakFinish(int duration) {
                        us_pronounce_container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                us_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_f6f7fb_12));
                                us_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_play));
                                us_pronounce_txt.setTextColor(getResources().getColor(R.color.color_999999));
                            }
                        }, 200);
                    }
                });
            }
        });
        recite_word_pronounce.setOnClickListener(this);
        recite_click_area.setOnClickListener(this);
        recite_mark_familiar.setOnClickListener(this);
        recite_mark_uncertain.setOnClickListener(this);
        recite_mark_unFamiliar.setOnClickListener(this);
        recite_next_container.setOnClickListener(this);
    }

    /**
     * Streams a pronunciation URL through the shared audio service using the word-pronunciation
     * loudness scene. Only the finish event is forwarded, so callers only learn when playback has
     * ended.
     */
    private void playWordPronunciation(String url, speakListener listener) {
        audioService.playRemoteUrl(this, url, false, false, LoudnessManager.Scene.YOUDAO_WORD_PRONUNCIATION, new OnTTSStateListener() {
            @Override
            public void speakStart() {

            }

            @Override
            public void speakFinish() {
                // The TTS listener gives no duration, so -1 is passed in its place.
                listener.speakFinish(-1);
            }

            @Override
            public void portraitChange() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            // A failure to release the player is logged rather than thrown, so the adapter release
            // and super.onDestroy still run.
            audioService.release();
        } catch (Exception e) {
            L.i("wangyiwangyi", "message：" + e.getMessage());
        }
        // Lets the sentence adapter free whatever playback resources it holds.
        exampleSentenceAdapter.release();
        super.onDestroy();
    }

    /**
     * Puts both rows back to the idle grey text, idle background and play icon; each row's click
     * handler calls this before highlighting itself.
     */
    private void resetView() {
        uk_pronounce_txt.setTextColor(getResources().getColor(R.color.color_999999));
        us_pronounce_txt.setTextColor(getResources().getColor(R.color.color_999999));
        us_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_f6f7fb_12));
        us_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_play));
        uk_pronounce_container.setBackground(getResources().getDrawable(R.drawable.bg_f6f7fb_12));
        uk_pronounce_play.setBackground(getResources().getDrawable(R.mipmap.word_play));
    }

    @Override
    public void onClick(View v) {
        // One fast-click check covers every view routed here, so a quick double tap cannot mark or
        // skip two words.
        if (ClickUtil.FastClick()) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        int id = v.getId();
        if (id == R.id.title_back) {
            // finish() only schedules the close, so the quit analytics event below is still sent.
            finish();
            map.put("page", page);
            map.put("click_area", "course_words_section_learn_quit_btn");
            if (courseDetail != null && courseDetail.getSummary() != null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "click_course_relative", map);
        } else if (id == R.id.recite_click_area) {
            // The reveal only works while the notice is showing; setWordInfo shows it again for
            // each new word, so one reveal is allowed per word.
            if (recite_notice_container.getVisibility() == View.VISIBLE) {
                recite_notice_container.setVisibility(View.GONE);
                recite_mark_button_container.setVisibility(View.VISIBLE);
                if (word != null) {
                    // Plays the US pronunciation 500 ms after the reveal by running the US row's
                    // own click handler, with all of its guards.
                    us_pronounce_container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            us_pronounce_container.performClick();
                        }
                    }, 500);
                    // The explanation header and list appear only when the current word has at
                    // least one explanation.
                    if (words != null && words.size() > position && words.get(position).getExplains().size() > 0) {
                        recite_explain_txt.setVisibility(View.VISIBLE);
                        recite_word_explain_list.setVisibility(View.VISIBLE);
                    } else {
                        recite_explain_txt.setVisibility(View.GONE);
                        recite_word_explain_list.setVisibility(View.GONE);
                    }
                    // Sentences start collapsed: the container and its label show, and the list
                    // appears when the container is tapped.
                    if (words != null && words.size() > position && words.get(position).getExampleSentences().size() > 0) {
                        recite_sentence_container.setVisibility(View.VISIBLE);
                        recite_sentence_txt.setVisibility(View.VISIBLE);
                        recite_sentence_list.setVisibility(View.GONE);
                    } else {
                        recite_sentence_container.setVisibility(View.GONE);
                    }
                    recite_word_pronounce.setVisibility(View.VISIBLE);
                    recite_next_container.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.recite_mark_familiar) {
            // Unlike the uncertain button, the familiar and unfamiliar buttons also send analytics
            // events.
            markWordFamiliar();
            map.put("page", page);
            map.put("click_area", "course_words_section_learn_mark_familiar_btn");
            if (courseDetail != null && courseDetail.getSummary() != null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "click_course_relative", map);
        } else if (id == R.id.recite_mark_uncertain) {
            // Uncertain and unfamiliar share one path that keeps the word on screen and shows the
            // next button, instead of advancing at once as familiar does.
            markWordUnFamiliarOrUnCertain(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_UNCERTAIN.name());
        } else if (id == R.id.recite_mark_unFamiliar) {
            markWordUnFamiliarOrUnCertain(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_UNFAMILIAR.name());

            map.put("page", page);
            map.put("click_area", "course_words_section_learn_mark_unfamiliar_btn");
            if (courseDetail != null && courseDetail.getSummary() != null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "click_course_relative", map);
        } else if (id == R.id.recite_next_container) {
            // Advances past a word marked uncertain or unfamiliar, or finishes the drill after the
            // last one.
            NextWord();
        } else if (id == R.id.recite_word_pronounce) {
            // Opens the word dialog for the current word, passing on the package id when present
            // and the purchase flag.
            WordDialog dialog = WordDialog.showWordDialog(this, true,
                    R.style.bottom_sheet_dialog, word, null, "", null,
                    page, "");
            if (!TextUtils.isEmpty(CoursePackageId)) {
                dialog.setCoursePackageId(CoursePackageId);
            }
            dialog.setPurchased(isPurchased);
            dialog.show();
            map.put("page", page);
            map.put("click_area", "course_words_section_learn_word_shadowing_btn");
            if (courseDetail != null && courseDetail.getSummary() != null) {
                map.put("course_id", courseDetail.getSummary().getId());
            }
            if (!TextUtils.isEmpty(CoursePackageId)) {
                map.put("course_package_id", CoursePackageId);
            }
            reportUtils.reportUM(this, "click_course_relative", map);
        }
    }

    private void initData() {
        // Reads the intent extras. Any exception here, such as a missing word list, ends the
        // method silently and the screen stays blank.
        Intent intent = getIntent();
        try {
            wordsOld = (List<Word>) intent.getSerializableExtra("word_list");
            // Words already marked proficiently familiar are only counted. For example, 10 intent
            // words with 2 such marks give words 8 entries and familiarCount 2.
            for (Word word : wordsOld) {
                if (!TextUtils.isEmpty(word.getMarkedType()) && word.getMarkedType().equals(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name())) {
                    familiarCount += 1;
                } else {
                    words.add(word);
                }
            }
            CoursePackageId = intent.getStringExtra("course_package_id");
            isPurchased = intent.getBooleanExtra("IS_purchased", false);
            content = (CourseSectionContent) intent.getSerializableExtra("CourseSectionContentWord");
            // Relies on a gson instance that is not declared in this class. A missing or empty
            // extra leaves courseDetail null, which sends the flow to the fetch below.
            courseDetail = gson.fromJson(intent.getStringExtra("course_detail"), CourseDetail.class);
            lessonId = intent.getStringExtra("lesson_id");
            if (!TextUtils.isEmpty(CoursePackageId) && exampleSentenceAdapter != null) {
                exampleSentenceAdapter.setPurchased(isPurchased);
                exampleSentenceAdapter.setCoursePackageId(CoursePackageId);
            }
            // Nothing is drawn when every word was filtered out. Without a course detail, the word
            // appears only if a lesson id is present to fetch one.
            if (words != null && words.size() != 0) {
                if (courseDetail == null) {
                    if (!TextUtils.isEmpty(lessonId)) {
                        getCourseDetail();
                    }
                } else {
                    setData();
                }
            }
        } catch (Exception e) {

        }
    }

    private void getCourseDetail() {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(lessonId);
        ServerManager.courseDetail(request, new MyObserver<GetCourseDetailsResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                bindRxCycleLife(d);
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onData(GetCourseDetailsResponse response) {
                // The first word is drawn only after a non-null course detail arrives; an empty
                // response leaves the screen blank.
                if (response != null) {
                    courseDetail = response.getCourseDetail();
                    if (courseDetail != null) {
                        setData();
                    }
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                // A failed fetch only shows the server message, and no word is drawn.
                ToastUtils.showShort(ReciteActivity.this, e.getMsg());
            }
        });
    }

    /**
     * Works out the free label and the resume position from courseDetail, then draws the word at
     * position.
     */
    private void setData() {
        if (courseDetail != null) {
            String type_vocabulary = "";
            boolean isFree = false;
            // The words section id comes from the last section of that type; any quiz section
            // counts the course as free.
            for (CourseSection section : courseDetail.getSummary().getSections()) {
                if (section.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS.name())) {
                    type_vocabulary = section.getId();
                }
                if (section.getType().equals(CourseSectionTypeEnum.COURSE_SECTION_TYPE_QUIZ.name())) {
                    isFree = true;
                }
            }
            // Without a quiz section the free label is shown; it is never hidden again.
            if (!isFree) {
                recite_free.setVisibility(View.VISIBLE);
            }

            // Resumes only when the learner's current section is this words section; otherwise
            // position stays 0.
            if (courseDetail.getLatestLearningRecordDetail().getCurrentLearningCourseSectionId().equals(type_vocabulary)) {
                int currentProgress = courseDetail.getLatestLearningRecordDetail().getCurrentCourseSectionContents().getLearningRecord().getCurrentProgress();
                // A stored progress equal to the list size means every word was passed, so it is
                // moved to the last word. For example, 5 words with progress 5 give index 4.
                if (currentProgress == wordsOld.size()) {
                    currentProgress -= 1;
                }
                // Finds wordsOld[currentProgress] in the filtered list by id. If that word was
                // filtered out as proficiently familiar, nothing matches and position stays 0.
                for (int j = 0; j < words.size(); j++) {
                    if (wordsOld.size() > currentProgress && wordsOld.get(currentProgress).getId().equals(words.get(j).getId())) {
                        position = j;
                    }
                }
            }
        }
        setWordInfo();
    }

    /**
     * Advances at once on a familiar mark, then posts the mark for the word that was on screen
     * and, on success, syncs progress.
     */
    private void markWordFamiliar() {
        // the word being marked, before position moves on to the next one
        int markedPosition = position;
        // Marking the last word hands over to finishWord, which starts the next screen and closes
        // this one while the request below is still in flight.
        if (position == words.size() - 1) {
            finishWord();
        } else {
            // The mark is kept on the local word as well, so the list matches what is sent to the
            // server.
            words.get(position).setMarkedType(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_FAMILIAR.name());
            position++;
            setWordInfo();
        }
        // markedPosition is the word index from before the advance, so the request names the word
        // the user marked and not the next one.
        MarkWordRequest request = new MarkWordRequest();
        if(words != null && words.size() > markedPosition){
            request.setWordId(words.get(markedPosition).getId());
            request.setType(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_FAMILIAR.name());
            // Progress is synced only after the server accepts the mark, and never when the mark
            // fails.
            ServerManager.vocabularyBookMark(request, this, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null && response.body() != null) {
                            // The sync callback only reports errors: it toasts the parsed server
                            // message, or a generic message with the exception text when parsing
                            // fails.
                            Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        // A response with a body counts as success and needs no
                                        // feedback.
                                        if (response != null && response.body() != null) {
                                            return;
                                        }
                                        String errorBodyString = response.errorBody().string();
                                        Gson gson = new Gson();
                                        errorBean bean = gson.fromJson(errorBodyString, errorBean.class);
                                        ToastUtils.showShort(ReciteActivity.this, bean.getMessage());
                                    } catch (Exception e) {
                                        ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + t.getMessage());
                                }
                            };
                            // When the intent's section content is already completed or skipped,
                            // the mark is kept but progress is not synced again.
                            if (content != null && content.getLearningRecord() != null && !TextUtils.isEmpty(content.getLearningRecord().getLearningStatus()) && (content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) || content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()))) {
                                return;
                            }
                            // The section is reported completed when the marked word is the last word,
                            // and in progress otherwise.
                            if (markedPosition == words.size() - 1) {
                                courseSync(1, callback);
                            } else {
                                courseSync(0, callback);
                            }
                        } else {
                            // A response without a body is read as a JSON error object and its
                            // message is shown. Any exception on the way, including a null error
                            // body, falls to the generic toast below.
                            String errorBodyString = response.errorBody().string();
                            Gson gson = new Gson();
                            errorBean bean = gson.fromJson(errorBodyString, errorBean.class);
                            ToastUtils.showShort(ReciteActivity.this, bean.getMessage());
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + e.getMessage());
                    }
                }

                // A failed mark request shows a message and skips the progress sync.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + t.getMessage());
                }
            });
        }else{
            ToastUtils.showShort(this, "标记异常,超出边界");
        }

    }

    /**
     * Records the mark locally, switches to the next-button state and posts the mark; position
     * does not change until the next button is tapped.
     */
    private void markWordUnFamiliarOrUnCertain(String type) {
        if(words != null && words.size() > position) {
            // The type string is the enum name passed in by onClick, the same value sent in the
            // request below.
            words.get(position).setMarkedType(type);
            // Hides the mark buttons so the word cannot be marked twice, and opens the sentence
            // list.
            showNEXT();
            MarkWordRequest request = new MarkWordRequest();
            request.setWordId(words.get(position).getId());
            request.setType(type);
            ServerManager.vocabularyBookMark(request, this, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null && response.body() != null) {
                            Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        if (response != null && response.body() != null) {
                                            return;
                                        }
                                        String errorBodyString = response.errorBody().string();
                                        Gson gson = new Gson();
                                        errorBean bean = gson.fromJson(errorBodyString, errorBean.class);
                                        ToastUtils.showShort(ReciteActivity.this, bean.getMessage());
                                    } catch (Exception e) {
                                        ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + e.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + t.getMessage());
                                }
                            };
                            if (content != null && content.getLearningRecord() != null && !TextUtils.isEmpty(content.getLearningRecord().getLearningStatus()) && (content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name()) || content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name()))) {
                                return;
                            }
                            // position is read when the response arrives. If the user has already
                            // tapped next, the sync describes the word now on screen.
                            if (position == words.size() - 1) {
                                courseSync(1, callback);
                            } else {
                                courseSync(0, callback);
                            }
                        } else {
                            String errorBodyString = response.errorBody().string();
                            Gson gson = new Gson();
                            errorBean bean = gson.fromJson(errorBodyString, errorBean.class);
                            ToastUtils.showShort(ReciteActivity.this, bean.getMessage());
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtils.showShort(ReciteActivity.this, "标记出错,请稍后再试:" + t.getMessage());
                }
            });
        }else{
            ToastUtils.showShort(this, "标记异常,超出边界");
        }
    }

    /**
     * Draws the word at position: it updates the progress bar and counter, fills in the phonetics,
     * resets every panel to the unrevealed state and reloads both adapters.
     */
    private void setWordInfo() {
        if (!words.isEmpty()) {
            // The total includes the filtered familiar words. For example, 8 remaining plus 2
            // familiar gives a maximum of 10.
            recite_progress.setMax(words.size() + familiarCount);
            // Animates from the bar's current value to the done count over 500 ms. With position 3
            // and familiarCount 2 it moves to 5.
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(recite_progress, "progress", recite_progress.getProgress(), position + familiarCount);
            progressAnimator.setDuration(500);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.start();
        } else {
            recite_progress.setMax(100);
            recite_progress.setProgress(100);
        }
        // Shows the same done count and total as the bar, for example "5" and "/10".
        recite_count1.setText(position + familiarCount + "");
        recite_count2.setText("/" + (words.size() + familiarCount));
        // Callers reach this only with words non-empty and position in range: initData checks for
        // at least one word, and both advancing paths stop at the last index.
        word = words.get(position);
        recite_word_name.setText(word.getWord());
        // A missing phonetic still shows the regional label with a trailing space, so the row
        // keeps its place.
        if (!TextUtils.isEmpty(word.getUkPhonetic())) {
            uk_pronounce_txt.setText("英 /" + word.getUkPhonetic() + "/");
        } else {
            uk_pronounce_txt.setText("英 ");
        }
        if (!TextUtils.isEmpty(word.getUsPhonetic())) {
            us_pronounce_txt.setText("美 /" + word.getUsPhonetic() + "/");
        } else {
            us_pronounce_txt.setText("美 ");
        }

        // Every panel returns to the unrevealed state, so the reveal area in onClick works again
        // for the new word.
        recite_notice_container.setVisibility(View.VISIBLE);
        recite_mark_button_container.setVisibility(View.GONE);
        recite_sentence_container.setVisibility(View.GONE);
        recite_explain_txt.setVisibility(View.GONE);
        recite_word_explain_list.setVisibility(View.GONE);
        recite_word_pronounce.setVisibility(View.GONE);
        recite_next_container.setVisibility(View.GONE);
        // Each adapter gets the new word's data; the sentence adapter also receives the word text
        // and courseDetail.
        explainAdapter.setExplains(word.getExplains());
        exampleSentenceAdapter.setExampleSentences(word.getExampleSentences(), word.getWord(), courseDetail);
    }

    /**
     * Switches to the after-mark state: the mark buttons hide, the sentences open and the next
     * button appears.
     */
    private void showNEXT() {
        recite_mark_button_container.setVisibility(View.GONE);
        // The sentence container only appears when the word has sentences, and it opens straight
        // to the list, unlike the collapsed state after the reveal.
        if (words != null && words.size() > position && words.get(position).getExampleSentences().size() > 0) {
            recite_sentence_container.setVisibility(View.VISIBLE);
            recite_sentence_txt.setVisibility(View.GONE);
            recite_sentence_list.setVisibility(View.VISIBLE);
        }
        recite_next_container.setVisibility(View.VISIBLE);
    }

    /**
     * Either finishes the drill on the last word or moves to the next word and redraws.
     */
    private void NextWord() {
        if (position == words.size() - 1) {
            finishWord();
        } else {
            position++;
            setWordInfo();
        }
    }

    /**
     * Chooses the follow-up screen: a practice report when the whole course and its third section
     * are completed with a report, otherwise a review of the drilled words. Either way this
     * activity is closed.
     */
    private void finishWord() {
        if (courseDetail != null && courseDetail.getSummary() != null && courseDetail.getSummary().getLatestLearningRecordSummary() != null
                && LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseDetail.getSummary().getLatestLearningRecordSummary().getLearningStatus())
                && courseDetail.getSummary().getSections().size() >= 3) {
            // The third section is taken by position, not by type; fewer than three sections skip
            // the report path.
            CourseSection section = courseDetail.getSummary().getSections().get(2);
            if (section != null) {
                // The section's content is looked up by section id in the latest learning record's
                // content map.
                CourseSectionContent content = courseDetail.getLatestLearningRecordDetail().getCourseSectionContents().get(section.getId());
                if (content != null) {
                    CourseSectionContentPractice practice = content.getPractice();
                    // The report path needs a scene-simulation practice with at least one report
                    // and a completed status on that section's content.
                    if (practice != null && practice.getSceneSimulation() != null && practice.getSceneSimulation().getPracticeReports() != null && practice.getSceneSimulation().getPracticeReports().size() > 0
                            && content.getLearningRecord() != null && content.getLearningRecord().getLearningStatus() != null && content.getLearningRecord().getLearningStatus().equals(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name())) {
                        // Only the first practice report is passed to the report screen.
                        PracticeReportSummary reportSummary = practice.getSceneSimulation().getPracticeReports().get(0);
                        Intent intent = new Intent(this, ReportActivity.class);
                        if (!TextUtils.isEmpty(CoursePackageId)) {
                            intent.putExtra("course_package_id", CoursePackageId);
                        }
                        intent.putExtra("lesson_id", lessonId);
                        intent.putExtra("report_summary", reportSummary);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }
        }
        // The review screen is the fallback and reads the course id from the summary.
        Intent intent = new Intent(this, ReviewActivity.class);
        intent.putExtra("lesson_id", courseDetail.getSummary().getId());
        intent.putExtra("review_type", 0);
        // The review count is the filtered list size, so words marked proficiently familiar before
        // this session are not counted.
        intent.putExtra("review_count", words.size());
        // The purchase flag is only passed along together with a package id.
        if (!TextUtils.isEmpty(CoursePackageId)) {
            intent.putExtra("course_package_id", CoursePackageId);
            intent.putExtra("IS_purchased", isPurchased);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Posts learning progress for the course's first section: type 0 means in progress, 1
     * completed and 2 skipped. The index sent is the current word's place in wordsOld.
     */
    private void courseSync(int type, Callback<ResponseBody> callback) {
        // Without sections no request is sent and the callback is never called, so no feedback is
        // shown.
        if (courseDetail == null || courseDetail.getSummary() == null || courseDetail.getSummary().getSections() == null || courseDetail.getSummary().getSections().size() == 0) {
            return;
        }
        SyncCourseSectionLearningProgressRequest request1 = new SyncCourseSectionLearningProgressRequest();
        request1.setCourseId(courseDetail.getSummary().getId());
        // The section synced is the first in the summary, not the words section that setData looks
        // up by type.
        request1.setCourseSectionId(courseDetail.getSummary().getSections().get(0).getId());
        int currentProgress = 0;
        // Maps the current word back to its index in the full intent list, using the last id
        // match; 0 is sent when no id matches.
        for (int j = 0; j < wordsOld.size(); j++) {
            if (wordsOld.get(j).getId().equals(words.get(position).getId())) {
                currentProgress = j;
            }
        }
        request1.setCurrentProgress(currentProgress);
        // Any type other than 0, 1 or 2 leaves the learning status unset on the request.
        if (type == 0) {
            request1.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_IN_PROGRESS.name());
        } else if (type == 1) {
            request1.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_COMPLETED.name());
        } else if (type == 2) {
            request1.setLearningStatus(LearningStatusEnum.LEARNING_STATUS_SKIPPED.name());
        }
        // The caller's callback handles the response, which only produces a toast on failure.
        ServerManager.courseSync(request1, this, callback);

    }
}
