/*
 * Shows a word's example sentences in a RecyclerView, turning each word of a sentence into a tap
 * target and giving every row a shadowing-practice button. setExampleSentences supplies the list,
 * the headword and the course detail. onBindViewHolder then calls init, which splits the sentence
 * with a BreakIterator and attaches a span from getClickableSpan to each word. The spans colour
 * forms that match the headword and open a WordDialog on tap, while the row button reports an
 * analytics event and opens a ShadowingSentenceDialog. coursePackageId, isPurchased and
 * courseDetail are read by the click handlers and ready-listeners only when they run, so values
 * set after binding still reach dialogs opened later.
 */
package com.prironex.android.adapter.vocabulary;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.polish.PronunciationErrorCorrectionInfo_Word;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.vocabulary.Word_ExampleSentence;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.text.BreakIterator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VocabularyExampleSentenceAdapter extends RecyclerView.Adapter<VocabularyExampleSentenceAdapter.ViewHolderExplain> {
    private CompositeDisposable compositeDisposable;
    private String coursePackageId;
    private CourseDetail courseDetail;
    ImageSpan imageSpan;
    /**
     * Headword whose variants are highlighted; init reads it at bind time, so it must be set
     * before rows are bound to take effect.
     */
    private String word;
    /**
     * Page name passed to both dialogs; the analytics map writes the same literal on its own.
     */
    private String page="Page_CourseWordsSectionLearn";
    /**
     * Forwarded to the dialogs opened from this list; stays false until setPurchased is called.
     */
    private boolean isPurchased=false;

    public void setPurchased(boolean isPurchased) {
        this.isPurchased = isPurchased;
    }
    /**
     * Keeps the list by reference, not a copy, along with the headword used by init and the course
     * detail whose summary id goes into click reports and the WordDialog.
     */
    public void setExampleSentences(List<Word_ExampleSentence> exampleSentences,String word,CourseDetail courseDetail) {
        this.exampleSentences = exampleSentences;
        notifyDataSetChanged();
        this.word=word;
        this.courseDetail=courseDetail;
    }

    public String getCoursePackageId() {
        return coursePackageId;
    }
    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }
    private Context mContext;
    private List<Word_ExampleSentence> exampleSentences;

    /**
     * The list is kept by reference; null or empty gives zero rows.
     */
    public VocabularyExampleSentenceAdapter(Context context, List<Word_ExampleSentence> exampleSentences) {
        mContext = context;
        this.exampleSentences =exampleSentences;
        this.compositeDisposable = new CompositeDisposable();
    }

    @NonNull
    @Override
    public ViewHolderExplain onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderExplain(LayoutInflater.from(mContext).inflate(R.layout.item_word_example_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderExplain holder, int position) {
        // Mirrors getItemCount's null and empty check; a null entry at this position leaves a
        // recycled row showing its previous content.
        if(exampleSentences!=null&&exampleSentences.size()>0){
            Word_ExampleSentence exampleSentence=exampleSentences.get(position);
            if(exampleSentence!=null){
                // Spans are rebuilt on every bind because setText replaces the text, so a recycled
                // holder never keeps tap targets from its previous sentence.
                init(holder.item_example_sentence_sentence,exampleSentence.getSentence());
                holder.item_example_sentence_explain.setText(exampleSentence.getExplain());
                // The listener is replaced on each bind and captures this row's exampleSentence,
                // so a recycled button plays the sentence it currently shows.
                holder.item_example_sentence_pronounce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ClickUtil.FastClick returns true, the tap is dropped before
                        // anything is reported or opened.
                        if(ClickUtil.FastClick()){
                            return;
                        }
                        HashMap<String,Object> hashMap=new HashMap<String,Object>();
                        hashMap.put("page", "Page_CourseWordsSectionLearn");
                        hashMap.put("click_area", "course_words_section_learn_example_sentence_shadowing_btn");
                        // course_id and course_package_id are added only when known, so the event
                        // may carry just page and click_area.
                        if(courseDetail!=null&&courseDetail.getSummary()!=null){
                            hashMap.put("course_id", courseDetail.getSummary().getId());
                        }
                        if(!TextUtils.isEmpty(coursePackageId)){
                            hashMap.put("course_package_id", coursePackageId);
                        }
                        reportUtils.reportUM(mContext, "click_course_relative",hashMap);
                        //启动跟读训练
                        Sentence sentence=new Sentence();
                        // Only the sentence text is filled in; the dialog gets no other sentence
                        // data from here.
                        sentence.setContent(exampleSentence.getSentence());

                        // Runs once the dialog is ready: the package id is applied only when it is
                        // non-empty, and the purchase flag is always applied, read from the field
                        // at that moment.
                        ShadowingSentenceDialog.OnDialogReadyListener readyListener=new ShadowingSentenceDialog.OnDialogReadyListener(){
                            @Override
                            public void onReady(ShadowingSentenceDialog dialog) {
                                if(!TextUtils.isEmpty(coursePackageId)){
                                    dialog.setCoursePackageId(coursePackageId);
                                }
                                dialog.setPurchased(isPurchased);
                            }
                        };
                        ShadowingSentenceDialog.show(mContext,null, true, sentence, new wordFinishListenerNew(){
                            @Override
                            public void wordFinish(ShadowingRecordSummary summary) {

                            }
                        },page,"",readyListener);
                    }
                });
                // Hides the divider only under the last row; both branches are needed because
                // holders are recycled. With 3 sentences, positions 0 and 1 show it and position 2
                // hides it.
                if (position==exampleSentences.size()-1){
                    holder.item_explain_line.setVisibility(View.GONE);
                }else{
                    holder.item_explain_line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as 0 rows.
        if(exampleSentences!=null&&exampleSentences.size()>0){
            return exampleSentences.size();
        }
        return 0;
    }
    //根据句子获取可点击区域
    private void init(TextView textView, String sentence) {
        //设置可以移动
        textView.setMovementMethod(MyLinkMovementMethod.getInstance());

        // The SPANNABLE buffer type makes getText return a Spannable; the cast on the next line
        // depends on it.
        textView.setText(sentence, TextView.BufferType.SPANNABLE);

        Spannable spans = (Spannable) textView.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(sentence);
        //start位置
        int start = iterator.first();
        // Forms of the headword field found in this sentence, computed once per bind and shared by
        // every span for colouring; the loop's local word shadows the field after this line.
        List<String> wordVariants=Utils.findWordVariants(word,sentence, 0.75);
        //依次点击区域
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            //获取可点击的词
            String word = sentence.substring(start, end);
            // Segments that start with a letter or digit count as words, while spaces and
            // punctuation stay plain; the substring is never empty because each end lies past its
            // start.
            if (Character.isLetterOrDigit(word.charAt(0))) {
                //加入到相应位置
                spans.setSpan(getClickableSpan(word,wordVariants), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Sets the base colour of the text; each span recolours its own range in updateDrawState.
        textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
    }
    /**
     * Builds the tap target for one word. mWord feeds only the log line, while onClick and
     * updateDrawState use the captured word and wordVariants.
     */
    private ClickableSpan getClickableSpan(final String word, List<String>wordVariants) {
        return new ClickableSpan() {
            final String mWord;

            {

                {
                    mWord = word;
                }
            }

            @Override
            public void onClick(View view) {
                Log.d("tapped on:", mWord);
                if(ClickUtil.FastClick()){
                    return;
                }
                // While AudioRecorder reports a recording, the word dialog is not opened and a
                // toast asks the user to finish first.
                if(AudioRecorder.getInstance().isRecording){
                    ToastUtils.showShort(mContext,"正在录制中,请结束后尝试");
                    return;
                }
                // Applied once the dialog is ready: the package id and purchase flag are set
                // together, and only when the package id is non-empty. The example-sentence flag
                // is always set, and the course id only when courseDetail has a summary.
                WordDialog.OnWordDialogReadyListener readyListener=new WordDialog.OnWordDialogReadyListener(){
                    @Override
                    public void onReady(WordDialog wordDialog) {
                        if(!TextUtils.isEmpty(coursePackageId)){
                            wordDialog.setCoursePackageId(coursePackageId);
                            wordDialog.setPurchased(isPurchased);
                        }
                        wordDialog.setIfFromExampleSentence(true);
                        if (courseDetail!=null&&courseDetail.getSummary()!=null){
                            wordDialog.setCourDetailId(courseDetail.getSummary().getId());
                        }
                    }
                };
                // Opens the tapped word in the bottom-sheet style, sending the same page value as
                // the shadowing dialog.
                WordDialog.showWordDialog(mContext,false,R.style.bottom_sheet_dialog,word,null,"",new wordFinishListener(){
                    @Override
                    public void wordFinish(PronunciationErrorCorrectionInfo_Word value) {

                    }
                },page,"",readyListener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Runs each time the span is drawn, so the colour is worked out again on every
                // redraw. The comparison ignores case: with variants ["runs"], "Runs" turns green
                // and "ran" stays dark.
                super.updateDrawState(ds);
                boolean matchFlag=false;
                for (int i = 0; i < wordVariants.size(); i++) {
                    if(word.equalsIgnoreCase(wordVariants.get(i))){
                        matchFlag=true;
                        break;
                    }
                }
                // Underline is turned off in both branches, overriding the underline that
                // super.updateDrawState sets for links.
                if(matchFlag){
                    ds.setColor(mContext.getResources().getColor(R.color.color_0EBD8D));
                    ds.setUnderlineText(false);
                }else{
                    ds.setColor(mContext.getResources().getColor(R.color.color_333333));
                    ds.setUnderlineText(false);
                }
            }
        };
    }
    /**
     * Clears everything added to compositeDisposable and drops the reference.
     */
    public void release() {
        compositeDisposable.clear();
        compositeDisposable = null;
    }
    /**
     * Caches the row's views: the sentence text, the shadowing button, the translation and the
     * bottom divider.
     */
    class ViewHolderExplain extends RecyclerView.ViewHolder {
        TextView item_example_sentence_sentence;
        ImageView item_example_sentence_pronounce;
        TextView item_example_sentence_explain;
        View item_explain_line;
        public ViewHolderExplain(@NonNull View itemView) {
            super(itemView);
            item_example_sentence_sentence=itemView.findViewById(R.id.item_example_sentence_sentence);
            item_example_sentence_pronounce=itemView.findViewById(R.id.item_example_sentence_pronounce);
            item_example_sentence_explain=itemView.findViewById(R.id.item_example_sentence_explain);
            item_explain_line=itemView.findViewById(R.id.item_explain_line);
        }
    }

}
