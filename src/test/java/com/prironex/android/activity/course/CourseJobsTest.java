/*
 * Robolectric tests for CoursePackageActivity listing a package's courses, LessonActivity listing
 * a course's sections, CoursePlanActivity offering to make a plan, and CourseFragment's
 * first-visit dialogs. Before each activity is built, a StandInServer starts and a signed-in token
 * is stored in SPManager; after each test FreshProcess.land() runs and the server stops. Screens
 * are opened with the extras their callers in the app pass. The tests then check the started
 * activity's component and extras, or which dialog is shown.
 */
package com.prironex.android.activity.course;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.plan.MakePlanActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.fragment.CourseFragment;
import com.prironex.android.model.lesson.customization.CoursePlan;
import com.prironex.android.model.lesson.customization.CoursePlanPart;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The course jobs: a package lists its courses and opens one as a lesson; a lesson lists its sections; a plan is made. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseJobsTest {
    /**
     * Started in signIn and stopped in stop, so each test gets a server of its own.
     */
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        // The token is stored in SPManager before any activity is built, so the activities built
        // later send it with their requests.
        SPManager.INSTANCE.setToken(TalkTestSupport.signIn(server, "13800000061"));
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void aCoursePackageListsItsCoursesAndATappedCourseOpensItsLesson() {
        // as MainActivity's coursePackageOutline link opens it: no package cached, details come from the server
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePackageActivity.class)
                .putExtra("course_package_id", "cp1").putExtra("is_auto_learn", true);
        CoursePackageActivity page = Robolectric.buildActivity(CoursePackageActivity.class, open).setup().get();
        RecyclerView courses = page.findViewById(R.id.course_package_course_list);
        await(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2, "the package's two courses");
        // the page's background image (first in its vertical layout) takes the whole screen height and leaves
        // the list none, so the list is laid out here on its own
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        assertNotNull("the first course laid out", courses.findViewHolderForAdapterPosition(0));

        // Clearing earlier starts means getNextStartedActivity returns the one caused by the tap.
        shadowOf(page).clearNextStartedActivities();
        tap(courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_preview_course_container));
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertNotNull("a lesson was opened", lesson);
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        // The first row must be course c1, opened together with its package id.
        assertEquals("c1", lesson.getStringExtra("lesson_id"));
        assertEquals("cp1", lesson.getStringExtra("course_package_id"));
    }

    @Test
    public void aLessonShowsTheSectionsOfItsCourse() {
        // as CoursePackageCourseListAdapter opens a course that is ready
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("lesson_id", "c1").putExtra("course_package_id", "cp1").putExtra("is_preview", false);
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, open).setup().get();
        RecyclerView steps = lesson.findViewById(R.id.lesson_step_list);
        // Passes as soon as any section is listed.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() > 0, "the course's sections");
    }

    @Test
    public void aUserWithoutAPlanIsOfferedToMakeOne() {
        // as MineFragment opens the course plan
        CoursePlanActivity plan = Robolectric.buildActivity(CoursePlanActivity.class).setup().get();
        View makePlan = plan.findViewById(R.id.fragment_menu_make_plan_first);
        assertEquals(View.VISIBLE, makePlan.getVisibility());
        shadowOf(plan).clearNextStartedActivities();
        tap(makePlan);
        Intent opened = shadowOf(plan).getNextStartedActivity();
        assertNotNull("the plan maker was opened", opened);
        assertEquals(MakePlanActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aPlanWithPartsShowsTheHelpCarouselOnTheFirstVisitAndThenTheNoticePrompt() {
        CoursePlanActivity host = Robolectric.buildActivity(CoursePlanActivity.class).setup().get();
        // The fragment is added without a container and committed at once, so it is attached
        // before onPlanRefresh is called.
        CourseFragment course = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(course, "course").commitNow();
        // A plan holding one empty part is enough to count as a plan with parts.
        CoursePlan plan = new CoursePlan();
        // List.of is copied into an ArrayList so that the plan holds a mutable list.
        plan.setParts(new ArrayList<>(List.of(new CoursePlanPart())));
        course.onPlanRefresh(plan);
        // With a plan set, making the fragment visible must show the help carousel dialog.
        course.setUserVisibleHint(true);
        assertNotNull("the help carousel", ShadowDialog.getLatestDialog().findViewById(R.id.show_help_banner));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.show_help_close)); // notifications are not allowed yet
        // Closing the carousel must lead to the notice prompt dialog.
        assertNotNull("the notice prompt", ShadowDialog.getLatestDialog().findViewById(R.id.show_notice_ensure));
    }
}
