/*
 * Follows a lesson from its section list into the study screen and shadows one example sentence.
 * The lesson activity is opened with the extras a free, unpurchased course uses; tapping its first
 * section's learn button starts StudyActivity, and that intent builds the study screen. A
 * simulated microphone tone is installed before the study screen is created so the recording has
 * sound, and the audio source is cleared after each test. One record-and-stop cycle on the first
 * card must move the done counter from 0 to 1 of 3.
 */
package com.prironex.android.activity.study;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.model.message.Message;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.view.PlayAndRecordView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/** Studying a lesson's example sentences: each sentence shadowed is a challenge done. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        // Clears the simulated recording source so the next test does not inherit the tone.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /**
     * Measures and lays the list out at a fixed 1080 × 4000 pixels so rows get view holders
     * without a real window; a row that does not fit in that space fails the assertion.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertNotNull("row " + position, list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(StudyActivity study, int id) {
        return ((TextView) study.findViewById(id)).getText().toString();
    }

    @Test
    public void aLessonsExampleSentencesAreShadowedOneChallengeEach() {
        TalkTestSupport.signIn(server, "13900000231");
        // the lesson as CoursePackageActivity opens a free course; its first section is the example sentences
        Intent lessonIntent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("lesson_id", "c1").putExtra("is_preview", false).putExtra("course_package_id", "cp1")
                .putExtra("IS_purchased", false).putExtra("is_lesson_free", true);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, lessonIntent).setup().get();
        RecyclerView steps = lesson.findViewById(R.id.lesson_step_list);
        // Two sections are expected; the first is the example sentences, as noted above.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2, "the lesson's sections");
        tap(row(steps, 0).findViewById(R.id.layout_learn));
        Intent open = SceneSteps.started(lesson, StudyActivity.class);
        assertEquals("c1-sentences", open.getStringExtra("Course_Section_Id"));

        // Installed before the study activity is built, so the recorder it creates hears the tone.
        microphoneHearsATone();
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, open).setup().get();
        RecyclerView cards = study.findViewById(R.id.study_list);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3, "the lesson's three sentences");
        assertEquals("/3", text(study, R.id.task_total_count));
        assertEquals("0", text(study, R.id.task_finish_count));
        // Reads the adapter's private messages field by reflection; a renamed field breaks this
        // line.
        List<Message> shown = ReflectionHelpers.getField(cards.getAdapter(), "messages");
        assertEquals("How much is this?", shown.get(0).getUserMessage().getContent()); // the lesson's first sentence first

        // the open card's sentence read aloud: recorded, uploaded, scored, and its challenge done
        PlayAndRecordView voice = SceneSteps.first(row(cards, 0), PlayAndRecordView.class);
        // First tap starts recording.
        tap(voice.findViewById(R.id.record_container));
        // Runs the main looper in 20 ms steps for about 1.5 seconds of wall-clock time, so the
        // recording lasts in real time while queued main-thread work keeps running.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Second tap stops recording, which starts the upload and scoring checked below.
        tap(voice.findViewById(R.id.record_container));
        await(() -> "1".equals(text(study, R.id.task_finish_count)), "the first sentence's challenge done");
        assertEquals("待完成", text(study, R.id.task_btn)); // two sentences are left
    }
}
