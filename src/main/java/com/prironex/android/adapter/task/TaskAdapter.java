/*
 * Draws a strip of task markers, one row per task and with no task data in the rows, shading the
 * first finishCount markers as finished. The row count follows the limited-task list when it is
 * non-empty and the daily-task list otherwise. setTasks counts completed daily tasks and may
 * shorten the list, while setLimitTasks takes the finished count from the caller; both rebind
 * every row.
 */
package com.prironex.android.adapter.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.model.dailyTask.ActivityBeginnerTask;
import com.prironex.android.model.dailyTask.ActivityDailyTask;
import com.prironex.android.utils.L;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.HolderInspire> {

    private final MainActivity activity;
    private final String TAG = "TaskAdapter";
    private List<ActivityDailyTask> tasks;
    private List<ActivityBeginnerTask> limitTasks = new ArrayList<>();
    private final List<View> viewList = new ArrayList<>();
    private OnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public TaskAdapter(Context activity, List<ActivityDailyTask> tasks) {
        // The cast means any Context other than MainActivity throws ClassCastException here.
        this.activity = (MainActivity) activity;
        this.tasks = tasks;
    }

    /**
     * Written by both setters, so whichever ran last sets how many markers are shaded.
     */
    private int finishCount = 0;

    @SuppressLint("NotifyDataSetChanged")
    public void setTasks(List<ActivityDailyTask> tasks, int number) {
        finishCount = 0;
        for (ActivityDailyTask taskItem : tasks) {
            if (taskItem.getStatus() == ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED) {
                finishCount = finishCount + 1;
            }
        }
        this.tasks = tasks.size() > 5 ? tasks.subList(0, number) : tasks;
        L.i(TAG, "执行setTasks");
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLimitTasks(List<ActivityBeginnerTask> tasks, int finishCount) {
        this.limitTasks = tasks;
        this.finishCount = finishCount;
        L.i(TAG, "setLimitTasks");
        notifyDataSetChanged();
    }

    @Override
    public @NotNull TaskAdapter.HolderInspire onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new HolderInspire(LayoutInflater.from(activity).inflate(R.layout.item_task, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NotNull HolderInspire holder, int position) {
        // 前 finishCount 项显示为已完成
        if (position <= finishCount - 1) {
            holder.item_task.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_16));
        } else {
            holder.item_task.setBackground(activity.getResources().getDrawable(R.drawable.bg_40_ffffff_16));
        }
    }

    @Override
    public int getItemCount() {
        // A non-empty limited list always wins, so after setLimitTasks with items, later setTasks
        // calls change only the shading, not the row count.
        if (limitTasks != null && !limitTasks.isEmpty()) {
            return limitTasks.size();
        } else if (tasks != null && !tasks.isEmpty()) {
            return tasks.size();
        }
        return 0;
    }

    class HolderInspire extends RecyclerView.ViewHolder {
        View item_task;

        public HolderInspire(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_task = itemView.findViewById(R.id.item_task);
        }
    }


    /**
     * 设置回调监听
     **/
    public void setOnRecyclerViewItemLongClick(OnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    public interface OnRecyclerViewItemEvent {

        void onItemSingleClick(int position, String content);
    }
}
