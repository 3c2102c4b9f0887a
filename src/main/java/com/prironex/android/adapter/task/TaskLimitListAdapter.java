/*
 * Shows limited-time beginner tasks as RecyclerView rows and lets the user claim each task's
 * reward from the row button. onBindViewHolder styles and labels the button from the task status.
 * Its click either hands control to the host through TaskOnRecyclerViewItemEvent.startActivity or
 * calls completeTask, which posts the completion to the server. On success completeTask shows one
 * of the reward dialogs or a toast, notifies the host, and marks the cached item completed so only
 * that row rebinds. Server subscriptions share one CompositeDisposable that release clears, and
 * two one-time prompt flags are read from SPManager at construction and written back once used.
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
import android.text.TextUtils;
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
import com.prironex.android.activity.store.StoreActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.ScoreAccount;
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

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TaskLimitListAdapter extends RecyclerView.Adapter<TaskLimitListAdapter.HolderInspire> {
    /**
     * Backing list, replaced as a whole by setTasks; null is treated as an empty list, and
     * completeTask changes the status of its items in place.
     */
    private List<ActivityBeginnerTask> tasks;
    /**
     * Each item view made by a HolderInspire is appended here, one entry per created holder.
     */
    private final List<View> viewList = new ArrayList<>();
    /**
     * Used to inflate rows and dialogs, read resources, start activities and show toasts; since
     * dialogs are shown on it, it has to be a context that can host windows, such as an Activity.
     */
    private final Context activity;
    private final Gson gson;
    private TaskOnRecyclerViewItemEvent mOnRecyclerViewItemEvent;
    /**
     * Holds the Disposables of every server call started from this adapter; set to null by
     * release.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * One-time flag, true until a score-only reward has shown the chestnut dialog; kept in step
     * with SPManager so it survives restarts.
     */
    private boolean taskLimitToVip;
    /**
     * One-time flag for the notification prompt, consulted only after taskLimitToVip is already
     * false, so the chestnut dialog always comes first.
     */
    private boolean taskLimitToNotice;
    /**
     * When true, tasks that are neither completed nor claimable get a disabled "未完成" label instead
     * of the tappable "去完成" action; changed only through setTasks.
     */
    private boolean isTalkActivity;

    /**
     * Host callbacks: startActivity runs when the user taps "去完成", and onItemSingleClick(position,
     * "") runs after a reward is claimed successfully.
     */
    public interface TaskOnRecyclerViewItemEvent {
        void onItemSingleClick(int position, String currentMissionString);

        void startActivity();
    }

    /**
     * Both one-time flags are read only here, so SPManager changes made elsewhere after
     * construction are not seen by this instance.
     */
    public TaskLimitListAdapter(Context activity, List<ActivityBeginnerTask> tasks) {
        this.activity = activity;
        this.tasks = tasks;
        this.gson = new Gson();
        compositeDisposable = new CompositeDisposable();
        this.taskLimitToVip = SPManager.INSTANCE.getTaskLimitToVip();
        this.taskLimitToNotice = SPManager.INSTANCE.getTaskLimitToNotice();
    }

    /**
     * The list is held by reference, and every row is rebound because the old and new lists are
     * not compared.
     */
    public void setTasks(List<ActivityBeginnerTask> tasks, boolean isTalkActivity) {
        this.tasks = tasks;
        this.isTalkActivity = isTalkActivity;
        notifyDataSetChanged();
    }

    @Override
    public HolderInspire onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach lets RecyclerView add the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_limit_task_list, parent, false);
        return new HolderInspire(view);
    }

    @Override
    public void onBindViewHolder(TaskLimitListAdapter.HolderInspire holder, int position) {
        // A row is bound only when the position is in range and the task, its inner task and its
        // reward are all non-null. Otherwise the click listener is cleared and nothing else is set.
        holder.item_task_list_btn.setOnClickListener(null);
        if(tasks!=null&&position<tasks.size()){
            ActivityBeginnerTask activityBeginnerTask=tasks.get(position);
            if(activityBeginnerTask!=null){
                ActivityDailyTask task=activityBeginnerTask.getTask();
                if(task!=null){
                    ActivityBeginnerTask_ActivityBeginnerTaskReward activityBeginnerTaskReward=activityBeginnerTask.getReward();
                    if(activityBeginnerTaskReward!=null){
                        // COMPLETED gives a disabled outlined button; CAN_COMPLETE gives an
                        // enabled "领取奖励" claim button; any other status gives a grey button whose
                        // label and enabled state depend on isTalkActivity.
                        if(task.getStatus()== ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED) {
                            holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_10_ffb200_20));
                            holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.color_ffb200));
                            holder.item_task_list_btn.setText("已完成");
                            holder.item_task_list_btn.setEnabled(false);
                        }else if(task.getStatus()==ActivityDailyTask.Status.DAILY_TASK_STATUS_CAN_COMPLETE){
                            holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_ffb200_20));
                            holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.white));
                            holder.item_task_list_btn.setText("领取奖励");
                            holder.item_task_list_btn.setEnabled(true);
                        }else{
                            holder.item_task_list_btn.setBackground(activity.getResources().getDrawable(R.drawable.bg_f1f1f1_21));
                            holder.item_task_list_btn.setTextColor(activity.getResources().getColor(R.color.color_999999));
                            if(isTalkActivity) {
                                holder.item_task_list_btn.setText("未完成");
                                holder.item_task_list_btn.setEnabled(false);
                            }else {
                                holder.item_task_list_btn.setText("去完成");
                                holder.item_task_list_btn.setEnabled(true);
                            }
                        }

                        // A positive vipHours wins over score: vipHours 24 shows the VIP icon with
                        // "x24h", while vipHours 0 with a forever score of 50 shows the chestnut
                        // icon with "x50".
                        if(activityBeginnerTaskReward.getVipHours()>0 ){
                            holder.item_task_list_img_small.setBackground(activity.getResources().getDrawable(R.mipmap.home_vip_new));
                            holder.item_task_list_number.setText("x"+activityBeginnerTaskReward.getVipHours()+"h");
                            holder.item_task_list_number.setTextColor(activity.getResources().getColor(R.color.color_ffb200));
                        }else{
                            holder.item_task_list_img_small.setBackground(activity.getResources().getDrawable(R.mipmap.mine_chest_nut));
                            holder.item_task_list_number.setText("x"+activityBeginnerTaskReward.getForeverScoreAmount());
                            holder.item_task_list_number.setTextColor(activity.getResources().getColor(R.color.color_0EBD8D));
                        }
                        // Glide binds the load to the context's lifecycle, and loading into the
                        // same ImageView replaces any pending load left from a recycled row.
                        Glide.with(activity).load(task.getIconUrl()).into(holder.item_task_list_img);
                        holder.item_task_list_title.setText(task.getTitle());

                        ActivityDailyTask.Stat taskStat=task.getStat();
                        // The completed count is capped at the total for display: 5 of 3 shows "进度
                        // 3/3" in dark text, while 1 of 3 shows "进度 1/3" in grey.
                        if(taskStat.getCompletedCount()>=taskStat.getTotalCount()){
                            holder.item_task_list_progress.setText("进度 "+taskStat.getTotalCount()+"/"+taskStat.getTotalCount());
                            holder.item_task_list_progress.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        }else{
                            holder.item_task_list_progress.setText("进度 "+taskStat.getCompletedCount()+"/"+taskStat.getTotalCount());
                            holder.item_task_list_progress.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        }

                        // The listener captures the task and the bind-time position; the row to
                        // update after success is found by task id, and the position is only
                        // forwarded to the host.
                        holder.item_task_list_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ClickUtil.FastClick())
                                    return;
                                // "去完成" sends the user off to do the task; any other enabled state claims the reward
                                if(holder.item_task_list_btn.getText().toString().equals("去完成")){
                                    // Called without a null check, so the host must register its
                                    // listener before rows can be tapped.
                                    mOnRecyclerViewItemEvent.startActivity();
                                }else{
                                    completeTask(task.getId(),position);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Posts the completion of the task with this id; the outcome arrives later through the
     * observer callbacks, and position is passed through only to onItemSingleClick.
     */
    private void completeTask(String id,int position){
        CompleteDailyTaskRequest completeDailyTaskRequest=new CompleteDailyTaskRequest();
        completeDailyTaskRequest.setTaskId(id);

        ServerManager.limitTaskComplete(completeDailyTaskRequest, new MyObserver<CompleteBeginnerTaskResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Registered so that release can dispose the request if the host goes away before
                // it answers.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(CompleteBeginnerTaskResponse completeDailyTaskResponse) {
                if (completeDailyTaskResponse != null&&completeDailyTaskResponse.getReward()!=null) {
                    ActivityBeginnerTask_ActivityBeginnerTaskReward activityBeginnerTaskReward=completeDailyTaskResponse.getReward();
                    if (activityBeginnerTaskReward != null) {
                        if(activityBeginnerTaskReward.getVipHours()>0){
                            // A non-null coupon selects the layout that shows VIP plus chestnuts;
                            // VIP rewards leave both one-time flags untouched.
                            showGetVip(activityBeginnerTaskReward.getCoupon()!=null?true:false);
                        }else{
                            // The chestnut dialog and the notification prompt are each shown only once
                            if(taskLimitToVip){
                                SPManager.INSTANCE.setTaskLimitToVip(false);
                                // The field is cleared along with the stored value, so a second
                                // claim in the same screen skips straight to the next prompt.
                                taskLimitToVip=false;
                                showGetChestnut(activityBeginnerTaskReward.getForeverScoreAmount());
                            }else if(taskLimitToNotice){
                                SPManager.INSTANCE.setTaskLimitToNotice(false);
                                taskLimitToNotice=false;
                                showNotice();
                            }else{
                                // Once both one-time prompts have been used, every later score
                                // reward is reported with this toast only.
                                ToastUtils.showShort(activity,"恭喜您获得"+activityBeginnerTaskReward.getForeverScoreAmount()+"个栗子");
                            }
                        }
                        if(mOnRecyclerViewItemEvent!=null){
                            // The host is notified after the dialog or toast is shown and before
                            // the local row is marked completed.
                            mOnRecyclerViewItemEvent.onItemSingleClick(position,"");
                        }
                        // Updates the cached item in place instead of reloading the list. The item
                        // is looked up by task id in the current list.
                        for(int i=0;tasks!=null&&i<tasks.size();i++){
                            ActivityBeginnerTask activityBeginnerTask=tasks.get(i);
                            if(activityBeginnerTask!=null&&activityBeginnerTask.getTask()!=null&&TextUtils.equals(id,activityBeginnerTask.getTask().getId())){
                                activityBeginnerTask.getTask().setStatus(ActivityDailyTask.Status.DAILY_TASK_STATUS_COMPLETED);
                                // Rebinding just this row turns its button into the disabled
                                // completed state without reloading the list.
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult e) {
                // On failure the row keeps its status, so the user can tap the button again to
                // retry.
                ToastUtils.showShort(activity, "完成任务出错:" + e.getMsg());
            }

            @Override
            protected void onEnd() {}
        });
    }

    /**
     * Checks whether notifications can be shown and opens a prompt only when they cannot; when
     * they already can, nothing is displayed even though the one-time flag has been spent.
     */
    private void showNotice(){
        boolean isOpen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 posting notifications needs the POST_NOTIFICATIONS runtime
            // permission; earlier versions only have the per-app notification switch.
            isOpen = ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            isOpen = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }
        if(!isOpen) {
            View dialog_view = LayoutInflater.from(activity).inflate(R.layout.show_open_notice, null, false);
            TextView show_notice_cancel = dialog_view.findViewById(R.id.show_notice_cancel);
            Button show_notice_ensure = dialog_view.findViewById(R.id.show_notice_ensure);

            Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            // Not cancelable, so back presses and outside taps are ignored and only the two
            // buttons close the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(dialog_view);
            dialog.show();

            show_notice_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick())
                        return;

                    dialog.dismiss();
                }
            });

            show_notice_ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick())
                        return;

                    // Open the app's system settings page so notifications can be enabled
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" Uri with this app's package name targets this app's own details
                    // page in system settings.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * num is the amount just earned and appears in the title; the confirm button opens
     * StoreActivity with num plus the user's non-expiring balances.
     */
    private void showGetChestnut(int num){
        View dialog_view = LayoutInflater.from(activity).inflate(R.layout.show_get_chest_nut, null, false);
        TextView show_chest_nut_title = dialog_view.findViewById(R.id.show_chest_nut_title);
        TextView show_notice_cancel = dialog_view.findViewById(R.id.show_notice_cancel);
        Button show_notice_ensure = dialog_view.findViewById(R.id.show_notice_ensure);

        show_chest_nut_title.setText("恭喜您获得"+num+"个栗子");

        Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.setCancelable(false);
        dialog.setContentView(dialog_view);
        dialog.show();

        show_notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick())
                    return;

                dialog.dismiss();
            }
        });

        show_notice_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick())
                    return;

                Intent intent = new Intent();
                // Add the balances of non-expiring score accounts to the newly earned chestnuts
                int sumScore=num;
                if(DataCenter.getInstance().getUser()!=null){
                    for(ScoreAccount scoreAccount:DataCenter.getInstance().getUser().getScoreAccounts()){
                        // Only accounts whose validEndAt equals Integer.MAX_VALUE are counted:
                        // earning 10 with two such accounts holding 30 and 5 gives chestnutCount
                        // 45, and expiring accounts add nothing.
                        if(scoreAccount.getValidEndAt()==Integer.MAX_VALUE){
                            sumScore=sumScore+scoreAccount.getBalance();
                        }
                    }
                }

                // StoreActivity receives the total under the extra key chestnutCount; with no
                // cached user it receives just num.
                intent.putExtra("chestnutCount", sumScore);
                intent.setClass(activity, StoreActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * isChestnut is true when the reward carried a coupon and chooses between the two layouts;
     * both layouts must contain the button and close views looked up below.
     */
    private void showGetVip(boolean isChestnut){
        // Any exception while inflating, wiring or showing the dialog is caught here, so the
        // caller still notifies the host and updates the list.
        try {
            View dialog_view;
            if(isChestnut) {
                dialog_view = LayoutInflater.from(activity).inflate(R.layout.show_limit_task_get_vip_and_chestnut, null, false);
            }else{
                dialog_view = LayoutInflater.from(activity).inflate(R.layout.show_limit_task_get_vip, null, false);
            }
            TextView show_one_day_vip_btn = dialog_view.findViewById(R.id.show_one_day_vip_btn);
            ImageView show_one_day_vip_close = dialog_view.findViewById(R.id.show_one_day_vip_close);
            Dialog dialog = new Dialog(activity, R.style.TransparentDialog);
            dialog.setCancelable(false);
            dialog.setContentView(dialog_view);
            dialog.show();
            show_one_day_vip_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick())
                        return;

                    dialog.dismiss();
                }
            });
            show_one_day_vip_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.FastClick())
                        return;

                    // The user info request starts before the web page opens and runs in the
                    // background; the page does not wait for it.
                    refreshUserInfo();
                    Intent intent = new Intent();
                    intent.setClass(activity, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Fetches the current user and passes the detail to userUtil only when the response, its
     * detail and its summary are all present; otherwise a toast reports the empty data, and
     * request errors show nothing.
     */
    private void refreshUserInfo() {
        ServerManager.getUserInfo("", new MyObserver<GetUserInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                // Added to the same container as the completion requests, so release stops this
                // one too.
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetUserInfoResponse getUserInfoResponse) {
                if (getUserInfoResponse != null && getUserInfoResponse.getUserDetail() != null&&getUserInfoResponse.getUserDetail().getSummary()!=null) {
                          userUtil.refreshUserInfo(activity,getUserInfoResponse.getUserDetail());
                } else {
                    ToastUtils.showShort(activity, "刷新用户信息错误:用户信息为空");
                }
            }

            @Override
            protected void onError(ErrorResult e) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Inner, not static, so each new holder can append its item view to the adapter's viewList;
     * the child views are looked up once per row and reused on every bind.
     */
    class HolderInspire extends RecyclerView.ViewHolder{
        ImageView item_task_list_img_small,item_task_list_img;
        TextView item_task_list_btn,item_task_list_number,item_task_list_title,item_task_list_progress;
        public HolderInspire(@NonNull View itemView) {
            super(itemView);
            viewList.add(itemView);
            item_task_list_img_small=itemView.findViewById(R.id.item_task_list_img_small);
            item_task_list_number=itemView.findViewById(R.id.item_task_list_number);
            item_task_list_img=itemView.findViewById(R.id.item_task_list_img);
            item_task_list_title=itemView.findViewById(R.id.item_task_list_title);
            item_task_list_progress=itemView.findViewById(R.id.item_task_list_progress);
            item_task_list_btn=itemView.findViewById(R.id.item_task_list_btn);
        }
    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list report zero rows.
        if (tasks != null&&tasks.size()>0) {
            return tasks.size();
        } else {
            return 0;
        }
    }

    /**
     * Sets the listener for both TaskOnRecyclerViewItemEvent callbacks; completeTask checks it for
     * null, but the "去完成" tap calls it directly.
     */
    public void setOnRecyclerViewItemLongClick(TaskOnRecyclerViewItemEvent mOnRecyclerViewItemEvent) {
        this.mOnRecyclerViewItemEvent = mOnRecyclerViewItemEvent;
    }

    /**
     * Disposes every pending request so their callbacks stop, then drops the container; call it
     * once while the host is being torn down.
     */
    public void release(){
        compositeDisposable.clear();
        compositeDisposable=null;
    }
}
