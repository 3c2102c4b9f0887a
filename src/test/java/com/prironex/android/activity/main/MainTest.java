/*
 * Drives the main screen under Robolectric against a local server. Before each test the server
 * starts, process state is reset and a user is signed in: a server-issued token is stored, then
 * the test waits for the user-info refresh to call back. One test checks the three pages, the four
 * inner tabs of the practice page and which screen each tapped entry starts. Another feeds
 * deep-link intents and asks the package manager which activity resolves each link. The third has
 * a second user find the first user's invite code on the clipboard.
 */
package com.prironex.android.activity.main;

import static com.prironex.android.FreshProcess.settle;
import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.account.AccountActivity;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.activity.leaderboard.LeaderboardActivity;
import com.prironex.android.activity.setting.settingActivity;
import com.prironex.android.activity.snowball.SnowballChallengeActivity;
import com.prironex.android.activity.store.StoreActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.activity.word.WordActivity;
import com.prironex.android.dialog.InviteRewardDialog;
import com.prironex.android.fragment.LearningToolsFragment;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.fragment.MineFragment;
import com.prironex.android.fragment.scenelesson.SceneLessonFragment;
import com.prironex.android.model.DataCenter;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.login.userUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

/** Job 3: the main screen's three tabs, what they load from the stand-in, and its deep links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        // The port comes from the app.server.port system property, and is 8089 when that property
        // is unset.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        FreshProcess.reset();
        signInAs("13800000031");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    private void signInAs(String phone) throws InterruptedException {
        // The token is set first so that the user-info request below is made as this phone's user.
        DataCenter.getInstance().setAuthorization(server.tokenFor(phone));
        // A one-element array, because the lambda may only capture an effectively final local; the
        // callback flips it and await polls it until the refresh has finished.
        boolean[] done = {false};
        userUtil.updateUserInfoIfNeeded(RuntimeEnvironment.getApplication(), () -> {
            done[0] = true;
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
    }

    private static String tap(Activity host, android.view.View view) {
        // Two seconds of main-looper time pass before the click, so posted work runs and any timed
        // wait has elapsed before the view is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // getNextStartedActivity removes and returns the oldest start not yet read, or null when
        // none is queued; a click that starts nothing therefore yields null only if earlier starts
        // were already read.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Picks the fragment by type rather than by position and returns the first match; if none
     * matches, the test fails with a message such as "no MineFragment".
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theThreeTabsLoadFromTheServerAndOpenTheirJobs() throws Exception {
        // setup() takes the activity through create, start and resume, so its pager and tab
        // fragments exist when the assertions run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Each of the three tab fragments is found by type from this list; fragment() fails the
        // test at once if one is absent.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        MenuFragment menu = fragment(tabs, MenuFragment.class);
        LearningToolsFragment tools = fragment(tabs, LearningToolsFragment.class);
        MineFragment mine = fragment(tabs, MineFragment.class);

        // mine: the invite code comes from the server, with the cash an invite earns; the day's
        // sign-in after signing in raises no error
        await(() -> !SPManager.INSTANCE.getInviteCode().isEmpty());
        TextView inviteReward = mine.getView().findViewById(R.id.tv_amount);
        await(() -> "5.00元".contentEquals(inviteReward.getText()));
        // settle() lets outstanding work finish before the check, so the test cannot pass simply
        // because the sign-in had not yet run.
        settle();
        assertFalse(ShadowToast.showedToast("签到出错,请重试"));

        // practice: four inner tabs, scene lessons first
        TabLayout inner = menu.getView().findViewById(R.id.tablayout);
        assertEquals(4, inner.getTabCount());
        // The inner pages arrive later than the tab strip, so the test waits for the first child
        // fragment before checking its type.
        await(() -> !menu.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(menu.getChildFragmentManager().getFragments().get(0) instanceof SceneLessonFragment);

        android.view.View root = menu.getView();
        // Each tap reads only the start its own click caused; a click that starts nothing returns
        // null and fails the assertion.
        assertEquals(TalkActivity.class.getName(), tap(main, root.findViewById(R.id.tv_free)));
        assertEquals(SnowballChallengeActivity.class.getName(), tap(main, root.findViewById(R.id.menu_streak)));
        assertEquals(LeaderboardActivity.class.getName(), tap(main, root.findViewById(R.id.menu_leaderboard)));
        assertEquals(StoreActivity.class.getName(), tap(main, root.findViewById(R.id.menu_chestnut)));
        assertEquals(WebActivity.class.getName(), tap(main, root.findViewById(R.id.layout_vip)));

        // study: the recommended study plans come from the server, under the header and the tabs
        pager.setCurrentItem(1);
        RecyclerView plans = tools.binding.recyclerView;
        await(() -> plans.getAdapter().getItemCount() > 3);

        // mine: settings and the account page
        pager.setCurrentItem(2);
        // Both taps happen with page 2 current, so the mine page's views are the ones shown.
        assertEquals(settingActivity.class.getName(), tap(main, mine.getView().findViewById(R.id.img_setting)));
        assertEquals(AccountActivity.class.getName(), tap(main, mine.getView().findViewById(R.id.mine_container1)));
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        // The link carries coursePackageId=cp1; setClass sends it straight to MainActivity instead
        // of resolving it through intent filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("prironex://coursePackageOutline?coursePackageId=cp1"));
        link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        List<String> opened = new ArrayList<>();
        // Drains every start the activity made while handling the link, since the course package
        // screen need not be the first one started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent().getClassName());
        }
        // On failure the message lists every class that was started.
        assertTrue(opened.toString(), opened.contains(CoursePackageActivity.class.getName()));

        Application app = RuntimeEnvironment.getApplication();
        Intent vocabulary = new Intent(Intent.ACTION_VIEW, Uri.parse("prironex://vocabularyBook"));
        // These two links are resolved through the manifest's intent filters rather than launched:
        // vocabularyBook must map to WordActivity and businessWeb to MainActivity.
        assertEquals(WordActivity.class.getName(),
                app.getPackageManager().resolveActivity(vocabulary, 0).activityInfo.name);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("prironex://businessWeb?url=x"));
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
    }

    @Test
    public void anInviteCodeOnTheClipboardIsBound() throws Exception {
        // This MainActivity runs as the user signed in by @Before, and the invite code it stores
        // is kept as the inviter's code.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !SPManager.INSTANCE.getInviteCode().isEmpty());
        String inviterCode = SPManager.INSTANCE.getInviteCode();

        // The second user signs in before the code goes on the clipboard, so the next MainActivity
        // finds the first user's code rather than its own.
        signInAs("13800000032");
        ClipboardManager clipboard = (ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", inviterCode));
        Robolectric.buildActivity(MainActivity.class).setup();
        // the clipboard is read 3 s after the screen starts
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof InviteRewardDialog));
    }
}
