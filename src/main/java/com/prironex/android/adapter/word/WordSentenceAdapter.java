/*
 * Shows a list of example sentences for one headword, turning each word of a sentence into a
 * tappable span that looks the word up and opens a vocabulary dialog. On bind, a row first gets
 * plain word spans, then asks the server for the sentence record (cached per position in
 * sentenceHashMap). If that record's latest shadowing report carries a per-word list, the row is
 * redrawn so each word is paired in order with that list. Non-VIP users see a blur overlay from
 * the third row on, and tapping it opens the purchase web page. Every request's Disposable goes
 * into one CompositeDisposable, which release() clears, so no request should start after
 * release().
 */
package com.prironex.android.adapter.word;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.vocabulary.QueryVocabularyBookRequest;
import com.prironex.android.model.vocabulary.QueryVocabularyBookResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.Word_ExampleSentence;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class WordSentenceAdapter extends RecyclerView.Adapter<WordSentenceAdapter.HolderLesson> {

    /**
     * Context used to inflate rows, read colors, show toasts and start activities, so it must be
     * able to start an Activity.
     */
    private Context activity;
    private String page = "Page_Word_ExampleSentence";
    /**
     * Replaced wholesale by setLessonListContentItems and may become null there; getItemCount
     * treats null as an empty list.
     */
    private List<Word_ExampleSentence> Sentences = new ArrayList<>();

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private CompositeDisposable compositeDisposable;
    private Gson gson;
    /**
     * Server sentence records keyed by adapter position, not by sentence text;
     * setLessonListContentItems does not clear it, so an entry belongs to whatever sentence sat at
     * that position when its reply arrived.
     */
    private HashMap<Integer,Sentence> sentenceHashMap;

    /**
     * Headword to highlight; compared case-sensitively in polish spans and through
     * Utils.findWordVariants in plain spans.
     */
    private String wordStr;
    public WordSentenceAdapter(Context mActivity) {
        this.activity = mActivity;
        this.compositeDisposable = new CompositeDisposable();
        gson = new Gson();

        sentenceHashMap = new HashMap<>();
    }
    /**
     * Each HolderLesson constructor appends its root view here.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Keeps the caller's list reference rather than a copy and rebinds every row.
     */
    public void setLessonListContentItems(List<Word_ExampleSentence> Sentences,String wordStr) {
        this.Sentences = Sentences;
        this.wordStr = wordStr;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemLongClick) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemLongClick;
    }

    @Override
    public HolderLesson onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_word_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderLesson holder, final int position) {
        // A null entry leaves the row's views as the recycled holder had them.
        Word_ExampleSentence module = Sentences.get(position);
        if (module == null) {
            return;
        }
        // Plain spans are drawn at once so the row has tappable text before any server reply; the
        // branches below may redraw it.
        init(holder.item_lesson_content, module.getSentence(),position,true);
        Sentence sentence = sentenceHashMap.get(position);
        // Only a cache miss sends a request; because the cache is filled only in onData, a row
        // rebound before its reply arrives sends another one.
        if(sentence == null){
            getSentence(module.getSentence(), new MyObserver<GetOrCreateSentenceResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                    if(getOrCreateSentenceResponse == null) return;
                    if(getOrCreateSentenceResponse.getSentence() ==null) return;
                    // Cached before the position check so that a later bind of this position
                    // reuses the reply even if this holder has moved on.
                    sentenceHashMap.put(position,getOrCreateSentenceResponse.getSentence());
                    // The holder may have been recycled for another row by now, e.g. a reply for
                    // position 3 arriving while the holder shows position 7 returns here without
                    // touching its views.
                    if(holder.getAdapterPosition() != position) return;
                    ShadowingRecordSummary shadowingRecordSummary = getOrCreateSentenceResponse.getSentence().getLatestShadowingRecord();
                    // Polish rendering is used only when the whole chain down to the per-word list
                    // is present; otherwise the plain spans are redrawn.
                    if(shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null&& shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null){
                        initPolish(holder.item_lesson_content, module.getSentence(),shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(),"");
                    }else{
                        init(holder.item_lesson_content, module.getSentence(),position,true);
                    }

                }

                @Override
                protected void onError(ErrorResult errorResult) {

                }

                @Override
                protected void onEnd() {

                }
            });
        }else{
            // Cache hit: the same choice as in onData, made synchronously.
            ShadowingRecordSummary shadowingRecordSummary = sentence.getLatestShadowingRecord();
            if(shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null&& shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null){
                initPolish(holder.item_lesson_content, module.getSentence(),shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(),"");
            }else{
                init(holder.item_lesson_content, module.getSentence(),position,true);
            }
        }

        holder.item_lesson_translation.setText(module.getExplain());

        // With one row, position 0 is also the last, so both separators are hidden.
        if (position == Sentences.size()-1) {
            holder.item_lesson_line.setVisibility(View.GONE);
            holder.item_lesson_line_divider.setVisibility(View.GONE);
        } else {
            holder.item_lesson_line.setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        }
        // Measured height is only known after layout, so the blur view is sized in a pre-draw pass
        // to cover the content container exactly.
        holder.item_lesson_content_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                L.i("获取item_lesson_content_container");
                int measuredHeight = holder.item_lesson_content_container.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = holder.blur_view.getLayoutParams();
                layoutParams.height = measuredHeight;
                holder.blur_view.setLayoutParams(layoutParams);
                if(DataCenter.getInstance().isVip()){
                    holder.blur_view.setVisibility(View.GONE);
                }else{
                    // For non-VIP users positions 0 and 1 stay visible and position 2 onward is
                    // covered.
                    if(position<=1){
                        holder.blur_view.setVisibility(View.GONE);
                    }else{
                        holder.blur_view.setVisibility(View.VISIBLE);
                    }
                }
                // Removed after the first pass so the sizing does not rerun on every frame;
                // returning true lets this frame draw.
                holder.item_lesson_content_container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        holder.blur_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtil.FastClick debounces repeated taps, so a double tap opens the purchase
                // page once.
                if (ClickUtil.FastClick()) {
                    return;
                }
                showCharge();
            }
        });
    }

    /**
     * Sends two analytics events and then opens WebActivity on the purchase URL with its prompt
     * and dialog extras.
     */
    private void showCharge() {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String,Object> map = new HashMap<>();
        map.put("page","Page_VipPurchase");
        map.put("scene","scene_course_plan_course_learning");
        reportUtils.reportUM(activity, "alert_appear",map);

        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.activityUrl);
        intent.putExtra("title", "");
        intent.putExtra("tip", "AI情景课\n解锁实战演练");
        intent.putExtra("dialogType", AlertNameEnum.ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION.name());//弹窗类型，弹窗名字
        intent.putExtra("pageName", PageNameEnum.PAGE_COURSE_DETAILS.name());
        activity.startActivity(intent);
    }

    /**
     * Toggles the server collect state from the sentence's current isCollected flag and reports
     * the new state through collectListener; the Sentence object itself is not updated here, and a
     * null sentence does nothing.
     */
    public void collectOrRemoveCollect(Sentence sentence, collectListener collectListener){
        if(sentence == null) return;
        boolean isCollect = sentence.isCollected();
        addRemoveCollectBean addRemoveCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(sentence.getId());
        addRemoveCollectBean.setIdentifier(identifier);
        if(isCollect){
            ServerManager.removeCollect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody Result) {
                    // Called only on success; failure shows a toast and leaves the listener
                    // untouched.
                    collectListener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity,R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }else{
            ServerManager.collect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody Result) {
                    collectListener.refreshCollect(true);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity,R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * Wraps the sentence text in a get-or-create request; the observer receives the reply and its
     * Disposable.
     */
    private void getSentence(String sentence,MyObserver<GetOrCreateSentenceResponse> myObserver){
        GetOrCreateSentenceRequest getOrCreateSentenceRequest = new GetOrCreateSentenceRequest();
        getOrCreateSentenceRequest.setSentence(sentence);
        ServerManager.getCreateSentence(getOrCreateSentenceRequest, myObserver);
    }

    @Override
    public int getItemCount() {
        if (Sentences != null && Sentences.size() > 0) {
            return Sentences.size();
        }
        return 0;
    }

    /**
     * LinkMovementMethod is needed for ClickableSpan taps to reach onClick; 1000 lines acts as no
     * limit unless the TextView's own maxLines is smaller.
     */
    private void initPolish(TextView textview, String content, List<PronunciationErrorCorrectionInfo_Word> words,String abilityTag) {
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(content, TextView.BufferType.SPANNABLE);

        ellipsizeEnd(textview,1000,content,words,abilityTag);
        textview.setTextColor(activity.getResources().getColor(R.color.black));
    }
    /**
     * Scratch state shared by ellipsizeEnd and rewritten at the start of each call.
     */
    int mShowLine2;
    boolean showEllipsis2;
    /**
     * Truncates the text to the visible line limit with "..." if it overflows, then attaches one
     * span per word, pairing the n-th word with words.get(n).
     */
    private void ellipsizeEnd(TextView tv, int showLine, String newText,List<PronunciationErrorCorrectionInfo_Word> words,String abilityTag) {
        if (tv != null && !TextUtils.isEmpty(newText)) {
            mShowLine2 = showLine;
            showEllipsis2 = false;
            tv.setText(newText, TextView.BufferType.SPANNABLE);
            try {
                // Before the TextView has a layout, getLineCount returns 0, which is never above
                // the limit, so no truncation happens.
                int mLine = tv.getLineCount();
                if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine2) {
                    mShowLine2 = tv.getMaxLines();
                }
                if (mLine <= mShowLine2) {
                    mShowLine2 = mLine;
                    showEllipsis2 = false;
                } else {
                    showEllipsis2 = true;
                }
                String str = "";
                if (showEllipsis2) {
                    // Counts the characters on the kept lines and replaces the last three with
                    // "...", e.g. kept lines of 20 and 18 characters give 35 characters plus
                    // "...", 38 in all.
                    Layout layout = tv.getLayout();
                    int data = 0;
                    for (int i = 0; i < mShowLine2; i++) {
                        int end = layout.getLineEnd(i);
                        int start = layout.getLineStart(i);
                        data += (end - start);
                    }
                    str = newText.substring(0, data - 3) + "...";
                    tv.setText(str, TextView.BufferType.SPANNABLE);
                }
                Spannable spans = (Spannable) tv.getText();
                // The word BreakIterator also returns spaces and punctuation as segments; only
                // segments whose first character is a letter or digit get a span.
                BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
                // Iterates the truncated string when truncation happened, so the boundaries match
                // the displayed text.
                iterator.setText(TextUtils.isEmpty(str)?newText:str);
                int start = iterator.first();
                // Each word in the text is paired in order with the next polish word
                int k = 0;
                for (int end = iterator.next();
                     end != BreakIterator.DONE;
                     start = end, end = iterator.next()) {
                    String word = (TextUtils.isEmpty(str)?newText:str).substring(start, end);
                    if (Character.isLetterOrDigit(word.charAt(0))) {
                        // k advances once per word; if the text holds more words than the list,
                        // get throws and the catch below stops span creation, keeping the spans
                        // already set.
                        PronunciationErrorCorrectionInfo_Word word1 = words.get(k++);
                        ClickableSpan clickableSpan = getClickableSpanPolish(word,word1,abilityTag);
                        spans.setSpan(clickableSpan, start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged; the text already set stays visible, with whatever
                // spans were attached.
                e.printStackTrace();
            }
        }

    }

    /**
     * Span for polish rendering; the tap looks the word up, and the word is drawn green only when
     * it equals wordStr exactly, case included.
     */
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word word1,String abilityTag){
        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }
            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                // Debounces taps before the Chinese-text check and the network lookup.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Words for which Utils.containsChinese is true show a toast instead of a
                // vocabulary lookup.
                if(Utils.containsChinese(word)){
                    ToastUtils.showShort(activity,"暂时不支持中文");
                    return;
                }
                queryVocabulary(word);
            }
            @Override
            public void updateDrawState(TextPaint ds){
                super.updateDrawState(ds);
                // Case-sensitive, so "Run" in a sentence is not highlighted for the headword
                // "run", unlike the equalsIgnoreCase match in getClickableSpan.
                if(word.equals(wordStr)){
                    ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D));
                }else{
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                }
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Looks the tapped word up in the vocabulary book and opens the dialog on success; a null
     * reply is ignored and an error shows the server message as a toast.
     */
    private void queryVocabulary(String word){
        QueryVocabularyBookRequest request = new QueryVocabularyBookRequest();
        request.setWord(word);
        Gson gson = new Gson();

        ServerManager.vocabularyBookQuery(request, new MyObserver<QueryVocabularyBookResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(QueryVocabularyBookResponse queryVocabularyBookResponse) {
                if(queryVocabularyBookResponse == null) return;
                showVocabulary(queryVocabularyBookResponse);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity,errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }
    /**
     * Opens a bottom-sheet WordDialog for the returned Word; its finish callback does nothing
     * here.
     */
    private void showVocabulary(QueryVocabularyBookResponse response){
        Word word = response.getWord();
        new WordDialog(activity, false, R.style.bottom_sheet_dialog, word, null,"", new wordFinishListener() {
            @Override
            public void wordFinish(PronunciationErrorCorrectionInfo_Word word) {

            }
        }, "lessonListConversationSentence", PageNameEnum.PAGE_COURSE_DETAILS.name()).show();
    }
    /**
     * Sets the sentence text and one span per word; every call in this adapter passes true for
     * isRosot, giving black text.
     */
    private void init(TextView textview, String content,int position,boolean isRosot) {
        // MyLinkMovementMethod routes taps to the spans, as LinkMovementMethod does in initPolish.
        textview.setMovementMethod(MyLinkMovementMethod.getInstance());
        textview.setText(content, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) textview.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(content);
        int start = iterator.first();
        // Strings from content that Utils.findWordVariants matches to wordStr, given the 0.75
        // argument; computed once per sentence and shared by all its spans.
        List<String> words = Utils.findWordVariants(wordStr, content, 0.75);
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next())
        {
            String word = content.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                ClickableSpan clickableSpan = getClickableSpan(word,words);
                spans.setSpan(clickableSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if(isRosot){
            textview.setTextColor(activity.getResources().getColor(R.color.black));
        }else{
            textview.setTextColor(activity.getResources().getColor(R.color.white));
        }

    }

    /**
     * Span for plain rendering; each tap triggers a vocabulary lookup, and the word is drawn green
     * when it matches any variant regardless of case.
     */
    private ClickableSpan getClickableSpan(final String word,List<String> words){
        return new ClickableSpan() {
            final String mWord;
            {
                mWord = word;
            }
            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) {
                    return;
                }
                queryVocabulary(word);
            }

            @Override
            public void updateDrawState(TextPaint ds){
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Returns on the first match so the green color is not overwritten by the default
                // below.
                for(String item : words){
                    if(word.equalsIgnoreCase(item)){
                        ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        return;
                    }
                }
                ds.setColor(activity.getResources().getColor(R.color.color_333333));
            }
        };
    }

    /**
     * Looks up the row's child views once, so onBindViewHolder only fills them.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        View item_lesson_content_top_view;
        LinearLayout item_lesson_content_container;
        View item_lesson_line;
        TextView item_lesson_content;
        TextView item_lesson_translation;
        View item_lesson_line_divider;
        View blur_view;

        public HolderLesson(View view) {
            super(view);
            viewList.add(view);
            item_lesson_content_top_view = view.findViewById(R.id.item_lesson_content_top_view);
            item_lesson_content_container = view.findViewById(R.id.item_lesson_content_container);
            item_lesson_line = view.findViewById(R.id.item_lesson_line);
            item_lesson_content = view.findViewById(R.id.item_lesson_content);
            item_lesson_translation = view.findViewById(R.id.item_lesson_translation);
            item_lesson_line_divider = view.findViewById(R.id.item_lesson_line_divider);
            blur_view = view.findViewById(R.id.blur_view);
        }
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View v, MotionEvent event, int position);
    }

    /**
     * Disposes every in-flight request and drops the container; later onBegin callbacks would find
     * it null, so this must be the adapter's last call.
     */
    public void release() {
        compositeDisposable.clear();
        compositeDisposable = null;
    }

}
