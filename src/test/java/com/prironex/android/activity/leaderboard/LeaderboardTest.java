/*
 * The leaderboard is opened from the main screen's menu and its board is checked. The test drains
 * every Intent the main screen started and builds LeaderboardActivity from the last one that
 * targets it. It then checks the four tabs and the first board's rows, including the update-time
 * head, and picks another period from the popup list. Finally it taps share and waits for the
 * image dialog. shownList finds the list of the board on screen, and findText searches any view
 * tree for a text.
 */
package com.prironex.android.activity.leaderboard;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.dialog.share.ShareImageDialog;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.fragment.leaderboard.LeaderboardListFragment;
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

/** Job: the leaderboards, from the practice tab: the boards, my rank, another period and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaderboardTest {
    private StandInServer server;

    @Before
    public void setUp() {
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        TalkTestSupport.signIn(server, "13900000341");
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /**
     * Returns the list of the first LeaderboardListFragment that is resumed and has a view, or
     * null until one does. This is why the awaits call it again on each poll.
     */
    private static RecyclerView shownList(LeaderboardActivity board) {
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (f instanceof LeaderboardListFragment && f.isResumed() && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void theBoardsShowMyRankAndFollowThePeriodPicked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = menu(main);
        tap(menu.getView().findViewById(R.id.menu_leaderboard));
        Intent intent = null;
        // getNextStartedActivity returns null once no Intents are left. The loop keeps the last
        // one aimed at LeaderboardActivity and skips any other screen the menu started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(LeaderboardActivity.class.getName())) intent = i;
        }
        assertNotNull(intent);
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, intent).setup().get();

        // four boards; the first lists its users under the heads (update time and my rank)
        TabLayout tabs = board.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        // More than one item means the heads plus at least one user.
        await(() -> shownList(board) != null && shownList(board).getAdapter().getItemCount() > 1, "the first board");
        RecyclerView list = shownList(board);
        assertTrue(list.getAdapter().getItemCount() >= 2); // the heads and at least the user
        // Some row of the list must contain 更新, the update-time head.
        assertNotNull(findText(list, "更新"));

        // another period of the same board
        TextView period = board.findViewById(R.id.btn_time_period);
        assertEquals("近30日", period.getText().toString());
        tap(period);
        // The period button opens a PopupWindow, and the shadow application hands back the latest
        // one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView options = popup.getContentView().findViewById(R.id.recycler_view);
        // Popup content is not laid out here by itself. Measuring it at most 20000 tall and laying
        // it out at the measured height creates view holders for all four options, so
        // findViewHolderForAdapterPosition(3) is not null.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        assertEquals(4, options.getAdapter().getItemCount());
        tap(options.findViewHolderForAdapterPosition(3).itemView); // 全时段
        assertEquals("全时段", period.getText().toString());
        // Picking an option closes the popup as well as changing the label.
        assertTrue(!popup.isShowing());

        // sharing my rank
        tap(board.findViewById(R.id.title_tool));
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareImageDialog, "the share card");
    }

    /**
     * A depth-first search that returns the first TextView whose text contains part, or null if
     * none does.
     */
    private static View findText(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
