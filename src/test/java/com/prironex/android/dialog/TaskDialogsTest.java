/*
 * Drives the home screen's task dialogs on a signed-in MainActivity against a StandInServer: the
 * check-in calendar's month paging and its route to daily tasks, the sign-in sheet and the share
 * sheet that follows it, and the beginner task list. Before each test the token is stored, the
 * clock is pushed past any click guard, and the user info is loaded before MainActivity is built.
 * The static helpers tap, toastSays, passClickGuards and home are also used by
 * LearningToolsDialogsTest, so changing them changes both classes.
 */
package com.prironex.android.dialog;

import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.adapter.task.TaskLimitListAdapter;
import com.prironex.android.dialog.share.ShareImageDialog;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.login.userUtil;

import java.time.Duration;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Home tasks: the check-in calendar, daily sign-in, daily tasks and the beginner (limit) tasks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskDialogsTest {
    private StandInServer server;
    private MainActivity host;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SPManager.INSTANCE.setToken(server.tokenFor("13800000041"));
        passClickGuards();
        host = home();
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /**
     * Counts the tests run in this JVM; passClickGuards advances the clock by ++tests hours, so
     * the jump grows each time (1 h, then 2 h, then 3 h) and each test starts later than the one
     * before.
     */
    private static int tests;

    /**
     * ClickUtil keeps its last click time in a static field while each test's clock starts over;
     * every test starts an hour later than the one before, so its first tap is let through.
     */
    public static void passClickGuards() {
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
    }

    /** The home screen of a signed-in user, the host MenuFragment opens these dialogs in. */
    static MainActivity home() throws InterruptedException {
        boolean[] loaded = {false};
        // Completion arrives through a Kotlin function that must return Unit; the flag is polled
        // with await, so MainActivity is built only after the user info has loaded.
        userUtil.updateUserInfoIfNeeded(RuntimeEnvironment.getApplication(), () -> {
            loaded[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> loaded[0]);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps after the click guards (ClickUtil, ClickUtils debouncing) have passed. */
    static void tap(View view) {
        // Idling the main looper for two seconds of shadow time lets the debounce windows pass;
        // performClick then runs the listener on this thread. Only the looper's clock moves, so
        // guards that count wall-clock time still need the Thread.sleep calls seen in
        // LearningToolsDialogsTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    static boolean toastSays(String start) {
        String text = ShadowToast.getTextOfLatestToast();
        // When no toast has been shown yet the text is null, and the result is false rather than
        // an exception; the match is a prefix match.
        return text != null && text.startsWith(start);
    }

    /** As MenuFragment.showCheck opens it. */
    private checkDialog showCheck() {
        checkDialog dialog = new checkDialog(host, R.style.bottom_sheet_dialog, view -> { });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    @Test
    public void dailyTasksFromTheCalendarRefuseCheckInUntilEnoughAreDone() throws Exception {
        checkDialog check = showCheck();
        TextView month = check.findViewById(R.id.calendar_text);
        String thisMonth = month.getText().toString();
        tap(check.findViewById(R.id.calendar_left));
        // Paging one month back and then back to today must restore the original label, which
        // shows the label follows the month being displayed.
        assertFalse(thisMonth.equals(month.getText().toString()));
        tap(check.findViewById(R.id.check_back_to_today));
        assertEquals(thisMonth, month.getText().toString());

        tap(check.findViewById(R.id.tv_punch_in));
        Dialog tasks = ShadowDialog.getLatestDialog();
        assertTrue(tasks instanceof taskDialog);
        TextView progress = tasks.findViewById(R.id.task_progress_text);
        // Progress loads from the server, so 0/5 is awaited first; with no task done, tapping the
        // check-in button only produces the asserted toast.
        await(() -> "0/5".contentEquals(progress.getText()));
        tap(tasks.findViewById(R.id.task_punch_btn));
        assertTrue(toastSays("先完成"));
    }

    @Test
    public void signingInShowsTheRewardAndSharingToWeChatSaysItIsMissing() throws Exception {
        checkDialog check = showCheck();
        tap(check.findViewById(R.id.tv_sign));
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign instanceof SignDialog);
        TextView button = sign.findViewById(R.id.mine_sign_btn);
        await(() -> "签到".contentEquals(button.getText()));
        tap(button);
        // the dismissed sign-in sheet offers the check-in card; WeChat is not installed here
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareImageDialog);
        assertFalse(sign.isShowing());
        assertTrue(toastSays("签到成功"));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_wechat));
        await(() -> toastSays("对不起,您没有安装微信"));

        // a second sign-in the same day is refused by the reopened sheet
        tap(check.findViewById(R.id.tv_sign));
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.mine_sign_btn);
        // The reopened sheet is a new dialog, so its button is looked up on the latest dialog and
        // its text is awaited, as it is set only after loading.
        await(() -> "今日已签到".contentEquals(again.getText()));
    }

    @Test
    public void beginnerTasksListWithTheirCountdown() throws Exception {
        // as BaseActivity.showLimitTaskDialog opens it
        LimitTaskDialog dialog = new LimitTaskDialog(host, R.style.bottom_sheet_dialog,
                new TaskLimitListAdapter.TaskOnRecyclerViewItemEvent() {
                    @Override
                    public void onItemSingleClick(int position, String title) {
                    }

                    @Override
                    public void startActivity() {
                    }
                }, false);
        dialog.setCancelable(true);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.task_list);
        // The adapter fills asynchronously, so the count of two is awaited before
        // mine_task_count's visibility is checked.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mine_task_count).getVisibility());
    }
}
