/*
 * Shows selectable chips for either subtopics or course difficulty levels, choosing by which list
 * has entries; subtopics take precedence in both getItemCount and onBindViewHolder. setSubTopics
 * and setDifficulties each insert a "全部" entry at the front unless the first entry already has
 * that label, and setDifficulties also nulls subtopics so that levels appear. SubtopicSelect and
 * CourseDifficultySelect decide which chip is highlighted in each mode. selectedPosition holds the
 * last chosen index in whichever mode is showing and makes a second tap on it do nothing. A tap
 * restyles views directly through resetView and passes the position to the listener.
 */
package com.prironex.android.adapter.home_menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.model.homemenu.Subtopic;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class homeSubTopicAdapter extends RecyclerView.Adapter<homeSubTopicAdapter.Holder> {

    private Context context;
    private List<Subtopic> subtopics;//听力课程大小类
    private List<CourseDifficulty> difficulties;//精品课程等级
    /**
     * Highlighted index while subtopics are shown.
     */
    private int SubtopicSelect = 0;
    /**
     * Highlighted index while levels are shown; -1 means no level is highlighted. It can be read
     * directly or through the getter.
     */
    public int CourseDifficultySelect = -1;
    /**
     * Shared by both modes; a tap on the position equal to this value is ignored.
     */
    private int selectedPosition = -1;

    private OnPolishItemEvent onPolishItemEvent;
    /**
     * Every row view ever created, which resetView returns to the unselected style.
     */
    private List<View> viewList;


    public homeSubTopicAdapter(Context context) {
        this.context = context;
        this.subtopics = new ArrayList<>();
        this.difficulties = new ArrayList<>();
        this.viewList = new ArrayList<>();
    }

    //设置听力课程大小类
    public void setSubTopics(List<Subtopic> subtopics) {
        // The caller's list is stored and the "全部" entry is inserted into it. A first entry with
        // an empty title also gets one in front, so ["A","B"] becomes ["全部","A","B"] with
        // selection 0. difficulties is left alone, but subtopics take precedence whenever they are
        // non-empty.
        this.subtopics = subtopics;
        if (subtopics != null && !subtopics.isEmpty()) {
            Subtopic subtopic = subtopics.get(0);
            if (!TextUtils.isEmpty(subtopic.getTitle())) {
                if (subtopic.getTitle().equals("全部")) {
                } else {
                    Subtopic subtopic1 = new Subtopic();
                    subtopic1.setTitle("全部");
                    this.subtopics.add(0, subtopic1);
                }
            } else {
                Subtopic subtopic1 = new Subtopic();
                subtopic1.setTitle("全部");
                this.subtopics.add(0, subtopic1);
            }
        }
        this.SubtopicSelect = 0;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * 设置听力课程小分类
     *
     * @param subtopics
     */
    public void setSubAiLessonTopics(List<Subtopic> subtopics) {
        // Unlike setSubTopics, this overload inserts no "全部" entry and uses the list exactly as
        // given.
        this.subtopics = subtopics;
        this.SubtopicSelect = 0;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    // 设置小分类和默认选中项
    public void setSubAiLessonTopics(List<Subtopic> subtopics, int selectedPosition) {
        // The caller picks the initial highlight; the index is not range-checked.
        this.subtopics = subtopics;
        this.SubtopicSelect = selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    //设置课程等级
    public void setDifficulties(List<CourseDifficulty> difficulties, int select) {
        // Nulling subtopics lets getItemCount and binding fall through to the level list. The
        // inserted placeholder has an empty level, "全部" as zhLevel and difficulty -1. select
        // indexes the list after this insertion, so 0 means the placeholder.
        this.difficulties = difficulties;
        this.subtopics = null;//清空大小类
        if (difficulties != null && !difficulties.isEmpty()) {
            CourseDifficulty subtopic = difficulties.get(0);
            // A null first item, or one with an empty zhLevel, also gets the placeholder in front.
            if (subtopic != null && !TextUtils.isEmpty(subtopic.getZhLevel())) {
                if (subtopic.getZhLevel().equals("全部")) {

                } else {
                    CourseDifficulty subtopic1 = new CourseDifficulty();
                    subtopic1.setLevel("");
                    subtopic1.setZhLevel("全部");
                    subtopic1.setDifficulty(-1);
                    this.difficulties.add(0, subtopic1);
                }
            } else {
                CourseDifficulty subtopic1 = new CourseDifficulty();
                subtopic1.setLevel("");
                subtopic1.setZhLevel("全部");
                subtopic1.setDifficulty(-1);
                this.difficulties.add(0, subtopic1);
            }
        }
        this.CourseDifficultySelect = select;
        selectedPosition = select;
        notifyDataSetChanged();
    }

    public void setSubtopicSelect(int select) {
        this.SubtopicSelect = select;
        selectedPosition = select;
        notifyDataSetChanged();
    }

    public int getCourseDifficultySelect() {
        return CourseDifficultySelect;
    }

    public void setCourseDifficultySelect(int select) {
        this.CourseDifficultySelect = select;
        selectedPosition = select;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_sub_topic, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // If position is outside both lists, type stays 0 and only the subtopic styling rules
        // apply.
        int type = 0;//类型标识符 0为大小类 1为课程等级
        if (subtopics != null && !subtopics.isEmpty() && position < subtopics.size()) {
            Subtopic subtopic = subtopics.get(position);
            holder.sub_topic_title.setText(subtopic.getTitle());
            type = 0;
        } else if (difficulties != null && !difficulties.isEmpty() && position < difficulties.size()) {
            CourseDifficulty courseDifficulty = difficulties.get(position);
            // The label is level, a space, then zhLevel, so the placeholder shows as a space
            // followed by "全部".
            holder.sub_topic_title.setText(courseDifficulty.getLevel() + " " + courseDifficulty.getZhLevel());
            type = 1;
        }
        //按类型和选中状态设置背景和颜色
        if (type == 0) {
            if (position == SubtopicSelect) {
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            } else {
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_4));
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        } else if (type == 1) {
            if (position == CourseDifficultySelect) {
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
            } else {
                holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_4));
                holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
        // A copy of type is taken because the anonymous listener can capture only effectively
        // final locals.
        int finalType = type;
        holder.sub_topic_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.FastClick()) {
                    // The check uses the shared selectedPosition, so in a given mode a tap only
                    // counts when it differs from the last chosen index.
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        if (finalType == 0) {
                            SubtopicSelect = position;
                        } else if (finalType == 1) {
                            CourseDifficultySelect = position;
                        }
                        // Views are restyled directly instead of through a notify call, and the
                        // matching select field was already updated so that later rebinds agree.
                        resetView();
                        holder.sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_10_0ebd8d_4));
                        holder.sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_0EBD8D));
                        if (onPolishItemEvent != null) {
                            onPolishItemEvent.onItemClick(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * 重置所有条目的选中样式
     */
    private void resetView() {
        if (viewList != null && viewList.size() > 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View v = viewList.get(i);
                RelativeLayout sub_topic_container = v.findViewById(R.id.sub_topic_container);//容器
                sub_topic_container.setBackground(context.getResources().getDrawable(R.drawable.bg_f1f1f1_4));//恢复背景设置
                TextView sub_topic_title = v.findViewById(R.id.sub_topic_title);//标题
                sub_topic_title.setTextColor(context.getResources().getColor(R.color.color_999999));//恢复颜色设置
            }
        }
    }

    //获取长度，保护
    @Override
    public int getItemCount() {
        // Subtopics win when both lists have entries, matching the order used in onBindViewHolder.
        if (subtopics != null && !subtopics.isEmpty()) {
            return subtopics.size();
        } else if (difficulties != null && !difficulties.isEmpty()) {
            return difficulties.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout sub_topic_container;
        TextView sub_topic_title;

        public Holder(View itemView) {
            super(itemView);
            viewList.add(itemView);
            sub_topic_container = itemView.findViewById(R.id.sub_topic_container); // 容器
            sub_topic_title = itemView.findViewById(R.id.sub_topic_title);// 标题
        }
    }

    public void setOnClickListener(OnPolishItemEvent onPolishItemEvent) {
        this.onPolishItemEvent = onPolishItemEvent;
    }

    public interface OnPolishItemEvent {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type stops holders from being shared between positions.
        return position;
    }

}
