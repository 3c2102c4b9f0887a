/*
 * Checks a lesson's practice report under Robolectric against a local HTTP server that is started
 * before each test. Each test signs in its own number and uses practise to create, answer and
 * report conversations through the server's API. It then opens lesson c1 over the home screen with
 * openLesson, taps the history button, picks a row in PracticeHistoryDialog and checks the Intent
 * that row starts for ReportActivity. The first test also builds ReportActivity from that Intent
 * and walks its scores page and its conversation page. The last test builds the report screen
 * directly with an id the server does not know.
 */
package com.prironex.android.activity.report;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.lesson.LessonJobsTest;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.talk.TalkToolsTest;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.adapter.coursePracticeAdapter;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.PracticeHistoryDialog;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;

import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The practice report of a lesson: listed in the lesson's history and opened from there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    /**
     * Created in start before every test and stopped in stop after it; the sign-ins and every
     * practise call post to it.
     */
    private StandInServer server;

    @Before
    public void start() {
        // Integer.getInteger reads the system property app.server.port and falls back to 8089 when
        // the property is absent or not a number.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void aLessonsPracticeReportOpensFromItsHistory() {
        // The returned token authorises the practise calls below; the app itself uses the session
        // that signIn leaves behind.
        String token = TalkTestSupport.signIn(server, "13900000306");
        // the lesson's scene was practised once, to its report
        String reportId = practise(token, "I would like a large latte with milk please");

        LessonActivity lesson = openLesson();
        tap(lesson.findViewById(R.id.lesson_to_record));
        Dialog dialog = TalkToolsTest.showing(PracticeHistoryDialog.class); // the home's alert may land after it
        assertTrue(dialog instanceof PracticeHistoryDialog);
        RecyclerView records = dialog.findViewById(R.id.record_list);
        // Exactly one practice was made above, so the history holds exactly one row.
        assertEquals(1, records.getAdapter().getItemCount());
        tap(LessonJobsTest.row(records, 0).findViewById(R.id.course_item_record_container));

        // started returns the Intent that the lesson launched; only its extras are checked here,
        // and the screen is built from it further down.
        Intent report = started(lesson, ReportActivity.class);
        assertEquals("SCENARIO_SIMULATION_MOCK_TEST", report.getStringExtra(ReportActivity.IS_SIMULATION));
        // The default is true, so this passes only when the extra was put as false, not when it is
        // missing.
        assertFalse(report.getBooleanExtra("show_finish", true));
        // course_summary is a JSON string; finding the quoted "c1" ties it to the lesson id that
        // openLesson passed.
        assertTrue(report.getStringExtra("course_summary").contains("\"c1\""));
        // The history row carries the same summary id that the generate call returned in practise.
        assertEquals(reportId, ((PracticeReportSummary) report.getSerializableExtra("report_summary")).getId());

        // setup runs the activity to resumed, but the pager's adapter arrives later, so the next
        // line waits for it.
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        ViewPager pages = page.findViewById(R.id.course_report_viewPager);
        await(() -> pages.getAdapter() != null, "the report's pages");
        assertEquals(2, pages.getAdapter().getCount()); // its scores and its conversation
        await(() -> pages.findViewById(R.id.recycler_view) != null, "the scores page");
        RecyclerView skills = pages.findViewById(R.id.recycler_view);
        // Row 0 is the radar, so the loop below checks rows 1 to 4 only.
        assertEquals(5, skills.getAdapter().getItemCount()); // the radar, then four skills on its 0-10 scale
        for (int i = 1; i < 5; i++) {
            String score = ((TextView) LessonJobsTest.row(skills, i).findViewById(R.id.tv_score)).getText().toString();
            // The unit suffix is stripped before parsing, so "7.5分" becomes 7.5; any other suffix
            // makes parseFloat throw and fails the test.
            assertTrue(score, Float.parseFloat(score.replace("分", "")) <= 10);
        }
        // With the report found, the empty view stays hidden, unlike in
        // aReportThatCannotBeFoundShowsTheEmptyPage.
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
        // its conversation: with a question and its answer taken out, the two rows left lay out
        pages.setCurrentItem(1);
        await(() -> pages.findViewById(R.id.course_practice_list) != null, "the conversation page");
        RecyclerView talk = pages.findViewById(R.id.course_practice_list);
        // Asking for row 3 makes the list lay out at least four rows before anything is deleted.
        SceneSteps.row(talk, 3);
        // Runs before the deletion, because the translation check needs two replies in the list.
        aTranslatedReplyStaysWithItsMessage(talk);
        ((coursePracticeAdapter) talk.getAdapter()).deleteData(0);
        SceneSteps.row(talk, 1);
        // a user without VIP sees the report veiled, with a way to VIP
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_vip).getVisibility());
        tap(page.findViewById(R.id.btn_vip));
        // The VIP button opens WebActivity with stringConfig.purchaseVipUrl as its weburl extra.
        assertEquals(stringConfig.purchaseVipUrl, started(page, WebActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void theHistoryOpenedAgainKeepsItsOrder() {
        String token = TalkTestSupport.signIn(server, "13900000319");
        // Two practices, so each opening of the history below must list two rows.
        for (int i = 0; i < 2; i++) practise(token, "A small tea please"); // the lesson's scene was practised twice

        LessonActivity lesson = openLesson();
        View history = lesson.findViewById(R.id.lesson_to_record);
        // Holds the id of row 0 from the first opening and from the second.
        String[] firstRow = new String[2];
        for (int i = 0; i < 2; i++) {
            tap(history);
            Dialog dialog = TalkToolsTest.showing(PracticeHistoryDialog.class);
            RecyclerView records = dialog.findViewById(R.id.record_list);
            assertEquals(2, records.getAdapter().getItemCount());
            tap(LessonJobsTest.row(records, 0).findViewById(R.id.course_item_record_container));
            firstRow[i] = ((PracticeReportSummary) started(lesson, ReportActivity.class).getSerializableExtra("report_summary")).getId();
            // Dismissed before the same button is tapped again, so the second round reads the
            // dialog that the new tap opens.
            dialog.dismiss();
        }
        // The first row names the same report both times, so opening the history again does not
        // reorder it.
        assertEquals(firstRow[0], firstRow[1]);
    }

    /**
     * A practice list's first bot reply translated: its holder bound to another reply shows no translation,
     * bound back shows its own again, and with the large font its text is 19sp.
     */
    public static void aTranslatedReplyStaysWithItsMessage(RecyclerView list) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Collects the positions whose view type is 4; at least two are needed, or replies[1]
        // throws ArrayIndexOutOfBoundsException.
        int[] replies = IntStream.range(0, adapter.getItemCount()).filter(i -> adapter.getItemViewType(i) == 4).toArray();
        View row = SceneSteps.row(list, replies[0]);
        TextView translation = row.findViewById(R.id.textview_message_translate);
        tap(row.findViewById(R.id.talk_robot_translate));
        // The translation appears after the tap rather than at once, so the test waits for it.
        await(() -> translation.getVisibility() == View.VISIBLE, "the reply's translation");
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        // Binding the same holder to another position shows that the translation's visibility
        // follows the message and is not left over on the holder.
        adapter.onBindViewHolder(holder, replies[1]); // the holder recycled for another reply
        assertEquals(View.GONE, translation.getVisibility());
        // The font flag is on only for the rebind on the next line and is turned off straight
        // after, so later binds and tests see the normal size.
        DataCenter.getInstance().setFontBig(true);
        adapter.onBindViewHolder(holder, replies[0]);
        DataCenter.getInstance().setFontBig(false);
        assertEquals(View.VISIBLE, translation.getVisibility());
        // getDimension converts s19 to pixels, and the 0.01 tolerance absorbs float rounding in
        // the text size.
        assertEquals(list.getResources().getDimension(R.dimen.s19), ((TextView) row.findViewById(R.id.textview_message)).getTextSize(), 0.01f);
    }

    /** The lesson's scene practised once, to its report; returns the report's id. */
    private String practise(String token, String content) {
        // Creates a conversation for scene ss1 and returns JSON whose conversation.id addresses
        // the next two calls.
        JsonObject talk = TalkTestSupport.post(server, token, "/v2/conversations/create",
                "{\"scenario\":\"SCENARIO_SIMULATION_MOCK_TEST\",\"sceneSimulationMockTestId\":\"ss1\"}");
        String id = talk.getAsJsonObject("conversation").get("id").getAsString();
        // The content is spliced into the JSON unescaped, so the texts passed in must carry no
        // quote or backslash.
        TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                "{\"conversationId\":\"" + id + "\",\"content\":\"" + content + "\"}");
        // Asks the server to generate the report and returns the summary id nested in its reply,
        // which the history rows later carry.
        return TalkTestSupport.post(server, token, "/v1/mock_test/report/generate", "{\"conversationId\":\"" + id + "\"}")
                .getAsJsonObject("mockTestReport").getAsJsonObject("summary").get("id").getAsString();
    }

    /** Lesson c1 over the app's home, which keeps the report for its pages, once its practice history button shows. */
    private static LessonActivity openLesson() {
        // The home screen is built and not kept; only what its setup leaves behind matters here.
        Robolectric.buildActivity(MainActivity.class).setup();
        // lesson_id c1 is the id that the first test finds in course_summary; the lesson is marked
        // free and not a preview.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("lesson_id", "c1").putExtra("is_preview", false).putExtra("course_package_id", "cp1")
                .putExtra("is_lesson_free", true);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, open).setup().get();
        View history = lesson.findViewById(R.id.lesson_to_record);
        // The history button shows only once the lesson has loaded, and tapping it earlier would
        // open nothing.
        await(() -> history.getVisibility() == View.VISIBLE, "the practice history button");
        return lesson;
    }

    @Test
    public void aReportThatCannotBeFoundShowsTheEmptyPage() {
        // The token is not needed here, only the signed-in session.
        TalkTestSupport.signIn(server, "13900000307");
        // A summary holding nothing but an id that no practice produced.
        PracticeReportSummary gone = new PracticeReportSummary();
        gone.setId("no-such-report");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("report_summary", gone).putExtra(ReportActivity.IS_SIMULATION, "SCENARIO_SIMULATION_MOCK_TEST");
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        await(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, "the empty page");
        // When the report is not found, no adapter is ever set, so the pager has no pages.
        assertEquals(null, ((ViewPager) page.findViewById(R.id.course_report_viewPager)).getAdapter());
    }
}
