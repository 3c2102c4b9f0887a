package com.prironex.android.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.Screenshots;
import com.prironex.android.activity.agreement.AgreementActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.select.PreSelectActivity;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.model.user.UserSummary;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launcher screen asks for consent, starts the SDKs and routes by what is stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Static because it is started once in BeforeClass and shared by all tests.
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
        FreshProcess.reset();
    }

    @After
    public void land() {
        FreshProcess.land();
    }

    /**
     * Class name of the next recorded activity start, or null when nothing was started; each call
     * consumes one recorded start.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lets ClickUtil's one-second guard pass the next tap. */
    private static void pause() {
        // Idles the main looper across two simulated seconds, past the one-second window, running
        // any tasks that fall due meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void agreeingOnFirstStartOpensTheLoginHub() throws Exception {
        // Started through the launcher path, so the first assertion also checks that the launcher
        // screen is InitActivity.
        Activity init = Screenshots.startLauncherActivity();
        assertTrue(init instanceof InitActivity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        pause();
        privacy.findViewById(R.id.tv_agree).performClick();

        Intent intent = shadowOf(init).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        // The UNAUTHORIZED extra set to true tells the login hub the user is signed out.
        assertTrue(intent.getBooleanExtra("UNAUTHORIZED", false));
        assertTrue(init.isFinishing());
        // Agreeing clears the stored flag, so the privacy dialog is not shown on the next start.
        assertFalse(SPManager.INSTANCE.getShowPrivacy());
    }

    @Test
    public void decliningBothDialogsEndsTheApp() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        pause();
        // The first decline opens a second dialog instead of ending the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_un_agree).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        pause();
        SecurityManager before = System.getSecurityManager();
        // System.exit consults the security manager's checkExit, so throwing there turns the exit
        // into a catchable exception carrying the status; checkPermission is emptied so every
        // other check passes while this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            second.findViewById(R.id.tv_un_agree).performClick();
            // Reached only if the second decline returned without calling System.exit.
            fail("declining twice should end the process");
        } catch (SecurityException expected) {
            // The exit status, 0 here, is read from the message built in checkExit.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored in finally so later tests run without the exit
            // trap, even when an assertion fails.
            System.setSecurityManager(before);
        }
        assertTrue(init.isFinishing());
        assertEquals(null, next(init));
        // Declining leaves the flag set, so the privacy dialog shows again on the next start.
        assertTrue(SPManager.INSTANCE.getShowPrivacy());
    }

    @Test
    public void aSignedInUserGoesToTheGuideOnceThenToTheMainScreen() {
        // Privacy already accepted and a token stored that the server issued for this number.
        SPManager.INSTANCE.setShowPrivacy(false);
        SPManager.INSTANCE.setToken(server.tokenFor("13800000011"));
        // Without a cached user the token alone leads back to the login hub.
        assertEquals(AgreementActivity.class.getName(),
                next(Robolectric.buildActivity(InitActivity.class).setup().get()));

        // A cached user holding just a summary id, plus the guide flag, is enough to route the
        // next start to PreSelectActivity.
        UserDetail user = new UserDetail();
        UserSummary summary = new UserSummary();
        summary.setId("u1");
        user.setSummary(summary);
        SPManager.INSTANCE.setUserInfo(user);
        SPManager.INSTANCE.setGuide(true);
        Intent preSelect = shadowOf(Robolectric.buildActivity(InitActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(PreSelectActivity.class.getName(), preSelect.getComponent().getClassName());
        // PreSelectActivity is built from that exact intent and must stay open, so it accepts what
        // InitActivity passed.
        assertFalse(Robolectric.buildActivity(PreSelectActivity.class, preSelect).setup().get().isFinishing());
        // With nothing changed by the test since the previous start, this start goes straight to
        // MainActivity, so the guide screen is not offered twice.
        assertEquals(MainActivity.class.getName(),
                next(Robolectric.buildActivity(InitActivity.class).setup().get()));
    }
}
