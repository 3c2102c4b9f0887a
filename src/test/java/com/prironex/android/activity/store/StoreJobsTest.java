/*
 * Covers the chestnut store and the chestnut-point page, opened as the app opens them. The first
 * test builds a 70-point balance through server posts, opens the store through its static show
 * entry, and exchanges goods through a confirm dialog and a result dialog whose title and content
 * the exchange helper returns. It checks that a purchase the balance covers lowers the shown
 * balance and that one it cannot cover is refused, with the server's own account agreeing. The
 * second test checks that the chestnut-point page lists its goods and refuses top-up. A tall
 * screen qualifier keeps the goods lists' rows laid out.
 */
package com.prironex.android.activity.store;

import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.buyChestnutPointActivity;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the chestnut store (points-mall goods bought with points) and the chestnut-point goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class StoreJobsTest {
    /**
     * One phone number shared by both tests, each against the server started for it.
     */
    private static final String PHONE = "13900000611";
    private StandInServer server;

    /**
     * Only starts the server; each test signs in itself, after any setup posts.
     */
    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /** Taps the exchange button of the goods at row, confirms, and returns the result dialog's title. */
    private static String exchange(StoreActivity store, RecyclerView goods, int row) {
        // Scrolling first lets the row get a view holder, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        goods.scrollToPosition(row);
        await(() -> goods.findViewHolderForAdapterPosition(row) != null);
        tap(goods.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.score_goods_btn));
        // Taken as the newest dialog right after the tap, so the confirm dialog must be shown by
        // the tap itself.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.store_buy_ensure));
        // The wait ends when the newest dialog has a result title, meaning the result dialog has
        // been shown after the confirm dialog.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.store_buy_result_title) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        // Joined as "title: content", the form the assertions compare against.
        String title = ((TextView) result.findViewById(R.id.store_buy_result_title)).getText() + ": "
            + ((TextView) result.findViewById(R.id.store_buy_result_content)).getText();
        tap(result.findViewById(R.id.store_buy_result_btn));
        return title;
    }

    @Test
    public void goodsAreBoughtWithPointsWhileTheBalanceAllows() {
        // the store review reward (50) and a redeem code (20)
        String token = server.tokenFor(PHONE);
        // Posted before the app signs in: 50 from the review reward plus 20 from the code make the
        // 70 checked below.
        post(server, token, "/v1/trade/try_to_participate_activities", "{\"activityType\":\"ACTIVITY_TYPE_APP_MARKET_EVALUATION_GRANT_VIP\"}");
        post(server, token, "/v1/redeem_codes/use", "{\"code\":\"WELCOME2025\"}");
        SceneSteps.signIn(server, PHONE);

        // opened as the home page's chestnut entry opens it, with the lasting balance
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StoreActivity.show(home);
        Intent intent = started(home, StoreActivity.class);
        // The -1 default tells a missing extra apart from a zero balance.
        assertEquals(70, intent.getIntExtra("chestnutCount", -1));
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        RecyclerView goods = store.findViewById(R.id.score_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 3);
        // Lets pending main-looper work run so the balance view shows the loaded value.
        idle();
        TextView balance = store.findViewById(R.id.store_count);
        assertEquals("70", balance.getText().toString());

        // 10 conversations for 50: bought
        assertEquals("兑换成功: 恭喜你已经成功兑换10 次对话！", exchange(store, goods, 0));
        assertEquals("20", balance.getText().toString());
        // a remedy card for 80 with 20 left: the server refuses
        assertEquals("兑换失败: 栗子不足", exchange(store, goods, 1));
        assertEquals("20", balance.getText().toString());
        GetUserInfoResponse info = SceneSteps.call(o -> ServerManager.getUserInfo("", o));
        // The server's own record agrees: the second score account holds 20.
        assertEquals(20, info.getUserDetail().getScoreAccounts().get(1).getBalance());
    }

    @Test
    public void chestnutPointGoodsAreListedButTopUpIsClosed() {
        SceneSteps.signIn(server, PHONE);
        buyChestnutPointActivity page = Robolectric.buildActivity(buyChestnutPointActivity.class).setup().get();
        RecyclerView goods = page.findViewById(R.id.buyChestnutPoint_goods_list);
        // Balance 0, since this test earns no points before opening the page.
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("0", ((TextView) page.findViewById(R.id.buyChestnutPoint_balance)).getText().toString());
        tap(page.findViewById(R.id.buyChestnutPoint_charge));
        // lastToast is passed as the failure message so a failed check shows the actual toast.
        assertTrue(lastToast(), lastToast().contains("暂不支持充值"));
    }
}
