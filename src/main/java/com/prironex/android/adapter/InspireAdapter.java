/*
 * Lists reply tips, each a suggested sentence with its category. Every row offers playback through
 * the shared AudioService text-to-speech singleton, follow-reading and dialog dismissal through
 * dialogMissListener, a grammar screen, copying, collecting and a translation line. Each bind
 * fetches or creates the server sentence record for the tip and caches it in map by tip id, and
 * the collect action works only once that record has arrived. A single selectPosition marks the
 * row whose extra-actions panel is open. resetPosition clears it and rebinds all rows, which is
 * how most actions close the panel and apply state changes, and every network subscription goes
 * into the caller's CompositeDisposable.
 */
package com.prironex.android.adapter;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.exam.Part1ExamActivity;
import com.prironex.android.activity.exam.Part2ExamActivity;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.listener.OnTTSStateListener;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.dialogMissListener;
import com.prironex.android.listener.translateListener;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.reply.GenerateReplyTipsResponse_Tip;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.translate.fromLangCode;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.MyLinkMovementMethod;
import com.prironex.android.utils.StringFormatUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.utils.tts.AudioService;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

public class InspireAdapter extends RecyclerView.Adapter<InspireAdapter.HolderInspire> {
    /**
     * Collects the root view of every holder created; in this class entries are only ever added.
     */
    private List<View> viewList = new ArrayList<>();
    private Activity activity;
    private dialogMissListener listener;
    private List<GenerateReplyTipsResponse_Tip> tips;
    /**
     * Source tag passed to ReadSentenceActivity when the grammar screen opens.
     */
    private String page = "inspire";
    /**
     * Receives word taps from the clickable spans; it must be set through
     * setOnRecyclerViewItemLongClick before any word is tapped, since the span calls it directly.
     */
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Adapter position of the row whose extra-actions panel is open, or -1 when none is.
     */
    private int selectPosition = -1;
    /**
     * Server sentence records keyed by tip id, filled by getSentence responses and read by the
     * collect icon and collect action; entries are kept when the tip list is replaced.
     */
    private Map<String, Sentence> map = new HashMap<>();
    /**
     * Owned by the caller; requests started here register their subscriptions in it so the caller
     * can dispose them together.
     */
    private CompositeDisposable compositeDisposable;
    //引用 audioService 单例
    private final AudioService audioService = AudioService.getInstance();
    private String voice;
    private String provider;

    /**
     * The tips list may be null, in which case getItemCount reports no rows.
     */
    public InspireAdapter(dialogMissListener listener, Activity activity, List<GenerateReplyTipsResponse_Tip> tips, CompositeDisposable compositeDisposable) {
        this.activity = activity;
        this.tips = tips;
        this.listener = listener;
        this.compositeDisposable = compositeDisposable;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Requires a non-null list, since each item is visited. A tip whose server translation is
     * non-empty is marked translated, so binding skips the translation request for it; one with an
     * empty translation stays untranslated and triggers a request when bound.
     */
    public void setTips(List<GenerateReplyTipsResponse_Tip> tips) {
        this.tips = tips;

        this.tips.forEach(item -> {
            item.setTranslateContent(item.getTranslation());
            item.setTranslated(!TextUtils.isEmpty(item.getTranslateContent()));
        });

        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemEvent {
        void onItemSingleClick(int position, String word);
    }

    @Override
    public HolderInspire onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.talk_inspire_item, parent, false);
        return new HolderInspire(view);
    }

