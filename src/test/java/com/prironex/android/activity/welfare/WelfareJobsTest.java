/*
 * Drives the welfare screens under Robolectric against a StandInServer started for each test: the
 * welfare list and its review-reward task, the redeem-code web page and its JS bridge, and the
 * coupon list, detail and prize screens. Navigation is checked through started intents. Each test
 * builds the first activity itself, then hands the Intent a screen started to
 * Robolectric.buildActivity to get the next screen, so no real back stack is involved. Sign-in is
 * only an authorization token set in DataCenter before each test. The @After step lands
 * FreshProcess and stops the server, so every test begins from empty state.
 */
package com.prironex.android.activity.welfare;

import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.first;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.benefit_exchange.BenefitExchangeActivity;
import com.prironex.android.activity.coupon.CouponActivity;
import com.prironex.android.activity.coupon.CouponDetailActivity;
import com.prironex.android.activity.coupon.CouponPrizeActivity;
import com.prironex.android.activity.market.MarketActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job 6: the welfare centre and its app-store review reward, the redeem-code page, the coupons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class WelfareJobsTest {
    private StandInServer server;

    @Before
    public void signIn() {
        // Integer.getInteger reads the app.server.port system property and falls back to 8089, so
        // a build can move the server without editing the test.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        // signed in, the user not loaded: the review screenshot then goes only to the stand-in, not
        // also to the outside webhook that ServerManager.uploadMarket names
        FreshProcess.reset();
        // DataCenter is reset before the token is set, so no user data loaded by an earlier test
        // carries over; the token for this phone number is the only sign-in state the screens see.
        DataCenter.reset();
        DataCenter.getInstance().setAuthorization(server.tokenFor("13900000621"));
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void theWelfareListLeadsOnAndTheReviewRewardIsClaimedOnce() throws Exception {
        ActivityController<WelfareActivity> controller = Robolectric.buildActivity(WelfareActivity.class).setup();
        WelfareActivity welfare = controller.get();
        LinearLayout items = welfare.findViewById(R.id.items_container);
        // The list is filled asynchronously from the server, so the test waits for exactly three
        // items before tapping; the first item's button must start WebActivity with the invite URL
        // built on the server's base URL.
        await(() -> items.getChildCount() == 3);
        tap(items.getChildAt(0).findViewById(R.id.btn));
        assertEquals(server.baseUrl() + "h5/invite", started(welfare, WebActivity.class).getStringExtra("weburl"));

        // the review task: the app store first, the screenshot screen on coming back
        Button review = welfare.findViewById(R.id.walfare_market_btn);
        tap(review);
        // getNextStartedActivity takes the store intent off the queue here; the MarketActivity
        // intent only appears after the pause and resume that follows.
        assertEquals("market://details?id=" + welfare.getPackageName(),
            shadowOf(welfare).getNextStartedActivity().getDataString());
        controller.pause().resume();
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, started(welfare, MarketActivity.class)).setup().get();
        TextView submit = market.findViewById(R.id.tip_off_submit);
        // Submit is tapped before any picture is picked, so the toast asserted next comes from
        // that empty state.
        tap(submit);
        assertEquals("请至少选择一张图片", lastToast());

        // one screenshot picked from the gallery
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The permission is granted first, then the test waits for the grid's first cell to be
        // bound before tapping it to open the picture dialog.
        RecyclerView grid = market.findViewById(R.id.recycler_view);
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tip_off_picture));
        // The picker is started for a result; the request is kept so receiveResult can answer that
        // same intent below.
        ShadowActivity.IntentForResult gallery = shadowOf(market).getNextStartedActivityForResult();
        // The screenshot is a small file in the activity's cache dir; its absolute path, carried
        // by the LocalMedia below, is what the market screen gets.
        File shot = new File(market.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Answering the saved request with RESULT_OK and a one-item LocalMedia list puts one
        // picture in place, which is the precondition the earlier submit tap lacked.
        shadowOf(market).receiveResult(gallery.intent, Activity.RESULT_OK,
            new Intent().putParcelableArrayListExtra("extra_result_media", picked));

        // uploaded: the reward is claimed, and the task is then done for good
        tap(submit);
        // Upload and claim run asynchronously, so the test waits for the market screen to finish,
        // then resumes the welfare screen so it shows the new state: the button ends disabled with
        // the asserted text.
        await(market::isFinishing);
        controller.pause().resume();
        await(() -> !review.isEnabled());
        assertEquals("已完成", review.getText().toString());
    }

    @Test
    public void theRedeemPageGetsTheTokenOnlyWhenItIsTheAppsPage() throws Exception {
        // A plain Activity hosts the Companion.start call, so the intent it starts can be replayed
        // into BenefitExchangeActivity.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        BenefitExchangeActivity.Companion.start(mine);
        BenefitExchangeActivity page = Robolectric.buildActivity(BenefitExchangeActivity.class,
            started(mine, BenefitExchangeActivity.class)).setup().get();
        android.webkit.WebView web = first(page.getWindow().getDecorView(), android.webkit.WebView.class);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(server.baseUrl() + "h5/redemption_code", shadow.getLastLoadedUrl());
        BenefitExchangeActivity.WebAppInterface js =
            (BenefitExchangeActivity.WebAppInterface) shadow.getJavascriptInterface("androidJsInterface");

        // The WebViewClient's onPageStarted decides per URL whether the bridge hands out the
        // token: a page on another host gets an empty string, while the page's own loaded URL gets
        // the saved token.
        shadow.getWebViewClient().onPageStarted(web, "https://elsewhere.example/redeem", null);
        assertEquals("", js.getToken());
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        String token = js.getToken();
        assertEquals(SPManager.INSTANCE.getToken(), token);

        // the page is a form that sends the code typed with that token; the code is accepted once
        String form = new String(new java.net.URL(shadow.getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(form.contains("<input") && form.contains("androidJsInterface.getToken()") && form.contains("/v1/redeem_codes/use"));
        assertEquals(20, post(server, token, "/v1/redeem_codes/use", "{\"code\":\"WELCOME2025\"}")
            .getAsJsonObject("code").get("foreverScoreAmount").getAsInt());
    }

    @Test
    public void couponsAreListedAndOpenTheVipPage() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // Coupons load from the server, so two items are awaited; idle() then lets the count label
        // update before its text is read.
        await(() -> list.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("有2张优惠券可用", ((TextView) coupons.findViewById(R.id.coupon_count)).getText().toString());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_container));
        Intent detailIntent = started(coupons, CouponDetailActivity.class);
        // The extra is read with true as the default, so a false result shows the detail intent
        // set hasCustomer to false explicitly.
        assertFalse(detailIntent.getBooleanExtra("hasCustomer", true));

        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, detailIntent).setup().get();
        assertEquals("新人会员券", ((TextView) detail.findViewById(R.id.coupon_detail_type)).getText().toString());
        tap(detail.findViewById(R.id.coupon_detail_to_use));
        assertEquals(stringConfig.purchaseVipUrl, started(detail, WebActivity.class).getStringExtra("weburl"));
        assertTrue(detail.isFinishing());

        // the prize screen cannot be backed out of; taking the prize opens the VIP page
        CouponPrizeActivity prize = Robolectric.buildActivity(CouponPrizeActivity.class).setup().get();
        // onKeyDown returning true while the activity is not finishing shows the back key is
        // consumed; tapping receive then both starts the VIP page and finishes the prize screen.
        assertTrue(prize.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(prize.isFinishing());
        tap(prize.findViewById(R.id.coupon_prize_receive));
        assertEquals(stringConfig.purchaseVipUrl, started(prize, WebActivity.class).getStringExtra("weburl"));
        assertTrue(prize.isFinishing());
    }
}
