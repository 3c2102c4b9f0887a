/*
 * Robolectric tests for two exam flows. Each runs on a freshly reset process and a local
 * StandInServer, with a user signed in through TalkTestSupport. The first goes from the main
 * screen's KET tab to a part 2 exam, answers three questions by voice with
 * KetPetTest.answerByVoice, and checks the report Intent. The second seeds a finished PET practice
 * and its report through the server API, then opens that report from the exam's records and checks
 * its tabs, dialogs and VIP link. Dialogs are read with ShadowDialog.getLatestDialog, so each
 * check sees the newest dialog shown.
 */
package com.prironex.android.activity.exam;

import static com.prironex.android.FreshProcess.settle;
import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.innerTab;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static com.prironex.android.scene.SceneSteps.row;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.report.ExamReportActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.AnswerDialog;
import com.prironex.android.dialog.FirstClickIeltsDialog;
import com.prironex.android.dialog.KetOrPetExamDialog;
import com.prironex.android.dialog.PetScoreDialog;
import com.prironex.android.fragment.ket.KetFragment;
import com.prironex.android.fragment.pet.PetFragment;
import com.prironex.android.fragment.practiceDetails.PracticeDetailsFragment;
import com.prironex.android.server.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** Jobs: a KET part 2 exam (the examiner first, then by voice), and a past exam's report opened from its records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamExtrasTest {
    private StandInServer server;
    /**
     * Token of the signed-in user, used by the second test to post conversations and reports
     * directly.
     */
    private String token;

    @Before
    public void setUp() {
        // Resets before the server starts and the user signs in, so no state from an earlier test
        // reaches this one.
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        token = TalkTestSupport.signIn(server, "13900000801");
    }

    @After
    public void tearDown() {
        // Clears any ShadowAudioRecord audio source, such as the one a test sets up with
        // microphoneHearsATone, so the next test does not inherit it.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /**
     * getAdapter() is null until a list is bound, so callers that may run earlier check for an
     * adapter before counting rows.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void aKetPart2ExamLetsTheExaminerSpeakFirstThenIsAnsweredByVoice() {
        // The microphone source is set before the activity is built, so the voice answers later in
        // the test hear it.
        microphoneHearsATone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 2 of the practice tab's inner tabs holds the KetFragment whose view is searched
        // below.
        View ket = innerTab(main, 2, KetFragment.class).getView();
        RecyclerView tests = ket.findViewById(R.id.ket_list);
        await(() -> tests.getAdapter() != null && rows(tests) == 1, "the part 1 tests");
        settle(); // every load the tab started lands before Part 2 is picked
        // Row 1 of the left list is part 2, and its sub_topic_container takes the tap, which
        // reloads the tests list.
        tap(row(ket.findViewById(R.id.left_list), 1).findViewById(R.id.sub_topic_container)); // Part2
        await(() -> rows(tests) == 1, "the part 2 tests");
        tap(row(tests, 0));
        Intent intent = started(main, Part2ExamActivity.class);
        // The PART extra names the part the exam runs, and the report Intent must carry the same
        // value.
        assertEquals("KET_MOCK_TEST_PART2", intent.getStringExtra(config.PART));

        Part2ExamActivity exam = Robolectric.buildActivity(Part2ExamActivity.class, intent).setup().get();
        RecyclerView chat = exam.findViewById(R.id.recycler_view);
        View prepare = exam.findViewById(R.id.prepare_exam_bottom);
        tap(prepare.findViewById(R.id.tv_start));
        await(() -> ShadowDialog.getLatestDialog() instanceof FirstClickIeltsDialog, "the free attempt notice");
        // The free-attempt notice is confirmed through its btn before the exam goes on.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        await(() -> rows(chat) == 2, "the examiner's greeting"); // under the part's opening row
        // part 2 asks who speaks first: the examiner
        assertEquals(View.VISIBLE, prepare.getVisibility());
        // tv_other_speak lets the examiner speak first, and this brings up the speak bar.
        tap(prepare.findViewById(R.id.tv_other_speak));
        View speak = exam.findViewById(R.id.speak_bottom_view);
        assertEquals(View.VISIBLE, speak.getVisibility());
        await(() -> rows(chat) == 3, "the examiner's first question"); // the request uses up no question

        // each of the test's three questions is answered by voice; the last answer offers the report
        View speech = speak.findViewById(R.id.speech);
        View reportEntry = speak.findViewById(R.id.layout_report);
        // Each of the first two answers adds two rows, the answer and the next question. The third
        // has no question after it, so the loop only waits for those two rows on questions 1 and
        // 2.
        for (int question = 1; question <= 3; question++) {
            // before is a new local on each pass, so the lambda below compares against this pass's
            // count.
            int before = rows(chat);
            KetPetTest.answerByVoice(speech);
            if (question < 3) await(() -> rows(chat) == before + 2, "the answer and the next question");
        }
        await(() -> reportEntry.getVisibility() == View.VISIBLE, "the report entry");
        // The report entry opens ExamReportActivity for the part just answered.
        tap(reportEntry);
        Intent report = started(exam, ExamReportActivity.class);
        assertEquals("KET_MOCK_TEST_PART2", report.getStringExtra(config.PART));
    }

    @Test
    public void aPastPetExamOpensFromItsRecordsWithTheGradingStandardAndAReferenceAnswer() {
        // a PET part 1 practice done earlier, with its report
        String conversation = TalkTestSupport.post(server, token, "/v2/conversations/create",
                "{\"scenario\":\"SCENARIO_PET_MOCK_TEST\",\"ketMockTestId\":\"p1\"}").getAsJsonObject("conversation").get("id").getAsString();
        TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                "{\"conversationId\":\"" + conversation + "\",\"content\":\"I enjoy reading books with my friends\"}");
        String reportId = TalkTestSupport.post(server, token, "/v1/mock_test/report/generate", "{\"conversationId\":\"" + conversation + "\"}")
                .getAsJsonObject("mockTestReport").getAsJsonObject("summary").get("id").getAsString();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 3 of the inner tabs is the PET list, which reuses the ket_list view id.
        RecyclerView tests = innerTab(main, 3, PetFragment.class).getView().findViewById(R.id.ket_list);
        await(() -> tests.getAdapter() != null && rows(tests) > 0, "the PET tests");
        tap(row(tests, 0));
        Part1ExamActivity exam = Robolectric.buildActivity(Part1ExamActivity.class, started(main, Part1ExamActivity.class)).setup().get();
        // tv_record_1 opens the records dialog, which must list exactly the one report seeded
        // above.
        tap(exam.findViewById(R.id.prepare_exam_bottom).findViewById(R.id.tv_record_1));
        await(() -> ShadowDialog.getLatestDialog() instanceof KetOrPetExamDialog, "the exam records");
        RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.record_list);
        assertEquals(1, rows(records));
        tap(row(records, 0));
        Intent intent = started(exam, ExamReportActivity.class);
        // Tapping the record passes its summary id and the exam kind "PET" to the report.
        assertEquals(reportId, intent.getStringExtra("summary_id"));
        assertEquals("PET", intent.getStringExtra(config.KET_OR_PET));

        // the report: a user without VIP sees it under the upsell; the grading standard is PET's
        ExamReportActivity report = Robolectric.buildActivity(ExamReportActivity.class, intent).setup().get();
        // A user without VIP sees layout_vip on the report.
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_vip).getVisibility());
        tap(report.findViewById(R.id.btn_score_standard));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PetScoreDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // the practice page: the question before the answer offers a reference answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ViewPager pages = report.findViewById(R.id.view_pager);
        await(() -> pages.getAdapter() != null, "the report's pages"); // their tabs replace the first ones
        TabLayout tabs = report.findViewById(R.id.tab);
        // Tab 1 is the practice page, where the grading-standard button is hidden.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, report.findViewById(R.id.btn_score_standard).getVisibility());
        // the score tab picked again at once brings the grading standard back with its page
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_score_standard).getVisibility());
        tabs.getTabAt(1).select();
        // A one-element array lets the polling lambda store what it finds; if more than one
        // PracticeDetailsFragment has a view, the last one listed wins.
        PracticeDetailsFragment[] practice = {null};
        await(() -> { // the pages come with the report's answer
            for (Fragment f : report.getSupportFragmentManager().getFragments()) {
                if (f instanceof PracticeDetailsFragment && f.getView() != null) practice[0] = (PracticeDetailsFragment) f;
            }
            return practice[0] != null;
        }, "the practice page");
        RecyclerView messages = practice[0].getView().findViewById(R.id.recycler_view);
        View answer = null;
        // Scans the rows until the first visible talk_answer; rows without that view return null
        // and are skipped.
        for (int i = 0; answer == null && i < rows(messages); i++) {
            View a = row(messages, i).findViewById(R.id.talk_answer);
            if (a != null && a.getVisibility() == View.VISIBLE) answer = a;
        }
        assertNotNull("a reference-answer entry", answer);
        tap(answer);
        await(() -> ShadowDialog.getLatestDialog() instanceof AnswerDialog, "the reference answer");
        ShadowDialog.getLatestDialog().dismiss();

        // The VIP button on the report opens the same purchase URL as the other upsells.
        tap(report.findViewById(R.id.btn_vip));
        assertEquals(stringConfig.purchaseVipUrl, started(report, WebActivity.class).getStringExtra("weburl"));
    }
}
