/*
 * Shows translation results in a RecyclerView, turning each word of an item's content into a
 * clickable span and wiring per-row buttons for follow-reading, text-to-speech playback, copy, a
 * grammar screen and collecting. Word taps and follow clicks are passed to an
 * OnRecyclerViewItemEvent callback, which must be registered before either can be handled.
 * Collecting first fetches or creates a server-side sentence for the content, then adds or removes
 * it as a collect item; every request's subscription goes into a CompositeDisposable that
 * release() clears. selectPosition marks the one row whose "more" panel is open, and resetPosition
 * closes it by rebinding every row.
 */
package com.prironex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.TranslateBean;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public class TranslateAdapter extends RecyclerView.Adapter<TranslateAdapter.HolderTranslate> {
    private Activity activity;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private List<TranslateBean> translates;
    private List<String> sentences;
    private CompositeDisposable compositeDisposable;
    /**
     * Process-wide TTS singleton shared by every row; release() releases it as well.
     */
    private final AudioService audioService =AudioService.getInstance();
    /**
     * Read on each bind, so a change only shows after the rows are rebound.
     */
    public Boolean showFollow = true;
    private dialogMissListener listener;
    private String voice;
    private String provider;

    public void setVoice(String voice) {
        this.voice = voice;
    }
    public void setProvider(String provider) {
        this.provider = provider;
    }
    /**
     * Passed to ReadSentenceActivity as the source-page tag when the grammar entry is opened.
     */
    private String page = "translate";//当前页面

    /**
     * @param context 上下文
     */
    public TranslateAdapter(Context context, List<TranslateBean> translates) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        this.translates = translates;
        this.sentences = new ArrayList<>();
        this.compositeDisposable = new CompositeDisposable();
        this.listener = listener;
    }

    /**
     * Replaces the backing list and rebinds every row; any open panel index is not cleared here.
     */
    public void setTranslates(List<TranslateBean> translates) {
        this.translates = translates;
        for (TranslateBean bean : translates) {
            sentences.add(null);
        }
        notifyDataSetChanged();
    }


    @Override
    public TranslateAdapter.HolderTranslate onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderTranslate(LayoutInflater.from(activity).inflate(R.layout.talk_translate_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TranslateAdapter.HolderTranslate holder, int position) {
        // Guards against a position beyond the current list, which can happen right after the list
        // is replaced.
        if (translates != null && translates.size() > position) {
            TranslateBean bean = this.translates.get(position);
            if (null != bean) {
                // Rows other than the selected one always hide their panel, so at most one panel
                // stays open after a rebind.
                if (selectPosition != position){
                    holder.layoutMore.setVisibility(View.GONE);
                }

                L.i("当前翻译内容为：" + bean.toString());
                holder.tvType.setText(StringFormatUtil.INSTANCE.getTipTypeStr(bean.getCategory()));
                // The type label is hidden when the formatter returns its "unknown type" text for
                // the category.
                if(holder.tvType.getText().toString().equals("未知类型")){
                    holder.tvType.setVisibility(View.GONE);
                }else{
                    holder.tvType.setVisibility(View.VISIBLE);
                }

                //指读、收藏、关注直接对用户提问的内容（content）进行操作，不对整段内容进行操作
                if (SPManager.INSTANCE.getChinese()) {
                    init(holder.chinese_translate_content, bean.getContent(), position);
                } else {
                    init(holder.chinese_translate_content, bean.getContent(), position);
                }
                if (showFollow) {
                    holder.chinese_follow.setVisibility(View.VISIBLE);
                } else {
                    holder.chinese_follow.setVisibility(View.GONE);
                }
                holder.chinese_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        // Tapping follow on the first row also clears the Chinese flag in
                        // SPManager before the click is dispatched.
                        if (position == 0) {
                            SPManager.INSTANCE.setChinese(false);
                        }
                        // Whitespace-only text counts as empty and shows a toast instead of
                        // calling the callback.
                        if (TextUtils.isEmpty(holder.chinese_translate_content.getText().toString().trim())) {
                            ToastUtils.showShort(activity, "请输入翻译内容");
                        } else {
                            mOnRecyclerViewItemEvent.onItemFollowClick(position, holder.chinese_translate_content.getText().toString().trim());
                        }
                    }
                });
                holder.chinese_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (TextUtils.isEmpty(holder.chinese_translate_content.getText().toString().trim())) {
                            ToastUtils.showShort(activity, "请输入翻译内容");
                        } else {
                            // Any utterance already playing, from this row or another, is stopped
                            // first so only one plays at a time.
                            if(audioService.isPlaying()){
                                audioService.stop();
                            }
                            // Clears the playing flag on every other item; this item is flagged
                            // after the TTS request is issued.
                            for (int i = 0; i < translates.size(); i++) {
                                if (i != position) {
                                    translates.get(i).setPlaying(false);
                                }
                            }
                            // The play button's drawable must be an AnimationDrawable; it animates
                            // from speakStart until speakFinish.
                            AnimationDrawable animationDrawable = (AnimationDrawable) holder.chinese_play.getDrawable();
                            audioService.playTTS(activity, holder.chinese_translate_content.getText().toString().trim(),voice,provider, true, true, new OnTTSStateListener() {
                                @Override
                                public void speakStart() {
                                    animationDrawable.start();
                                }

                                @Override
                                public void speakFinish() {
                                    bean.setPlaying(false);
                                    animationDrawable.stop();
                                    // Swaps in a fresh instance of the animation drawable so the
                                    // next click starts from its first frame.
                                    holder.chinese_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                }

                                @Override
                                public void portraitChange() {

                                }
                            });

                            bean.setPlaying(true);

                            // Closes any open "more" panel by rebinding all rows.
                            resetPosition();
                        }
                    }
                });

                holder.imgMore.setOnClickListener(view -> {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // A second tap closes this panel without touching selectPosition; opening
                    // records the row and rebinds, so every other row hides its panel.
                    if (holder.layoutMore.getVisibility() == View.VISIBLE){
                        holder.layoutMore.setVisibility(View.GONE);
                        return;
                    }
                    holder.layoutMore.setVisibility(View.VISIBLE);
                    selectPosition = position;
                    notifyDataSetChanged();
                });
                holder.layout.setOnClickListener(view -> {
                    resetPosition();
                });
                holder.layoutGrammar.setOnClickListener(view -> {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // Sends the raw content, not the trimmed text shown in the view.
                    ReadSentenceActivity.start(activity,bean.getContent(),page,null,false);
                    resetPosition();
                });
                holder.chinese_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.FastClick()) {
                            return;
                        }
                        if (TextUtils.isEmpty(holder.chinese_translate_content.getText().toString().trim())) {
                            ToastUtils.showShort(activity, "请输入翻译内容");
                        } else {
                            Utils.copy(holder.chinese_translate_content.getText().toString().trim(), activity);
                        }
                    }
                });

                // The collect icon is reset from the bean on every bind, because holders are
                // reused for other rows.
                if (bean.isCollected()) {
                    holder.chinese_collect.setImageResource(R.mipmap.talk_collected);
                } else {
                    holder.chinese_collect.setImageResource(R.mipmap.icon_menu_collect);
                }
                holder.layoutCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored when the content is empty, since there is no sentence
                        // to look up.
                        if (ClickUtil.FastClick() || (TextUtils.isEmpty(bean.getContent()))) {
                            return;
                        }

                        // Two steps: resolve the content to a server sentence, then collect or
                        // uncollect it according to the bean's current state.
                        getSentence(bean.getContent(), new MyObserver<GetOrCreateSentenceResponse>() {

                            @Override
                            protected void onBegin(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                                // A null response or a response without a sentence ends the flow
                                // silently.
                                if (getOrCreateSentenceResponse != null && getOrCreateSentenceResponse.getSentence() != null) {
                                    collectOrRemoveCollect(bean.isCollected(), getOrCreateSentenceResponse.getSentence(), new collectListener() {
                                        @Override
                                        public void refreshCollect(boolean success) {
                                            // The bean is always updated, but the icon changes
                                            // only if this holder still shows the same row; during
                                            // the request it may have been recycled for another
                                            // item.
                                            bean.setCollected(success);
                                            if (holder.getAdapterPosition() != position) {
                                                return;
                                            }
                                            if (success) {
                                                holder.chinese_collect.setImageResource(R.mipmap.talk_collected);
                                            } else {
                                                holder.chinese_collect.setImageResource(R.mipmap.icon_menu_collect);
                                            }
                                        }
                                    });
                                }
                            }

                            // Errors from the sentence lookup show a toast to the user.
                            @Override
                            protected void onError(ErrorResult errorResult) {
                                // Lookup failures show a toast and leave the bean and icon
                                // unchanged.
                                ToastUtils.showShort(activity, R.string.collect_error);
                            }

                            @Override
                            protected void onEnd() {
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Looks up each row's views once, when the holder is created, so binds can reuse them.
     */
    class HolderTranslate extends RecyclerView.ViewHolder {
        TextView chinese_translate_content;
        ImageView chinese_play;
        LinearLayout chinese_copy;
        ImageView chinese_collect;
        LinearLayout chinese_follow;
        LinearLayout layoutCollect;
        ConstraintLayout layoutMore;
        LinearLayout layoutGrammar;
        ImageView imgMore;
        ConstraintLayout layout;
        TextView tvType;

        public HolderTranslate(View itemView) {
            super(itemView);
            // The root view of each created holder is kept in viewList.
            viewList.add(itemView);
            layoutMore = itemView.findViewById(R.id.layout_more);
            tvType = itemView.findViewById(R.id.tv_type);
            layout = itemView.findViewById(R.id.layout);
            chinese_translate_content = itemView.findViewById(R.id.chinese_translate_content);
            chinese_follow = itemView.findViewById(R.id.chinese_follow);
            layoutGrammar = itemView.findViewById(R.id.layout_grammar);
            imgMore = itemView.findViewById(R.id.img_more);
            chinese_play = itemView.findViewById(R.id.chinese_play);
            chinese_copy = itemView.findViewById(R.id.layout_copy);
            chinese_collect = itemView.findViewById(R.id.chinese_collect);
            layoutCollect = itemView.findViewById(R.id.layout_collect);
        }
    }

    private List<View> viewList = new ArrayList<>();

    /**
     * -1 means no row has its "more" panel open.
     */
    private int selectPosition = -1;

    /**
     * Clears the selection and rebinds every row, which hides any open panel.
     */
    public void resetPosition(){
        selectPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 收藏或取消收藏
     */
    public void collectOrRemoveCollect(boolean isCollect, Sentence sentence, collectListener listener) {
        if (sentence == null) {
            return;
        }
        // The collect request names the sentence by its server id, with the type
        // COLLECT_TYPES_SENTENCE.
        addRemoveCollectBean collectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(sentence.getId());
        collectBean.setIdentifier(identifier);

        // An already-collected sentence is removed and the listener gets false; otherwise it is
        // collected and the listener gets true.
        if (isCollect) {//如果已经收藏 则取消收藏
            ServerManager.removeCollect(collectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    // Kept so release() can dispose of a request that is still pending.
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    listener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    // On failure the listener is not called, so the caller's collected state stays
                    // as it was.
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {
                }
            });
        } else {
            ServerManager.collect(collectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    listener.refreshCollect(true);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        if (translates != null && !translates.isEmpty()) {
            return translates.size();
        }
        return 0;
    }


    /**
     * Registers the callback used for word taps and follow clicks.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    /*
     绑定界面 设置内容
   */
    private void init(TextView definitionView, String definition, int position) {
        // The custom movement method lets taps reach the ClickableSpans set below.
        definitionView.setMovementMethod(MyLinkMovementMethod.getInstance());
        // SPANNABLE makes getText return a Spannable, which the next cast relies on.
        definitionView.setText(definition, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) definitionView.getText();
        // Splits the text at word boundaries; for "Hi, you" the segments are "Hi", ",", " " and
        // "you", and only those starting with a letter or digit get spans, here 0 to 2 and 4 to 7.
        // An empty string yields no segments.
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(definition);
        int start = iterator.first();
        for (int end = iterator.next();
             end != BreakIterator.DONE;
             start = end, end = iterator.next()) {
            String word = definition.substring(start, end);
            if (Character.isLetterOrDigit(word.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(word, position);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //ClickableSpan默认设置了TextView文字的颜色
        definitionView.setTextColor(activity.getResources().getColor(R.color.black));
    }


    /*获取可点击部分设置
           widget 当前可以点击的view
         */
    private ClickableSpan getClickableSpan(final String word, final int position) {
        // Each span captures its word and row position; a tap sends both to the item callback and
        // then closes any open panel.
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Log.d("tapped on:", mWord);
                mOnRecyclerViewItemEvent.onItemSingleClick(position, word);
                resetPosition();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the tappable words in plain black with no underline, instead of the
                // default link style.
                ds.setColor(activity.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }
        };

    }


    public interface OnRecyclerViewItemEvent {
        void onItemSingleClick(int position, String data);

        void onItemFollowClick(int position, String data);
    }


    /**
     * Wraps the text in a get-or-create request; the caller's observer receives the response or
     * the error.
     */
    private void getSentence(String text, MyObserver<GetOrCreateSentenceResponse> myObserver) {
        GetOrCreateSentenceRequest getOrCreateSentenceRequest = new GetOrCreateSentenceRequest();
        getOrCreateSentenceRequest.setSentence(text);
        ServerManager.getCreateSentence(getOrCreateSentenceRequest, myObserver);
    }

    /**
     * Clears pending subscriptions, drops the container and releases the shared TTS service; the
     * adapter should not issue further requests after this.
     */
    public void release() {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.clear();
            this.compositeDisposable = null;
        }
        audioService.release();
    }
}
