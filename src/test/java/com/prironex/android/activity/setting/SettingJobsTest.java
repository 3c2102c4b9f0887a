/*
 * Exercises the settings screens under Robolectric against a local server that is started before
 * each test. openSettings launches settingActivity through its static start from a bare host
 * activity and builds the Intent that start launched, and text reads a TextView from either an
 * activity or a dialog. The tests cover the notification, report and filing rows, the update check
 * with its market and download paths, and the personalised recommendation switch, checked against
 * the value the server stores. They also cover the privacy page's permission statuses. Permissions
 * are granted through the application shadow and then the page is paused and resumed so that it
 * reads them again.
 */
package com.prironex.android.activity.setting;

import static com.prironex.android.activity.talk.TalkTestSupport.http;
import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.signIn;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.TipOffActivity;
import com.prironex.android.activity.beianActivity;
import com.prironex.android.activity.notification.NotificationSettingsActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the settings page MineFragment opens, and the recommendation and permission settings pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** The settings page as MineFragment starts it. */
    private static settingActivity openSettings() {
        // The bare activity only gives start a context to launch from; only the Intent that it
        // started is used.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        settingActivity.start(mine);
        return Robolectric.buildActivity(settingActivity.class, started(mine, settingActivity.class)).setup().get();
    }

    private static String text(Object screen, int id) {
        // Dialog and Activity share no type that declares findViewById, so the lookup is cast by
        // kind; any other object throws ClassCastException.
        TextView v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        return v.getText().toString();
    }

    @Test
    public void theRowsOpenNotificationsTipOffAndFiling() {
        signIn(server, "13900000510");
        settingActivity page = openSettings();

        tap(page.findViewById(R.id.setting_notification));
        ActivityController<NotificationSettingsActivity> notices = Robolectric.buildActivity(NotificationSettingsActivity.class,
                started(page, NotificationSettingsActivity.class)).setup();
        // The notification permission has not been granted yet, so the subtitle offers to turn it
        // on.
        assertEquals("去开启", text(notices.get(), R.id.notification_subtitle));
        tap(notices.get().findViewById(R.id.setting_notification));
        // The row starts the system's per-app notification settings action.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(notices.get()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Pausing and resuming lets the page read the newly granted permission again, after which
        // the subtitle changes.
        notices.pause().resume();
        assertEquals("已开启", text(notices.get(), R.id.notification_subtitle));

        // a report needs its text
        tap(page.findViewById(R.id.setting_report));
        TipOffActivity tipOff = Robolectric.buildActivity(TipOffActivity.class, started(page, TipOffActivity.class)).setup().get();
        tap(tipOff.findViewById(R.id.tip_off_submit));
        // Submitting an empty report only shows a toast, and the next assertion checks that the
        // page stays open.
        assertEquals("请填写举报内容", lastToast());
        assertFalse(tipOff.isFinishing());
        ((EditText) tipOff.findViewById(R.id.et_content)).setText("这个对话内容不当");
        tap(tipOff.findViewById(R.id.tip_off_submit));
        assertEquals("提交成功，我们会尽快核实相关情况", lastToast());
        // With text entered, the submission goes through, shows its confirmation toast and closes
        // the page.
        assertTrue(tipOff.isFinishing());

        tap(page.findViewById(R.id.setting_beian));
        beianActivity filing = Robolectric.buildActivity(beianActivity.class, started(page, beianActivity.class)).setup().get();
        tap(filing.findViewById(R.id.beian_txt1));
        // The filing link opens WebActivity with the address in its weburl extra.
        assertEquals("https://beian.miit.gov.cn/", started(filing, WebActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void checkingForUpdatesOffersTheNewerVersion() {
        signIn(server, "13900000511");
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installed versionName to 0.9.0 so that the 1.0.0 the server offers counts as
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        settingActivity page = openSettings();

        tap(page.findViewById(R.id.setting_version));
        // Waits for a dialog that has the version field, not just any dialog, since other dialogs
        // may show first.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.refresh_version) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.0", text(update, R.id.refresh_version));
        // The update check also records in DataCenter that a newer version exists.
        assertTrue(DataCenter.getInstance().isHasNewVersion());

        tap(update.findViewById(R.id.refresh_to_market));
        Intent market = shadowOf(page).getNextStartedActivity();
        // The market Intent names this package, and the next assertion shows that the dialog
        // closes after the tap.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertFalse(update.isShowing());

        // installs from this app are not allowed yet: the user is sent to that setting, which answers RESULT_CANCELED
        tap(update.findViewById(R.id.refresh_ensure));
        // Confirms the permission prompt that the update button opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.permission_ensure));
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Clears the queue so that the peek below sees only the installer started after the
        // download.
        shadowOf(page).clearNextStartedActivities();
        // Puts a one-byte APK on the server where the download will fetch it.
        http("PUT", server.baseUrl() + "upload/app-1.0.0.apk", null, new byte[]{1}); // the APK it downloads
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The result code is RESULT_CANCELED, yet the download goes ahead, so the flow follows
        // what the package manager now allows rather than the result code.
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        await(() -> shadowOf(page).peekNextStartedActivity() != null); // downloaded, the installer started
        // The installer is started with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(page).getNextStartedActivity().getType());

        // a phone without any market app
        shadowOf(app).checkActivities(true);
        tap(update.findViewById(R.id.refresh_to_market));
        // The failed market launch ends in a toast instead of a crash.
        assertEquals("未找到应用市场", lastToast());
    }

    @Test
    public void personalisedRecommendationsGoOffOnlyOnceConfirmed() {
        signIn(server, "13900000512");
        // The server's token for the account lets the test read the stored setting directly.
        String token = server.tokenFor("13900000512");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalizedSettingsActivity.Companion.show(host);
        PersonalizedSettingsActivity page = Robolectric.buildActivity(PersonalizedSettingsActivity.class,
                started(host, PersonalizedSettingsActivity.class)).setup().get();
        CompoundButton toggle = page.findViewById(R.id.switch_personalized_recommend);
        // The switch turns on once the stored setting has loaded.
        await(toggle::isChecked);

        tap(toggle); // asks first; cancelling keeps it on
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_cancel));
        // Cancelling leaves both the switch and the server's stored value on.
        assertTrue(toggle.isChecked());
        assertTrue(post(server, token, "/v1/user/settings/get_recommend_settings", "{}").get("personalizedEnabled").getAsBoolean());

        tap(toggle);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_ensure));
        await(() -> !toggle.isChecked());
        assertFalse(post(server, token, "/v1/user/settings/get_recommend_settings", "{}").get("personalizedEnabled").getAsBoolean());
        // Confirming turns the setting off in three places: the switch, the server's value and the
        // app's local flag.
        assertFalse(PersonalizedSettingsApi.isPersonalizedRecommendationEnabled());
    }

    @Test
    public void privacySettingsShowEachGrantAndOpenTheSystemPage() {
        FreshProcess.reset();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyPermissionSettingsActivity.show(host);
        ActivityController<PrivacyPermissionSettingsActivity> page = Robolectric.buildActivity(
                PrivacyPermissionSettingsActivity.class, started(host, PrivacyPermissionSettingsActivity.class)).setup();
        // The microphone has not been granted at this point.
        assertEquals("未开启", text(page.get(), R.id.status_microphone));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Resuming makes the page read the grant again; the camera, never granted, still shows as
        // off.
        page.pause().resume();
        assertEquals("已开启", text(page.get(), R.id.status_microphone));
        assertEquals("未开启", text(page.get(), R.id.status_camera));

        tap(page.get().findViewById(R.id.row_camera));
        Intent system = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // The camera row opens the system's app details page for this package.
        assertEquals("package:" + page.get().getPackageName(), system.getDataString());
    }
}
