package com.prironex.android.activity.plan;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePlanActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.customization.CourseDifficulty;
import com.prironex.android.model.lesson.customization.planInterest;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: the course plan: make one from interests and a difficulty, preview and confirm it, see what is left and its history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp") // tall enough for the grids and lists to lay out their rows
public class PlanJobsTest {
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13900000430");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /** The row at position of a list, the list laid out on its own so that its rows exist whatever room the page leaves it. */
    private static View row(RecyclerView list, int position) {
        await(() -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return false;
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 1600);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, "row " + position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with the given id in a list's row, past the double-tap guard. */
    private static void tapIn(RecyclerView list, int position, int id) {
        SceneSteps.idle();
        row(list, position).findViewById(id).performClick();
        SceneSteps.idle();
    }

    private JsonObject post(String path, String json) {
        return TalkTestSupport.post(server, DataCenter.getInstance().getAuthorization(), path, json);
    }

    @Test
    public void aPlanIsMadeFromAnInterestAndADifficultyPreviewedAndConfirmed() {
        // as the course plan page opens it for a first plan: no extras
        MakePlanActivity maker = Robolectric.buildActivity(MakePlanActivity.class).setup().get();
        RecyclerView options = maker.findViewById(R.id.make_plan_list);
        View next = maker.findViewById(R.id.make_plan_next);
        await(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 4, "the screen"); // the four interests
        TalkTestSupport.tap(next);
        assertEquals("请选择你感兴趣的内容", lastToast());

        tapIn(options, 2, R.id.item_make_plan_container); // 美食
        TalkTestSupport.tap(next);
        assertEquals("Step 2 : ", ((TextView) maker.findViewById(R.id.make_plan_step_title)).getText().toString());
        TalkTestSupport.tap(next);
        assertEquals("请选择难度", lastToast());
        tapIn(options, 0, R.id.item_make_plan_difficult_container); // A1
        assertEquals("A1", ((TextView) maker.findViewById(R.id.make_plan_level)).getText().toString());
        TalkTestSupport.tap(next);
        Intent previewing = started(maker, MakePlanPreviewActivity.class);

        MakePlanPreviewActivity preview = Robolectric.buildActivity(MakePlanPreviewActivity.class, previewing).setup().get();
        RecyclerView days = preview.findViewById(R.id.make_plan_preview_list);
        assertEquals(1, days.getAdapter().getItemCount()); // the one food package at A1
        TalkTestSupport.tap(preview.findViewById(R.id.make_plan_preview_ensure));
        await(preview::isFinishing, "the screen");

        // the plan starts with the food package
        JsonObject plan = post("/v1/course/plan/get_my_special_plan", "{}").getAsJsonObject("plan");
        String first = plan.getAsJsonArray("parts").get(0).getAsJsonObject().getAsJsonArray("coursePackages").get(0)
                .getAsJsonObject().getAsJsonObject("coursePackage").get("id").getAsString();
        assertEquals("cp5", first);
    }

    @Test
    public void aNextPlanStartsFromTheLastPartsInterestsAndDifficulty() {
        // as the course plan page opens it for a next plan: the last part's interests and difficulty come along
        planInterest food = new planInterest();
        food.setName("美食");
        CourseDifficulty a1 = new CourseDifficulty();
        a1.setDifficulty(1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MakePlanActivity.class)
                .putExtra(config.coursePlanInterest, new ArrayList<>(List.of(food)))
                .putExtra(config.coursePlanDifficulty, a1);
        MakePlanActivity maker = Robolectric.buildActivity(MakePlanActivity.class, open).setup().get();
        RecyclerView options = maker.findViewById(R.id.make_plan_list);
        row(options, 2);
        SceneSteps.idle(); // the earlier choices are marked a moment after their rows show
        TalkTestSupport.tap(maker.findViewById(R.id.make_plan_next));
        assertEquals("Step 2 : ", ((TextView) maker.findViewById(R.id.make_plan_step_title)).getText().toString());
        row(options, 0);
        SceneSteps.idle();
        TalkTestSupport.tap(maker.findViewById(R.id.make_plan_next));
        started(maker, MakePlanPreviewActivity.class);
    }

    @Test
    public void theHistoryCountsTheCoursesFoldedUnderALaterPart() {
        post("/v1/course/plan/customization/confirm", "{\"interests\":[\"美食\"],\"difficulty\":1,\"coursePackageIds\":[\"cp5\"]}");
        post("/v1/course/plan/customization/confirm", "{\"interests\":[\"美食\"],\"difficulty\":1,\"coursePackageIds\":[\"cp1\"]}");
        PlanReviewActivity review = Robolectric.buildActivity(PlanReviewActivity.class).setup().get();
        View second = row(review.findViewById(R.id.plan_review_list), 1); // cp1's two courses, days 2 and 3
        assertEquals("第2期：Day 2 - Day 3", ((TextView) second.findViewById(R.id.item_plan_review_title)).getText().toString());
        assertEquals("已收起其他2节内容", ((TextView) second.findViewById(R.id.review_txt)).getText().toString());
    }

    @Test
    public void thePlanShowsWhatIsLeftAndTheLearnedPartInItsHistory() {
        post("/v1/course/plan/customization/confirm", "{\"interests\":[\"美食\"],\"difficulty\":1,\"coursePackageIds\":[\"cp5\",\"cp1\"]}");
        for (String section : new String[] {"words", "sentences", "quiz", "practice"}) { // the food package's one course, learned
            post("/v1/course/sync_learning_progress",
                    "{\"courseId\":\"c7\",\"courseSectionId\":\"c7-" + section + "\",\"learningStatus\":\"LEARNING_STATUS_COMPLETED\"}");
        }
        // as the main screen's mine tab opens it: the main screen fetches the plan for it
        Robolectric.buildActivity(MainActivity.class).setup();
        CoursePlanActivity page = Robolectric.buildActivity(CoursePlanActivity.class).setup().get();
        RecyclerView left = page.findViewById(R.id.fragment_menu_make_plan_list);
        await(() -> left.getVisibility() == View.VISIBLE && left.getAdapter().getItemCount() == 1, "the screen"); // the supermarket package
        assertEquals(View.VISIBLE, page.findViewById(R.id.menu_history_container).getVisibility());
        assertEquals("1", ((TextView) page.findViewById(R.id.menu_history_count)).getText().toString());

        // a plan still being learned cannot be followed by a next one yet
        TalkTestSupport.tap(page.findViewById(R.id.fragment_course_make_plan_second));
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.cancel_make_plan) != null)
                .findFirst().orElse(null); // the home's alert may land after it
        assertTrue(notice != null);
        TalkTestSupport.tap(notice.findViewById(R.id.cancel_make_plan));

        TalkTestSupport.tap(page.findViewById(R.id.menu_history_container));
        Intent history = started(page, PlanReviewActivity.class);
        assertEquals(1, history.getIntExtra("plan_learned_course_num", 0));
        PlanReviewActivity review = Robolectric.buildActivity(PlanReviewActivity.class, history).setup().get();
        RecyclerView parts = review.findViewById(R.id.plan_review_list);
        await(() -> parts.getAdapter().getItemCount() == 1, "the screen"); // the one part the learned day belongs to
    }
}
