/*
 * The IELTS practice tab inside MainActivity is driven under Robolectric, and a practice made
 * straight through the server is then opened. The first two tests pick a season chip and a part
 * and follow the list as it narrows, then check that the pick survives the screen being stopped
 * and started again. The third test posts a conversation, one message and a report to the server
 * with the sign-in token. It then walks from the exam list to the test's detail, to the practice
 * record, to the report and its share dialog. onlyTitle returns null until exactly one test is
 * listed, so each await on a title also waits for the list to narrow.
 */
package com.prironex.android.activity.ielts;

import static com.prironex.android.FreshProcess.settle;
import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.innerTab;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.dialog.share.ShareReportDialog;
import com.prironex.android.fragment.ielts.IeltsFragment;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.StringFormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: the IELTS list by season and part, and a practice's IELTS report opened from its test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IeltsExtrasTest {
    private StandInServer server;
    /**
     * The sign-in token, used by the third test to authenticate its raw posts to the server.
     */
    private String token;

    @Before
    public void setUp() {
        // The process state is reset before the server starts and the user signs in.
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        token = TalkTestSupport.signIn(server, "13900000811");
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** The row at position, laid out the way a screen of enough height lays it out. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition asks the list's layout manager to bring that position into view before
        // SceneSteps.row reads the row.
        list.scrollToPosition(position); // the season chips run sideways
        return SceneSteps.row(list, position);
    }

    /** The only test listed, by its title. */
    private static String onlyTitle(RecyclerView list) {
        // Returns null for an empty list as well as for a list of two or more, so a condition
        // built on this stays false until the list holds exactly one test.
        if (list.getAdapter().getItemCount() != 1) return null;
        return ((TextView) row(list, 0).findViewById(R.id.item_ielts_exam_title)).getText().toString();
    }

    @Test
    public void theListFollowsTheSeasonAndThePartPicked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Inner tab 1 of the main screen holds IeltsFragment, and the lists are looked up in that
        // fragment's view.
        View ielts = innerTab(main, 1, IeltsFragment.class).getView();
        RecyclerView list = ielts.findViewById(R.id.ielts_list);
        RecyclerView seasons = ielts.findViewById(R.id.topic_list);
        await(() -> list.getAdapter().getItemCount() == 2, "Part 1's tests");
        // The season list holds three items once loaded, and the await waits for all three.
        await(() -> seasons.getAdapter().getItemCount() == 3, "the seasons after 全部");
        // A season tap made while an earlier load is still landing could be overwritten by it, so
        // the test waits for every load first.
        settle(); // every load the tab started lands before a season is picked

        // the older season lists only its Part 1 test
        tap(row(seasons, 2).findViewById(R.id.sub_topic_container));
        await(() -> "Work or study".equals(onlyTitle(list)), "the season's test");

        // another part starts again from all seasons
        tap(row(ielts.findViewById(R.id.left_list), 1).findViewById(R.id.sub_topic_container));
        await(() -> "A memorable trip".equals(onlyTitle(list)), "Part 2&3's test");
    }

    @Test
    public void theSeasonPickedStaysWhenTheUserComesBack() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View ielts = innerTab(screen.get(), 1, IeltsFragment.class).getView();
        RecyclerView list = ielts.findViewById(R.id.ielts_list);
        RecyclerView seasons = ielts.findViewById(R.id.topic_list);
        await(() -> seasons.getAdapter().getItemCount() == 3, "the seasons after 全部");
        settle();
        tap(row(seasons, 2).findViewById(R.id.sub_topic_container));
        await(() -> "Work or study".equals(onlyTitle(list)), "the season's test");

        // the user opens another screen and comes back: the list and its chip keep the season
        screen.pause().stop().restart().start().resume();
        settle();
        assertEquals("Work or study", onlyTitle(list));
        // The picked chip shows its title in color_0EBD8D, so this checks that the chip, and not
        // only the list, kept the season.
        assertEquals(screen.get().getColor(R.color.color_0EBD8D),
                ((TextView) row(seasons, 2).findViewById(R.id.sub_topic_title)).getCurrentTextColor());
    }

    @Test
    public void aPracticeOpensItsIeltsReportWhichIsSharedAsALink() {
        // Creates a mock-test conversation for test ie1 and keeps its id from conversation.id in
        // the reply.
        String conversation = TalkTestSupport.post(server, token, "/v2/conversations/create",
                "{\"scenario\":\"SCENARIO_IELTS_MOCK_TEST\",\"ieltsMockTestId\":\"ie1\"}").getAsJsonObject("conversation").get("id").getAsString();
        TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                "{\"conversationId\":\"" + conversation + "\",\"content\":\"my hometown is a small town near the sea\"}");
        // The report's summary is kept so its averageScore can be compared with the band score the
        // screen shows.
        JsonObject summary = TalkTestSupport.post(server, token, "/v1/mock_test/report/generate", "{\"conversationId\":\"" + conversation + "\"}")
                .getAsJsonObject("mockTestReport").getAsJsonObject("summary");

        IeltsExamActivity exams = Robolectric.buildActivity(IeltsExamActivity.class).setup().get();
        RecyclerView tests = exams.findViewById(R.id.ielts_exam_list);
        await(() -> tests.getAdapter().getItemCount() == 2, "the Part 1 tests");
        tap(row(tests, 0).findViewById(R.id.item_ielts_exam_time_container));
        // The detail screen is built from the Intent the exam list started, so it receives
        // whatever the card passed.
        IeltsExamDetailActivity detail = Robolectric.buildActivity(IeltsExamDetailActivity.class,
                started(exams, IeltsExamDetailActivity.class)).setup().get();
        RecyclerView records = detail.findViewById(R.id.ielts_exam_record);
        // Exactly one record is expected, the practice posted above.
        await(() -> records.getAdapter().getItemCount() == 1, "the practice record");
        tap(row(records, 0).findViewById(R.id.ielts_item_record_container));

        // the report: its band score, the practice page beside it, under the upsell for a user without VIP
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started(detail, ReportActivity.class)).setup().get();
        ViewPager pages = report.findViewById(R.id.course_report_viewPager);
        await(() -> pages.getAdapter() != null && report.findViewById(R.id.current_score_txt) != null, "the report's pages");
        // The report has two pages: the report itself and the practice page beside it.
        assertEquals(2, pages.getAdapter().getCount());
        TextView score = report.findViewById(R.id.current_score_txt);
        // The screen shows the score through the same formatScore, followed by 分. This ties the
        // text to the server's averageScore and not to a fixed number.
        assertEquals(StringFormatUtil.INSTANCE.formatScore(summary.get("averageScore").getAsFloat()) + "分", score.getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_vip).getVisibility());

        View share = report.findViewById(R.id.title_tool);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share);
        // Tapping the title tool opens a ShareReportDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareReportDialog);
    }
}
