package com.prironex.android.activity.talk;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.talk.adapter.ChatDetailAdapter;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.config;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.message.Message;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.ConversationCache;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The AI conversation, opened as the home screen's free-chat button opens it. */
@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** What MenuFragment's tv_free does. */
    static TalkActivity openFreeChat() {
        // The cache is cleared on every open, so an open does not reuse what an earlier open
        // stored.
        ConversationCache.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class);
        // The scenario extra selects free chat.
        intent.putExtra(config.SCENARIO, "SCENARIO_FREE_CHAT");
        return Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
    }

    static List<Message> messages(TalkActivity talk) {
        RecyclerView list = talk.findViewById(R.id.recyclerview_messages);
        // The cast fails if the list's adapter is any other type.
        return ((ChatDetailAdapter) list.getAdapter()).getChatMessages();
    }

    private static String text(Message m) {
        return m.getUserMessage().getContent();
    }

    /**
     * Sets the input text and taps send, as a user typing would.
     */
    private static void send(TalkActivity talk, String text) {
        ((EditText) talk.findViewById(R.id.talk_text_input)).setText(text);
        tap(talk.findViewById(R.id.talk_text_send));
    }

    /**
     * The offer is found by its charge button rather than its dialog class, among dialogs still
     * showing.
     */
    private static Dialog upsell() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.charge_ensure) != null) return d;
        }
        return null;
    }

    @Test
    public void theAiOpensAndAnswersWhatTheUserTypes() {
        TalkTestSupport.signIn(server, "13900000101");
        TalkActivity talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        // Only the ending of the opening message is fixed.
        assertTrue(text(messages(talk).get(0)).endsWith("What would you like to talk about today?"));

        send(talk, "i enjoy football with my friends");
        // Three messages: the opening, the user's message, and the reply.
        await(() -> messages(talk).size() == 3, "the message and its reply");
        assertEquals("i enjoy football with my friends", text(messages(talk).get(1)));
        assertEquals("MESSAGE_ROLE_ASSISTANT", messages(talk).get(2).getUserMessage().getMessageRole());
        // The reply mentions football, so it answers what was typed.
        assertTrue(text(messages(talk).get(2)).contains("football"));
    }

    @Test
    public void aFreeUserWhoSpentTheDaysMessagesIsOfferedVip() {
        String token = TalkTestSupport.signIn(server, "13900000102");
        TalkActivity talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        // The conversation the screen opened is the first one DataCenter holds; its id makes the
        // posts land there.
        String conversationId = DataCenter.getInstance().getConversations().get(0).getId();
        // Ten posts spend the day's free messages outside the screen.
        for (int i = 0; i < 10; i++) { // the day's free messages, spent elsewhere
            TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                    "{\"conversationId\":\"" + conversationId + "\",\"content\":\"hello number " + i + "\"}");
        }

        send(talk, "one more please");
        await(() -> upsell() != null, "the upsell");
        Dialog upsell = upsell();
        tap(upsell.findViewById(R.id.charge_ensure));
        Intent next = shadowOf(talk).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the offer opens the web screen at the VIP purchase address.
        assertEquals(stringConfig.purchaseVipUrl, next.getStringExtra("weburl"));
        // Still only the opening message: the refused message was not added to the list.
        assertEquals(1, messages(talk).size());
    }

    @Test
    public void aRowShownBeforeOlderMessagesArePulledInCollectsItsOwnMessage() {
        String token = TalkTestSupport.signIn(server, "13900000103");
        TalkActivity first = openFreeChat();
        await(() -> messages(first).size() == 1, "the AI's opening message");
        String conversationId = DataCenter.getInstance().getConversations().get(0).getId();
        // Ten posts, each followed by its reply, plus the opening message make the 21 messages
        // asserted after the pull.
        for (int i = 0; i < 10; i++) {
            TalkTestSupport.post(server, token, "/v2/conversation/send_message",
                    "{\"conversationId\":\"" + conversationId + "\",\"content\":\"hello number " + i + "\"}");
        }
        // Opening again loads the same conversation from the server, newest 20 messages first.
        TalkActivity talk = openFreeChat(); // the same conversation, its newest page of 20
        await(() -> messages(talk).size() == 20, "the newest page");
        RecyclerView list = talk.findViewById(R.id.recyclerview_messages);
        SceneSteps.row(list, 0); // every row of the page shown

        // The pull adds one older message at index 0, which moves every shown row down one place.
        TalkTestSupport.pull(talk.findViewById(R.id.talk_refresh));
        assertEquals(21, messages(talk).size()); // the opening message, above the rows shown
        // Row 1 now holds what was row 0 before the pull; tapping its collect button must mark
        // that message, not the one just added above it.
        tap(SceneSteps.row(list, 1).findViewById(R.id.talk_user_collected));
        await(() -> messages(talk).get(1).getUserMessage().isCollected(), "the tapped message collected");
        // The message added by the pull stays uncollected.
        assertFalse(messages(talk).get(0).getUserMessage().isCollected());
    }

    @Test
    public void aPullWhenTheOldestPageIsShownAddsNothing() {
        TalkTestSupport.signIn(server, "13900000104");
        TalkActivity talk = TalkTestSupport.openSceneSimulation();
        // The scene is ready once any system message appears.
        await(() -> messages(talk).stream().anyMatch(m -> m.getSystemMessage() != null), "the scene");
        int shown = messages(talk).size();
        // Only the oldest page is shown, so the pull leaves the count unchanged.
        TalkTestSupport.pull(talk.findViewById(R.id.talk_refresh));
        assertEquals(shown, messages(talk).size());
    }
}
