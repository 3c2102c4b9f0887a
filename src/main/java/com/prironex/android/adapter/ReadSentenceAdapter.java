/*
 * Shows the sentences of a lesson as RecyclerView rows. Only the row at CurrentPosition is
 * expanded into a study card with translate and analysis tabs, tappable coloured words, AI
 * playback, recording and replay; every other row is collapsed, and it is marked learned when it
 * lies before latestPosition. Tapping a collapsed row moves both indices and rebinds all rows. The
 * per-position caches translateList, polishList and shadowingRecordSummaries get entries only from
 * setMessages and are read by index during binding, so setMessages has to run before rows are
 * bound. A recording ends through onshadowRecordBtnClick(false), whose write callback runs
 * getUploadUrlShadow, then uploadVideoShadow, then createShadow, which stores the new record and
 * recolours the words; every request's subscription is added to compositeDisposable until release
 * clears it.
 */
package com.prironex.android.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.permissionActivity;
import com.prironex.android.activity.readSentenceActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.polish.polishAdapter2;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.countResult;
import com.prironex.android.listener.polishAdapterListener2;
import com.prironex.android.listener.speakListener;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.listener.writeListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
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
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.DrawView;
import com.prironex.android.utils.L;
import com.prironex.android.utils.LoadingView;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.PronounceRecordTimeCount;
import com.prironex.android.utils.ShadowLoadingView;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.aliyun.aliUtil;
import com.prironex.android.utils.reportUtils;
import com.prironex.android.utils.UploadUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadSentenceAdapter extends RecyclerView.Adapter<ReadSentenceAdapter.HolderRecite> {

    /**
     * Held as readSentenceActivity because the adapter calls its scrollToPosition, runOnUiThread
     * and isFinishing, and uses it for inflation, resources, toasts and dialogs; the constructor's
     * cast throws ClassCastException for any other Context.
     */
    private readSentenceActivity activity;
    private List<Message> messages;
    /**
     * Each HolderRecite constructor appends its item view here, so the list grows by one per
     * created holder and nothing in this class removes entries.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Receives the Disposable of every MyObserver request in onBegin; release clears it and then
     * sets the field to null.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Index of the single expanded row; it starts at 0, so the first sentence is expanded on first
     * display, and only a row tap changes it.
     */
    private int CurrentPosition = 0 ;
    /**
     * Furthest row the user has tapped to; it only grows, because the tap handler assigns it only
     * when the tapped position is larger. Collapsed rows before it are drawn as learned.
     */
    private int latestPosition = 0 ;
    /**
     * Translated text per message position; an empty string means not fetched yet, so the
     * translate tab requests it again on its next tap.
     */
    private List<String> translateList;
    /**
     * Analysis text per message position, filled by showPolish; empty means not fetched, which
     * triggers a request when the current or next row is bound, when a row is tapped and when the
     * analysis tab is tapped.
     */
    private List<String> polishList;
    /**
     * Created on the first showLoadingDialog call and reused afterwards; loadingView is the
     * animated view inside it.
     */
    protected Dialog loadingDialog;
    protected LoadingView loadingView;
    private Gson gson = new Gson();
    ImageSpan imageSpan;
    /**
     * Working values of ellipsizeEnd: the line limit in effect and whether the text was cut; both
     * are reset at the start of every call.
     */
    int mShowLine2;
    boolean showEllipsis2; //是否显示省略号
    /**
     * Path returned by the last startRecording call and read by uploadVideoShadow; one field
     * serves all rows, so it names the most recent recording.
     */
    private String recordingPath;
    /**
     * When non-empty it is sent as the course package of each new shadowing record and handed to
     * every WordDialog.
     */
    private String coursePackageId = "";
    private boolean isPurchased = false;
    private boolean isFirst = true;

    /**
     * Latest shadowing record per message position, or null; bind and createShadow keep it
     * current, and the my-pronunciation button plays its audio in preference to the message's own
     * audio.
     */
    private List<ShadowingRecordSummary> shadowingRecordSummaries;

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    /**
     * The page label is forwarded to WordDialog and to the limit alert report. The caches start
     * empty here and get their entries only from setMessages.
     */
    public ReadSentenceAdapter(Context activity, List<Message> messages, String page) {
        this.page = page ;
        this.activity = (readSentenceActivity) activity;
        this.messages = messages;
        this.translateList = new ArrayList<>();
        this.polishList = new ArrayList<>();
        this.shadowingRecordSummaries = new ArrayList<>();
        compositeDisposable = new CompositeDisposable();
    }

    private String page ;

    /**
     * Appends one empty translation, one empty analysis and one null record per message, then
     * rebinds. The caches are appended to, not reset: a second call with 5 messages after a first
     * with 5 leaves 10 entries, and positions 0 to 4 keep whatever was cached for the first list.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
        for (Message message:messages){
            translateList.add("");
            polishList.add("");
            shadowingRecordSummaries.add(null);
        }
        notifyDataSetChanged();

    }

    /**
     * Every row uses the same layout; the expanded and collapsed forms are two containers inside
     * it, switched by visibility in onBindViewHolder.
     */
    @NonNull
    @Override
    public HolderRecite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_lesson_conversation, parent, false));
    }

    /**
     * Rebuilds the row's behaviour on each bind: a new tab adapter, a new two-minute countdown,
     * new click listeners and fresh play flags are created, so listeners left on a recycled holder
     * by an earlier bind are replaced.
     */
    @Override
    public void onBindViewHolder(@NonNull HolderRecite holder, int position) {

        // Rows whose message or user message is null return before any view is touched, so they
        // keep what the holder last displayed.
        Message  message = messages.get(position);

        if (message==null){
            return ;
        }
        if (message.getUserMessage()==null){
            return ;
        }

        UserMessage userMessage = message.getUserMessage() ;

        LinearLayoutManager plmanager = new LinearLayoutManager(activity);
        plmanager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 120000 ms in total with a 1000 ms tick gives a two-minute recording limit shown in
        // polish_pronounce_time; this instance is captured by the record button's listener and by
        // the timer callback set there.
        PronounceRecordTimeCount timeCount = new PronounceRecordTimeCount(120000, 1000, holder.polish_pronounce_time);

        // Tab order matters: index 0 is the translation tab and index 1 the analysis tab, and
        // onItemClick below dispatches on exactly these indices.
        List<polish> datalist = new ArrayList<>();

        polish translateTab = new polish();
        translateTab.setTitle("翻译");
        datalist.add(translateTab);
        polish analysisTab = new polish();
        analysisTab.setTitle("解析");
        datalist.add(analysisTab);

        // The tab adapter asks the row to hide or show the shared content text view through this
        // listener.
        polishAdapter2 polishAdapter = new polishAdapter2(activity, datalist, new polishAdapterListener2() {
            @Override
            public void hide() {
                holder.item_lesson_conversation_selected_tab_content.setVisibility(View.GONE);
            }

            @Override
            public void show() {
                holder.item_lesson_conversation_selected_tab_content.setVisibility(View.VISIBLE);
            }
        });

        polishAdapter.setOnClickListener(new polishAdapter2.OnPolishItemEvent() {
            @Override
            public void onItemClick(int p) {

                // Both tabs write into the same content view; a cached value is shown at once,
                // otherwise the request fills both the cache and the view when it returns.
                if (p==0){
                    //翻译
                    if (TextUtils.isEmpty(translateList.get(position))){
                        translate(message.getUserMessage().getContent() ,holder.item_lesson_conversation_selected_tab_content , position);
                    }else {
                        holder.item_lesson_conversation_selected_tab_content.setText(translateList.get(position));
                    }

                }else if (p == 1) {
                    //解析
                    if (TextUtils.isEmpty(polishList.get(position))){
                        // isClick is true here so that showPolish writes the result into the view;
                        // the prefetches further down pass false and only fill the cache.
                        showPolish(message , holder.item_lesson_conversation_selected_tab_content , position,true);
                    }else {
                        holder.item_lesson_conversation_selected_tab_content.setText(polishList.get(position));
                    }
                }
            }
        });

        // The flag lives on the message and is cleared at once. The tab list gets its layout
        // manager and adapter on every bind, and the spacing decoration only once per
        // RecyclerView, since another addItemDecoration would add its spacing again.
        if (message.isInit()){
            message.setInit(false);
        }
        holder.item_lesson_conversation_selected_tab.setHasFixedSize(true);
        holder.item_lesson_conversation_selected_tab.setNestedScrollingEnabled(false);
        holder.item_lesson_conversation_selected_tab.setLayoutManager(plmanager);
        if (holder.item_lesson_conversation_selected_tab.getItemDecorationCount()==0){
            holder.item_lesson_conversation_selected_tab.addItemDecoration(new SpacesItemDecoration(0, 0, (int) activity.getResources().getDimension(R.dimen.m5), 0));
        }
        holder.item_lesson_conversation_selected_tab.setAdapter(polishAdapter);

        // The expanded text is set plainly here and then replaced with spanned text by one of the
        // three branches below.
        holder.item_lesson_conversation_selected_txt.setText(message.getUserMessage().getContent());

        // Word colouring comes from the latest shadowing record's report when it has word results,
        // otherwise from the message's own report, otherwise the words are made plainly clickable.
        // The audio for the word dialog is the message's URL, falling back to the record's URL
        // when the message has none.
        if (userMessage.getLatestShadowingRecord()!=null && userMessage.getLatestShadowingRecord().getPolishReport()!=null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo()!=null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null){
            initPolish(holder.item_lesson_conversation_selected_txt , userMessage.getContent() , userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() , TextUtils.isEmpty(userMessage.getAudioFileUrl())?userMessage.getLatestShadowingRecord().getAudioFileUrl():userMessage.getAudioFileUrl());
        }else if (userMessage.getPolishReport()!=null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo()!=null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null){
            initPolish(holder.item_lesson_conversation_selected_txt , userMessage.getContent() , userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() , userMessage.getAudioFileUrl());
        }else {
            // Type 1 gives both the spans and the text the 333333 colour.
            init(holder.item_lesson_conversation_selected_txt, userMessage.getContent(), position, 1);
        }

        holder.item_lesson_conversation_not_selected_txt.setText(message.getUserMessage().getContent());
        // A 1-based counter: position 2 of five messages shows 3/5.
        holder.item_lesson_conversation_page.setText((position + 1) + "/" + messages.size());

        /**
         * 判断当前句子
         */
        if (position==CurrentPosition){
            // On the current row the analysis is prefetched silently when not cached, and the
            // activity is asked to scroll to this row; click_study is left as the holder last had
            // it.
            holder.item_lesson_conversation_selected_container.setVisibility(View.VISIBLE);
            holder.item_lesson_conversation_not_selected_container.setVisibility(View.GONE);
            if (TextUtils.isEmpty(polishList.get(position))){
                showPolish(message , holder.item_lesson_conversation_selected_tab_content , position,false);
            }
            activity.scrollToPosition(position);
        }else {

            // The row after the current one also gets its analysis prefetched, so it is cached
            // when the user moves on.
            if (position==(CurrentPosition +1)){
                if (TextUtils.isEmpty(polishList.get(position))){
                    showPolish(message , holder.item_lesson_conversation_selected_tab_content , position,false);
                }
            }

            // Collapsed rows are marked learned when they lie before latestPosition, and all of
            // them once latestPosition is the last row. Example with 5 rows, CurrentPosition 1 and
            // latestPosition 3: rows 0 and 2 are learned, rows 3 and 4 are not.
            if (position<latestPosition){
                holder.item_lesson_conversation_selected_container.setVisibility(View.GONE);
                holder.item_lesson_conversation_not_selected_container.setVisibility(View.VISIBLE);
                holder.item_lesson_conversation_not_selected_container.setBackground(activity.getResources().getDrawable(R.color.color_f1fbf9));
                holder.item_lesson_conversation_not_selected_learned.setVisibility(View.VISIBLE);
            }else {

                if (latestPosition == (messages.size()-1)){
                    holder.item_lesson_conversation_selected_container.setVisibility(View.GONE);
                    holder.item_lesson_conversation_not_selected_container.setVisibility(View.VISIBLE);
                    holder.item_lesson_conversation_not_selected_container.setBackground(activity.getResources().getDrawable(R.color.color_f1fbf9));
                    holder.item_lesson_conversation_not_selected_learned.setVisibility(View.VISIBLE);
                }else {
                    holder.item_lesson_conversation_selected_container.setVisibility(View.GONE);
                    holder.item_lesson_conversation_not_selected_container.setVisibility(View.VISIBLE);
                    holder.item_lesson_conversation_not_selected_container.setBackground(activity.getResources().getDrawable(R.color.color_f6f7f9));
                    holder.item_lesson_conversation_not_selected_learned.setVisibility(View.GONE);
                }
            }

            // The study prompt appears on at most one collapsed row: the row right after
            // latestPosition when the user is on the newest row, otherwise the latestPosition row
            // itself, and none once the last row has been reached. Example with 5 rows:
            // CurrentPosition 0 and latestPosition 2 show it on row 2; CurrentPosition 2 and
            // latestPosition 2 show it on row 3.
            if (latestPosition<(messages.size()-1)){
                if (CurrentPosition==latestPosition){
                    //当前句子是最新句子
                    if (position==(latestPosition+1)){
                        holder.click_study.setVisibility(View.VISIBLE);
                    }else {
                        holder.click_study.setVisibility(View.GONE);
                    }
                }else {
                    if (position==latestPosition){
                        holder.click_study.setVisibility(View.VISIBLE);
                    }else {
                        holder.click_study.setVisibility(View.GONE);
                    }
                }
            }else {
                holder.click_study.setVisibility(View.GONE);
            }

        }

        // A row tap first prefetches the next row's analysis, then, for a row other than the
        // current one, stops recording and playback, moves CurrentPosition, moves latestPosition
        // if the row is further, and rebinds every row.
        holder.lesson_conversation_message_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()){
                    return;
                }
                /**
                 * 这里要生成解析
                 */

                if (position < (polishList.size() - 1)){
                    if (TextUtils.isEmpty(polishList.get(position+1))){
                        showPolish(messages.get(position+1) , null , position+1,false);
                    }
                }

                // Tapping the row that is already expanded changes nothing beyond the prefetch.
                if (position==CurrentPosition){
                    return;
                }else {
                    // cancelSpeak stops with a listener that does nothing, so the unfinished
                    // recording is not uploaded.
                    if (AudioRecorder.getInstance().isRecording){
                        /**
                         * 正在录音
                         */
                        cancelSpeak();
                    }

                    AudioRecorder.getInstance().stopPlay();

                    if (position>latestPosition){
                        latestPosition = position ;
                    }
                    CurrentPosition = position ;
                    // A full rebind is needed because the expanded row, the learned marks and the
                    // study prompt of many rows depend on the two indices.
                    notifyDataSetChanged();
                }
            }
        });

        // One-element arrays let the anonymous listeners change these flags; they are created per
        // bind, so a rebind starts with both false, and starting one kind of playback clears the
        // other flag.
        final boolean[] isPlayMy = {false};
        final boolean[] isPlayAi = {false};

        /**
         * 判断是否存在分数
         */

        ShadowingRecordSummary shadowingRecordSummary = message.getUserMessage().getLatestShadowingRecord();
        // A stored record shows the my-pronunciation button and is copied into the position cache,
        // so the button plays that record's audio.
        if (shadowingRecordSummary!=null){
            holder.polish_pronounce_my_pronounce_container.setVisibility(View.VISIBLE);
            shadowingRecordSummaries.set(position , shadowingRecordSummary);
        }else {
            holder.polish_pronounce_my_pronounce_container.setVisibility(View.GONE);
        }

        // Toggles playback of the user's recording: a second tap while it plays only clears the
        // flag, because stopPlay has already stopped it just before the check.
        holder.polish_pronounce_my_pronounce_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //我的发音

                if (ClickUtil.FastClick()){
                    return ;
                }

                if (AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(activity,"正在录音中");
                    return ;
                }

                if (message==null || message.getUserMessage()==null){
                    return;
                }

                // resetView puts both play buttons back to their idle look before either a stop or
                // a new start.
                resetView(holder);

                AudioRecorder.getInstance().stopPlay();

                if (isPlayMy[0]) {
                    isPlayMy[0] = false ;
                }else {

                    if (isPlayAi[0]){
                        isPlayAi[0] = false ;
                    }

                    startPlAY(holder);
                    holder.polish_pronounce_my_pronounce_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_pause));
                    isPlayMy[0] = true ;
                    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            holder.polish_pronounce_my_pronounce_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
                            isPlayMy[0] = false ;
                            playOver(holder);
                        }
                    };
                    // Plays the cached record's audio when one exists, otherwise the message's own
                    // audio URL; the completion listener restores the play icon and hides the
                    // status.
                    AudioRecorder.getInstance().playRecord(shadowingRecordSummaries.get(position)==null?message.getUserMessage().getAudioFileUrl():shadowingRecordSummaries.get(position).getAudioFileUrl() , onCompletionListener);
                }
            }
        });

        // Toggles text-to-speech of the sentence with the voice eva while the button's frames
        // animate; speakFinish stops the animation, resets the drawable, and then sets the voice
        // from DataCenter, using eva when none is stored.
        holder.polish_pronounce_ai_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()){
                    return ;
                }

                if (AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(activity,"正在录音中");
                    return ;
                }

                if (message==null || message.getUserMessage()==null){
                    return;
                }

                resetView(holder);

                if (isPlayAi[0]){
                    AudioRecorder.getInstance().stopPlay();
                    isPlayAi[0] = false ;
                }else {
                    AudioRecorder.getInstance().stopPlay();

                    if (isPlayMy[0]){
                        isPlayMy[0] = false ;
                    }

                    // The cast needs the ImageView's drawable to be an AnimationDrawable;
                    // resetView and speakFinish put the animated drawable back after each stop.
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.polish_pronounce_ai_play_btn.getDrawable();
                    animationDrawable.start();

                    startPlAY(holder);

                    isPlayAi[0] = true ;
                    AudioRecorder.getInstance().speakTTS(message.getUserMessage().getContent(), "eva",new speakListener() {
                        @Override
                        public void speakFinish(int p) {

                            if (animationDrawable!=null){
                                animationDrawable.stop();
                                holder.polish_pronounce_ai_play_btn.setImageDrawable(activity.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
                            }

                            isPlayAi[0] = false ;
                            playOver(holder);
                            aliUtil.setVoice(DataCenter.getInstance().getVoice()==null?"eva":DataCenter.getInstance().getVoice(),activity);
                        }
                    });
                }
            }
        });

        // Starts or finishes a recording. Without the record-audio permission it only opens
        // permissionActivity and returns, so the user has to tap again after granting it.
        holder.polish_pronounce_redo_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()){
                    return ;
                }

                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                    Intent permissionIntent = new Intent(activity, permissionActivity.class);
                    activity.startActivity(permissionIntent);

                    return ;
                }

                // Any playback is stopped and the play buttons reset before the recording state is
                // touched.
                AudioRecorder.getInstance().stopPlay();
                resetView(holder);

                // While recording, a status label equal to the text changeRecordState sets marks
                // this tap as the finish tap: the recording is stopped and uploaded, and the row
                // switches to the finish state. A recording without that label is stopped with no
                // listener, so nothing is uploaded, and a new one starts below.
                if (AudioRecorder.getInstance().isRecording){
                    if (holder.polish_pronounce_redo_play_status.getText().toString().equals("点击完成")){
                        onshadowRecordBtnClick(false,message,holder,timeCount,position);
                        recordFinish(holder,timeCount);
                        return;
                    }
                    AudioRecorder.getInstance().stopRecording(null);
                }

                // Called from a click listener, which already runs on the UI thread, so
                // runOnUiThread runs changeRecordState at once.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeRecordState(holder);
                    }
                });



                if (timeCount!=null){
                    // When the countdown ends it finishes the recording the same way a finish tap
                    // would, but only if a recording is still running and the label still shows
                    // the recording text; after a manual finish, recordFinish has cancelled the
                    // timer and changed the label.
                    timeCount.setCountResult(new countResult() {
                        @Override
                        public void onCountFinish() {
                            /**
                             * 录制计时器计时完成
                             */
                            if (AudioRecorder.getInstance().isRecording){

                                if (holder.polish_pronounce_redo_play_status!=null){
                                    if (holder.polish_pronounce_redo_play_status.getText().toString().equals("点击完成")){
                                        onshadowRecordBtnClick(false,message,holder,timeCount,position);
                                        recordFinish(holder,timeCount);
                                    }
                                }
                            }
                        }
                    });
                    // The total is reset to 120000 before each start, so every recording gets the
                    // full two minutes.
                    timeCount.setTotal(120000);
                    timeCount.start();
                }
                // Recording starts only after the UI and the timer are in recording state.
                onshadowRecordBtnClick(true,message,holder,timeCount,position);
            }
        });

        // Each bind of the current row simulates a tap on the AI play button after 1000 ms, so the
        // sentence is read aloud whenever the row is bound as current, including after each full
        // rebind.
        if (position==CurrentPosition){
            holder.polish_pronounce_ai_play_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.polish_pronounce_ai_play_btn.performClick();
                }
            },1000);
        }

    }

    /**
     * Stops the recorder with a listener whose callbacks do nothing, so unlike
     * onshadowRecordBtnClick(false) no upload follows.
     */
    private void cancelSpeak(){
        writeListener listener = new writeListener() {
            @Override
            public void writeFinish() {

            }

            @Override
            public void onPrepare(boolean b) {

            }
        };

        AudioRecorder.getInstance().stopRecording(listener);
    }

    /**
     * 翻译
     * @param word
     */
    private String translate(String word , TextView tag , int position){

        // The request goes from the LANG_CODE_EN code to the LANG_CODE_ZH code, using the enum
        // names. The method returns an empty string at once; the result only arrives through
        // onData, which caches it and writes it into tag.
        GetTranslateResultRequest request = new GetTranslateResultRequest();
        request.setContent(word);
        request.setFromLangCode(fromLangCode.LANG_CODE_EN.name());
        request.setToLangCode(fromLangCode.LANG_CODE_ZH.name());

        ServerManager.conversationsTranslateV2(request, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetTranslateResultResponse data) {
                if (data==null){
                    ToastUtils.showShort(activity,"翻译数据为空,请重试");
                    return ;
                }
                // An empty or missing result list caches nothing, so the next tab tap asks again;
                // only the first translated entry is used.
                if (data.getTranslatedContents()==null || data.getTranslatedContents().isEmpty()){
                    return ;
                }

                String translatedContent = data.getTranslatedContents().get(0);
                translateList.set(position , translatedContent);
                tag.setText(translatedContent);
            }

            @Override
            protected void onError(ErrorResult er) {
                ToastUtils.showShort(activity,"翻译出错,请重试");
            }

            @Override
            protected void onEnd() {
            }

        });
        return "";
    }

    /**
     * Asks the server to generate the detailed lecture notes of this message. The result is cached
     * at position and written to textView only when textView is non-null and isClick is true; the
     * row-tap prefetch passes null for textView.
     */
    private void showPolish(Message message , TextView textView , int position ,boolean isClick){
        PolishGenerateRequest polishGenerateRequest = new PolishGenerateRequest();
        polishGenerateRequest.setMessageId(message.getUserMessage().getId());
        List<String> types = new ArrayList<>();
        types.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_DETAILED_LECTURE_NOTES.name());
        polishGenerateRequest.setGenerateTypes(types);

        ServerManager.polishGenerateV2(polishGenerateRequest, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetPolishResponse data) {
                PolishReport polishReport = data.getPolishReport();
                polishList.set(position , polishReport.getDetailedLectureNotesInfo().getContent());
                if (textView!=null && isClick){
                    textView.setText(polishReport.getDetailedLectureNotesInfo().getContent());
                }
            }

            @Override
            protected void onError(ErrorResult er) {
                ToastUtils.showShort(activity,"获取润色数据异常,请重试");
            }

            @Override
            protected void onEnd() {
                // disMissLoadingDialog does nothing unless the dialog is showing, so when no
                // dialog is open this call has no effect.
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

    /**
     * Stops the animator whenever the dialog is showing, but dismisses the dialog only while the
     * activity is not finishing.
     */
    public void disMissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (loadingView != null) {
                loadingView.stopAnimator();
            }

            if (activity != null && !activity.isFinishing()) {
                loadingDialog.dismiss();
            }

        }
    }

    /**
     * If the dialog is already showing, only the non-null listeners are swapped in and nothing is
     * rebuilt.
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnKeyListener keyListener) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (cancelListener != null)
                loadingDialog.setOnCancelListener(cancelListener);
            if (keyListener != null)
                loadingDialog.setOnKeyListener(keyListener);
            return;
        }

        try {
            // On first use the dialog is created and shown before its content view is set to the
            // loading layout; it cannot be cancelled, and dismissing it stops the animation.
            if (loadingDialog == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                loadingDialog = new AlertDialog.Builder(activity).create();
                loadingDialog.getContext().setTheme(com.prironex.android.R.style.dialogWithoutBG);
                loadingDialog.show();
                loadingDialog.setCancelable(false);
                @SuppressLint("InflateParams")
                View view = inflater.inflate(com.prironex.android.R.layout.dialog_loading, null);
                loadingView = view.findViewById(com.prironex.android.R.id.view_loading);
                loadingView.startAnimator();
                loadingDialog.setContentView(view);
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
                // Later calls reuse the same dialog and restart the animator.
                loadingDialog.show();
                if (loadingView != null) {
                    loadingView.startAnimator();
                }
            }

            if (cancelListener != null)
                loadingDialog.setOnCancelListener(cancelListener);
            if (keyListener != null)
                loadingDialog.setOnKeyListener(keyListener);
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero both for a null list and for an empty one.
        if (messages!=null && messages.size()>0){
            return messages.size();
        }else {
            return 0;
        }
    }

    /**
     * 开始播放
     */
    private void startPlAY(HolderRecite holder){
        // Playback status: the container is shown with the countdown hidden, so only the status
        // text appears.
        holder.polish_pronounce_status_container.setVisibility(View.VISIBLE);
        holder.polish_pronounce_time.setVisibility(View.GONE);
        holder.polish_pronounce_status.setText("播放中...");
    }

    /**
     * 播放结束
     */
    private void playOver(HolderRecite holder){
        // Posted to the UI thread because it is called from playback completion callbacks.
        // INVISIBLE keeps the status row's space, so the card keeps its height.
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
     * 界面变为录制状态
     * @param holder
     */
    private void changeRecordState(HolderRecite holder){
        // Recording state hides both play controls and sets the record button label to the text
        // that the record listener and the timer compare against to detect a finish.
        holder.polish_pronounce_status_container.setVisibility(View.VISIBLE);
        holder.polish_pronounce_time.setVisibility(View.VISIBLE);

        holder.polish_pronounce_ai_play_container.setVisibility(View.GONE);
        holder.polish_pronounce_my_pronounce_container.setVisibility(View.GONE);
        holder.polish_pronounce_redo_play_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_recording));
        holder.polish_pronounce_redo_play_status.setText("点击完成");
        holder.polish_pronounce_status.setText("录制中");
    }

    /**
     * 更改为录制完成状态
     */
    private void recordFinish(HolderRecite holder , PronounceRecordTimeCount timeCount){
        // Finish state restores the play controls, relabels the record button, and swaps it for a
        // loading animation that stays until hideLoading. The countdown is cancelled, and the
        // changed label also stops the timer callback from finishing again.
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

        if (timeCount!=null){
            timeCount.cancel();
        }

    }

    /**
     * With b true it starts a recording and keeps the returned path in recordingPath; a start
     * failure is only logged. With b false it stops the recording and, once the file is written,
     * starts the upload chain for a wav audio file in the user_speak scene.
     */
    public void onshadowRecordBtnClick(boolean b , Message message , HolderRecite holder , PronounceRecordTimeCount timeCount ,int position){
        if (!b){
            writeListener listener = new writeListener() {
                @Override
                public void writeFinish() {
                    getUploadUrlShadow(fileExtensionEnum.wav.name(), fileTypeEnum.audio.name(), fileUploadSceneEnum.user_speak.name(),holder , message , timeCount , position);
                }

                @Override
                public void onPrepare(boolean b) {
                }
            };
            AudioRecorder.getInstance().stopRecording(listener);
        }else {
            try {
                recordingPath = AudioRecorder.getInstance().startRecording(activity , null, false , true);
        } catch (Exception e) {
            Log.e("SpeechSDKDemo", "unexpected " + e.getMessage());
        }
        }
    }

    /**
     * First step of the upload chain: asks for an upload URL and an access URL for the given kind
     * of file. The content type passed on is fileTy/fileEx; for example, audio and wav give
     * audio/wav.
     */
    private void getUploadUrlShadow(String fileEx, String fileTy, String fileScene ,HolderRecite holder , Message message , PronounceRecordTimeCount timeCount , int position) {
        GetUploadUrlRequest request = new GetUploadUrlRequest();
        request.setFileExtension(fileEx);
        request.setFileType(fileTy);
        request.setFileUploadScene(fileScene);

        ServerManager.GetUploadUrl(request, new MyObserver<GetUploadUrlResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetUploadUrlResponse data) {
                String fi = fileTy + "/" + fileEx;
                uploadVideoShadow(fi, data.getUploadUrl(), data.getAccessUrl(),holder , message , timeCount , position);
            }

            @Override
            protected void onError(ErrorResult er) {
                // A failure shows the server message when there is one and removes the loading
                // animation, ending the chain.
                if (er.getMsg().isEmpty()) {
                    ToastUtils.showShort(activity, "获取语音地址出错,请重试");
                } else {
                    ToastUtils.showShort(activity, "获取语音地址出错:" + er.getMsg());
                }
                hideLoading(holder);
            }

            @Override
            protected void onEnd() {

            }

        });
    }

    private void uploadVideoShadow(String fileInfo, String response, String accessUrl ,HolderRecite holder , Message message , PronounceRecordTimeCount timeCount , int position) {
        // Without a recording path there is nothing to upload, so the loading animation is removed
        // and the chain ends here.
        if (TextUtils.isEmpty(recordingPath)) {
            hideLoading(holder);
            ToastUtils.showShort(activity, "上传文件失败: 路径为空");
            return;
        }
        /**
         * 上传文件url
         */
        try {
            // The file at recordingPath is uploaded to the upload URL; on success the record is
            // created with the access URL, not the upload URL, and a failure removes the loading
            // animation.
            UploadUtils.getInstance().upload(activity, fileInfo, response, recordingPath, 1,new UploadResult() {
                @Override
                public void uploadSuccess() {
                    createShadow(accessUrl,message,timeCount,holder , position);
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
     * Last step of the chain: creates a shadowing record of type SHADOWING_TYPE_MESSAGE for this
     * message with the uploaded audio URL and a duration read from timeCount.getRemainTime().
     */
    private void createShadow(String accessUrl , Message message, PronounceRecordTimeCount timeCount , HolderRecite holder , int position) {

        CreateShadowingRecordRequest request = new CreateShadowingRecordRequest();
        if (message==null || message.getUserMessage()==null){
            return ;
        }

        request.setMessageId(message.getUserMessage().getId());
        request.setType(CreateShadowingRecordEnum.SHADOWING_TYPE_MESSAGE.name());

        // A null countdown leaves no duration to send, so the loading animation is removed and no
        // record is created.
        if (timeCount==null){
            hideLoading(holder);
            return ;
        }

        if (!TextUtils.isEmpty(coursePackageId)){
            request.setInCoursePackageId(coursePackageId);
        }

        request.setAudioFileUrl(accessUrl);
        request.setAudioFileDurationSeconds(timeCount.getRemainTime());
        ServerManager.shadowingRecordCreate(request, activity, new MyObserver<CreateShadowingRecordResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            // Removes the loading animation when the request ends.
            @Override
            protected void onEnd() {
                hideLoading(holder);

            }

            @Override
            protected void onData(CreateShadowingRecordResponse data) {
                if (data==null || data.getShadowingRecord()==null) {
                    hideLoading(holder);
                    ToastUtils.showShort(activity, "跟读失败，返回数据为空,请重试");
                } else {

                    ShadowingRecordSummary shadowingRecordSummary = data.getShadowingRecord();
                    if (shadowingRecordSummary == null) {
                        return;
                    }

                    // The new record is stored on the message and in the position cache, and the
                    // words are recoloured from its polish report when it has word results.
                    message.getUserMessage().setLatestShadowingRecord(shadowingRecordSummary);
                    shadowingRecordSummaries.set(position , shadowingRecordSummary);
                    if (shadowingRecordSummary.getPolishReport()!=null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo()!=null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null){
                        initPolish(holder.item_lesson_conversation_selected_txt , message.getUserMessage().getContent() , message.getUserMessage().getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords(),TextUtils.isEmpty(message.getUserMessage().getAudioFileUrl())?message.getUserMessage().getLatestShadowingRecord().getAudioFileUrl():message.getUserMessage().getAudioFileUrl());
                    }
                }
            }

            @Override
            protected void onError(ErrorResult er) {
                // A 400 error opens the limit dialog; any other error is logged and shown as a
                // generic toast.
                if (er.getCode() == 400) {
                    showLimit();
                } else {
                    L.i("异常信息为：" + er.getMsg());
                    ToastUtils.showShort(activity, "跟读失败,请重试");
                }
            }

        });
    }

    /**
     * Shows a non-cancellable dialog with a cancel button and an upgrade button, and reports that
     * the alert appeared. The upgrade button reports two events, opens WebActivity with
     * stringConfig.activityUrl and an empty title, and closes the dialog. Any exception is
     * swallowed.
     */
    private void showLimit() {

        try {
            View vv = LayoutInflater.from(activity).inflate(R.layout.show_limit, null, false);

            Button cancel = (Button) vv.findViewById(R.id.show_limit_cancel);
            Button vip = (Button) vv.findViewById(R.id.show_limit_to_vip);

            Dialog writeDialog = new Dialog(activity, R.style.TransparentDialog);
            writeDialog.setCancelable(false);

            writeDialog.setContentView(vv);
            writeDialog.show();

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()){
                        return;
                    }

                    writeDialog.dismiss();
                }
            });

            vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportUtils.report("", "Event_WORD_SHOW_LIMIT_Upgrade", null);

                    /**
                     * 上报进入会员购买页面
                     */
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("page", "Page_VipPurchase");
                    map.put("scene", "scene_shadowing");
                    map.put("scene_shadowing", "word");
                    reportUtils.reportUM(activity, "page_enter", map);

                    /**
                     * h5跳转
                     */
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.activityUrl);
                    intent.putExtra("title", "");
                    activity.startActivity(intent);

                    writeDialog.dismiss();
                }
            });

            // The page key is added only when a page label was given to the constructor.
            HashMap<String, Object> map = new HashMap<>();
            map.put("alert", "vip_upgrade_alert");
            if (!TextUtils.isEmpty(page)){
                map.put("page", page);
            }
            map.put("scene", "scene_shadowing");
            map.put("scene_shadowing", "word");
            reportUtils.reportUM(activity, "alert_appear", map);
        } catch (Exception e) {

        }
    }

    /**
     * 跟读完成，关闭loading
     */
    private void hideLoading(HolderRecite holder){
        // Posted to the UI thread because it is reached from network and upload callbacks; it
        // swaps the loading animation back for the record button.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    holder.polish_pronounce_redo_play_loading.stopAnimator();
                    holder.polish_pronounce_redo_play_loading.setVisibility(View.GONE);
                    holder.polish_pronounce_redo_play_btn.setVisibility(View.VISIBLE);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 重置按钮状态
     * @param holder
     */
    private void resetView(HolderRecite holder){
        // Restores the idle icons of both play buttons and stops the AI button's animation.
        holder.polish_pronounce_my_pronounce_btn.setBackground(activity.getResources().getDrawable(R.mipmap.word_shadow_my_pronounce_play));
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.polish_pronounce_ai_play_btn.getDrawable();
        if (animationDrawable!=null){
            animationDrawable.stop();
            holder.polish_pronounce_ai_play_btn.setImageDrawable(activity.getResources().getDrawable(R.drawable.polish_pronounce_ai_play_btn_anim));
        }
    }

    /**
     * 设置润色
     * @param textView
     * @param content
     */
    private void initPolish(TextView textView ,String content ,List<PronunciationErrorCorrectionInfo_Word> words ,String audioUrl){
        // LinkMovementMethod makes the TextView deliver taps to the ClickableSpans that
        // ellipsizeEnd adds. With 1000 as the line limit, the text is cut only when the view's own
        // maxLines is smaller.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(content, TextView.BufferType.SPANNABLE);

        ellipsizeEnd(textView, 1000, content,words , audioUrl);
        textView.setTextColor(activity.getResources().getColor(R.color.color_333333));
    }

    //按发音评测结果给每个单词设置可点击的着色
    private void ellipsizeEnd(TextView tv, int lines, String content ,List<PronunciationErrorCorrectionInfo_Word> words , String audioUrl) {
        // Puts one clickable, coloured span on each word, pairing the n-th word of the displayed
        // text with the n-th entry of words. A null view or empty content does nothing.
        if (tv == null || TextUtils.isEmpty(content)) {
            return;
        }
        mShowLine2 = lines;
        showEllipsis2 = false;
        tv.setText(content, TextView.BufferType.SPANNABLE);
        try {
            // getLineCount returns 0 before the TextView has a layout, so a view not yet measured
            // counts as fitting and is not cut.
            int line2Count = tv.getLineCount();

            // A smaller maxLines set on the view wins over the requested limit.
            if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine2) {
                mShowLine2 = tv.getMaxLines();
            }

            if (line2Count <= mShowLine2) {
                mShowLine2 = line2Count; //实际行数
                showEllipsis2 = false;
            } else {
                showEllipsis2 = true;
            }

            String showString="";
            // The cut text keeps the characters of the first mShowLine2 lines minus three and
            // appends three dots. Example: lines of 40 and 35 characters give index 72, so the
            // view shows 72 characters plus the dots, 75 in all.
            if (showEllipsis2) {
                Layout layout = tv.getLayout();
                int index = 0;
                for (int srart = 0; srart < mShowLine2; srart++) {
                    int lineStart = layout.getLineStart(srart);
                    int lineEnd = layout.getLineEnd(srart);
                    index += (lineEnd - lineStart);
                }
                index = index - 3;
                showString=content.substring(0, index)+ "...";
                tv.setText(showString, TextView.BufferType.SPANNABLE);
            }

            Spannable spans = (Spannable) tv.getText();
            // The word iterator splits the text into words, spaces and punctuation, and only
            // pieces starting with a letter or digit get spans. Example: Hello, world gives Hello,
            // the comma, a space and world, so Hello takes words[0] and world takes words[1].
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);

            iterator.setText(TextUtils.isEmpty(showString)?content:showString);

            int start2 = iterator.first();
            int end2 = iterator.next();
            int index = 0 ;

            while (end2 != BreakIterator.DONE) {
                String word = (TextUtils.isEmpty(showString)?content:showString).substring(start2, end2);
                if (Character.isLetterOrDigit(word.charAt(0))) {
                    // If the text has more words than results, get throws
                    // IndexOutOfBoundsException, the catch below ends the loop, and the spans
                    // already set remain.
                    PronunciationErrorCorrectionInfo_Word wordd = words.get(index);
                    index ++ ;
                    ClickableSpan clickSpan = getClickableSpanPolish(word,wordd,audioUrl);
                    spans.setSpan(clickSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start2 = end2;
                end2 = iterator.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The span draws its word in the colour of its evaluation category: one colour each for
     * needs-improvement, nearly-standard and near-perfect, and 333333 for any other category,
     * always without underline. A tap looks the word up with its evaluation and audio URL.
     */
    private ClickableSpan getClickableSpanPolish(final String word,PronunciationErrorCorrectionInfo_Word polishWord ,String audioUrl) {

        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }

            @Override
            public void onClick(@NonNull View widget) {

                Log.d("tapped on:", mWord);

                if (ClickUtil.FastClick()){
                    return ;
                }

                // When Utils.containsChinese is true, a toast says Chinese is not supported and no
                // lookup is made.
                if (Utils.containsChinese(word)){
                    ToastUtils.showShort(activity,"暂时不支持中文");
                    return;
                }

                queryVocabulary(word,polishWord,audioUrl);
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                super.updateDrawState(drawState);

                if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())){
                    drawState.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                }else if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())){
                    drawState.setColor(activity.getResources().getColor(R.color.color_eaba09));
                }else if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())){
                    drawState.setColor(activity.getResources().getColor(R.color.color_53cbff));
                }else {
                    drawState.setColor(activity.getResources().getColor(R.color.color_333333));
                }
                drawState.setUnderlineText(false);
            }
        };
    }

    /**
     * Looks the tapped word up in the vocabulary book. A parsed body opens the word dialog with
     * the evaluation, an error body shows the server's message, and any parse or network failure
     * shows a generic toast.
     */
    private void queryVocabulary(String word,PronunciationErrorCorrectionInfo_Word p,String audioUrl){

        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);

        // A local Gson is used here; the one-argument overload uses the gson field.
        Gson gson = new Gson();
        ServerManager.vocabularyBookQuery(activity, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {

                try {
                    if (response != null && response.body() != null) {
                        String responseA = response.body().string();
                        QueryVocabularyBookResponse queryVocabularyBookResponse = gson.fromJson(responseA, QueryVocabularyBookResponse.class);
                        if (queryVocabularyBookResponse==null){
                            ToastUtils.showShort(activity,"暂不支持跟读该内容");
                            return ;
                        }
                        showVocabulary(queryVocabularyBookResponse,p,audioUrl);
                    } else {

                        try {
                            String response_error = response.errorBody().string();
                            errorBean bean = gson.fromJson(response_error, errorBean.class);
                            ToastUtils.showShort(activity,bean.getMessage());
                        }catch (Exception e){
                            ToastUtils.showShort(activity,"暂不支持跟读该内容");
                        }
                    }
                }catch (Exception e){
                    ToastUtils.showShort(activity,"暂不支持跟读该内容");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                ToastUtils.showShort(activity,"暂不支持跟读该内容");
            }
        });
    }

    private void showVocabulary(QueryVocabularyBookResponse response,PronunciationErrorCorrectionInfo_Word p,String audioUrl){
        // The word dialog is not opened while a recording runs.
        if (AudioRecorder.getInstance().isRecording){
            ToastUtils.showShort(activity,"正在录制中,请结束后尝试");
            return ;
        }
        Word word = response.getWord();

        List<PronunciationErrorCorrectionInfo_Word> words = new ArrayList<>();
        words.add(p);

        // The dialog gets the word data, this word's evaluation and the audio URL; its finish
        // listener does nothing.
        WordDialog wordDialog = new WordDialog(activity, false, R.style.bottom_sheet_dialog, word,p,audioUrl, new wordFinishListener() {
            @Override
            public void wordFinish(PronunciationErrorCorrectionInfo_Word word1) {

            }
        },page);

        if (!TextUtils.isEmpty(coursePackageId)){
            wordDialog.setCoursePackageId(coursePackageId);
        }

        wordDialog.show();
    }

    /**
     * clickText：显示内容并为每个单词设置点击的文字控件
     */
    private void init(TextView clickText, String content, int position,int type) {
        // Plain word mode: MyLinkMovementMethod delivers taps to the spans, and each word starting
        // with a letter or digit gets a span that looks it up without evaluation data.
        clickText.setMovementMethod(MyLinkMovementMethod.getInstance());

        clickText.setText(content, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) clickText.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);

        iterator.setText(content);

        int start2 = iterator.first();
        int end2 = iterator.next();
        while (end2 != BreakIterator.DONE) {
            String word = content.substring(start2, end2);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(word, position,type,clickText,start2,end2);
                spans.setSpan(clickSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start2 = end2;
            end2 = iterator.next();
        }

        // Types 0, 1 and 2 pick black, 333333 and 40333333; any other type leaves the current text
        // colour.
        if (type==0){
            clickText.setTextColor(activity.getResources().getColor(R.color.black));
        }else if (type==1){
            clickText.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }else if (type==2){
            clickText.setTextColor(activity.getResources().getColor(R.color.color_40333333));
        }
    }

    /**
     * The span repeats init's colour choice for its type, so each word matches the surrounding
     * text; a tap on a word that Utils.containsChinese reports shows a toast instead of a lookup.
     */
    private ClickableSpan getClickableSpan(final String word, int position, int type , TextView clickText , int start , int end) {

        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }

            @Override
            public void onClick(@NonNull View widget) {

                Log.d("tapped on:", mWord);

                if (ClickUtil.FastClick()){
                    return ;
                }

                if (Utils.containsChinese(word)){
                    ToastUtils.showShort(activity,"暂时不支持中文查询");
                    return;
                }

                queryVocabulary(word);
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                super.updateDrawState(drawState);
                if (type==0){
                    drawState.setColor(activity.getResources().getColor(R.color.black));
                }else if (type==1){
                    drawState.setColor(activity.getResources().getColor(R.color.color_333333));
                }else if (type==2){
                    drawState.setColor(activity.getResources().getColor(R.color.color_40333333));
                }
                drawState.setUnderlineText(false);
            }
        };
    }

    /**
     * Same lookup as the three-argument overload, but errors show the word-data messages and the
     * dialog opens without evaluation or audio.
     */
    private void queryVocabulary(String word){
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);

        ServerManager.vocabularyBookQuery(activity, request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {

                try {
                    if (response != null && response.body() != null) {
                        String responseA = response.body().string();
                        QueryVocabularyBookResponse queryVocabularyBookResponse = gson.fromJson(responseA, QueryVocabularyBookResponse.class);
                        if (queryVocabularyBookResponse==null){
                            ToastUtils.showShort(activity,"获取单词数据为空,请重试");
                            return;
                        }
                        showVocabulary(queryVocabularyBookResponse);
                    } else {

                        try {
                            String response_error = response.errorBody().string();
                            errorBean bean = gson.fromJson(response_error, errorBean.class);
                            ToastUtils.showShort(activity,bean.getMessage());
                        }catch (Exception e){
                            ToastUtils.showShort(activity,"获取单词数据异常,请重试");
                        }
                    }
                }catch (Exception e){
                    ToastUtils.showShort(activity,"获取单词数据异常,请重试");
                }
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                ToastUtils.showShort(activity,"获取单词数据异常,请重试");
            }
        });
    }

    /**
     * Opens WordDialog with no evaluation, an empty audio URL and no listener; it is not opened
     * while a recording runs.
     */
    private void showVocabulary(QueryVocabularyBookResponse response){
        if (AudioRecorder.getInstance().isRecording){
            ToastUtils.showShort(activity,"正在录制中,请结束后尝试");
            return ;
        }

        Word word = response.getWord();
        WordDialog wordDialog = new WordDialog(activity, false, R.style.bottom_sheet_dialog, word,null,"", null,page);

        if (!TextUtils.isEmpty(coursePackageId)){
            wordDialog.setCoursePackageId(coursePackageId);
        }

        wordDialog.show();
    }

    /**
     * Draws a DrawView mark under each grammar phrase (last argument 0) and each semantic-error
     * phrase (last argument 1) found in originalText, adding it to sentence_content_root. A mark
     * runs from the middle of the phrase's first word to the middle of its last word, between the
     * line's bottom minus 10 and plus 10. Nothing more is drawn once the TextView has no layout.
     */
    private void setSentenceContentLink(int type, List<String> grammarItem, List<String> semanticErrorItem, boolean isShow, RelativeLayout sentence_content_root, TextView sentence_content, String originalText) {

        // 查找的起始位置会延续到后续的条目
        int start = 0;

        for (int i = 0; i < grammarItem.size(); i++) {
            // Example: the phrase go to found at offset 10 gives textLocation1 at offset 11; start
            // becomes 13, the wrap check reads offset 14, textLocation2 is taken at offset 14, and
            // start ends at 16, where the next phrase search begins.
            start = originalText.indexOf(grammarItem.get(i), start);

            Layout layout = sentence_content.getLayout();
            if (layout==null){
                return ;
            }

            int lineS = layout.getLineForOffset(start);

            Rect rect = new Rect();
            layout.getLineBounds(lineS, rect);
            int top = rect.top;
            int bottom = rect.bottom;

            float textLocation2 = 1.0F;
            float textLocation1 = 0.0F;
            // Words are split on single spaces, and the offset arithmetic assumes exactly one
            // space between words in originalText.
            String[] temp = grammarItem.get(i).split(" ");

            /**
             * 必须是连续的
             */
            for (int j = 0; j <= (temp.length-1); j++) {
                if (j == 0) {
                    textLocation1 = layout.getPrimaryHorizontal(temp[j].length() / 2 + start);
                } else {
                    /**
                     * 如果这个单词和上一个单词不是连着的，那么这段话不画
                     */
                    if (layout.getPrimaryHorizontal(temp[j].length() + start - 1) < textLocation1) {
                        // A word that wraps onto the next line has an x left of the first word's
                        // middle; start is set to 0, so the phrase is skipped and the next search
                        // begins again from the start of the text.
                        start = 0;
                        break;
                    }
                    if (j == (temp.length-1)) {
                        textLocation2 = layout.getPrimaryHorizontal(temp[j].length() / 2 + start);
                    }
                }
                start += temp[j].length() + 1;
            }

            // A one-word phrase leaves textLocation2 at 1.0F, so it is drawn only when its first x
            // is at most 1.
            if (start == 0 || textLocation1 > textLocation2) {
                continue;
            }

            DrawView drawView = new DrawView(activity, textLocation1, textLocation2, bottom - 10, bottom + 10, type, 0);
            drawView.invalidate();
            sentence_content_root.addView(drawView);
        }

        // The semantic search continues from where the grammar loop left start, so a phrase that
        // occurs only earlier in the text is not found.
        for (int i = 0; i < semanticErrorItem.size(); i++) {
            start = originalText.indexOf(semanticErrorItem.get(i), start);

            Layout layout = sentence_content.getLayout();
            if (layout == null) {
                return;
            }

            int lineS = layout.getLineForOffset(start);

            Rect rect = new Rect();
            layout.getLineBounds(lineS, rect);
            int top = rect.top;
            int bottom = rect.bottom;

            float textLocation2 = 1.0F;
            float textLocation1 = 0.0F;
            String[] temp = semanticErrorItem.get(i).split(" ");


            /**
             * 必须是连续的
             */
            for (int j = 0; j <= (temp.length-1); j++) {
                if (j == 0) {
                    textLocation1 = layout.getPrimaryHorizontal(temp[j].length() / 2 + start);
                } else {
                    /**
                     * 如果这个单词和上一个单词不是连着的，那么这段话不画
                     */
                    if (layout.getPrimaryHorizontal(start + temp[j].length() - 1) < textLocation1) {
                        start = 0;
                        break;
                    }
                    if (j == (temp.length-1)) {
                        textLocation2 = layout.getPrimaryHorizontal(temp[j].length() / 2 + start);
                    }
                }
                start += temp[j].length() + 1;
            }

            if (start == 0 || textLocation1 > textLocation2) {
                continue;
            }

            DrawView drawView = new DrawView(activity, textLocation1, textLocation2, bottom - 10, bottom + 10, type, 1);
            drawView.invalidate();
            sentence_content_root.addView(drawView);
        }
    }

    public void release(){
        // CompositeDisposable.clear disposes every tracked request, so their callbacks no longer
        // reach the rows.
        compositeDisposable.clear();
        compositeDisposable = null ;
    }

    /**
     * An inner class rather than a static one, so its constructor can append to the adapter's
     * viewList; all child views are looked up once per holder.
     */
    class HolderRecite extends RecyclerView.ViewHolder {

        private FrameLayout lesson_conversation_message_container;
        LinearLayout item_lesson_conversation_selected_container;
        RelativeLayout item_lesson_conversation_selected_txt_root;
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

        public HolderRecite(@NonNull View itemView) {
            super(itemView);

            viewList.add(itemView);
            lesson_conversation_message_container = itemView.findViewById(R.id.lesson_conversation_message_container);
            item_lesson_conversation_selected_container = itemView.findViewById(R.id.item_lesson_conversation_selected_container);
            item_lesson_conversation_selected_txt_root = itemView.findViewById(R.id.item_lesson_conversation_selected_txt_root);
            item_lesson_conversation_selected_txt = itemView.findViewById(R.id.item_lesson_conversation_selected_txt);
            item_lesson_conversation_not_selected_learned = itemView.findViewById(R.id.item_lesson_conversation_not_selected_learned);
            click_study = itemView.findViewById(R.id.click_study);
            item_lesson_conversation_selected_tab = itemView.findViewById(R.id.item_lesson_conversation_selected_tab);
            item_lesson_conversation_selected_tab_content = itemView.findViewById(R.id.item_lesson_conversation_selected_tab_content);
            polish_pronounce_status_container = itemView.findViewById(R.id.polish_pronounce_status_container);
            polish_pronounce_status = itemView.findViewById(R.id.polish_pronounce_status);
            polish_pronounce_time = itemView.findViewById(R.id.polish_pronounce_time);
            polish_pronounce_ai_play_container = itemView.findViewById(R.id.polish_pronounce_ai_play_container);
            polish_pronounce_ai_play_btn = itemView.findViewById(R.id.polish_pronounce_ai_play_btn);
            polish_pronounce_ai_play_status = itemView.findViewById(R.id.polish_pronounce_ai_play_status);
            polish_pronounce_redo_play_container = itemView.findViewById(R.id.polish_pronounce_redo_play_container);
            polish_pronounce_redo_play_btn = itemView.findViewById(R.id.polish_pronounce_redo_play_btn);
            polish_pronounce_redo_play_loading = itemView.findViewById(R.id.polish_pronounce_redo_play_loading);
            polish_pronounce_redo_play_status = itemView.findViewById(R.id.polish_pronounce_redo_play_status);
            item_lesson_conversation_page = itemView.findViewById(R.id.item_lesson_conversation_page);
            polish_pronounce_my_pronounce_container = itemView.findViewById(R.id.polish_pronounce_my_pronounce_container);
            polish_pronounce_my_pronounce_btn = itemView.findViewById(R.id.polish_pronounce_my_pronounce_btn);
            polish_pronounce_my_pronounce_status = itemView.findViewById(R.id.polish_pronounce_my_pronounce_status);
            item_lesson_conversation_not_selected_container = itemView.findViewById(R.id.item_lesson_conversation_not_selected_container);
            item_lesson_conversation_not_selected_txt = itemView.findViewById(R.id.item_lesson_conversation_not_selected_txt);
        }
    }
}
