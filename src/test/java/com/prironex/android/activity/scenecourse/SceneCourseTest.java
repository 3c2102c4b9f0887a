/*
 * Runs a scene course end to end under Robolectric against a local server, with one account signed
 * in before each test. openUnit builds the details screen of course sc1, waits for its contents,
 * taps a unit row and returns the Intent for the unit screen. unitScreen builds that unit and
 * waits for its contents, and startContent moves the unit's ViewPager2 to a page and taps start to
 * reach the question screen. The questions are then answered through the screen's
 * SceneCourseAnswerQuestionViewModel, either by answerByTapping or by recording. next builds
 * whichever screen the previous one started, and teardown clears the audio source, calls
 * FreshProcess.land and stops the server.
 */
package com.prironex.android.activity.scenecourse;

import static com.prironex.android.scene.SceneSteps.all;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.first;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.adapter.scenecourse.SceneCourseUnitDetailsPagerAdapter;
import com.prironex.android.model.SceneCourse.SceneCourseAnswerMethod;
import com.prironex.android.model.SceneCourse.SceneCourseQuestion;
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType;
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContent;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SceneCourseLearningContextCache;
import com.prironex.android.view.OpenVipOverlayView;
import com.prironex.android.view.PlayAndRecordView;
import com.prironex.android.view.scenecourse.SceneCourseAnswerTagView;
import com.prironex.android.view.scenecourse.SceneCourseWordExplainSingleSelectAnswerView;
import com.prironex.android.view.scenecourse.SceneCourseWordReorganizationAnswerView;
import com.prironex.android.viewmodel.scenecourse.SceneCourseAnswerQuestionViewModel;
import com.prironex.android.viewmodel.scenecourse.SceneCourseLearningContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

