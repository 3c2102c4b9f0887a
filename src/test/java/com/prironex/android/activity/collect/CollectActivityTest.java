/*
 * Robolectric tests for CollectActivity, each run against a StandInServer that is started before
 * the test and stopped after FreshProcess.land(). Each test signs in its own phone number and
 * seeds the server through collectOwnMessage. It then opens the activity and waits until the list
 * holds exactly that one collected item. The main looper is idled before a row is fetched so the
 * RecyclerView has bound its view holders. The tests then cover replaying audio, a refused speech
 * stream, and the daily polish limit kept in Room.
 */
package com.prironex.android.activity.collect;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.database.AppDataBase;
import com.prironex.android.dialog.PolishContentDialog;
import com.prironex.android.model.DataCenter;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.tts.AudioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Collected sentences: a collected message is listed, and a free user may polish twice a day (counted in Room). */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    /**
     * Assigned in setUp and stopped in tearDown, so every test talks to a server started just for
     * it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // The port comes from the app.server.port system property and falls back to 8089 when it
        // is unset.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** Test data: a message the user said in a conversation, collected. */
    private void collectOwnMessage(String token) {
        // Creates a free-chat conversation and reads its id from the response's conversation.id.
        String conversation = post(server, token, "/v2/conversations/create", "{\"scenario\":\"SCENARIO_FREE_CHAT\"}")
                .getAsJsonObject("conversation").get("id").getAsString();
        // The sent sentence is the one the tests later list, play and polish.
        JsonObject sent = post(server, token, "/v2/conversation/send_message",
                "{\"conversationId\":\"" + conversation + "\",\"content\":\"i goes to school yesterday\"}");
        // send_message can return several created messages, so only entries whose userMessage role
        // is MESSAGE_ROLE_USER are collected; this is why the tests then wait for exactly one
        // listed item.
        for (JsonElement m : sent.getAsJsonArray("createdMessages")) {
            JsonObject said = m.getAsJsonObject().getAsJsonObject("userMessage");
            if ("MESSAGE_ROLE_USER".equals(said.get("messageRole").getAsString())) {
                // The collect request names the type COLLECT_TYPES_MESSAGE and passes the user
                // message's id as objectId.
                post(server, token, "/v1/collect/add", "{\"identifier\":{\"collectTypes\":\"COLLECT_TYPES_MESSAGE\",\"objectId\":\""
                        + said.get("id").getAsString() + "\"}}");
            }
        }
    }

    @Test
    public void aCollectedMessagePlaysAgainAfterItsAudioEnds() {
        // A different phone number in each test keeps the users, and their collections, apart.
        collectOwnMessage(TalkTestSupport.signIn(server, "13900000502"));
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class)).setup().get();
        RecyclerView list = collect.findViewById(R.id.collect_list);
        await(() -> list.getAdapter().getItemCount() == 1, "the collected message");
        // Idling the main looper lets the adapter bind its rows, so
        // findViewHolderForAdapterPosition(0) gives a holder instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        View play = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect_play);
        AudioService audio = AudioService.getInstance();
        // Two rounds check that the play button works again after playback ends: each round waits
        // for isPlaying to turn true and then false.
        for (int i = 0; i < 2; i++) {
            tap(play);
            await(audio::isPlaying, "the message read aloud");
            await(() -> !audio.isPlaying(), "the end of the message");
        }
    }

    @Test
    public void aMessageWhoseSpeechIsRefusedStopsPlaying() {
        collectOwnMessage(TalkTestSupport.signIn(server, "13900000503"));
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class)).setup().get();
        RecyclerView list = collect.findViewById(R.id.collect_list);
        await(() -> list.getAdapter().getItemCount() == 1, "the collected message");
        shadowOf(Looper.getMainLooper()).idle();
        // The bad token is set only after the list has loaded, so only the later speech request
        // carries it.
        DataCenter.getInstance().setAuthorization("expired"); // the server refuses the speech stream
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect_play));
        // The expected toast text is compared verbatim with the latest toast.
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        await(() -> !AudioService.getInstance().isPlaying(), "the service to stop playing");
    }

    @Test
    public void aFreeUserPolishesACollectedMessageTwiceADay() {
        String token = TalkTestSupport.signIn(server, "13900000501");
        collectOwnMessage(token);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class)).setup().get();
        RecyclerView list = collect.findViewById(R.id.collect_list);
        await(() -> list.getAdapter().getItemCount() == 1, "the collected message");
        shadowOf(Looper.getMainLooper()).idle();
        View polish = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collect_polish);
        // A free user who has not polished yet must see the polish button.
        assertEquals(View.VISIBLE, polish.getVisibility());

        // shown keeps the previous sheet so that each round waits for a new PolishContentDialog,
        // not the one left from the round before.
        Dialog shown = null;
        for (int i = 0; i < 2; i++) {
            Dialog before = shown;
            tap(polish);
            // before is an effectively final copy because the lambda cannot capture shown, which
            // is reassigned in the loop.
            await(() -> ShadowDialog.getLatestDialog() instanceof PolishContentDialog && ShadowDialog.getLatestDialog() != before,
                    "the polish sheet");
            shown = ShadowDialog.getLatestDialog();
            shown.dismiss();
        }
        String userId = DataCenter.getInstance().getUser().getSummary().getId();
        // The Room row for the signed-in user's id must record two polishes after the two taps.
        assertEquals(2, AppDataBase.getInstance(collect).getUserDao().findUserByUid(userId).getPolishTimes());

        // A third tap is over the limit: instead of a sheet, WebActivity starts with the
        // polish_over_limit string as its tip extra.
        tap(polish);
        Intent upsell = shadowOf(collect).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), upsell.getComponent().getClassName());
        assertEquals(collect.getString(R.string.polish_over_limit), upsell.getStringExtra("tip"));
    }
}
