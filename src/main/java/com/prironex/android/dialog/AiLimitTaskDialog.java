/*
 * Shows a bottom sheet listing time-limited AI tasks fetched from the server, together with a
 * countdown to their expiry and a notification-permission row. The constructor sets the layout,
 * wraps the caller's click callback, builds the views and starts the first fetch. Each task click
 * refetches the list before the caller's callback runs, and each successful fetch restarts the
 * countdown. The permission row opens a confirmation dialog that leads to the app's system
 * settings page. dismiss releases the adapter, cancels pending requests and, through the dismiss
 * listener, the countdown.
 */
package com.prironex.android.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.task.AITaskLimitListAdapter;
import com.prironex.android.enumtype.AlertNameEnum;
import com.prironex.android.enumtype.AlertTypeEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.model.dailyTask.ActivityBeginnerTask;
import com.prironex.android.model.dailyTask.ActivityBeginnerTaskInfo;
import com.prironex.android.model.dailyTask.GetBeginnerTasksActivityInfoResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.EventTrackQueueUtil;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.limitTaskTimeCount;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet dialog for daily limited AI tasks
 * Features:
 * - Displays the daily AI tasks with an expiration countdown
 * - Shows the notification permission state and guides the user to the app settings
 * - Reports an event when all tasks are completed
 */
public class AiLimitTaskDialog extends BottomSheetDialog {
    private TextView mine_task_count; // Task countdown display
    private TextView notice_open_power_text; // Notification permission status text
    private LinearLayout notice_open_power; // Notification permission button
    private ImageView task_close; // Close dialog button
    private RecyclerView task_list; // List of daily tasks
    private AITaskLimitListAdapter taskAdapter; // Task list adapter
    private LinearLayoutManager taskManager; // Task list layout manager
    /**
     * The adapter is first built around this empty list; after that, server data reaches the
     * adapter through setTasks and not through this field.
     */
    private List<ActivityBeginnerTask> tasks = new ArrayList<>(); // Available tasks
    private Context mContext; // Host context
    /**
     * Every fetch registers its subscription here in onBegin, so clearing it in dismiss cancels
     * requests still in flight; it is set to null afterwards.
     */
    private CompositeDisposable compositeDisposable; // Manages network request lifecycles
    /**
     * Replaced on every fetch that finds time remaining; the old timer is cancelled first so only
     * one timer writes to mine_task_count.
     */
    private limitTaskTimeCount count; // Task expiration timer
    private Gson gson; // JSON parser

    private AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent2; //外部传入的回调
    private AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent; //任务点击回调
    private boolean isTalkActivity = true; //是否来自对话界面

    /**
     * The order matters: setContentView must run before initView so findViewById finds the views,
     * and compositeDisposable must exist before getTaskInfo because onBegin adds to it.
     */
    public AiLimitTaskDialog(@NonNull Context context, int themeResId, AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent, boolean isTalkActivity) {
        super(context, themeResId);
        taskOnRecyclerViewItemEvent2 = taskOnRecyclerViewItemEvent;
        setContentView(R.layout.show_aitask_daily_limit);
        mContext = context;
        this.isTalkActivity = isTalkActivity;

        //处理回调
        this.taskOnRecyclerViewItemEvent = new AITaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            // The wrapper calls the constructor parameter directly, so each task click starts a
            // refetch of the list and countdown, then passes the same index and id on to the
            // caller.
            @Override
            public void onItemSingleClick(int taskIndex,String taskId) {
                //重新获取任务数据
                getTaskInfo();
                //传递回调
                taskOnRecyclerViewItemEvent.onItemSingleClick(taskIndex, taskId);
            }
        };


        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        compositeDisposable = new CompositeDisposable();
        gson = new Gson();


        initView();
        getTaskInfo();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        mine_task_count = findViewById(R.id.mine_task_count);
        notice_open_power_text = findViewById(R.id.notice_open_power_text);
        notice_open_power = findViewById(R.id.notice_open_power);

