/*
 * Bottom sheet that lists the day's tasks, shows progress toward the daily check-in and lets the
 * user check in. The constructor builds the views and then asks the server for the task activity
 * info. Each response is stored in taskInfo and redraws the segmented progress bar, the count text
 * and the check-in button. The same fetch runs again whenever the adapter reports a finished task
 * and after a successful check-in. A separate row shows the notification permission state and,
 * when notifications are off, opens a prompt that leads to the app's system settings page. Every
 * request subscription goes into one CompositeDisposable, which dismiss clears.
 */
package com.prironex.android.dialog;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.blankj.utilcode.util.ClickUtils;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.task.TaskListAdapter;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.participateActivityBean;
import com.prironex.android.model.dailyTask.ActivityDailyTask;
import com.prironex.android.model.dailyTask.ActivityDailyTaskInfo;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;
import com.prironex.android.model.sign.TryToParticipateActivitiesResponse;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SpacesItemDecoration;
import com.prironex.android.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the task list it was given and the latest server info. taskInfo stays null until the first
 * fetch succeeds, and the check-in click handler treats null as not yet allowed.
 */
public class taskDialog extends BottomSheetDialog {
    private View container_out;
    private Context mContext;
    private RecyclerView task_list;
    private ImageView task_close;
    private androidx.recyclerview.widget.LinearLayoutManager taskManager;
    private TaskListAdapter taskAdapter;
    /**
     * The same list object is handed to TaskListAdapter. It is never null after construction,
     * because a null argument is replaced by an empty list.
     */
    private List<ActivityDailyTask> tasks;
    private TaskListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent;
    private Gson gson;
    private LinearLayout notice_open_power;
    private TextView notice_open_power_text;
    /**
     * Collects every request subscription from onBegin so that dismiss can cancel all in-flight
     * calls at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private LinearLayout taskProgressSegments;
    private TextView taskProgressText;
    private TextView taskPunchBtn;
    /**
     * Last info returned by the server. It is null before the first successful response and is
     * replaced by each later one.
     */
    private ActivityDailyTaskInfo taskInfo;

    /**
     * Order matters here: setContentView must run before initView looks up views, and initView
     * must run before the fetch so the adapter and progress views exist when a response arrives.
     */
    public taskDialog(Context context, int themeResId, List<ActivityDailyTask> tasks, TaskListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent) {
        super(context, themeResId);
        setContentView(R.layout.show_task_daily);
        mContext = context;
        this.tasks = tasks;
        this.taskOnRecyclerViewItemEvent = taskOnRecyclerViewItemEvent;
        // A null list becomes an empty one, so the adapter always receives a list.
        if (tasks == null) {
            this.tasks = new ArrayList<>();
        }
        gson = new Gson();
        initView();
        getDailyTaskInfo();

    }

