/*
 * Shows limited-time beginner tasks as RecyclerView rows, each with an icon, title, progress,
 * reward and an action button whose look and label follow the task status. Tapping the button
 * either opens AiGuideActivity or calls completeTask, which sends the task id to the server. A
 * successful reply shows a VIP dialog, a one-time notification prompt or a toast, then tells the
 * registered listener and marks the matching row completed. Subscriptions from completeTask and
 * refreshUserInfo go into one shared CompositeDisposable, which release() clears and sets to null,
 * so release() must be the last call on the adapter.
 */
package com.prironex.android.adapter.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.prironex.android.activity.lesson.AiGuideActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.dailyTask.ActivityBeginnerTask;
import com.prironex.android.model.dailyTask.ActivityBeginnerTask_ActivityBeginnerTaskReward;
import com.prironex.android.model.dailyTask.ActivityDailyTask;
import com.prironex.android.model.dailyTask.CompleteBeginnerTaskResponse;
import com.prironex.android.model.dailyTask.CompleteDailyTaskRequest;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.login.userUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AITaskLimitListAdapter extends RecyclerView.Adapter<AITaskLimitListAdapter.HolderInspire> {
    /**
     * Used for inflation, resources, Glide, toasts and starting activities; the "去完成" click casts
     * it to Activity, so that path needs an Activity here.
     */
    private final Context activity;
    private final List<View> viewList = new ArrayList<>();
    /**
     * May be null, in which case getItemCount returns 0 and no row is bound; the list is held by
     * reference, so status changes made after completion also reach the caller's objects.
     */
    private List<ActivityBeginnerTask> tasks;
    private final Gson gson;
    /**
     * Set through setOnRecyclerViewItemLongClick and called only after a successful completion
     * reply, with the position from bind time and an empty string.
     */
    private TaskOnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    private CompositeDisposable compositeDisposable;
    /**
     * Cached copy of the SPManager flag read in the constructor; the first non-VIP reward clears
     * both copies, so the notification prompt is offered at most once while the flag stays false.
     */
    private boolean taskLimitToVip = false;

    public AITaskLimitListAdapter(Context activity, List<ActivityBeginnerTask> tasks) {
        this.activity = activity;
        this.tasks = tasks;
        this.gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        taskLimitToVip = SPManager.INSTANCE.getTaskLimitToVip();
    }

    /**
     * Replaces the list reference and rebinds every row; the list is not copied.
     */
    public void setTasks(List<ActivityBeginnerTask> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public @NotNull HolderInspire onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new HolderInspire(LayoutInflater.from(activity).inflate(R.layout.item_limit_task_list, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NotNull HolderInspire holder, int position) {
        // If the task, its inner task or its reward is null, the row returns without binding, and
        // the recycled views keep what they last showed, except that the old click listener is cleared.
        if (tasks != null && position < tasks.size()) {
            holder.item_task_list_btn.setOnClickListener(null);
            ActivityBeginnerTask beginnerTask = tasks.get(position);
            if (beginnerTask == null) {
                return;
            }
            ActivityDailyTask task = beginnerTask.getTask();
            if (task == null) {
                return;
            }
            ActivityBeginnerTask_ActivityBeginnerTaskReward reward = beginnerTask.getReward();
            if (reward == null) {
                return;
            }
            // The label set here also decides what a tap does, because the click handler compares
            // the button text: "已完成" is disabled, "领取奖励" claims the reward, and any other status
            // gets "去完成" and opens the guide.
            if (task.getStatus() == ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED) {
                holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_10_ffb200_20));
                holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.color_ffb200));
                holder.item_task_list_btn.setText("已完成");
                holder.item_task_list_btn.setEnabled(false);
            } else if (task.getStatus() == ActivityDailyTask.Status.DAILY_TASK_STATUS_CAN_COMPLETE) {
                holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_ffb200_20));
                holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.white));
                holder.item_task_list_btn.setText("领取奖励");
                holder.item_task_list_btn.setEnabled(true);
            } else {
                holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_21));
                holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.color_999999));
                holder.item_task_list_btn.setText("去完成");
                holder.item_task_list_btn.setEnabled(true);
            }

            // A positive VIP-hours reward shows the VIP icon with hours, e.g. 24 gives "x24h";
            // otherwise the permanent score amount is shown, e.g. 5 gives "x5".
            if (reward.getVipHours() > 0) {
                holder.item_task_list_img_small.setBackground(activity.getResources().getDrawable(R.mipmap.home_vip_new));
                holder.item_task_list_number.setText("x" + reward.getVipHours() + "h");
                holder.item_task_list_number.setTextColor(activity.getResources().getColor(R.color.color_ffb200));
            } else {
                holder.item_task_list_img_small.setBackground(activity.getResources().getDrawable(R.mipmap.mine_chest_nut));
                holder.item_task_list_number.setText("x" + reward.getForeverScoreAmount());
                holder.item_task_list_number.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));

            }
            Glide.with(activity).load(task.getIconUrl()).into(holder.item_task_list_img);
            holder.item_task_list_title.setText(task.getTitle());
            // getStat() is dereferenced without a check, so every bound task needs a Stat;
            // progress is capped at the total, e.g. completed 7 of 5 shows "进度 5/5" in dark text,
            // and 2 of 5 shows "进度 2/5" in grey.
            ActivityDailyTask.Stat stat = task.getStat();
            if (stat.getCompletedCount() >= stat.getTotalCount()) {
                holder.item_task_list_progress.setText("进度 " + stat.getTotalCount() + "/" + stat.getTotalCount());
                holder.item_task_list_progress.setTextColor(activity.getResources().getColor(R.color.color_333333));
            } else {
                holder.item_task_list_progress.setText("进度 " + stat.getCompletedCount() + "/" + stat.getTotalCount());
                holder.item_task_list_progress.setTextColor(activity.getResources().getColor(R.color.color_999999));
            }

            // The listener captures the task and the position as they were at bind time; the
            // position is only passed on to the listener, while the row update after completion
            // searches by task id.
            holder.item_task_list_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickUtil.FastClick() returns true the tap is dropped, so a quick
                    // double tap does not send two completion requests.
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    if (holder.item_task_list_btn.getText().toString().equals("去完成")) {
                        AiGuideActivity.Companion.start((Activity) activity);
                    } else {
                        completeTask(task.getId(), position);
                    }
                }
            });

        }
    }

    /**
     * Builds a CompleteDailyTaskRequest with the task id and sends it through
     * ServerManager.aiTaskComplete; the reply is handled in the MyObserver callbacks below, and
     * the row status only changes in onData.
     */
    private void completeTask(String taskId, int position) {
        CompleteDailyTaskRequest body = new CompleteDailyTaskRequest();
        body.setTaskId(taskId);
        ServerManager.aiTaskComplete(body, new MyObserver<CompleteBeginnerTaskResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                // Adds the subscription to the shared container so that release() can dispose it;
                // this needs release() not to have run yet.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CompleteBeginnerTaskResponse completeBeginnerTaskResponse) {
                try {
                    // A null response or null reward returns before the listener call and the row
                    // update, so the row keeps its old status and the button stays tappable.
                    if (completeBeginnerTaskResponse == null) {
                        return;
                    }
                    if (completeBeginnerTaskResponse.getReward() == null) {
                        return;
                    }
                    ActivityBeginnerTask_ActivityBeginnerTaskReward taskReward = completeBeginnerTaskResponse.getReward();
                    if (taskReward == null) {
                        return;
                    }
                    // A positive VIP-hours reward opens the VIP dialog, and the coupon's presence
                    // picks the layout; any other reward leads either to the one-time notification
                    // prompt or to a toast with the score amount.
                    if (taskReward.getVipHours() > 0) {
                        // 体验VIP弹窗
                        showGetVip(taskReward.getCoupon() != null);
                    } else {
                        // 仅提示一次开启通知
                        if (taskLimitToVip){
                            SPManager.INSTANCE.setTaskLimitToVip(false);
                            taskLimitToVip = false;
                            showNotice();
                        } else {
                            // 提示完成任务
                            ToastUtils.showShort(activity, "恭喜您获得" + taskReward.getForeverScoreAmount() + "个栗子");
                        }
                    }
                } catch (Exception e) {
                    // Failures while showing the dialog or toast are reported to Bugly, and
                    // control still continues to the listener call and the row update below.
                    CrashReport.postCatchedException(e);
                }


                if (mOnRecyclerViewItemEvent != null) {
                    mOnRecyclerViewItemEvent.onItemSingleClick(position, "");
                }

                // The row is looked up by task id, since the list may have been replaced since the
                // bind.
                for (int i = 0; tasks != null && i < tasks.size(); i++) {
                    ActivityBeginnerTask reviewTask = tasks.get(i);
                    if (reviewTask != null && reviewTask.getTask() != null && taskId != null && taskId.equals(reviewTask.getTask().getId())) {
                        reviewTask.getTask().setStatus(ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            protected void onError(ErrorResult error) {
                // On error only a toast with the server message is shown; the row is left
                // unchanged, so the user can try again.
                ToastUtils.showShort(activity, "完成任务出错:" + error.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Offers a dialog that leads to the app's notification settings, but only when notifications
     * look blocked: on API 33 and above this means the POST_NOTIFICATIONS permission is not
     * granted, and on older versions it means NotificationManagerCompat reports notifications as
     * disabled.
     */
    private void showNotice() {

        boolean isSouldShow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isSouldShow = ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
        } else {
            isSouldShow = !NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }

        if (!isSouldShow) {
            return;
        }
        // 引导用户到应用设置中开启通知
        View vipDialogView = LayoutInflater.from(activity).inflate(R.layout.show_open_notice, null, false);
        TextView showNoticeCancel = vipDialogView.findViewById(R.id.show_notice_cancel);
        Button showNoticeEnsure = vipDialogView.findViewById(R.id.show_notice_ensure);
        // Not cancelable, so back or an outside tap does not close it; only the two buttons
        // dismiss it.
        Dialog vipDialog = new Dialog(activity, R.style.TransparentDialog);
        vipDialog.setCancelable(false);
        vipDialog.setContentView(vipDialogView);
        vipDialog.show();
        showNoticeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                vipDialog.dismiss();
            }
        });
        showNoticeEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Opens the system app-details screen for this package, built from a "package:"
                // URI, where the user can turn notifications on.
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(localIntent);
                vipDialog.dismiss();
            }
        });
    }

    /**
     * hasChestnut picks the layout with the extra reward. Both layouts must define
     * show_one_day_vip_btn and show_one_day_vip_close, or the listeners below fail and the catch
     * reports the error.
     */
    private void showGetVip(boolean hasChestnut) {
        try {
            View vipDialogView;
            if (hasChestnut) {
                vipDialogView = LayoutInflater.from(activity).inflate(R.layout.show_limit_task_get_vip_and_chestnut, null, false);
            } else {
                vipDialogView = LayoutInflater.from(activity).inflate(R.layout.show_limit_task_get_vip, null, false);
            }
            TextView showOneDayVipBtn = vipDialogView.findViewById(R.id.show_one_day_vip_btn);
            ImageView showOneDayVipClose = vipDialogView.findViewById(R.id.show_one_day_vip_close);
            Dialog vipDialog = new Dialog(activity, R.style.TransparentDialog);
            vipDialog.setCancelable(false);
            vipDialog.setContentView(vipDialogView);
            vipDialog.show();
            showOneDayVipClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    vipDialog.dismiss();
                }
            });
            // Starts an asynchronous user-info refresh, then opens WebActivity at the VIP purchase
            // URL with an empty title, so the refresh may finish after the web page is shown.
            showOneDayVipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    refreshUserInfo();
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    vipDialog.dismiss();
                }
            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Fetches user info with an empty string argument; a reply without user detail or summary only
     * shows a toast, a complete reply is passed to userUtil.refreshUserInfo, and errors are
     * ignored.
     */
    private void refreshUserInfo() {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse == null || getUserInfoResponse.getUserDetail() == null || getUserInfoResponse.getUserDetail().getSummary() == null) {
                    ToastUtils.showShort(activity, "刷新用户信息错误:用户信息为空");
                    return;
                }
                userUtil.refreshUserInfo(activity, getUserInfoResponse.getUserDetail());
            }

            @Override
            protected void onError(ErrorResult error) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        if (tasks != null && tasks.size() > 0) {
            return tasks.size();
        }
        return 0;
    }

    /**
     * Looks up the six row views once per holder so that onBindViewHolder can reuse them.
     */
    class HolderInspire extends RecyclerView.ViewHolder {
        ImageView item_task_list_img_small;
        TextView item_task_list_number;
        ImageView item_task_list_img;
        TextView item_task_list_title;
        TextView item_task_list_progress;
        TextView item_task_list_btn;

        public HolderInspire(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_task_list_img_small = itemView.findViewById(R.id.item_task_list_img_small);
            item_task_list_number = itemView.findViewById(R.id.item_task_list_number);
            item_task_list_img = itemView.findViewById(R.id.item_task_list_img);
            item_task_list_title = itemView.findViewById(R.id.item_task_list_title);
            item_task_list_progress = itemView.findViewById(R.id.item_task_list_progress);
            item_task_list_btn = itemView.findViewById(R.id.item_task_list_btn);
        }
    }

    /**
     * 设置回调监听
     **/
    public void setOnRecyclerViewItemLongClick(TaskOnRecyclerViewItemEvent onRecyclerViewItemEvent) {
        // Holds a single listener, and a later call replaces it; despite the method name, it is
        // called after a task is completed, not on a long press.
        mOnRecyclerViewItemEvent = onRecyclerViewItemEvent;
    }

    public void release() {
        // clear() disposes every tracked request, so no callback from a pending request runs
        // afterwards; the field is then null, so starting a new request would fail in onBegin.
        compositeDisposable.clear();
        compositeDisposable = null;
    }

    public interface TaskOnRecyclerViewItemEvent {

        /**
         * Receives the row position from bind time and an empty string.
         */
        void onItemSingleClick(int position, String content);
    }
}
