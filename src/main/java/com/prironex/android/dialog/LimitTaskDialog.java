/*
 * Shows a bottom sheet with a limited-time task list and a countdown to the activity's expiry,
 * fetching the task info from the server when built and again after each item click. The
 * constructor sets the layout, wraps the caller's item listener, builds the views and starts the
 * first fetch; getTaskInfo then fills the adapter and restarts the timer. A label shows whether
 * notifications are allowed and, while it shows the not-allowed text, a tap opens a prompt leading
 * to the app's system settings page. Each request's Disposable goes into a shared
 * CompositeDisposable that dismiss clears.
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

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.task.TaskLimitListAdapter;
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

public class LimitTaskDialog extends BottomSheetDialog {
    private RecyclerView task_list;
    private Context mContext;
    private ImageView task_close;
    private View container_out;
    private CompositeDisposable compositeDisposable;
    private TaskLimitListAdapter taskAdapter;
    private LinearLayoutManager taskManager;
    private List<ActivityBeginnerTask> tasks = new ArrayList<>();
    private LinearLayout notice_open_power;
    private TextView notice_open_power_text;
    /**
     * The running countdown that writes into mine_task_count; it is kept so a new fetch or a
     * dismissal can cancel it, and it is set back to null on dismissal once a countdown has run.
     */
    private limitTaskTimeCount count;
    private TextView mine_task_count;

    /**
     * The caller's listener as given; the wrapper below forwards each event to it.
     */
    private TaskLimitListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent2;

    /**
     * Wrapper handed to the adapter: on each item click it refreshes the task info before passing
     * the click on.
     */
    private TaskLimitListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent;
    private Gson gson;

    public LimitTaskDialog(Context context, int theme, TaskLimitListAdapter.TaskOnRecyclerViewItemEvent taskOnRecyclerViewItemEvent, boolean talkActivity) {
        super(context, theme);

        // The layout must be set first, because initView looks up every view with findViewById.
        setContentView(R.layout.show_task_daily_limit);

        mContext = context;
        // This runs after the field initializer at the declaration further down, so the passed
        // flag always replaces that default of true.
        isTalkActivity = talkActivity;
        taskOnRecyclerViewItemEvent2 = taskOnRecyclerViewItemEvent;
        this.taskOnRecyclerViewItemEvent = new TaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
            @Override
            public void onItemSingleClick(int position, String action) {

                // Refetching first lets the list and countdown reflect what the click changed,
                // while the caller still gets the same position and action.
                getTaskInfo();
                taskOnRecyclerViewItemEvent2.onItemSingleClick(position, action);

            }

            @Override
            public void startActivity() {
                taskOnRecyclerViewItemEvent2.startActivity();
            }
        };


        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        compositeDisposable = new CompositeDisposable();
        gson = new Gson();
        initView();
        // The first fetch runs only after initView, because onData writes into the adapter and the
        // countdown text view.
        getTaskInfo();

    }

    private boolean isTalkActivity = true;

    private void initView() {

        container_out = findViewById(R.id.container_out);
        mine_task_count = findViewById(R.id.mine_task_count);
        notice_open_power_text = findViewById(R.id.notice_open_power_text);

        notice_open_power = findViewById(R.id.notice_open_power);

        // From API 33 on, posting notifications needs the POST_NOTIFICATIONS runtime permission;
        // on older versions only the app-level switch reported by NotificationManagerCompat
        // applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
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
            boolean isNotifyEnable = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
            if (!isNotifyEnable) {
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
                // A tap is dropped whenever ClickUtil.FastClick returns true; every click handler
                // in this dialog starts with the same guard.
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The label text is the only state kept: when it holds the text set for the
                // allowed case, the tap does nothing.
                if (notice_open_power_text.getText().toString().equals("已提醒")) {
                    return;
                }
                showNotice();
            }
        });
        // Tapping container_out goes through the overridden dismiss, so the same cleanup runs as
        // for the close button.
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });


        task_list = findViewById(R.id.task_list);
        task_close = findViewById(R.id.task_close);
        task_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });

        taskManager = new LinearLayoutManager(mContext);
        taskManager.setOrientation(RecyclerView.VERTICAL);
        taskManager.supportsPredictiveItemAnimations();

        // The adapter starts with the empty tasks list; onData later replaces its contents through
        // setTasks.
        taskAdapter = new TaskLimitListAdapter(mContext, tasks);
        // Registers the wrapping listener rather than the caller's, so item events reach
        // getTaskInfo first and then the caller.
        taskAdapter.setOnRecyclerViewItemLongClick(taskOnRecyclerViewItemEvent);
        // Only the fourth offset of SpacesItemDecoration is set, to the m30 dimension cut to whole
        // pixels.
        task_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.m30)));
        task_list.setLayoutManager(taskManager);
        task_list.setAdapter(taskAdapter);
    }

    private void showNotice() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.show_open_notice_before, null, false);
        TextView show_notice_cancel = dialogView.findViewById(R.id.show_notice_cancel);
        Button show_notice_ensure = dialogView.findViewById(R.id.show_notice_ensure);
        Dialog dialog = new Dialog(mContext, R.style.TransparentDialog);
        // The prompt ignores back presses and outside taps; only its two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);

        dialog.show();
        show_notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        show_notice_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // 前往系统权限
                Intent intent = new Intent();
                // Opens this app's details page in system settings, where notifications can be
                // turned on; the prompt closes after the launch.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    public void getTaskInfo() {
        L.i("20240605", "getTaskInfo");
        // The subscription is tracked in onBegin, so dismiss can dispose a request that is still
        // in flight before it reaches onData; errors are ignored and leave the current list and
        // countdown as they are.
        ServerManager.limitTaskGetActivityInfo(new MyObserver<GetBeginnerTasksActivityInfoResponse>() {
            @Override
            protected void onError(ErrorResult errorResult) {

            }

            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetBeginnerTasksActivityInfoResponse getBeginnerTasksActivityInfoResponse) {
                if (getBeginnerTasksActivityInfoResponse != null) {
                    ActivityBeginnerTaskInfo data = null;
                    // data stays null unless the response, its info and the info's task list are
                    // all present, so a partial response changes nothing.
                    if (getBeginnerTasksActivityInfoResponse != null && getBeginnerTasksActivityInfoResponse.getInfo() != null && getBeginnerTasksActivityInfoResponse.getInfo().getTasks() != null) {
                        data = getBeginnerTasksActivityInfoResponse.getInfo();
                    }


                    if (data != null) {

                        // The completion event is reported whenever the two counts are equal, so
                        // every refresh with all tasks done reports it again, and a stat with both
                        // counts at zero reports it too.
                        if (data.getStat().getCompletedTaskCount() == data.getStat().getCanCompleteTaskCount()) {
                            final EventInfo eventInfo = new EventInfo(EventTrackType.CLICK_BUTTON.name(), "", "");
                            eventInfo.setAlertName(AlertNameEnum.ALERT_NAME_COMPLETE_ALL_BEGINNER_TASKS.name());
                            eventInfo.setAlertType(AlertTypeEnum.ALERT_TYPE_COUPON.name());
                            EventTrackReq req = new EventTrackReq(eventInfo);
                            EventTrackQueueUtil.INSTANCE.reportEventTrack(req);
                        }

                        taskAdapter.setTasks((data.getTasks()), isTalkActivity);
                        // The expiry is in seconds and is turned into milliseconds before the
                        // current time is subtracted; an expiry 90 s ahead gives date = 90000, so
                        // the countdown starts at 90000 ms and ticks every 1000 ms.
                        long date = data.getExpirationTimestamp() * 1000L - System.currentTimeMillis();

                        // An expiry at or before the current time hides the countdown text.
                        if (date <= 0) {
                            mine_task_count.setVisibility(View.GONE);
                        } else {
                            mine_task_count.setVisibility(View.VISIBLE);
                            L.i("20240731", "date:" + date);
                            // Any earlier countdown is cancelled first, so two timers never write
                            // into the same text view after a refresh.
                            if (count != null) {
                                count.cancel();
                            }
                            count = new limitTaskTimeCount(date, 1000, mine_task_count);
                            count.start();
                            // A new listener is set on each refresh and replaces the previous one;
                            // on dismissal it stops the countdown and clears the field.
                            setOnDismissListener(new DialogInterface.OnDismissListener() {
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
            protected void onEnd() {

            }
        });
    }


    @Override
    public void dismiss() {
        // Lets the adapter free its own resources before the sheet goes away.
        if (taskAdapter != null) {
            taskAdapter.release();
        }
        // Clearing disposes any request still in flight, so its onData never touches the views of
        // a dismissed sheet.
        compositeDisposable.clear();
        compositeDisposable = null;

        super.dismiss();
    }
}
