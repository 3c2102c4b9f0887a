/*
 * Binds each message of a lesson conversation into a RecyclerView card that the learner steps
 * through in order. Each card has translate and explanation tabs, AI speech playback, playback of
 * the learner's own recording, and a record, upload and score loop. setMessages supplies the
 * messages and course detail, sizes three per-position caches and reads saved progress into
 * CurrentPosition and latestPosition. onBindViewHolder uses those two indexes to pick an expanded,
 * learned or upcoming layout. Recording runs onshadowRecordBtnClick, getUploadUrlShadow,
 * uploadVideoShadow and createShadow, whose word scores recolour the text through initPolish and
 * ellipsizeEnd; request subscriptions share one CompositeDisposable that release clears.
 */
package com.prironex.android.adapter.lesson;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonConversationActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.polish.polishAdapter2;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.RequestPermissionDialog;
import com.prironex.android.dialog.VipNewDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.polishAdapterListener2;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.polish;
import com.prironex.android.model.polish.wordPronunciationEvaluationCategoryEnum;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.CreateShadowingRecordEnum;
import com.prironex.android.model.shadowing.CreateShadowingRecordRequest;
import com.prironex.android.model.shadowing.CreateShadowingRecordResponse;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.model.upload.GetUploadUrlRequest;
import com.prironex.android.model.upload.GetUploadUrlResponse;
import com.prironex.android.model.upload.fileExtensionEnum;
import com.prironex.android.model.upload.fileTypeEnum;
import com.prironex.android.model.upload.fileUploadSceneEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.PronounceRecordTimeCount;
import com.prironex.android.utils.ShadowLoadingView;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.UploadUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * The constructor casts the given Context to LessonConversationActivity, so the adapter can only
 * be built from that activity. It calls back into the activity for scrollToPosition, courseSync,
 * pageName, runOnUiThread and for starting other screens.
 */
public class LessonConversationAdapter extends RecyclerView.Adapter<LessonConversationAdapter.HolderRecite> {
    /**
     * Sent as the page property of the click_course_relative events and handed to WordDialog as
     * the calling page.
     */
    private final String page = "Page_CourseExampleConversationSection";
    /**
     * Set by setMessages; the click handlers null-check it and its summary before adding course_id
     * to an event.
     */
    private CourseDetail detail;
    /**
     * Working state of ellipsizeEnd, overwritten on each call: mShowLine2 ends as the number of
     * lines kept and showEllipsis2 records whether the text had to be cut.
     */
    boolean showEllipsis2;
    int mShowLine2;
    /**
     * Per-position caches kept in step with messages: translated text and explanation notes. An
     * empty string means not fetched yet, which makes the next tab click or bind send a request.
     */
    private final List<String> translateList, polishList;
    /**
     * Latest shadowing record per position, null when there is none; the my-pronunciation button
     * plays its audio URL in preference to the message's own audio.
     */
    private final List<ShadowingRecordSummary> shadowingRecordSummaries;
    private final Gson gson;
    /**
     * Created lazily by the first showLoadingDialog call and reused afterwards;
     * disMissLoadingDialog hides it.
     */
    protected Dialog loadingDialog;
    protected LoadingView loadingView;
    /**
     * Collects the subscriptions started by translate, showPolish, getUploadUrlShadow and
     * createShadow. release clears it and sets it to null, so no request may be started after
     * release.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Each HolderRecite constructor appends its row view here.
     */
    private final List<View> viewList = new ArrayList<>();
    private final LessonConversationActivity activity;
    private List<Message> messages;
    /**
     * Shared singleton used for TTS playback, stopping and release.
     */
    private final AudioService audioService = AudioService.getInstance();
    private final boolean isFirst = true;
    /**
     * Index of the expanded row the learner is working on; only that row shows the full practice
     * panel and auto-plays the AI voice.
     */
    private int CurrentPosition = 0;
    /**
     * Furthest row reached. Rows before it are marked learned, and taps beyond latestPosition + 1
     * are refused. Example: with latestPosition 2 a tap on row 3 advances, a tap on row 4 shows a
     * toast.
     */
    private int latestPosition = 0;
    /**
     * Path returned by the last successful startRecording call; uploadVideoShadow uploads this
     * file and stops with a toast when it is empty.
     */
    private String recordingPath;
    private boolean isPurchased = false;
    /**
     * Empty until setCoursePackageId is called. It is sent as course_package_id in events, and
     * only attached to shadowing requests and WordDialog when non-empty.
     */
    private String coursePackageId = "";
    ImageSpan imageSpan;

