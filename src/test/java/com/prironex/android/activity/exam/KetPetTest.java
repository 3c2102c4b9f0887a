/*
 * Robolectric tests of KET and PET mock tests. They cover picking a test from the main screen's
 * inner tabs, starting Part1ExamActivity, answering by voice and reading the ExamReportActivity
 * that follows, and also paging of the KET list, the records of a finished test, and the VIP
 * redirect once the day's free attempts are spent. Each test starts from FreshProcess.reset() with
 * a local StandInServer and a signed-in token, and some tests use the token to post conversations
 * and reports before opening a screen. answerByVoice is package-private so ExamExtrasTest can
 * share it. The fragment and rows helpers read views that fill asynchronously, so tests call them
 * inside await.
 */
package com.prironex.android.activity.exam;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static com.prironex.android.scene.SceneSteps.row;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.report.ExamReportActivity;
import com.prironex.android.activity.report.ReportTest;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.dialog.FirstClickIeltsDialog;
import com.prironex.android.dialog.KetOrPetExamDialog;
import com.prironex.android.fragment.ket.KetFragment;
import com.prironex.android.fragment.pet.PetFragment;
import com.prironex.android.fragment.practiceDetails.Adapter.PracticeDetailsAdapter;
import com.prironex.android.fragment.practiceDetails.PracticeDetailsFragment;
import com.prironex.android.fragment.score.ReportScoreFragment;
import com.prironex.android.model.report.BatchGetMockTestReportResponse;
import com.prironex.android.model.report.PracticeReportDetail;
import com.prironex.android.model.report.PracticeReportScoreInfo;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInAnswers;
import com.prironex.android.server.StandInServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** Job: KET and PET mock tests, from the practice tab's lists through a voice-answered exam to its report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KetPetTest {
    private StandInServer server;
    private String token;

    @Before
    public void setUp() {
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        token = TalkTestSupport.signIn(server, "13900000311");
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /** The practice tab's inner tab at position, as the user picks it; returns the list it shows. */
    private static RecyclerView innerTab(MainActivity main, int position, Class<? extends Fragment> shown) {
        // Waits for at least one row, so callers can tap row 0 as soon as this returns.
        RecyclerView list = SceneSteps.innerTab(main, position, shown).getView().findViewById(R.id.ket_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, "the mock tests");
        return list;
    }

    /** Holds the speak button for a moment while the microphone hears a tone, then lets go. */
    static void answerByVoice(View speech) {
        // Both events share this down time, so they form one gesture; (10, 10) lies inside the
        // button.
        long down = SystemClock.uptimeMillis();
        speech.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        long until = System.currentTimeMillis() + 2000; // the long press, then speech
        // The loop runs on wall-clock time and idles the main looper 20 ms on each pass, so both
        // real time and the looper's clock move on while the button is held.
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The up event keeps the original down time and takes the current uptime as its event
        // time, which ends the same press.
        speech.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Returns the first fragment of that type that already has a view, or null while none does, so
     * callers poll it inside await.
     */
    private static <T extends Fragment> T fragment(ExamReportActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * The exam's message list; a null adapter would throw here, so the tests call it only after
     * the exam has started.
     */
    private static int rows(Activity exam) {
        return ((RecyclerView) exam.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void aKetTestIsAnsweredByVoiceAndEndsInItsReport() {
        microphoneHearsATone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = innerTab(main, 2, KetFragment.class);
        tap(row(list, 0));
        // getNextStartedActivity takes the Intent off the shadow's queue, so later calls will not
        // see it again.
        Intent examIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Part1ExamActivity.class.getName(), examIntent.getComponent().getClassName());
        assertEquals("KET_MOCK_TEST_PART1", examIntent.getStringExtra(config.PART));

        Part1ExamActivity exam = Robolectric.buildActivity(Part1ExamActivity.class, examIntent).setup().get();
        tap(exam.findViewById(R.id.tv_start));
        // a user without VIP confirms a free attempt first
        await(() -> ShadowDialog.getLatestDialog() instanceof FirstClickIeltsDialog, "the free attempt notice");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        await(() -> rows(exam) == 2, "the examiner's first question"); // under the part's opening row

        View speech = exam.findViewById(R.id.speak_bottom_view).findViewById(R.id.speech);
        answerByVoice(speech);
        // Each voice answer adds the answer and the next question, so the count goes 2, 4, 6.
        // After the third answer only the count of 7 is a lower bound, which leaves room for rows
        // after it.
        await(() -> rows(exam) == 4, "the answer and the second question");
        answerByVoice(speech);
        await(() -> rows(exam) == 6, "the second answer and the third question");
        answerByVoice(speech);
        await(() -> rows(exam) >= 7, "the third answer");
        // all three questions are answered: the paper is handed in (交卷)
        View reportEntry = exam.findViewById(R.id.speak_bottom_view).findViewById(R.id.layout_report);
        await(() -> reportEntry.getVisibility() == View.VISIBLE, "the report entry");
        // The hand-in view layout_jiaojuan, not the report entry, is tapped. It starts the report
        // and finishes the exam.
        tap(exam.findViewById(R.id.speak_bottom_view).findViewById(R.id.layout_jiaojuan));
        Intent report = started(exam, ExamReportActivity.class);
        assertEquals("KET", report.getStringExtra(config.KET_OR_PET));
        assertTrue(exam.isFinishing());

        // the report: its scores by dimension, and the practice with each answer
        ExamReportActivity shown = Robolectric.buildActivity(ExamReportActivity.class, report).setup().get();
        await(() -> fragment(shown, ReportScoreFragment.class) != null && fragment(shown, PracticeDetailsFragment.class) != null,
                "the report's pages");
        ReportScoreFragment scoreFragment = fragment(shown, ReportScoreFragment.class);
        RecyclerView scores = scoreFragment.getView().findViewById(R.id.recycler_view);
        assertEquals(1 + 4, scores.getAdapter().getItemCount()); // the head and four dimensions
        // the report the fragment got: the radar draws its skills within its maximum, 5 (setMaxValue)
        PracticeReportDetail got = ((BatchGetMockTestReportResponse) scoreFragment.requireArguments().getSerializable("detail")).getMockTestReport().get(0);
        for (PracticeReportScoreInfo skill : got.getPracticeReportScoreInfos()) assertTrue(skill.getTitle(), skill.getScore() >= 0 && skill.getScore() <= 5);
        View head = row(scores, 0);
        // parseInt throws if the head shows anything other than an integer, so a fractional
        // average fails here.
        int score = Integer.parseInt(((TextView) head.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(score >= 0 && score <= 5); // the average on the same scale
        String grade = got.getSummary().getGrade();
        // MSE_GRADE_DID_NOT_PASS maps to the fixed failure text, and any other grade loses its
        // prefix; for example, MSE_GRADE_B1 becomes "Grade B1".
        assertEquals(grade.equals("MSE_GRADE_DID_NOT_PASS") ? "未通过" : "Grade " + grade.substring("MSE_GRADE_".length()),
                ((TextView) head.findViewById(R.id.tv_level)).getText().toString());
        // the whole conversation, oldest first: three questions, three answers and the examiner's thanks
        RecyclerView practice = fragment(shown, PracticeDetailsFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(7, practice.getAdapter().getItemCount());
        // The oldest row, the examiner's opening question, comes first.
        assertTrue(SceneSteps.all(row(practice, 0), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().contains("What's your name?")));
        // Checks the translation behaviour with ReportTest's shared step on this same list before
        // rows are removed.
        ReportTest.aTranslatedReplyStaysWithItsMessage(practice);
        ((PracticeDetailsAdapter) practice.getAdapter()).deleteData(1); // a question and its answer taken out
        row(practice, 4); // the five rows left lay out
    }

    @Test
    public void theKetListLoadsItsNextPage() {
        // A single test entry, repeated to fill each page.
        String test = "{\"id\":\"k1\",\"title\":\"KET\",\"part\":\"KET_MOCK_TEST_PART1\",\"practiceStat\":{},\"mockTestStat\":{}}";
        // The page token picks the answer. With no token the page has 20 tests and hasMore true;
        // with "p2" it has 5 and hasMore false. Both give "p2" as the next token, so loading stops
        // after 20 + 5 = 25.
        StandInAnswers.answerPage(server, "/v2/mock_test/ket/list", page -> JsonParser.parseString("{\"mockTests\":["
                + String.join(",", Collections.nCopies("p2".equals(page) ? 5 : 20, test)) // 25 tests: a page of 20, then 5
                + "],\"listResponse\":{\"hasMore\":" + !"p2".equals(page) + ",\"nextPageToken\":\"p2\"}}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = innerTab(main, 2, KetFragment.class);
        list.scrollToPosition(19); // the list at its end, then a finger pulls it further up
        shadowOf(Looper.getMainLooper()).idle();
        // The touches go to the list's parent, which handles the pull gesture.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y = 90, then ten moves of 30 px each, 16 ms apart, reach 90 − 300 = −210, where
        // the finger lifts: an upward pull of 300 px.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 90, 0));
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, 90 - i * 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, -210, 0));
        // 25 rows means the second page was appended after the first 20.
        await(() -> list.getAdapter().getItemCount() == 25, "the second page");
    }

    @Test
    public void aPetTestStartsAsAPetExam() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = innerTab(main, 3, PetFragment.class);
        tap(row(list, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Part1ExamActivity.class.getName(), intent.getComponent().getClassName());
        // The PET list starts the same Part1ExamActivity and marks it as PET through the exam-kind
        // and scenario extras.
        assertEquals("PET", intent.getStringExtra(config.KET_OR_PET));
        assertEquals("SCENARIO_PET_MOCK_TEST", intent.getStringExtra(config.SCENARIO));

        Part1ExamActivity exam = Robolectric.buildActivity(Part1ExamActivity.class, intent).setup().get();
        tap(exam.findViewById(R.id.tv_start));
        await(() -> ShadowDialog.getLatestDialog() instanceof FirstClickIeltsDialog, "the free attempt notice");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        await(() -> rows(exam) == 2, "the examiner's first question");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone
    public void aKetTestDoneBeforeOffersARestartAndItsRecords() {
        // a KET part 1 practice done earlier, with its report, and no unfinished one
        String conversation = TalkTestSupport.post(server, token, "/v2/conversations/create",
                "{\"scenario\":\"SCENARIO_KET_MOCK_TEST\",\"ketMockTestId\":\"k1\"}").getAsJsonObject("conversation").get("id").getAsString();
        TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                "{\"conversationId\":\"" + conversation + "\",\"content\":\"My name is Anna\"}");
        // Generating the report is what lets the exam page offer a restart and records in place of
        // a plain start.
        TalkTestSupport.post(server, token, "/v1/mock_test/report/generate", "{\"conversationId\":\"" + conversation + "\"}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(row(innerTab(main, 2, KetFragment.class), 0));
        Part1ExamActivity exam = Robolectric.buildActivity(Part1ExamActivity.class, started(main, Part1ExamActivity.class)).setup().get();
        View bar = exam.findViewById(R.id.prepare_exam_bottom);
        // Waits for layout_report to be shown, then requires the visible texts of the bar to be
        // exactly these two, in this order.
        await(() -> bar.findViewById(R.id.layout_report).isShown(), "the finished test's choices");
        List<String> shown = SceneSteps.all(bar, TextView.class).stream().filter(View::isShown).map(t -> t.getText().toString()).collect(Collectors.toList());
        assertEquals(Arrays.asList("重新开始", "练习记录"), shown);

        SceneSteps.touch(bar.findViewById(R.id.tv_record_1)); // a finger on 练习记录
        await(() -> ShadowDialog.getLatestDialog() instanceof KetOrPetExamDialog, "the test's records");
        // The records dialog lists the single report seeded above.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.record_list)).getAdapter().getItemCount());
    }

    @Test
    public void aFreeUserWhoSpentTheDaysMockTestsIsSentToVip() {
        for (int i = 0; i < 2; i++) { // the day's free attempts, spent on another test
            // Both conversations are for k2, so k1, opened below, has no attempt of its own and
            // only the day's count is used up.
            TalkTestSupport.post(server, token, "/v2/conversations/create",
                    "{\"scenario\":\"SCENARIO_KET_MOCK_TEST\",\"ketMockTestId\":\"k2\"}");
        }
        // The exam Intent is built by hand for test k1 instead of being taken from a tapped list
        // row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Part1ExamActivity.class);
        intent.putExtra(config.SCENARIO, "SCENARIO_KET_MOCK_TEST");
        intent.putExtra(config.KETMOCKID, "k1");
        intent.putExtra(config.KET_OR_PET, "KET");
        intent.putExtra(config.PART, "KET_MOCK_TEST_PART1");
        Part1ExamActivity exam = Robolectric.buildActivity(Part1ExamActivity.class, intent).setup().get();
        tap(exam.findViewById(R.id.tv_start));
        // With the free attempts spent, start goes straight to the purchase page with the alert
        // name as dialogType and finishes the exam, with no free-attempt notice.
        Intent pay = started(exam, WebActivity.class);
        assertEquals(stringConfig.purchaseVipUrl, pay.getStringExtra("weburl"));
        assertEquals("ALERT_NAME_KET_CREATE_CONVERSATION", pay.getStringExtra("dialogType"));
        assertTrue(exam.isFinishing());
    }
}
