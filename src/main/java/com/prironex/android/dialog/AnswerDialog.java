/*
 * Shows one reply tip's English text and its translation in a full-width dialog pinned to the
 * bottom of the screen. From it the user can hear the text through text-to-speech, open shadowing
 * practice, copy the text, tap any word to look it up, and switch its saved ("collected") state on
 * the server. The constructor inflates the views first and then asks the server for the sentence
 * record, so the collect icon can match that record's saved state. Collect taps do nothing until a
 * record with an id has arrived. Request subscriptions are gathered in one CompositeDisposable,
 * which dismiss clears along with the audio service.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.databinding.DialogAnswerBinding;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.Locale;

import okhttp3.ResponseBody;

public class AnswerDialog extends Dialog {
    private Gson gson;
    /**
     * 是否正在播放ai问的那句话
     */
    final boolean[] isPlayAi1 = {false};
    /**
     * AI播放
     */
    private final AudioService audioService = AudioService.getInstance();
    private GenerateReplyTipsResponse_Tip generateReplyTipsResponseTip;//回复提示
    private DialogAnswerBinding binding;
    /**
     * 是否收藏
     */
    boolean isCollect = false;
    /**
     * Server record for the tip's text, set only by getCollectStatus. It stays null if the
     * response or its sentence is null or the request fails. Its id is the object id sent when
     * collecting or removing.
     */
    private Sentence sentence;//告诉你收藏状态
    private Activity activity;
    private Message message;
    /**
     * Holds the subscription of every server request made here, so dismiss can cancel any that are
     * still running. dismiss sets it to null afterwards.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Fixed page tag passed to the shadowing and word dialogs together with pageName.
     */
    private String page = "Page_SentencesCollection";
    private String pageName;
    ;

    public AnswerDialog(Activity context, Message message, GenerateReplyTipsResponse_Tip generateReplyTipsResponseTip, String pageName) {
        super(context, R.style.bottom_sheet_dialog);
        this.pageName = pageName;
        activity = context;
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        this.message = message;
        this.generateReplyTipsResponseTip = generateReplyTipsResponseTip;
        // Must run before getCollectStatus, because that request's onData writes to
        // binding.imgCollect, and binding is only assigned inside initView.
        initView();
        getCollectStatus(generateReplyTipsResponseTip.getContent());
    }

    /**
     * Sends the tip's text to the get-or-create sentence endpoint. When the response carries a
     * sentence, it stores the sentence and sets isCollect and the icon from its collected flag. A
     * null response, a null sentence or an error changes nothing, so isCollect stays false and
     * collectOrRemoveCollect keeps returning early.
     */
    private void getCollectStatus(String content) {
        GetOrCreateSentenceRequest getOrCreateSentenceRequest = new GetOrCreateSentenceRequest();
        getOrCreateSentenceRequest.setSentence(content);

        ServerManager.getCreateSentence(getOrCreateSentenceRequest, new MyObserver<GetOrCreateSentenceResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetOrCreateSentenceResponse t) {
                if (t != null) {
                    if (t.getSentence() != null) {
                        sentence = t.getSentence();
                        if (sentence.isCollected()) {
                            isCollect = true;
                            binding.imgCollect.setImageResource(R.mipmap.icon_answer_collect_sel);
                        } else {
                            isCollect = false;
                            binding.imgCollect.setImageResource(R.mipmap.icon_answer_collect);
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult errno) {

            }

            @Override
            protected void onEnd() {

            }
        });

    }

    private void initView() {
        binding = DialogAnswerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);// 用户可以通过back键关闭对话框
        setCanceledOnTouchOutside(true);// 用户可以通过点击对话框外侧关闭对话框

        binding.imgCollect.setOnClickListener(v -> collectOrRemoveCollect());
        binding.tvEnglish.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.tvEnglish.setText(generateReplyTipsResponseTip.getContent());
        binding.tvChinese.setText(generateReplyTipsResponseTip.getTranslation());
        // Sets the English text again, this time as a spannable with one clickable span per word;
        // see initTxt.
        initTxt(binding.tvEnglish, generateReplyTipsResponseTip.getContent());
        binding.imgClose.setOnClickListener(v -> dismiss());
        // Play button toggle, shielded from fast repeat taps. When playback is on, it restores the
        // static icon, stops the AudioRecorder player and clears the flag. Otherwise it shows the
        // animated icon, sets the flag and starts TTS. speakFinish resets both the icon and the
        // flag. Empty text only shows a toast.
        binding.layoutAi.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            String content = generateReplyTipsResponseTip.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (isPlayAi1[0]) {
                    binding.polishContentAiPronouncePlay.setBackgroundResource(R.drawable.icon_left_voice_3);
                    AudioRecorder.getInstance().stopPlay();
                    isPlayAi1[0] = false;
                } else {
                    binding.polishContentAiPronouncePlay.setBackgroundResource(R.drawable.left_voice);
                    isPlayAi1[0] = true;
                    // The background set just above must be an AnimationDrawable (an
                    // animation-list resource); any other drawable type would make this cast throw
                    // ClassCastException.
                    AnimationDrawable rocketAnimation = (AnimationDrawable) binding.polishContentAiPronouncePlay.getBackground();
                    rocketAnimation.start();
                    audioService.playTTS(activity, content, new OnTTSStateListener() {
                        @Override
                        public void portraitChange() {

                        }

                        @Override
                        public void speakStart() {

                        }

                        @Override
                        public void speakFinish() {
                            // Finishing playback stops the animation, puts back the static icon
                            // and clears the flag, so the next tap starts playback again rather
                            // than stopping it.
                            rocketAnimation.stop();
                            binding.polishContentAiPronouncePlay.setBackgroundResource(R.drawable.icon_left_voice_3);
                            isPlayAi1[0] = false;
                        }
                    });
                }

            } else {
                ToastUtils.showShort(activity, "暂无法AI朗读该条");
            }
        });
        binding.layoutFollow.setOnClickListener(v -> {
            String content = generateReplyTipsResponseTip.getContent();
            // A fresh Sentence carrying only the text, not the server record held in the field, is
            // handed to the shadowing dialog. Its result callback is empty.
            Sentence sentence = new Sentence();
            sentence.setContent(content);
            ShadowingSentenceDialog.show(activity, null, true, sentence, summary -> {
            }, page, pageName);
        });
        binding.layoutCopy.setOnClickListener(v -> {
            String content = generateReplyTipsResponseTip.getContent();
            if (!TextUtils.isEmpty(content)) {
                Utils.copy(content, activity);
            } else {
                ToastUtils.showShort(activity, R.string.copy_error);
            }
        });
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));//window背景设为透明
        WindowManager.LayoutParams attr = window.getAttributes();
        // The window takes the full screen width in pixels and sits at the bottom edge. Its
        // transparent background lets the layout's own background show through.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        attr.width = screenWidth;//设置窗体整体大小
        window.setGravity(Gravity.BOTTOM);//设置dialog整体显示位置
        window.setAttributes(attr);
    }

    /**
     * 收藏该答案
     */
    public void collectOrRemoveCollect() {
        // Needs the message's user message, because a successful call writes the new collected
        // state into it. Also needs the server sentence with an id, since that id identifies what
        // to collect.
        if (message == null || message.getUserMessage() == null) {
            return;
        }
        if (sentence == null) {
            return;
        }
        if (sentence.getId() == null) {
            return;
        }

        // Request body that names the target by the sentence collect type and the sentence's
        // server id.
        addRemoveCollectBean bean = new addRemoveCollectBean();
        identifier id = new identifier();
        id.setCollectTypes("COLLECT_TYPES_SENTENCE");
        id.setObjectId(sentence.getId());
        bean.setIdentifier(id);

        // The current flag picks removal or collection. The flag and the icon change only in
        // onData, so a failed request leaves both as they were and only shows a toast.
        if (isCollect) {
            //取消收藏
            ServerManager.removeCollect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody t) {
                    binding.imgCollect.setImageResource(R.mipmap.icon_answer_collect);
                    isCollect = false;
                    // Copies the new state onto the message object the caller passed in, so the
                    // caller's copy matches the dialog.
                    message.getUserMessage().setCollected(isCollect);
                }

                @Override
                protected void onError(ErrorResult errno) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        } else {
            //收藏
            ServerManager.collect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody t) {
                    isCollect = true;
                    message.getUserMessage().setCollected(isCollect);
                    binding.imgCollect.setImageResource(R.mipmap.icon_answer_collect_sel);
                }

                @Override
                protected void onError(ErrorResult errno) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * 处理字符串每个单词点击事件
     */
    private void initTxt(TextView tvChat, String content) {
        // Puts a line break after the "optimised English" label, in either its ASCII-colon or
        // full-width-colon form. It does this only when no break, or space plus break, already
        // follows the label, so repeated runs add nothing more. Example: "优化后的英文:Hello" becomes
        // "优化后的英文:\nHello". Only one form is handled per call: the full-width form is checked only
        // when the ASCII form is absent.
        if (content.contains("优化后的英文:")) {
            if (!content.contains("优化后的英文:\n") && !content.contains("优化后的英文: \n")) {//防止加多了
                content = content.replace("优化后的英文:", "优化后的英文:\n");
            }
        } else if (content.contains("优化后的英文：")) {
            if (!content.contains("优化后的英文：\n") && !content.contains("优化后的英文： \n")) {//防止加多了
                content = content.replace("优化后的英文：", "优化后的英文：\n");
            }
        }

        tvChat.setMovementMethod(MyLinkMovementMethod.getInstance());
        // Setting the text with BufferType.SPANNABLE makes getText return a Spannable, which the
        // cast on the next line relies on.
        tvChat.setText(content, TextView.BufferType.SPANNABLE);

        Spannable spans = (Spannable) tvChat.getText();

        // A US word iterator splits the text into segments between consecutive boundaries: words,
        // plus the runs of spaces and punctuation between them. Only segments whose first
        // character is a letter or digit get a span. Example: "Hi, you" gives "Hi" at [0,2) and
        // "you" at [4,7); "," and " " are skipped.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(content);
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String possibleWord = content.substring(start, end);
            // Consecutive boundaries are strictly increasing, so each segment has at least one
            // character and charAt(0) cannot fail. Chinese characters count as letters, so they
            // get spans too.
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(possibleWord);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvChat.setTextColor(activity.getResources().getColor(R.color.black));
    }

    /**
     * Builds the span for one word. A click is ignored during fast repeat taps, shows a toast for
     * words containing Chinese, and otherwise opens the word dialog for that word with this
     * dialog's page tags. Drawing keeps the words black and not underlined, so they look like
     * plain text.
     */
    private ClickableSpan getClickableSpan(final String word) {
        return new ClickableSpan() {
            final String mWord;

            {
                // mWord holds the same value as word and is only used in the log line.
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文查询");
                    return;
                }
                WordDialog.showWordDialog(activity, false, R.style.bottom_sheet_dialog, word, null, "", null, page, pageName);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the link colour and underline that super.updateDrawState applies.
                ds.setColor(activity.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Releases the audio service and cancels any pending requests before the dialog closes. After
     * this, compositeDisposable is null.
     */
    @Override
    public void dismiss() {
        audioService.release();
        compositeDisposable.clear();
        compositeDisposable = null;
        super.dismiss();
    }

}