        //需要判断通知权限之后再显示不同的状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notice_open_power_text.setText("已提醒");
                notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                try {
                    notice_open_power_text.setText("提醒我");
                    notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } catch (Exception e) {

                }
            }
        }else {
            if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                notice_open_power_text.setText("已提醒");
                notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            } else {
                try {
                    notice_open_power_text.setText("提醒我");
                    notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } catch (Exception e) {

                }
            }
        }

        notice_open_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }


                // The label text serves as the state: once the granted text is shown, taps on the
                // row do nothing and the guide dialog never opens.
                if (notice_open_power_text.getText().toString().equals("已提醒")){
                    return;
                }

                showNotice();
            }
        });

        task_list = findViewById(R.id.task_list);

        task_close = findViewById(R.id.task_close);
        task_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }

                dismiss();
            }
        });

        taskManager = new LinearLayoutManager(mContext);
        taskManager.setOrientation(RecyclerView.VERTICAL);
        taskManager.supportsPredictiveItemAnimations();

        taskAdapter = new AITaskLimitListAdapter(mContext, tasks);

        // The adapter receives the wrapper rather than the caller's callback, so every item event
        // goes through the refetch first.
        taskAdapter.setOnRecyclerViewItemLongClick(taskOnRecyclerViewItemEvent);

        (task_list).addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) (mContext.getResources().getDimension(R.dimen.m30))));
        task_list.setLayoutManager(taskManager);
        task_list.setAdapter(taskAdapter);
    }

    /**
     * 打开通知
     */
    private void showNotice() {
        //显示打开通知权限引导
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_open_notice_before, null, false);
        TextView cancel = view.findViewById(R.id.show_notice_cancel);
        Button ensure = view.findViewById(R.id.show_notice_ensure);

        // 创建 Dialog 并设置样式
        Dialog openNoticeDialog = new Dialog(mContext, R.style.TransparentDialog);
        // 设置不可取消
        openNoticeDialog.setCancelable(false);

        openNoticeDialog.setContentView(view);
        openNoticeDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }

                openNoticeDialog.dismiss();
            }
        });

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick()){
                    return;
                }

                // 跳转到应用详情设置页
                Intent settingsIntent = new Intent();
                // Opens this app's details page in system settings, where the user can turn
                // notifications on; the label in the bottom sheet is not updated from here.
                settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                mContext.startActivity(settingsIntent);
                openNoticeDialog.dismiss();
            }
        });
    }

    /**
     * 获取任务数据
     */
    private void getTaskInfo() {
        L.i("20240605", "getTaskInfo");
        //获取任务数据
        ServerManager.aiTaskGetActivityInfo(new MyObserver<GetBeginnerTasksActivityInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onData(GetBeginnerTasksActivityInfoResponse data) {
                // Each fetch replaces the adapter's list only when the response, its info and its
                // task list are all non-null; otherwise nothing changes.
                if (data != null && data.getInfo() != null && data.getInfo().getTasks() != null) {
                    ActivityBeginnerTaskInfo activityInfo = data.getInfo();
                    if (activityInfo != null) {
                        // The event is reported on every fetch where the counts match, including
                        // refetches after clicks; for example, 3 of 3 reports, 2 of 3 does not,
                        // and 0 of 0 also reports.
                        if ((activityInfo.getStat().getCompletedTaskCount() == activityInfo.getStat().getCanCompleteTaskCount())) {
                            //当前的任务全部完成，需要上报数据
                            EventInfo info = new EventInfo(EventTrackType.CLICK_BUTTON.name(), "", "");
                            info.setAlertName(AlertNameEnum.ALERT_NAME_COMPLETE_ALL_COURSE_TASKS.name());
                            info.setAlertType(AlertTypeEnum.ALERT_TYPE_COUPON.name());
                            EventTrackReq req = new EventTrackReq(info);

                            // The request is handed to the shared event queue instead of being
                            // sent inline.
                            EventTrackQueueUtil.INSTANCE.reportEventTrack(req);
                        }

                        taskAdapter.setTasks(activityInfo.getTasks());

                        // 截止时间（毫秒）
                        long extirationTimeLapse = activityInfo.getExpirationTimestamp() * 1000L;
                        // 当前时间（毫秒）
                        long lapse = System.currentTimeMillis();
                        long date = extirationTimeLapse - lapse;//得到两者的毫秒数

                        // Zero or negative time left means the tasks have expired; the countdown
                        // is hidden, and the return skips starting a timer.
                        if (date <= 0 || date < 0) {
                            //当前时间已经超时
                            mine_task_count.setVisibility(View.GONE);
                            return;
                        } else {
                            //计时任务
                            mine_task_count.setVisibility(View.VISIBLE);
                            L.i("20240731", "date:" + date);

                            if (count != null) {
                                count.cancel();
                            }
                            // Built with the remaining milliseconds, a 1000 ms step and the text
                            // view it updates.
                            count = new limitTaskTimeCount(date, 1000, mine_task_count);
                            count.start();

                            // Registered again on every fetch, each time replacing the previous
                            // listener; closing the sheet cancels the timer and clears the field.
                            setOnDismissListener(new OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (count != null) {
                                        count.cancel();
                                        count = null;
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            protected void onError(ErrorResult e) {

            }
        });
    }

    /**
     * 关闭页面
     */
    @Override
    public void dismiss() {
        // Clearing the disposables stops a pending fetch from calling onData after the sheet is
        // closed. super.dismiss then triggers the dismiss listener, which cancels the countdown if
        // one was started.
        if (taskAdapter != null) {
            taskAdapter.release();
        }

        // 取消所有任务
        compositeDisposable.clear();
        compositeDisposable = null;

        super.dismiss();
    }
}
