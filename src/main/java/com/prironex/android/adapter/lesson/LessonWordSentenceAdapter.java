/*
 * Shows a word's example sentences as a RecyclerView list inside StudyActivity. Each row holds the
 * sentence split into tappable word spans, its translation, divider lines, a paywall overlay and a
 * more-menu. Binding a row fetches the Sentence once per position into sentenceHashMap. Rows whose
 * latest shadowing record carries per-word corrections render through initPolish and ellipsizeEnd;
 * other rows render through init, which highlights forms of wordStr. Tapping a word runs
 * queryVocabulary and then showVocabulary, while the more-menu reads the same cache and writes
 * shadowing and collect results back into it before the row is rebound. Every request registers
 * with compositeDisposable, so release has to come after the last one.
 */
package com.prironex.android.adapter.lesson;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.activity.study.StudyActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.PolishSentencePronounceDialog;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.wordFinishListener;
import com.prironex.android.listener.wordFinishListenerNew;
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
import com.prironex.android.utils.AudioRecorder;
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

public class LessonWordSentenceAdapter extends RecyclerView.Adapter<LessonWordSentenceAdapter.HolderLesson> {
    private Gson gson;
    /**
     * Set by ellipsizeEnd on each call: true when the text had more lines than the limit and was
     * cut with an ellipsis. It is shared by all rows, so it only reflects the most recent render.
     */
    boolean showEllipsis2;
    /**
     * Line limit used by the last ellipsizeEnd call, after clamping to the TextView's maxLines and
     * its actual line count.
     */
    int mShowLine2;
    /**
     * Sent as the page extra when the grammar item opens ReadSentenceActivity.
     */
    private String page = "Page_Word_ExampleSentence";
    /**
     * Headword whose forms init highlights; it is replaced together with the list.
     */
    private String wordStr;
    private List<Word_ExampleSentence> sentences;
    private StudyActivity activity;
    private CompositeDisposable compositeDisposable;
    private boolean isLessonFree;
    /**
     * Sentences fetched from the server, keyed by adapter position rather than by sentence text.
     * onBindViewHolder fills the entries, and the follow and collect menu actions change them in
     * place, so a rebind shows their results without another request.
     */
    private HashMap<Integer, Sentence> sentenceHashMap;
    private List<View> viewList = new ArrayList<>();
    private String CoursePackageId;

