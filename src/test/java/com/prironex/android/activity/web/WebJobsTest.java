package com.prironex.android.activity.web;

import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.first;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.prironex.android.FreshProcess;
import com.prironex.android.activity.word.WordActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.server.StandInTrade;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
import org.robolectric.shadows.ShadowWebView;

/** Job 4: the H5 pages and their JS bridge; the VIP page's purchase leaves an unpaid order and no VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebJobsTest {
    private static final String PHONE = "13900000601";
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, PHONE);
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /** The VIP purchase page as the home page's VIP button opens it; returns its WebView's shadow. */
    private static ShadowWebView openVipPage(WebActivity[] page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("weburl", stringConfig.purchaseVipUrl);
        intent.putExtra("title", "");
        page[0] = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        idle();
        android.webkit.WebView web = first(page[0].getWindow().getDecorView(), android.webkit.WebView.class);
        assertNotNull(web);
        return shadowOf(web);
    }

    /** The page's window.androidJsInterface, which the injected OCNativeApi calls. */
    private static WebActivity.WebAppInterface bridge(ShadowWebView web) {
        return (WebActivity.WebAppInterface) web.getJavascriptInterface("androidJsInterface");
    }

    @Test
    public void thePageGetsTheTokenThroughTheBridgeAndFollowsJumpLinks() {
        WebActivity[] page = {null};
        ShadowWebView web = openVipPage(page);
        assertEquals(stringConfig.purchaseVipUrl, web.getLastLoadedUrl());
        WebActivity.WebAppInterface js = bridge(web);
        String token = SPManager.INSTANCE.getToken();
        assertEquals(token, js.getToken());

        // OCNativeApi.authorization({...}) hands over a callback id; the answer goes back into the page
        js.authorization("{\"callbackId\":\"7\"}");
        idle();
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("OCNativeApi.callback((7)") && answer.contains(token));

        // a jump link into the app
        js.navigateTo("{\"url\":\"prironex://vocabularyBook?section=collected\"}");
        Intent jump = shadowOf(page[0]).getNextStartedActivity();
        assertEquals("collected", jump.getStringExtra("section"));
        assertEquals(WordActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(jump, 0).activityInfo.name);

        // a page elsewhere, as a link leads there, gets no token
        web.getWebViewClient().onPageStarted(first(page[0].getWindow().getDecorView(), android.webkit.WebView.class), "https://elsewhere.example/", null);
        assertEquals("", js.getToken());
    }

    @Test
    public void buyingOnTheVipPageCreatesAnOrderThatStaysUnpaid() {
        WebActivity[] page = {null};
        ShadowWebView web = openVipPage(page);
        WebActivity.WebAppInterface js = bridge(web);
        String buy = "{\"callbackId\":\"9\",\"goods\":{\"goodsId\":\"g-vip-month\"}}";

        // without WeChat there is nothing to pay with
        js.buyGoods(buy);
        assertTrue(lastToast(), lastToast().startsWith("尚未安装微信"));
        assertTrue(StandInTrade.orderStates(server, PHONE).isEmpty());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.signatures = new Signature[] {new Signature(new byte[] {1})}; // not WeChat's own: the SDK trusts it with nothing
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // the month's VIP: the server creates the order, WeChat pay never completes it (off the
        // main looper here, as Retrofit answers on OkHttp's thread outside Android)
        js.buyGoods(buy);
        await(() -> !StandInTrade.orderStates(server, PHONE).isEmpty());
        idle();
        List<String> orders = StandInTrade.orderStates(server, PHONE);
        assertEquals(List.of("g-vip-month:ORDER_STATUS_NOT_PAID"), orders);

        // WeChat reports the payment cancelled: the page hears false
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        idle();
        assertEquals("OCNativeApi.callback((9), {\"data\":false})", web.getLastEvaluatedJavascript());

        boolean[] refreshed = {false};
        userUtil.updateUserInfoIfNeeded(page[0], () -> {
            refreshed[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> refreshed[0]);
        assertFalse(DataCenter.getInstance().isVip());
    }
}
