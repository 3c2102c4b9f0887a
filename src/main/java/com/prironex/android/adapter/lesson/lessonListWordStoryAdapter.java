/*
 * Shows a list of story texts, each with its translation, with words from a keyword list
 * highlighted in the story. setLessonListContentItems supplies both lists together and rebinds
 * every row. Binding configures an AttributedTextView for each row and sets the separator lines by
 * the row's place in the list. Each holder reads DataCenter's hide-text and large-font settings
 * when it is created. While the blur mask covers a story, word search on that story is switched
 * off.
 */
package com.prironex.android.adapter.lesson;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.courseSection.CourseSectionContentStory;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.view.AttributedTextView;

import eightbitlab.com.blurview.BlurView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class lessonListWordStoryAdapter extends RecyclerView.Adapter<lessonListWordStoryAdapter.HolderLesson> {
    private final List<View> viewList = new ArrayList<>();
    private final LessonActivity activity;
    private List<CourseSectionContentStory> stories;
    private List<String> keyWords;
    private final Gson gson;
    private final boolean isLessonFree;
    private final CompositeDisposable compositeDisposable;

    public lessonListWordStoryAdapter(LessonActivity activity, boolean isLessonFree, CompositeDisposable compositeDisposable) {
        this.activity = activity;
        gson = new Gson();
        this.isLessonFree = isLessonFree;
        this.compositeDisposable = compositeDisposable;
    }


    /**
     * Every row shares the keyword list, which is passed to setHighlightedWords on each bind. A
     * new list therefore only reaches rows already on screen through this call.
     */
    public void setLessonListContentItems(List<CourseSectionContentStory> stories, List<String> keyWords) {
        this.stories = stories;
        this.keyWords = keyWords;
        notifyDataSetChanged();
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
        return new HolderLesson(LayoutInflater.from(activity).inflate(R.layout.item_lesson_content_word_story, parent, false));
    }

    int mShowLine;
    boolean showEllipsis;

    @Override
    public void onBindViewHolder(@NonNull HolderLesson holder, int pos) {
        final int position = pos;
        // stories is not null-checked here, because binding only happens when getItemCount is
        // above 0, and that requires a non-empty list.
        CourseSectionContentStory story = stories.get(position);
        if (story == null)
            return;
        holder.item_lesson_content.setPageName(PageNameEnum.PAGE_COURSE_DETAILS.name());
        holder.item_lesson_content.setHighlightedWords(keyWords);
        holder.item_lesson_content.configure(story.getStory());
        holder.item_lesson_translation.setText(story.getStoryTranslation());
        // The last row shows neither the line nor the divider. Other rows show the line, and rows
        // after the first also show the divider. With three stories, row 0 gets the line, row 1
        // gets the line and the divider, and row 2 gets neither. Row 0's divider is not set here
        // unless row 0 is also the last row.
        if (position == stories.size() - 1) {
            holder.item_lesson_line.setVisibility(View.GONE);
            holder.item_lesson_line_divider.setVisibility(View.GONE);
        } else {
            holder.item_lesson_line.setVisibility(View.VISIBLE);
        }
        if (position > 0) {
           holder.item_lesson_line_divider.setVisibility(View.VISIBLE);
        }
    }

    private void showCharge() {
        activity.lessonListAdapter.showCharge(CourseSectionTypeEnum.COURSE_SECTION_TYPE_EXAMPLE_SENTENCES);
    }


    /**
     * Holds one row's views; the mask and font settings are applied once here, not on each bind.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        AttributedTextView item_lesson_content;
        TextView item_lesson_translation;
        RelativeLayout item_lesson_content_container;
        View item_lesson_content_top_view;
        View item_lesson_line;
        View item_lesson_line_divider;


        public HolderLesson(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_lesson_content_top_view = itemView.findViewById(R.id.item_lesson_content_top_view);
            item_lesson_content_container = itemView.findViewById(R.id.item_lesson_content_container);
            item_lesson_line = itemView.findViewById(R.id.item_lesson_line);
            item_lesson_content = itemView.findViewById(R.id.item_lesson_content);

            BlurView maskView = itemView.findViewById(R.id.mask_view);
            // The mask blurs the content container with radius 3.
            maskView.setupWith(item_lesson_content_container).setBlurRadius(3f);

            // Uncovering the story by tapping the mask also turns word search back on, so lookup
            // is available only once the text is visible.
            maskView.setOnClickListener((view) -> {
                maskView.setVisibility(View.GONE);
                item_lesson_content.setWordSearchable(true);
            });

            // Word search follows the mask: it is off when text starts hidden and on otherwise.
            if (DataCenter.getInstance().isHideText()) {
                maskView.setVisibility(View.VISIBLE);
                item_lesson_content.setWordSearchable(false);
            } else {
                maskView.setVisibility(View.GONE);
                item_lesson_content.setWordSearchable(true);
            }
            item_lesson_translation = itemView.findViewById(R.id.item_lesson_translation);
            item_lesson_line_divider = itemView.findViewById(R.id.item_lesson_line_divider);
            // Both text views get the same size, read from dimension resources in pixels, hence
            // COMPLEX_UNIT_PX.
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
        // Returns 0 for a missing or empty list, otherwise one row per story with no folding.
        if (stories != null && stories.size() > 0) {
            return stories.size();
        } else {
            return 0;
        }
    }

}