    // 初始化控件
    private void initView() {
        // Wires the outer area and the close icon to dismiss, and sets the notification row label
        // from the current permission state. It then builds the task list and attaches the
        // check-in button handler.
        container_out = findViewById(R.id.container_out);
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When ClickUtil.FastClick returns true the click is dropped, so a rapid double
                // tap does not run dismiss twice.
                if (ClickUtil.FastClick()) return;
                dismiss();
            }
        });

        notice_open_power_text = findViewById(R.id.notice_open_power_text);
        notice_open_power = findViewById(R.id.notice_open_power);
        // From API 33 notifications need the POST_NOTIFICATIONS runtime permission, so the label
        // follows that grant. Older versions have no such permission, so NotificationManagerCompat
        // is asked whether notifications are enabled instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            int checkSelfPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS);
            if (checkSelfPermission != PERMISSION_GRANTED) {
                try {
                    notice_open_power_text.setText("提醒我");
                    notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } catch (Exception e) {

                }
            } else {
                notice_open_power_text.setText("已提醒");
                notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        } else {
            boolean isNoticeEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            if (!isNoticeEnabled) {
                try {
                    notice_open_power_text.setText("提醒我");
                    notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } catch (Exception e) {

                }
            } else {
                notice_open_power_text.setText("已提醒");
                notice_open_power_text.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        }
        notice_open_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) return;
                // The label text doubles as state: when it reads 已提醒, notifications are already on
                // and the click does nothing. The label is set only in initView, so it keeps its
                // value until the dialog is built again.
                if (notice_open_power_text.getText().toString().equals("已提醒")) {
                    return;
                }
                showNotice();
            }
        });
        task_list = findViewById(R.id.task_list);
        task_close = (ImageView) findViewById(R.id.task_close);
        task_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) return;
                dismiss();
            }
        });
        taskManager = new androidx.recyclerview.widget.LinearLayoutManager(mContext);
        taskManager.setOrientation(RecyclerView.VERTICAL);
        taskManager.supportsPredictiveItemAnimations();
        taskAdapter = new TaskListAdapter(mContext, tasks);
        taskAdapter.setOnRecyclerViewItemLongClick(taskOnRecyclerViewItemEvent);
        // When a task finishes, the server info is fetched again so the progress bar and the
        // check-in button reflect the new count.
        taskAdapter.onTaskCompleted = v -> {

            getDailyTaskInfo();
        };
        task_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.m15)));
        task_list.setLayoutManager(taskManager);
        task_list.setAdapter(taskAdapter);

        // 初始化进度条和打卡按钮
        taskProgressSegments = findViewById(R.id.task_progress_segments);
        taskProgressText = findViewById(R.id.task_progress_text);
        taskPunchBtn = findViewById(R.id.task_punch_btn);
        // applySingleDebouncing drops repeated taps inside its debounce window, so one tap sends
        // at most one check-in request.
        ClickUtils.applySingleDebouncing(taskPunchBtn, v -> {

            // The checked-in test comes before the can-check-in test, so a day that is already
            // done shows the come-back-tomorrow toast. A null taskInfo, meaning no response yet,
            // falls through to the last branch and shows the finish-five-tasks toast.
            if (taskInfo != null && taskInfo.isCheckedIn()) {
                ToastUtils.showShort(mContext, "今日打卡已完成，试试明天再来吧");
                return;
            }
            if (taskInfo != null && taskInfo.isCanCheckIn()) {
                punchIn();
            } else {
                ToastUtils.showShort(mContext, "先完成5个任务，再来打卡吧~");
            }
        });
    }

    /**
     * Builds the prompt from its own layout in a separate Dialog shown over this sheet. Confirm
     * opens the system app details screen for this package; nothing reads the result back.
     */
    private void showNotice() {
        View noticeView = LayoutInflater.from(mContext).inflate(R.layout.show_open_notice_before, null, false);
        TextView cancel_btn = noticeView.findViewById(R.id.show_notice_cancel);
        Button open_notice = noticeView.findViewById(R.id.show_notice_ensure);
        Dialog openNoticeDialog = new Dialog(mContext, R.style.TransparentDialog);
        // Because the dialog is not cancelable, back press and outside taps do nothing, so it
        // closes only through its cancel or confirm button.
        openNoticeDialog.setCancelable(false);
        openNoticeDialog.setContentView(noticeView);
        openNoticeDialog.show();
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) return;
                openNoticeDialog.dismiss();
            }
        });
        open_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.FastClick()) return;
                Intent localIntent = new Intent();
                // The "package" URI selects this app's page.
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                mContext.startActivity(localIntent);
                openNoticeDialog.dismiss();
            }
        });
    }

    /**
     * Releases the adapter and disposes the pending requests before the base dismiss. clear,
     * unlike dispose, leaves the container usable if this dialog is shown again.
     */
    @Override
    public void dismiss() {
        taskAdapter.release();
        compositeDisposable.clear();
        super.dismiss();
    }

    /**
     * Fetches the day's task activity info at construction, after each finished task and after a
     * check-in. Errors and null responses are ignored, which leaves the previous taskInfo and UI
     * in place.
     */
    private void getDailyTaskInfo() {
        ServerManager.taskGetActivityInfo(new MyObserver<GetDailyTasksActivityInfoResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetDailyTasksActivityInfoResponse getDailyTasksActivityInfoResponse) {

                if (getDailyTasksActivityInfoResponse != null && getDailyTasksActivityInfoResponse.getInfo() != null) {
                    taskInfo = getDailyTasksActivityInfoResponse.getInfo();
                    // On every response, the server's cumulative check-in day count overwrites the
                    // shared counter in DataCenter.
                    DataCenter.getInstance().totalPunchInDays = taskInfo.getStat().cumulativeCheckedInDays;
                    int totalFinishedTasks = taskInfo.getStat().getCompletedTaskCount();
                    int needFinishedTasks = taskInfo.getStat().getMinCanCheckInCompletedTaskCount();
                    // updateProgressUI reads taskInfo to style the button, so taskInfo must be
                    // assigned before this call.
                    updateProgressUI(totalFinishedTasks, needFinishedTasks);
                }
            }

            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onEnd() {

            }
        });
    }

    /**
     * Sends a participate request with the daily check-in activity type. On success it refetches
     * the task info, notifies any registered user-refresh listener, starts the check-in share flow
     * for the home page and bumps the local day counter.
     */
    private void punchIn() {
        participateActivityBean bean = new participateActivityBean();
        bean.setActivityType("ACTIVITY_TYPE_CHECK_IN_EVERY_DAY");
        ServerManager.participateActivity(bean, new MyObserver<TryToParticipateActivitiesResponse>() {
            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(TryToParticipateActivitiesResponse tryToParticipateActivitiesResponse) {
                getDailyTaskInfo();
                if (DataCenter.getInstance().getUserRefresh() != null) {
                    DataCenter.getInstance().getUserRefresh().onUserRefresh();
                }
                ShareDialogHelper.sharePunchIn(new ShareContextWrapper(PageNameEnum.PAGE_HOME.name(), mContext));
                // The increment happens at once, while the refetch started above is still in
                // flight. When that response arrives, the counter is overwritten with the server's
                // total.
                DataCenter.getInstance().totalPunchInDays++;
                // The success toast is posted 500 ms later on the main looper, after the share
                // flow has been started.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {

                    ToastUtils.showShort(mContext, "打卡成功，栗子+3！\n立即分享，让好友见证你的成长！");
                }, 500);
            }

            @Override
            protected void onError(ErrorResult errorResult) {

                // Errors show the server's message in a toast, with FeedbackAPI.activity as the
                // context instead of mContext.
                ToastUtils.showShort(FeedbackAPI.activity, errorResult.getMsg());
            }

            @Override
            protected void onEnd() {

            }
        });
    }

    // 进度条分段刷新
    public void updateProgressUI(int total, int need) {
        // Draws one segment per required task and marks the first total of them active. For
        // example, total 3 and need 5 give five equal segments, three of them active, and the text
        // 3/5. If total is greater than need, every segment is active; need 0 leaves the bar
        // empty. This method expects taskInfo to be set, as it is when called from
        // getDailyTaskInfo.
        if (taskProgressSegments != null) {
            taskProgressSegments.removeAllViews();
            for (int i = 0; i < need; i++) {
                View segment = new View(mContext);
                // A width of 0 with weight 1 splits the row evenly among the segments, each one
                // R.dimen.m5 tall.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) mContext.getResources().getDimension(R.dimen.m5), 1);
                if (i != need - 1) {// 最后一个不加边距
                    params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.m5);
                }
                segment.setLayoutParams(params);
                if (i < total) {
                    segment.setBackgroundResource(R.drawable.bg_progress_segment_active);
                } else {
                    segment.setBackgroundResource(R.drawable.bg_progress_segment_inactive);
                }
                taskProgressSegments.addView(segment);
            }
        }
        if (taskProgressText != null) {
            taskProgressText.setText(total + "/" + need);
        }
        if (taskPunchBtn != null) {
            // Can-check-in is tested first, so it wins if both flags are set. The third state,
            // where neither flag is set, keeps the same label as the first but in grey, and
            // tapping it shows the finish-tasks toast.
            if (taskInfo.isCanCheckIn()) {
                taskPunchBtn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_0ebd8d_20));
                taskPunchBtn.setTextColor(getContext().getResources().getColor(R.color.white));
                taskPunchBtn.setText("立即打卡");
            } else if (taskInfo.isCheckedIn()) {
                taskPunchBtn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_10_0ebd8d_21));
                taskPunchBtn.setTextColor(getContext().getResources().getColor(R.color.color_0EBD8D));
                taskPunchBtn.setText("已打卡");
            } else {
                taskPunchBtn.setBackground(getContext().getResources().getDrawable(R.drawable.bg_f1f1f1_21));
                taskPunchBtn.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                taskPunchBtn.setText("立即打卡");
            }
        }
    }
}
