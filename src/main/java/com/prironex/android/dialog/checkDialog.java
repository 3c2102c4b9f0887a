/*
 * Bottom sheet showing a monthly punch-in calendar, with entry points for signing, daily tasks and
 * sharing. The constructor loads the layout, builds the seven-column grid, wires the listeners and
 * fills the calendar for the current month. onCreate then fetches the daily task data that the
 * task button needs. The year and month fields are shared state: the arrow and today buttons
 * change them, and getChecks rebuilds the day list and asks the server for that month's check-in
 * and sign-in flags. Every request is added to one CompositeDisposable, which dismiss clears.
 */
package com.prironex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.adapter.task.TaskListAdapter;
import com.prironex.android.adapter.task.checkListAdapter;
import com.prironex.android.dialog.share.ShareContextWrapper;
import com.prironex.android.dialog.share.ShareDialogHelper;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.dailyTask.ActivityCalendarInfo;
import com.prironex.android.model.dailyTask.ActivityDailyTask;
import com.prironex.android.model.dailyTask.ActivityDailyTaskInfo;
import com.prironex.android.model.dailyTask.CheckActivityCalendarInfoRequest;
import com.prironex.android.model.dailyTask.CheckActivityCalendarInfoResponse;
import com.prironex.android.model.dailyTask.GetDailyTasksActivityInfoResponse;
import com.prironex.android.model.dailyTask.WeekDay;
import com.prironex.android.mvp.ErrorResult;
import com.prironex.android.mvp.MyObserver;
import com.prironex.android.network.ServerManager;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.TimeUtils;
import com.prironex.android.view.BadgeView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class checkDialog extends BottomSheetDialog {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Context mContext;
    /**
     * Kept so that a second tap on the sign button does nothing while this dialog is still
     * showing.
     */
    private SignDialog dialog;
    private taskDialog punchInDialog;
    /**
     * Year and 1-based month currently displayed; getChecks converts the month to 0-based for
     * TimeUtils.
     */
    private int year = TimeUtils.getYear();
    private int month = TimeUtils.getMonth();
    private TextView calendar_text, tvSign, check_back_to_today;
    private ImageView calendar_left, calendar_right, check_close;
    private View container_out;
    private Gson gson;
    /**
     * Grid items for the shown month: seven weekday header cells, then null padding cells, then
     * the days from TimeUtils. Server results update these same objects in place.
     */
    private List<WeekDay> checks;
    private GridLayoutManager checkManager;
    private checkListAdapter checkAdapter;
    private RecyclerView check_list;
    /**
     * Filled by getDailyTaskInfo. The task button hands whatever list is current to the task
     * dialog, and the list stays empty until the first response arrives.
     */
    private List<ActivityDailyTask> dailyTasks = new ArrayList<>();//日常任务列表
    private TextView punchInBtn;
    /**
     * Optional caller callback, fired with a null view after each task item click.
     */
    private View.OnClickListener onPunchedIn = null;

    public checkDialog(Context context, int theme, View.OnClickListener onPunchedIn) {
        super(context, theme);
        setContentView(R.layout.show_check);
        mContext = context;
        this.onPunchedIn = onPunchedIn;
        checks = new ArrayList<>();
        gson = new Gson();
        // Views must be bound before listeners are attached, and getChecks needs the adapter that
        // initView creates.
        initView();
        initListener();
        getChecks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Task info is fetched each time the dialog is created, which also refreshes the red badge
        // on the task button.
        getDailyTaskInfo();
    }

    private void initListener() {
        findViewById(R.id.share).setOnClickListener(v -> {
            // Shares the month and year currently displayed, not today's.
            if (!ClickUtil.FastClick(1000)) {
                ShareDialogHelper.shareCalendar(new ShareContextWrapper(PageNameEnum.PAGE_HOME.name(), mContext), month, year, null);
            }
        });
        tvSign.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new SignDialog(mContext, R.style.bottom_sheet_dialog);
            dialog.setCancelable(true);
            dialog.show();
        });
        // This guard checks the task dialog field, so only one task dialog is open at a time.
        punchInBtn.setOnClickListener(v -> {
            if (punchInDialog != null && punchInDialog.isShowing()) {
                return;
            }

            // Each task item click fetches task data again and refreshes user info, so the badge
            // and the punch-in total stored in DataCenter reflect what the task dialog just did.
            punchInDialog = new taskDialog(mContext, R.style.bottom_sheet_dialog, dailyTasks, new TaskListAdapter.TaskOnRecyclerViewItemEvent() {
                @Override
                public void onItemSingleClick(int position, String tag) {
                    getDailyTaskInfo();
                    //刷新个人信息的接口
                    if(DataCenter.getInstance().getUserRefresh() != null){
                        DataCenter.getInstance().getUserRefresh().onUserRefresh();
                    }
                    if (onPunchedIn != null) {
                        onPunchedIn.onClick(null);
                    }
                }
            });
            punchInDialog.setCancelable(true);
            punchInDialog.show();
        });
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dismiss();

            }
        });
        calendar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Keeps the month within 1 to 12: stepping back from 1 moves to 12 of the previous
                // year.
                if (month == 1) {
                    month = 12;
                    year--;
                } else {
                    month--;
                }
                getChecks();
                calendar_text.setText(year + "年" + month + "月");
            }
        });
        calendar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Stepping forward from 12 moves to 1 of the next year, so the month stays within
                // 1 to 12.
                if (month == 12) {
                    month = 1;
                    year++;
                } else {
                    month++;
                }
                getChecks();
                calendar_text.setText(year + "年" + month + "月");
            }
        });
        check_back_to_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // Resets to today's year and month from TimeUtils, the same source the field
                // initializers use.
                month = TimeUtils.getMonth();
                year = TimeUtils.getYear();
                getChecks();
                calendar_text.setText(year + "年" + month + "月");
            }
        });
        check_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                dismiss();
            }
        });
    }

    private void getChecks() {
        // TimeUtils takes a 0-based month, hence month - 1. A null or empty result leaves the grid
        // and adapter unchanged.
        checks = TimeUtils.getMonthDay(year, (month - 1));
        if (checks == null || checks.isEmpty()) {

        } else {
            // Seven header cells, Sunday first, fill the first grid row because the grid has seven
            // columns.
            List<WeekDay> addList = new ArrayList<>();
            WeekDay week = new WeekDay();
            week.setDefaultTxt("日");
            addList.add(week);
            week = new WeekDay();
            week.setDefaultTxt("一");
            addList.add(week);
            week = new WeekDay();
            week.setDefaultTxt("二");
            addList.add(week);
            week = new WeekDay();
            week.setDefaultTxt("三");
            addList.add(week);
            week = new WeekDay();
            week.setDefaultTxt("四");
            addList.add(week);
            week = new WeekDay();
            week.setDefaultTxt("五");
            addList.add(week);
            week = new WeekDay();
            week.setDefaultTxt("六");
            addList.add(week);

            Calendar m = Calendar.getInstance();
            m.set(Calendar.MONTH, month - 1);
            m.set(Calendar.DAY_OF_MONTH, 1);
            m.set(Calendar.DAY_OF_YEAR, year);
            WeekDay firstDay = checks.get(0);
            // The padding count comes from the first day's weekInt: the loop adds weekInt - 1
            // nulls, so weekInt 1 adds none and weekInt 4 adds three, which puts day 1 in the
            // fourth column. A null first day counts as 1.
            int getWeek = 1;
            if (firstDay != null) {
                getWeek = firstDay.weekInt;
            }
            for (int i = 1; i < getWeek; i++) {
                addList.add(null);
            }
            // Header and padding cells are inserted at the front of the list TimeUtils returned,
            // so the adapter and the server callback both work on this same list.
            checks.addAll(0, addList);
            checkAdapter.setChecks(checks);
            // Server flags are requested only after the adapter has the new list, so the response
            // merges into the days being shown.
            getCheckList();
        }
    }

    private void initView() {
        calendar_text = (TextView) findViewById(R.id.calendar_text);
        calendar_left = (ImageView) findViewById(R.id.calendar_left);
        calendar_right = (ImageView) findViewById(R.id.calendar_right);
        container_out = findViewById(R.id.container_out);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        punchInBtn = findViewById(R.id.tv_punch_in);
        calendar_text.setText(year + "年" + month + "月");
        check_back_to_today = (TextView) findViewById(R.id.check_back_to_today);
        check_list = (RecyclerView) findViewById(R.id.check_list);
        check_close = (ImageView) findViewById(R.id.check_close);

        // Seven columns, matching the seven header cells that getChecks adds.
        checkManager = new GridLayoutManager(mContext, 7);
        checkManager.setOrientation(GridLayoutManager.VERTICAL);
        checkManager.supportsPredictiveItemAnimations();
        // The adapter starts with the empty list; getChecks supplies the real one right after
        // initView.
        checkAdapter = new checkListAdapter(mContext, checks);
        check_list.setLayoutManager(checkManager);
        check_list.setAdapter(checkAdapter);
    }

    private void getCheckList() {

        CheckActivityCalendarInfoRequest request = new CheckActivityCalendarInfoRequest();       
        // The key is the year followed by a two-digit month: month 3 is padded to "03" while month
        // 11 stays "11", giving a six-character key for a four-digit year.
        request.setMonth((month < 10) ? year+"0"+month : year+""+month);
        ServerManager.checkMonthActivityInfo(request, new MyObserver<CheckActivityCalendarInfoResponse>() {


            @Override
            protected void onBegin(Disposable d) {
                // Tracked so that dismiss can stop this request.
                compositeDisposable.add(d);
            }


            @Override
            protected void onData(CheckActivityCalendarInfoResponse response) {
                if (response == null || response.getInfos() == null){
                    return;
                }

                // Response keys are matched against each day's getDate value; days with no entry
                // keep their current flags.
                HashMap<String, ActivityCalendarInfo> hashMap = response.getInfos();
                if (hashMap == null || hashMap.size() == 0) {
                    return;
                }

                for (WeekDay weekDay : checks) {
                    if (weekDay == null || TextUtils.isEmpty(weekDay.getDate())) {
                        continue;
                    }

                    String dateKey = weekDay.getDate();
                    if (hashMap.get(dateKey) != null){
                        ActivityCalendarInfo calendarInfo = hashMap.get(dateKey);
                        weekDay.setCheckedIn(calendarInfo.isCheckedIn());
                        weekDay.setSignedIn(calendarInfo.isSignedIn());
                    }
                }

                // Handing the same list back to the adapter redraws the grid with the updated
                // flags.
                checkAdapter.setChecks(checks);
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult error) {

            }
        });
    }

    private void showChangeVip(int delta) {
        try {
            View view = LayoutInflater.from(mContext).inflate(R.layout.store_buy_result, null, false);
            ImageView icon = (ImageView) view.findViewById(R.id.store_buy_result_icon);
            TextView title = (TextView) view.findViewById(R.id.store_buy_result_title);
            TextView content = (TextView) view.findViewById(R.id.store_buy_result_content);
            Button qrBtn = (Button) view.findViewById(R.id.store_buy_result_btn);
            title.setText("签到成功");
            content.setText("栗子 +" + delta);
            qrBtn.setText("确定");
            icon.setBackground(mContext.getResources().getDrawable(R.mipmap.store_buy_success_icon));
            final Dialog dilg = new Dialog(mContext, R.style.TransparentDialog);
            dilg.setCancelable(false);
            dilg.setContentView(view);
            dilg.show();
            qrBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    dilg.dismiss();

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 获取日常任务数据
     */
    private void getDailyTaskInfo() {
        // Runs on dialog creation and after each task item click; a response with no info block
        // leaves the task list and the badge as they were.
        ServerManager.taskGetActivityInfo(new MyObserver<GetDailyTasksActivityInfoResponse>() {

            @Override
            protected void onBegin(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            protected void onData(GetDailyTasksActivityInfoResponse response) {
                if (response == null || response.getInfo() == null) {
                    return;
                }


                ActivityDailyTaskInfo activityDailyTaskInfo = response.getInfo();
                // Replaces the list reference, so a task dialog created earlier still holds the
                // list it received.
                dailyTasks = activityDailyTaskInfo.getTasks();
                // The cumulative punch-in count is stored on the shared DataCenter instance.
                DataCenter.getInstance().totalPunchInDays = activityDailyTaskInfo.getStat().cumulativeCheckedInDays;
                // The badge is attached when at least one task can be completed and removed
                // otherwise, so each response sets it again.
                if (activityDailyTaskInfo.getStat().getCanCompleteTaskCount() > 0) {
                    //显示小红点
                    BadgeView.attachTo(punchInBtn, mContext.getColor(R.color.color_ff6051), (int) mContext.getResources().getDimension(R.dimen.m3), (int) mContext.getResources().getDimension(R.dimen.m_27));
                } else {
                    //移除小红点
                    BadgeView.detachFrom(punchInBtn);
                }
            }

            @Override
            protected void onEnd() {

            }

            @Override
            protected void onError(ErrorResult error) {

            }
        });
    }


    @Override
    public void dismiss() {
        // Clearing disposes every pending request added in onBegin, so no callback updates the
        // views after the sheet closes. clear leaves the container usable, so requests started if
        // the same sheet is shown again are still tracked.
        compositeDisposable.clear();
        super.dismiss();
    }
}