    public void setPurchased(boolean purchased) {
        this.isPurchased = purchased;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * Replaces the messages and course detail and appends one empty slot per message to each
     * cache. It then derives the two progress indexes from the saved learning record of the
     * section at index 1 of the course summary.
     */
    public void setMessages(List<Message> messages, CourseDetail detail) {
        this.messages = messages;
        this.detail = detail;
        for (Message message : messages) {
            translateList.add("");
            polishList.add("");
            shadowingRecordSummaries.add(null);
        }

        // Requires the summary to hold at least two sections; the conversation section is taken
        // from index 1.
        CourseSection section = detail.getSummary().getSections().get(1);
        CourseSectionContent courseSectionContent = null;
        // Any failure reading the learning-record map, such as a missing latest record detail,
        // leaves courseSectionContent null, which restarts progress at 0.
        try {
            courseSectionContent = detail.getLatestLearningRecordDetail().getCourseSectionContents().get(section.getId());
        } catch (Exception e) {
        }
        if (courseSectionContent != null && courseSectionContent.getLearningRecord() != null) {
            CurrentPosition = courseSectionContent.getLearningRecord().getCurrentProgress();
        } else {
            CurrentPosition = 0;
        }
        // With no completed state latestPosition starts equal to the saved progress.
        latestPosition = CurrentPosition;

        if (courseSectionContent != null && courseSectionContent.getLearningRecord() != null) {

            // A completed or skipped section unlocks every row: latestPosition becomes the last
            // index, so with 6 messages it is 5 and every collapsed row renders as learned.
            if ((LearningStatusEnum.LEARNING_STATUS_COMPLETED.name().equals(courseSectionContent.getLearningRecord().getLearningStatus()) ||
                    LearningStatusEnum.LEARNING_STATUS_SKIPPED.name().equals(courseSectionContent.getLearningRecord().getLearningStatus()))) {
                latestPosition = messages.size() - 1;
            }
        }

        // Rebinding all rows applies the new indexes and cache sizes.
        notifyDataSetChanged();

    }

    /**
     * The caches start empty; setMessages fills them, and binding before that would index past
     * their end.
     */
    public LessonConversationAdapter(Context context, List<Message> messages) {
        activity = (LessonConversationActivity) context;
        this.messages = messages;
        translateList = new ArrayList<>();
        polishList = new ArrayList<>();
        shadowingRecordSummaries = new ArrayList<>();
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public HolderRecite onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_lesson_conversation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolderRecite holder, final int position) {
        Message message = messages.get(position);
        // Rows without a user message return early, so the holder keeps whatever a previous bind
        // put in it.
        if (message == null || message.getUserMessage() == null) {
            return;
        }
        UserMessage userMessage = message.getUserMessage();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Counts down 120000 ms in 1000 ms ticks into polish_pronounce_time; only the record
        // button starts it.
        PronounceRecordTimeCount recordTimeCount = new PronounceRecordTimeCount(120000, 1000, holder.polish_pronounce_time);

        // This local list shadows the field of the same name, which is why the field is reached
        // through LessonConversationAdapter.this below. Index 0 is the translation tab and index 1
        // the explanation tab, matching the switch in onItemClick.
        List<polish> polishList = new ArrayList<>();
        polish translate = new polish();
        translate.setTitle("翻译");
        polishList.add(translate);

        polish explain = new polish();
        explain.setTitle("解析");
        polishList.add(explain);
        // The tab adapter hides or shows the shared content view through these two callbacks.
        polishAdapter2 polishAdapter2 = new polishAdapter2(activity, polishList, new polishAdapterListener2() {
            @Override
            public void hide() {
                holder.item_lesson_conversation_selected_tab_content.setVisibility(View.GONE);
            }

            @Override
            public void show() {
                holder.item_lesson_conversation_selected_tab_content.setVisibility(View.VISIBLE);
            }
        });
        // position_ is the tab index while position is the row. A cached result is shown at once;
        // otherwise a request fills the cache and the content view when it returns.
        polishAdapter2.setOnClickListener(new polishAdapter2.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position_) {
                if (position_ == 0) {
                    HashMap<String, Object> property = new HashMap<>();
                    property.put("page", page);
                    property.put("course_package_id", coursePackageId);
                    property.put("click_area", "course_example_conversation_section_translate_btn");
                    if (detail != null && detail.getSummary() != null) {
                        property.put("course_id", detail.getSummary().getId());
                    }
                    reportUtils.reportUM(activity, "click_course_relative", property);
                    // translate writes both translateList and the content view when the response
                    // arrives, so the next click reads the cache.
                    if (TextUtils.isEmpty(translateList.get(position))) {
                        translate(message.getUserMessage().getContent(), holder.item_lesson_conversation_selected_tab_content, position);
                    } else {
                        holder.item_lesson_conversation_selected_tab_content.setText(translateList.get(position));
                    }
                } else if (position_ == 1) {

                    HashMap<String, Object> property = new HashMap<>();
                    property.put("page", page);
                    property.put("course_package_id", coursePackageId);
                    property.put("click_area", "course_example_conversation_section_explain_btn");
                    if (detail != null && detail.getSummary() != null) {
                        property.put("course_id", detail.getSummary().getId());
                    }
                    reportUtils.reportUM(activity, "click_course_relative", property);
                    // showView is true here so the fetched notes are written into the content view
                    // once they arrive.
                    if (TextUtils.isEmpty(LessonConversationAdapter.this.polishList.get(position))) {
                        showPolish(message, holder.item_lesson_conversation_selected_tab_content, position, true);

                    } else {
                        holder.item_lesson_conversation_selected_tab_content.setText(LessonConversationAdapter.this.polishList.get(position));
                    }
                }
            }
        });

        if (message.isInit()) {
            message.setInit(false);
        }

        holder.item_lesson_conversation_selected_tab.setHasFixedSize(true);
        holder.item_lesson_conversation_selected_tab.setNestedScrollingEnabled(false);
        holder.item_lesson_conversation_selected_tab.setLayoutManager(linearLayoutManager);
        holder.item_lesson_conversation_selected_tab.setAdapter(polishAdapter2);

