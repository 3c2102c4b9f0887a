/*
 * Two new-user screens are driven under Robolectric against a StandInServer that each test starts
 * and stops. Each test signs in its own number and builds the screen directly with an explicit
 * Intent. It then taps through the screen and checks two things: what the screen started, and what
 * the server now holds. The server side is read back through savedDifficulty, which fetches the
 * user's info from the server. Teardown calls FreshProcess.land while the server is still running,
 * and the server stops last.
 */
package com.prironex.android.activity.guidance.new_user;

import static com.prironex.android.FreshProcess.settle;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.call;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.signIn;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.select.PreSelectActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.config.config;
import com.prironex.android.dialog.questionnarie.SurveyManager;
import com.prironex.android.model.result.GetUserInfoResponse;
import com.prironex.android.network.ServerManager;
import com.prironex.android.server.StandInServer;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 2's new-user path: the guide a new user gets after login, and the level choice the launcher offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewUserPathTest {
    /**
     * Assigned in start and stopped in stop, so each test runs against a server of its own.
     */
    private StandInServer server;

    @Before
    public void start() {
        // Integer.getInteger reads the system property app.server.port and falls back to 8089 when
        // the property is absent or not a number.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void stop() {
        // Runs before server.stop, so the server is still up while the process state is landed.
        FreshProcess.land();
        server.stop();
    }

    private static int savedDifficulty() {
        // call turns the callback-style getUserInfo into a returned value, so the value can be
        // read as soon as it returns.
        GetUserInfoResponse info = call(o -> ServerManager.getUserInfo("", o));
        // A null at any step of this getter chain throws and fails the test, so the chain also
        // checks that the user's profile carries a difficulty preference.
        return info.getUserDetail().getSummary().getEnglishLevel().getDifficultyPreference().getDifficulty();
    }

    @Test
    public void theGuideSavesTheLevelSubmitsItsSurveyAndStartsAFreeTalk() {
        signIn(server, "13900000711");
        // as LoginActivity opens it for a new user
        NewUserGuidanceActivity guide = Robolectric.buildActivity(NewUserGuidanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewUserGuidanceActivity.class)).setup().get();
        // Answering the first question is what reveals the second question's options, which the
        // next line checks.
        tap(guide.findViewById(R.id.q1_option1));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.options2_container).getVisibility());
        tap(guide.findViewById(R.id.q2_option_b1));
        // settle lets the level the tap saved reach the server before savedDifficulty reads it
        // back. Without it, the read could run first.
        settle();
        // The option q2_option_b1 must come back from the server as difficulty 3.
        assertEquals(3, savedDifficulty());

        assertEquals(View.VISIBLE, guide.findViewById(R.id.options3_container).getVisibility());
        tap(guide.findViewById(R.id.q3_option_1));
        tap(guide.findViewById(R.id.q3_option_3));
        tap(guide.findViewById(R.id.button_continue));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.button_complete).getVisibility());
        tap(guide.findViewById(R.id.button_complete));
        // started gives back the Intent the guide launched for TalkActivity, and the assertions
        // read its extras.
        Intent talk = started(guide, TalkActivity.class);
        assertEquals("SCENARIO_FREE_CHAT", talk.getStringExtra(config.SCENARIO));
        assertTrue(guide.isFinishing());

        // the guide's survey was answered, so the server no longer offers it
        boolean[] offered = {true, false};
        SurveyManager.INSTANCE.fetchUserSurvey(NewUserGuidanceActivity.ViewModel.NEW_USER_SURVEY_ID, survey -> {
            offered[0] = survey != null;
            offered[1] = true;
            return Unit.INSTANCE;
        });
        // Polls until the callback has run, which slot 1 records.
        await(() -> offered[1]);
        assertFalse(offered[0]);
    }

    @Test
    public void theLevelChosenOnPreSelectIsSavedAndTheMainScreenOpens() {
        signIn(server, "13900000712");
        // as InitActivity opens it while the guide flag is set
        PreSelectActivity select = Robolectric.buildActivity(PreSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreSelectActivity.class)).setup().get();
        RecyclerView levels = select.findViewById(R.id.make_plan_list);
        TextView level = select.findViewById(R.id.make_plan_level);
        // the levels come from the server, and A2 chooses itself once shown
        await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 4);
        levels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        levels.layout(0, 0, 1080, 2000);
        idle();
        assertEquals("A2", level.getText().toString());
        tap(levels.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("B1", level.getText().toString());

        tap(select.findViewById(R.id.make_plan_ensure));
        Intent main = started(select, MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(select.isFinishing());
        assertEquals(3, savedDifficulty());
    }
}
