/*
 * Runs the proficiency assessment end to end through Robolectric screens: the menu entry, the
 * details screen, the intro, and then a loop over section intros and question screens until the
 * record screen appears. A question is answered by tapping its first option or, when the content
 * holds a PlayAndRecordView, by recording the tone that microphoneHearsATone feeds the microphone.
 * Two smaller tests check the intro bar's white fill and, once the day's start has been used, the
 * redirect to the VIP web page. setUp signs in a fixed number and keeps its token. tearDown clears
 * the audio source, lands the process and stops the server.
 */
package com.prironex.android.activity.proficiency;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.menu;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static com.prironex.android.scene.SceneSteps.row;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentAnswerQuestionActivity;
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentIntroActivity;
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentQuestionIntroActivity;
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentRecordActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.server.StandInServer;
import com.prironex.android.view.PlayAndRecordView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

/** Job: the proficiency assessment, from the practice tab's entry through every section to its record. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProficiencyTest {
    private StandInServer server;
    /**
     * Token from setUp's sign-in; the VIP test uses it to spend the day's start outside the UI.
     */
    private String token;

    @Before
    public void setUp() {
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        token = TalkTestSupport.signIn(server, "13900000321");
    }

    @After
    public void tearDown() {
        // Clears the microphone source that microphoneHearsATone sets, so it does not carry into
        // the next test.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    private static View bottomButton(Activity screen) {
        // Looks up confirm_btn inside bottom_bar rather than in the whole screen.
        return screen.findViewById(R.id.bottom_bar).findViewById(R.id.confirm_btn);
    }

    /** The first row of the first option list on screen, laid out the way a tall screen lays it out. */
    private static View firstOption(Activity screen) {
        RecyclerView options = screen.findViewById(R.id.content_container).findViewById(R.id.answer_list);
        return row(options, 0).findViewById(R.id.item_quiz_container);
    }

    /**
     * Depth-first search in child order that returns the first PlayAndRecordView found, or null
     * when there is none; answer() takes null to mean an option question.
     */
    private static PlayAndRecordView recorder(View root) {
        if (root instanceof PlayAndRecordView) return (PlayAndRecordView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                PlayAndRecordView found = recorder(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the question on screen: the first option, or a spoken answer. */
    private static void answer(Activity screen) {
        View content = screen.findViewById(R.id.content_container);
        PlayAndRecordView voice = recorder(content);
        if (voice == null) {
            tap(firstOption(screen));
        } else {
            // Records for 1.5 s of wall time while idling the main looper in 20 ms steps, so the
            // recording's posted callbacks run; it then waits until the view's config reports a
            // pronunciation score.
            voice.startRecording();
            long until = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            voice.stopRecording(false);
            await(() -> voice.currentConfig().getHasPronunciation(), "the spoken answer's score");
        }
    }

    @Test
    public void anAssessmentRunsThroughEverySectionToItsRecord() {
        microphoneHearsATone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = menu(main);
        tap(menu.getView().findViewById(R.id.my_proficiency_container));
        MyProficiencyDetailsActivity details = Robolectric.buildActivity(MyProficiencyDetailsActivity.class,
                started(main, MyProficiencyDetailsActivity.class)).setup().get();
        tap(details.findViewById(R.id.start_button));
        ProficiencyAssessmentIntroActivity intro = Robolectric.buildActivity(ProficiencyAssessmentIntroActivity.class,
                started(details, ProficiencyAssessmentIntroActivity.class)).setup().get();
        tap(bottomButton(intro));

        // each section opens with its intro, then its questions; the last answer ends in the record
        Activity screen = Robolectric.buildActivity(ProficiencyAssessmentQuestionIntroActivity.class,
                started(intro, ProficiencyAssessmentQuestionIntroActivity.class)).setup().get();
        // sections counts section intros passed; answered counts bottom-button taps on question
        // screens.
        int sections = 0;
        int answered = 0;
        // Any screen that is not a section intro is treated as a question screen.
        while (!(screen instanceof ProficiencyAssessmentRecordActivity)) {
            if (screen instanceof ProficiencyAssessmentQuestionIntroActivity) {
                sections++;
                tap(bottomButton(screen));
                screen = Robolectric.buildActivity(ProficiencyAssessmentAnswerQuestionActivity.class,
                        started(screen, ProficiencyAssessmentAnswerQuestionActivity.class)).setup().get();
                continue;
            }
            Activity current = screen;
            // Snapshot of the progress text. A change means the same activity moved to its next
            // question, and finishing means the section ended.
            String before = ((android.widget.TextView) current.findViewById(R.id.current_progress)).getText().toString();
            answer(current);
            tap(bottomButton(current));
            answered++;
            await(() -> current.isFinishing()
                    || !before.equals(((android.widget.TextView) current.findViewById(R.id.current_progress)).getText().toString()),
                    "the next question");
            if (current.isFinishing()) {
                Intent next = null;
                // Drains every recorded started intent and keeps the last one whose class is in
                // the proficiency package; intents for other classes are skipped.
                for (Intent i; (i = shadowOf(current).getNextStartedActivity()) != null; ) {
                    if (i.getComponent().getClassName().startsWith("com.prironex.android.activity.proficiency")) next = i;
                }
                assertNotNull("the screen after the section", next);
                // The class is chosen by name suffix: a name ending in RecordActivity builds the
                // record screen, and any other builds the next section's intro.
                Class<? extends Activity> type = next.getComponent().getClassName().endsWith("RecordActivity")
                        ? ProficiencyAssessmentRecordActivity.class : ProficiencyAssessmentQuestionIntroActivity.class;
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
        }
        assertEquals(4, sections); // vocabulary, reading, listening, speaking
        // Six bottom-button taps on question screens across the four sections.
        assertEquals(6, answered);
        // the record: its head (avatar and scores) and the four abilities
        RecyclerView abilities = screen.findViewById(R.id.dimension_list);
        assertEquals(1 + 4, abilities.getAdapter().getItemCount());
    }

    @Test
    public void theIntroBottomBarIsFilledWhite() {
        ProficiencyAssessmentIntroActivity intro = Robolectric.buildActivity(ProficiencyAssessmentIntroActivity.class).setup().get();
        // The bg view inside the intro's bottom bar holds the fill.
        Drawable fill = intro.findViewById(R.id.bottom_bar).findViewById(R.id.bg).getBackground();
        // Only a plain ColorDrawable whose color is exactly opaque white passes; a gradient or
        // shape drawable fails even if it looks white.
        assertTrue("the bar's white fill", fill instanceof ColorDrawable && ((ColorDrawable) fill).getColor() == Color.WHITE);
    }

    @Test
    public void withTheDaysAssessmentUsedTheUserIsSentToVip() {
        TalkTestSupport.post(server, token, "/v1/proficiency_assessment/start", "{}"); // the day's chance, used elsewhere
        ProficiencyAssessmentIntroActivity intro = Robolectric.buildActivity(ProficiencyAssessmentIntroActivity.class).setup().get();
        tap(bottomButton(intro));
        // The tap opens the web screen instead of the first section; its extras carry the purchase
        // URL and the balance alert type.
        Intent pay = started(intro, WebActivity.class);
        assertEquals(stringConfig.purchaseVipUrl, pay.getStringExtra("weburl"));
        assertEquals("ALERT_NAME_INSUFFICIENT_PROFICIENCY_ASSESSMENT_BALANCE", pay.getStringExtra("dialogType"));
        // The redirect leaves the intro open rather than finishing it.
        assertTrue(!intro.isFinishing());
    }
}
