/*
 * Opens word search by an explicit intent and checks that typing a prefix fills the result list
 * from the server. The test waits until exactly one row is shown and that row's title is the
 * suggested word, then reads the same row's subtitle. The signed-in user comes from
 * SceneSteps.signIn against a StandInServer started for each test.
 */
package com.prironex.android.activity.wordsearch;

import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: word search, which nothing in this version opens, started by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchActivityTest {
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13800000071");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void aTypedWordListsWhatTheServerSuggests() {
        WordSearchActivity search = Robolectric.buildActivity(WordSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("tick");

        RecyclerView list = search.findViewById(R.id.recycler);
        // Count and title are polled together, so the wait ends only when the first row is bound
        // with the server's word, not as soon as any item exists.
        await(() -> list.getAdapter().getItemCount() == 1
                && "ticket".equals(((TextView) SceneSteps.row(list, 0).findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("n. 票；入场券", ((TextView) SceneSteps.row(list, 0).findViewById(R.id.tv_subtitle)).getText().toString());
    }
}
