/*
 * Tests word recitation for course c1. It first marks w1 proficiently familiar on the server and
 * fetches the course detail. It then opens ReciteListActivity with the words section, the course
 * as JSON and the lesson and package ids, and follows the start button into ReciteActivity. There
 * it marks one word familiar and the next unfamiliar, and checks the counters, the section's
 * progress on the server and the review screen's count. Finally it polls the course detail until
 * both marks appear.
 */
package com.prironex.android.activity.recite;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.ReviewActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.vocabulary.Word;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.network.ServerManager;
import com.prironex.android.server.StandInServer;

import java.io.Serializable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reciting a course's words: the preview list, then each word not yet mastered, marked in turn. */
@RunWith(RobolectricTestRunner.class)
public class ReciteTest {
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

    private static CourseDetail courseDetail(String id) {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(id);
        // Passes the callback o to ServerManager.courseDetail through SceneSteps.call and reads
        // the course detail from the response it returns.
        GetCourseDetailsResponse answer = SceneSteps.call(o -> ServerManager.courseDetail(request, o));
        return answer.getCourseDetail();
    }

    private static List<Word> words(CourseDetail detail) {
        // Returns the word list of section "c1-words"; the checks at the end use its second and
        // third entries.
        return detail.getLatestLearningRecordDetail().getCourseSectionContents().get("c1-words").getWords().getWords();
    }

    private static String shown(ReciteActivity recite, int id) {
        return ((TextView) recite.findViewById(id)).getText().toString();
    }

    @Test
    public void theWordsNotYetMasteredAreRecitedAndMarked() {
        String token = TalkTestSupport.signIn(server, "13900000221");
        // the first word is already mastered
        TalkTestSupport.post(server, token, "/v1/vocabulary_book/mark",
                "{\"wordId\":\"w1\",\"type\":\"USER_MARKED_WORD_TYPE_PROFICIENTLY_FAMILIAR\"}");
        CourseDetail detail = courseDetail("c1");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReciteListActivity.class)
                .putExtra("CourseSectionContentWord", (Serializable) detail.getLatestLearningRecordDetail().getCourseSectionContents().get("c1-words"))
                .putExtra("course_detail", new Gson().toJson(detail))
                .putExtra("lesson_id", "c1").putExtra("course_package_id", "cp1");
        ReciteListActivity list = Robolectric.buildActivity(ReciteListActivity.class, open).setup().get();
        RecyclerView preview = list.findViewById(R.id.recite_list);
        await(() -> preview.getAdapter().getItemCount() == 3, "the course's three words");
        // Three words are listed but list.count is 2, since w1 was marked mastered before the
        // screen opened.
        assertEquals(2, list.count);

        tap(list.findViewById(R.id.recite_list_start));
        // getNextStartedActivity gives the intent the start button fired, which is used to build
        // the recite screen.
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(ReciteActivity.class.getName(), start.getComponent().getClassName());
        ReciteActivity recite = Robolectric.buildActivity(ReciteActivity.class, start).setup().get();
        await(() -> "receipt".equals(shown(recite, R.id.recite_word_name)), "the first word to recite");
        assertEquals("1", shown(recite, R.id.recite_count1));
        assertEquals("/3", shown(recite, R.id.recite_count2));

        // reveal, then mark familiar
        tap(recite.findViewById(R.id.recite_click_area));
        // 0 is View.VISIBLE: revealing the word shows the mark buttons.
        assertEquals(0, recite.findViewById(R.id.recite_mark_button_container).getVisibility());
        tap(recite.findViewById(R.id.recite_mark_familiar));
        // Marking familiar moves straight on to the next word and advances the counter from 1 to
        // 2.
        assertEquals("discount", shown(recite, R.id.recite_word_name));
        assertEquals("2", shown(recite, R.id.recite_count1));
        // the section stays in progress, at the last word: that word is not rated yet
        await(() -> courseDetail("c1").getLatestLearningRecordDetail().getCourseSectionContents().get("c1-words")
                .getLearningRecord().getCurrentProgress() == 2, "the words section in progress at its last word");

        // reveal, then mark unfamiliar: the word stays and the next button shows
        tap(recite.findViewById(R.id.recite_click_area));
        tap(recite.findViewById(R.id.recite_mark_unFamiliar));
        // 0 is View.VISIBLE: marking unfamiliar shows the next button instead of moving on.
        assertEquals(0, recite.findViewById(R.id.recite_next_container).getVisibility());
        assertEquals("discount", shown(recite, R.id.recite_word_name));
        tap(recite.findViewById(R.id.recite_next_container));
        Intent review = SceneSteps.started(recite, ReviewActivity.class);
        // The -1 default tells a missing extra apart from a real count.
        assertEquals(2, review.getIntExtra("review_count", -1));

        // the marks reached the server
        await(() -> {
            List<Word> marked = words(courseDetail("c1"));
            return "USER_MARKED_WORD_TYPE_FAMILIAR".equals(marked.get(1).getMarkedType())
                    && "USER_MARKED_WORD_TYPE_UNFAMILIAR".equals(marked.get(2).getMarkedType());
        }, "the marks on the server");
    }
}
