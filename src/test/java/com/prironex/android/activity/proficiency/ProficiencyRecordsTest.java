/*
 * Drives one Robolectric scenario. It completes a proficiency assessment with direct posts to the
 * server, as another device would, and then walks the app from the main screen's menu to the
 * proficiency details screen. There it checks the level, the chances left today, the history
 * dialog and the record the dialog opens. Each activity is built by hand from the intent the
 * previous screen fired, because Robolectric only records started intents and does not launch
 * them. Each test starts from a reset process and a server on the port from app.server.port.
 * tearDown lands the process before stopping that server.
 */
package com.prironex.android.activity.proficiency;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.menu;
import static com.prironex.android.scene.SceneSteps.row;
import static com.prironex.android.scene.SceneSteps.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.proficiency.assessment.ProficiencyAssessmentRecordActivity;
import com.prironex.android.activity.proficiency.dialog.ProficiencyAssessmentHistoryDialog;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job: my proficiency after an assessment: the level, the day's chances left, the record list and a past record. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProficiencyRecordsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        FreshProcess.reset();
        // Integer.getInteger falls back to 8089 when the property is absent or not a number.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void anAssessmentDoneTodayShowsItsLevelNoChanceLeftAndItsRecord() {
        // today's assessment, done on another device: every question passed over
        String token = TalkTestSupport.signIn(server, "13900000821");
        // The recordId returned by start ties the answer and complete posts below to this one
        // assessment.
        String record = TalkTestSupport.post(server, token, "/v1/proficiency_assessment/start", "{}").get("recordId").getAsString();
        JsonObject step;
        // Answers every question as "don't know" until the server reports end true; the do-while
        // always sends at least one answer, and the server alone decides how many follow.
        do {
            step = TalkTestSupport.post(server, token, "/v1/proficiency_assessment/question/answer",
                    "{\"recordId\":\"" + record + "\",\"isDoNotKnow\":true}");
        } while (!step.get("end").getAsBoolean());
        TalkTestSupport.post(server, token, "/v1/proficiency_assessment/complete", "{\"recordId\":\"" + record + "\"}");
        TalkTestSupport.signIn(server, "13900000821"); // this device's next start reads the user again

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = menu(main);
        // started(main, ...) picks up the intent this tap fired, and that intent is used to build
        // the details screen.
        tap(menu.getView().findViewById(R.id.my_proficiency_container));
        MyProficiencyDetailsActivity details = Robolectric.buildActivity(MyProficiencyDetailsActivity.class,
                started(main, MyProficiencyDetailsActivity.class)).setup().get();
        TextView level = details.findViewById(R.id.cefr_level);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.no_level).getVisibility());
        TextView left = details.findViewById(R.id.tv_left_chance);
        // Polls until the text reads "0"; contentEquals compares the CharSequence, so styled text
        // also matches.
        await(() -> "0".contentEquals(left.getText()), "no chance left today");

        // the record list holds the assessment, at the same level, and opens its record
        tap(details.findViewById(R.id.assessment_history_btn));
        await(() -> ShadowDialog.getLatestDialog() instanceof ProficiencyAssessmentHistoryDialog, "the record list");
        RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.record_list);
        // Exactly one row is expected, the assessment posted at the start of this test.
        await(() -> records.getAdapter().getItemCount() == 1, "the assessment's record");
        View row = row(records, 0);
        // The row's score text must equal the level shown on the details screen.
        assertEquals(level.getText().toString(), ((TextView) row.findViewById(R.id.course_item_record_score)).getText().toString());
        tap(row.findViewById(R.id.course_item_record_container));
        ProficiencyAssessmentRecordActivity past = Robolectric.buildActivity(ProficiencyAssessmentRecordActivity.class,
                started(details, ProficiencyAssessmentRecordActivity.class)).setup().get();
        RecyclerView abilities = past.findViewById(R.id.dimension_list);
        // One head item plus the four ability items.
        assertEquals(1 + 4, abilities.getAdapter().getItemCount());
    }
}
