/*
 * Tests sentence shadowing reached from the free chat's reply hints. freeChat opens TalkActivity
 * in the free-chat scenario. hints waits for the AI's opening message, taps the inspire button and
 * returns the hint list of the dialog that opens. The first test opens ReadSentenceActivity from a
 * hint and records a short reading. It rebinds the row to another sentence before the score
 * arrives, and checks that the score lands on the sentence that was read and shows once the row is
 * bound back. The second test spends the day's free splits on the server and expects the hint to
 * lead to the web page with the over-limit tip.
 */
package com.prironex.android.activity.readSentence;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static com.prironex.android.scene.SceneSteps.microphoneHearsATone;
import static com.prironex.android.scene.SceneSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.config;
import com.prironex.android.model.message.Message;
import com.prironex.android.model.message.UserMessage;
import com.prironex.android.model.polish.PolishReport_PronunciationErrorCorrectionInfo;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.view.PlayAndRecordView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Sentence shadowing, opened from a reply hint in the talk screen: read it aloud and get its score. */
@RunWith(RobolectricTestRunner.class)
public class ReadSentenceTest {
    private StandInServer server;

    @Before
    public void setUp() {
        FreshProcess.reset();
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    /** The free chat as MenuFragment opens it, with its reply hints shown; returns the hints' list. */
    private static RecyclerView hints(TalkActivity talk) {
        RecyclerView messages = talk.findViewById(R.id.recyclerview_messages);
        // Waits for the list to hold exactly one item, the AI's opening message, before asking for
        // hints.
        await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1, "the AI's opening message");
        tap(talk.findViewById(R.id.talk_inspire));
        // getLatestDialog can be null or an earlier dialog, so the wait also requires the dialog
        // to be showing and to contain inspire_list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.inspire_list) != null, "the reply hints");
        return ShadowDialog.getLatestDialog().findViewById(R.id.inspire_list);
    }

    private static TalkActivity freeChat() {
        // ConversationCache is cleared before the activity is built; hints() then expects a single
        // message in the list.
        ConversationCache.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra(config.SCENARIO, "SCENARIO_FREE_CHAT");
        return Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
    }

    @Test
    public void aHintIsShadowedSentenceBySentenceAndScored() {
        TalkTestSupport.signIn(server, "13900000211");
        microphoneHearsATone();
        TalkActivity talk = freeChat();
        RecyclerView tips = hints(talk);
        String tip = ((TextView) row(tips, 0).findViewById(R.id.inspire_message)).getText().toString();
        tap(row(tips, 0).findViewById(R.id.layout_grammar));
        Intent open = SceneSteps.started(talk, ReadSentenceActivity.class);
        // Read_Content carries the hint's text to the shadowing page.
        assertEquals(tip, open.getStringExtra("Read_Content"));

        ReadSentenceActivity page = Robolectric.buildActivity(ReadSentenceActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.read_sentence_list);
        await(() -> list.getAdapter().getItemCount() == 1, "the hint's sentence");
        // getField returns the activity's own list object, so setting items in it later changes
        // what the adapter binds.
        List<Message> sentences = ReflectionHelpers.getField(page, "messages");
        assertEquals(tip, sentences.get(0).getUserMessage().getContent());

        // a short reading: tap to record, tap again to stop; it is uploaded and scored
        PlayAndRecordView recorder = row(list, 0).findViewById(R.id.play_and_record_view);
        // Two taps on the record area 1.2 s apart start and then stop the recording; idling the
        // looper in between lets the recorder's callbacks run.
        tap(recorder.findViewById(R.id.record_container));
        long until = System.currentTimeMillis() + 1200;
        while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tap(recorder.findViewById(R.id.record_container));
        // the row is rebound to another sentence before the score comes back: it keeps showing that sentence
        RecyclerView.ViewHolder holder = list.findContainingViewHolder(recorder);
        Message read = sentences.get(0), other = new Message();
        other.setUserMessage(new UserMessage());
        other.getUserMessage().setContent("Another one.");
        sentences.set(0, other);
        list.getAdapter().bindViewHolder(holder, 0);
        // The wait is on read, the Message that was recorded, not on the list slot, so the score
        // must be saved on that object even though the row now shows another sentence.
        await(() -> read.getUserMessage().getLatestShadowingRecord() != null, "the reading's score");
        // The returned score did not rebind the row back to the sentence that was read.
        assertEquals("Another one.", ((TextView) holder.itemView.findViewById(R.id.item_lesson_conversation_selected_txt)).getText().toString());
        sentences.set(0, read);
        list.getAdapter().bindViewHolder(holder, 0); // back on its sentence, the row shows the saved score
        PolishReport_PronunciationErrorCorrectionInfo scored =
                sentences.get(0).getUserMessage().getLatestShadowingRecord().getPolishReport().getPronunciationErrorCorrectionInfo();
        assertTrue(scored.getOverall() > 40 && !scored.isStandard()); // too short for the sentence: scored, not standard
        TextView score = recorder.findViewById(R.id.pronunciation_score);
        await(() -> score.getVisibility() == View.VISIBLE, "the score shown");
        // The shown score is the overall cast to int, which truncates: an overall of 57.9 shows
        // "57".
        assertEquals(String.valueOf((int) scored.getOverall()), score.getText().toString());
    }

    @Test
    public void aHintBeyondTheDaysFreeSentenceShadowingLeadsToVip() {
        String token = TalkTestSupport.signIn(server, "13900000212");
        for (int i = 0; i < 3; i++) { // the day's free sentence-by-sentence shadowing, used elsewhere
            TalkTestSupport.post(server, token, "/v1/shadowing/split_sentence_for_shadowing", "{\"sentence\":\"Hello there.\"}");
        }
        TalkActivity talk = freeChat();
        RecyclerView tips = hints(talk);
        tap(row(tips, 0).findViewById(R.id.layout_grammar));
        Intent pay = SceneSteps.started(talk, WebActivity.class);
        // The web page gets the over-limit message from the string resource as its tip extra.
        assertEquals(talk.getString(R.string.sentence_by_sentence_shadowing_over_limit), pay.getStringExtra("tip"));
    }
}
