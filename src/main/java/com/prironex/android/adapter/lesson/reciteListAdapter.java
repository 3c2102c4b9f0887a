/*
 * Lists vocabulary words with their US phonetic and lets the user toggle each word's
 * proficiently-familiar mark with a tap. Binding styles a row by whether the word's marked type
 * equals that enum name. The click handler calls markOrUnMark and adjusts the activity's counter
 * straight away, and the network callbacks undo that change on failure. Marking goes through a
 * Retrofit callback, while unmarking goes through an observer whose disposable is held in a
 * CompositeDisposable that release clears. On success the word's marked type is updated in the
 * list and its row is rebound, and each handled tap also sends an analytics event.
 */
package com.prironex.android.adapter.lesson;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.recite.ReciteListActivity;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.vocabulary.MarkWordRequest;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.model.vocabulary.wordMarkedTypeEnum;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.reportUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class reciteListAdapter extends RecyclerView.Adapter<reciteListAdapter.HolderRecite> {
    private List<View> viewList = new ArrayList<>();
    private ReciteListActivity activity;
    private List<Word> words;
    /**
     * packageId and courseDetail come from setWords and are only used as analytics parameters in
     * markOrUnMark.
     */
    String packageId;
    private CourseDetail courseDetail;
    /**
     * Collects the subscriptions of unmark requests so that release can cancel them; it is null
     * after release.
     */
    private CompositeDisposable compositeDisposable;

    public reciteListAdapter(Context context, List<Word> words) {
        activity = (ReciteListActivity) context;
        this.words = words;
        compositeDisposable = new CompositeDisposable();
    }


    /**
     * Replaces the list and the analytics context, then rebinds all rows; the constructor sets
     * only the list.
     */
    public void setWords(List<Word> words, CourseDetail courseDetail, String packageId) {
        this.words = words;
        this.courseDetail = courseDetail;
        this.packageId = packageId;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public HolderRecite onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderRecite(LayoutInflater.from(activity).inflate(R.layout.item_recite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderRecite holder, int pos) {
        final int position = pos;
        Word word = words.get(position);
        if (word == null)
            return;

        // A word counts as familiar only when its marked type equals the enum name exactly. A
        // null, empty or other type gets the normal style with the mark hidden.
        if (!TextUtils.isEmpty(word.getMarkedType()) && word.getMarkedType().equals(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name())) {
            holder.item_recite_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_10));
            holder.item_recite_word_mark.setVisibility(View.VISIBLE);
            holder.item_recite_word.setTextColor(activity.getResources().getColor(R.color.color_999999));
            holder.item_recite_word_pronounce.setTextColor(activity.getResources().getColor(R.color.color_60999999));
        } else {
            holder.item_recite_container.setBackground(activity.getResources().getDrawable(R.drawable.bg_caf5e9_10));
            holder.item_recite_word_mark.setVisibility(View.GONE);
            holder.item_recite_word.setTextColor(activity.getResources().getColor(R.color.color_333333));
            holder.item_recite_word_pronounce.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }
        holder.item_recite_word.setText(word.getWord());
        // An empty phonetic still sets the text, so a reused holder does not keep the previous
        // word's phonetic. For example, "abc" is shown as "/abc/".
        if (!TextUtils.isEmpty(word.getUsPhonetic()))
            holder.item_recite_word_pronounce.setText("/" + word.getUsPhonetic() + "/");
        else
            holder.item_recite_word_pronounce.setText("");

        // The listener captures this bind's word and position and is replaced on each rebind.
        holder.item_recite_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtil.FastClick flags are dropped before any request is sent or
                // the counter changes.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The counter moves before the request returns. Unmarking a familiar word calls
                // addCount, marking calls deleteCount, and a failed request calls the opposite
                // method to restore the count.
                if (!TextUtils.isEmpty(word.getMarkedType()) && word.getMarkedType().equals(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name())) {
                    markOrUnMark(word, false, position);
                    activity.addCount();
                } else {
                    markOrUnMark(word, true, position);
                    activity.deleteCount();
                }
            }
        });

    }

    /**
     * Sends the mark or unmark request for the proficiently-familiar type and reports a click
     * event. The row is restyled only after the server confirms, through the word at the captured
     * position.
     */
    private void markOrUnMark(Word word, boolean isMark, int position) {
        MarkWordRequest markWordRequest = new MarkWordRequest();
        markWordRequest.setWordId(word.getId());
        markWordRequest.setType(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name());
        if (isMark) {
            ServerManager.vocabularyBookMark(markWordRequest, activity, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A response without a body is treated as an error. The error body is
                        // parsed as an errorBean JSON, its message is shown, and addCount undoes
                        // the earlier deleteCount.
                        if (response == null || response.body() == null) {
                            String errorJson = response.errorBody().string();
                            errorBean error = new Gson().fromJson(errorJson, errorBean.class);
                            ToastUtils.showShort(activity, error.getMessage());
                            activity.addCount();
                        } else {
                            // Reads the success body with OkHttp's string(), which consumes and
                            // closes it, before updating the word and rebinding its row.
                            response.body().string();
                            ToastUtils.showShort(activity, "标熟成功");
                            words.get(position).setMarkedType(wordMarkedTypeEnum.USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR.name());
                            notifyItemChanged(position);
                        }
                    } catch (Exception e) {
                        // Any exception while reading or parsing, including a failed parse of the
                        // error body, shows a toast and restores the counter.
                        ToastUtils.showShort(activity, "标记出错,请稍后再试:" + e.getMessage());
                        activity.addCount();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtils.showShort(activity, "标记出错了,请稍后再试:" + t.getMessage());
                    activity.addCount();
                }
            });
        } else {
            // Unmarking subscribes through MyObserver, and onBegin adds the subscription to
            // compositeDisposable. This path therefore needs release not to have run yet.
            ServerManager.vocabularyBookUnMark(markWordRequest, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, errorResult.getMsg());
                    // Undoes the addCount made when the unmark tap was handled.
                    activity.deleteCount();
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    ToastUtils.showShort(activity, "取消成功");
                    // An empty marked type makes the next bind use the normal style.
                    words.get(position).setMarkedType("");
                    notifyItemChanged(position);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
        // The analytics event is sent on every call, right after the request starts and whatever
        // its outcome. course_id is added only when the course detail and its summary exist.
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", "Page_CourseWordsSectionPreview");
        param.put("isMark", isMark);
        param.put("course_package_id", packageId);
        param.put("click_area", "course_words_section_preview_mark_familiar_btn");
        if (courseDetail != null && courseDetail.getSummary() != null)
            param.put("course_id", courseDetail.getSummary().getId());

        reportUtils.reportUM(activity, "click_course_relative", param);
    }


    class HolderRecite extends RecyclerView.ViewHolder {
        LinearLayout item_recite_container;
        TextView item_recite_word;
        TextView item_recite_word_pronounce;
        TextView item_recite_word_mark;


        public HolderRecite(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_recite_container = itemView.findViewById(R.id.item_recite_container);
            item_recite_word = itemView.findViewById(R.id.item_recite_word);
            item_recite_word_pronounce = itemView.findViewById(R.id.item_recite_word_pronounce);
            item_recite_word_mark = itemView.findViewById(R.id.item_recite_word_mark);
        }
    }

    @Override
    public int getItemCount() {
        if (words != null && words.size() > 0) {
            return words.size();
        } else {
            return 0;
        }
    }


    /**
     * Cancels pending unmark subscriptions and drops the composite. Call it once, after the last
     * unmark request, because the field is null afterwards.
     */
    public void release() {
        compositeDisposable.clear();
        compositeDisposable = null;
    }
}
