package com.prironex.android.fragment;

import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.call;
import static com.prironex.android.scene.SceneSteps.first;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.studyplan.StudyPlanDetailsActivity;
import com.prironex.android.adapter.LearningToolsAdapter;
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.SceneCourseSummary;
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType;
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContentType;
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.StudyPlan.StudyPlan;
import com.prironex.android.model.StudyPlan.StudyPlanTag;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.viewmodel.LearningToolsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job: the study tab (LearningToolsFragment) with its history, study-plan tags, lists and recommendations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for the lists to lay out their rows
public class SceneStudyTabTest {
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13800000051");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    private static List<String> planIds(List<StudyPlan> plans) {
        List<String> ids = new ArrayList<>();
        for (StudyPlan p : plans) ids.add(p.getId());
        return ids;
    }

    /** The row count the adapter has told its observers of, from now on. */
    private static int[] told(RecyclerView.Adapter<?> adapter) {
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { count[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int n) { count[0] += n; }
            @Override public void onItemRangeRemoved(int start, int n) { count[0] -= n; }
        });
        return count;
    }

    @Test
    public void theStudyTabListsRecommendationsTagsAndHistory() {
        // the user has learned one unit of the coffee course
        StartLearningSceneCourseUnitContentEnvelope.Response started = call(o -> ServerManager.startLearningSceneCourseUnitContent(
                new StartLearningSceneCourseUnitContentEnvelope.Request("sc1", "u1", SceneCourseUnitContentLearningType.BASIC_LEARNING,
                        SceneCourseUnitLearningContentType.WORDS_AND_SENTENCES, null), o));
        CompleteLearningSceneCourseUnitContentEnvelope.Response completed = call(o -> ServerManager.completeLearningSceneCourseUnitContent(
                new CompleteLearningSceneCourseUnitContentEnvelope.Request(started.getRecord().getSummary().getId()), o));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(1);
        idle();
        LearningToolsFragment tools = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearningToolsFragment) tools = (LearningToolsFragment) f;
        }
        LearningToolsViewModel vm = new ViewModelProvider(tools).get(LearningToolsViewModel.class);

        // official recommendations first, with one tab per study-plan tag after history and recommendations
        await(() -> vm.getStudyPlans().getValue().size() == 3 && vm.getAllTags().getValue().size() == 3);
        FreshProcess.settle(); // onResume loads the recommendations a second time: that answer lands before a tag is picked
        RecyclerView list = tools.getBinding().recyclerView;
        idle();
        list.scrollToPosition(1); // the tab row under the tools header
        idle();
        TabLayout tabs = first(list, TabLayout.class);
        assertEquals(5, tabs.getTabCount());

        // a tag lists its own plans
        tabs.getTabAt(2).select();
        await(() -> planIds(vm.getStudyPlans().getValue()).equals(List.of("sp1", "sp3")));

        // the history lists the course learned
        tabs.getTabAt(0).select();
        await(() -> vm.getSceneCourses().getValue().size() == 1);
        SceneCourseSummary learned = vm.getSceneCourses().getValue().get(0);
        assertEquals("sc1", learned.getId());
        // a last page, even an empty one, brings the footer row and tells the list of it
        LearningToolsAdapter adapter = (LearningToolsAdapter) list.getAdapter();
        adapter.updateSceneCourses(vm.getSceneCourses().getValue(), true);
        int[] shown = told(adapter);
        adapter.addSceneCourses(List.of(), false);
        assertEquals(adapter.getItemCount(), shown[0]);
        // a load begun on an empty history takes its empty row away, and the load's end brings it back, telling the list of both
        adapter.updateSceneCourses(List.of(), true);
        shown = told(adapter);
        adapter.setLoading(true);
        assertEquals(adapter.getItemCount(), shown[0]);
        adapter.setLoading(false);
        assertEquals(adapter.getItemCount(), shown[0]);

        // a recommended plan opens its details
        tabs.getTabAt(1).select();
        await(() -> vm.getStudyPlans().getValue().size() == 3);
        List<StudyPlan> plans = vm.getStudyPlans().getValue();
        adapter.updateStudyPlans(plans.subList(0, 2), true);
        shown = told(adapter);
        adapter.addStudyPlans(plans.subList(2, 3), false);
        assertEquals(adapter.getItemCount(), shown[0]);
        list.scrollToPosition(2);
        idle();
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(2);
        card.itemView.performClick();
        started(main, StudyPlanDetailsActivity.class);

        // tags renamed, as many as before, rename their tabs (each time: a second renaming rebinds a tab row already used)
        List<StudyPlanTag> renamed = new ArrayList<>();
        list.scrollToPosition(1);
        for (String mark : List.of(" new", " newer")) {
            renamed.clear();
            for (StudyPlanTag t : vm.getAllTags().getValue()) renamed.add(new StudyPlanTag(t.getId(), t.getName() + mark, t.getType()));
            adapter.updateOrganizationTags(renamed);
            idle();
        }
        TabLayout retitled = first(list.findViewHolderForAdapterPosition(1).itemView, TabLayout.class);
        assertEquals(renamed.get(0).getName(), retitled.getTabAt(2).getText().toString());
    }
}
