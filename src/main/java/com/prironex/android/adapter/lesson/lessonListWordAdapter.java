/*
 * Lists lesson content rows, each showing a text and its translation, and can collapse to its
 * first two rows. setLessonListContentItems supplies the rows and resets the measured heights.
 * fold and unfold switch what getItemCount returns and notify RecyclerView about the rows past
 * index 1. While binding, the containers of rows 0 and 1 are measured before drawing, and once
 * both heights are known their sum goes to the LessonListAdapterHeightListener. Each holder reads
 * the hide-text and large-font settings from DataCenter when it is created.
 */
package com.prironex.android.adapter.lesson;

import android.content.Context;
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
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.lessonListContentItem;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;

public class lessonListWordAdapter extends RecyclerView.Adapter<lessonListWordAdapter.HolderLesson> {
    private final List<View> viewList = new ArrayList<>();
    private final LessonActivity activity;
    private List<lessonListContentItem> lessonListContentItems;
    private final Gson gson;
    private final boolean isLessonFree;
    /**
     * Measured heights of rows 0 and 1 in pixels. A value of 0 means the row has not been measured
     * yet, and each height is set at most once until setLessonListContentItems resets it.
     */
    private int firstRowHeight;
    private int secondRowHeight;
    private final LessonListAdapterHeightListener heightListener;

    public lessonListWordAdapter(Context activity, boolean isLessonFree,LessonListAdapterHeightListener heightListener) {
        this.activity = (LessonActivity) activity;
        gson = new Gson();
        this.isLessonFree = isLessonFree;
        this.heightListener = heightListener;
    }


    /**
     * Clears both heights so that the next binds of rows 0 and 1 measure and report again. The
     * fold state is left as it was.
     */
    public void setLessonListContentItems(List<lessonListContentItem> lessonListContentItems) {
        this.lessonListContentItems = lessonListContentItems;
        firstRowHeight = 0;
        secondRowHeight = 0;
        notifyDataSetChanged();
    }

    /**
     * Starts folded, so getItemCount shows at most two rows until unfold is called.
     */
    private boolean fold = true;

    /**
     * Notifies the removal of every row from index 2 on. With 5 items that is 3 rows starting at
     * 2, matching the drop of getItemCount from 5 to 2. The range agrees with getItemCount only
     * when the list is set and holds more than two items.
     */
    public void fold() {
        fold = true;
        notifyItemRangeRemoved(2, lessonListContentItems.size() - 2);
    }

    /**
     * Mirrors fold by inserting the rows from index 2 on. For a 5-item list that is 3 rows, as
     * getItemCount rises from 2 to the full size.
     */
    public void unfold() {
        fold = false;
        notifyItemRangeInserted(2, lessonListContentItems.size() - 2);
    }

    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View v, MotionEvent motionEvent, int pos);
    }

    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_lesson_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, int pos) {
        final int position = pos;
        // RecyclerView only binds positions below getItemCount, which never exceeds the list size.
        // A null entry leaves the holder's views as they were.
        lessonListContentItem lessonListContentItem = lessonListContentItems.get(position);
        if (lessonListContentItem == null)
            return;
        holder.item_lesson_content.setText(lessonListContentItem.getContent());
        holder.item_lesson_translation.setText(lessonListContentItem.getTranslation());

        // report the combined height of the first two rows once both are measured
        holder.item_lesson_content_container.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first makes the listener run once per bind, on the next
                        // draw after layout, rather than on every frame.
                        holder.item_lesson_content_container.getViewTreeObserver().removeOnPreDrawListener(this);
                        int height = holder.item_lesson_content_container.getMeasuredHeight();
                        // Each height is recorded only the first time its row is drawn, and
                        // whichever of the two rows is measured second reports the sum. For
                        // example, row 0 at 60 px followed by row 1 at 80 px reports 140 once,
                        // from row 1's listener.
                        if (position < 2) {
                            if (firstRowHeight == 0 && position == 0) {
                                firstRowHeight = height;
                                if(secondRowHeight>0){
                                    heightListener.lessonFirstTop2ContentHeightChanged(firstRowHeight+secondRowHeight);
                                }
                            }
                            if (secondRowHeight == 0 && position == 1) {
                                secondRowHeight = height;
                                if(firstRowHeight>0){
                                    heightListener.lessonFirstTop2ContentHeightChanged(firstRowHeight+secondRowHeight);
                                }
                            }
                        }
                        // Returning true lets the current draw pass go ahead.
                        return true;
                    }
                });
    }

    private void showCharge() {
        activity.lessonListAdapter.showCharge(CourseSectionTypeEnum.COURSE_SECTION_TYPE_WORDS);
    }


    /**
     * Holds the views of one row and applies the reading settings once, at creation. A holder
     * built before a settings change keeps its old mask state and font size.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        TextView item_lesson_content;
        TextView item_lesson_translation;
        RelativeLayout item_lesson_content_container;


        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_lesson_content_container = itemView.findViewById(R.id.item_lesson_content_container);
            item_lesson_content = itemView.findViewById(R.id.item_lesson_content);

            BlurView maskView = itemView.findViewById(R.id.mask_view);
            // The mask blurs the content container with radius 3. Tapping it hides the mask for
            // this holder only, and nothing in this adapter shows it again.
            maskView.setupWith(item_lesson_content_container).setBlurRadius(3f);

            maskView.setOnClickListener((view) -> {
                maskView.setVisibility(View.GONE);
            });

            if (DataCenter.getInstance().isHideText()) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }

            item_lesson_translation = itemView.findViewById(R.id.item_lesson_translation);
            // The dimension resources are read in pixels, so COMPLEX_UNIT_PX applies them without
            // scaling them a second time.
            if (DataCenter.getInstance().isFontBig()) {
                item_lesson_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
                item_lesson_translation.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                item_lesson_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
                item_lesson_translation.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is 0 with no list or an empty one. Lists of up to two rows are always shown in
        // full, and longer lists show 2 rows while folded.
        if (lessonListContentItems != null && lessonListContentItems.size() > 0) {
            if(lessonListContentItems.size()<=2){
                return lessonListContentItems.size();
            }
            if (fold) {
                return 2;
            } else {
                return lessonListContentItems.size();
            }

        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position and
        // every new position inflates a fresh holder.
        return position;
    }
}