        // Prefers word scores from the latest shadowing record, then from the message's own polish
        // report, and otherwise renders plain tappable words. For shadowing scores the audio URL
        // is the message's own unless that is empty, in which case the record's audio is used.
        if (userMessage.getLatestShadowingRecord() != null && userMessage.getLatestShadowingRecord().getPolishReport() != null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
            initPolish(holder.item_lesson_conversation_selected_txt, userMessage.getContent(), userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), TextUtils.isEmpty(userMessage.getAudioFileUrl()) ? userMessage.getLatestShadowingRecord().getAudioFileUrl() : userMessage.getAudioFileUrl());
        } else if (userMessage.getPolishReport() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
            initPolish(holder.item_lesson_conversation_selected_txt, userMessage.getContent(), userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), userMessage.getAudioFileUrl());
        } else {
            init(holder.item_lesson_conversation_selected_txt, userMessage.getContent(), position, 1);
        }
        holder.item_lesson_conversation_not_selected_txt.setText(message.getUserMessage().getContent());
        // Page counter, e.g. row index 2 of 5 messages shows 3/5.
        holder.item_lesson_conversation_page.setText((position + 1) + "/" + messages.size());
        // The current row is expanded, its explanation notes are fetched silently if missing, and
        // the activity scrolls to it.
        if (position == CurrentPosition) {

            holder.item_lesson_conversation_selected_container.setVisibility(View.VISIBLE);
            holder.item_lesson_conversation_not_selected_container.setVisibility(View.GONE);
            if (TextUtils.isEmpty(LessonConversationAdapter.this.polishList.get(position))) {
                showPolish(message, holder.item_lesson_conversation_selected_tab_content, position, false);
            }
            activity.scrollToPosition(position);
        } else {


            // The row after the current one prefetches its notes as well, so they are cached when
            // the learner advances.
            if (position == CurrentPosition + 1) {
                if (TextUtils.isEmpty(LessonConversationAdapter.this.polishList.get(position))) {
                    showPolish(message, holder.item_lesson_conversation_selected_tab_content, position, false);

                }
            }

            // Collapsed rows before latestPosition, or every collapsed row once latestPosition is
            // the last index, get the learned background and mark; later rows get the plain
            // background. Example: 5 messages, latestPosition 2, CurrentPosition 1: row 0 is
            // learned, rows 2 to 4 are plain.
            if (position < latestPosition) {
                holder.item_lesson_conversation_selected_container.setVisibility(View.GONE);
                holder.item_lesson_conversation_not_selected_container.setVisibility(View.VISIBLE);
                holder.item_lesson_conversation_not_selected_container.setBackground(activity.getResources().getDrawable(R.color.color_f1fbf9));
                holder.item_lesson_conversation_not_selected_learned.setVisibility(View.VISIBLE);
            } else if (latestPosition == messages.size() - 1) {
                holder.item_lesson_conversation_selected_container.setVisibility(View.GONE);
                holder.item_lesson_conversation_not_selected_container.setVisibility(View.VISIBLE);
                holder.item_lesson_conversation_not_selected_container.setBackground(activity.getResources().getDrawable(R.color.color_f1fbf9));
                holder.item_lesson_conversation_not_selected_learned.setVisibility(View.VISIBLE);
            } else {
                holder.item_lesson_conversation_selected_container.setVisibility(View.GONE);
                holder.item_lesson_conversation_not_selected_container.setVisibility(View.VISIBLE);
                holder.item_lesson_conversation_not_selected_container.setBackground(activity.getResources().getDrawable(R.color.color_f6f7f9));
                holder.item_lesson_conversation_not_selected_learned.setVisibility(View.GONE);

            }


            // The study prompt sits on one collapsed row while rows remain: on latestPosition + 1
            // when the learner is on the furthest row, otherwise on latestPosition. Example:
            // latestPosition 2 with CurrentPosition 2 puts it on row 3; with CurrentPosition 0 it
            // goes on row 2.
            if (latestPosition < messages.size() - 1) {
                if (CurrentPosition == latestPosition) {
                    if (position == latestPosition + 1) {
                        holder.click_study.setVisibility(View.VISIBLE);
                    } else {
                        holder.click_study.setVisibility(View.GONE);
                    }
                } else {
                    if (position == latestPosition) {
                        holder.click_study.setVisibility(View.VISIBLE);
                    } else {
                        holder.click_study.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.click_study.setVisibility(View.GONE);
            }
        }

        // A tap first prefetches the next row's notes, then moves CurrentPosition to this row if
        // allowed. Moving past latestPosition advances it, syncs progress through
        // activity.courseSync and reports a next event; any recording is cancelled and playback
        // stopped before all rows rebind.
        holder.lesson_conversation_message_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    // Bounds check against the cache size before reading position + 1; showPolish
                    // gets a null view, so the notes are only cached.
                    if (position < LessonConversationAdapter.this.polishList.size() - 1) {
                        if (TextUtils.isEmpty(LessonConversationAdapter.this.polishList.get(position + 1))) {
                            showPolish(messages.get(position + 1), null, position + 1, false);

                        }
                    }


                    // Rows more than one step past latestPosition are refused; e.g. latestPosition
                    // 2 refuses rows 4 and beyond.
                    if (position > latestPosition + 1) {
                        ToastUtils.showShort(activity, "按顺序学习提升更快哦");
                        return;
                    }

                    if (position == CurrentPosition) return;
                    // cancelSpeak passes a listener with empty callbacks, so an unfinished take is
                    // discarded rather than uploaded.
                    if (AudioRecorder.getInstance().isRecording) {
                        cancelSpeak();
                    }
                    AudioRecorder.getInstance().stopPlay();

                    // Only moving past latestPosition counts as progress; going back to an earlier
                    // row just changes CurrentPosition.
                    if (position > latestPosition) {
                        latestPosition = position;
                        activity.courseSync(latestPosition);

                        HashMap<String, Object> property = new HashMap<>();
                        property.put("page", page);
                        property.put("course_package_id", coursePackageId);
                        property.put("click_area", "course_example_conversation_section_next_btn");
                        if (detail != null && detail.getSummary() != null) {
                            property.put("course_id", detail.getSummary().getId());
                        }
                        reportUtils.reportUM(activity, "click_course_relative", property);
                    }
                    CurrentPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
        // One-element arrays let the anonymous listeners below flip these flags; they track, per
        // bind, whether the learner's audio or the AI voice is playing.
        boolean[] isPlayMy = new boolean[]{false};
        boolean[] isPlayAi = new boolean[]{false};

        ShadowingRecordSummary latestShadowingRecord = message.getUserMessage().getLatestShadowingRecord();
        // Seeds the position cache from the message's own latest record, and the my-pronunciation
        // button is shown only when one exists.
        if (latestShadowingRecord != null) {
            holder.polish_pronounce_my_pronounce_container.setVisibility(View.VISIBLE);
            shadowingRecordSummaries.set(position, latestShadowingRecord);
        } else {
            holder.polish_pronounce_my_pronounce_container.setVisibility(View.GONE);
        }
        // Toggles playback of the learner's recording: a second tap while it plays only stops it.
        // Taps during a recording are refused with a toast.
        holder.polish_pronounce_my_pronounce_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {

                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录音中");
                        return;
                    }
                    if (message != null && message.getUserMessage() != null) {
                        resetView(holder);
                        // Stops any AI voice first so only one source plays.
                        AudioService.getInstance().stop();
                        if (isPlayMy[0]) {
                            isPlayMy[0] = false;
                            return;
                        }
                        if (isPlayAi[0]) {
                            isPlayAi[0] = false;
                        }


                        startPlAY(holder);
                        holder.polish_pronounce_my_pronounce_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_pause));
                        isPlayMy[0] = true;
                        String audioUrl;
                        // The cached record wins over the message's own audio, so a take just
                        // created by createShadow is what gets played.
                        if (shadowingRecordSummaries.get(position) == null) {
                            audioUrl = message.getUserMessage().getAudioFileUrl();
                        } else {
                            audioUrl = shadowingRecordSummaries.get(position).getAudioFileUrl();
                        }

                        AudioService.getInstance().playUserVoiceMediaFile(activity, audioUrl, new OnTTSStateListener() {
                            @Override
                            public void portraitChange() {

                            }

                            @Override
                            public void speakStart() {

                            }

                            @Override
                            public void speakFinish() {
                                holder.polish_pronounce_my_pronounce_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
                                isPlayMy[0] = false;
                                playOver(holder);
                            }
                        });
                    }
                }
            }
        });
        // Toggles TTS of the message text, animating the button while it speaks; a second tap
        // stops it. The learner's audio playback is stopped first so the two never overlap.
        holder.polish_pronounce_ai_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    if (AudioRecorder.getInstance().isRecording) {
                        ToastUtils.showShort(activity, "正在录音中");
                        return;
                    }
                    if (message != null && message.getUserMessage() != null) {
                        resetView(holder);

                        if (isPlayAi[0]) {
                            audioService.stop();
                            isPlayAi[0] = false;
                            return;
                        }
                        AudioRecorder.getInstance().stopPlay();
                        if (isPlayMy[0]) {
                            isPlayMy[0] = false;
                        }
                        // Requires the button's image to be an AnimationDrawable; resetView and
                        // speakFinish stop it and install a fresh copy of the animation drawable.
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.polish_pronounce_ai_play_btn.getDrawable();
                        animationDrawable.start();


                        startPlAY(holder);

                        isPlayAi[0] = true;

                        audioService.playTTS(activity, message.getUserMessage().getContent(), new OnTTSStateListener() {
                            @Override
                            public void portraitChange() {

                            }

                            @Override
                            public void speakStart() {

                            }

                            @Override
                            public void speakFinish() {
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    holder.polish_pronounce_ai_play_btn.setImageDrawable(activity.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
                                }
                                isPlayAi[0] = false;
                                playOver(holder);
                            }
                        });
                    }
                }
            }
        });
        // Record button flow, run once record permission is available. VIP users either finish the
        // active take or start a new one with the 120-second timer; other users are sent to the
        // purchase page. The shadowing click is reported in both cases.
        holder.polish_pronounce_redo_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    Runnable onAllowed = () -> {
                        AudioRecorder.getInstance().stopPlay();
                        resetView(holder);

                        if (DataCenter.getInstance().isVip()) {
                            if (AudioRecorder.getInstance().isRecording) {
                                // While recording, the status label tells the cases apart: the
                                // text changeRecordState sets means this row is recording, so the
                                // take is stopped, uploaded and the UI restored. Otherwise the
                                // running recording is stopped without an upload listener and a
                                // new take starts here.
                                if (holder.polish_pronounce_redo_play_status.getText().toString().equals("点击完成")) {
                                    onshadowRecordBtnClick(false, message, holder, recordTimeCount, position);
                                    recordFinish(holder, recordTimeCount);
                                    return;
                                } else {
                                    AudioRecorder.getInstance().stopRecording(null);
                                }

                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeRecordState(holder);
                                }
                            });


                            // When the countdown ends while this row is still recording, the take
                            // is finished exactly as if the learner had tapped again.
                            if (recordTimeCount != null) {
                                recordTimeCount.setCountResult(new countResult() {
                                    @Override
                                    public void onCountFinish() {
                                        if (AudioRecorder.getInstance().isRecording) {
                                            if (holder.polish_pronounce_redo_play_status != null && holder.polish_pronounce_redo_play_status.getText().toString().equals("点击完成")) {
                                                onshadowRecordBtnClick(false, message, holder, recordTimeCount, position);
                                                recordFinish(holder, recordTimeCount);
                                            }
                                        }
                                    }
                                });
                                recordTimeCount.setTotal(120000);
                                recordTimeCount.start();
                            }


                            // Starts the recorder after the UI switch is queued; the returned path
                            // is kept in recordingPath for the later upload.
                            onshadowRecordBtnClick(true, message, holder, recordTimeCount, position);
                        } else {
                            showCharge();
                        }

                        HashMap<String, Object> property = new HashMap<>();
                        property.put("page", page);
                        property.put("course_package_id", coursePackageId);
                        property.put("click_area", "course_example_conversation_section_shadowing_btn");
                        if (detail != null && detail.getSummary() != null) {
                            property.put("course_id", detail.getSummary().getId());
                        }
                        reportUtils.reportUM(activity, "click_course_relative", property);
                    };
                    // A true result runs onAllowed at once; otherwise onAllowed runs only if the
                    // permission flow invokes this callback, which returns Unit.INSTANCE to fit
                    // its Kotlin function type.
                    if (RequestPermissionDialog.requestPermissionsIfNeeded(activity, RequestPermissionDialog.PermissionType.RECORD, () -> {
                        onAllowed.run();
                        return Unit.INSTANCE;
                    })) {
                        onAllowed.run();
                    }
                }
            }
        });

        // The current row auto-plays the AI voice one second after binding by simulating a tap on
        // its button.
        if (position == CurrentPosition) {
            holder.polish_pronounce_ai_play_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.polish_pronounce_ai_play_btn.performClick();
                }
            }, 1000);

        }
    }

    /**
     * Stops the recorder with a listener whose callbacks do nothing, so no upload follows.
     */
    private void cancelSpeak() {
        writeListener writeListener = new writeListener() {

            @Override
            public void onPrepare(boolean bFinish) {

            }

            @Override
            public void writeFinish() {
            }
        };
        AudioRecorder.getInstance().stopRecording(writeListener);

    }

    /**
     * Reports the upgrade events, then opens WebActivity on the VIP purchase URL with a tip, an
     * alert type and the course-details page name as extras.
     */
    private void showCharge() {
        String pageName = PageNameEnum.PAGE_COURSE_DETAILS.name();
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String, Object> property = new HashMap<>();
        property.put("page", "Page_VipPurchase");
        property.put("scene", "scene_course_plan_course_learning");
        reportUtils.reportUM(activity, "alert_appear", property);
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        intent.putExtra("tip", "AI情景课\n解锁实战演练");
        intent.putExtra("dialogType", AlertNameEnum.ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION.name());
        intent.putExtra("pageName", pageName);
        activity.startActivity(intent);
    }

    /**
     * Requests an English-to-Chinese translation; only the first translated segment is cached at
     * position and shown in textView. The result arrives through the observer, so the returned
     * string is always empty.
     */
    private String translate(String contents, TextView textView, int position) {
        GetTranslateResultRequest getTranslateResultRequest = new GetTranslateResultRequest();
        getTranslateResultRequest.setContent(contents);
        getTranslateResultRequest.setFromLangCode(fromLangCode.LANG_CODE_EN.name());
        getTranslateResultRequest.setToLangCode(fromLangCode.LANG_CODE_ZH.name());
        ServerManager.conversationsTranslateV2(getTranslateResultRequest, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable d) {

                compositeDisposable.add(d);

            }

            @Override
            protected void onData(GetTranslateResultResponse data) {


                // Null data shows a toast; an empty segment list leaves cache and view untouched,
                // so the next click asks again.
                if (data == null) {
                    ToastUtils.showShort(activity, "翻译数据为空,请重试");
                } else {
                    if (data.getTranslatedContents() != null && data.getTranslatedContents().size() > 0) {
                        String translatedContent = data.getTranslatedContents().get(0);
                        translateList.set(position, translatedContent);
                        textView.setText(translatedContent);
                    }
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
        return "";
    }

    /**
     * Asks the server to generate detailed lecture notes for the message and caches their content
     * at position. The notes are written into textView only when showView is true and the view is
     * not null, so prefetch calls fill the cache silently.
     */
    private void showPolish(Message message, TextView textView, int position, boolean showView) {
        PolishGenerateRequest polishGenerateRequest = new PolishGenerateRequest();
        polishGenerateRequest.setMessageId(message.getUserMessage().getId());
        List<String> generateTypes = new ArrayList<>();
        generateTypes.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES.name());

        polishGenerateRequest.setGenerateTypes(generateTypes);
        ServerManager.polishGenerateV2(polishGenerateRequest, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable d) {

                compositeDisposable.add(d);

            }

            @Override
            protected void onData(GetPolishResponse data) {

                PolishReport polishReport = data.getPolishReport();
                // An empty content string stored here keeps the slot counted as not fetched, so a
                // later bind or click requests it again.
                LessonConversationAdapter.this.polishList.set(position, polishReport.getDetailedLectureNotesInfo().getContent());
                if (textView != null && showView) {
                    textView.setText(polishReport.getDetailedLectureNotesInfo().getContent());
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                ToastUtils.showShort(activity, "获取润色数据异常,请重试");


            }

            @Override
            protected void onEnd() {
                // Dismisses the shared loading dialog if it is showing, whichever way the request
                // ended.
                disMissLoadingDialog();


            }
        });
    }


    public void showLoadingDialog() {
        showLoadingDialog(null, null);
    }

    /**
     * Stops the animation and dismisses the dialog only while the activity is neither finishing
     * nor destroyed.
     */
    public void disMissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingView != null) {
                loadingView.stopAnimator();
            }
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * If the dialog is already showing, only the given listeners are swapped in. Otherwise the
     * first call builds a non-cancelable dialog around the loading view with a dismiss listener
     * that stops its animation, and later calls re-show it and restart the animation. Non-null
     * listeners are attached in both branches; exceptions are printed, not thrown.
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener listener, DialogInterface.OnKeyListener keyListener) {
        if (loadingDialog != null && loadingDialog.isShowing()) {

            if (listener != null) {
                loadingDialog.setOnCancelListener(listener);
            }
            if (keyListener != null) {
                loadingDialog.setOnKeyListener(keyListener);
            }
        } else {
            try {
                if (loadingDialog == null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    loadingDialog = new AlertDialog.Builder(activity).create();
                    loadingDialog.getContext().setTheme(R.style.dialogWithoutBG);
                    // show() comes before setContentView because AlertDialog installs its own
                    // layout when first shown, which would replace content set earlier.
                    loadingDialog.show();

                    loadingDialog.setCancelable(false);
                    View lodingView = inflater.inflate(R.layout.dialog_loading, null);
                    loadingView = (LoadingView) lodingView.findViewById(R.id.view_loading);
                    loadingView.startAnimator();
                    loadingDialog.setContentView(lodingView);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (loadingView != null) {
                                loadingView.stopAnimator();
                                loadingView.clearAnimation();
                            }
                        }
                    });
                } else {
                    loadingDialog.show();
                    if (loadingView != null) {
                        loadingView.startAnimator();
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
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        if (messages != null && messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }

    /**
     * Switches the row into recording mode: shows the countdown, hides both play buttons and sets
     * the labels. The redo status text set here is what the record button and the timer compare
     * against to detect an active take in this row.
     */
    private void changeRecordState(HolderRecite holder) {
        holder.polish_pronounce_status_container.setVisibility(View.VISIBLE);
        holder.polish_pronounce_time.setVisibility(View.VISIBLE);
        holder.polish_pronounce_ai_play_container.setVisibility(View.GONE);
        holder.polish_pronounce_my_pronounce_container.setVisibility(View.GONE);
        holder.polish_pronounce_redo_play_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_recording));
        holder.polish_pronounce_redo_play_status.setText("点击完成");
        holder.polish_pronounce_status.setText("录制中");
    }

    /**
     * Leaves recording mode: restores the play buttons and labels, swaps the record button for the
     * loader until hideLoading runs, and cancels the countdown.
     */
    private void recordFinish(HolderRecite holder, PronounceRecordTimeCount recordTimeCount) {
        holder.polish_pronounce_status_container.setVisibility(View.INVISIBLE);
        holder.polish_pronounce_status.setText("");

        holder.polish_pronounce_redo_play_status.setText("重读");
        holder.polish_pronounce_ai_play_container.setVisibility(View.VISIBLE);
        holder.item_lesson_conversation_selected_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        holder.polish_pronounce_my_pronounce_container.setVisibility(View.VISIBLE);
        holder.polish_pronounce_redo_play_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_record));

        holder.polish_pronounce_redo_play_btn.setVisibility(View.GONE);
        holder.polish_pronounce_redo_play_loading.setVisibility(View.VISIBLE);
        holder.polish_pronounce_redo_play_loading.startAnimator();
        if (recordTimeCount != null) {
            recordTimeCount.cancel();
        }
    }

    /**
     * false stops the recorder and, once the file is written, starts the upload chain; true starts
     * a new recording and stores its path. A failed start is only logged, leaving recordingPath as
     * it was.
     */
    public void onshadowRecordBtnClick(boolean isStartRecording, Message message, HolderRecite holder, PronounceRecordTimeCount recordTimeCount, int position) {
        if (!isStartRecording) {

            writeListener writeListener = new writeListener() {

                @Override
                public void onPrepare(boolean bFinish) {

                }

                @Override
                public void writeFinish() {
                    // The take is uploaded as audio of type wav under the user_speak scene.
                    getUploadUrlShadow(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name(), holder, message, recordTimeCount, position);
                }
            };

            AudioRecorder.getInstance().stopRecording(writeListener);
        } else {
            try {
                recordingPath = AudioRecorder.getInstance().startRecording(activity, null, false, true);

            } catch (Exception e) {
                Log.e("SpeechSDKDemo", "unexpected " + e.getMessage());
            }
        }
    }

    /**
     * First step of the upload chain: fetches an upload URL and an access URL, then hands both on
     * with a content type built from type and extension, e.g. audio and wav give audio/wav. Errors
     * hide the loader and show the server message when there is one.
     */
    private void getUploadUrlShadow(String fileExtension, String fileType, String fileUploadScene, HolderRecite holder, Message message, PronounceRecordTimeCount recordTimeCount, int position) {
        GetUploadUrlRequest getUploadUrlRequest = new GetUploadUrlRequest();
        getUploadUrlRequest.setFileExtension(fileExtension);
        getUploadUrlRequest.setFileType(fileType);
        getUploadUrlRequest.setFileUploadScene(fileUploadScene);
        ServerManager.GetUploadUrl(getUploadUrlRequest, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {

                compositeDisposable.add(d);

            }

            @Override
            protected void onData(GetUploadUrlResponse data) {

                String contentType = fileType + "/" + fileExtension;
                uploadVideoShadow(contentType, data.getUploadUrl(), data.getAccessUrl(), holder, message, recordTimeCount, position);
            }

            @Override
            protected void onError(ErrorResult e) {
                hideLoading(holder);
                if (e.getMsg().isEmpty()) {
                    ToastUtils.showShort(activity, "获取语音地址出错,请重试");
                } else {
                    ToastUtils.showShort(activity, "获取语音地址出错:" + e.getMsg());
                }
            }

            @Override
            protected void onEnd() {


            }
        });
    }

    /**
     * Second step: uploads the file at recordingPath to UploadUrl, and on success passes AccessUrl
     * to createShadow. Each failure path, including an empty path and a thrown exception, restores
     * the record button through hideLoading.
     */
    private void uploadVideoShadow(String contentType, String UploadUrl, String AccessUrl, HolderRecite holder, Message message, PronounceRecordTimeCount recordTimeCount, int position) {

        if (TextUtils.isEmpty(recordingPath)) {
            hideLoading(holder);
            ToastUtils.showShort(activity, "上传文件失败: 路径为空");
            return;
        }
        try {
            UploadUtils.getInstance().upload(activity, contentType, UploadUrl, recordingPath, 1, new UploadResult() {
                @Override
                public void uploadSuccess() {
                    createShadow(AccessUrl, message, recordTimeCount, holder, position);
                }

                @Override
                public void uploadFail() {
                    hideLoading(holder);
                    ToastUtils.showShort(activity, "获取语音地址状态出错,请重试");
                }

            });
        } catch (Exception e) {
            hideLoading(holder);
            ToastUtils.showShort(activity, "获取语音地址出错,请重试");
        }

    }

    /**
     * Third step: registers the uploaded audio as a shadowing record for the message and, when the
     * response carries word scores, recolours the row's words. Nothing is sent when the message
     * has no user message.
     */
    private void createShadow(String AccessUrl, Message message, PronounceRecordTimeCount recordTimeCount, HolderRecite holder, int position) {
        CreateShadowingRecordRequest createShadowingRecordRequest = new CreateShadowingRecordRequest();
        if (message != null && message.getUserMessage() != null) {
            createShadowingRecordRequest.setMessageId(message.getUserMessage().getId());
            createShadowingRecordRequest.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());
            // Without the timer there is nothing to read the duration from, so the loader is
            // hidden and no record is created.
            if (recordTimeCount == null) {
                hideLoading(holder);
                return;
            }
            createShadowingRecordRequest.setAudioFileUrl(AccessUrl);
            createShadowingRecordRequest.setAudioFileDurationSeconds(recordTimeCount.getRemainTime());

            if (!TextUtils.isEmpty(coursePackageId)) {
                createShadowingRecordRequest.setInCoursePackageId(coursePackageId);
            }
            ServerManager.shadowingRecordCreate(createShadowingRecordRequest, activity, new MyObserver<CreateShadowingRecordResponse>() {
                @Override
                protected void onBegin(Disposable d) {

                    compositeDisposable.add(d);

                }

                @Override
                protected void onEnd() {
                    // Hides the loader when the request ends.
                    hideLoading(holder);

                }

                @Override
                protected void onData(CreateShadowingRecordResponse data) {

                    if (data != null && data.getShadowingRecord() != null) {
                        ShadowingRecordSummary shadowingRecord = data.getShadowingRecord();
                        if (shadowingRecord == null) {
                            return;
                        }
                        // Writes the new record both to the message and to the position cache, so
                        // later binds and the my-pronunciation button use it.
                        message.getUserMessage().setLatestShadowingRecord(shadowingRecord);
                        shadowingRecordSummaries.set(position, shadowingRecord);
                        if (shadowingRecord.getPolishReport() != null && shadowingRecord.getPolishReport().getPronunciationErrorCorrectionInfo() != null && shadowingRecord.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                            initPolish(holder.item_lesson_conversation_selected_txt, message.getUserMessage().getContent(), message.getUserMessage().getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), TextUtils.isEmpty(message.getUserMessage().getAudioFileUrl()) ? message.getUserMessage().getLatestShadowingRecord().getAudioFileUrl() : message.getUserMessage().getAudioFileUrl());
                        }
                    } else {
                        hideLoading(holder);
                        ToastUtils.showShort(activity, "跟读失败，返回数据为空,请重试");
                    }


                }

                @Override
                protected void onError(ErrorResult e) {
                    L.i("请求失败原因为：" + e.getMsg());
                    // A 400 with the shadowing-count-limit reason opens the VIP dialog; other
                    // errors show the server message.
                    if (e.getCode() == 400 && e.getReason().equals("ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT")) {
                        showShadowingSentenceLimit();
                    } else {
                        ToastUtils.showShort(activity, e.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Shown only to non-VIP users while the activity is still alive.
     */
    private void showShadowingSentenceLimit() {
        if (!DataCenter.getInstance().isVip() && !activity.isDestroyed() && !activity.isFinishing()) {
            new VipNewDialog(activity, "句子跟读\n免费次数已用完", AlertNameEnum.ALERT_NAME_INSUFFICIENT_SENTENCE_SHADOWING_BALANCE.name(), activity.pageName).show();

        }
    }

    /**
     * Shows the playing status and hides the countdown.
     */
    private void startPlAY(HolderRecite holder) {
        holder.polish_pronounce_status_container.setVisibility(View.VISIBLE);
        holder.polish_pronounce_time.setVisibility(View.GONE);
        holder.polish_pronounce_status.setText("播放中...");
    }

    /**
     * Runs through runOnUiThread so it can be called from the playback-finished callbacks.
     */
    private void playOver(HolderRecite holder) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.item_lesson_conversation_selected_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.polish_pronounce_status_container.setVisibility(View.INVISIBLE);
                holder.polish_pronounce_status.setText("");
            }
        });
    }

    /**
     * Stops the loader and shows the record button again on the UI thread; exceptions are
     * swallowed.
     */
    private void hideLoading(HolderRecite holder) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.polish_pronounce_redo_play_loading.stopAnimator();
                    holder.polish_pronounce_redo_play_loading.setVisibility(View.GONE);
                    holder.polish_pronounce_redo_play_btn.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Looks up every view of one row once in the constructor, which also appends the row view to
     * viewList.
     */
    class HolderRecite extends RecyclerView.ViewHolder {
        private final FrameLayout lesson_conversation_message_container;
        LinearLayout item_lesson_conversation_selected_container;

        TextView item_lesson_conversation_selected_txt;
        ImageView item_lesson_conversation_not_selected_learned;
        LinearLayout click_study;
        RecyclerView item_lesson_conversation_selected_tab;
        TextView item_lesson_conversation_selected_tab_content;


        LinearLayout polish_pronounce_status_container;
        TextView polish_pronounce_status;
        TextView polish_pronounce_time;
        LinearLayout polish_pronounce_ai_play_container;
        ImageView polish_pronounce_ai_play_btn;
        TextView polish_pronounce_ai_play_status;
        LinearLayout polish_pronounce_redo_play_container;
        ImageView polish_pronounce_redo_play_btn;
        ShadowLoadingView polish_pronounce_redo_play_loading;
        TextView polish_pronounce_redo_play_status;
        TextView item_lesson_conversation_page;
        LinearLayout polish_pronounce_my_pronounce_container;
        ImageView polish_pronounce_my_pronounce_btn;
        TextView polish_pronounce_my_pronounce_status;
        RelativeLayout item_lesson_conversation_not_selected_container;
        TextView item_lesson_conversation_not_selected_txt;

        public HolderRecite(View view) {
            super(view);
            viewList.add(view);
            lesson_conversation_message_container = (FrameLayout) view.findViewById(R.id.lesson_conversation_message_container);
            item_lesson_conversation_selected_container = (LinearLayout) view.findViewById(R.id.item_lesson_conversation_selected_container);
            item_lesson_conversation_selected_txt = (TextView) view.findViewById(R.id.item_lesson_conversation_selected_txt);
            item_lesson_conversation_not_selected_learned = (ImageView) view.findViewById(R.id.item_lesson_conversation_not_selected_learned);
            click_study = (LinearLayout) view.findViewById(R.id.click_study);
            item_lesson_conversation_selected_tab = (RecyclerView) view.findViewById(R.id.item_lesson_conversation_selected_tab);
            item_lesson_conversation_selected_tab_content = (TextView) view.findViewById(R.id.item_lesson_conversation_selected_tab_content);

            polish_pronounce_status_container = (LinearLayout) view.findViewById(R.id.polish_pronounce_status_container);
            polish_pronounce_status = (TextView) view.findViewById(R.id.polish_pronounce_status);
            polish_pronounce_time = (TextView) view.findViewById(R.id.polish_pronounce_time);
            polish_pronounce_ai_play_container = (LinearLayout) view.findViewById(R.id.polish_pronounce_ai_play_container);
            polish_pronounce_ai_play_btn = (ImageView) view.findViewById(R.id.polish_pronounce_ai_play_btn);
            polish_pronounce_ai_play_status = (TextView) view.findViewById(R.id.polish_pronounce_ai_play_status);
            polish_pronounce_redo_play_container = (LinearLayout) view.findViewById(R.id.polish_pronounce_redo_play_container);
            polish_pronounce_redo_play_btn = (ImageView) view.findViewById(R.id.polish_pronounce_redo_play_btn);
            polish_pronounce_redo_play_loading = (ShadowLoadingView) view.findViewById(R.id.polish_pronounce_redo_play_loading);
            polish_pronounce_redo_play_status = (TextView) view.findViewById(R.id.polish_pronounce_redo_play_status);
            item_lesson_conversation_page = (TextView) view.findViewById(R.id.item_lesson_conversation_page);
            polish_pronounce_my_pronounce_container = (LinearLayout) view.findViewById(R.id.polish_pronounce_my_pronounce_container);
            polish_pronounce_my_pronounce_btn = (ImageView) view.findViewById(R.id.polish_pronounce_my_pronounce_btn);
            polish_pronounce_my_pronounce_status = (TextView) view.findViewById(R.id.polish_pronounce_my_pronounce_status);
            item_lesson_conversation_not_selected_container = (RelativeLayout) view.findViewById(R.id.item_lesson_conversation_not_selected_container);
            item_lesson_conversation_not_selected_txt = (TextView) view.findViewById(R.id.item_lesson_conversation_not_selected_txt);
        }
    }

    /**
     * Puts both play buttons back to their idle look: the my-pronunciation play icon and a fresh,
     * stopped AI animation drawable.
     */
    private void resetView(HolderRecite holder) {
        holder.polish_pronounce_my_pronounce_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.polish_pronounce_ai_play_btn.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
            holder.polish_pronounce_ai_play_btn.setImageDrawable(activity.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
        }
    }

    /**
     * Renders a scored sentence by letting ellipsizeEnd attach one coloured, tappable span per
     * word. With the 1000-line limit the text is only cut when the TextView's own maxLines is
     * lower.
     */
    private void initPolish(TextView textView, String paragraphString, List<PronunciationErrorCorrectionInfo_Word> words, String audioFileUrl) {
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(paragraphString, TextView.BufferType.SPANNABLE);
        ellipsizeEnd(textView, 1000, paragraphString, words, audioFileUrl);
        textView.setTextColor(activity.getResources().getColor(R.color.color_333333));


    }

    /**
     * Cuts text to the lines that fit and adds a span per word, paired with the score list in
     * order: the n-th token starting with a letter or digit gets words.get(n). The score list
     * therefore needs at least as many entries as such tokens; any exception is printed and keeps
     * the spans added so far.
     */
    private void ellipsizeEnd(TextView textView, int maxline, String text, List<PronunciationErrorCorrectionInfo_Word> words, String audioFileUrl) {
        // 注意：TextView.getLineCount()在TextView可见和glayout前会返回0，这里为了演示直接取得结果
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        mShowLine2 = maxline;
        showEllipsis2 = false;

        textView.setText(text, TextView.BufferType.SPANNABLE);
        try {
            int displayLines = textView.getLineCount();
            if (textView.getMaxLines() > 0 && textView.getMaxLines() < mShowLine2) { // 如果外部也设置了最大行数限制，取较少的显示
                mShowLine2 = textView.getMaxLines();
            }
            if (displayLines <= mShowLine2) {
                mShowLine2 = displayLines;
                showEllipsis2 = false;
            } else {
                showEllipsis2 = true;
            }
            String displayText = "";
            if (showEllipsis2) {
                // 将最大行数的文字拼接起来作为显示的text
                Layout layout = textView.getLayout();
                int index = 0;
                for (int i = 0; i < mShowLine2; ++i) {
                    // Sums the characters on each kept line; e.g. lines of 30 and 28 characters
                    // give 58, and dropping 3 for the dots keeps 55 characters followed by three
                    // dots.
                    index += layout.getLineEnd(i) - layout.getLineStart(i);
                }

                index = index - 3;
                displayText = text.substring(0, index) + "...";// 最后3个点作为省略号显示
                textView.setText(displayText, TextView.BufferType.SPANNABLE);
            }


            // The cast holds because the text was set with BufferType.SPANNABLE.
            Spannable spans = (Spannable) textView.getText();
            // Word boundaries follow US English rules; spaces and punctuation come back as
            // separate tokens that start with neither a letter nor a digit, so only words advance
            // index.
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            iterator.setText(TextUtils.isEmpty(displayText) ? text : displayText);
            int start = iterator.first();
            int index = 0;
            for (int end = iterator.next();
                 end != BreakIterator.DONE;
                 start = end, end = iterator.next()) {
                String word = (TextUtils.isEmpty(displayText) ? text : displayText).substring(start, end);
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    // The span is built over the same range the token occupies in the displayed
                    // text.
                    spans.setSpan(getClickableSpanPolish(word, words.get(index), audioFileUrl), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tappable span for a scored word: its colour follows the word's evaluation category, and a
     * tap opens the word dialog with the score data and audio URL.
     */
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word word1, String audioFileUrl) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {

                Log.d("tapped on:", mWord);
                // Fast repeated taps are ignored.
                if (ClickUtil.FastClick()) return;
                // Words for which Utils.containsChinese is true are refused with a toast instead of
                // opening the dialog.
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文");
                    return;
                }
                showWordDialogForWord(word, word1, audioFileUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // The three named categories each get their own colour; any other value falls back
                // to the colour initPolish gives the whole text.
                if (word1.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())) {
                    ds.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                } else if (word1.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())) {
                    ds.setColor(activity.getResources().getColor(R.color.color_eaba09));
                } else if (word1.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())) {
                    ds.setColor(activity.getResources().getColor(R.color.color_53cbff));
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Refused while recording. The ready listener passes the course package id, course id and
     * lesson-conversation flag to the dialog. With a score the dialog receives the word data,
     * audio URL and a no-op callback; without one it gets an empty URL and no callback.
     */
    private void showWordDialogForWord(String selectedWord, PronunciationErrorCorrectionInfo_Word word, String pronunciationErrorCorrectionInfoAudioFileUrl) {
        if (AudioRecorder.getInstance().isRecording) {
            ToastUtils.showShort(activity, "正在录制中,请结束后尝试");
            return;
        }

        WordDialog.OnWordDialogReadyListener listener = dialog -> {
            if (!TextUtils.isEmpty(coursePackageId)) {
                dialog.setCoursePackageId(coursePackageId);
            }
            if (detail != null && detail.getSummary() != null) {
                dialog.setCourDetailId(detail.getSummary().getId());
            }
            dialog.setIfFromLessonConversation(true);
        };
        if (word != null) {
            WordDialog.showWordDialog(activity, false, R.style.bottom_sheet_dialog, selectedWord, word, pronunciationErrorCorrectionInfoAudioFileUrl, (word1) -> {

            }, page, PageNameEnum.PAGE_COURSE_DETAILS.name(), listener);
        } else {
            WordDialog.showWordDialog(activity, false, R.style.bottom_sheet_dialog, selectedWord, null, "", null, page, PageNameEnum.PAGE_COURSE_DETAILS.name(), listener);
        }
    }

    /**
     * Plain rendering without scores: every token starting with a letter or digit becomes a
     * tappable span. type picks one of three text colours (0, 1 or 2) for both the TextView and
     * each span's draw state; onBindViewHolder passes 1.
     */
    private void init(TextView textView, String paragraphString, int position, int type) {
        // MyLinkMovementMethod handles taps here, while initPolish uses the framework
        // LinkMovementMethod.
        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        textView.setText(paragraphString, TextView.BufferType.SPANNABLE);
        // The cast holds because the text was just set with BufferType.SPANNABLE.
        Spannable spans = (Spannable) textView.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(paragraphString);
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            String word = paragraphString.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                spans.setSpan(getClickableSpan(word, position, type, textView, start, end), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (type == 0) {
            textView.setTextColor(activity.getResources().getColor(R.color.black));
        } else if (type == 1) {
            textView.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else if (type == 2) {
            textView.setTextColor(activity.getResources().getColor(R.color.color_40333333));
        }


    }

    /**
     * A tap looks the word up with no score data; Chinese text is refused with a toast. The span
     * colour repeats the type rule of init.
     */
    private ClickableSpan getClickableSpan(final String word, int position, int type, TextView tv, int first, int next) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }


            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文查询");
                    return;
                }
                showWordDialogForWord(word, null, "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);

                if (type == 0) {
                    ds.setColor(activity.getResources().getColor(R.color.black));
                } else if (type == 1) {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                } else if (type == 2) {
                    ds.setColor(activity.getResources().getColor(R.color.color_40333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Releases the audio service and cancels all pending requests; the disposable field is set to
     * null, so the adapter must not start requests afterwards.
     */
    public void release() {
        audioService.release();
        compositeDisposable.clear();
        compositeDisposable = null;
    }
}
