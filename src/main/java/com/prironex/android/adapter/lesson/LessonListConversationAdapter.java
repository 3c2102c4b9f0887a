/*
 * Shows a list of conversation scenes, each with a collapsible header over a nested RecyclerView
 * of sentences that LessonListConversationSentenceAdapter renders from the scene's messages. On
 * every bind, block 0 starts expanded and the other blocks start collapsed. For block 0 it adds
 * two heights and sends the total to heightListener: the header height, which a pre-draw listener
 * measures into headerHeight, and the height of the first two sentence rows, which the nested
 * adapter reports into firstTop2ItemHeight. When block 0 is collapsed, only the header height is
 * sent. The constructor casts its Context to LessonActivity, so it must be created from that
 * activity.
 */
package com.prironex.android.adapter.lesson;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.challenge.CourseSectionContentConversation_SceneExampleSentences;
import com.prironex.android.model.lesson.courseSection.CourseSectionTypeEnum;
import com.prironex.android.model.lesson.lessonListContentItem;
import com.prironex.android.model.message.Message;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ViewUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class LessonListConversationAdapter extends RecyclerView.Adapter<LessonListConversationAdapter.HolderLesson> {
    private final LessonActivity activity;
    private final Gson gson;
    /**
     * Passed unchanged to every nested sentence adapter.
     */
    private final String CoursePackageId;
    /**
     * Collects every item view inflated by this adapter's holders.
     */
    private final List<View> viewList = new ArrayList<>();
    /**
     * Handed to every nested sentence adapter.
     */
    private final CompositeDisposable compositeDisposable;
    private final LessonListAdapterHeightListener heightListener;
    private List<CourseSectionContentConversation_SceneExampleSentences> courseSectionContentConversation_sceneExampleSentences;
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private final boolean isLessonFree;

    /**
     * Height of the first two sentence rows of block 0, as last reported by its nested adapter; it
     * stays 0 until that adapter has measured both rows.
     */
    private int firstTop2ItemHeight;

    /**
     * Height of block 0's header including its top and bottom margins, set by the pre-draw
     * listener; it stays 0 until the header is first drawn.
     */
    public int headerHeight;

    /**
     * Throws ClassCastException when the context is not a LessonActivity.
     */
    public LessonListConversationAdapter(Context context, String CoursePackageId, boolean isLessonFree, CompositeDisposable compositeDisposable, LessonListAdapterHeightListener heightListener) {
        this.activity = (LessonActivity) context;
        this.gson = new Gson();
        this.isLessonFree = isLessonFree;
        this.CoursePackageId = CoursePackageId;
        this.compositeDisposable = compositeDisposable;
        this.heightListener = heightListener;
    }

    /**
     * Replaces the scene list and refreshes every row; a null list gives zero items.
     */
    public void setCourseSectionContentConversation_sceneExampleSentences(List<CourseSectionContentConversation_SceneExampleSentences> list) {
        this.courseSectionContentConversation_sceneExampleSentences = list;
        this.notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    @NonNull
    @Override
    public HolderLesson onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLesson(LayoutInflater.from(this.activity).inflate(R.layout.item_lesson_content_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HolderLesson holder, final int position) {
        // The list is non-null here because getItemCount returns 0 for a null list, so no bind
        // happens in that case.
        final CourseSectionContentConversation_SceneExampleSentences item = courseSectionContentConversation_sceneExampleSentences.get(position);

        // A null scene returns before any view is set, so the recycled holder keeps the views from
        // its previous binding.
        if (item == null) {
            return;
        }

        // A scene with no title hides the divider view and the clickable header, so the user
        // cannot toggle that block.
        if (TextUtils.isEmpty(item.getScene())) {
            holder.view_1.setVisibility(View.GONE);
            holder.item_lesson_content_conversation_expand_container.setVisibility(View.GONE);
        } else {
            holder.view_1.setVisibility(View.VISIBLE);
            holder.item_lesson_content_conversation_title.setText(item.getScene());
            holder.item_lesson_content_conversation_expand_container.setVisibility(View.VISIBLE);
        }

        // Flattens the scene's messages into rows, skipping null messages and messages without a
        // user message, e.g. three messages where the middle one has no user message give two
        // rows. A missing translation becomes an empty string.
        final List<lessonListContentItem> lessonListContentItems = new ArrayList<>();
        final List<Message> lessonList = item.getSentences();
        if (lessonList != null && !lessonList.isEmpty()) {
            for (int i = 0; i < lessonList.size(); i++) {
                final Message lesson_item = lessonList.get(i);
                if (lesson_item == null || lesson_item.getUserMessage() == null) {
                    continue;
                }
                final lessonListContentItem lessonListContentItem = new lessonListContentItem();
                lessonListContentItem.setContent(lesson_item.getUserMessage().getContent());
                lessonListContentItem.setTranslation(!TextUtils.isEmpty(lesson_item.getUserMessage().getTranslation()) ? lesson_item.getUserMessage().getTranslation() : "");
                lessonListContentItem.polishReport = lesson_item.getUserMessage().getPolishReport();
                lessonListContentItems.add(lessonListContentItem);
            }
        }

        // A fresh layout manager and nested adapter are built on every bind, so the nested list's
        // state is rebuilt each time.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        linearLayoutManager.supportsPredictiveItemAnimations();

        // The lambda captures the bind-time position, so only the holder bound as block 0 stores
        // the reported two-row height.
        final LessonListConversationSentenceAdapter lessonListContentTopAdapter = new LessonListConversationSentenceAdapter(activity, CoursePackageId, isLessonFree, compositeDisposable, firstTop2ItemHeight -> {
            if (position == 0) {
                this.firstTop2ItemHeight = firstTop2ItemHeight;
            }
        });

        holder.item_lesson_content_conversation_content_list.setLayoutManager(linearLayoutManager);
        holder.item_lesson_content_conversation_content_list.setAdapter(lessonListContentTopAdapter);
        lessonListContentTopAdapter.setLessonListContentItems(lessonListContentItems, "");

        // The expanded state is reset on each bind: block 0 is expanded with the retract icon and
        // the others are collapsed, so a toggle is not kept when a row is rebound.
        if (position == 0) {
            holder.item_lesson_content_conversation_content_list.setVisibility(View.VISIBLE);
            holder.item_lesson_content_conversation_expand_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_retract));
        } else {
            holder.item_lesson_content_conversation_content_list.setVisibility(View.GONE);
            holder.item_lesson_content_conversation_expand_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_expand));
        }

        // Taps are ignored when ClickUtil.FastClick() returns true. Otherwise the delayed
        // transition on activity.lesson_step_list is started before the visibility changes so the
        // toggle animates. For block 0 the new height is reported: header 120 and rows 300 give
        // 420 when expanded and 120 when collapsed.
        holder.item_lesson_content_conversation_expand_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!ClickUtil.FastClick()) {
                    ViewUtils.innerShowDelayedTransitionAnimation(activity.lesson_step_list);
                    if (holder.item_lesson_content_conversation_content_list.getVisibility() == View.VISIBLE) {
                        holder.item_lesson_content_conversation_content_list.setVisibility(View.GONE);
                        holder.item_lesson_content_conversation_expand_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_expand));
                        if (position == 0) {
                            heightListener.lessonFirstTop2ContentHeightChanged(headerHeight);
                        }
                    } else {
                        holder.item_lesson_content_conversation_content_list.setVisibility(View.VISIBLE);
                        holder.item_lesson_content_conversation_expand_img.setBackground(activity.getResources().getDrawable(R.mipmap.polish_retract));
                        if (position == 0) {
                            heightListener.lessonFirstTop2ContentHeightChanged(firstTop2ItemHeight + headerHeight);
                        }
                    }
                }
            }
        });

        // Runs before every draw of this view. For block 0 it re-measures the header and reports
        // the height for the current expanded state, e.g. measured 100 with margins 10 and 10
        // gives headerHeight 120. Returning true lets the draw proceed.
        // The listener is added once per holder and checks the holder's current position.
        if (!holder.preDrawListenerAdded) {
            holder.preDrawListenerAdded = true;
            holder.item_lesson_content_conversation_expand_container.getViewTreeObserver().addOnPreDrawListener(() -> {
                // getAdapterPosition is NO_POSITION (-1) while the holder is not bound to adapter
                // data, so nothing is reported then.
                if (holder.getAdapterPosition() == 0) {
                    final int height = holder.item_lesson_content_conversation_expand_container.getMeasuredHeight();
                    final ViewGroup.MarginLayoutParams itemMarginParams = (ViewGroup.MarginLayoutParams) holder.item_lesson_content_conversation_expand_container.getLayoutParams();
                    headerHeight = height + itemMarginParams.topMargin + itemMarginParams.bottomMargin;
                    if (holder.item_lesson_content_conversation_content_list.getVisibility() == View.VISIBLE) {
                        heightListener.lessonFirstTop2ContentHeightChanged(firstTop2ItemHeight + headerHeight);
                    } else {
                        heightListener.lessonFirstTop2ContentHeightChanged(headerHeight);
                    }
                }
                return true;
            });
        }
    }

    /**
     * Looks up the child views once per inflated item and sizes the title from DataCenter's font
     * setting at creation, so a later change to that setting affects only new holders.
     */
    class HolderLesson extends RecyclerView.ViewHolder {
        RelativeLayout item_lesson_content_conversation_container;
        View view_1;
        RelativeLayout item_lesson_content_conversation_expand_container;
        TextView item_lesson_content_conversation_title;
        ImageView item_lesson_content_conversation_expand_img;
        RecyclerView item_lesson_content_conversation_content_list;
        /**
         * Becomes true once the pre-draw listener is attached, so rebinding a recycled holder does
         * not add a second one.
         */
        boolean preDrawListenerAdded;

        public HolderLesson(View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_lesson_content_conversation_container = itemView.findViewById(R.id.item_lesson_content_conversation_container);
            view_1 = itemView.findViewById(R.id.view_1);
            item_lesson_content_conversation_expand_container = itemView.findViewById(R.id.item_lesson_content_conversation_expand_container);
            item_lesson_content_conversation_title = itemView.findViewById(R.id.item_lesson_content_conversation_title);
            item_lesson_content_conversation_expand_img = itemView.findViewById(R.id.item_lesson_content_conversation_expand_img);
            item_lesson_content_conversation_content_list = itemView.findViewById(R.id.item_lesson_content_conversation_content_list);
            if (DataCenter.getInstance().isFontBig()) {
                item_lesson_content_conversation_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s17));
            } else {
                item_lesson_content_conversation_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.s14));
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
        if (courseSectionContentConversation_sceneExampleSentences != null && !courseSectionContentConversation_sceneExampleSentences.isEmpty()) {
            return courseSectionContentConversation_sceneExampleSentences.size();
        } else {
            return 0;
        }
    }

    /**
     * Callback for a long press on a row, given the view, the touch event and the row position.
     */
    public interface OnRecyclerViewItemEvent {
        void onItemLongClick(View view, MotionEvent motionEvent, int position);
    }
}
