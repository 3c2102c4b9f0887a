/*
 * Shows a word's example sentences in a RecyclerView: each row highlights variants of the word in
 * the sentence text, shows its explanation, and on first bind asks the server for a matching
 * Sentence that is cached by row position in sentenceHashMap. The more button opens a popup whose
 * copy and grammar actions use the raw sentence text, while its shadowing and collect actions need
 * that cached Sentence and do nothing until the fetch has succeeded. Every request's Disposable
 * goes into compositeDisposable. setLessonListContentItems clears those requests and the cache
 * before each new list, and release() clears them and then drops the container.
 */
package com.prironex.android.adapter.lesson;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.readSentence.ReadSentenceActivity;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.listener.collectListener;
import com.prironex.android.listener.wordFinishListenerNew;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.GetOrCreateSentenceRequest;
import com.prironex.android.model.GetOrCreateSentenceResponse;
import com.prironex.android.model.bean.addRemoveCollectBean;
import com.prironex.android.model.bean.identifier;
import com.prironex.android.model.shadowing.Sentence;
import com.prironex.android.model.shadowing.ShadowingRecordSummary;
import com.prironex.android.model.vocabulary.Word_ExampleSentence;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.Utils;
import com.prironex.android.view.AttributedTextView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class WordExampleSentencesAdapter extends RecyclerView.Adapter<WordExampleSentencesAdapter.HolderExampleSentenceItem> {
    private final Context context;
    private final List<View> viewList = new ArrayList<>();
    
    private final String coursePackageId;
    private final String page = "Page_Word_ExampleSentence";
    /**
     * Maps a row position to the server Sentence for that row's text. A missing key means no fetch
     * has succeeded yet, either because it is still pending or because it failed, so the next bind
     * of that row sends the request again.
     */
    private final HashMap<Integer, Sentence> sentenceHashMap;
    /**
     * Starts as an empty list so getItemCount and binding work before any data is set; a later
     * null from the setter is handled by getItemCount returning 0.
     */
    private List<Word_ExampleSentence> sentences=new ArrayList<>();
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the one popup that is currently open, or null when none is open. The popup's dismiss
     * listener also resets it to null.
     */
    private PopupWindow popupWindow ;
    private String wordStr;

    public WordExampleSentencesAdapter(Context context, String coursePackageId) {
        this.context = context;
        compositeDisposable=new CompositeDisposable();
        this.coursePackageId = coursePackageId;
        sentenceHashMap = new HashMap<>();
    }
    /**
     * Clearing the pending requests and the cache before rebinding stops a late reply for the old
     * list from being stored under a position that now holds a different sentence.
     * notifyDataSetChanged then rebinds every visible row, which fetches again because the cache
     * is empty.
     */
    public void setLessonListContentItems(List<Word_ExampleSentence> sentences,String wordStr){
        this.sentences=sentences;
        this.wordStr=wordStr;
        if (compositeDisposable!=null)compositeDisposable.clear();
        sentenceHashMap.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderExampleSentenceItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderExampleSentenceItem(LayoutInflater.from(context).inflate(R.layout.item_lesson_word_sentence, parent, false));
    }

    /**
     * Dismisses any open popup when the list goes away, so it is not left showing over views that
     * no longer exist.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow=null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HolderExampleSentenceItem holder, @SuppressLint("RecyclerView") int position) {

        // A null entry returns early, so a recycled holder keeps showing whatever row it last
        // displayed.
        Word_ExampleSentence item = sentences.get(position);
        if (item==null)return;

        //设置例句中需要高亮显示的单词变体
        holder.item_lesson_content.setInCoursePackageId(coursePackageId);
        List<String> rightWords = Utils.findWordVariants(wordStr, item.getSentence(),0.75);
        holder.item_lesson_content.setHighlightedWords(rightWords);

        holder.item_lesson_content.configure(item.getSentence());

        //如果没有从服务器请求到，就联网请求，已经请求到就不用再请求了。
        if(sentenceHashMap.get(position)==null){

            getSentence(item.getSentence(), new MyObserver<GetOrCreateSentenceResponse>() {
                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                protected void onData(GetOrCreateSentenceResponse getOrCreateSentenceResponse) {
                    if (getOrCreateSentenceResponse!=null&&getOrCreateSentenceResponse.getSentence()!=null){
                        // The reply is stored under the position captured at bind time, which is
                        // the same key showPopMenu uses for its lookup.
                        sentenceHashMap.put(position,getOrCreateSentenceResponse.getSentence());
                    }
                }

                @Override
                protected void onEnd() {

                }

                @Override
                protected void onError(ErrorResult errorResult) {

                }
            });
        }

        holder.item_lesson_translation.setText(item.getExplain());

        // Worked example with 3 rows: row 2 first hides both line and divider, then the check
        // below turns the divider back on because 2 > 0. The divider therefore stays hidden only
        // when the list has a single row.
        if (position==sentences.size()-1){
            holder.item_lesson_line.setVisibility(View.GONE);
            holder.item_lesson_line_divider.setVisibility(View.GONE);
        }else{
            holder.item_lesson_line.setVisibility(View.VISIBLE);
            holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        }
        if (position>0)holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        // The top spacer is hidden only on the first row.
        if (position==0)holder.item_lesson_content_top_view.setVisibility(View.GONE);
        else holder.item_lesson_content_top_view.setVisibility(View.VISIBLE);

        //设置弹出菜单
        holder.imgMore.setOnClickListener(v-> showPopMenu(holder.imgMore,item,position));
    }

    /**
     * Acts as a toggle. If any popup is already open, even one opened from another row, this call
     * closes it and returns without opening a new one. The Sentence is read from the cache at
     * click time and may still be null.
     */
    private void showPopMenu(ImageView imgMore, Word_ExampleSentence item, int position) {
        L.i("index为");
        Sentence sentence = sentenceHashMap.get(position);

        // 如果已经弹出，则关闭
        if (popupWindow!=null){
            // dismiss() fires the dismiss listener, which already sets the field to null. The next
            // line does the same, so the field is null either way.
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        // 创建弹出弹窗
        PopupWindow window=new PopupWindow(context);
        // The click handlers capture the local window rather than the field, because the dismiss
        // listener sets the field to null while the popup is being closed.
        popupWindow=window;
        // Because it is touchable outside and focusable, and has a background drawable, a touch
        // outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置关闭弹出框的事件
        popupWindow.setOnDismissListener(()->popupWindow=null);
        // 加载弹出窗口的内容view
        View popMenu= LayoutInflater.from(context).inflate(R.layout.pop_menu_more,null);
        LinearLayout layoutFollow=popMenu.findViewById(R.id.layout_follow);
        LinearLayout layoutGrammar=popMenu.findViewById(R.id.layout_grammar);
        LinearLayout layoutCopy=popMenu.findViewById(R.id.layout_copy);
        LinearLayout layoutCollectRoot=popMenu.findViewById(R.id.layout_collect);
        ImageView imgCollect=popMenu.findViewById(R.id.img_collect);


        // If no Sentence has been fetched yet, the collect icon keeps the image set in the layout.
        if (sentence != null) {
            if (sentence.isCollected()){
                imgCollect.setImageResource(R.mipmap.talk_collected);
            }else{
                imgCollect.setImageResource(R.mipmap.icon_menu_collect);
            }
        }
        // Opening the grammar page needs only the raw sentence text, so it works even before the
        // server Sentence has arrived.
        layoutGrammar.setOnClickListener(v->{
            if (ClickUtil.FastClick())return;
            window.dismiss();
            ReadSentenceActivity.start(context,item.getSentence(), "Page_Word_ExampleSentence",coursePackageId,false);
        });

        layoutCopy.setOnClickListener(v->{
            if(ClickUtil.FastClick())return;
            window.dismiss();
            // Copying also needs only the raw text. The label passed to ClipData is not shown to
            // the user.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData=ClipData.newPlainText("Label",item.getSentence());
            clipboardManager.setPrimaryClip(clipData);
            ToastUtils.showShort(context,"复制成功");
        });
        layoutFollow.setOnClickListener(v->{
            if (ClickUtil.FastClick())return;
            window.dismiss();
            // Shadowing is refused while a recording is running; otherwise any playback is stopped
            // before the dialog opens.
            if (AudioRecorder.getInstance().isRecording) {
                ToastUtils.showShort(context,"正在录制中");
                return;
            } else {
                AudioRecorder.getInstance().stopPlay();
            }

            // Without a cached Sentence the tap only closes the popup and does nothing else.
            if(sentence!=null){
                 ShadowingSentenceDialog.show(context, sentence.getLatestShadowingRecord(),
                        true, sentence, new wordFinishListenerNew() {
                            @Override
                            public void wordFinish(ShadowingRecordSummary shadowingRecordSummary) {
                                // The new record is written into the same Sentence object held in
                                // the cache, and the row is rebound, so the next time this
                                // sentence is opened it has the latest record.
                                sentence.setLatestShadowingRecord(shadowingRecordSummary);
                                notifyItemChanged(position);
                            }
                        },"",PageNameEnum.PAGE_COURSE_DETAILS.name());
            }
        });

        layoutCollectRoot.setOnClickListener(v->{
            if (ClickUtil.FastClick())return;
            window.dismiss();
            // The popup is already closed when the reply arrives, so the icon change below affects
            // a view that is no longer shown. The lasting effect is setCollected on the cached
            // Sentence, which the next popup reads for its icon.
            collectOrRemoveCollect(sentence, new collectListener() {
                @Override
                public void refreshCollect(boolean newCollect) {
                    L.i("接收到的收藏状态为："+newCollect);
                    sentence.setCollected(newCollect);
                    if (newCollect){
                        imgCollect.setImageResource(R.mipmap.talk_collected);
                    }else {
                        imgCollect.setImageResource(R.mipmap.icon_menu_collect);
                    }
                }
            });

        });

        // The anchor's screen position is used only for the log line below; placement relies on
        // showAsDropDown offsets instead.
        int[] imageMorePos=new int[2];
        imgMore.getLocationOnScreen(imageMorePos);

        popupWindow.setContentView(popMenu);
        // 测量popupWindow的宽高
        popMenu.measure(0,0);
        // 获取到popupWindow的宽高
        int popupWidth = popMenu.getMeasuredWidth();  //  获取测量后的宽度
        // measure(0,0) passes UNSPECIFIED specs, giving the menu its natural size. showAsDropDown
        // offsets from the anchor's bottom-left corner. For a 300×200 menu and a 48-pixel button
        // the offsets are x = -320 and y = -(200 - 24) = -176, so the menu's right edge sits 20
        // pixels left of the button and its bottom is 24 pixels below the button's bottom.
        int popupHeight = popMenu.getMeasuredHeight();  //获取测量后的高度


        L.i("获取到imgmore坐标为："+imageMorePos[0]+", "+imageMorePos[1]);
        // 偏移量取负值，使弹窗显示在imgMore的左上方
        popupWindow.showAsDropDown(imgMore,-(20 + popupWidth),
                        -(popupHeight-imgMore.getHeight()/2),
                Gravity.NO_GRAVITY);
    }

    /**
     * A null Sentence returns without ever calling the listener. Despite its name, newCollect
     * holds the current state: a collected sentence is removed, an uncollected one is added. The
     * listener is told the new state only on success; on failure a toast is shown and the Sentence
     * is left unchanged.
     */
    public void collectOrRemoveCollect(Sentence sentence, collectListener listener){
        if (sentence==null)return;
        boolean  newCollect=sentence.isCollected();
        addRemoveCollectBean addRemoveCollectBean=new addRemoveCollectBean();
        identifier identifier=new identifier();
        // Together with the Sentence id, this constant type marks the target as a sentence on both
        // the collect call and the remove call.
        identifier.setCollectTypes("COLLECT_TYPES_SENTENCE");
        identifier.setObjectId(sentence.getId());
        addRemoveCollectBean.setIdentifier(identifier);
        if (newCollect){
            ServerManager.removeCollect(addRemoveCollectBean,new MyObserver<ResponseBody>(){

                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);

                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    //取消收藏成功
                    listener.refreshCollect(false);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    //取消收藏失败
                    ToastUtils.showShort(context,R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
        else{
            ServerManager.collect(addRemoveCollectBean,new MyObserver<ResponseBody>(){

                @Override
                protected void onBegin(Disposable d) {
                    compositeDisposable.add(d);

                }

                @Override
                protected void onData(ResponseBody responseBody) {
                    //收藏成功
                    listener.refreshCollect(true);
                }

                @Override
                protected void onError(ErrorResult errorResult) {
                    //收藏失败
                    ToastUtils.showShort(context,R.string.collect_error);
                }

                @Override
                protected void onEnd() {

                }
            });
        }
    }

    /**
     * Wraps the sentence text in a request; the caller's observer receives both the reply and the
     * subscription, through onBegin.
     */
    private void getSentence(String sentence,MyObserver<GetOrCreateSentenceResponse> callback){
        GetOrCreateSentenceRequest getOrCreateSentenceRequest=new GetOrCreateSentenceRequest();
        getOrCreateSentenceRequest.setSentence(sentence);
        ServerManager.getCreateSentence(getOrCreateSentenceRequest,callback);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list.
        if (sentences!=null&&sentences.size()>0){
            return sentences.size();
        }
        return 0;
    }

    /**
     * Disposes all pending requests so their callbacks no longer reach the adapter. Because the
     * field is then null, a later setLessonListContentItems skips its clear.
     */
    public void release(){
        compositeDisposable.clear();
        compositeDisposable=null;
    }


    public interface OnRecyclerViewItemEvent{
        void onItemLongClick(View v, MotionEvent event, int position);
    }

    /**
     * Looks up the row's views once. The font size is chosen from DataCenter only when the holder
     * is created, so a later change to that setting applies only to holders created after it.
     */
    class HolderExampleSentenceItem extends RecyclerView.ViewHolder{
        AttributedTextView item_lesson_content;
        TextView item_lesson_translation;
        LinearLayout item_lesson_content_container;
        View item_lesson_line;
        View item_lesson_line_divider;
        View item_lesson_content_top_view;
        ImageView imgMore;

        public HolderExampleSentenceItem(View itemView) {
            super(itemView);
            viewList.add(itemView);
            imgMore=itemView.findViewById(R.id.img_more);
            item_lesson_content_top_view=itemView.findViewById(R.id.item_lesson_content_top_view);
            item_lesson_content_container =itemView.findViewById(R.id.item_lesson_content_container);
            item_lesson_line =itemView.findViewById(R.id.item_lesson_line);
            item_lesson_content =itemView.findViewById(R.id.item_lesson_content);
            item_lesson_translation =itemView.findViewById(R.id.item_lesson_translation);
            item_lesson_line_divider =itemView.findViewById(R.id.item_lesson_line_divider);

            // 看是否需要调整字体大小
            if (DataCenter.getInstance().isFontBig()){
                item_lesson_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext().getResources().getDimension(R.dimen.s19));
                item_lesson_translation.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext().getResources().getDimension(R.dimen.s19));
            }else{
                item_lesson_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext().getResources().getDimension(R.dimen.s16));
                item_lesson_translation.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext().getResources().getDimension(R.dimen.s16));
            }
        }
    }

}
