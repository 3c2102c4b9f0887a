/*
 * Shows a paged list of collected words in a RecyclerView. Each row holds the word, its US
 * phonetic in slashes and a truncated pronunciation score. Binding the last row asks the owning
 * WordActivity to load more, and new pages arrive through insertData. Tapping a row opens either a
 * pronunciation history dialog or a word detail dialog, depending on the activity's jumpType.
 * Deleting from the detail dialog removes the row at its current adapter position and tells the
 * activity to drop the collection.
 */
package com.prironex.android.adapter.word;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.word.WordActivity;
import com.prironex.android.dialog.PolishPronounceHistoryDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.HolderWord> {
    /**
     * Holds the caller's list by reference, so insertData and deletions change that same list.
     */
    private    List<Word> words;
    private    WordActivity activity;
    private Gson gson;
    private List<View> viewList = new ArrayList<>();
    /**
     * Page tag passed to both dialogs opened from a row.
     */
    private String page ="Page_VocabularyCollection";
    private CompositeDisposable compositeDisposable;
    /**
     * The context must be a WordActivity; any other Context fails the cast with
     * ClassCastException.
     */
    public WordAdapter(Context mContext, List<Word> words){
        this.words  = words;
        activity = (WordActivity) mContext;
        gson  = new Gson();
        compositeDisposable = new CompositeDisposable();
    }
    public void setWords(List<Word> words){
        this.words = words;
        notifyDataSetChanged();
    }
    /**
     * A null or empty page returns early without a refresh; otherwise the whole list is redrawn,
     * not just the appended range.
     */
    public void insertData(List<Word> wordList){
        if(wordList == null || wordList.size() == 0) return;
        words.addAll(wordList);
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public HolderWord onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderWord(LayoutInflater.from(activity).inflate(R.layout.item_word,parent,false));
    }

    class  HolderWord extends RecyclerView.ViewHolder{
        LinearLayout word_container;

        TextView word_name ;

        TextView word_pronounce_US ;
        TextView word_pronounce_UK;
        TextView word_pronounce_Score;

        RecyclerView word_explain_list ;

        public HolderWord(View itemView) {
            super(itemView);
            viewList.add(itemView);
            word_container  = itemView.findViewById(R.id.word_container);
            word_name  = itemView.findViewById(R.id.word_name);
            word_pronounce_US  = itemView.findViewById(R.id.word_pronounce_US);
            word_pronounce_UK  = itemView.findViewById(R.id.word_pronounce_UK);

            word_explain_list  = itemView.findViewById(R.id.word_explain_list);
            word_pronounce_Score  = itemView.findViewById(R.id.word_pronounce_Score);

        }
    }
    @Override
    public void onBindViewHolder(HolderWord holder, int position) {
        if(words != null&&words.size()>position){
            Word word  = words.get(position);
            if(word !=null){
                // reaching the last item triggers loading of the next page
                if(words.size()-1==position){
                    // Runs on every bind of the final row, including rebinds of that same row;
                    // e.g. with 20 words, each bind of position 19 calls loadMore.
                    activity.loadMore();
                }
                holder.word_name.setText(word.getWord());

                if(TextUtils.isEmpty(word.getUsPhonetic())){
                    holder.word_pronounce_US.setVisibility(View.GONE);
                }else{
                    holder.word_pronounce_US.setVisibility(View.VISIBLE);
                    holder.word_pronounce_US.setText("/"+word.getUsPhonetic()+"/");
                }

                holder.word_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Drops taps that ClickUtil reports as coming too quickly after a previous
                        // one.
                        if(ClickUtil.FastClick()){

                            return;
                        }
                        // Any non-zero jumpType shows the history dialog instead of the detail
                        // dialog; the recording check below applies only to the detail path.
                        if(activity.jumpType!=0){
                            showHistory(word);
                        }else{
                            // While the shared recorder is recording, a short toast is shown and
                            // no dialog opens.
                            if(AudioRecorder.getInstance().isRecording){
                                ToastUtils.showShort(activity,"正在录制中,请结束后尝试");
                                return;
                            }
                            WordDialog.showWordDialogByWordId(activity, false, R.style.bottom_sheet_dialog, word.getId(), null, "", null, page, "", new WordDialog.OnWordDialogReadyListener() {

                                @Override
                                public void onReady(WordDialog wordDialog) {
                                    wordDialog.setDeleteWord(new wordChange(){

                                        @Override
                                        public void deleteWord() {
                                            // Reads the position at delete time rather than the
                                            // bound position, because earlier removals shift rows;
                                            // e.g. after deleting row 2, a row bound at 5 now sits
                                            // at 4. The bounds check skips a holder that is no
                                            // longer in the list, but removeCollect still runs.
                                            int currentPosition = holder.getAdapterPosition();
                                            if(currentPosition != RecyclerView.NO_POSITION && currentPosition < words.size()){
                                                words.remove(currentPosition);
                                                notifyItemRemoved(currentPosition);
                                            }
                                            activity.removeCollect();
                                        }
                                    });
                                }
                            });

                        }

                    }
                });

                if(words !=null &&word.getPronunciation() !=null ){

                    holder.word_pronounce_Score.setVisibility(View.VISIBLE);
                    try{
                        // The cast truncates toward zero: 87.9 shows as 87 with the suffix, and
                        // -0.5 becomes 0, which passes the check and is still shown.
                        int score = (int)word.getPronunciation().getOverallPronunciationScore();
                        if(score>=0){

                            holder.word_pronounce_Score.setText(score+"分");

                        }else{
                            holder.word_pronounce_Score.setText("");

                        }
                    }catch (Exception e){
                        String message  = e.getMessage();
                    }

                }else{
                    holder.word_pronounce_Score.setText("");

                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if(words !=null && words.size()>0 ){
            return  words.size();
        }
        return 0;
    }
    private void showHistory(Word word){
        PolishPronounceHistoryDialog polishPronounceHistoryDialog = new PolishPronounceHistoryDialog(activity, R.style.bottom_sheet_dialog,word,page);
        polishPronounceHistoryDialog.show();
    }

    public  interface  wordChange{
        void deleteWord();
    }

    /**
     * Clears the disposables and drops the container, so release should be the adapter's last
     * call.
     */
    public  void  release(){
        compositeDisposable.clear();
        compositeDisposable  = null;
    }

}
