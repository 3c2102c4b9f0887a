/*
 * Checks a study plan's details screen. One unit of course sc1 is started and then completed
 * through ServerManager calls so that course counts as in progress; the recommended plans are then
 * listed and the first, sp1, is opened. Each filter button is clicked in turn, and the view
 * model's plan contents are awaited after each, since that view model, shared with the activity,
 * holds what the list shows. Finally the first row is clicked, and the course intent it starts
 * must carry the plan's id.
 */
package com.prironex.android.activity.studyplan;

import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.call;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.scenecourse.SceneCourseDetailsActivity;
import com.prironex.android.model.ListRequest;
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType;
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContentType;
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.StudyPlan.ListOfficialRecommendStudyPlansEnvelope;
import com.prironex.android.model.StudyPlan.StudyPlan;
import com.prironex.android.model.StudyPlan.StudyPlanContent;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.viewmodel.studyplan.StudyPlanDetailsViewModel;

import java.util.ArrayList;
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

/** Job: a study plan's details, its contents by learning status, and a content opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for the lists to lay out their rows
public class SceneStudyPlanTest {
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        // Signs in during setup, after the server starts, since the test's server calls and
        // screens need the user.
        SceneSteps.signIn(server, "13800000053");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /**
     * Maps contents to their scene-course ids in list order, so the equality checks below also
     * check order.
     */
    private static List<String> courseIds(List<StudyPlanContent> contents) {
        List<String> ids = new ArrayList<>();
        for (StudyPlanContent c : contents) ids.add(c.getSceneCourse().getId());
        return ids;
    }

    @Test
    public void aPlanShowsItsCoursesByStatusAndOpensOne() {
        // one unit of the coffee course is learned, so that course is under way
        StartLearningSceneCourseUnitContentEnvelope.Response learning = call(o -> ServerManager.startLearningSceneCourseUnitContent(
                new StartLearningSceneCourseUnitContentEnvelope.Request("sc1", "u1", SceneCourseUnitContentLearningType.BASIC_LEARNING,
                        SceneCourseUnitLearningContentType.WORDS_AND_SENTENCES, "sp1"), o));
        CompleteLearningSceneCourseUnitContentEnvelope.Response completed = call(o -> ServerManager.completeLearningSceneCourseUnitContent(
                new CompleteLearningSceneCourseUnitContentEnvelope.Request(learning.getRecord().getSummary().getId()), o));
        ListOfficialRecommendStudyPlansEnvelope.Response plans = call(o -> ServerManager.listOfficialRecommendStudyPlans(
                new ListOfficialRecommendStudyPlansEnvelope.Request(new ListRequest(20, "0")), o));
        // The first recommended plan is expected to be sp1, the plan named in the learning calls
        // above.
        StudyPlan plan = plans.getStudyPlans().get(0);
        assertEquals("sp1", plan.getId());

        StudyPlanDetailsActivity details = Robolectric.buildActivity(StudyPlanDetailsActivity.class,
                StudyPlanDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), plan)).setup().get();
        // Using the activity as owner returns the activity's own view model instance, not a new
        // one.
        StudyPlanDetailsViewModel vm = new ViewModelProvider(details).get(StudyPlanDetailsViewModel.class);
        // With no filter, both courses show, sc1 first, then sc3.
        await(() -> courseIds(vm.getPlanContents().getValue()).equals(List.of("sc1", "sc3")));

        details.findViewById(R.id.btn_filter_in_progress).performClick();
        // Only sc1 is in progress, because one of its units was completed above.
        await(() -> courseIds(vm.getPlanContents().getValue()).equals(List.of("sc1")));
        details.findViewById(R.id.btn_filter_not_started).performClick();
        // sc3 has no learning started.
        await(() -> courseIds(vm.getPlanContents().getValue()).equals(List.of("sc3")));
        details.findViewById(R.id.btn_filter_completed).performClick();
        // Completing one unit does not put sc1 under completed, so this filter shows nothing.
        await(() -> vm.getPlanContents().getValue().isEmpty());
        details.findViewById(R.id.btn_filter_all).performClick();
        await(() -> vm.getPlanContents().getValue().size() == 2);

        // a course opens within the plan
        idle();
        RecyclerView contents = details.findViewById(R.id.rv_contents);
        // Row 0 is sc1 under the all filter.
        contents.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent course = started(details, SceneCourseDetailsActivity.class);
        // The plan's id is passed on to the course screen.
        assertEquals("sp1", course.getStringExtra("extra_study_plan_id"));
    }
}
