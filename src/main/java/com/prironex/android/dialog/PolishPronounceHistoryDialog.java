/*
 * Bottom-sheet dialog that shows one word, its overall pronunciation score colored by band, and up
 * to five past pronunciation records loaded from the server. The constructor inflates the layout,
 * stores the word and page, then calls init. init binds the views, wires the two close targets,
 * builds the adapter and starts the first request through GetHistory. Each request's Disposable is
 * collected in compositeDisposable, which dismiss clears before closing. A missing or empty result
 * and an error both switch the dialog to its empty state.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.word.WordPronounceHistoryAdapter;
import com.prironex.android.adapter.word.wordPronounceAdapter;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.vocabulary.LearningWordRecord;
import com.prironex.android.model.vocabulary.ListWordPronunciationHistoryRequest;
import com.prironex.android.model.vocabulary.ListWordPronunciationHistoryResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SpacesItemDecoration;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PolishPronounceHistoryDialog extends BottomSheetDialog {

    View container_out;
    RecyclerView word_history_list;
    private Gson gson;
    RelativeLayout popup_title_close_container;

    private CompositeDisposable compositeDisposable;
    private WordPronounceHistoryAdapter historyAdapter;
    private LinearLayoutManager historyLayoutManager;
    private List<LearningWordRecord> learningWordRecords;
    private Context mContext;
    TextView word_history_name;
    TextView word_history_score;
    TextView word_history_score_txt;
    LinearLayout word_history_score_container;
    ImageView word_history_empty;
    private Word word;
    private String page;


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * setContentView must run before init, because every findViewById in init depends on the
     * inflated layout. word may be null, and init handles that case.
     */
    public PolishPronounceHistoryDialog(Context context, int theme, Word word, String page) {
        super (context, theme);
        setContentView(R.layout.show_polish_pronouce_history);
        mContext = context;
        gson = new Gson();
        this.word = word;
        this.page = page;
        init();
    }


    private void init() {

        // Created before the null-word return below, so dismiss can always call clear on it, even
        // when nothing else was set up.
        compositeDisposable = new CompositeDisposable();

        container_out = findViewById(R.id.container_out);
        word_history_name = findViewById(R.id.word_history_name);
        word_history_list = findViewById(R.id.word_history_list);
        word_history_score_container = findViewById(R.id.word_history_score_container);
        word_history_score = findViewById(R.id.word_history_score);
        word_history_score_txt = findViewById(R.id.word_history_score_txt);
        word_history_empty = findViewById(R.id.word_history_empty);
        container_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When ClickUtil.FastClick() reports a too-quick repeat, the tap is dropped
                // instead of calling dismiss again.
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });
        popup_title_close_container = findViewById(R.id.popup_title_close_container);
        popup_title_close_container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });

        // With no word, only the close handlers are wired: no adapter, no score and no request, so
        // the list stays without an adapter.
        if(word == null){
            return;
        }

        word_history_name.setText(word.getWord());

        // The adapter starts with this empty list; fetched records arrive later through setWords.
        learningWordRecords = new ArrayList<>();

        historyAdapter = new WordPronounceHistoryAdapter(mContext, learningWordRecords, word.getWord(), page);
        // Tapping any history item runs GetHistory again for the same word id, asking for the
        // first page once more.
        historyAdapter.setOnClickListener(new wordPronounceAdapter.OnPolishItemEvent() {
            @Override
            public void onItemClick(int position) {
                if(word == null){
                    return;
                }
                GetHistory(word.getId());
            }
        });
        historyLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        word_history_list.setLayoutManager(historyLayoutManager);
        // getDimension returns pixels as a float, and the cast truncates it for
        // SpacesItemDecoration.
        word_history_list.addItemDecoration(new SpacesItemDecoration(0,0,0, (int) (mContext.getResources().getDimension(R.dimen.m10))));
        word_history_list.setAdapter(historyAdapter);

        if(word.getPronunciation() != null){
            // The cast truncates the score, so 79.9 becomes 79 and gets the middle color. Bands
            // are 80 and up, then 60 to 79, then below 60. With no pronunciation data, the score
            // views keep their layout defaults.
            int score = (int)word.getPronunciation().getOverallPronunciationScore();
            // Concatenation turns the int into text; setText(int) would treat the number as a
            // string resource id.
            word_history_score.setText(""+score);
            String level = word.getPronunciation().getOverallPronunciationEvaluationCategory();
            if(score >= 80){
                //流畅
                word_history_score.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                word_history_score_txt.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }else if(score >= 60 ){
                //一般
                word_history_score.setTextColor(mContext.getResources().getColor(R.color.color_eaba09));
                word_history_score_txt.setTextColor(mContext.getResources().getColor(R.color.color_eaba09));
            }else{
                //需要提升
                word_history_score.setTextColor(mContext.getResources().getColor(R.color.color_ff7c72));
                word_history_score_txt.setTextColor(mContext.getResources().getColor(R.color.color_ff7c72));
            }
        }

        GetHistory(word.getId());

    }

    /**
     * Every call builds a first-page request: page size 5 and an empty page token, for the given
     * word id.
     */
    private void GetHistory(String wordId) {

        ListWordPronunciationHistoryRequest listWordPronunciationHistoryRequest = new ListWordPronunciationHistoryRequest();

        ListRequest listRequest = new ListRequest();
        listRequest.setPageSize(5);
        listRequest.setPageToken("");
        listWordPronunciationHistoryRequest.setListRequest(listRequest);
        listWordPronunciationHistoryRequest.setWordId(wordId);

        ServerManager.vocabularyBookPronunciationHistory(listWordPronunciationHistoryRequest, new MyObserver<ListWordPronunciationHistoryResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Registering the subscription here lets dismiss dispose of it if the dialog
                // closes while the request is pending.
                compositeDisposable.add(d);
            }
            @Override
            protected void onData(ListWordPronunciationHistoryResponse listWordPronunciationHistoryResponse) {
                // A null response, null records or an empty record list all go to showEmpty; only
                // a non-empty list reaches the adapter.
                if(null != listWordPronunciationHistoryResponse && null != listWordPronunciationHistoryResponse.getRecords() && !listWordPronunciationHistoryResponse.getRecords().isEmpty()){
                    historyAdapter.setWords(listWordPronunciationHistoryResponse.getRecords());
                }else{
                    showEmpty();
                }
            }
            @Override
            protected void onError(ErrorResult error) {
                showEmpty();
            }
            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Hides the score container together with the list, so a known score is not shown when there
     * is no history.
     */
    private void showEmpty() {
        word_history_empty.setVisibility(View.VISIBLE);
        word_history_score_container.setVisibility(View.GONE);
        word_history_list.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // the adapter is not created when the dialog has no word
        if (historyAdapter != null) {
            historyAdapter.release();
        }
        // Disposes of any pending history request before the window goes, so its callbacks do not
        // update views of a closed dialog.
        compositeDisposable.clear();


        super.dismiss();
    }
}
