package com.prironex.android.activity.snowball;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.menu;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.Screenshots;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.dialog.snowball.SnowballChallengeRemedyCardIntroDialog;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.model.snowball.SnowballChallengeInfo;
import com.prironex.android.server.StandInServer;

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

/** Job: the snowball challenge, from the practice tab's streak button: guidance, calendar, a new challenge, remedy cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnowballTest {
    /**
     * Started fresh before each test and stopped after it; its port comes from the app.server.port
     * system property, 8089 when that is unset.
     */
    private StandInServer server;
    /**
     * Token of the signed-in test user, used for posts that reach the server without going through
     * the UI.
     */
    private String token;

    @Before
    public void setUp() {
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        token = TalkTestSupport.signIn(server, "13900000331");
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** The showing alert whose title starts with the text, or null. */
    private static Dialog alert(String title) {
        // getShownDialogs lists every dialog shown so far, including ones since dismissed, so the
        // isShowing check below is what limits matches to visible alerts; the first match in
        // recorded order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs with no title view give null here and are passed over.
            TextView t = d.isShowing() ? d.findViewById(R.id.title) : null;
            if (t != null && t.getText().toString().startsWith(title)) return d;
        }
        return null;
    }

    private static void confirm(String title) {
        // The alert is looked up again after the wait, because the wait only reports that one
        // exists; if it vanished in between, the tap gets a null dialog and fails.
        await(() -> alert(title) != null, "the alert " + title);
        tap(alert(title).findViewById(R.id.btn_confirm));
    }

    private static SnowballChallengeActivity openFromTheStreakButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = menu(main);
        tap(menu.getView().findViewById(R.id.menu_streak));
        Intent intent = null;
        // Drains every activity start recorded on the main activity, not just the first, since its
        // setup may start others; the last start aimed at SnowballChallengeActivity is the one
        // kept.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(SnowballChallengeActivity.class.getName())) intent = i;
        }
        assertNotNull(intent);
        // Built from the captured intent so the challenge screen gets the same extras the streak
        // button supplied.
        return Robolectric.buildActivity(SnowballChallengeActivity.class, intent).setup().get();
    }

    @Test
    public void theFirstVisitGuidesTheUserWhoThenStartsAChallenge() {
        SnowballChallengeActivity snowball = openFromTheStreakButton();
        // the first visit introduces the streak; not yet won today, the user is reminded of the tasks
        confirm("连胜模式已开启！");
        confirm("别忘了点亮今日连胜");

        // the calendar shows this month
        TabLayout tabs = snowball.findViewById(R.id.tab_layout);
        // Tab 1 is the calendar; the grid is looked up inside the wait on every check because it
        // may be created or filled later.
        tabs.getTabAt(1).select();
        await(() -> {
            GridView grid = snowball.findViewById(R.id.grid_calendar);
            // 28 is the fewest days any month has, so the check holds in every month without
            // depending on the current date.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() >= 28;
        }, "the month's days");

        // a three-day challenge starts after its confirmation
        tap(snowball.findViewById(R.id.card_3_days));
        // The three-day card raises two confirmations in a row: the round's alert, then the start
        // alert.
        confirm("第0.5轮滚雪球挑战（目标3天）");
        confirm("滚雪球挑战，启动！");
        // The server, not the UI, is asked whether a challenge period is open, proving the
        // confirmations reached it.
        JsonObject info = TalkTestSupport.post(server, token, "/v1/activity/snowball/get_challenge_info", "{}")
                .getAsJsonObject("info");
        assertTrue(info.get("hasUnfinishedChallengePeriod").getAsBoolean());
    }

    @Test
    public void onceTodayIsWonTheChallengeOpensWhenTheAppComesToTheForeground() {
        // today's win: the daily task of five talk messages, done elsewhere
        String conversation = TalkTestSupport.post(server, token, "/v2/conversations/create", "{\"scenario\":\"SCENARIO_FREE_CHAT\"}")
                .getAsJsonObject("conversation").get("id").getAsString();
        // Five messages are the daily task that, as noted above, makes today a win.
        for (int i = 0; i < 5; i++) {
            TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                    "{\"conversationId\":\"" + conversation + "\",\"content\":\"hello number " + i + "\"}");
        }
        // the process comes to the foreground with the home screen
        Screenshots.startContentProviders(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // started expects the main activity to have launched the challenge screen on its own, with
        // no tap.
        Intent opened = started(main, SnowballChallengeActivity.class);
        // The challenge info travels as a Serializable extra, so today's win is read without
        // building the challenge activity.
        SnowballChallengeInfo info = (SnowballChallengeInfo) opened.getSerializableExtra(SnowballChallengeActivity.EXTRA_CHALLENGE_INFO);
        assertTrue(info.isTodayWin());
    }

    @Test
    public void aUserWithoutVipCannotClaimAFreeRemedyCard() {
        SnowballChallengeActivity snowball = openFromTheStreakButton();
        confirm("连胜模式已开启！");
        confirm("别忘了点亮今日连胜");
        // the header's second page, after today's, is the remedy cards'
        ViewPager2 tips = snowball.findViewById(R.id.header_view).findViewById(R.id.vp_header_tip);
        // The wait ends only once the header has exactly two pages, so the page index used next
        // exists.
        await(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() == 2, "the header's pages");
        // Jumps to page 1 without animation, so the claim button's page is laid out at once.
        tips.setCurrentItem(1, false);
        await(() -> tips.findViewById(R.id.tv_claim_free) != null && tips.findViewById(R.id.tv_claim_free).isShown(),
                "the remedy card page");
        tap(tips.findViewById(R.id.tv_claim_free));
        // The newest dialog must be the remedy card intro before its claim button is tapped.
        await(() -> ShadowDialog.getLatestDialog() instanceof SnowballChallengeRemedyCardIntroDialog, "the remedy card's intro");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_claim_now));
        assertEquals("您还不是VIP，开通VIP后即可领取~", ShadowToast.getTextOfLatestToast());
        // The intro dialog is still showing after the refusal toast, so a refused claim does not
        // close it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
