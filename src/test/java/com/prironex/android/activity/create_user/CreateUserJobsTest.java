/*
 * Robolectric tests that drive the invite-code, creator, times, guide and share screens against a
 * local StandInServer, which is started and signed in before each test and stopped after it. Each
 * test builds activities with Robolectric, taps views, and checks what the screen shows or which
 * Intent it starts. The invite test changes the signed-in user partway through, so the server's
 * state carries across those sign-ins. The creator test also posts to the server with a token, so
 * the page has a published course to list.
 */
package com.prironex.android.activity.create_user;

import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.activity.invitecode.inviteCodeActivity;
import com.prironex.android.activity.legacy.LegacyFeaturesActivity;
import com.prironex.android.activity.legacy.LegacyKetPetActivity;
import com.prironex.android.activity.share.shareActivity;
import com.prironex.android.activity.store.StoreActivity;
import com.prironex.android.activity.times.TimesActivity;
import com.prironex.android.activity.userguide.UserGuideActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the invite-code page, the creator's page (from the legacy features), times, the guide and sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class CreateUserJobsTest {
    /**
     * The user signed in by start(). The invite test signs it in again to read the inviter's
     * count, and the creator test asks the server for its token.
     */
    private static final String PHONE = "13900000631";
    private StandInServer server;

    @Before
    public void start() {
        // Integer.getInteger reads the app.server.port system property and falls back to 8089 when
        // it is absent or not a number.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, PHONE);
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so each call loads the data of
     * whoever is signed in at that moment; the invite test relies on this after each signIn.
     */
    private static inviteCodeActivity invitePage() {
        return Robolectric.buildActivity(inviteCodeActivity.class).setup().get();
    }

    @Test
    public void aFriendBindsTheInviteCodeAndTheInviterSeesTheCount() {
        inviteCodeActivity mine = invitePage();
        TextView code = mine.findViewById(R.id.my_invite_code);
        // Waits for the code to appear before copying it, because the copied text is later
        // compared with the friend's bound code.
        await(() -> code.getText().length() > 0);
        String myCode = code.getText().toString();
        // The inviter starts with no invites, the baseline for the count of 1 checked at the end.
        assertEquals("0", ((TextView) mine.findViewById(R.id.my_invite_number)).getText().toString());

        // From here on, the calls act as the friend until PHONE is signed in again.
        SceneSteps.signIn(server, "13900000632");
        inviteCodeActivity friend = invitePage();
        EditText input = friend.findViewById(R.id.bind_invite_code);
        // An unknown code is tried first, and the test waits for the failure toast before entering
        // the real code.
        input.setText("NOSUCH");
        tap(friend.findViewById(R.id.invite_bind));
        await(() -> "绑定邀请码失败".equals(lastToast()));
        // The real code is padded with spaces, so the bind succeeds only if the input is trimmed;
        // the bound field must still show the bare code.
        input.setText(" " + myCode + " ");
        tap(friend.findViewById(R.id.invite_bind));
        TextView bound = friend.findViewById(R.id.invited_code);
        await(() -> myCode.equals(bound.getText().toString()));
        assertEquals(View.GONE, friend.findViewById(R.id.invite_bind).getVisibility());

        SceneSteps.signIn(server, PHONE);
        // A new invite page, opened after signing back in as the inviter, must count exactly one
        // invite.
        TextView count = invitePage().findViewById(R.id.my_invite_number);
        await(() -> "1".equals(count.getText().toString()));
    }

    @Test
    public void theCreatorsPageListsThePublishedCoursesFromTheLegacyFeatures() {
        LegacyFeaturesActivity legacy = Robolectric.buildActivity(LegacyFeaturesActivity.class).setup().get();
        tap(legacy.findViewById(R.id.row_ai_course));
        // A missing extra reads as -1, which matches neither tab constant, so a row that forgot
        // the extra fails here.
        assertEquals(LegacyKetPetActivity.TAB_AI, started(legacy, LegacyKetPetActivity.class)
            .getIntExtra(LegacyKetPetActivity.EXTRA_INITIAL_TAB, -1));
        tap(legacy.findViewById(R.id.row_ket_pet));
        assertEquals(LegacyKetPetActivity.TAB_KET, started(legacy, LegacyKetPetActivity.class)
            .getIntExtra(LegacyKetPetActivity.EXTRA_INITIAL_TAB, -1));
        tap(legacy.findViewById(R.id.row_creator));
        // This Intent is reused for both CreateUserActivity builds below, so the empty page and
        // the filled page get the same extras.
        Intent creator = started(legacy, CreateUserActivity.class);

        // nothing published yet
        CreateUserActivity empty = Robolectric.buildActivity(CreateUserActivity.class, creator).setup().get();
        await(() -> empty.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);

        // the user has a course customized in a conversation and publishes it
        String token = server.tokenFor(PHONE);
        // The conversation uses the course-customization scenario. The first package in
        // get_customized_list is taken to be the one that this single message produced.
        String conversation = post(server, token, "/v2/conversations/create", "{\"scenario\":\"SCENARIO_SCENE_COURSE_CUSTOMIZATION\"}")
            .getAsJsonObject("conversation").get("id").getAsString();
        post(server, token, "/v2/conversation/send_message", "{\"conversationId\":\"" + conversation + "\",\"content\":\"在咖啡店点咖啡\"}");
        JsonObject made = post(server, token, "/v1/course/package/get_customized_list", "{}")
            .getAsJsonArray("coursePackages").get(0).getAsJsonObject().getAsJsonObject("coursePackage");
        String id = made.get("id").getAsString();
        // Publishing this id is what should make the course appear on the creator page built next.
        post(server, token, "/v1/course/customization/publish", "{\"coursePackageId\":\"" + id + "\"}");

        CreateUserActivity page = Robolectric.buildActivity(CreateUserActivity.class, creator).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Once the single row is counted, idle() lets it lay out, so
        // findViewHolderForAdapterPosition(0) returns a holder and not null.
        await(() -> list.getAdapter().getItemCount() == 1);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(made.get("title").getAsString(), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        await(() -> page.findViewById(R.id.tv_notice_num).getVisibility() == View.GONE); // no unread notices
        tap(row);
        assertEquals(id, started(page, CoursePackageActivity.class).getStringExtra("course_package_id"));
    }

    @Test
    public void timesLeadToTheStoreAndTheVipPage() {
        // as the mine page's notice opens it, with the lasting chestnut balance
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimesActivity.class).putExtra("chestnutCount", 35);
        TimesActivity times = Robolectric.buildActivity(TimesActivity.class, intent).setup().get();
        tap(times.findViewById(R.id.times_exchange_btn));
        assertEquals(35, started(times, StoreActivity.class).getIntExtra("chestnutCount", -1));
        tap(times.findViewById(R.id.times_vip_btn));
        // The VIP button opens WebActivity with the purchase URL under the "weburl" extra.
        assertEquals(stringConfig.purchaseVipUrl, started(times, WebActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void theGuideEndsOnItsLastPageAndTheShareScreenCloses() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        View done = guide.findViewById(R.id.btn);
        Banner<?, ?> banner = guide.findViewById(R.id.banner);
        // The done button stays hidden until the last page is reached.
        assertEquals(View.GONE, done.getVisibility());
        banner.setCurrentItem(banner.getRealCount() - 1, false); // the looping banner puts a copy of the last page first
        idle();
        ViewPager2 pages = banner.getViewPager2(); // the user swipes on to the last page
        // A negative fakeDragBy moves toward the next page, and 0.6 of the width is past halfway,
        // so on release the pager settles forward instead of snapping back.
        pages.beginFakeDrag();
        pages.fakeDragBy(-pages.getWidth() * 0.6f);
        pages.endFakeDrag();
        // Lets the page-change callbacks run before the done button's visibility is read.
        idle();
        assertEquals(View.VISIBLE, done.getVisibility());
        tap(done);
        assertTrue(guide.isFinishing());

        shareActivity share = Robolectric.buildActivity(shareActivity.class).setup().get();
        // The share screen shows its fixed title, and its back arrow finishes it.
        assertEquals("分享", ((TextView) share.findViewById(R.id.title_title)).getText().toString());
        tap(share.findViewById(R.id.title_back));
        assertTrue(share.isFinishing());
    }
}
