/*
 * Robolectric tests of the learning-plan list screen against a StandInServer. Each test starts the
 * server and signs in one phone number, then stops the server after FreshProcess.land. The first
 * two tests open LearningPlanListActivity by explicit intent in a given mode. They wait until its
 * view model's items and its recycler rows are present, then check where tapping a card leads. The
 * last test calls AttributionContextCarrier directly, after moving AppSessionStore's renewal time
 * far into the past.
 */
package com.prironex.android.activity.learningplan;

import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.call;
import static com.prironex.android.scene.SceneSteps.first;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.ielts.IeltsExamDetailActivity;
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity;
import com.prironex.android.fragment.home.learningplan.LearningPlanCardView;
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType;
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContentType;
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.attribution.AppSessionStore;
import com.prironex.android.utils.attribution.AttributionContextCarrier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Job: the learning-plan list, which nothing in this version hosts, opened by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for the lists to lay out their rows
public class SceneLearningPlanTest {
    private StandInServer server;

    @Before
    public void signIn() {
        // The port comes from the app.server.port system property and is 8089 when that is unset.
        // Each test starts its own server here and stops it in stop().
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13800000054");
    }

    @After
    public void stop() {
        // Runs before server.stop(), while the server can still answer.
        FreshProcess.land();
        server.stop();
    }

    /** The list in a mode, opened by an explicit intent as nothing in this version opens it. */
    static LearningPlanListActivity open(LearningPlanListMode mode) {
        // The mode travels as its enum name under LearningPlanListMode.EXTRA_MODE. setup() takes
        // the activity through create, start and resume before get() returns it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningPlanListActivity.class)
                .putExtra(LearningPlanListMode.EXTRA_MODE, mode.name());
        return Robolectric.buildActivity(LearningPlanListActivity.class, intent).setup().get();
    }

    static LearningPlanListViewModel model(LearningPlanListActivity list) {
        // A ViewModelProvider on the same activity hands back the instance the activity already
        // holds, so the test reads the list's items LiveData directly.
        return new ViewModelProvider(list).get(LearningPlanListViewModel.class);
    }

    @Test
    public void thePoolListsWhatIsNotScheduledAndOpensIt() {
        LearningPlanListActivity pool = open(LearningPlanListMode.POOL);
        LearningPlanListViewModel vm = model(pool);
        // three scene courses and three IELTS tests: five are scheduled, the sixth waits in the pool
        await(() -> vm.getItems().getValue().size() == 1);
        // Only ie3 is left out of the schedule, so it is the pool's single item, and its card
        // leads to the IELTS exam detail page.
        assertEquals("ie3", vm.getItems().getValue().get(0).getContentId());
        await(() -> first(pool.findViewById(R.id.recycler), LearningPlanCardView.class) != null); // the list's diff runs off the main thread
        // The card is looked up again because the await above only proves that one exists.
        first(pool.findViewById(R.id.recycler), LearningPlanCardView.class).performClick();
        started(pool, IeltsExamDetailActivity.class);
    }

    @Test
    public void theRecordsListWhatWasLearnedAndAnEmptyListSaysSo() {
        // the basics and the quiz of the first of sc1's two units
        for (SceneCourseUnitContentLearningType type : new SceneCourseUnitContentLearningType[] {
                SceneCourseUnitContentLearningType.BASIC_LEARNING, SceneCourseUnitContentLearningType.PRACTICE_QUIZ}) {
            // Each learning type is started on unit u1 and then completed with the record id that
            // the start returned. Completion needs that id, so within one pass the two requests
            // must run in this order.
            StartLearningSceneCourseUnitContentEnvelope.Response learning = call(o -> ServerManager.startLearningSceneCourseUnitContent(
                    new StartLearningSceneCourseUnitContentEnvelope.Request("sc1", "u1", type,
                            SceneCourseUnitLearningContentType.WORDS_AND_SENTENCES, null), o));
            CompleteLearningSceneCourseUnitContentEnvelope.Response completed = call(o -> ServerManager.completeLearningSceneCourseUnitContent(
                    new CompleteLearningSceneCourseUnitContentEnvelope.Request(learning.getRecord().getSummary().getId()), o));
        }

        LearningPlanListActivity records = open(LearningPlanListMode.RECORDS);
        LearningPlanListViewModel vm = model(records);
        // The records list holds one item, sc1, although two contents of it were completed.
        await(() -> vm.getItems().getValue().size() == 1);
        assertEquals("sc1", vm.getItems().getValue().get(0).getContentId());
        // Drains the main looper so the row is bound before its label is read.
        idle();
        LearningPlanCardView card = first(records.findViewById(R.id.recycler), LearningPlanCardView.class);
        // The 1/2 matches the comment above: the first of sc1's two units has had both its
        // learning types completed.
        assertEquals("基础&巩固 · 已完成1/2", ((TextView) card.findViewById(R.id.tv_progress_label)).getText().toString());
        card.performClick();
        started(records, SceneCourseDetailsActivity.class);

        // This user added nothing, so the MY_ADDED list shows its empty view instead of rows.
        LearningPlanListActivity added = open(LearningPlanListMode.MY_ADDED);
        await(() -> added.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void aPageOpenedAfterFiveIdleMinutesIsTheCurrentPage() {
        AttributionContextCarrier carrier = AttributionContextCarrier.INSTANCE;
        // -600000 ms is ten minutes before the epoch, so the last renewal looks far older than the
        // five idle minutes in the test's name.
        ReflectionHelpers.setStaticField(AppSessionStore.class, "lastRenewAt", -600_000L); // last renewed long ago
        // After that idle gap, the page that beginPageView just opened is still the current page.
        assertEquals(carrier.beginPageView("LearningPlanList"), carrier.getPageViewId());
        ReflectionHelpers.setStaticField(AppSessionStore.class, "lastRenewAt", -600_000L); // again: a learning entry made now is kept too
        carrier.setCTA("cta1", "sc1", true);
        // The CTA stored for sc1 after the second idle gap is read back unchanged.
        assertEquals("cta1", carrier.learningCtaId("sc1"));
        // Closes the page view begun above, under the same name.
        carrier.endPageView("LearningPlanList");
    }
}