    @Override
    public void onBindViewHolder(HolderInspire holder, int position) {
        if (tips == null) {
            return;
        }
        // Collapses a panel left open on a row that is no longer selected. Example: with row 2's
        // panel open, opening row 5 sets selectPosition to 5 and rebinds all rows, so row 2
        // reaches here, hides its panel and re-enables follow-reading.
        if (position != selectPosition && holder.layoutMore.getVisibility() == View.VISIBLE) {
            holder.layoutMore.setVisibility(View.GONE);
            holder.inspire_follow.setEnabled(true);
        }
        GenerateReplyTipsResponse_Tip tip = tips.get(position);
        holder.tvType.setText(StringFormatUtil.INSTANCE.getTipTypeStr(tip.getCategory()));
        // Message text size follows the big-font setting on every bind, s18 versus s14.
        if (DataCenter.getInstance().isFontBig()) {
            holder.inspire_message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s18));
        } else {
            holder.inspire_message.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.s14));
        }
        init(holder.inspire_message, tip.getContent(), position);
        // The play icon's drawable must be an AnimationDrawable; its animation runs while the tip
        // is flagged as playing, otherwise a fresh play drawable is set.
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.inspire_play.getDrawable();
        if (tips.get(position).isPlaying()) {
            animationDrawable.start();
        } else {
            holder.inspire_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
        }
        // Toggles playback for this row. Before starting, any other row flagged as playing is
        // cleared and redrawn, so only this row is left flagged; the flag is set before speech
        // starts and again in speakStart.
        holder.layoutPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(tip.getContent())) {
                    ToastUtils.showShort(activity, "内容为空");
                    return;
                }
                // A tap on a row that is already playing stops the shared audio and closes any
                // open panel through resetPosition.
                if (tips.get(position).isPlaying()) {
                    audioService.stop();
                    tips.get(position).setPlaying(false);
                    animationDrawable.stop();
                    holder.inspire_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                    resetPosition();
                } else {
                    for (int i = 0; i < tips.size(); i++) {
                        if (i != position && tips.get(i).isPlaying()) {
                            tips.get(i).setPlaying(false);
                            notifyItemChanged(i);
                        }
                    }
                    animationDrawable.start();
                    tips.get(position).setPlaying(true);
                    notifyItemChanged(position);
                    // The callbacks post their work to the UI thread because they change views and
                    // adapter state, and they use the position captured at bind time.
                    audioService.playTTS(activity, tip.getContent(), new OnTTSStateListener() {
                        @Override
                        public void speakStart() {
                            activity.runOnUiThread(() -> {
                                tips.get(position).setPlaying(true);
                                animationDrawable.start();
                                notifyItemChanged(position);
                            });

                        }

                        @Override
                        public void speakFinish() {
                            // When speech ends the row goes back to the idle play icon and any
                            // open panel is closed.
                            activity.runOnUiThread(() -> {
                                tips.get(position).setPlaying(false);
                                animationDrawable.stop();
                                holder.inspire_play.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_play_btn_anim));
                                notifyItemChanged(position);
                                resetPosition();
                            });
                        }

                        @Override
                        public void portraitChange() {

                        }
                    });
                }
            }
        });

        holder.inspire_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow-reading stops any playback, passes the tip text to the listener, then
                // dismisses the dialog and clears the selection.
                if (ClickUtil.FastClick(500)) {
                    return;
                }
                if (TextUtils.isEmpty(tip.getContent())) {
                    ToastUtils.showShort(activity, "跟读消息为空");
                    return;
                }
                if (audioService.isPlaying()) {
                    audioService.stop();
                }
                listener.followRead(tip.getContent());
                listener.dialogMiss();
                resetPosition();
            }

        });
        holder.imgMore.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            if (audioService.isPlaying()) {
                audioService.stop();
            }
            // The collect icon reflects the cached sentence record; with no record yet it shows as
            // not collected.
            if (map != null && tip != null && map.get(tip.getId()) != null && map.get(tip.getId()).isCollected()) {
                holder.imgCollect.setImageResource(R.mipmap.talk_collected);
            } else {
                holder.imgCollect.setImageResource(R.mipmap.icon_menu_collect);
            }
            // Follow-reading is disabled while the panel is open. Opening the panel records
            // selectPosition and rebinds every row so other open panels close.
            if (holder.layoutMore.getVisibility() == View.VISIBLE) {
                holder.layoutMore.setVisibility(View.GONE);
                holder.inspire_follow.setEnabled(true);
            } else {
                holder.layoutMore.setVisibility(View.VISIBLE);
                holder.inspire_follow.setEnabled(false);
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.layoutCopy.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            Utils.copy(tip.getContent(), activity);
        });
        holder.layoutGrammar.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // Opens the grammar screen for the tip text with this adapter's page tag, then closes
            // the panel.
            ReadSentenceActivity.start(activity, tip.getContent(), page, null, false);
            resetPosition();
        });

        // Runs on every bind, so a row scrolled back into view requests again. A response with no
        // sentence, or any error, leaves map unchanged, and the collect action below then does
        // nothing for that tip.
        getSentence(tip.getContent(), new MyObserver<GetOrCreateSentenceResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetOrCreateSentenceResponse data) {
                if (data == null || data.getSentence() == null) {
                    return;
                }
                Sentence sentence = data.getSentence();
                map.put(tip.getId(), sentence);
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult e) {

            }
        });

        holder.layoutCollect.setOnClickListener(v -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            // With no cached record no collect request is made and the tap is ignored.
            if (map.get(tip.getId()) == null) {
                return;
            }
            // Passes the cached collected state so the call removes a collected sentence or
            // collects an uncollected one; on success the callback updates the cache and the icon.
            collectOrRemoveCollect(map.get(tip.getId()).isCollected(), map.get(tip.getId()), new collectListener() {
                @Override
                public void refreshCollect(boolean isCollect) {
                    L.i("接收到的收藏状态为：" + isCollect);
                    map.get(tip.getId()).setCollected(isCollect);
                    if (isCollect) {
                        holder.imgCollect.setImageResource(R.mipmap.talk_collected);
                    } else {
                        holder.imgCollect.setImageResource(R.mipmap.icon_menu_collect);

                    }
                }
            });
        });
        // Tapping the row background closes any open panel.
        holder.layout.setOnClickListener(v -> resetPosition());

        // Empty translation text clears whatever text the reused holder already showed.
        if (!TextUtils.isEmpty(tip.getTranslateContent())) {
            holder.inspire_message_translate.setText(tip.getTranslateContent());
        } else {
            holder.inspire_message_translate.setText("");
        }

        // Visibility follows the tip's show flag, which the translate button toggles.
        if (tip.isShowTranslated()) {
            holder.inspire_message_translate.setVisibility(View.VISIBLE);
        } else {
            holder.inspire_message_translate.setVisibility(View.GONE);
        }

        // Translation is requested only for tips not yet translated, and only when the host is one
        // of the three activities below; other hosts get none. A result is shown at once, if the
        // row still holds this tip, regardless of isShowTranslated, and it is cached on the tip so
        // later binds skip the request.
        if (!tip.isTranslated()) {
            // Each branch asks the host activity to translate the tip text from the English code
            // to the Chinese code; the TalkActivity call passes an extra false argument that the
            // exam activities' calls do not take.
            if (this.activity instanceof TalkActivity) {
                TalkActivity talkActivity = (TalkActivity) this.activity;
                talkActivity.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), tip.getContent(), false, new translateListener() {
                    @Override

                    public void translate(List<String> content) {
                        if (content == null || content.isEmpty()) {
                            return;
                        }

                        if (isBoundTo(holder, tip)) {
                            holder.inspire_message_translate.setText(content.get(0));
                            holder.inspire_message_translate.setVisibility(View.VISIBLE);
                        }

                        tip.setTranslated(true);
                        tip.setTranslateContent(content.get(0));
                    }
                });
            } else if (this.activity instanceof Part1ExamActivity) {
                Part1ExamActivity part1ExamActivity = (Part1ExamActivity) this.activity;
                part1ExamActivity.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), tip.getContent(), new translateListener() {
                    @Override
                    public void translate(List<String> content) {
                        if (content == null || content.size() == 0) {
                            return;
                        }

                        if (isBoundTo(holder, tip)) {
                            holder.inspire_message_translate.setText(content.get(0));
                            holder.inspire_message_translate.setVisibility(View.VISIBLE);
                        }

                        tip.setTranslated(true);
                        tip.setTranslateContent(content.get(0));
                    }
                });
            } else if (this.activity instanceof Part2ExamActivity) {
                Part2ExamActivity part2ExamActivity = (Part2ExamActivity) this.activity;
                part2ExamActivity.translate(fromLangCode.LANG_CODE_EN.name(), fromLangCode.LANG_CODE_ZH.name(), tip.getContent(), new translateListener() {
                    @Override
                    public void translate(List<String> content) {
                        if (content == null || content.size() == 0) {
                            return;
                        }

                        if (isBoundTo(holder, tip)) {
                            holder.inspire_message_translate.setText(content.get(0));
                            holder.inspire_message_translate.setVisibility(View.VISIBLE);
                        }

                        tip.setTranslated(true);
                        tip.setTranslateContent(content.get(0));
                    }
                });
            }
        }

        holder.inspire_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (audioService.isPlaying()) {
                    audioService.stop();
                }

                // Flips whether the translation line is shown; resetPosition then rebinds every
                // row, and the visibility check above applies the new flag.
                tip.setShowTranslated(!tip.isShowTranslated());

                resetPosition();
            }

        });
    }

    /**
     * Clears the selection and rebinds every row in place; tips must be non-null here.
     */
    public void resetPosition() {
        selectPosition = -1;
        notifyItemRangeChanged(0, tips.size());
    }

    /**
     * Builds a sentence-type collect identifier from the sentence id, then calls removeCollect
     * when isCollect is true and collect otherwise. Only success reaches the listener, with the
     * new state: false after removal, true after collecting. A failure shows a toast and leaves
     * the caller's state unchanged, and a null sentence does nothing.
     */
    public void collectOrRemoveCollect(boolean isCollect, Sentence sentence,
                                       collectListener listener) {
        if (sentence == null)
            return;
        addRemoveCollectBean addRemoveCollectBean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(sentence.getId());
        addRemoveCollectBean.setIdentifier(identifier);
        if (isCollect) {
            ServerManager.removeCollect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody data) {
                    listener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult e) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        } else {
            ServerManager.collect(addRemoveCollectBean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    if (compositeDisposable != null) {
                        compositeDisposable.add(d);
                    }
                }

                @Override
                protected void onData(ResponseBody data) {
                    listener.refreshCollect(true);
                }

                @Override
                protected void onError(ErrorResult e) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {
                }
            });
        }
    }

    /**
     * Checks that the holder's current adapter position still maps to this exact tip object.
     * Example: a translation started while the holder showed tip 3 returns after the holder was
     * rebound to position 10; tips.get(10) is a different object, so nothing is written into that
     * row. An unbound holder reports NO_POSITION and also fails the check.
     */
    private boolean isBoundTo(HolderInspire holder, GenerateReplyTipsResponse_Tip tip) {
        int p = holder.getAdapterPosition();
        return tips != null && p != RecyclerView.NO_POSITION && p < tips.size() && tips.get(p) == tip;
    }

    /**
     * Wraps the tip text in a get-or-create request; the observer receives the server's sentence
     * record.
     */
    private void getSentence(String content, MyObserver<GetOrCreateSentenceResponse> observer) {
        GetOrCreateSentenceRequest request = new GetOrCreateSentenceRequest();
        request.setSentence(content);
        ServerManager.getCreateSentence(request, observer);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (tips == null || tips.isEmpty()) {
            return 0;
        }
        return tips.size();
    }

    /**
     * Looks up every row view once. The translation and category text sizes are fixed here from
     * the big-font setting, s17 versus s14, so a later change to that setting affects only holders
     * created afterwards.
     */
    class HolderInspire extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        RelativeLayout layoutPay;
        TextView inspire_message;
        TextView tvType;
        ImageView inspire_play;
        LinearLayout layoutGrammar;
        ImageView imgMore;
        ConstraintLayout layoutMore;
        LinearLayout inspire_follow;
        LinearLayout layoutCopy;
        LinearLayout layoutCollect;
        ImageView imgCollect;
        ImageView inspire_translate;
        TextView inspire_message_translate;

        public HolderInspire(View itemView) {
            super(itemView);
            viewList.add(itemView);
            layout = itemView.findViewById(R.id.layout);
            layoutPay = itemView.findViewById(R.id.layout_pay);
            inspire_message = itemView.findViewById(R.id.inspire_message);
            tvType = itemView.findViewById(R.id.tv_type);
            inspire_play = itemView.findViewById(R.id.img_play);
            layoutGrammar = itemView.findViewById(R.id.layout_grammar);
            imgMore = itemView.findViewById(R.id.img_more);
            imgCollect = itemView.findViewById(R.id.img_collect);
            layoutMore = itemView.findViewById(R.id.layout_more);
            inspire_follow = itemView.findViewById(R.id.inspire_follow);
            layoutCopy = itemView.findViewById(R.id.layout_copy);
            layoutCollect = itemView.findViewById(R.id.layout_collect);
            inspire_translate = itemView.findViewById(R.id.inspire_translate);
            inspire_message_translate = itemView.findViewById(R.id.inspire_message_translate);

            if (DataCenter.getInstance().isFontBig()) {
                inspire_message_translate.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                tvType.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                inspire_message_translate.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                tvType.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
            }
        }
    }

    /**
     * Sets the listener that the word spans call on a single tap.
     */
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemClick) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemClick;
    }

    // Makes every word of the message a separate clickable span
    private void init(TextView inspire_message, String content, int position) {
        // A link movement method is needed for the TextView to pass taps on to the clickable
        // spans.
        inspire_message.setMovementMethod(MyLinkMovementMethod.getInstance());
        String tts = content;
        inspire_message.setText(tts, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) inspire_message.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(tts);
        int start = iterator.first();
        // Walks word-boundary segments and spans only those starting with a letter or digit.
        // Example: "Hello, world" yields "Hello", ",", " " and "world", and only "Hello" and
        // "world" become clickable; empty text yields no segments.
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String possibleWord = tts.substring(start, end);
            if (Character.isLetterOrDigit(possibleWord.charAt(0))) {
                ClickableSpan clickSpan = getClickableSpan(possibleWord, position);
                spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        inspire_message.setTextColor(activity.getResources().getColor(R.color.black));
    }

    /**
     * Each span remembers its word and the row position at bind time; a tap reports both to the
     * item listener and closes any open panel.
     */
    private ClickableSpan getClickableSpan(final String word, final int position) {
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
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.black));
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
    }

    /**
     * Rebinds all rows, clears the selection and releases the AudioService singleton, which
     * affects every other user of that shared instance.
     */
    public void release() {
        notifyDataSetChanged();
        L.i("回复适配器执行 release");
        selectPosition = -1;
        audioService.release();
    }
}