    /**
     * Replaces the rows and the headword. The cache is cleared because it is keyed by position:
     * without the clear, row 0 of the new list would render the Sentence fetched for row 0 of the
     * old list.
     */
    public void setLessonListContentItems(List<Word_ExampleSentence> sentences, String word) {
        this.sentences = sentences;
        this.wordStr = word;
        sentenceHashMap.clear();
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    /**
     * When isLessonFree is true, no row gets the paywall overlay. CoursePackageId is passed on to
     * the grammar page and the word dialog only when it is non-empty.
     */
    public LessonWordSentenceAdapter(StudyActivity activity, String CoursePackageId, boolean isLessonFree) {
        sentences = new ArrayList<>();
        this.activity = activity;
        compositeDisposable = new CompositeDisposable();
        gson = new Gson();
        this.isLessonFree = isLessonFree;
        this.CoursePackageId = CoursePackageId;
        this.sentenceHashMap = new HashMap<>();
    }

    @Override
    public HolderLesson onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_lesson_word_sentence, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final HolderLesson holder, final int position) {
        final Word_ExampleSentence item = sentences.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        // The first bind of a position fetches the Sentence and caches it. Later binds of that
        // position render from the cache without a request. The callback draws into the holder
        // captured at bind time only while that holder is still bound to the same position.
        Sentence sentence = sentenceHashMap.get(position);
        if (sentence == null) {
            getSentence(item.getSentence(), new MyObserver<GetOrCreateSentenceResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                    // An empty reply is neither cached nor drawn, so the row keeps what it showed
                    // and the next bind asks again.
                    if (getOrCreateSentenceResponse == null || getOrCreateSentenceResponse.getSentence() == null) {
                        return;
                    }
                    // Reference check against the current list. If setLessonListContentItems
                    // swapped the list while the request was in flight, a reply for the old item
                    // must not land in the cleared cache under the same position.
                    if (sentences == null || position >= sentences.size() || sentences.get(position) != item) {
                        return;
                    }
                    sentenceHashMap.put(position, getOrCreateSentenceResponse.getSentence());
                    // The holder may have been recycled for another row by now. The cache is still
                    // filled, so this position draws from it when it is bound again.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    ShadowingRecordSummary shadowingRecordSummary = getOrCreateSentenceResponse.getSentence().getLatestShadowingRecord();
                    // A report with per-word corrections switches to initPolish, which pairs those
                    // entries with the sentence's words in order. A null anywhere in the chain
                    // falls back to the plain highlighted rendering.
                    if (shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                        initPolish(holder.item_lesson_content, item.getSentence(), shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), "");
                    } else {
                        init(holder.item_lesson_content, item.getSentence(), position, true);
                    }
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    // Failures are not cached, so the next bind of this position sends the request
                    // again. Meanwhile the sentence is still shown with plain spans.
                    if (holder.getAdapterPosition() == position) {
                        init(holder.item_lesson_content, item.getSentence(), position, true);
                    }
                }

                @Override
                protected void onEnd() {

                }
            });
        } else {
            ShadowingRecordSummary shadowingRecordSummary = sentence.getLatestShadowingRecord();
            if (shadowingRecordSummary != null && shadowingRecordSummary.getPolishReport() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo() != null && shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords() != null) {
                initPolish(holder.item_lesson_content, item.getSentence(), shadowingRecordSummary.getPolishReport().getPronunciationErrorCorrectionInfo().getWords(), "");
            } else {
                init(holder.item_lesson_content, item.getSentence(), position, true);
            }
        }
        holder.item_lesson_translation.setText(item.getExplain());
        // The last row hides the item line and the divider, and then any row after the first shows
        // the divider again. With three rows, row 2 ends with the line hidden and the divider
        // visible, so the divider is hidden only when a single row is both first and last.
        if (position == sentences.size() - 1) {
            holder.item_lesson_line.setVisibility(View.GONE);
            holder.item_lesson_line_divider.setVisibility(View.GONE);
        } else {
            holder.item_lesson_line.setVisibility(View.VISIBLE);
            holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        }
        if (position > 0) {
            holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        }
        // The overlay must be as tall as the content container, which is only known once layout
        // has measured it, so the sizing runs in a one-shot pre-draw listener. Each bind adds a
        // new listener, and each listener removes itself on its first pass.
        holder.item_lesson_content_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                L.i("获取item_lesson_content_container");
                int itemheight = holder.item_lesson_content_container.getMeasuredHeight(); //获取item_lesson_content_container的高度
                ViewGroup.LayoutParams layoutParams = holder.blur_view.getLayoutParams();
                //给blur_view设置高度
                layoutParams.height  = itemheight;
                holder.blur_view.setLayoutParams(layoutParams);
                // Paywall rule: free lessons and VIP users see every row uncovered. Otherwise
                // positions 0 and 1 stay open and position 2 onward gets the overlay, so a non-VIP
                // user on a paid lesson sees it from the third sentence on.
                if (isLessonFree || DataCenter.getInstance().isVip()) {
                    holder.blur_view.setVisibility(View.GONE);
                } else {
                    //前两句可练习，其余需要购买
                    if (position <= 1) {
                        holder.blur_view.setVisibility(View.GONE);
                    } else {
                        holder.blur_view.setVisibility(View.VISIBLE);
                    }
                }
                //布局显示后移除
                holder.item_lesson_content_container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        // Taps on the overlay start the purchase flow; FastClick drops rapid repeats.
        holder.blur_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) return;
                //跳转到购买页面
                showCharge();
            }
        });
        // Uses the bind-time position, which keys both the sentence cache and the popup cache.
        holder.imgMore.setOnClickListener(v -> {
            showPopMenu(holder.imgMore, item, position);
        });
    }

    /**
     * Works as a toggle keyed by row position. If StudyActivity already holds a popup for this
     * position, it is dismissed and forgotten; otherwise a new menu is built, shown and stored.
     * dateItem is read once here, so a menu built before the sentence fetch finished keeps a null
     * Sentence: the collect icon keeps its layout image, follow does nothing and collect returns
     * early.
     */
    private void showPopMenu(ImageView imgMore, Word_ExampleSentence sentenceItem, int pos) {
        L.i("index为");
        Sentence dateItem = sentenceHashMap.get(pos);
        PopupWindow mapType = activity.getMapType(String.valueOf(pos));
        if (mapType == null) {
            PopupWindow mPopupWindow = new PopupWindow(activity);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_menu_more, null);
            LinearLayout layout_follow = (LinearLayout) inflate.findViewById(R.id.layout_follow);
            LinearLayout layout_grammar = (LinearLayout) inflate.findViewById(R.id.layout_grammar);
            LinearLayout layout_copy = (LinearLayout) inflate.findViewById(R.id.layout_copy);
            LinearLayout layout_collect = (LinearLayout) inflate.findViewById(R.id.layout_collect);
            ImageView img_collect = (ImageView) inflate.findViewById(R.id.img_collect);
            // The icon reflects the cached collected flag when the menu is built, and the collect
            // callback keeps it in step afterwards.
            if (dateItem != null) {
                if (dateItem.isCollected()) {
                    img_collect.setImageResource(R.mipmap.talk_collected);
                } else {
                    img_collect.setImageResource(R.mipmap.icon_menu_collect);
                }
            }
            layout_grammar.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                // Opens ReadSentenceActivity with the raw sentence text; page and course package
                // id are added only when non-empty.
                Intent intent = new Intent(activity, ReadSentenceActivity.class);
                if (!TextUtils.isEmpty(page)) {
                    intent.putExtra("page", page);
                }
                if (!TextUtils.isEmpty(CoursePackageId)) {
                    intent.putExtra("course_package_id", CoursePackageId);
                }
                intent.putExtra("Read_Content", sentenceItem.getSentence());
                activity.startActivity(intent);
            });
            layout_copy.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", sentenceItem.getSentence());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort(activity, "复制成功");
            });
            layout_follow.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                // Practice is refused while the shared recorder is recording. Otherwise any
                // playback is stopped before the dialog opens.
                if (AudioRecorder.getInstance().isRecording) {
                    ToastUtils.showShort(activity, "正在录制中");
                } else {
                    AudioRecorder.getInstance().stopPlay();
                    if (dateItem != null) {
                        PolishSentencePronounceDialog polishSentencePronounceDialog = new PolishSentencePronounceDialog(dateItem.getLatestShadowingRecord(), activity, true, R.style.bottom_sheet_dialog, dateItem, new wordFinishListenerNew() {
                            @Override
                            public void wordFinish(ShadowingRecordSummary shadowingRecordSummary) {
                                // Writes the new record into the cached Sentence and rebinds the
                                // row. The row then takes the cache branch and renders through
                                // initPolish if the record carries per-word corrections.
                                dateItem.setLatestShadowingRecord(shadowingRecordSummary);
                                notifyItemChanged(pos);
                            }
                        }, "", PageNameEnum.PAGE_COURSE_DETAILS.name());
                        polishSentencePronounceDialog.show();
                    }
                }
            });
            layout_collect.setOnClickListener(v -> {
                if (ClickUtil.FastClick()) return;
                //收藏或取消收藏
                collectOrRemoveCollect(dateItem, new collectListener() {
                    @Override
                    public void refreshCollect(boolean isCollect) {
                        L.i("接收到的收藏状态为：" + isCollect);
                        // Updates the cached Sentence so the next tap sends the opposite request,
                        // then swaps the icon.
                        dateItem.setCollected(isCollect);
                        if (isCollect) {
                            img_collect.setImageResource(R.mipmap.talk_collected);
                        } else {
                            img_collect.setImageResource(R.mipmap.icon_menu_collect);
                        }
                    }
                });
            });
            // The screen coordinates are only logged; placement uses the offsets computed below.
            int[] location = new int[2];
            imgMore.getLocationOnScreen(location);
            mPopupWindow.setContentView(inflate);
            // 设置PopupWindow背景颜色为透明
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置嵌布局的范围
            inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //获取自身的长宽高
            int offsetX = inflate.getMeasuredWidth();
            int offsetY = inflate.getMeasuredHeight();
            L.i("获取到imgmore坐标为：" + location[0] + ", " + location[1]);
            // Offsets are relative to the anchor's bottom-left corner. With a 300 by 200 menu and
            // a 60-pixel-high button, x is -(300+20) = -320, so the menu ends 20 pixels left of
            // the button. y is -(200-30) = -170, so the menu's top sits 170 pixels above the
            // button's bottom and its bottom 30 pixels below it.
            mPopupWindow.showAsDropDown(imgMore, (-(offsetX + 20)), -(offsetY - imgMore.getHeight() / 2), 0);
            // Cached so that the next tap on this row's button dismisses the menu instead of
            // opening a second one.
            activity.addCachePop(String.valueOf(pos), mPopupWindow);
        } else {
            mapType.dismiss();
            activity.removePop(String.valueOf(pos));
        }
    }

    /**
     * Reports a click event and an alert-appear event with page and scene, then opens WebActivity
     * on the configured activity URL. The tip text, dialog type and page name go along as extras.
     */
    private void showCharge() {
        reportUtils.report("", "Event_Upgrade_Main_Click", null);
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", "Page_VipPurchase");
        param.put("scene", "scene_course_plan_course_learning");
        reportUtils.reportUM(activity, "alert_appear", param);
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("weburl", stringConfig.activityUrl);
        intent.putExtra("title", "");
        intent.putExtra("tip", "AI情景课\n解锁实战演练");
        intent.putExtra("dialogType", AlertNameEnum.ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION.name());
        intent.putExtra("pageName", PageNameEnum.PAGE_COURSE_DETAILS.name());
        activity.startActivity(intent);
    }

    /**
     * Sends the request opposite to the Sentence's current collected flag, identified by the
     * sentence id and type COLLECT_TYPES_SENTENCE. The listener receives the new state only on
     * success. On error a toast is shown and neither the Sentence nor the listener is touched, so
     * the flag stays as it was. A null Sentence sends nothing.
     */
    public void collectOrRemoveCollect(Sentence sentence, collectListener listener) {
        if (sentence == null) {
            return;
        }
        //当前收藏状态
        boolean IsCollect = sentence.isCollected();
        addRemoveCollectBean bean = new addRemoveCollectBean();
        identifier identifier = new identifier();
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(sentence.getId());
        bean.setIdentifier(identifier);
        if (IsCollect) {
            //代表取消收藏
            ServerManager.removeCollect(bean, new MyObserver<ResponseBody>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    listener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    ToastUtils.showShort(activity, R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        } else {
            //添加收藏
            ServerManager.collect(bean, new MyObserver<ResponseBody>() {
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

    /**
     * Wraps the sentence text in a request for ServerManager.getCreateSentence. The observer's
     * reply supplies the Sentence whose id, collected flag and latest shadowing record the menu
     * and renderers use.
     */
    private void getSentence(String content, MyObserver<GetOrCreateSentenceResponse> callback) {
        GetOrCreateSentenceRequest request = new GetOrCreateSentenceRequest();
        request.setSentence(content);
        ServerManager.getCreateSentence(request, callback);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (sentences != null && sentences.size() > 0) ? sentences.size() : 0;
    }

    /**
     * Polished rendering calls ellipsizeEnd with a 1000-line limit, so mainly the TextView's own
     * maxLines can shorten the text. Taps are handled by the standard LinkMovementMethod here,
     * unlike init.
     */
    private void initPolish(TextView textView, String content, List<PronunciationErrorCorrectionInfo_Word> words, final String path) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(content, TextView.BufferType.SPANNABLE);
        ellipsizeEnd(textView, 1000, content, words, path);
        textView.setTextColor(activity.getResources().getColor(R.color.black));
    }

    /**
     * Cuts the text to the line limit when it runs longer, then walks word boundaries and gives
     * each word-like token a clickable span. Tokens are paired with report entries strictly by
     * order: the nth token that starts with a letter or digit takes words.get(n-1).
     */
    private void ellipsizeEnd(TextView tv, int showLine, String originText, List<PronunciationErrorCorrectionInfo_Word> words, final String path) {
        if (null == tv || TextUtils.isEmpty(originText)) {
            return;
        }
        this.mShowLine2 = showLine;
        showEllipsis2 = false;
        tv.setText(originText, TextView.BufferType.SPANNABLE);
        try {
            // getLineCount reports 0 before the TextView has a layout, which makes the text fit
            // the limit and skips truncation.
            int lineCount = tv.getLineCount();
            // A positive maxLines smaller than the requested limit takes precedence.
            if (tv.getMaxLines() > 0 && tv.getMaxLines() < mShowLine2) {
                mShowLine2 = tv.getMaxLines();
            }
            if (lineCount <= mShowLine2) {
                mShowLine2 = lineCount;
                showEllipsis2 = false;
            } else {
                showEllipsis2 = true;
            }
            String displayText = "";
            if (showEllipsis2) {
                Layout layout = tv.getLayout();
                int overEllipsizeEndIndex = 0;
                for (int i = 0; i < mShowLine2; i++) {
                    // Adds up the character count of each kept line; the last 3 characters are
                    // then dropped to make room for the dots. With a limit of 2 and lines of 20
                    // and 18 characters, 38-3 = 35 characters are kept and "..." is appended.
                    overEllipsizeEndIndex += layout.getLineEnd(i) - layout.getLineStart(i);
                }
                overEllipsizeEndIndex = overEllipsizeEndIndex - 3;
                displayText = originText.substring(0, overEllipsizeEndIndex) + "...";
                tv.setText(displayText, TextView.BufferType.SPANNABLE);
            }
            // Spans go on the text now shown, which is the truncated copy when a cut happened.
            Spannable spans = (Spannable) tv.getText();
            BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
            iterator.setText(TextUtils.isEmpty(displayText) ? originText : displayText);
            int start = iterator.first();
            int index = 0;
            // A word-instance BreakIterator yields words, spaces and punctuation as separate
            // pieces. For "Hi, Tom." the pieces are Hi, comma, space, Tom and period, and only Hi
            // and Tom start with a letter or digit and get spans.
            for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
                String n = (TextUtils.isEmpty(displayText) ? originText : displayText).substring(start, end);
                if (Character.isLetterOrDigit(n.charAt(0))) {
                    // When there are fewer report entries than word tokens, List.get throws. The
                    // catch below then ends the loop, and later words get no span.
                    PronunciationErrorCorrectionInfo_Word word = words.get(index);
                    index++;
                    ClickableSpan clickableSpan = getClickableSpanPolish(n, word, path);
                    spans.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Highlights the token only when it equals wordStr exactly, with case counted. Taps look the
     * word up unless Utils.containsChinese reports true.
     */
    private ClickableSpan getClickableSpanPolish(final String word, PronunciationErrorCorrectionInfo_Word polishWord, final String path) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;

                //当遇到中文的时候直接返回
                if (Utils.containsChinese(word)) {
                    ToastUtils.showShort(activity, "暂时不支持中文");
                    return;
                }
                //马上查单词
                queryVocabulary(word);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (word.equals(wordStr)) {
                    ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D));
                } else {
                    ds.setColor(activity.getResources().getColor(R.color.color_333333));
                }
                ds.setUnderlineText(false);
            }
        };

    }

    /**
     * Looks the tapped word up in the vocabulary book. A null reply is ignored, and a failure
     * shows the server message as a toast.
     */
    private void queryVocabulary(String word) {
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
                if (queryVocabularyBookResponse == null) return;
                showVocabulary(queryVocabularyBookResponse);
            }

            @Override
            protected void onError(ErrorResult errorResult) {
                ToastUtils.showShort(activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    private void showVocabulary(QueryVocabularyBookResponse queryVocabularyBookResponse) {
        Word word = queryVocabularyBookResponse.getWord();
        // The finish callback is empty, so nothing in this list changes when the dialog reports a
        // word.
        WordDialog dialog = new WordDialog(activity, false, R.style.bottom_sheet_dialog, word, null, "", new wordFinishListener() {
            @Override
            public void wordFinish(PronunciationErrorCorrectionInfo_Word polishWord) {

            }
        }, "lessonListConversationSentence", PageNameEnum.PAGE_COURSE_DETAILS.name());
        if (!TextUtils.isEmpty(CoursePackageId)) {
            dialog.setCoursePackageId(CoursePackageId);
        }
        dialog.show();
    }

    /**
     * Plain rendering gives every word-like token a span. Tokens matching a form of wordStr
     * returned by Utils.findWordVariants, called with 0.75 as its third argument, are coloured.
     * The variant list is computed once per call and shared by all spans of the sentence. isRobot
     * picks black or white text, and every call in this adapter passes true.
     */
    private void init(TextView textView, String content, int index, boolean isRobot) {
        // 使用自定义的MyLinkMovementMethod处理单词点击
        textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        textView.setText(content, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) textView.getText();
        BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
        iterator.setText(content);
        int start = iterator.first();
        List<String> words = Utils.findWordVariants(wordStr, content, 0.75);

        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String n = content.substring(start, end);
            // Uses the same word test as ellipsizeEnd: pieces starting with a space or punctuation
            // get no span.
            if (Character.isLetterOrDigit(n.charAt(0))) {
                ClickableSpan clickableSpan = getClickableSpan(n, words);
                spans.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (isRobot) {
            textView.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Unlike the polish span, a tap goes straight to queryVocabulary without the Chinese check.
     * The highlight matches any variant with case ignored, so "Run" is coloured when the variants
     * contain "run".
     */
    private ClickableSpan getClickableSpan(final String word, List<String> words) {
        return new ClickableSpan() {
            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                Log.d("tapped on:", mWord);
                if (ClickUtil.FastClick()) return;
                //马上查单词
                queryVocabulary(word);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                for (String w : words) {
                    if (word.equalsIgnoreCase(w)) {
                        ds.setColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        return;
                    }
                }
                ds.setColor(activity.getResources().getColor(R.color.color_333333));
            }
        };

    }

    /**
     * Views are looked up once per holder, and each new holder's root view is also added to
     * viewList.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        View item_lesson_content_top_view;
        LinearLayout item_lesson_content_container;
        View item_lesson_line;
        TextView item_lesson_content;
        TextView item_lesson_translation;
        View item_lesson_line_divider;
        View blur_view;
        ImageView imgMore;

        public HolderLesson(View itemView) {
            super(itemView);
            viewList.add(itemView);
            imgMore = (ImageView) itemView.findViewById(R.id.img_more);
            item_lesson_content_top_view = itemView.findViewById(R.id.item_lesson_content_top_view);
            item_lesson_content_container = (LinearLayout) itemView.findViewById(R.id.item_lesson_content_container);
            item_lesson_line = itemView.findViewById(R.id.item_lesson_line);
            item_lesson_content = (TextView) itemView.findViewById(R.id.item_lesson_content);
            item_lesson_translation = (TextView) itemView.findViewById(R.id.item_lesson_translation);
            item_lesson_line_divider = itemView.findViewById(R.id.item_lesson_line_divider);
            blur_view = itemView.findViewById(R.id.blur_view);
        }

    }

    /**
     * Disposes every request still registered, including pending sentence fetches. The composite
     * is then nulled, so this must be the last call: a later bind or tap would reach onBegin with
     * no composite to add to.
     */
    public void release() {
        compositeDisposable.clear();
        compositeDisposable = null;
    }

    /**
     * Callback shape for long presses, carrying the touch event and row position;
     * setOnRecyclerViewItemLongClick stores it.
     */
    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View v, MotionEvent ev, int position);
    }
}
