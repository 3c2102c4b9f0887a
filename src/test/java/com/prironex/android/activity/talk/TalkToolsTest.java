/*
 * Drives TalkActivity under Robolectric against a StandInServer started for each test on the port
 * in the app.server.port system property. Most tests sign a phone number in with
 * TalkTestSupport.signIn, open the talk screen and then wait with await for message counts or view
 * text to change. await moves the main looper's clock 20 ms per check. tap first idles 1.1 s so
 * the screen's double-tap guard lets the click through. Microphone input is whatever
 * ShadowAudioRecord source was set before the take starts. tearDown cancels speaking, clears that
 * source, calls FreshProcess.land and stops the server, in that order.
 */
package com.prironex.android.activity.talk;

import static com.prironex.android.activity.talk.TalkActivityTest.messages;
import static com.prironex.android.activity.talk.TalkActivityTest.openFreeChat;
import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.report.ReportActivity;
import com.prironex.android.dialog.PolishContentDialog;
import com.prironex.android.dialog.ShadowingSentenceDialog;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.report.PracticeReportSummary;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.BluetoothScoHelper;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The talk screen's tools: a spoken message, translation, polish, reply hints, a new topic, the report. */
@RunWith(RobolectricTestRunner.class)
public class TalkToolsTest {
    /**
     * A new server for every test; the URLs asserted below and the direct post calls all go
     * through its baseUrl.
     */
    private StandInServer server;
    /**
     * Set only by tests that open the talk screen; the Bluetooth test leaves it null, which is why
     * tearDown checks it before calling cancelSpeak.
     */
    private TalkActivity talk;

    @Before
    public void setUp() {
        // Integer.getInteger reads the system property and falls back to 8089 when it is unset or
        // not a number.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        if (talk != null) talk.cancelSpeak(); // hands-free talk records again after each reply
        // Without this, the next test's recorder would still hear the source this test set.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /** The microphone hears a loud tone for a second, then silence, in real time (one source for every take). */
    static void userSaysSomethingForASecond() {
        // Tests call this before opening the talk screen, so the recording permission is already
        // granted when the screen first asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.INTERNET);
        // The argument sets how long the tone lasts: aTakeIsSentAtTheMinuteLimit replaces it with
        // Integer.MAX_VALUE to get speech that never pauses.
        ShadowAudioRecord.setSource(SceneSteps.tone(16000));
    }

    /**
     * Looks a message row up by adapter position; in these tests position 0 is the AI's opening, 1
     * the user's first message and 2 its reply, matching the indexes of messages(talk).
     */
    private static View row(TalkActivity talk, int position) {
        return SceneSteps.row(talk.findViewById(R.id.recyclerview_messages), position);
    }

    private static void send(TalkActivity talk, String text) {
        // Counted before typing, so the wait expects exactly the user's message and one reply; for
        // example 1 after the opening means it waits for 3.
        int before = messages(talk).size();
        ((EditText) talk.findViewById(R.id.talk_text_input)).setText(text);
        tap(talk.findViewById(R.id.talk_text_send));
        await(() -> messages(talk).size() == before + 2, "the reply to " + text);
    }

    /**
     * Replies are read through this too, so the AI's text is also kept under getUserMessage.
     */
    private static String text(Message m) {
        return m.getUserMessage().getContent();
    }

    @Test
    public void aSpokenMessageIsRecordedUploadedHeardAndAnswered() {
        TalkTestSupport.signIn(server, "13900000201");
        // Set before openFreeChat, so the source is ready when the first take starts.
        userSaysSomethingForASecond();
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");

        // tap to speak; the pause after the speech ends the take, which is uploaded and sent
        tap(talk.findViewById(R.id.speech));
        // Three messages: the AI's opening, the spoken message and the reply to it.
        await(() -> messages(talk).size() == 3, "the spoken message and its reply");
        Message said = messages(talk).get(1);
        assertEquals("USER_MESSAGE_TYPE_USER_SEND_AUDIO", said.getUserMessage().getMessageType());
        // The audio URL must point at this server's files/user_speak path, which shows the take
        // was uploaded before the message was sent.
        assertTrue(said.getUserMessage().getAudioFileUrl(), said.getUserMessage().getAudioFileUrl().startsWith(server.baseUrl() + "files/user_speak"));
        assertTrue(text(said), text(said).matches("I spoke for about \\d\\.\\d seconds\\."));
        // The reply quotes the user's message back inside double quotes.
        assertTrue(text(messages(talk).get(2)).startsWith("You said \"" + text(said) + "\""));
    }

    @Test
    public void aTakeIsSentAtTheMinuteLimitAndTheNextOneIsTimedFromZero() {
        TalkTestSupport.signIn(server, "13900000208");
        userSaysSomethingForASecond();
        // This replaces the one-second tone set just above; the earlier call is still needed for
        // the permissions it grants.
        ShadowAudioRecord.setSource(SceneSteps.tone(Integer.MAX_VALUE)); // the user never pauses
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");

        tap(talk.findViewById(R.id.speech));
        TextView timer = talk.findViewById(R.id.speak_time);
        // "00:02" appears after two seconds of the take's clock, reached by await's 20 ms steps.
        await(() -> "00:02".contentEquals(timer.getText()), "the take's first seconds");
        // on a loaded machine the recorder's thread may lag behind the timer: the minute runs out once the take has sound
        await(() -> new File(ReflectionHelpers.<String>getField(talk, "recordingPath")).length() > 44, "the take's first sound");
        // A single 61-second step carries the clock past the 60-second mark at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // a free user's minute runs out
        await(() -> messages(talk).size() == 3, "the take sent at the limit, and its reply");
        // the reply heard, hands-free talk records again, its timer from zero
        await(() -> AudioRecorder.getInstance().isRecording, "the next take");
        // A "00:0" prefix means less than ten seconds have passed, so the timer restarted instead
        // of going on from 61 s.
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("00:0"));
    }

