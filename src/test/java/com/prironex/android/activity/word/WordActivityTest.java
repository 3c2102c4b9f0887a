/*
 * Exercises the word book screen and the word lookup sheet under Robolectric against a
 * StandInServer, reading the server's collected list through direct posts as well as the UI. One
 * test collects a word from a lookup sheet, reopens the book to see it listed, and uncollects it
 * from the sheet its row opens. Another takes the recommendation path from an empty book and
 * expects a LessonActivity start. The third drives the first lookup's guide through a
 * follow-reading. Each test signs in a fixed phone number in setUp, and teardown clears the audio
 * source, lands FreshProcess and stops the server.
 */
package com.prironex.android.activity.word;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.lesson.LessonActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.dialog.WordDialog;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.view.TalkSettingGuideView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** The word book: a looked-up word collected into it, listed, and uncollected from it; the first lookup's guide. */
@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {
    private StandInServer server;
    /**
     * The token from signIn is reused by collected() and the query post, so server-side state is
     * read as this same user.
     */
    private String token;

    @Before
    public void setUp() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        token = TalkTestSupport.signIn(server, "13900000401");
    }

    @After
    public void tearDown() {
        // ShadowAudioRecord's source is static, so clearing it in teardown keeps one test's audio
        // input from reaching the next.
        ShadowAudioRecord.clearSource();
        FreshProcess.land();
        server.stop();
    }

    private static WordActivity openWordBook() {
        return Robolectric.buildActivity(WordActivity.class, new Intent(RuntimeEnvironment.getApplication(), WordActivity.class))
                .setup().get();
    }

    private static WordDialog awaitWordDialog(Dialog before) {
        // Passing the sheet already seen as before makes the wait ignore it, so a second lookup is
        // returned only once a new WordDialog is the latest dialog; null accepts the first one.
        await(() -> ShadowDialog.getLatestDialog() instanceof WordDialog && ShadowDialog.getLatestDialog() != before, "the word sheet");
        return (WordDialog) ShadowDialog.getLatestDialog();
    }

    private int collected() {
        // Counts the words array of the server's collected list; it is called inside await, so
        // each poll is a fresh POST.
        return TalkTestSupport.post(server, token, "/v1/vocabulary_book/collected/list", "{}").getAsJsonArray("words").size();
    }

    @Test
    public void aLookedUpWordIsCollectedListedAndUncollected() {
        WordActivity book = openWordBook();
        // The visible empty view marks the book's first load as done, so the collect below starts
        // from zero words.
        await(() -> book.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, "the empty word book");

        WordDialog.showWordDialog(book, false, R.style.bottom_sheet_dialog, "ticket", null, "", null, "Page_Chat", "");
        WordDialog lookup = awaitWordDialog(null);
        tap(lookup.findViewById(R.id.word_collect_btn));
        await(() -> collected() == 1, "the word collected");
        lookup.dismiss();

        // A second WordActivity is built rather than refreshing the first, so its list comes from
        // a fresh load that includes the collected word.
        WordActivity again = openWordBook();
        RecyclerView list = again.findViewById(R.id.word_list);
        await(() -> list.getAdapter().getItemCount() == 1, "the word in the word book");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); // the list sits below the fold
        // Without this measure and layout the RecyclerView has no bound holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ticket", ((TextView) row.findViewById(R.id.word_name)).getText().toString());

        tap(row.findViewById(R.id.word_container));
        WordDialog fromBook = awaitWordDialog(lookup);
        // The sheet opened from the row shows the word as already collected, so the same collect
        // button now removes it and the server count returns to zero.
        tap(fromBook.findViewById(R.id.word_collect_btn));
        await(() -> collected() == 0, "the word uncollected");
    }

    @Test
    public void collectingTheRecommendedWordsGeneratesAStory() {
        WordActivity book = openWordBook();
        await(() -> book.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, "the empty word book");
        tap(book.findViewById(R.id.word_story_practice)); // too few words: recommendations are offered
        // The confirm button sits in the dialog the practice tap opened; the button for getting
        // the story words only appears in a later dialog, so it is awaited before being tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.show_get_word_ensure));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.get_story_word_btn) != null, "the recommended words");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.get_story_word_btn));
        SceneSteps.started(book, LessonActivity.class); // the story's lesson
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of its real size, as the guide's hole is cut from it
    public void theFirstLookupsGuideLightsFollowReadingAndATouchThereReadsTheWord() {
        SceneSteps.microphoneHearsATone();
        WordDialog.showWordDialog(openWordBook(), false, R.style.bottom_sheet_dialog, "ticket", null, "", null, "Page_Chat", "");
        WordDialog lookup = awaitWordDialog(null);
        View sheet = lookup.getWindow().getDecorView();
        await(() -> SceneSteps.first(sheet, TalkSettingGuideView.class) != null, "the follow-reading guide");
        TalkSettingGuideView guide = SceneSteps.first(sheet, TalkSettingGuideView.class);
        SceneSteps.idle(); // its fade-in

        TextView follow = lookup.findViewById(R.id.record_status);
        assertEquals("跟读", follow.getText().toString());
        SceneSteps.touch(follow);
        SceneSteps.idle();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals("点击完成", follow.getText().toString());

        long until = System.currentTimeMillis() + 1500; // a second and a half of the word read aloud
        while (System.currentTimeMillis() < until) SceneSteps.idle();
        SceneSteps.touch(follow); // the reading ends, is scored, and the score's guide follows with a button
        View understood = guide.findViewById(R.id.guide_button);
        // Scoring is asynchronous, so the wait covers both the guide becoming visible again and
        // its button showing before the server's count is read.
        await(() -> guide.getVisibility() == View.VISIBLE && understood.getVisibility() == View.VISIBLE, "the score guide");
        assertEquals(19, TalkTestSupport.post(server, token, "/v1/vocabulary_book/query", "{\"word\":\"ticket\"}") // the reading counted: 19 of the day's 20 left
                .getAsJsonObject("word").getAsJsonObject("shadowingLimit").get("remainingCount").getAsInt());
        SceneSteps.idle();
        SceneSteps.touch(understood);
        SceneSteps.idle();
        assertEquals(View.GONE, guide.getVisibility());
    }
}
