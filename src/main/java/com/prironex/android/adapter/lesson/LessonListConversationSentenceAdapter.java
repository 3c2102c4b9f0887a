/*
 * Shows one row per lessonListContentItem: the sentence in an AttributedTextView with its polish
 * report, a more button, and the translation. A blur mask can cover the row, and tapping the mask
 * removes it. Each holder gets one pre-draw listener that records the measured content height of
 * rows 0 and 1 in firstRowHeight and secondRowHeight. Once both heights are positive, the listener
 * sends their sum to heightListener. LessonListConversationAdapter creates one instance per scene
 * and adds that sum to its header height.
 */
package com.prironex.android.adapter.lesson;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.lessonListContentItem;
import com.prironex.android.view.AttributedTextView;
import com.prironex.android.view.scenecourse.SentenceMoreButton;

import eightbitlab.com.blurview.BlurView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class LessonListConversationSentenceAdapter extends RecyclerView.Adapter<LessonListConversationSentenceAdapter.HolderLesson> {
    private final LessonActivity activity;
    private final Gson gson;
    private final String CoursePackageId;
    private final List<View> viewList = new ArrayList<>();
    private final CompositeDisposable compositeDisposable;
    private final LessonListAdapterHeightListener heightListener;
    private List<lessonListContentItem> lessonListContentItems;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private final boolean isLessonFree;
    /**
     * Stored by setLessonListContentItems; the conversation adapter passes an empty string.
     */
    private String wordStr;

    /**
     * Measured heights of rows 0 and 1, shared by all holders of this adapter; each stays 0 until
     * its row is drawn.
     */
    private int firstRowHeight;
    private int secondRowHeight;

    int mShowLine;
    boolean showEllipsis;

    public LessonListConversationSentenceAdapter(LessonActivity context, String CoursePackageId, boolean isLessonFree, CompositeDisposable compositeDisposable, LessonListAdapterHeightListener heightListener) {
        this.activity = context;
        this.gson = new Gson();
        this.isLessonFree = isLessonFree;
        this.CoursePackageId = CoursePackageId;
        this.compositeDisposable = compositeDisposable;
        this.heightListener = heightListener;
    }

    /**
     * Replaces the rows and refreshes the whole list; a null list gives zero rows.
     */
    public void setLessonListContentItems(List<lessonListContentItem> list, String wordStr) {
        this.lessonListContentItems = list;
        this.wordStr = wordStr;
        this.notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(this.activity).inflate(R.layout.item_lesson_content_conversation_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderLesson holder, final int position) {
        // The list is non-null here because getItemCount returns 0 for a null list.
        final lessonListContentItem item = lessonListContentItems.get(position);
        if (item == null) {
            return;
        }

        // The page name is set before configure so it is already in place when the sentence is
        // laid out.
        holder.item_lesson_content.setPageName(PageNameEnum.PAGE_COURSE_DETAILS.name());
        holder.item_lesson_content.configure(item.getContent(), item.polishReport);
        holder.sentenceMoreButton.configure(item.getContent());
        holder.item_lesson_translation.setText(item.getTranslation());
        // The mask is re-applied on each bind, so a holder the user unmasked by a tap is masked
        // again when it is reused for another row.
        if (holder.hideText) {
            holder.mBlurView.setVisibility(View.VISIBLE);
            holder.sentenceMoreButton.setVisibility(View.GONE);
            holder.item_lesson_content.setWordSearchable(false);
        }
        // The last row hides both the line and the divider; middle rows restore the layout's line
        // visibility and show the divider; row 0 restores both layout defaults. A single-item list
        // hits the first branch, so row 0 is hidden too.
        if (position == lessonListContentItems.size() - 1) {
            holder.item_lesson_line.setVisibility(View.GONE);
            holder.item_lesson_line_divider.setVisibility(View.GONE);
        } else if (position > 0) {
            holder.item_lesson_line.setVisibility(holder.lineVisibility);
            holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        } else {
            holder.item_lesson_line.setVisibility(holder.lineVisibility);
            holder.item_lesson_line_divider.setVisibility(holder.dividerVisibility);
        }

        // A holder that already has a listener returns here, after the row content has been bound.
        if (holder.preDrawListener != null) {
            return;
        }
        holder.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Reads the holder's current position at draw time, which can differ from the
                // bind-time position once the holder is recycled.
                final int position = holder.getAdapterPosition();
                final int height = holder.item_lesson_content_container.getMeasuredHeight();
                // Only rows 0 and 1 count, and each waits for the other, e.g. row 0 measured at 80
                // reports nothing while row 1 is 0; then row 1 measured at 95 reports 175. Every
                // later draw reports the sum again.
                if (position < 2) {
                    if (position == 0) {
                        firstRowHeight = height;
                        if (secondRowHeight > 0) {
                            heightListener.lessonFirstTop2ContentHeightChanged(firstRowHeight + secondRowHeight);
                        }
                    }

                    if (position == 1) {
                        secondRowHeight = height;
                        if (firstRowHeight > 0) {
                            heightListener.lessonFirstTop2ContentHeightChanged(firstRowHeight + secondRowHeight);
                        }
                    }
                }
                // Returning true lets the draw proceed.
                return true;
            }
        };
        holder.item_lesson_content_container.getViewTreeObserver().addOnPreDrawListener(holder.preDrawListener);
    }

    /**
     * Holds the row views together with the mask state and the layout-default visibilities that
     * each bind restores.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        View item_lesson_content_top_view;
        RelativeLayout item_lesson_content_container;
        View item_lesson_line;
        AttributedTextView item_lesson_content;
        SentenceMoreButton sentenceMoreButton;
        TextView item_lesson_translation;
        View item_lesson_line_divider;
        BlurView mBlurView;
        boolean hideText;
        int lineVisibility;
        int dividerVisibility;
        ViewTreeObserver.OnPreDrawListener preDrawListener;

        public HolderLesson(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_lesson_content_top_view = itemView.findViewById(R.id.item_lesson_content_top_view);
            item_lesson_content_container = itemView.findViewById(R.id.item_lesson_content_container);
            item_lesson_line = itemView.findViewById(R.id.item_lesson_line);
            mBlurView = itemView.findViewById(R.id.mask_view);
            item_lesson_content = itemView.findViewById(R.id.item_lesson_content);
            sentenceMoreButton = itemView.findViewById(R.id.img_more);

            // The blur is drawn from the content container it covers, with radius 3.
            float radius = 3f;
            mBlurView.setupWith(item_lesson_content_container)
                    .setBlurRadius(radius);
            // A tap unmasks only this holder: it hides the blur, shows the more button and
            // re-enables word search.
            mBlurView.setOnClickListener(view -> {
                mBlurView.setVisibility(View.GONE);
                sentenceMoreButton.setVisibility(View.VISIBLE);
                item_lesson_content.setWordSearchable(true);
            });

            // The hide-text setting is read once, when the holder is created.
            hideText = DataCenter.getInstance().isHideText();
            if (hideText) {
                mBlurView.setVisibility(View.VISIBLE);
                sentenceMoreButton.setVisibility(View.GONE);
                item_lesson_content.setWordSearchable(false);
            } else {
                mBlurView.setVisibility(View.GONE);
                sentenceMoreButton.setVisibility(View.VISIBLE);
                item_lesson_content.setWordSearchable(true);
            }
            item_lesson_translation = itemView.findViewById(R.id.item_lesson_translation);
            item_lesson_line_divider = itemView.findViewById(R.id.item_lesson_line_divider);
            // Captures the layout's initial visibilities before any bind changes them, so
            // onBindViewHolder can restore them on reused holders.
            lineVisibility = item_lesson_line.getVisibility();
            dividerVisibility = item_lesson_line_divider.getVisibility();
            // Sentence and translation share one text size chosen from the font setting.
            if (DataCenter.getInstance().isFontBig()) {
                item_lesson_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                item_lesson_translation.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                item_lesson_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                item_lesson_translation.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
            }
        }
    }

    /**
     * Forwards to the activity's lessonListAdapter with the example-sentences section type.
     */
    private void showCharge() {
        activity.lessonListAdapter.showCharge(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES);
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give zero rows.
        if (lessonListContentItems != null && lessonListContentItems.size() > 0) {
            return lessonListContentItems.size();
        } else {
            return 0;
        }
    }

    /**
     * Callbacks for a long press on a row and for a word selected in it.
     */
    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int position);

        void onItemSelectWord(String selectWord);
    }
}