    @Test
    public void aMessageThatFailsToSendIsOfferedAgainWithTheMicrophoneOff() {
        TalkTestSupport.signIn(server, "13900000209");
        userSaysSomethingForASecond();
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        // With the server gone, the text send below cannot reach it.
        server.stop(); // the network drops
        ((EditText) talk.findViewById(R.id.talk_text_input)).setText("are you there");
        tap(talk.findViewById(R.id.talk_text_send));
        // Two messages: the opening and the unsent one flagged isError. No reply is added.
        await(() -> messages(talk).size() == 2 && messages(talk).get(1).getUserMessage().isError(), "the message to resend");
        // The speak button's label is back at its idle text, as when no take runs.
        assertEquals("点击说话", ((TextView) talk.findViewById(R.id.speek_ensure_txt)).getText().toString());
        FreshProcess.settle();
        assertFalse(AudioRecorder.getInstance().isRecording);
    }

    @Test
    public void theReplyIsTranslatedAndTheUsersMessagePolished() {
        TalkTestSupport.signIn(server, "13900000202");
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        send(talk, "i enjoy football with my friends");

        // Position 2 is the AI's reply to the sent sentence.
        tap(row(talk, 2).findViewById(R.id.talk_robot_translate));
        String reply = text(messages(talk).get(2));
        // The expected translation is the reply itself with the prefix "[中] ". The view is looked
        // up again on every check because the row can be rebound.
        await(() -> ("[中] " + reply).contentEquals(((TextView) row(talk, 2).findViewById(R.id.textview_message_translate)).getText()),
                "the reply's translation");
        assertEquals(View.VISIBLE, row(talk, 2).findViewById(R.id.textview_message_translate).getVisibility());

        tap(row(talk, 1).findViewById(R.id.talk_user_polish));
        // The polish report is stored on the user's message itself, at index 1.
        await(() -> messages(talk).get(1).getUserMessage().getPolishReport() != null, "the polish report");
        Dialog polish = null;
        // Every showing PolishContentDialog is checked; when several match, the last one in shown
        // order is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PolishContentDialog && d.isShowing()) polish = d;
        assertNotNull("the polish sheet", polish);
        // Copied into a variable that is never reassigned so the lambda below can use it; polish
        // is reassigned inside the loop.
        Dialog sheet = polish;
        // The polished version starts with a capital letter and ends with a full stop.
        await(() -> "I enjoy football with my friends.".contentEquals(((TextView) sheet.findViewById(R.id.polish_content)).getText()),
                "the polished sentence");
    }

