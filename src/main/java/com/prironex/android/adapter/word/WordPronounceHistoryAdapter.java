/*
 * Shows a RecyclerView list of LearningWordRecord entries, each with an ordinal, the practised
 * word, sentence or chat message, an optional pronunciation score and a play button.
 * onBindViewHolder reads the record's LearningObject and colours the score by the overall
 * evaluation category. For sentences and messages it calls initPolish, which cuts the text to at
 * most five lines in ellipsizeEnd and wraps each word in a ClickableSpan that colours only the
 * word equal to wordStr. Play clicks open WordDialog or ShadowingSentenceDialog, or go through
 * showPolish, which may request a pronunciation report and attach it to the message. Dialog
 * callbacks call onPolishItemEvent, so setOnClickListener must run before any click, and release
 * disposes pending requests.
 */
package com.prironex.android.adapter.word;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.userMessageTypeEnum;
import com.prironex.android.model.polish.PolishGenerateRequest;
import com.prironex.android.model.polish.PolishGenerateRequestEnum;
import com.prironex.android.model.polish.PolishReport;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.polish.wordPronunciationEvaluationCategoryEnum;
import com.prironex.android.model.result.GetPolishResponse;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.vocabulary.LearningObject;
import com.prironex.android.model.vocabulary.LearningWordRecord;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WordPronounceHistoryAdapter extends RecyclerView.Adapter<WordPronounceHistoryAdapter.HolderWordHistory> {
    /**
     * Backing list, held by reference and replaced wholesale by setWords; null is treated as an
     * empty list by getItemCount and getItemViewType.
     */
    private List<LearningWordRecord> learningWordRecords;

    private Context activity;
    private Gson gson;
    /**
     * Receives the bound position whenever a dialog reports an update; every dialog callback
     * dereferences it without a null check.
     */
    private wordPronounceAdapter.OnPolishItemEvent onPolishItemEvent;
    /**
     * Stays "" in this class and is passed as the last dialog argument only from showPolish; the
     * other dialogs get a literal "".
     */
    private String pageName="";
    private String page="";
    /**
     * Each item view inflated for a HolderWordHistory is appended here.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Target word; spans compare each tokenized word to it with equals, so the match is exact and
     * case-sensitive ("Apple" does not match "apple").
     */
    private String wordStr;
    /**
     * Scratch state of the String variant of ellipsizeEnd, overwritten on every call; mShowLine2
     * and showEllipsis2 are the same state for the list variant.
     */
    int mShowLine;
    int mShowLine2;
    boolean showEllipsis;
    boolean showEllipsis2;
    /**
     * Collects the subscriptions started by showPolish so release can dispose them together.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * page is passed to every dialog opened from a row; the list is kept by reference, not copied.
     */
    public WordPronounceHistoryAdapter(Context activity, List<LearningWordRecord> learningWordRecords, String _wordStr,String page) {
        this.learningWordRecords = learningWordRecords;
        this.activity = activity;
        this.page=page;
        gson = new Gson();
        wordStr = _wordStr;
        compositeDisposable=new CompositeDisposable();
    }

    /**
     * Swaps in a new list and rebinds every row through notifyDataSetChanged.
     */
    public void setWords(List<LearningWordRecord> learningWordRecords){
        this.learningWordRecords=learningWordRecords;
        notifyDataSetChanged();
    }

    /**
     * Type 0 when the record's object carries a Word, otherwise 1; an empty list or an
     * out-of-range position also yields 1, e.g. position 3 with two records.
     */
    @Override
    public int getItemViewType(int position) {
        if (learningWordRecords!=null&&learningWordRecords.size()>0&&position<learningWordRecords.size()){
            if (learningWordRecords.get(position).getObject()!=null&&learningWordRecords.get(position).getObject().getWord()!=null){
                return 0;
            }else {
                return 1;
            }
        }else {
            return 1;
        }
    }

    /**
     * Type 0 gets the word layout; type 1 and any unknown type share the item_word_history layout.
     */
    @NonNull
    @Override
    public HolderWordHistory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
               return new HolderWordHistory(LayoutInflater.from(activity).inflate(R.layout.item_word_history_word,parent,false));
            case 1:
                return new HolderWordHistory(LayoutInflater.from(activity).inflate(R.layout.item_word_history,parent,false));
            default:
                return new HolderWordHistory(LayoutInflater.from(activity).inflate(R.layout.item_word_history,parent,false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull HolderWordHistory holder, @SuppressLint("RecyclerView") int position) {
        // Out-of-range or null records leave the recycled holder showing whatever it was last
        // bound to.
        if (learningWordRecords==null||learningWordRecords.size()<=position){
            return;
        }
        LearningWordRecord learningWordRecord = learningWordRecords.get(position);
        if (learningWordRecord==null){
            return;
        }
        learningWordRecord.getLearningWordType();
        String rateStr="";
        // The score is truncated by the int cast, e.g. 87.9 becomes "87分". Any category other than
        // the three matched below, including an unknown string, falls to the final colour.
        if (learningWordRecord.getPronunciation()!=null){
            holder.word_history_score.setVisibility(View.VISIBLE);
            int score= (int) learningWordRecord.getPronunciation().getOverallPronunciationScore();
            holder.word_history_score.setText(score+"分");
            // rateStr keeps the overall category for the sentence and message branches; it stays
            // "" when there is no pronunciation, which later sends every span colour to the else
            // branch.
            rateStr=learningWordRecord.getPronunciation().getOverallPronunciationEvaluationCategory();
            if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())){
                //需加强
                holder.word_history_score.setTextColor(activity.getResources().getColor(R.color.color_ff7c72));
            }
            else if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())){
                // 比较标准
                holder.word_history_score.setTextColor(activity.getResources().getColor(R.color.color_eaba09));

            }
            else if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())){
                // 准确发音
                holder.word_history_score.setTextColor(activity.getResources().getColor(R.color.color_53cbff));

            }
            else {
                //发音很棒
                holder.word_history_score.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
            }
        }else {
            holder.word_history_score.setVisibility(View.GONE);
        }
        // Without a learning object the score is updated but the ordinal, content and play
        // listener keep their values from an earlier binding of this holder.
        LearningObject learningObject= learningWordRecord.getObject();
        if (learningObject==null){
            return;
        }
        Word word=learningObject.getWord();
        Sentence sentence=learningObject.getSentence();
        Message message=learningObject.getMessage();
        // Ordinal is 1-based: position 0 shows "1.".
        holder.word_history_content_sort.setText(((position+1)+"."));
        ShadowingRecordSummary shadowingRecord=null;
        PolishReport_PronunciationErrorCorrectionInfo polishReport_pronunciationErrorCorrectionInfo=null;
        // The shadowing record is kept even without a report, but the per-word list is taken only
        // when every link of the chain down to getWords is non-null.
        if (learningObject.getShadowingRecord()!=null) {
            shadowingRecord = learningObject.getShadowingRecord();
            if (learningObject.getShadowingRecord().getPolishReport()!=null&&learningObject.getShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo()!=null&&learningObject.getShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null) {
                polishReport_pronunciationErrorCorrectionInfo = learningObject.getShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo();
            }
        }
        // Word rows colour the word itself; unlike the score, the fallback category here uses
        // color_333333 rather than color_0EBD8D.
        if (word!=null){
            holder.word_history_content.setText(word.getWord());
            if (learningWordRecord.getPronunciation()!=null){
                rateStr=learningWordRecord.getPronunciation().getOverallPronunciationEvaluationCategory();
                if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())){
                    //需加强
                    holder.word_history_content.setTextColor(activity.getResources().getColor(R.color.color_ff7c72));
                }
                else if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())){
                    // 比较标准
                    holder.word_history_content.setTextColor(activity.getResources().getColor(R.color.color_eaba09));

                }
                else if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())){
                    // 准确发音
                    holder.word_history_content.setTextColor(activity.getResources().getColor(R.color.color_53cbff));
                }
                else {
                    //发音很棒
                    holder.word_history_content.setTextColor(activity.getResources().getColor(R.color.color_333333));
                }
            }

            // The lambda captures the position at bind time and reports it back when the dialog
            // signals an update.
            holder.word_history_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WordDialog.showWordDialog(activity, true, R.style.bottom_sheet_dialog, word, null, "", vocabulary_word -> {
                        // 更新 UI
                        onPolishItemEvent.onItemClick(position);
                    },page,"").show();
                }
            });
        }
        // Picks the source of per-word colours: the record's own report list, else the sentence's
        // latest shadowing record list, else (no latest record at all) the overall category
        // string.
        if (sentence!=null){
            boolean isOne=true;
            if (polishReport_pronunciationErrorCorrectionInfo!=null){
                isOne=false;
                initPolish(holder.word_history_content,sentence.getContent(),polishReport_pronunciationErrorCorrectionInfo.getWords());
            }
            else {
                if (sentence.getLatestShadowingRecord()!=null){
                    isOne=false;
                    if (sentence.getLatestShadowingRecord().getPolishReport()!=null&&sentence.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo()!=null&&sentence.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords()!=null){
                        initPolish(holder.word_history_content,sentence.getContent(),sentence.getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo().getWords());
                    }else {
                        holder.word_history_content.setText(sentence.getContent());
                    }
                }
            }
            // When the latest shadowing record exists but has no per-word list, isOne is already
            // false, so the plain text set above stays and no initPolish call is made here.
            if (isOne){
                initPolish(holder.word_history_content,sentence.getContent(),rateStr);
            }
            // Copied into an effectively final local so the anonymous listener can capture it.
            ShadowingRecordSummary finalShadowingRecord = shadowingRecord;
            holder.word_history_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shadowing record may be null here; the dialog gets the sentence in
                    // either case.
                    ShadowingSentenceDialog.show(activity,  finalShadowingRecord,false,sentence, shadowingRecordSummary -> {
                        // 更新 UI
                        onPolishItemEvent.onItemClick(position);
                    },page,"");

                }
            });

        }
        // If a row's object also has a sentence or word, this branch overwrites the content and
        // replaces the earlier play listener, because a view holds one click listener.
        if (message!=null){
            if (message.getUserMessage()!=null){
                initPolish(holder.word_history_content,message.getUserMessage().getContent(),rateStr);
            }
            ShadowingRecordSummary finalShadowingRecord = shadowingRecord;
            holder.word_history_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (message.getUserMessage()!=null){
                        // Audio messages with no shadowing record go through showPolish, which can
                        // fetch a missing report; all other message types open the dialog
                        // directly.
                        if (message.getUserMessage().getMessageType().equals(userMessageTypeEnum.USER_MESSAGE_TYPE_USER_SEND_AUDIO.name())&& finalShadowingRecord ==null){
                            showPolish(message,position, null);
                            return;
                        }
                        ShadowingSentenceDialog.show(activity, finalShadowingRecord,false,message, shadowingRecordSummary -> {
                            // 更新 UI
                            onPolishItemEvent.onItemClick(position);
                        },page,"");
                    }
                }
            });
        }


    }

    /**
     * Opens the dialog first, then fetches a pronunciation report only if neither the shadowing
     * record nor the message already has one with correction info.
     */
    private void showPolish(Message _message,int _index, ShadowingRecordSummary _finalShadowingRecord){
        ShadowingSentenceDialog.show(activity,  _finalShadowingRecord,false,_message, shadowingRecordSummary -> {
            // 更新 UI
            onPolishItemEvent.onItemClick(_index);
        },page,pageName);
        // Both early returns mean an existing report is reused, so no request is sent for it.
        PolishReport polishReport=_message.getUserMessage().getPolishReport();
        if (_finalShadowingRecord!=null&&_finalShadowingRecord.getPolishReport()!=null){
            return;
        }else if (polishReport!=null&&polishReport.getPronunciationErrorCorrectionInfo()!=null){
            return;
        }
        // Requests only the pronunciation-info report type for this message id.
        PolishGenerateRequest polishGenerateRequest= new PolishGenerateRequest();
        polishGenerateRequest.setMessageId(_message.getUserMessage().getId());
        List<String> strings= new ArrayList<>();
        strings.add(PolishGenerateRequestEnum.POLISH_REPORT_GENERATE_TYPE_PRONUNCIATION_INFO.name());
        polishGenerateRequest.setGenerateTypes(strings);
        ServerManager.polishGenerateV2(polishGenerateRequest, new MyObserver<GetPolishResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Registering the disposable lets release cancel the request if the list goes away
                // first.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetPolishResponse getPolishResponse) {
                // The fetched report is stored on the message, so a later showPolish for the same
                // message skips the request when that report carries correction info.
                PolishReport polishReport=getPolishResponse.getPolishReport();
                userReport(polishReport,_message);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                // Failure only shows a toast; the message keeps no report and the next click tries
                // again.
                ToastUtils.showShort(activity,"获取润色数据异常,请重试");
            }

            @Override
            protected void onEnd() {

            }
        });
    }
    /**
     * Attaches the report only when report, message and user message are all non-null; any
     * exception while setting it is swallowed.
     */
    private void userReport(PolishReport polishReport,Message _message){
        try {
            if (polishReport!=null&&_message!=null&&_message.getUserMessage()!=null){
                _message.getUserMessage().setPolishReport(polishReport);
            }
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        if (learningWordRecords!=null&&learningWordRecords.size()>0){
            return learningWordRecords.size();
        }
        return 0;
    }

    /**
     * Both layouts are read with the same ids, so each must supply them; a missing id leaves the
     * field null and the bind calls on it would throw.
     */
    class HolderWordHistory extends RecyclerView.ViewHolder {
        LinearLayout word_history_container;
        TextView word_history_content;
        TextView word_history_score;
        ImageView word_history_play;
        TextView word_history_content_sort;
        public HolderWordHistory(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            word_history_container=itemView.findViewById(R.id.word_history_container);
            word_history_content=itemView.findViewById(R.id.word_history_content);
            word_history_content_sort=itemView.findViewById(R.id.word_history_content_sort);
            word_history_score=itemView.findViewById(R.id.word_history_score);
            word_history_play=itemView.findViewById(R.id.word_history_play);

        }
    }

    /**
     * Must be set before any dialog callback fires, since the callbacks call it unconditionally.
     */
    public void setOnClickListener(wordPronounceAdapter.OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    /**
     * clear disposes every tracked request; the null check makes a second call a no-op.
     */
    public void release(){
        if(compositeDisposable!=null){
            compositeDisposable.clear();
            compositeDisposable=null;
        }
    }

    /**
     * LinkMovementMethod lets the ClickableSpans receive taps; setting black afterwards colours
     * only the gaps between spans, such as spaces and punctuation, since spans draw their own
     * colour.
     */
    private void initPolish(TextView tvEllipsizeEnd, String realText,String errorStr){
        tvEllipsizeEnd.setMovementMethod(LinkMovementMethod.getInstance());
        tvEllipsizeEnd.setText(realText, TextView.BufferType.SPANNABLE);
        ellipsizeEnd(tvEllipsizeEnd,5,realText,errorStr);
        tvEllipsizeEnd.setTextColor(activity.getResources().getColor(R.color.black));
    }

    /**
     * Needs tv to have a layout: before the first layout getLineCount returns 0, so the text is
     * never cut and spans are still applied. The line limit is showLine reduced to maxLines when
     * maxLines is smaller.
     */
    private void ellipsizeEnd(TextView tv,int showLine,String realText,String errorStr) {
        if (tv != null && !TextUtils.isEmpty(realText)) {
            mShowLine =showLine;
            showEllipsis = true;
            tv.setText(realText, TextView.BufferType.SPANNABLE);
            try {
                int lineCount = tv.getLineCount();
                if (tv.getMaxLines()>0){
                    if (tv.getMaxLines()<mShowLine){
                        mShowLine =tv.getMaxLines();
                    }
                }
                // E.g. three laid-out lines with a limit of five keeps the full text.
                if (lineCount <= mShowLine) {
                    mShowLine = lineCount;
                    showEllipsis = false;
                } else {
                    showEllipsis = true;
                }
                String indexRealText="";
                if (showEllipsis) {
                    Layout layout = tv.getLayout();
                    int startOffset = 0;
                    // Summing each line's length gives the character offset where the last allowed
                    // line ends.
                    for (int i = 0; i < mShowLine; i++) {
                        startOffset += layout.getLineEnd(i) - layout.getLineStart(i);
                    }
                    // E.g. five lines of 40, 38, 41, 39 and 42 chars sum to 200; the first 197
                    // chars plus "..." keep the shown length at 200.
                    int lineEnd = startOffset - 3;
                    indexRealText = realText.substring(0, lineEnd) + "...";
                    tv.setText(indexRealText, TextView.BufferType.SPANNABLE);
                }
                // The cast holds because the text was just set with BufferType.SPANNABLE.
                Spannable spannable = (Spannable) tv.getText();
                // 设置 BreakIterator 用于识别单词
                BreakIterator breakIterator = BreakIterator.getWordInstance(Locale.US);
                // Iterates over the exact string now displayed so segment offsets line up with the
                // spannable.
                breakIterator.setText(TextUtils.isEmpty(indexRealText)?realText:indexRealText);
                int start = breakIterator.first();
                int end = breakIterator.next();

                while (end != BreakIterator.DONE) {
                    String word = (TextUtils.isEmpty(indexRealText)?realText:indexRealText).substring(start, end);
                    // Segments starting with a space or punctuation, including the trailing "...",
                    // get no span.
                    if (Character.isLetterOrDigit(word.charAt(0))) { // 过滤掉纯标点符号
                        spannable.setSpan(getClickableSpanPolish(word,errorStr), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    start = end;
                    end = breakIterator.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onClick does nothing; the span only restyles its word. The colour is chosen each time the
     * span is drawn.
     */
    private ClickableSpan getClickableSpanPolish(String word,String rateStr) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            final String mWord = word;

            @Override
            public void onClick(@NonNull View widget) {
                // 这里可以添加点击单词时的交互逻辑
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Only the target word shows the category colour; with rateStr "" it falls to
                // color_0EBD8D.
                if (word.equals(wordStr)) {
                    if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())){
                        //需加强
                        ds.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                    }
                    else if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())){
                        // 比较标准
                        ds.setColor(activity.getResources().getColor(R.color.color_eaba09));

                    }
                    else if (rateStr.equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())){
                        // 准确发音
                        ds.setColor(activity.getResources().getColor(R.color.color_53cbff));
                    }
                    else {
                        //发音很棒
                        ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D));
                    }
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333)); // 设置颜色
                }
                ds.setUnderlineText(false); // 设置是否显示下划线
            }
        };

        return clickableSpan;
    }

    /**
     * Same flow as the String overload, but each word gets its own report entry and gaps are drawn
     * in color_333333.
     */
    private void initPolish(TextView tvEllipsizeEnd, String realText, List<PronunciationErrorCorrectionInfo_Word> errorStr){
        tvEllipsizeEnd.setMovementMethod(LinkMovementMethod.getInstance());
        tvEllipsizeEnd.setText(realText, TextView.BufferType.SPANNABLE);
        ellipsizeEnd(tvEllipsizeEnd,5,realText,errorStr);
        tvEllipsizeEnd.setTextColor(activity.getResources().getColor(R.color.color_333333));
    }

    /**
     * Mirrors the String variant, including its layout requirement and truncation arithmetic, but
     * keeps its own state fields.
     */
    private void ellipsizeEnd(TextView tv,int showLine,String realText,List<PronunciationErrorCorrectionInfo_Word> errorStr) {
        if (tv != null && !TextUtils.isEmpty(realText)) {
            mShowLine2 =showLine;
            showEllipsis2 = true;
            tv.setText(realText, TextView.BufferType.SPANNABLE);
            try {
                int lineCount = tv.getLineCount();
                if (tv.getMaxLines()>0){
                    if (tv.getMaxLines()<mShowLine2){
                        mShowLine2 =tv.getMaxLines();
                    }
                }
                if (lineCount <= mShowLine2) {
                    mShowLine2 = lineCount;
                    showEllipsis2 = false;
                } else {
                    showEllipsis2 = true;
                }
                String indexRealText="";
                if (showEllipsis2) {
                    Layout layout = tv.getLayout();
                    int startOffset = 0;
                    for (int i = 0; i < mShowLine2; i++) {
                        startOffset += layout.getLineEnd(i) - layout.getLineStart(i);
                    }
                    int lineEnd = startOffset - 3;
                    indexRealText = realText.substring(0, lineEnd) + "...";
                    tv.setText(indexRealText, TextView.BufferType.SPANNABLE);
                }
                Spannable spannable = (Spannable) tv.getText();
                // 设置 BreakIterator 用于识别单词
                BreakIterator breakIterator = BreakIterator.getWordInstance(Locale.US);
                breakIterator.setText(TextUtils.isEmpty(indexRealText)?realText:indexRealText);
                int start = breakIterator.first();
                int end = breakIterator.next();
                // index counts word-like segments only, so the n-th word maps to errorStr.get(n):
                // "Hi, Tom." gives "Hi" at 0 and "Tom" at 1. If the list is shorter, get throws,
                // the catch ends the loop and later words keep no span.
                int index=0;
                while (end != BreakIterator.DONE) {
                    String word = (TextUtils.isEmpty(indexRealText)?realText:indexRealText).substring(start, end);
                    if (Character.isLetterOrDigit(word.charAt(0))) { // 过滤掉纯标点符号
                        spannable.setSpan(getClickableSpanPolish(word,errorStr.get(index)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index+=1;
                    }
                    start = end;
                    end = breakIterator.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Colours by this word's own category when it equals wordStr; the entry is read only in that
     * case.
     */
    private ClickableSpan getClickableSpanPolish(String word, PronunciationErrorCorrectionInfo_Word polishWord) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            final String mWord = word;

            @Override
            public void onClick(@NonNull View widget) {
                // 这里可以添加点击单词时的交互逻辑
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (word.equals(wordStr)) {
                    if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEEDS_IMPROVEMENT.name())){
                        //需加强
                        ds.setColor(activity.getResources().getColor(R.color.color_ff7c72));
                    }
                    else if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEARLY_STANDARD.name())){
                        // 比较标准
                        ds.setColor(activity.getResources().getColor(R.color.color_eaba09));

                    }
                    else if (polishWord.getWordPronunciationEvaluationCategory().equals(wordPronunciationEvaluationCategoryEnum.POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_NEAR_PERFECT.name())){
                        // 准确发音
                        ds.setColor(activity.getResources().getColor(R.color.color_53cbff));
                    }
                    else {
                        //发音很棒
                        ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D));
                    }
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333)); // 设置颜色
                }
                ds.setUnderlineText(false); // 设置是否显示下划线
            }
        };

        return clickableSpan;
    }
}
