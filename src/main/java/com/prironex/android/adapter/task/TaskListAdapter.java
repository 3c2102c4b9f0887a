/*
 * Shows the daily task list, one row per task with an icon, title, progress text and a status
 * button, and turns a tap on that button into a server "complete task" request. Only tasks in the
 * can-complete status get an enabled button. After a successful response the adapter calls its two
 * listeners, marks the matching task completed in its own list and redraws that row. The first
 * success while the stored daily-task flag is on clears the flag and, if notifications are off,
 * offers the app settings page in a dialog. Request subscriptions are collected in a
 * CompositeDisposable that release() clears.
 */
package com.prironex.android.adapter.task;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.model.dailyTask.ActivityDailyTask;
import com.prironex.android.model.dailyTask.CompleteDailyTaskRequest;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.HolderInspire> {
    private final MainActivity activity;
    /**
     * Held by reference, not copied; setTasks swaps in a new list, and completion updates change
     * the task objects in whatever list is current.
     */
    private List<ActivityDailyTask> tasks;
    private final Gson gson;

    public TaskListAdapter(Context context, List<ActivityDailyTask> tasks) {
        // The cast throws ClassCastException unless the context is a MainActivity.
        activity = (MainActivity) context;
        this.tasks = tasks;
        gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        // Read once here; completeTask later clears both this copy and the stored value, so the
        // notice prompt can appear at most once.
        taskLimitToNotice = SPManager.INSTANCE.getDailyTask();
    }

    public void setTasks(List<ActivityDailyTask> tasks) {
        this.tasks = tasks;
        // Redraws every row, since no range or diff is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HolderInspire onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderInspire(LayoutInflater.from(activity).inflate(R.layout.item_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderInspire holder, int position1) {
        // Skips binding when the list is missing or shorter than the requested position, leaving
        // the recycled row as it was.
        if (tasks == null || position1 >= tasks.size()) return;
        ActivityDailyTask task = tasks.get(position1);
        if (task == null) return;
        //设置任务状态
        if (task.getStatus() == ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED) {//已完成
            holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_10_0ebd8d_21));
            holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
            holder.item_task_list_btn.setText("已完成");
            holder.item_task_list_btn.setEnabled(false);
        } else if (task.getStatus() == ActivityDailyTask. Status.DAILY_TASK_STATUS_CAN_COMPLETE) {//可完成
            holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_0ebd8d_20));
            holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.white));
            holder.item_task_list_btn.setText("完成");
            holder.item_task_list_btn.setEnabled(true);
        } else {//待完成
            holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_21));
            holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.color_999999));
            holder.item_task_list_btn.setText("待完成");
            holder.item_task_list_btn.setEnabled(false);
        }
        Glide.with(activity).load(task.getIconUrl()).into(holder.item_task_list_img);

        holder.item_task_list_title.setText(task.getTitle());

        ActivityDailyTask.Stat stat = task.getStat();
        // Completed counts above the total are shown as total/total in the darker colour, e.g. 5
        // of 3 shows 3/3; below the total, e.g. 1 of 3, shows 1/3 in grey.
        if (stat.getCompletedCount() >= stat.getTotalCount()) {
            holder.item_task_list_progress.setText("进度 "+ stat.getTotalCount() + "/" + stat.getTotalCount());
            holder.item_task_list_progress.setTextColor(activity.getResources().getColor(R.color.color_333333));
        } else {
            holder.item_task_list_progress.setText("进度 "+ stat.getCompletedCount() + "/" + stat.getTotalCount());
            holder.item_task_list_progress.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }

        //按钮点击
        holder.item_task_list_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtil.FastClick() reports as too quick is dropped, so repeated
                // taps do not send duplicate requests.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The position captured at bind time is passed to the item listener; the row to
                // update is looked up by task id when the response arrives.
                completeTask(task.getId(), position1);
            }
        });
    }
    /**
     * Holds the subscription of each completion request added in onBegin; release() clears it and
     * sets it to null.
     */
    private CompositeDisposable compositeDisposable;

    private void completeTask(String taskId, int position1) {
        CompleteDailyTaskRequest completeDailyTaskRequest = new CompleteDailyTaskRequest();
        completeDailyTaskRequest.setTaskId(taskId);
        ServerManager.dailyTaskComplete(completeDailyTaskRequest, new MyObserver<ResponseBody>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(ResponseBody responseBody) {
                // On success the item listener gets the bind-time position with an empty tag, then
                // onTaskCompleted gets a null view, then the local row is updated.
                if (mOnRecyclerViewItemEvent != null) mOnRecyclerViewItemEvent.onItemSingleClick(position1, "");

                if (onTaskCompleted != null) onTaskCompleted.onClick(null);

                // Looked up by id because the list may have been replaced or reordered since bind;
                // if the task is gone nothing is redrawn.
                int index = indexOfTask(taskId);
                if (index >= 0) {
                    tasks.get(index).setStatus(ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED);
                    notifyItemChanged(index);
                }
                if (taskLimitToNotice) {
                    SPManager.INSTANCE.setDailyTask(false);
                    taskLimitToNotice = false;
                    showNotice();
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                // On failure the task keeps its status, so its button stays enabled and the user
                // can tap it again.
                ToastUtils.showShort(activity, "完成任务出错:" + e.getMsg());
            }

            @Override
            protected void onEnd() {
            }
        });
    }

    /**
     * Linear scan returning the first row whose id equals taskId; null entries are skipped, and -1
     * means a null list, a null id or no match.
     */
    private int indexOfTask(String taskId) {
        if (tasks == null || taskId == null) return -1;
        for (int i = 0; i < tasks.size(); i++) {
            ActivityDailyTask t = tasks.get(i);
            if (t != null && taskId.equals(t.getId())) return i;
        }
        return -1;
    }

    /**
     * Public hook called with a null View after each successful completion.
     */
    public View.OnClickListener onTaskCompleted;
    private void showNotice() {
        boolean notice = false;
        // From Android 13 the POST_NOTIFICATIONS runtime permission decides; on older versions the
        // app-level notification setting does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notice = true;
            }
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
            notice = notificationManagerCompat.areNotificationsEnabled();//是否支持通知
        }
        // When notifications are already allowed, no dialog is shown.
        if (notice) {
            return;
        }

        //显示结构，取消或者去开启
        View view = LayoutInflater.from(activity).inflate(R.layout.show_open_notice_before, null, false);
        TextView cancelView = view.findViewById(R.id.show_notice_cancel);
        Button button = view.findViewById(R.id.show_notice_ensure);
        // Not cancelable, so back presses and outside taps do nothing; only the cancel view or the
        // button closes it.
        final Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Opens this app's system details page, where notifications can be switched on,
                // then closes the dialog.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return tasks != null && tasks.size() > 0 ? tasks.size() : 0;
    }

    /**
     * Set through setOnRecyclerViewItemLongClick and called only after a successful completion,
     * not on the tap itself.
     */
    private TaskOnRecyclerViewItemEvent mOnRecyclerViewItemEvent;

    public void setOnRecyclerViewItemLongClick(TaskOnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    /**
     * In-memory copy of the stored daily-task flag.
     */
    private boolean taskLimitToNotice;
    private final List<View> viewList = new ArrayList<>();

    public interface TaskOnRecyclerViewItemEvent {
        void onItemSingleClick(int position, String tag);
    }

    /**
     * Caches the row's four views so binding does not search the layout again.
     */
    class HolderInspire extends RecyclerView.ViewHolder {
        ImageView item_task_list_img;
        TextView item_task_list_title;
        TextView item_task_list_progress;
        TextView item_task_list_btn;

        public HolderInspire(View itemView) {
            super(itemView);
            viewList.add(itemView);
            this.item_task_list_img = itemView.findViewById(R.id.item_task_list_img);
            this.item_task_list_title = itemView.findViewById(R.id.item_task_list_title);
            this.item_task_list_progress = itemView.findViewById(R.id.item_task_list_progress);
            this.item_task_list_btn = itemView.findViewById(R.id.item_task_list_btn);
        }
    }

    public void release() {
        // The null check makes repeated calls harmless; clear() disposes every subscription added
        // in onBegin.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }
}
