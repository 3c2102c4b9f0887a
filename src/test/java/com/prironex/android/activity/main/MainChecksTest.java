/*
 * Robolectric tests of checks that MainActivity runs itself: the update offer, the survey it
 * preloads, the launch alert and the courseBasics deep link. Each test starts its own
 * StandInServer, signs in a phone number and clears the process-wide deep-link cache. Dialogs are
 * found through ShadowDialog by a view they contain. Started screens are read from the activity's
 * shadow, and the installed version and the package manager's behaviour are changed through
 * Robolectric shadows between launches.
 */
package com.prironex.android.activity.main;

import static com.prironex.android.FreshProcess.settle;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.signIn;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.agreement.AgreementActivity;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.AppAlertDialog;
import com.prironex.android.dialog.questionnarie.SurveyManager;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ViewUtils;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 3, the main screen's own checks: the update offer, the survey it preloads, the course-basics link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainChecksTest {
    /**
     * Started per test in start() and stopped in stop() after FreshProcess.land.
     */
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        // a deep link of an earlier test may still be cached in this process-wide field
        config.cacheData = "";
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /**
     * Update offers are the shown dialogs that contain the refresh_version view; a list is
     * returned so tests can count them across launches.
     */
    private static List<Dialog> updateOffers() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.refresh_version) != null).collect(Collectors.toList());
    }

    /** The last dialog shown that holds the view, or fails. */
    private static Dialog shownWith(int id) {
        // reduce keeps the last match, and get() throws NoSuchElementException when no shown
        // dialog has the view.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(id) != null).reduce((a, b) -> b).get();
    }

    /** A link as Android delivers it: to the screen the manifest names for it. */
    private static Intent link(String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Resolving through the package manager checks that the manifest routes this URI to
        // MainActivity.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        // Made explicit with the resolved class so Robolectric can build the activity from it.
        return link.setClassName(target.packageName, target.name);
    }

    @Test
    public void anOlderInstallIsOfferedTheServersVersionOnceAndSentToTheMarket() {
        signIn(server, "13900000701");
        // The installed 1.0.3 is newer than the server's 1.0.0: nothing is offered.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the main screen's requests finish before the dialogs are counted.
        settle();
        assertTrue(updateOffers().isEmpty());
        // the user survey is preloaded here for the purchase page to offer on leaving
        assertTrue(SurveyManager.INSTANCE.getHasSurvey());

        Application app = RuntimeEnvironment.getApplication();
        // The installed version becomes 0.9.0, older than the server's 1.0.0, so the next main
        // screen offers the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> updateOffers().size() == 1);
        Dialog offer = updateOffers().get(0);
        assertEquals("1.0.0", ((TextView) offer.findViewById(R.id.refresh_version)).getText().toString());
        // Two seconds of looper time pass before the click, enough for the one-second guard that
        // the other tests' tap helpers also wait out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        offer.findViewById(R.id.refresh_to_market).performClick();
        assertFalse(offer.isShowing());
        Intent market;
        // Skips started intents that carry no data until the market intent appears.
        do {
            market = shadowOf(main).getNextStartedActivity();
        } while (market.getData() == null);
        assertEquals("market://details?id=com.prironex.android", market.getDataString());

        // a normal update is offered once a version
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The third launch shows no new offer, so one offer in total was shown for version 1.0.0.
        assertEquals(1, updateOffers().size());
    }

    @Test
    public void anUpdateDownloadsOnceInstallsAreAllowedAndNoMarketAppIsNoCrash() {
        signIn(server, "13900000704");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> updateOffers().size() == 1);
        Dialog offer = updateOffers().get(0);
        // installs from this app are not allowed yet: the user is sent to that setting
        tap(offer.findViewById(R.id.refresh_ensure));
        // Tapping update first shows a permission dialog, whose confirm button leads to the
        // install setting.
        tap(shownWith(R.id.permission_ensure).findViewById(R.id.permission_ensure));
        Intent settings;
        do {
            // Skips started-for-result intents until the one for the unknown-sources setting.
            settings = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(settings.getAction()));
        // the setting answers RESULT_CANCELED even after the user allowed installs
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Even with a canceled result, the allowed install lets the download start, as the
        // progress dialog shows.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Dialog progress = shownWith(R.id.refresh_progress);
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing()); // the download has run

        // a phone without any market app
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes starting an intent that no activity resolves throw
        // ActivityNotFoundException, so the market intent fails and the screen shows a toast.
        tap(offer.findViewById(R.id.refresh_to_market));
        assertEquals("未找到应用市场", lastToast());
    }

    @Test
    public void theLaunchAlertShowsItsPictureAndItsLinkOpensItsPage() {
        signIn(server, "13900000703");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // asked for a second after the practice tab first shows
        await(() -> {
            // Each poll advances the looper 100 ms so the one-second delay passes in looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AppAlertDialog && d.isShowing());
        });
        // The first AppAlertDialog shown, the same one the wait above found showing.
        Dialog alert = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppAlertDialog).findFirst().get();
        ImageView picture = alert.findViewById(R.id.img);
        assertEquals(ViewUtils.dpToPx(main, 240), picture.getLayoutParams().width); // a quarter of the picture's pixels
        picture.performClick();
        // The picture's link opens the server's h5/news page in the web screen.
        assertEquals(server.baseUrl() + "h5/news", started(main, WebActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void theCourseBasicsLinkOpensItsLessonOnlyForASignedInUser() {
        signIn(server, "13900000702");
        String courseBasics = "prironex://courseBasics?courseId=c1&coursePackageId=cp1";
        // The deep link goes to MainActivity, which starts the lesson with the course and package
        // ids from the query.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link(courseBasics)).setup().get();
        Intent open = started(main, LessonActivity.class);
        assertEquals("c1", open.getStringExtra("lesson_id"));
        assertEquals("cp1", open.getStringExtra("course_package_id"));
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, open).setup().get();
        RecyclerView steps = lesson.findViewById(R.id.lesson_step_list);
        // The lesson loads its two sections from the server, proving the ids from the link reached
        // it.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
        // the lesson takes the link, so the next main screen does not replay it
        assertEquals("", config.cacheData);

        // An empty token makes the next main screen treat the user as signed out.
        SPManager.INSTANCE.setToken("");
        MainActivity stranger = Robolectric.buildActivity(MainActivity.class, link(courseBasics)).setup().get();
        // For a signed-out user the main screen finishes and opens the agreement hub instead of
        // the lesson.
        assertTrue(stranger.isFinishing());
        started(stranger, AgreementActivity.class);
    }
}
