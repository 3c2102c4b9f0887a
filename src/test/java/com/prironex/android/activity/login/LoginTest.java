/*
 * Robolectric tests of the login hub and its sign-in routes against one StandInServer shared by
 * the whole class. Each test starts from FreshProcess.reset. After each test the class waits and
 * lets pending requests land, so a sign-in's follow-up calls do not reach the next test. The tap
 * helper idles the main looper before each click. The next helper reads started activities one at
 * a time, and the tests assert whether a screen was started and whether SPManager now holds a
 * token.
 */
package com.prironex.android.activity.login;

import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.agreement.AgreementActivity;
import com.prironex.android.activity.area.ChooseAreaActivity;
import com.prironex.android.activity.guidance.new_user.NewUserGuidanceActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.config.config;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;
import com.prironex.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the login hub and its ways in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * Static because it is started once in startServer and stopped once after all tests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() {
        // Resets process state before each test so a sign-in from an earlier test does not carry
        // over.
        FreshProcess.reset();
    }

    /** The main screen's loads after a sign-in would reach the server under the next test's empty token and log it out. */
    @After
    public void letTheLastRequestsLand() throws InterruptedException {
        Thread.sleep(1500);
        FreshProcess.land();
    }

    /** Taps a view after ClickUtil's one-second guard has passed. */
    private static void tap(Activity activity, int id) {
        // Idles two seconds of looper time, more than the one-second guard, so each click is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    private static String next(Activity activity) {
        // Each call consumes one started intent and returns null when none is left, so repeated
        // calls walk through every screen started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theHubAsksForTheAgreementAndFallsBackWhenOneKeyAndWeChatCannotSignIn() throws Exception {
        // as InitActivity opens it when no one is signed in
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("UNAUTHORIZED", true);
        // Opened with UNAUTHORIZED set, as InitActivity opens it when no one is signed in.
        AgreementActivity hub = Robolectric.buildActivity(AgreementActivity.class, open).setup().get();
        tap(hub, R.id.mobile_login);
        // Before the agreement box is ticked, a login button shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(hub));

        // Ticking the agreement lets the next login taps open their screens.
        tap(hub, R.id.cb_protocol_container);
        tap(hub, R.id.mobile_login);
        assertEquals(LoginActivity.class.getName(), next(hub));
        tap(hub, R.id.account_login);
        assertEquals(AccountPasswordLoginActivity.class.getName(), next(hub));

        tap(hub, R.id.login_once);
        // String.valueOf turns a missing toast into the text null, so the check does not throw
        // before the first toast.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("一键登录失败"));
        tap(hub, R.id.wechat_login);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("没有安装微信"));
        assertNull(next(hub));
        // Neither failed route stored a token.
        assertEquals("", SPManager.INSTANCE.getToken());
    }

    @Test
    public void smsLoginRefusesAWrongInviteCodeAndGuidesANewUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_phone_area_container);
        Intent area = shadowOf(login).getNextStartedActivity();
        assertEquals(ChooseAreaActivity.class.getName(), area.getComponent().getClassName());
        // The area screen's answer of 852 is shown with a leading plus sign.
        shadowOf(login).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("chooseArea", "852"));
        assertEquals("+852", ((TextView) login.findViewById(R.id.login_phone_area)).getText().toString());

        String phone = "13800000021";
        type(login, R.id.login_phone_input, phone);
        tap(login, R.id.login_code_send);
        // The code sent to the phone is read back from the server once it has recorded one.
        await(() -> server.lastCode(phone) != null);
        type(login, R.id.login_code_input, server.lastCode(phone));
        type(login, R.id.login_invite_code, "ZZ9999");
        tap(login, R.id.login_btn);
        // The wrong invite code is refused with a toast, and no screen is started.
        await(() -> "邀请码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(next(login));

        // the same phone and code again, without the invite code: still a new user
        type(login, R.id.login_invite_code, "");
        tap(login, R.id.login_btn);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // the guide is started last, on top of the main screen
        Intent guide = shadowOf(login).getNextStartedActivity();
        assertEquals(NewUserGuidanceActivity.class.getName(), guide.getComponent().getClassName());
        // Read after the guide, so the main screen was started first.
        assertEquals(MainActivity.class.getName(), next(login));
        // The guide opens from its intent and stays open instead of finishing at once.
        assertFalse(Robolectric.buildActivity(NewUserGuidanceActivity.class, guide).setup().get().isFinishing());
        // A token and user info are stored once the sign-in succeeds.
        assertFalse(SPManager.INSTANCE.getToken().isEmpty());
        assertFalse(SPManager.INSTANCE.getUserInfo().isEmpty());
    }

    @Test
    public void accountLoginSignsAKnownAccountIn() throws Exception {
        // Registers the username and password on the server before the login screen tries them.
        server.addAccount("reader", "secret1");
        AccountPasswordLoginActivity login =
                Robolectric.buildActivity(AccountPasswordLoginActivity.class).setup().get();
        tap(login, R.id.cb_protocol_container);
        type(login, R.id.username_input, "reader");
        type(login, R.id.pwd_input, "wrong");
        tap(login, R.id.login_btn);
        // The wrong password is refused with a toast, and no screen is started.
        await(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(next(login));

        type(login, R.id.pwd_input, "secret1");
        tap(login, R.id.login_btn);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login));
        // The main screen is the only screen started; no guide follows for a known account.
        assertNull(next(login));
        assertFalse(SPManager.INSTANCE.getToken().isEmpty());
    }

    @Test
    public void weChatClosesWhenTheSameCodeComesAgain() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = config.WECHAT_STATE;
        resp.code = "wx-code-twice";
        // The first entry handles the code; a second entry that receives the same code finishes.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        again.onResp(resp);
        assertTrue(again.isFinishing());
    }
}