    @Test
    public void aPolishTabWithoutItsOwnVersionKeepsTheSentenceShown() {
        TalkTestSupport.signIn(server, "13900000219");
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        send(talk, "i enjoy football with my friends");
        Dialog sheet = polishSheet(talk);
        // the stand-in polishes one way only, so the second tab has no version of its own
        tap(SceneSteps.row(sheet.findViewById(R.id.show_polish_tab), 1).findViewById(R.id.polish_container));
        // After that tap the content still shows the first tab's sentence.
        assertEquals("I enjoy football with my friends.", ((TextView) sheet.findViewById(R.id.polish_content)).getText().toString());
    }

    /** Taps the polish button of the user's first message and waits for the sheet showing its polished sentence. */
    private static Dialog polishSheet(TalkActivity talk) {
        tap(row(talk, 1).findViewById(R.id.talk_user_polish));
        // showing is called again on every check because the sheet may not exist yet on the first
        // ones.
        await(() -> showing(PolishContentDialog.class) != null && "I enjoy football with my friends.".contentEquals(
                ((TextView) showing(PolishContentDialog.class).findViewById(R.id.polish_content)).getText()), "the polish sheet");
        return showing(PolishContentDialog.class);
    }

    /** The showing dialog of the given type, wherever it lies among the shown ones (another may have landed on top). */
    public static Dialog showing(Class<? extends Dialog> type) {
        // Returns the first showing dialog of the type in shown order, or null when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return d;
        return null;
    }

    /** The first row of a sheet's list, laid out at phone width. */
    private static View firstRow(RecyclerView list) {
        // Measured at exactly 1080 px wide with up to 20000 px of height. Without this layout no
        // row is bound, and findViewHolderForAdapterPosition returns null. Inside await this runs
        // again on every check, so rows added later are laid out too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void typedChineseIsTranslatedInTheTranslateSheet() {
        TalkTestSupport.signIn(server, "13900000206");
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");

        tap(talk.findViewById(R.id.talk_chinese));
        // The sheet opened by talk_chinese is taken to be the most recently shown dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.chinese_translate_content_list);
        assertEquals(View.GONE, firstRow(rows).findViewById(R.id.tv_type).getVisibility()); // the empty first row
        ((EditText) sheet.findViewById(R.id.chinese_content)).setText("我喜欢足球");
        tap(sheet.findViewById(R.id.chinese_translate));
        // the stand-in marks its translation with the language before the text
        await(() -> ((TextView) firstRow(rows).findViewById(R.id.chinese_translate_content)).getText().toString().endsWith("] 我喜欢足球"),
                "the translation");
    }

    @Test
    public void aShadowingSheetClosedMidTakeLeavesTheMicrophoneToTheTalk() {
        TalkTestSupport.signIn(server, "13900000207");
        userSaysSomethingForASecond();
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        send(talk, "i enjoy football with my friends");
        // The follow button on the polish sheet opens the shadowing sheet.
        tap(polishSheet(talk).findViewById(R.id.polish_content_follow_container));
        await(() -> showing(ShadowingSentenceDialog.class) != null, "the shadowing sheet");
        Dialog shadowing = showing(ShadowingSentenceDialog.class);
        tap(shadowing.findViewById(R.id.record_container));
        await(() -> AudioRecorder.getInstance().isRecording, "the shadowing take");
        tap(shadowing.findViewById(R.id.popup_title_close_container));
        // Recording stops at the close tap itself, before the looper runs any further.
        assertFalse(AudioRecorder.getInstance().isRecording);
        FreshProcess.settle(); // the cancelled take lets the microphone go

        ShadowAudioRecord.setSource(SceneSteps.tone(16000)); // and the user speaks to the talk
        tap(talk.findViewById(R.id.speech));
        // Five messages: the opening, the typed sentence, its reply, the spoken message and its
        // reply.
        await(() -> messages(talk).size() == 5, "the spoken message and its reply");
    }

