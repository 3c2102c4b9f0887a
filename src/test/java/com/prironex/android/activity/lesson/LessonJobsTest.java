/*
 * Robolectric tests of a course's lesson screens against a StandInServer that each test starts and
 * stops. Most tests sign in their own phone number, through openLesson or through TalkTestSupport
 * directly. Some tests drive the UI from LessonActivity to the study, quiz, review, talk and
 * purchase screens, asserting the extras each started intent carries. Others prepare server state
 * by posting JSON straight to its endpoints with the stored token, then open the next screen from
 * an explicit intent. The helpers row and recorder find views inside lists that the page may not
 * have laid out.
 */
package com.prironex.android.activity.lesson;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.ReviewActivity;
import com.prironex.android.activity.course.CourseDetailActivity;
import com.prironex.android.activity.quizActivity;
import com.prironex.android.activity.study.StudyActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.CourseSummary;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.courseSection.CourseSectionContent;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.view.PlayAndRecordView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

/** The lesson of a course: its word study, quiz, review and practice talk; a paid lesson's upsell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonJobsTest {
    private StandInServer server;
    /**
     * The token of the user the current test signed in; it is passed to TalkTestSupport.post for
     * direct server calls.
     */
    private String token;

    @Before
    public void signIn() {
        // No one is signed in here; each test signs in its own phone number so server-side
        // progress does not mix between tests.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void stop() {
        // Drops the audio source that microphoneHearsATone set, so a later test's recorder does
        // not read it.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /** The lesson as CoursePackageActivity opens a course of its package. */
    private LessonActivity openLesson(String phone, String courseId, boolean free) {
        // Stores the token in the field for tests that also post to the server after opening the
        // lesson.
        token = TalkTestSupport.signIn(server, phone);
        // Built with the extras the package screen uses; only is_lesson_free varies, and c2 opened
        // with false is the paid case.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("lesson_id", courseId).putExtra("is_preview", false).putExtra("course_package_id", "cp1")
                .putExtra("IS_purchased", false).putExtra("is_lesson_free", free);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, open).setup().get();
        RecyclerView steps = lesson.findViewById(R.id.lesson_step_list);
        // Every test that uses openLesson starts from this state: two sections listed and the
        // practice button visible.
        await(() -> steps.getAdapter().getItemCount() == 2 && lesson.findViewById(R.id.lesson_to_shizhan).getVisibility() == View.VISIBLE,
                "the lesson's sections and its practice button");
        return lesson;
    }

    /** A row of a list, laid out on its own where the page leaves the list no room. */
    public static View row(RecyclerView list, int position) {
        // A missing view holder means the row was never laid out, so the list is measured and laid
        // out by hand first.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // The exact size of 1080 by 4000 pixels gives the list enough height to bind its first
            // rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        // Fails with the position in the message instead of a NullPointerException on the next
        // line.
        assertNotNull("row " + position, list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PlayAndRecordView recorder(View root) {
        // Depth-first search that returns the first PlayAndRecordView under root, or null when
        // there is none.
        if (root instanceof PlayAndRecordView) return (PlayAndRecordView) root;
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
        // falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            PlayAndRecordView found = recorder(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theWordsOfALessonAreStudiedByShadowingEachForAScore() {
        LessonActivity lesson = openLesson("13900000301", "c1", true);
        RecyclerView steps = lesson.findViewById(R.id.lesson_step_list);
        // the example sentences come first, the words second
        tap(row(steps, 1).findViewById(R.id.layout_learn));
        // Row 1 is the words section, so the started study intent names section c1-words and
        // carries the lesson id and the free flag.
        Intent study = started(lesson, StudyActivity.class);
        assertEquals("c1", study.getStringExtra("lesson_id"));
        assertEquals("c1-words", study.getStringExtra("Course_Section_Id"));
        assertTrue(study.getBooleanExtra("is_lesson_free", false));

        // Set before the study screen is built, so its recorder reads the tone as microphone
        // input.
        microphoneHearsATone();
        StudyActivity words = Robolectric.buildActivity(StudyActivity.class, study).setup().get();
        RecyclerView cards = words.findViewById(R.id.study_list);
        // The total in the header matches the three cards, and the button stays 待完成 while any word
        // is unfinished.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3, "the lesson's three words");
        assertEquals("/3", text(words.getWindow().getDecorView(), R.id.task_total_count));
        assertEquals("待完成", text(words.getWindow().getDecorView(), R.id.task_btn));

        // The recorder inside the first card, found by walking the row's views.
        PlayAndRecordView voice = recorder(row(cards, 0));
        voice.startRecording();
        // Runs the main looper in 20 ms steps for 1.5 s of wall-clock time, about 75 steps, so the
        // recording takes in real audio before it stops.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        voice.stopRecording(false);
        SceneSteps.await(() -> "1".equals(text(words.getWindow().getDecorView(), R.id.task_finish_count))); // the first word's challenge done
        assertEquals("待完成", text(words.getWindow().getDecorView(), R.id.task_btn)); // two words are left
    }

    @Test
    public void aQuizMarksEachAnswerAndItsLastQuestionLeadsToTheReview() {
        // Signs in without opening a lesson; the quiz is opened directly from the course detail
        // data.
        token = TalkTestSupport.signIn(server, "13900000302");
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId("c1");
        GetCourseDetailsResponse detail = SceneSteps.call(o -> ServerManager.courseDetail(request, o));
        // The quiz section is read from the latest learning record's contents under the key
        // c1-quiz and passed in the intent, as ReviewActivity passes it.
        CourseSectionContent quiz = detail.getCourseDetail().getLatestLearningRecordDetail().getCourseSectionContents().get("c1-quiz");
        // as ReviewActivity opens the quiz section
        Intent open = new Intent(RuntimeEnvironment.getApplication(), quizActivity.class)
                .putExtra("CourseSectionContentQuiz", quiz).putExtra("lesson_id", "c1").putExtra("course_package_id", "cp1");
        quizActivity page = Robolectric.buildActivity(quizActivity.class, open).setup().get();
        View screen = page.getWindow().getDecorView();
        RecyclerView options = page.findViewById(R.id.quiz_list);
        // Four option rows and a total of 3 show that the first of three questions is on screen.
        await(() -> options.getAdapter().getItemCount() == 4, "the first question's four options");
        assertEquals("/3", text(screen, R.id.quiz_total_count));
        assertEquals("\"ticket\" 的意思是？", text(screen, R.id.quiz_title));

        // For each of the three questions: the bottom tool is hidden until an answer is tapped,
        // then shows with the mark on the chosen row.
        for (int question = 0; question < 3; question++) {
            assertEquals(View.GONE, page.findViewById(R.id.quiz_bottom_tool).getVisibility());
            // The correct option index comes from the server's own question data, so the test
            // needs no fixed answers.
            int answer = quiz.getQuizzes().getQuizQuestions().get(question).getAnswerIdx();
            tap(row(options, answer).findViewById(R.id.item_quiz_container));
            assertEquals(View.VISIBLE, page.findViewById(R.id.quiz_bottom_tool).getVisibility());
            assertEquals(View.VISIBLE, row(options, answer).findViewById(R.id.item_quiz_img).getVisibility());
            // The next button reads 下一题 for questions 0 and 1 and 下一步 on question 2, the last one.
            assertEquals(question == 2 ? "下一步" : "下一题", text(screen, R.id.quiz_next));
            tap(page.findViewById(R.id.quiz_next));
        }
        Intent review = started(page, ReviewActivity.class);
        // The quiz opens the review with review_type 2, the same value the two review tests below
        // open it with.
        assertEquals(2, review.getIntExtra("review_type", -1));
        assertEquals("c1", review.getStringExtra("lesson_id"));
        // the last answer completed the quiz section on the server
        GetCourseDetailsResponse after = SceneSteps.call(o -> ServerManager.courseDetail(request, o));
        assertEquals("LEARNING_STATUS_COMPLETED", after.getCourseDetail().getLatestLearningRecordDetail()
                .getCourseSectionContents().get("c1-quiz").getLearningRecord().getLearningStatus());
    }

    @Test
    public void theReviewLeadsFromTheLastSectionToTheScenePractice() {
        token = TalkTestSupport.signIn(server, "13900000303");
        // The practice section is marked in progress at 0, so the review's next step is the scene
        // practice.
        TalkTestSupport.post(server, token, "/v1/course/sync_learning_progress",
                "{\"courseId\":\"c1\",\"courseSectionId\":\"c1-practice\",\"currentProgress\":0,\"learningStatus\":\"LEARNING_STATUS_IN_PROGRESS\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("lesson_id", "c1").putExtra("review_type", 2).putExtra("course_package_id", "cp1");
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, open).setup().get();
        // Waits until the review's next button shows the scene-practice text before it is tapped.
        await(() -> "情景模拟".equals(text(review.getWindow().getDecorView(), R.id.review_next_btn)), "the last section's next step");
        // Four sections are listed for c1, matching the words, sentences, quiz and practice
        // sections the next test completes.
        assertEquals(4, ((RecyclerView) review.findViewById(R.id.review_section_list)).getAdapter().getItemCount());

        tap(review.findViewById(R.id.review_next));
        Intent talk = started(review, TalkActivity.class);
        // The talk screen receives the mock-test scenario, the ss1 id and the lesson id, and is
        // flagged as opened from a lesson.
        assertEquals("SCENARIO_SIMULATION_MOCK_TEST", talk.getStringExtra(config.SCENARIO));
        assertEquals("ss1", talk.getStringExtra(config.sceneSimulationMockTestId));
        assertEquals("c1", talk.getStringExtra("lesson_id"));
        assertTrue(talk.getBooleanExtra(config.isFromLesson, false));
    }

    @Test
    public void theReviewOfACompletedLessonOpensItsPracticeRecords() {
        token = TalkTestSupport.signIn(server, "13900000308");
        // Creates the ss1 conversation, sends one message and generates its report, so a practice
        // record exists before the review opens.
        String id = TalkTestSupport.post(server, token, "/v2/conversations/create",
                "{\"scenario\":\"SCENARIO_SIMULATION_MOCK_TEST\",\"sceneSimulationMockTestId\":\"ss1\"}").getAsJsonObject("conversation").get("id").getAsString();
        TalkTestSupport.post(server, token, "/v2/conversation/send_message", "{\"conversationId\":\"" + id + "\",\"content\":\"A latte please\"}");
        TalkTestSupport.post(server, token, "/v1/mock_test/report/generate", "{\"conversationId\":\"" + id + "\"}");
        // All four sections of c1 are marked completed, so the lesson as a whole counts as done.
        for (String section : new String[] {"words", "sentences", "quiz", "practice"}) {
            TalkTestSupport.post(server, token, "/v1/course/sync_learning_progress",
                    "{\"courseId\":\"c1\",\"courseSectionId\":\"c1-" + section + "\",\"learningStatus\":\"LEARNING_STATUS_COMPLETED\"}");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("lesson_id", "c1").putExtra("review_type", 2).putExtra("course_package_id", "cp1");
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, open).setup().get();
        await(() -> "情景模拟".equals(text(review.getWindow().getDecorView(), R.id.review_next_btn)), "the last section's next step");

        tap(review.findViewById(R.id.review_next));
        // With the lesson completed, the same next button opens CourseDetailActivity with the
        // course summary instead of TalkActivity.
        Intent records = started(review, CourseDetailActivity.class);
        assertEquals("c1", ((CourseSummary) records.getSerializableExtra("course_summary")).getId());
        // Only checks that the records screen opens from that intent without throwing.
        Robolectric.buildActivity(CourseDetailActivity.class, records).setup();
    }

    @Test
    public void thePracticeOfAFreeLessonOpensItsSceneTalk() {
        LessonActivity lesson = openLesson("13900000304", "c1", true);
        // In a free lesson the practice button goes straight to the scene talk.
        tap(lesson.findViewById(R.id.lesson_to_shizhan));
        Intent open = started(lesson, TalkActivity.class);
        assertEquals("SCENARIO_SIMULATION_MOCK_TEST", open.getStringExtra(config.SCENARIO));
        assertTrue(open.getBooleanExtra(config.isFromLesson, false));
        assertEquals("c1", open.getStringExtra("lesson_id"));
        assertEquals("ss1", open.getStringExtra(config.sceneSimulationMockTestId));
        assertTrue(open.getStringExtra(config.sceneSimulationMockTest).contains("在咖啡店"));
        // The lesson sends no conversationMode extra to the talk.
        assertFalse(open.hasExtra(config.conversationMode));

        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, open).setup().get();
        // The talk screen creates the scene conversation on the server, and DataCenter holds it
        // once that returns.
        await(() -> !DataCenter.getInstance().getConversations().isEmpty(), "the scene conversation");
        assertEquals("SCENARIO_SIMULATION_MOCK_TEST", DataCenter.getInstance().getConversations().get(0).getScenario());
        RecyclerView messages = talk.findViewById(R.id.recyclerview_messages);
        // At least one message, the greeting, arrives in the message list.
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0, "the barista's greeting");
    }

    @Test
    public void aPaidLessonSendsAUserWithoutVipToThePurchasePage() {
        LessonActivity lesson = openLesson("13900000305", "c2", false);
        // Drops intents started while the lesson opened, so started() sees only what the practice
        // tap starts.
        shadowOf(lesson).clearNextStartedActivities();
        tap(lesson.findViewById(R.id.lesson_to_shizhan));
        Intent pay = started(lesson, WebActivity.class);
        // Without VIP, the practice button opens the purchase web page, with the alert name of the
        // scene conversation attached.
        assertEquals(stringConfig.purchaseVipUrl, pay.getStringExtra("weburl"));
        assertEquals("ALERT_NAME_SCENE_SIMULATION_CREATE_CONVERSATION", pay.getStringExtra("dialogType"));

        // its sections are veiled; the veil leads to the same page
        RecyclerView steps = lesson.findViewById(R.id.lesson_step_list);
        View words = row(steps, 1);
        // Runs any pre-draw listeners on the row before the veil's visibility is read.
        words.getViewTreeObserver().dispatchOnPreDraw();
        View veil = words.findViewById(R.id.layout_vip);
        assertEquals(View.VISIBLE, veil.getVisibility());
        tap(veil);
        Intent wordsPay = started(lesson, WebActivity.class);
        // The veil leads to the same page as the practice button, with its own button name.
        assertEquals("BUTTON_PURCHASE_VIP_COURSE_LEARNING_WORD", wordsPay.getStringExtra("buttonName"));
    }
}
