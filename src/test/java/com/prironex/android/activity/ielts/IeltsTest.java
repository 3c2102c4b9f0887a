/*
 * IELTS mock tests are covered from the list to the report. The first test taps a card in the
 * practice tab and follows it to the test's detail, the free-attempt notice, the talk, the hand-in
 * and the report, and then to the record on a rebuilt detail. The second test starts a talk for
 * test ie1 directly and checks that the report button appears only after the last answer. The
 * third test checks the standalone exam list and the question bank, including the bank's
 * recreation. Robolectric records started Intents without launching them, so each next screen is
 * built from the Intent that started returned.
 */
package com.prironex.android.activity.ielts;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.innerTab;
import static com.prironex.android.scene.SceneSteps.row;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.config.config;
import com.prironex.android.dialog.FirstClickIeltsDialog;
import com.prironex.android.fragment.helpFragment;
import com.prironex.android.fragment.ielts.IeltsFragment;
import com.prironex.android.model.banner.Banner;
import com.prironex.android.model.ielts.IeltsMockTest;
import com.prironex.android.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: IELTS mock tests, from the practice tab's IELTS list to a test's detail and its talk. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IeltsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        // The sign-in token is not kept, because this file posts nothing to the server directly.
        TalkTestSupport.signIn(server, "13900000301");
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void aTestFromTheListOpensItsDetailAndStartsAsATalk() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IeltsFragment ielts = innerTab(main, 1, IeltsFragment.class);
        RecyclerView list = ielts.getView().findViewById(R.id.ielts_list);
        await(() -> list.getAdapter().getItemCount() > 0, "the Part 1 tests");
        tap(row(list, 0).findViewById(R.id.item_ielts_exam_time_container));
        // The detail Intent carries the chosen IeltsMockTest as a Serializable under ielts_detail.
        // It is kept and reused later for the second detail screen.
        Intent detailIntent = started(main, IeltsExamDetailActivity.class);
        IeltsMockTest test = (IeltsMockTest) detailIntent.getSerializableExtra("ielts_detail");
        // The list starts on Part 1, so the first card is a Part 1 test.
        assertEquals("IELTS_MOCK_TEST_PART_CATEGORY_PART1", test.getMockTestPartCategory());

        IeltsExamDetailActivity detail = Robolectric.buildActivity(IeltsExamDetailActivity.class, detailIntent).setup().get();
        RecyclerView parts = detail.findViewById(R.id.ielts_exam_part_list);
        await(() -> parts.getAdapter().getItemCount() > 0, "the test's questions");
        // Tapping start before the questions have loaded is avoided by the await above.
        tap(detail.findViewById(R.id.ielts_exam_start));
        // a user without VIP is told of the free attempts first
        await(() -> ShadowDialog.getLatestDialog() instanceof FirstClickIeltsDialog, "the free attempt notice");
        // The notice's btn is what goes on to start the talk.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn));
        Intent talk = started(detail, TalkActivity.class);
        assertEquals("SCENARIO_IELTS_MOCK_TEST", talk.getStringExtra(config.SCENARIO));
        // The talk must carry the id of the very test that was picked.
        assertEquals(test.getId(), talk.getStringExtra(config.ieltsMockTestId));

        // the examiner asks, the user answers, hands in and gets the IELTS report
        TalkActivity chat = Robolectric.buildActivity(TalkActivity.class, talk).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerview_messages);
        // The adapter can still be null before the first question arrives, hence the null check
        // before counting.
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0, "the examiner's question");
        ((EditText) chat.findViewById(R.id.talk_text_input)).setText("i live in a small town near the sea");
        tap(chat.findViewById(R.id.talk_text_send));
        // More than two items means at least three: the question, the answer and the next
        // question.
        await(() -> messages.getAdapter().getItemCount() > 2, "the answer and the next question");
        tap(chat.findViewById(R.id.talk_hand_paper));
        // The latest dialog may exist before its hand_ensure button does, so both are checked.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hand_ensure) != null,
                "the hand-in warning");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hand_ensure));
        Intent report = started(chat, ReportActivity.class);
        assertTrue(report.getBooleanExtra(ReportActivity.IS_IELTS, false));

        // back on the test's detail, the practice is listed and opens its report again
        IeltsExamDetailActivity again = Robolectric.buildActivity(IeltsExamDetailActivity.class, detailIntent).setup().get();
        RecyclerView records = again.findViewById(R.id.ielts_exam_record);
        await(() -> records.getAdapter().getItemCount() == 1, "the practice record");
        tap(row(records, 0).findViewById(R.id.ielts_item_record_container));
        Intent record = started(again, ReportActivity.class);
        // The record's report is started with the is_ielts extra set.
        assertTrue(record.getBooleanExtra("is_ielts", false));
    }

    @Test
    public void theLastQuestionIsAnsweredAndThenTheReportIsMade() {
        // Starting the talk straight from an Intent skips the list and the detail screens.
        Intent talk = new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class)
                .putExtra(config.SCENARIO, "SCENARIO_IELTS_MOCK_TEST").putExtra(config.ieltsMockTestId, "ie1"); // two questions
        TalkActivity chat = Robolectric.buildActivity(TalkActivity.class, talk).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerview_messages);
        EditText input = chat.findViewById(R.id.talk_text_input);
        View report = chat.findViewById(R.id.talk_show_report);
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0, "the examiner's first question");
        input.setText("i live in a small town near the sea");
        tap(chat.findViewById(R.id.talk_text_send));
        // After the first answer, the last question must appear before the state of the bottom bar
        // is checked.
        await(() -> messages.getAdapter().getItemCount() > 2, "the answer and the last question");
        // the last question is asked: the user can still answer it, so no report is forced yet
        assertEquals(View.VISIBLE, chat.findViewById(R.id.bottom).getVisibility());
        assertFalse(report.isShown());
        tap(chat.findViewById(R.id.talk_keyboard));
        input.setText("the beach is quiet and the seafood is fresh");
        tap(chat.findViewById(R.id.talk_text_send));
        // A method reference serves as the condition, and it is polled until the report button is
        // on screen.
        await(report::isShown, "the report button once every question is answered");
        tap(report);
        Intent shown = started(chat, ReportActivity.class);
        assertTrue(shown.getBooleanExtra(ReportActivity.IS_IELTS, false));
    }

    @Test
    public void theExamListScreensListTestsByPartAndQuestionsByPart() {
        // the topic list: Part 2&3 lists only its tests, and a card opens its detail
        IeltsExamActivity exams = Robolectric.buildActivity(IeltsExamActivity.class).setup().get();
        RecyclerView tests = exams.findViewById(R.id.ielts_exam_list);
        await(() -> tests.getAdapter().getItemCount() == 2, "the Part 1 tests");
        // Switching to Part 2&3 narrows the list from two tests to one.
        tap(exams.findViewById(R.id.ielts_exam_title_2));
        await(() -> tests.getAdapter().getItemCount() == 1, "the Part 2&3 tests");
        tap(row(tests, 0).findViewById(R.id.item_ielts_exam_time_container));
        Intent detail = started(exams, IeltsExamDetailActivity.class);
        assertEquals("IELTS_MOCK_TEST_PART_CATEGORY_PART2_AND_PART3",
                ((IeltsMockTest) detail.getSerializableExtra("ielts_detail")).getMockTestPartCategory());

        // the question bank: a tab for each part, and the part's categories under it
        ActivityController<IELTSActivity> bankScreen = Robolectric.buildActivity(IELTSActivity.class).setup();
        IELTSActivity bank = bankScreen.get();
        TabLayout parts = bank.findViewById(R.id.ielts_tab1);
        await(() -> parts.getTabCount() == 3, "the parts");
        TabLayout categories = bank.findViewById(R.id.ielts_tab2);
        ViewPager pages = bank.findViewById(R.id.ielts_category_pager);
        // The category tabs are counted right after the parts load, so a category added twice
        // would show up here as 2.
        assertEquals("Part 1's one category, once", 1, categories.getTabCount());
        assertEquals(1, pages.getAdapter().getCount());
        // Tab 1 is Part 2, and its only category must read Places.
        parts.getTabAt(1).select();
        await(() -> categories.getTabCount() == 1 && "Places".contentEquals(categories.getTabAt(0).getText()), "Part 2's categories");
        // the page under Part 2's category lists Part 2's topic, not Part 1's
        await(() -> {
            TextView topic = pages.findViewById(R.id.item_ielts_topic_name);
            return topic != null && "City".contentEquals(topic.getText());
        }, "Part 2's topic");

        // the system recreates the screen (a configuration change): its pages, and a help page it holds, come back
        Banner help = new Banner();
        help.setType(2);
        bank.getSupportFragmentManager().beginTransaction().add(new helpFragment(help), "help").commitNow();
        // recreate replaces the activity, so the new one is read from bankScreen.get() and not
        // from bank or the old views.
        bankScreen.recreate();
        TabLayout again = bankScreen.get().findViewById(R.id.ielts_tab1);
        await(() -> again.getTabCount() == 3, "the parts again");
        // The fragment manager restores the help fragment by its tag, and its image must have a
        // background again.
        assertNotNull(bankScreen.get().getSupportFragmentManager().findFragmentByTag("help").getView().findViewById(R.id.fragment_help_img).getBackground());
    }
}
