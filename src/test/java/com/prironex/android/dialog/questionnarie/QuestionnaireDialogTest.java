package com.prironex.android.dialog.questionnarie;

import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.welfare.WelfareActivity;
import com.prironex.android.dialog.TaskDialogsTest;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The survey from the welfare centre: required answers gate the submit, a submit finishes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionnaireDialogTest {
    private StandInServer server;

    @Before
    public void signIn() {
        // The port comes from the app.server.port system property and falls back to 8089.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SPManager.INSTANCE.setToken(server.tokenFor("13800000042"));
        TaskDialogsTest.passClickGuards();
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    private static void tap(View view) {
        // Two seconds of main-looper time pass before every click, running whatever was posted in
        // the meantime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    @Test
    public void answeringTheRequiredQuestionLetsTheSurveyBeSubmitted() throws Exception {
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        Button entry = welfare.findViewById(R.id.btn_wenjuan);
        // A one-element array lets the await lambda hand the found dialog back out.
        QuestionnaireDialog[] shown = {null};
        // The entry is tapped again on each retry until the latest dialog is a
        // QuestionnaireDialog, since the first taps may come before the screen is ready to show
        // it.
        await(() -> {
            tap(entry);
            shown[0] = ShadowDialog.getLatestDialog() instanceof QuestionnaireDialog
                    ? (QuestionnaireDialog) ShadowDialog.getLatestDialog() : null;
            return shown[0] != null;
        });
        QuestionnaireDialog survey = shown[0];
        View submit = survey.findViewById(R.id.survey_submit);
        // With nothing answered yet, the required question keeps submit disabled.
        assertFalse(submit.isEnabled());

        // the first question (multiple choice) is required, the second is optional
        RecyclerView questions = survey.findViewById(R.id.survey_questions_list);
        // The question rows exist only after the list has bound them, so the test waits for the
        // first child.
        await(() -> questions.getChildCount() > 0);
        ViewGroup options = questions.getChildAt(0).findViewById(R.id.survey_question_options);
        tap(options.getChildAt(0));
        assertTrue(submit.isEnabled());

        tap(submit);
        await(() -> !survey.isShowing());
        assertEquals("已完成", entry.getText().toString());
        // Submitting finishes the survey without setting the closed-for-today flag.
        assertFalse(SPManager.INSTANCE.isUserSurveyClosedToday());
    }
}
