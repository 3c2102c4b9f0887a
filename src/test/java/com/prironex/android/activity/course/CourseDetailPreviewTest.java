/*
 * Robolectric tests for CourseDetailActivity, which shows the scene simulation of a course's
 * practice section, and for CoursePreviewActivity. Each test runs against its own StandInServer
 * with a user signed in through SceneSteps. detail fetches course details through
 * ServerManager.courseDetail. openPractice uses detail to find the practice section's scene
 * simulation and hands it to the detail page as JSON, together with the course summary. preview
 * opens the preview page and waits until its description matches the fetched one. The tests check
 * which buttons are shown and which activity each tap starts, with its extras. They also check
 * upsell and notice dialogs that start nothing, and a failed load that leaves the page open.
 */
package com.prironex.android.activity.course;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.config.config;
import com.prironex.android.dialog.VipCommendDialog;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.lesson.CourseDetail;
import com.prironex.android.model.lesson.GetCourseDetailsRequest;
import com.prironex.android.model.lesson.GetCourseDetailsResponse;
import com.prironex.android.model.lesson.courseSection.CourseSection;
import com.prironex.android.model.simulation.SceneSimulationMockTest;
import com.prironex.android.network.ServerManager;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: a lesson's scene simulation detail (CourseDetailActivity) and the course preview (CoursePreviewActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseDetailPreviewTest {
    /**
     * Started in signIn and stopped in stop, so every test talks to a server started just for it.
     */
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13900000410");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    /**
     * Builds a request for the course id and returns the CourseDetail held in the typed response
     * that SceneSteps.call yields once ServerManager.courseDetail is given its callback.
     */
    private static CourseDetail detail(String courseId) {
        GetCourseDetailsRequest request = new GetCourseDetailsRequest();
        request.setCourseId(courseId);
        GetCourseDetailsResponse response = SceneSteps.<GetCourseDetailsResponse>call(o -> ServerManager.courseDetail(request, o));
        return response.getCourseDetail();
    }

    /** Opens the scene simulation of a course's practice section as the lesson's section list opens it. */
    private static CourseDetailActivity openPractice(String courseId) {
        CourseDetail course = detail(courseId);
        SceneSimulationMockTest practice = null;
        // Every section is scanned and the last PRACTICE section wins; its content is looked up by
        // section id in the latest learning record.
        for (CourseSection section : course.getSummary().getSections()) {
            if ("COURSE_SECTION_TYPE_PRACTICE".equals(section.getType())) {
                practice = course.getLatestLearningRecordDetail().getCourseSectionContents().get(section.getId()).getPractice().getSceneSimulation();
            }
        }
        // Fails with a message when no practice section was found, before anything is serialized.
        assertNotNull("the course has a practice section", practice);
        // hideCourse is set, the practice is passed as a Gson JSON string under course_detail, and
        // the summary object is passed under course_summary.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("hideCourse", true)
                .putExtra("course_detail", new Gson().toJson(practice))
                .putExtra("course_summary", course.getSummary());
        return Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
    }

    @Test
    public void aLessonsSceneSimulationOpensItsMockTalk() {
        CourseDetailActivity page = openPractice("c1");
        assertEquals("在咖啡店", ((TextView) page.findViewById(R.id.course_detail_name)).getText().toString());
        // Idling lets the page apply what it loads before the button visibility is checked.
        SceneSteps.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.course_detail_start).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.course_detail_recover).getVisibility()); // no unfinished talk to resume

        // Start must launch TalkActivity in the mock-test scenario with simulation id ss1 and the
        // course id as lesson_id.
        TalkTestSupport.tap(page.findViewById(R.id.course_detail_start));
        Intent talk = started(page, TalkActivity.class);
        assertEquals("SCENARIO_SIMULATION_MOCK_TEST", talk.getStringExtra(config.SCENARIO));
        assertEquals("ss1", talk.getStringExtra(config.sceneSimulationMockTestId));
        assertEquals("c1", talk.getStringExtra("lesson_id"));
    }

    @Test
    public void anUnfinishedMockTalkIsOfferedToResumeOrRestart() {
        // A mock-test conversation for ss1 created beforehand leaves an unfinished talk, so the
        // page must hide start and show both resume and restart.
        TalkTestSupport.post(server, DataCenter.getInstance().getAuthorization(), "/v2/conversations/create",
                "{\"scenario\":\"SCENARIO_SIMULATION_MOCK_TEST\",\"sceneSimulationMockTestId\":\"ss1\"}");
        CourseDetailActivity page = openPractice("c1");
        View resume = page.findViewById(R.id.course_detail_recover);
        await(() -> page.findViewById(R.id.course_detail_start).getVisibility() == View.GONE, "the unfinished talk");
        assertEquals(View.VISIBLE, resume.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.course_detail_ReStart).getVisibility());

        // Resume must reopen TalkActivity for the same simulation.
        TalkTestSupport.tap(resume);
        assertEquals("ss1", started(page, TalkActivity.class).getStringExtra(config.sceneSimulationMockTestId));
    }

    /** Nothing in the app starts the course preview; it opens from an explicit intent with the extras it reads. */
    private static CoursePreviewActivity preview(String courseId, boolean free, boolean planPreview) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePreviewActivity.class)
                .putExtra("course_detail", courseId).putExtra("course_package_id", "cp1")
                .putExtra("is_lesson_free", free).putExtra("is_preview", planPreview);
        CoursePreviewActivity page = Robolectric.buildActivity(CoursePreviewActivity.class, open).setup().get();
        String description = detail(courseId).getSummary().getDescription();
        TextView shown = page.findViewById(R.id.activity_course_preview_description_text);
        await(() -> description.equals(shown.getText().toString()), "the screen");
        return page;
    }

    @Test
    public void aFreeCoursePreviewOpensItsLessonAndItsMockTalk() {
        CoursePreviewActivity page = preview("c1", true, false);
        // The basic button must open LessonActivity for c1 within package cp1.
        TalkTestSupport.tap(page.findViewById(R.id.activity_course_preview_basic));
        Intent lesson = started(page, LessonActivity.class);
        assertEquals("c1", lesson.getStringExtra("lesson_id"));
        assertEquals("cp1", lesson.getStringExtra("course_package_id"));

        // The shizhan button must open TalkActivity for simulation ss1 of course c1.
        TalkTestSupport.tap(page.findViewById(R.id.activity_course_preview_shizhan));
        Intent talk = started(page, TalkActivity.class);
        assertEquals("ss1", talk.getStringExtra(config.sceneSimulationMockTestId));
        assertEquals("c1", talk.getStringExtra("lesson_id"));
    }

    @Test
    public void aPaidCourseAsksANonVipToUpgradeAndAPlanPreviewOnlyExplains() {
        // With is_lesson_free false, the basic button must show a VipCommendDialog and start no
        // activity.
        CoursePreviewActivity paid = preview("c2", false, false);
        TalkTestSupport.tap(paid.findViewById(R.id.activity_course_preview_basic));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VipCommendDialog && d.isShowing()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(paid).getNextStartedActivity());

        // In a plan preview the practice button must only show a dialog that contains
        // illegal_content, with nothing started.
        CoursePreviewActivity planned = preview("c1", true, true);
        TalkTestSupport.tap(planned.findViewById(R.id.activity_course_preview_shizhan));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(notice.findViewById(R.id.illegal_content));
        assertEquals(null, org.robolectric.Shadows.shadowOf(planned).getNextStartedActivity());
    }

    @Test
    public void skippingAPlanCourseWhoseDetailsDidNotLoadLeavesThePageAsItIs() {
        // isInPlan marks this as a plan course.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePreviewActivity.class)
                .putExtra("course_detail", "c-gone").putExtra("isInPlan", true); // a plan's course the server no longer has
        CoursePreviewActivity page = Robolectric.buildActivity(CoursePreviewActivity.class, open).setup().get();
        // The load failure shows a toast starting with the error prefix, and the test waits for it
        // before tapping skip.
        await(() -> String.valueOf(SceneSteps.lastToast()).startsWith("获取课程详情出错"), "the failed load");
        TalkTestSupport.tap(page.findViewById(R.id.lesson_skip));
        // Skipping must not finish the page.
        assertTrue(!page.isFinishing());
    }
}