    @Test
    public void aNewTopicIsStartedAndRepliesToItAreHinted() {
        TalkTestSupport.signIn(server, "13900000203");
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");

        tap(talk.findViewById(R.id.talk_change));
        // The count rises from 1 to 2, so the new topic arrives as a single AI message with no
        // user message before it.
        await(() -> messages(talk).size() == 2, "the new topic");
        String topic = text(messages(talk).get(1));
        assertTrue(topic, topic.startsWith("Let's talk about something new: "));

        tap(talk.findViewById(R.id.talk_inspire));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.inspire_list) != null, "the reply hints");
        RecyclerView tips = ShadowDialog.getLatestDialog().findViewById(R.id.inspire_list);
        // The hints arrive as exactly three entries.
        assertEquals(3, tips.getAdapter().getItemCount());
        // The same width and height limits as firstRow, so the first hint's row is bound before it
        // is read.
        tips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        tips.layout(0, 0, 1080, tips.getMeasuredHeight());
        // the hints answer the new topic, about its most telling word
        String first = ((TextView) tips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.inspire_message)).getText().toString();
        assertEquals("I think something is really interesting.", first);
    }

    @Test
    public void hintsBeyondTheDaysFreeOnesAreRefused() {
        String token = TalkTestSupport.signIn(server, "13900000204");
        talk = openFreeChat();
        await(() -> messages(talk).size() == 1, "the AI's opening message");
        // The first conversation in DataCenter is the one the screen opened. The hint calls below
        // name it so the server counts them against it.
        String conversationId = DataCenter.getInstance().getConversations().get(0).getId();
        for (int i = 0; i < 5; i++) { // the day's free hints, used on another device
            // Each call goes through TalkTestSupport.http, which fails the test unless the status
            // is in the 2xx range.
            TalkTestSupport.post(server, token, "/v2/conversations/reply_tips/generate", "{\"conversationId\":\"" + conversationId + "\"}");
        }
        tap(talk.findViewById(R.id.talk_inspire));
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("今日提示次数已用完"),
                "the refusal");
    }

    @Test
    public void aSceneSimulationIsHandedInAfterThreeTurnsAndReported() {
        TalkTestSupport.signIn(server, "13900000205");
        talk = TalkTestSupport.openSceneSimulation();
        // The last message, not a fixed index, is checked, because the scene's opening may take
        // more than one message.
        await(() -> !messages(talk).isEmpty() && text(messages(talk).get(messages(talk).size() - 1)).contains("barista"),
                "the scene and the barista's greeting");

        send(talk, "i would like a ticket for a large coffee");
        send(talk, "with milk please");
        send(talk, "here is my card for the receipt");
        // Each send above has already waited for its reply, so the button shows after the third
        // full turn.
        await(() -> talk.findViewById(R.id.talk_hand_paper).getVisibility() == View.VISIBLE, "the hand-in button");

        tap(talk.findViewById(R.id.talk_hand_paper));
        // The warning is recognised by its hand_ensure button, since the latest dialog may briefly
        // be another one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hand_ensure) != null,
                "the hand-in warning");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hand_ensure));
        Intent report = SceneSteps.started(talk, ReportActivity.class);
        // The report screen gets the scenario string itself in its IS_SIMULATION extra.
        assertEquals("SCENARIO_SIMULATION_MOCK_TEST", report.getStringExtra(ReportActivity.IS_SIMULATION));
        PracticeReportSummary summary = (PracticeReportSummary) report.getSerializableExtra("report_summary");
        // A score above zero shows the server scored the three turns.
        assertTrue(summary.getAverageScore() > 0);
    }

    /**
     * This test neither signs in nor opens a screen; it only uses BluetoothScoHelper's static
     * methods.
     */
    @Test
    public void aBluetoothHeadsetRouteOutlivesTheReplayedLastScoState() {
        Context app = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays delivered to receivers registered later, so the helper sees
        // DISCONNECTED as the last SCO state when it starts.
        app.sendStickyBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
        // A BLE headset is the only communication device on offer.
        shadowOf(app.getSystemService(AudioManager.class)).setAvailableCommunicationDevices(List.of(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLE_HEADSET).build()));
        assertTrue(BluetoothScoHelper.startIfNeeded(app));
        assertTrue(BluetoothScoHelper.isActive()); // a BLE headset sets no SCO state: the last one, DISCONNECTED, is no drop
        BluetoothScoHelper.stop();
    }
}