/** Job: a scene course, from its details through a unit's questions to the review and the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for the lists to lay out their rows
public class SceneCourseTest {
    /**
     * Started and signed in before every test and stopped after it; the screens under test load
     * their course data from it.
     */
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13800000052");
    }

    @After
    public void stop() {
        // Removes the audio source that microphoneHearsATone installed, so no test inherits
        // another test's microphone input.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /** Opens the coffee course and taps its unit at index; returns the unit screen it starts. */
    private static Intent openUnit(int index) {
        // Only the course id sc1 is given; the other three arguments are null.
        Intent intent = SceneCourseDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "sc1", null, null, null);
        SceneCourseDetailsActivity details = Robolectric.buildActivity(SceneCourseDetailsActivity.class, intent).setup().get();
        // Waits until the view model's LiveData holds the contents; idle then lets the posted
        // layout work run.
        await(() -> details.viewModel.getRoleLearningContents().getValue() != null);
        idle();
        RecyclerView units = details.findViewById(R.id.rv_units);
        // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        units.scrollToPosition(index);
        await(() -> units.findViewHolderForAdapterPosition(index) != null);
        tap(units.findViewHolderForAdapterPosition(index).itemView);
        return started(details, SceneCourseUnitDetailsActivity.class);
    }

    /** Starts the unit's learning content on page `page`; returns the question screen. */
    private static SceneCourseUnitLearningAnswerQuestionActivity startContent(SceneCourseUnitDetailsActivity unit, int page) {
        ViewPager2 pages = unit.findViewById(R.id.view_pager);
        // Passing false switches the page without a smooth scroll, so one idle is enough to settle
        // it.
        pages.setCurrentItem(page, false);
        idle();
        // ViewPager2's fragment adapter tags each fragment "f" followed by its item id; here the
        // tag is built from the page index.
        Fragment content = unit.getSupportFragmentManager().findFragmentByTag("f" + page);
        tap(content.getView().findViewById(R.id.btn_start_learning));
        Intent questions = started(unit, SceneCourseUnitLearningAnswerQuestionActivity.class);
        return Robolectric.buildActivity(SceneCourseUnitLearningAnswerQuestionActivity.class, questions).setup().get();
    }

    private static SceneCourseUnitDetailsActivity unitScreen(Intent intent) {
        SceneCourseUnitDetailsActivity unit = Robolectric.buildActivity(SceneCourseUnitDetailsActivity.class, intent).setup().get();
        // Same wait as in openUnit, but on the unit's learning contents.
        await(() -> unit.viewModel.getUnitLearningContents().getValue() != null);
        idle();
        return unit;
    }

    /** Answers the question on screen by tapping: words in the order shown, or the first option. */
    private static void answerByTapping(SceneCourseUnitLearningAnswerQuestionActivity page, SceneCourseAnswerQuestionViewModel vm) {
        View content = page.findViewById(R.id.questionContentContainer);
        SceneCourseQuestion question = vm.getCurrentQuestion().getValue();
        if (question.getAnswerMethod() == SceneCourseAnswerMethod.WORD_REORGANIZATION) {
            View words = first(content, SceneCourseWordReorganizationAnswerView.class).findViewById(R.id.selectableFlowLayout);
            // Each outer pass taps one chip, so the number of passes equals the number of
            // scattered words.
            int count = question.getOption().getScatteredWords().getWords().size();
            for (int i = 0; i < count; i++) {
                for (SceneCourseAnswerTagView chip : all(words, SceneCourseAnswerTagView.class)) {
                    // A chip that has already been picked stays in the layout with a null
                    // transition name, so the first chip that still has a name is the next
                    // unpicked word in the order shown.
                    if (chip.getTransitionName() != null) { // chips already picked stay as placeholders
                        tap(chip);
                        break;
                    }
                }
            }
            // On this branch btnNext only submits; the caller taps it again to move on, so a
            // reorganization question takes two taps in all.
            tap(page.findViewById(R.id.btnNext)); // submit
        } else {
            SceneCourseWordExplainSingleSelectAnswerView options = first(content, SceneCourseWordExplainSingleSelectAnswerView.class);
            RecyclerView list = options.findViewById(R.id.option_list);
            await(() -> list.findViewHolderForAdapterPosition(0) != null);
            // There is no submit tap on this branch; the await below is the only check that the
            // choice was taken.
            tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_quiz_container));
        }
        // Both branches return only after the view model marks the current question answered, so
        // the caller's next tap never lands on an unanswered question.
        await(() -> vm.isCurrentQuestionAnswered());
    }

    /** Builds the next screen the page started, of the given class. */
    private static <T extends Activity> T next(Activity page, Class<T> type) {
        // Takes the Intent that page started for the given type and builds that screen through
        // setup.
        return Robolectric.buildActivity(type, started(page, type)).setup().get();
    }

    @Test
    public void aFreeUnitsQuizIsAnsweredByTappingAndReported() {
        Intent unitIntent = openUnit(0);
        // The default is false, so only an extra put as true passes.
        assertTrue(unitIntent.getBooleanExtra("extra_is_unit_free", false));
        SceneCourseUnitDetailsActivity unit = unitScreen(unitIntent);

        // the practice quiz: sentences built from words, and word meanings picked
        SceneCourseUnitLearningAnswerQuestionActivity page = startContent(unit, 1);
        // ViewModelProvider on the activity returns the same instance the screen uses, so the
        // reads below see its state.
        SceneCourseAnswerQuestionViewModel vm = new ViewModelProvider(page).get(SceneCourseAnswerQuestionViewModel.class);
        int total = vm.getCurrentLearningRecord().getQuestions().size();
        for (int i = 0; i < total; i++) {
            answerByTapping(page, vm);
            // A free unit shows no VIP overlay on any question.
            assertEquals(View.GONE, page.findViewById(R.id.vip_overlay).getVisibility());
            // After the last question this tap starts the report screen instead of another
            // question.
            tap(page.findViewById(R.id.btnNext));
        }
        // a quiz has no review round: the last answer leads to the report
        SceneCourseUnitLearningReportActivity report = next(page, SceneCourseUnitLearningReportActivity.class);
        assertFalse(report.isFinishing());

        // a start whose put runs the five-minute clean-up (more than ten kept) still finds what it stored
        SceneCourseLearningContext context = SceneCourseLearningContextCache.get(page.getIntent().getStringExtra("extra_scene_course_learning_context_key"));
        // Twenty rounds that each miss half the time would all pass with a chance of 1 in 2^20,
        // about one in a million, so a cleanup that dropped the new entry would almost surely be
        // caught.
        for (int i = 0; i < 20; i++) { // the clean-up drops half in hash order, so each round would miss it about half the time
            // Eleven puts leave more than ten entries, so the next put has enough entries to
            // clean.
            for (int j = 0; j < 11; j++) SceneCourseLearningContextCache.put(context);
            // A last cleanup time far in the past puts now past the five-minute window whatever
            // the clock reads, so the put on the next line runs the cleanup.
            ReflectionHelpers.setStaticField(SceneCourseLearningContextCache.class, "lastCleanupTime", -600_000L);
            assertNotNull(SceneCourseLearningContextCache.get(SceneCourseLearningContextCache.put(context)));
        }
        // The cache is static, so it is emptied here to keep its entries out of later tests.
        SceneCourseLearningContextCache.clear();
    }

    @Test
    public void theBasicsAreAnsweredByVoiceThenReviewedAndReported() {
        // Must run before any recording starts, so the recorder reads the tone.
        microphoneHearsATone();
        SceneCourseUnitDetailsActivity unit = unitScreen(openUnit(0));
        SceneCourseUnitLearningAnswerQuestionActivity page = startContent(unit, 0);
        SceneCourseAnswerQuestionViewModel vm = new ViewModelProvider(page).get(SceneCourseAnswerQuestionViewModel.class);
        int total = vm.getCurrentLearningRecord().getQuestions().size();
        for (int i = 0; i < total; i++) {
            // Every question on the basics page is answered by reading aloud.
            assertEquals(SceneCourseAnswerMethod.SHADOWING, vm.getCurrentQuestion().getValue().getAnswerMethod());
            // a short reading of each sentence and word: scored, but too short to pass
            PlayAndRecordView recorder = first(page.findViewById(R.id.questionContentContainer), PlayAndRecordView.class);
            recorder.startRecording();
            // Records for about 300 ms of wall-clock time while idling the main looper, so the
            // recorder's callbacks run during the recording.
            long until = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < until) idle();
            recorder.stopRecording(false);
            await(() -> vm.isCurrentQuestionAnswered());
            assertNotNull(vm.getCurrentQuestionAnswer().getShadowingRecord());
            // A score above zero shows that the tone was recorded and scored, even though it is
            // too short to pass.
            assertTrue(vm.getCurrentQuestionAnswer().getUserScore() > 0);
            tap(page.findViewById(R.id.btnNext));
        }
        // what needs practice is offered for review; skipping it ends with the report
        SceneCourseUnitLearningReviewActivity review = next(page, SceneCourseUnitLearningReviewActivity.class);
        tap(review.findViewById(R.id.skipBtn));
        SceneCourseUnitLearningReportActivity report = next(review, SceneCourseUnitLearningReportActivity.class);
        assertFalse(report.isFinishing());
    }

    @Test
    public void aPageShowsTheContentNowAtItsPlace() {
        SceneCourseUnitDetailsActivity unit = unitScreen(openUnit(0));
        // Settles first so that the server's own contents do not overwrite the reordered list
        // after the swap.
        FreshProcess.settle(); // the server's contents land before they change
        ViewPager2 pages = unit.findViewById(R.id.view_pager);
        // Copied so that the swap leaves the LiveData's list untouched.
        List<SceneCourseUnitLearningContent> contents = new ArrayList<>(unit.viewModel.getUnitLearningContents().getValue());
        Collections.swap(contents, 0, 1); // the quiz first, then the basics
        ((SceneCourseUnitDetailsPagerAdapter) pages.getAdapter()).updateContents(contents, true);
        idle();
        // ViewPager2's child 0 is its internal RecyclerView, and the item view at position 0 hosts
        // the fragment that page 0 shows.
        View first = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        Object shown = null;
        for (Fragment f : unit.getSupportFragmentManager().getFragments()) {
            // Finds the fragment whose view sits inside that item view and reads the learning type
            // that it was created with.
            if (f.getView() != null && f.getView().getParent() == first) shown = f.requireArguments().getSerializable("arg_learning_type");
        }
        // Page 0 must now show the quiz; a fragment left over from before the swap would still
        // report the basics.
        assertEquals(SceneCourseUnitContentLearningType.PRACTICE_QUIZ, shown);
    }

    @Test
    public void aNonVipUserPastTheFreeUnitSeesTheUpsell() {
        Intent unitIntent = openUnit(1);
        // The default is true, so only an extra put as false passes.
        assertFalse(unitIntent.getBooleanExtra("extra_is_unit_free", true));
        SceneCourseUnitDetailsActivity unit = unitScreen(unitIntent);
        Fragment basics = unit.getSupportFragmentManager().findFragmentByTag("f0");
        OpenVipOverlayView detailsOverlay = basics.getView().findViewById(R.id.vip_overlay);
        // The overlay on the unit's basics page appears once the unit is known to be locked for
        // this non-VIP user.
        await(() -> detailsOverlay.getVisibility() == View.VISIBLE);

        // the trial covers two questions; the third is behind the overlay
        SceneCourseUnitLearningAnswerQuestionActivity page = startContent(unit, 1);
        SceneCourseAnswerQuestionViewModel vm = new ViewModelProvider(page).get(SceneCourseAnswerQuestionViewModel.class);
        for (int i = 0; i < 2; i++) {
            answerByTapping(page, vm);
            tap(page.findViewById(R.id.btnNext));
        }
        // The progress index is zero-based, so 2 means the third question is current after the two
        // answers.
        assertEquals(2, (int) vm.getCurrentLearningProgressIdx().getValue());
        // That third question is covered by the overlay.
        assertEquals(View.VISIBLE, page.findViewById(R.id.vip_overlay).getVisibility());
    }
}
