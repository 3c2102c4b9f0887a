/*
 * Robolectric tests, with native graphics and a tall screen, for building a course through
 * CreateCourseActivity's conversation, saving it, previewing it in CoursePackageActivity and
 * releasing it through ReleaseCourseActivity. Before each test a StandInServer starts and
 * SceneSteps signs in a fixed number. Sticky EventBus events are also cleared, so a
 * ReleaseSuccessEvent left by an earlier test cannot satisfy the release check. openCreator starts
 * the creator with a search term; rowWith lays the list out by hand and polls for a row showing a
 * given view, and tapIn clicks it between idles. Other tests cover a first page with no message
 * list, a second course on one day, and a pull with nothing more to load.
 */
package com.prironex.android.activity.course;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.release_course.ReleaseCourseActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.dialog.VipDialog;
import com.prironex.android.event.ReleaseSuccessEvent;
import com.prironex.android.model.DataCenter;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInAnswers;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.LocalDataUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: create a course by describing it (CreateCourseActivity), save it, and release it (ReleaseCourseActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp") // tall enough for the conversation's rows to lay out
public class CourseCreateTest {
    /**
     * Started in signIn and stopped in stop, so each test gets a server of its own.
     */
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13900000420");
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /** Opens the creator as the scene-lessons tab does after a search found nothing. */
    private static CreateCourseActivity openCreator(String searched) {
        // The searched text travels in the keyContent extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateCourseActivity.class).putExtra("keyContent", searched);
        return Robolectric.buildActivity(CreateCourseActivity.class, open).setup().get();
    }

    /**
     * The last row of the list showing a view with the given id. The generated layout wraps the list's refresh
     * layout round its content, which leaves the list no height, so the list is laid out here on its own.
     */
    private static View rowWith(RecyclerView list, int id) {
        // A one-element array lets the lambda hand the row back, since the local variables a
        // lambda captures must be effectively final.
        View[] found = {null};
        await(() -> {
            // Each poll measures and lays the list out at exactly 400 by 2000 pixels, giving it
            // room to create rows for items that arrived since the last poll.
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 2000);
            // Every child is checked and a later match overwrites an earlier one, so the last row
            // with the view VISIBLE wins; rows without the view, or where it is hidden, are
            // skipped.
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i).findViewById(id);
                if (v != null && v.getVisibility() == View.VISIBLE) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, "a row with the view");
        return found[0];
    }

    /** Taps the view with the given id in the list's last row showing it, past the double-tap guard. */
    private static void tapIn(RecyclerView list, int id) {
        // Idling on both sides of the click lets queued work run before the click is made and
        // after it is handled.
        SceneSteps.idle();
        rowWith(list, id).findViewById(id).performClick();
        SceneSteps.idle();
    }

    @Test
    public void aDescribedCourseIsBuiltSavedOpenedAndReleased() {
        CreateCourseActivity creator = openCreator("snorkelling");
        RecyclerView messages = creator.findViewById(R.id.recyclerview_messages);
        await(() -> messages.getAdapter().getItemCount() > 0, "the screen"); // the assistant's greeting

        // Switches the input to the keyboard so that the text field and the send button are used.
        TalkTestSupport.tap(creator.findViewById(R.id.talk_keyboard));
        ((EditText) creator.findViewById(R.id.talk_text_input)).setText("I want to order food in a restaurant");
        TalkTestSupport.tap(creator.findViewById(R.id.talk_text_send));
        // The reply row that carries a save button is the course card; its title must start with
        // the fixed prefix followed by the start of the described text.
        View card = rowWith(messages, R.id.create_course_save);
        String title = ((TextView) card.findViewById(R.id.item_create_course_receive_title)).getText().toString();
        assertTrue(title, title.startsWith("我的定制：I want to"));

        // an unsaved course makes leaving ask first
        TalkTestSupport.tap(creator.findViewById(R.id.title_back));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the exit dialog must keep the creator open.
        TalkTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.create_course_exit_cancel));
        assertTrue(!creator.isFinishing());

        // Saving replaces the save button with the saved marker, and rowWith waits for that
        // marker.
        tapIn(messages, R.id.create_course_save);
        rowWith(messages, R.id.create_course_saved);

        // the saved course opens as a package preview; its creator may release it
        tapIn(messages, R.id.item_create_course_receive_container);
        Intent pkg = started(creator, CoursePackageActivity.class);
        // The package id is kept to look the package up among the published ones later, and the
        // preview flag must be set.
        String id = pkg.getStringExtra("course_package_id");
        assertTrue(pkg.getBooleanExtra("is_preview", false));
        CoursePackageActivity page = Robolectric.buildActivity(CoursePackageActivity.class, pkg).setup().get();
        View release = page.findViewById(R.id.layout_release);
        // The release view must become both visible and enabled once the package page has loaded.
        await(() -> release.getVisibility() == View.VISIBLE && release.isEnabled(), "the screen");
        TalkTestSupport.tap(release);
        Intent releasing = started(page, ReleaseCourseActivity.class);

        ReleaseCourseActivity releaser = Robolectric.buildActivity(ReleaseCourseActivity.class, releasing).setup().get();
        // The release page shows the same title as the course card.
        assertEquals(title, ((TextView) releaser.findViewById(R.id.tv_course_title)).getText().toString());
        // 换一换 puts the next page of recommendation texts in the list
        TalkTestSupport.tap(releaser.findViewById(R.id.tv_change));
        // After one change, the last row showing a content view must read entry 5 of
        // LocalDataUtil's recommendation tips.
        assertEquals(LocalDataUtil.INSTANCE.getRecommendListTip().get(5).getText(),
                ((TextView) rowWith(releaser.findViewById(R.id.recycler_view), R.id.content).findViewById(R.id.content)).getText().toString());
        TalkTestSupport.tap(releaser.findViewById(R.id.btn_release));
        // Releasing finishes the screen and leaves a sticky ReleaseSuccessEvent, which is why
        // signIn clears sticky events first.
        await(releaser::isFinishing, "the screen");
        assertTrue(EventBus.getDefault().getStickyEvent(ReleaseSuccessEvent.class) != null);
        // The server's published list must contain the package id, checked as a JSON text
        // fragment.
        JsonObject published = TalkTestSupport.post(server, DataCenter.getInstance().getAuthorization(),
                "/v1/course/package/get_published_list", "{}");
        assertTrue(published.toString(), published.toString().contains("\"id\":\"" + id + "\""));

        // once released, the package page shows it as released and offers no second release
        CoursePackageActivity again = Robolectric.buildActivity(CoursePackageActivity.class, pkg).setup().get();
        View released = again.findViewById(R.id.layout_release);
        // A fresh page opened from the same intent must now show the release view visible but
        // disabled.
        await(() -> released.getVisibility() == View.VISIBLE && !released.isEnabled(), "the screen");
    }

    @Test
    public void aConversationWhoseFirstPageHasNoMessageListStillBuildsACourse() {
        // Set when the app asks for the first page, so the test can wait for that request before
        // it types.
        AtomicBoolean asked = new AtomicBoolean();
        StandInAnswers.answer(server, "/v2/conversations/list_messages", () -> { // an empty list left out, as servers may
            asked.set(true);
            // An empty JSON object carries no message list at all.
            return new JsonObject();
        });
        CreateCourseActivity creator = openCreator("");
        await(asked::get, "the first page");
        TalkTestSupport.tap(creator.findViewById(R.id.talk_keyboard));
        ((EditText) creator.findViewById(R.id.talk_text_input)).setText("I want to order food in a restaurant");
        TalkTestSupport.tap(creator.findViewById(R.id.talk_text_send));
        // The course card must still appear although the first page had no messages.
        rowWith(creator.findViewById(R.id.recyclerview_messages), R.id.create_course_save);
        TalkTestSupport.tap(creator.findViewById(R.id.title_back)); // the course is not saved: leaving asks first
        assertTrue(!creator.isFinishing());
    }

    @Test
    public void aSecondCourseTheSameDayAsksANonVipToUpgrade() {
        // The first creator is allowed to load its greeting before the second one is opened on the
        // same day.
        RecyclerView first = openCreator("").findViewById(R.id.recyclerview_messages);
        await(() -> first.getAdapter().getItemCount() > 0, "the screen");
        openCreator("");
        // The second open must show a VipDialog to this user.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VipDialog && d.isShowing()), "the screen");
    }

    @Test
    public void aPullWhenTheWholeConversationIsShownAddsNothing() {
        CreateCourseActivity creator = openCreator("");
        RecyclerView messages = creator.findViewById(R.id.recyclerview_messages);
        await(() -> messages.getAdapter().getItemCount() > 0, "the screen");
        // Pulling to refresh while the whole conversation is shown must leave the item count
        // unchanged.
        int shown = messages.getAdapter().getItemCount();
        TalkTestSupport.pull(creator.findViewById(R.id.talk_refresh));
        assertEquals(shown, messages.getAdapter().getItemCount());
    }
}
