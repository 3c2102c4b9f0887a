/*
 * Bottom-sheet dialog that shows a user's spoken message as tappable words, scores its grammar and
 * offers three tabbed rewrites of it. The user can translate, copy, hear, shadow, prompt-read or
 * collect the rewrite currently on screen. The constructor builds every view and handler from the
 * Message. A caller then passes the PolishReport to userReport, which stores the suggestions,
 * shows the first one and asks the server for the matching Sentence. The fields sentence and
 * isCollect are shared state: network callbacks in getSentence and collectSentence write them, and
 * the collect, follow and dismiss paths read them. Every request's Disposable joins one
 * CompositeDisposable, which dismiss clears before closing.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.polish.polishAdapter;
import com.prironex.android.listener.AddCollectStateListener;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.contentFinishListener;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_GrammarSuggestion;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.polish;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.translate.GetTranslateResultRequest;
import com.prironex.android.model.translate.GetTranslateResultResponse;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.tts.AudioService;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class PolishContentDialog extends BottomSheetDialog {

    /**
     * tvTranslate holds the Chinese translation of the rewrite on screen; its visibility doubles
     * as the on/off state of the translate button.
     */
    TextView tvTranslate, tvDesc, tvMyExpression;
    /**
     * layoutPolish is GONE whenever the current rewrite text is empty, and the copy, collect,
     * follow, translate and prompt handlers check that visibility before doing anything.
     */
    private LinearLayout layoutTranslate, layoutPolish;
    ImageView imgCollect;
    /**
     * Optional area outside the sheet content; it is null-checked in init, and a tap on it closes
     * the dialog.
     */
    View container_out;
    /**
     * Working values for ellipsizeEnd, reset on each call: the line limit actually applied and
     * whether the text had to be cut.
     */
    int mShowLine2;
    boolean showEllipsis2;
    private Message message;

    LinearLayout polish_content_collect;
    ImageView polish_my_pronounce_play, polish_ai_pronounce_play;
    RecyclerView show_polish_tab;
    LinearLayout polish_content_copy_container;
    ImageView polish_content_ai_pronounce_container;
    ImageView polish_content_ai_pronounce_play;
    TextView polish_content;
    LinearLayout polish_content_follow_container;

    private Gson gson;
    /**
     * Collects the Disposable of every server call made here so that dismiss can cancel them all
     * at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Context mContext;

    private LinearLayout layoutTici;
    /**
     * When this is null the prompt-reading row is hidden in init, so its click handler never runs
     * with a null listener.
     */
    private dialogMissListener listener;
    private AddCollectStateListener addCollectStateListener;
    /**
     * Shared TTS player; dismiss releases it, and the AI pronounce button stops it when it is
     * already playing.
     */
    private final AudioService audioService = AudioService.getInstance();

    private TextView show_polish_my_content;

    RelativeLayout popup_title_close_container;

    /**
     * Starts as an empty list so tab taps before userReport do nothing. userReport replaces it
     * with report.getSuggestionInfos(), which may be null, and every reader checks for null.
     */
    List<PolishReport_GrammarSuggestion> suggestions=new ArrayList<>();

    private String page;
    private String pageName;
    /**
     * Read from SPManager at construction and cleared once the user opens shadowing from here. If
     * it is still true when the dialog closes, contentFinishListener.showShadow(true) is called.
     */
    private boolean firstInPolish;
    contentFinishListener contentFinishListener;
    private PolishReport report;
    /**
     * Server Sentence for the rewrite on screen, filled by getSentence. It is set back to null on
     * each tab change, and while it is null the collect and follow buttons look the sentence up
     * again instead of using it.
     */
    private Sentence sentence;
    /**
     * Collect state of the current sentence. It is reported to addCollectStateListener in dismiss
     * and to contentFinishListener when the dialog is dismissed.
     */
    boolean isCollect=false;
    /**
     * Optional; when non-empty it is handed to the shadowing and word dialogs this class opens. It
     * only affects dialogs opened after setCoursePackageId is called.
     */
    private String coursePackageId;


    /**
     * Fields are assigned before init() because init reads listener, message and firstInPolish and
     * wires handlers that use the rest. setContentView must come first so that findViewById in
     * init finds the views.
     */
    public PolishContentDialog(Context context, int theme, Message message, dialogMissListener listener, contentFinishListener contentFinishListener, String page, String pageName) {
        super(context, theme);
        setContentView(R.layout.show_polish_content);
        this.listener = listener;
        this.mContext=context;
        this.pageName=pageName;
        gson = new Gson();
        this.page=page;
        this.contentFinishListener=contentFinishListener;
        this.message=message;
        firstInPolish= SPManager.INSTANCE.getFirstInPolish();
        init();
    }
    

    /**
     * Read only in dismiss, so setting it any time before the dialog closes is enough.
     */
    public void setAddCollectStateListener(AddCollectStateListener addCollectStateListener) {
        this.addCollectStateListener = addCollectStateListener;
    }

    /**
     * Looks up the views and wires every handler. Most of the wiring, including initListener and
     * the dismiss listener, runs only when message and its user message are both non-null;
     * otherwise only the header views, the prompt row visibility and the outside-tap dismissal are
     * set up.
     */
    private void init() {
        tvDesc = findViewById(R.id.tv_desc);
        layoutPolish = findViewById(R.id.layout_polish);
        layoutTranslate = findViewById(R.id.layout_translate);
        imgCollect = findViewById(R.id.icon_collect);
        tvTranslate = findViewById(R.id.tv_translate);

        layoutTici = findViewById(R.id.layout_tici);
        if (null == listener) {
            layoutTici.setVisibility(View.GONE);
        }
        tvMyExpression = findViewById(R.id.tv_my_expression);

        container_out = findViewById(R.id.container_out);
        if (null != container_out) {
            container_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    if (null != PolishContentDialog.this) {
                        dismiss();
                    }
                }
            });
        }
        show_polish_my_content = findViewById(R.id.show_polish_my_content);
        if (message != null) {
            // When the latest shadowing record carries per-word pronunciation data, shows the
            // user's own text with those entries attached to its words.
            if (message != null && message.getUserMessage() != null && message.getUserMessage().getLatestShadowingRecord() != null && message.getUserMessage().getLatestShadowingRecord().getPolishReport() != null && message.getUserMessage().getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null && message.getUserMessage().getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                show_polish_my_content.setText(message.getUserMessage().getContent());
                initPolish(show_polish_my_content, message.getUserMessage().getContent(), message.getUserMessage().getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), message.getUserMessage().getAudioFileUrl());
            }
            // Chooses where the per-word data comes from, in order: the latest shadowing record,
            // then the message's own polish report. With neither, the text gets plain word spans
            // without pronunciation data, colored color_333333 through messageType 1.
            UserMessage userMessage = message.getUserMessage();
            if (userMessage != null) {
                if (userMessage.getLatestShadowingRecord() != null && userMessage.getLatestShadowingRecord().getPolishReport() != null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo() != null && userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                    initPolish(show_polish_my_content, userMessage.getContent(), userMessage.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), userMessage.getAudioFileUrl());
                } else if (userMessage.getPolishReport() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo() != null && userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                    initPolish(show_polish_my_content, userMessage.getContent(), userMessage.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), userMessage.getAudioFileUrl());
                } else {
                    init(show_polish_my_content, userMessage.getContent(), 1);//不带timeStamp的word解析
                }


                // Collect toggle for the rewrite on screen; the icon and isCollect change only
                // after the server confirms.
                polish_content_collect = findViewById(R.id.polish_content_collect);
                polish_content_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        // GONE here means the current rewrite is empty, so there is nothing to
                        // collect and a toast is shown instead.
                        if (layoutPolish.getVisibility() == View.GONE) {
                            ToastUtils.showShort(mContext,"暂不支持收藏该条内容");
                            return;
                        }
                        L.i("当前的句子状态为："+sentence);

                        // A Sentence already fetched by getSentence is toggled directly. Without
                        // one, collectOrRemoveCollect first looks the sentence up from the rewrite
                        // text.
                        if (sentence!=null){
                            collectSentence(sentence);
                        }else {
                            collectOrRemoveCollect();
                        }


                    }
                });


                popup_title_close_container = findViewById(R.id.popup_title_close_container);
                popup_title_close_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        dismiss();
                    }
                });
                show_polish_tab = findViewById(R.id.show_polish_tab);

                polish_content_copy_container = findViewById(R.id.polish_content_copy_container);

                polish_content_ai_pronounce_container = findViewById(R.id.polish_content_ai_pronounce_container);

                polish_content_ai_pronounce_play = findViewById(R.id.polish_content_ai_pronounce_play);

                polish_content_follow_container = findViewById(R.id.polish_content_follow_container);
                polish_content_follow_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跟读当前的文本
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (layoutPolish.getVisibility() == View.GONE) {
                            ToastUtils.showShort(mContext,"暂不支持跟读该条内容");
                            return;
                        }
                        // With a known sentence the shadowing dialog opens at once; otherwise it
                        // opens only after getSentence has stored the fetched sentence.
                        if (sentence!=null){
                            shadowingCurrentPolishedText();
                        }else {
                            // The empty failure lambda is still non-null, so getSentence shows the
                            // server's error toast. The success lambda runs after the sentence
                            // field is set, so shadowingCurrentPolishedText sees it.
                            getSentence(polish_content.getText().toString(),()->shadowingCurrentPolishedText(),()->{
                            });
                        }
                    }
                });


                polish_content = findViewById(R.id.polish_content);
                if (DataCenter.getInstance().isFontBig()) {
                    polish_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.s18));
                } else {
                    polish_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.s14));
                }





                // One-element array so the anonymous listeners can change the flag, which a plain
                // local captured by them could not do.
                final boolean[] isPlayAi = {false};
                polish_content_ai_pronounce_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        // A tap while the TTS service is playing only stops it, so the same button
                        // works as play and stop.
                        if (audioService.isPlaying()) {
                            audioService.stop();
                            return;
                        }
                        String content = polish_content.getText().toString();
                        if (!TextUtils.isEmpty(content)) {
                            // When the flag is still set but TTS is not playing, the tap only
                            // stops AudioRecorder playback and clears the flag, and the next tap
                            // plays again.
                            if (isPlayAi[0]) {
                                AudioRecorder.getInstance().stopPlay();
                                isPlayAi[0] = false;
                            } else {
                                isPlayAi[0] = true;
                                // The cast needs the button's image to be an AnimationDrawable;
                                // the animation starts when speech starts and stops when it
                                // finishes.
                                AnimationDrawable animationDrawable = (AnimationDrawable) polish_content_ai_pronounce_container.getDrawable();
                                audioService.playTTS(mContext, content, new OnTTSStateListener() {
                                    @Override
                                    public void speakStart() {
                                        animationDrawable.start();
                                    }

                                    @Override
                                    public void speakFinish() {
                                        isPlayAi[0] = false;
                                        animationDrawable.stop();
                                        // Puts the new_play_btn_anim drawable back on the button
                                        // after speech ends, so the next tap again casts an
                                        // AnimationDrawable.
                                        polish_content_ai_pronounce_container.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                    }

                                    @Override
                                    public void portraitChange() {

                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShort(mContext, "暂无法AI朗读该条");
                        }
                    }
                });
                polish_content_copy_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (layoutPolish.getVisibility() == View.GONE) {
                            ToastUtils.showShort(mContext,"暂不支持复制该条内容");
                            return;
                        }
                        // Starts empty so a failure while reading the text falls through to the
                        // copy_error toast.
                        String content = "";
                        try {
                            content = polish_content.getText().toString();
                        }catch (Exception e){

                        }
                        if (!TextUtils.isEmpty(content)) {
                            Utils.copy(content, mContext);
                        } else {
                            ToastUtils.showShort(mContext, R.string.copy_error);
                        }
                    }
                });

                // Horizontal tab strip for the three rewrite styles.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Only the titles of these items are set; their order here is the order of the
                // tabs the user sees.
                List<polish> polishes = new ArrayList<>();
                polish publicExpress = new polish();
                publicExpress.setTitle("通用表达");
                polishes.add(publicExpress);

                polish dyk = new polish();
                dyk.setTitle("地道口语");
                polishes.add(dyk);

                polish business = new polish();
                business.setTitle("商务正式");
                polishes.add(business);

                polishAdapter polishAdapter = new polishAdapter(mContext, polishes);
                polishAdapter.setOnClickListener(new polishAdapter.OnPolishItemEvent() {
                    @Override
                    public void onItemClick(int position) {
                        animateContentSizeChange();//给内容区添加过渡动画

                        // Hides the translation of the previous rewrite, so the next tap on
                        // translate requests the new text instead of just hiding the old result.
                        tvTranslate.setVisibility(View.GONE);
                        // The tab position indexes suggestions directly, so the three tabs map to
                        // the first three suggestions in order. A tab without its own entry does
                        // nothing.
                        if (suggestions != null && position < suggestions.size() && suggestions.get(position) != null) {
                            String polishedContent=suggestions.get(position).getPolishedContent();
                            // An empty rewrite hides the whole rewrite area, which also makes the
                            // action buttons answer with toasts.
                            if (TextUtils.isEmpty(polishedContent)){
                                layoutPolish.setVisibility(View.GONE);
                            }else {
                                layoutPolish.setVisibility(View.VISIBLE);
                            }
                            //初始化带单词解析的View
                            initTxt(polish_content, polishedContent);
                            //获取新的句子
                            sentence = null;
                            getSentence(suggestions.get(position).getPolishedContent(),null,null);
                            // The explanations get the same tappable-word treatment as the
                            // rewrite.
                            initTxt(tvDesc, suggestions.get(position).getShowExplanations());
                        }

                    }
                });
                // Nested scrolling is turned off on the tab strip.
                show_polish_tab.setNestedScrollingEnabled(false);
                show_polish_tab.setLayoutManager(linearLayoutManager);
                show_polish_tab.addItemDecoration(new SpacesItemDecoration(0, 0, (int) mContext.getResources().getDimension(R.dimen.m20), 0));
                show_polish_tab.setAdapter(polishAdapter);
                // Runs after dismiss() has already released TTS and cancelled requests. It stops
                // recorder playback and passes the final isCollect to
                // contentFinishListener.wordFinish.
                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                          AudioRecorder.getInstance().stopPlay();
                          if (contentFinishListener!=null){
                              contentFinishListener.wordFinish(isCollect);
                          }
                          // firstInPolish is still true here only if the user never started
                          // shadowing from this dialog, since shadowingCurrentPolishedText clears
                          // it.
                          if (firstInPolish){//第一次进来回调
                              if (contentFinishListener!=null){
                                  contentFinishListener.showShadow(true);
                              }
                          }
                    }
                });
                TextView tv_desc_tip = findViewById(R.id.tv_desc_tip);
                TextView query_word_tip = findViewById(R.id.query_word_tip);
                TextView polished_content_title = findViewById(R.id.polished_content_title);
                TextView polish_title = findViewById(R.id.polish_title);
                // Large font uses s17 for these texts and s15 for the word tip; otherwise s14 and
                // s12. This also overrides the size polish_content was given above.
                if (DataCenter.getInstance().isFontBig()) {
                    tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    tv_desc_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    tvMyExpression.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    show_polish_my_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    polish_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    polished_content_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    polish_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s17));
                    query_word_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s15));
                } else {
                    tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    tv_desc_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    tvMyExpression.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    show_polish_my_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    polish_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    polished_content_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    polish_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s14));
                    query_word_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.s12));
                }
                // Called only here, after polish_content has been found, because the translate and
                // prompt handlers read its text.
                initListener();
            }
        }

    }

    private void initListener() {
        // Toggles the translation: a visible translation is hidden, otherwise the rewrite on
        // screen is sent to be translated.
        layoutTranslate.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (layoutPolish.getVisibility() == View.GONE) {
                ToastUtils.showShort(mContext,"暂不支持翻译该条内容");
                return;
            }
            if (tvTranslate.getVisibility() == View.VISIBLE) {
                tvTranslate.setVisibility(View.GONE);
            } else {
                String sentence = polish_content.getText().toString();
                // Always English to Chinese; the enum constant names are what is sent as the
                // language codes.
                translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), sentence);
            }
        });

        layoutTici.setOnClickListener(v -> {
            // Uses FastClick with 500 instead of the no-argument form used by the other buttons.
            if (ClickUtil.FastClick(500)) {
                return;
            }
            if (layoutPolish.getVisibility() == View.GONE) {
                ToastUtils.showShort(mContext,"暂不支持提词该条内容");
                return;
            }
            String sentence = polish_content.getText().toString();
            // Hands the rewrite text to the caller's prompt-reading flow and closes this dialog.
            listener.followRead(sentence);
            dismiss();
        });
    }

    /**
     * Sends one translation request. On success it shows the result in tvTranslate; on error it
     * shows the server message as a toast.
     */
    private void translate(String fromlang, String tolang, String messageContent) {
        GetTranslateResultRequest translateRequest = new GetTranslateResultRequest();
        translateRequest.setContent(messageContent);
        translateRequest.setFromLangCode(fromlang);
        translateRequest.setToLangCode(tolang);

        ServerManager.conversationsTranslateV2(translateRequest, new MyObserver<GetTranslateResultResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(@NotNull GetTranslateResultResponse response) {
                // Only the first translated string is shown. An empty list leaves the translation
                // hidden and shows no message.
                if (response != null && !response.getTranslatedContents().isEmpty()) {
                    List<String> translatedContents = response.getTranslatedContents();
                    tvTranslate.setVisibility(View.VISIBLE);
                    tvTranslate.setText(translatedContents.get(0));
                }
            }

            @Override
            protected void onError(@NotNull ErrorResult errorResult) {
                ToastUtils.showShort(mContext, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });


    }
    /**
     * Marks that the user has shadowed, so the dismiss listener skips showShadow, then opens the
     * shadowing dialog for the current sentence.
     */
    private void shadowingCurrentPolishedText() {
        firstInPolish=false;
        // The shadowing dialog gets the sentence field as it is, so callers set it first. The
        // summary callback ignores its result, and the ready callback passes coursePackageId only
        // when one is set.
        ShadowingSentenceDialog.show(mContext,null, true, sentence, summary -> {
        }, page, pageName, dialog->{
              if (!TextUtils.isEmpty(coursePackageId)){
                  dialog.setCoursePackageId(coursePackageId);
              }
        });
    }

    /**
     * Looks up, or has the server create, the Sentence for the rewrite on screen, then toggles its
     * collect state. Callers in this class check layoutPolish before calling.
     */
    public void collectOrRemoveCollect() {
        String content = polish_content.getText().toString();
        GetOrCreateSentenceRequest request=new GetOrCreateSentenceRequest();
        request.setSentence(content);
        ServerManager.getCreateSentence(request, new MyObserver<GetOrCreateSentenceResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(@NotNull GetOrCreateSentenceResponse response) {
                // The fetched Sentence goes straight to collectSentence and is not stored in the
                // sentence field, so another tap before a getSentence success looks it up again.
                if (null != response && null != response.getSentence()) {
                    Sentence getOrCreateSentence=response.getSentence();
                    collectSentence(getOrCreateSentence);
                }
            }

            @Override
            protected void onError(@NotNull ErrorResult errorResult) {
                ToastUtils.showShort(mContext, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });

    }

    /**
     * Chooses between removing and adding a collect from the Sentence's own flag. It sends one
     * request identified by the sentence-collect type and the sentence id.
     */
    private void collectSentence(@NonNull Sentence getOrCreateSentenceResult){
        // For example, a Sentence with collected=true sets isCollect to true and sends
        // removeCollect; on success the icon shows as not collected and both flags become false.
        isCollect=getOrCreateSentenceResult.isCollected();
        addRemoveCollectBean removeCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(getOrCreateSentenceResult.getId());
        removeCollectBean.setIdentifier(identifier);
        if (isCollect){
            ServerManager.removeCollect(removeCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                // The Sentence object is updated as well, so when it is the shared sentence field
                // the next tap sends the opposite request.
                @Override
                protected void onData(@NotNull ResponseBody responseBody) {
                    imgCollect.setBackgroundResource(R.mipmap.icon_polish_collect);
                    PolishContentDialog.this.isCollect = false;
                    getOrCreateSentenceResult.setCollected(false);
                }

                @Override
                protected void onError(@NotNull ErrorResult errorResult) {
                    // On failure isCollect keeps the value read from the Sentence, and the icon is
                    // left as it was.
                    ToastUtils.showShort(mContext, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }else {
            ServerManager.collect(removeCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(@NotNull ResponseBody responseBody) {
                    PolishContentDialog.this.isCollect = true;
                    getOrCreateSentenceResult.setCollected(true);
                    imgCollect.setBackgroundResource(R.mipmap.word_collected);
                }

                @Override
                protected void onError(@NotNull ErrorResult errorResult) {
                    ToastUtils.showShort(mContext, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * Entry point for the report data; a null report changes nothing. The score line is set even
     * when there are no suggestions, and a null or empty list leaves the rewrite area as it was.
     */
    public void userReport(PolishReport report) {

        if (null != report) {
            this.report=report;
            suggestions=report.getSuggestionInfos();
            tvMyExpression.setText(getExpression(report.getGrammarScore()));

            // Shows suggestion 0 the way a tap on the first tab does, except that the translation
            // and the sentence field are not cleared first.
            if (suggestions!=null && !suggestions.isEmpty()){
                PolishReport_GrammarSuggestion currentSelect = suggestions.get(0);
                String polishedContent=currentSelect.getPolishedContent();
                if (TextUtils.isEmpty(polishedContent)){
                    layoutPolish.setVisibility(View.GONE);
                }else {
                    layoutPolish.setVisibility(View.VISIBLE);
                }
                //初始化带单词解析的View
                initTxt(polish_content, polishedContent);
                //获取新的句子
                getSentence(currentSelect.getPolishedContent(),null,null);
                initTxt(tvDesc, currentSelect.getShowExplanations());
            }
        }
    }

    /**
     * Builds the score line as the label, then the score followed by the points character inside
     * parentheses, then a colon. Only the score part is colored.
     */
    private SpannableStringBuilder getExpression(int score) {
        SpannableStringBuilder builder = new SpannableStringBuilder("我的表达 (");

        SpannableStringBuilder numberIsFromFree = new SpannableStringBuilder(score+ "分");
        // A ClickableSpan is used only for its draw-state hook, which colors the score; its
        // onClick does nothing.
        numberIsFromFree.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Color thresholds: 80 and above uses color_0EBD8D, 60 to 79 uses color_ff9c00,
                // and anything lower uses color_ff6051. A score of 75 gets color_ff9c00.
                if (score >= 80) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_0EBD8D));
                } else if (score >= 60) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_ff9c00));
                } else {
                    ds.setColor(mContext.getResources().getColor(R.color.color_ff6051));
                }
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        },0,numberIsFromFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(numberIsFromFree);
        builder.append(") :");
        return builder;
    }

    /**
     * Shows definition as spannable text where each word opens the word dialog without
     * pronunciation data. The spans can be set on the text read back from the view because setText
     * with SPANNABLE holds the same characters.
     */
    private void initTxt(TextView definitionView, String definition) {
        L.i("输入的文本为："+definition);
        definitionView.setMovementMethod(MyLinkMovementMethod.getInstance());
        definitionView.setText(definition, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) definitionView.getText();
        // Word boundaries follow US English rules. For "Hi, there" the segments are "Hi", ",", " "
        // and "there". An empty string gives no segments and so no spans.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(definition);
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {

            String possibleWord = definition.substring(start, end);
            // Only segments that start with a letter or digit get a span, so punctuation and
            // spaces stay plain. charAt(0) is fine because every segment between two boundaries is
            // non-empty.
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(possibleWord);
                mySpannable.setSpan(clickSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        definitionView.setTextColor(mContext.getResources().getColor(R.color.black));
    }

    /**
     * Looks up, or has the server create, the Sentence for content and makes it the shared
     * sentence. It syncs isCollect and the collect icon from it, then runs success. The fail
     * callback also decides whether errors are toasted.
     */
    private void getSentence(String content, Runnable success,Runnable fail){
        GetOrCreateSentenceRequest  request=new GetOrCreateSentenceRequest();
        request.setSentence(content);
        ServerManager.getCreateSentence(request, new MyObserver<GetOrCreateSentenceResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(@NotNull GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                if (getOrCreateSentenceResponse!=null && getOrCreateSentenceResponse.getSentence()!=null){
                    // A response with no sentence leaves the field, the icon and isCollect
                    // unchanged and runs neither callback.
                    sentence=getOrCreateSentenceResponse.getSentence();
                    if (sentence.isCollected()){
                        isCollect=true;
                        imgCollect.setBackgroundResource(R.mipmap.word_collected);
                    }else {
                        isCollect=false;
                        imgCollect.setBackgroundResource(R.mipmap.icon_polish_collect);
                    }
                    if (success!=null){
                        success.run();
                    }
                }
            }

            @Override
            protected void onError(@NotNull ErrorResult errorResult) {
                // On error the icon shows as not collected while isCollect keeps its value. The
                // toast and fail run only when fail is non-null.
                imgCollect.setBackgroundResource(R.mipmap.icon_polish_collect);
                if (fail!=null){
                    ToastUtils.showShort(mContext,errorResult.getMsg());
                    fail.run();
                }

            }

            @Override
            protected void onEnd() {

            }
        });
    }


    /**
     * Tries the labels in order and returns the trimmed text after the first one found, up to the
     * next newline, or null when none match. For "参考答案：Hello there\nmore" it returns "Hello
     * there". Text with no newline after the label never matches.
     */
    private String getPolishCopyContent(String content) {
        String[] patterns = {"基于原始回答优化后的参考答案[:：]\\s*(.*?)\\n", "根据原始回答优化后的高分回答[:：]\\s*(.*?)\\n", "参考答案[:：]\\s*(.*?)\\n", "Optimized English[:：]\\s*(.*?)\\n", "优化后的回答[:：]\\s*(.*?)\\n", "优化后的英文[:：]\\s*(.*?)\\n"};
        for (String pattern : patterns) {
            // DOTALL has no effect on where the lazy group stops, since each pattern ends at the
            // first newline that follows.
            Pattern englishPattern = Pattern.compile(pattern, Pattern.DOTALL);
            Matcher englishMatcher = englishPattern.matcher(content);
            if (englishMatcher.find()) {
                return englishMatcher.group(1).trim();
            }
        }
        return null;
    }

    /**
     * Span for a word without pronunciation data, drawn black with no underline. A tap opens the
     * word dialog, with a toast instead when Utils.containsChinese accepts the word.
     */
    @NonNull
    private ClickableSpan getClickableSpan(final String word) {
        return new ClickableSpan() {
            final String mWord;

            {
                // mWord holds the same value as word and is used only for the log line.
                mWord = word;
            }

            @Override
            public void onClick(@NonNull View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }
                // When Utils.containsChinese accepts the word, a toast is shown instead of the
                // dialog.
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(mContext,"暂时不支持中文查询");
                    return;
                }
                showWordDialogForWord(word,null,"");


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Opens the word dialog. When polishWord is given, its pronunciation entry and the audio URL
     * are passed along with a no-op finish listener; otherwise null data and an empty URL are
     * passed. The ready listener exists only when coursePackageId is set.
     */
    private void showWordDialogForWord(String word,PronunciationErrorCorrectionInfo_Word polishWord,String audioUrl){
        WordDialog.OnWordDialogReadyListener listener=null;
        if (!TextUtils.isEmpty(coursePackageId)){
            listener =(dialog)->{
                  dialog.setCoursePackageId(coursePackageId);
            };
        }
        if (polishWord!=null){
            WordDialog.showWordDialog(mContext,false, R.style.bottom_sheet_dialog,word,polishWord, audioUrl, new wordFinishListener() {
                @Override
                public void wordFinish(PronunciationErrorCorrectionInfo_Word word) {}
            },page,pageName,listener);
        }else {
            WordDialog.showWordDialog(mContext,false, R.style.bottom_sheet_dialog,word, null, "", null,page,pageName,listener);
        }

    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    /**
     * Shows the user's own text with spans that carry one pronunciation entry per word. It uses
     * the platform LinkMovementMethod, while the other span setups use MyLinkMovementMethod.
     */
    private void initPolish(TextView definitionView, String definition, List<PronunciationErrorCorrectionInfo_Word> pronunciationErrorCorrectionInfoWords, String audioUrl) {
        definitionView.setMovementMethod(LinkMovementMethod.getInstance());
        definitionView.setText(definition, TextView.BufferType.SPANNABLE);
        // 1000 works as a ceiling, so the view's own maxLines, when set, decides where the text is
        // cut.
        ellipsizeEnd(definitionView, 1000, definition, pronunciationErrorCorrectionInfoWords, audioUrl);
        definitionView.setTextColor(mContext.getResources().getColor(R.color.black));
    }

    /**
     * Cuts the text to the line limit with "..." when it overflows, then attaches word spans. Each
     * span pairs the n-th word-like segment with the n-th entry of the pronunciation list, so the
     * list must follow the word order of the text.
     */
    private void ellipsizeEnd(TextView tv, int showLines, String originText, List<PronunciationErrorCorrectionInfo_Word> pronunciationErrorCorrectionInfoWords, String audioUrl) {
        if (tv == null || TextUtils.isEmpty(originText)) {
            return;
        }
        mShowLine2 = showLines;
        showEllipsis2 = false;
        tv.setText(originText, TextView.BufferType.SPANNABLE);
        try {
            // If the view has not been laid out yet, getLineCount returns 0, so the text is
            // treated as fitting and is never cut.
            int lineCount = tv.getLineCount();
            if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine2) {
                mShowLine2 = tv.getMaxLines();
            }
            // With a limit of 3, two lines of text set mShowLine2 to 2 and skip the ellipsis,
            // while five lines keep the limit at 3 and set showEllipsis2.
            if (lineCount <= mShowLine2) {
                mShowLine2 = lineCount;
                showEllipsis2 = false;
            } else {
                showEllipsis2 = true;
            }

            String endEllipsisText = "";
            if (showEllipsis2) {
                int index = 0;
                Layout layout = tv.getLayout();
                // Adds up the characters on each shown line to find where the visible text ends.
                for (int i = 0; i < mShowLine2; i++) {
                    index += (layout.getLineEnd(i) - layout.getLineStart(i));
                }

                // Three characters are taken back to make room for the "...". For example, shown
                // lines of 20 and 18 characters give 38, so the first 35 characters plus "..." are
                // kept, 38 in all.
                index = index - 3;
                endEllipsisText = originText.substring(0, index) + "...";
                tv.setText(endEllipsisText, TextView.BufferType.SPANNABLE);
            }

            Spannable mySpannable = (Spannable) tv.getText();
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            // Spans are matched against the text actually on screen, so a word cut in half by the
            // ellipsis still gets a span and uses up a list entry, while the "..." gets none.
            iterator.setText(TextUtils.isEmpty(endEllipsisText) ? originText : endEllipsisText);
            int start = iterator.first();
            int index = 0;
            for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
                String possibleWord = (TextUtils.isEmpty(endEllipsisText) ? originText : endEllipsisText).substring(start, end);
                if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                    // index counts only the segments that receive a span, so it moves through the
                    // pronunciation list once per word.
                    ClickableSpan clickSpan = getClickableSpanPolish(possibleWord, pronunciationErrorCorrectionInfoWords.get(index), audioUrl);
                    index++;
                    mySpannable.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // word 需要带声音

    @NonNull
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word pronunciationErrorCorrectionInfoWord, String audioUrl) {
        // Span for a word that has pronunciation data. A tap passes that entry and the recording
        // URL to the word dialog, or shows a toast when Utils.containsChinese accepts the word.
        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }

            @Override
            public void onClick(@NonNull View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(mContext,"暂时不支持中文");
                    return;
                }
                showWordDialogForWord(word,pronunciationErrorCorrectionInfoWord,audioUrl);
            }

            // Draws the word in color_333333 without underline, unlike the black plain word spans.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_333333));
                ds.setUnderlineText(false);
            }
        };
    }


    /**
     * Same tappable-word setup as initTxt, with messageType choosing the text and span color: 0
     * black, 1 color_333333, 2 color_40333333. Any other value leaves the view's color as it was.
     */
    private void init(TextView definitionView, String definition, int messageType) {
        definitionView.setMovementMethod(MyLinkMovementMethod.getInstance());
        definitionView.setText(definition, TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) definitionView.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(definition);
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {

            String possibleWord = definition.substring(start, end);
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(possibleWord, messageType, definitionView, start, end);
                mySpannable.setSpan(clickSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (messageType == 0) {
            definitionView.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (messageType == 1) {
            definitionView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (messageType == 2) {
            definitionView.setTextColor(mContext.getResources().getColor(R.color.color_40333333));
        }
    }

    /**
     * Builds a span whose color follows type with the same 0, 1, 2 mapping as init; a tap opens
     * the word dialog without pronunciation data.
     */
    @NonNull
    private ClickableSpan getClickableSpan(final String word, int type, TextView definitionView, int start, int end) {
        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }
            @Override
            public void onClick(@NonNull View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }

                // This span builder opens the dialog without the containsChinese test the other
                // builders apply.
                showWordDialogForWord(word,null,"");


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // A type outside 0 to 2 keeps the default link color set by super.updateDrawState,
                // with the underline still removed.
                if (type == 0) {
                    ds.setColor(mContext.getResources().getColor(R.color.black));
                } else if (type == 1) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_333333));
                } else if (type == 2) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_40333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }



    /**
     * Reports the final isCollect first, then releases TTS and clears the disposables so that
     * callbacks of requests still running are dropped. super.dismiss comes last and leads to the
     * dismiss listener set in init.
     */
    @Override
    public void dismiss() {
        if (null != addCollectStateListener) {
            addCollectStateListener.onCollectChangeListener(isCollect);
        }
        audioService.release();
        compositeDisposable.clear();
        super.dismiss();
    }


    
}
