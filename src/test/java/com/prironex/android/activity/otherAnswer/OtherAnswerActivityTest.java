/*
 * Checks the screen that lists other learners' challenge answers to one sentence. A second user
 * makes the data over HTTP: uploads audio, creates a shadowing record and publishes it as an
 * answer. The viewer then signs in, and the screen is built from the intent that
 * OtherAnswerActivity.Companion.start records on a bare activity. One test likes the listed answer
 * and confirms the like on screen and on the server. The other publishes eleven answers and checks
 * that a page of ten, then the eleventh, arrive while a second screen for an unanswered sentence
 * shows its empty state.
 */
package com.prironex.android.activity.otherAnswer;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.server.StandInServer;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other learners' answers to a challenge, and a like on one of them. */
@RunWith(RobolectricTestRunner.class)
public class OtherAnswerActivityTest {
    /**
     * Used as the uploaded audio, the record's text and the filter the screen lists by.
     */
    private static final String SENTENCE = "How much is this?";
    private StandInServer server;

    @Before
    public void setUp() {
        // Port from app.server.port, else 8089.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void anotherLearnersAnswerIsListedAndLiked() {
        // another learner reads the sentence and publishes the recording as an answer
        String other = server.tokenFor("13900000302");
        // The PUT stores the audio that the record's files/other.wav URL names.
        TalkTestSupport.http("PUT", server.baseUrl() + "upload/other.wav", null, SENTENCE.getBytes(StandardCharsets.UTF_8));
        JsonObject record = post(server, other, "/v1/shadowing_record/create", "{\"type\":\"SHADOWING_TYPE_MESSAGE\",\"sentence\":\""
                + SENTENCE + "\",\"audioFileUrl\":\"" + server.baseUrl() + "files/other.wav\"}");
        post(server, other, "/v1/course/challenge/answer/publish",
                "{\"shadowingRecordId\":\"" + record.getAsJsonObject("shadowingRecord").get("id").getAsString() + "\"}");

        // The viewer's token is kept so the server can be queried as the same user after the like.
        String token = TalkTestSupport.signIn(server, "13900000301");
        Activity study = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is recorded on the bare activity and read back below with
        // getNextStartedActivity.
        OtherAnswerActivity.Companion.start(study, "", "SHADOWING_TYPE_MESSAGE", "", "CHALLENGE_TYPE_SHADOWING", SENTENCE);
        OtherAnswerActivity answers = Robolectric.buildActivity(OtherAnswerActivity.class,
                shadowOf(study).getNextStartedActivity()).setup().get();
        RecyclerView list = answers.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, "the other learner's answer");
        // The answer count label must agree with the one row listed.
        assertEquals("1", ((TextView) answers.findViewById(R.id.tv_answer_num)).getText().toString());

        // Idling first lets the row bind, so its view holder can be found.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        tap(row.findViewById(R.id.layout_like));
        // The holder is looked up afresh on each poll, since the row may be rebound after the
        // like.
        await(() -> "1".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like)).getText().toString()),
                "the like shown");
        // Listing by objectId SENTENCE as the viewer shows whether the like reached the server:
        // isLiked must be true and likesCount 1.
        JsonObject seen = post(server, token, "/v1/course/challenge/answer/list", "{\"filter\":{\"objectId\":\"" + SENTENCE + "\"}}")
                .getAsJsonArray("answers").get(0).getAsJsonObject();
        assertTrue(seen.get("isLiked").getAsBoolean());
        assertEquals(1, seen.getAsJsonObject("stat").get("likesCount").getAsInt());
    }

    @Test
    public void eachAnswerScreenGoesOnFromItsOwnPage() {
        // eleven answers to the sentence: a page of ten, then one more
        String other = server.tokenFor("13900000302");
        TalkTestSupport.http("PUT", server.baseUrl() + "upload/other.wav", null, SENTENCE.getBytes(StandardCharsets.UTF_8));
        String record = post(server, other, "/v1/shadowing_record/create", "{\"type\":\"SHADOWING_TYPE_MESSAGE\",\"sentence\":\""
                + SENTENCE + "\",\"audioFileUrl\":\"" + server.baseUrl() + "files/other.wav\"}").getAsJsonObject("shadowingRecord").get("id").getAsString();
        // The same record is published eleven times, giving the eleven answers.
        for (int i = 0; i < 11; i++) post(server, other, "/v1/course/challenge/answer/publish", "{\"shadowingRecordId\":\"" + record + "\"}");

        TalkTestSupport.signIn(server, "13900000301");
        Activity study = Robolectric.buildActivity(Activity.class).setup().get();
        OtherAnswerActivity.Companion.start(study, "", "SHADOWING_TYPE_MESSAGE", "", "CHALLENGE_TYPE_SHADOWING", SENTENCE);
        OtherAnswerActivity answers = Robolectric.buildActivity(OtherAnswerActivity.class,
                shadowOf(study).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) answers.findViewById(R.id.recycler_view)).getAdapter();
        // Ten rows make the first page; the eleventh waits for a load-more.
        await(() -> rows.getData().size() == 10, "the first page");
        // another answer screen lists a sentence no one has answered
        OtherAnswerActivity.Companion.start(study, "", "SHADOWING_TYPE_MESSAGE", "", "CHALLENGE_TYPE_SHADOWING", "Where is the bank?");
        // A second screen started from the same bare activity, with nothing to list.
        OtherAnswerActivity none = Robolectric.buildActivity(OtherAnswerActivity.class,
                shadowOf(study).getNextStartedActivity()).setup().get();
        await(() -> none.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE, "the empty list");

        // the first screen loads more, as its load-more listener asks
        answers.getPresenter().getAnswerList(SENTENCE, "", "SHADOWING_TYPE_MESSAGE", "CHALLENGE_TYPE_SHADOWING", "", answers.getSort(), true);
        await(() -> rows.getData().size() > 10, "the second page");
        // Exactly eleven: the second page adds the one remaining answer and nothing repeats.
        assertEquals(11, rows.getData().size());
    }
}
