/*
 * One chip list that shows whichever of three sources is non-empty: subtopics, course difficulties
 * or learning statuses, checked in that order by both getItemCount and onBindViewHolder. Each
 * source has its own selected index, and selectedPosition mirrors the latest selection from a
 * setter or click so that taps on the current chip are ignored. setSubTopics and setDifficulties
 * prepend a "全部" entry when the first entry is not one, and setDifficulties also nulls subtopics
 * so difficulties become visible. A click updates the matching index, repaints every created item
 * view through resetView, highlights the tapped chip, and reports its position.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.homemenu.Subtopic;
import com.prironex.android.model.lesson.LearningStatusEnum;
import com.prironex.android.model.lesson.LearningStatusExtensions;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeHideSubTopicAdapter extends RecyclerView.Adapter<HomeHideSubTopicAdapter.Holder> {
    private Context context;
    private List<Subtopic> subtopics;
    private List<CourseDifficulty> difficulties;
    private List<LearningStatusEnum> learningStatusEnums;
    /**
     * Every item view created by onCreateViewHolder is added here; resetView walks this list to
     * clear highlights.
     */
    private List<View> viewList;
    /**
     * Selected index in the subtopic list; 0 is the "全部" entry after setSubTopics inserts one.
     */
    private int SubtopicSelect = 0;
    /**
     * -1 means no difficulty chip is highlighted until setDifficulties, setCourseDifficultySelect
     * or a click sets it.
     */
    public int CourseDifficultySelect = -1;
    public int learningStatusSelectedIdx = 0;
    /**
     * Position of the latest selection, shared across all three lists; a click at this position is
     * ignored, and -1 means nothing chosen yet.
     */
    private int selectedPosition = -1;

    public HomeHideSubTopicAdapter(Context context) {
        this.context = context;
        this.subtopics = new ArrayList<>();
        this.difficulties = new ArrayList<>();
        this.learningStatusEnums = new ArrayList<>();
        this.viewList = new ArrayList<>();
    }

    public void setSubTopics(List<Subtopic> subtopics) {
        // The caller's list is stored and then changed in place. For example, ["A","B"] becomes
        // ["全部","A","B"]. A second call with the same list adds nothing, because its first title
        // is already "全部".
        this.subtopics = subtopics;
        if (subtopics != null && !subtopics.isEmpty()) {
            Subtopic subtopic = subtopics.get(0);
            if (TextUtils.isEmpty(subtopic.getTitle()) || !subtopic.getTitle().equals("全部")) {
                Subtopic subtopic1 = new Subtopic();
                subtopic1.setTitle("全部");
                this.subtopics.add(0, subtopic1);
            }
        }
        SubtopicSelect = 0;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setSubAiLessonTopics(List<Subtopic> subtopics) {
        // Unlike setSubTopics, this stores the list as given, with no "全部" entry prepended.
        this.subtopics = subtopics;
        SubtopicSelect = 0;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setDifficulties(List<CourseDifficulty> difficulties, int select) {
        this.difficulties = difficulties;
        // Subtopics are checked first in getItemCount and onBindViewHolder, so clearing them is
        // what lets the difficulty list be shown.
        this.subtopics = null;
        if (difficulties != null && !difficulties.isEmpty()) {
            CourseDifficulty difficulty = difficulties.get(0);
            // A null first entry, or one with an empty or different zhLevel, gets a synthetic
            // entry placed before it. That entry has an empty level and difficulty -1, so its row
            // reads " 全部".
            if (difficulty == null || TextUtils.isEmpty(difficulty.getZhLevel()) || !difficulty.getZhLevel().equals("全部")) {
                CourseDifficulty difficulty1 = new CourseDifficulty();
                difficulty1.setLevel("");
                difficulty1.setZhLevel("全部");
                difficulty1.setDifficulty(-1);
                this.difficulties.add(0, difficulty1);
            }
        }
        // select is not range-checked, and it counts the inserted "全部" entry as index 0.
        CourseDifficultySelect = select;
        selectedPosition = select;
        notifyDataSetChanged();
    }

    public void setLearningStatusEnums(List<LearningStatusEnum> learningStatusEnums, int select) {
        // Learning statuses are shown only when both subtopics and difficulties are null or empty,
        // because this setter does not clear them.
        this.learningStatusEnums = learningStatusEnums;
        this.learningStatusSelectedIdx = select;
        this.selectedPosition = select;
        notifyDataSetChanged();
    }

    public void setSubtopicSelect(int select) {
        this.SubtopicSelect = select;
        this.selectedPosition = select;
        notifyDataSetChanged();
    }

    public int getCourseDifficultySelect() {
        return CourseDifficultySelect;
    }

    public void setCourseDifficultySelect(int select) {
        this.CourseDifficultySelect = select;
        this.selectedPosition = select;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_hide_item_sub_topic, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        boolean isSelected = false;
        int type = 0; // 0 subtopic, 1 difficulty, 2 learning status
        // The first non-empty list wins, matching getItemCount. type records which per-list index
        // a click on this row must update.
        if (subtopics != null && !subtopics.isEmpty() && position < subtopics.size()) {
            Subtopic subtopic = subtopics.get(position);
            holder.sub_topic_title.setText(subtopic.getTitle());
            isSelected = position == SubtopicSelect;
        } else if (difficulties != null && !difficulties.isEmpty() && position < difficulties.size()) {
            CourseDifficulty difficulty = difficulties.get(position);
            // Row text is the level, a space, then the Chinese level name.
            holder.sub_topic_title.setText(difficulty.getLevel() + " " + difficulty.getZhLevel());
            isSelected = position == CourseDifficultySelect;
            type = 1;
        } else if (learningStatusEnums != null && !learningStatusEnums.isEmpty() && position < learningStatusEnums.size()) {
            LearningStatusEnum lse = learningStatusEnums.get(position);
            holder.sub_topic_title.setText(LearningStatusExtensions.displayText(lse));
            isSelected = position == learningStatusSelectedIdx;
            type = 2;
        }

        if (isSelected) {
            holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
        } else {
            holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_4));
            holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // Copied into an effectively final local so the anonymous click listener can capture it.
        int finalType = type;
        holder.sub_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                if (selectedPosition == position) {
                    return;
                }
                selectedPosition = position;
                if (finalType == 0) {
                    SubtopicSelect = position;
                } else if (finalType == 1) {
                    CourseDifficultySelect = position;
                } else if (finalType == 2) {
                    learningStatusSelectedIdx = position;
                }
                // resetView paints every created item view as unselected, including off-screen
                // ones; only this holder is then highlighted directly, without a full rebind.
                // Later binds recompute the highlight from the updated per-list index, so they
                // agree.
                resetView();
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                // The listener is null-checked, so clicks still change the selection when none is
                // registered.
                if (onPolishItemEvent != null) {
                    onPolishItemEvent.onItemClick(position);
                }
            }
        });
    }

    private void resetView() {
        // Each stored item view is looked up by id again rather than through its holder.
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            RelativeLayout sub_topic_container = view.findViewById(R.id.sub_topic_container);
            sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_4));
            TextView sub_topic_title = view.findViewById(R.id.sub_topic_title);
            sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }


    @Override
    public int getItemCount() {
        // Same priority as onBindViewHolder: a non-empty subtopic list hides the other two.
        if (subtopics != null && !subtopics.isEmpty()) {
            return subtopics.size();
        } else if (difficulties != null && !difficulties.isEmpty()) {
            return difficulties.size();
        } else if (learningStatusEnums != null && !learningStatusEnums.isEmpty()) {
            return learningStatusEnums.size();
        }
        return 0;
    }


    private OnPolishItemEvent onPolishItemEvent;


    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout sub_topic_container;
        TextView sub_topic_title;

        public Holder(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            sub_topic_container = itemView.findViewById(R.id.sub_topic_container);
            sub_topic_title = itemView.findViewById(R.id.sub_topic_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position becomes its own view type, so RecyclerView reuses a holder only for the
        // position it was created at, and creates at least one holder per position shown.
        return position;
    }

}
