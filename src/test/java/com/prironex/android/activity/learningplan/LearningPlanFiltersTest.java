/*
 * The learning-plan list screens are checked under Robolectric, in a window made tall enough for
 * every row to lay out. Setup signs in, then starts and completes one unit of course sc1 through
 * ServerManager. That course is therefore under way and also has a record for today. The first
 * test adds sc1 and sc3 to a plan over HTTP and narrows the added list through the filter panel's
 * status options. The second test opens the records and checks the day header, the sticky date bar
 * and the folding of the day.
 */
package com.prironex.android.activity.learningplan;

import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.all;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.call;
import static com.prironex.android.scene.SceneSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.model.SceneCourse.CompleteLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.model.SceneCourse.SceneCourseUnitContentLearningType;
import com.prironex.android.model.SceneCourse.SceneCourseUnitLearningContentType;
import com.prironex.android.model.SceneCourse.StartLearningSceneCourseUnitContentEnvelope;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job: the learning-plan list's filter panel, and the records' dates with their sticky bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for the lists to lay out their rows
public class LearningPlanFiltersTest {
    /**
     * A fresh server is started before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13900000831");
        // one unit of the coffee course learned: under way, and in the records
        StartLearningSceneCourseUnitContentEnvelope.Response learning = call(o -> ServerManager.startLearningSceneCourseUnitContent(
                new StartLearningSceneCourseUnitContentEnvelope.Request("sc1", "u1", SceneCourseUnitContentLearningType.BASIC_LEARNING,
                        SceneCourseUnitLearningContentType.WORDS_AND_SENTENCES, null), o));
        CompleteLearningSceneCourseUnitContentEnvelope.Response completed = call(o -> ServerManager.completeLearningSceneCourseUnitContent(
                new CompleteLearningSceneCourseUnitContentEnvelope.Request(learning.getRecord().getSummary().getId()), o));
    }

    @After
    public void stop() {
        // The process state is landed while the server is still up.
        FreshProcess.land();
        server.stop();
    }

    /** The clickable view around the first text under root that reads exactly so. */
    private static View clickable(View root, String text) {
        // all gathers the TextViews under root. The first whose text matches exactly is used, and
        // its parents are climbed until one is clickable.
        for (TextView t : all(root, TextView.class)) {
            if (text.contentEquals(t.getText())) {
                View v = t;
                while (!v.isClickable()) v = (View) v.getParent();
                return v;
            }
        }
        // No text matched anywhere under root.
        throw new AssertionError("no " + text);
    }

    @Test
    public void theFilterPanelNarrowsMyAddedCoursesByStatus() {
        // The token of the user signed in during setup, used to authenticate the raw posts.
        String token = server.tokenFor("13900000831");
        // Both courses go into plan p. Only sc1 was started in setup, which gives the filter one
        // course per status.
        for (String course : new String[] {"sc1", "sc3"}) {
            TalkTestSupport.post(server, token, "/v1/learning_plan/add",
                    "{\"target\":{\"sceneCourseId\":\"" + course + "\"},\"action\":\"ADD_ACTION_ADD_TO_PLAN\",\"planId\":\"p\"}");
        }
        LearningPlanListActivity added = SceneLearningPlanTest.open(LearningPlanListMode.MY_ADDED);
        LearningPlanListViewModel vm = SceneLearningPlanTest.model(added);
        // Both added courses are listed before any filter is applied.
        await(() -> vm.getItems().getValue().size() == 2);

        tap(added.findViewById(R.id.btn_filter));
        // The button's text turns to 收起 once the panel is open.
        assertEquals("收起", ((TextView) added.findViewById(R.id.btn_filter_txt)).getText().toString());
        View panel = added.findViewById(R.id.expanded_filter);
        // 进行中 keeps only sc1, the course started in setup.
        tap(clickable(panel, "进行中"));
        await(() -> vm.getItems().getValue().size() == 1);
        assertEquals("sc1", vm.getItems().getValue().get(0).getContentId());
        // 未开始 keeps only sc3, which was never started.
        tap(clickable(panel, "未开始"));
        await(() -> vm.getItems().getValue().size() == 1 && "sc3".equals(vm.getItems().getValue().get(0).getContentId()));
    }

    @Test
    public void theRecordsRunUnderTheirDateWhichTheStickyBarFolds() {
        LearningPlanListActivity records = SceneLearningPlanTest.open(LearningPlanListMode.RECORDS);
        RecyclerView list = records.findViewById(R.id.recycler);
        // One record gives two rows: the day's header first, then the course.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // the day, then the course
        idle();
        // Today's date is formatted in the Asia/Shanghai zone, so the expected text does not
        // depend on the machine's default zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String today = day.format(new Date());
        View sticky = records.findViewById(R.id.sticky_date_header);
        // The sticky bar may only show after the list has laid out, so the test waits for it.
        await(() -> sticky.getVisibility() == View.VISIBLE);
        assertEquals(today, ((TextView) sticky.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals(today, ((TextView) first.itemView.findViewById(R.id.tv_date)).getText().toString());

        // the day folds from its sticky bar and opens again
        tap(sticky);
        await(() -> list.getAdapter().getItemCount() == 1);
        tap(sticky);
        await(() -> list.getAdapter().getItemCount() == 2);
    }
}
