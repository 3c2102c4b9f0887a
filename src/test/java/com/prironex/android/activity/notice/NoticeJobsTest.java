/*
 * Builds its data over HTTP before signing in. An author uploads audio, makes a shadowing record
 * of one sentence, publishes it as a challenge answer and has other users like it. The author then
 * signs in, and a NoticeActivity is built from the intent a launching screen started, once the
 * list holds the expected number of rows. Tests check the unread count, per-row dots, reading one
 * or all, opening the liked answer, paging from 20 rows to 25, a failed page ending its spinner,
 * and a deleted answer not opening.
 */
package com.prironex.android.activity.notice;

import static com.prironex.android.activity.talk.TalkTestSupport.http;
import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.idle;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.signIn;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.create_user.CreateUserActivity;
import com.prironex.android.activity.otherAnswer.OtherAnswerActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.server.StandInAnswers;
import com.prironex.android.server.StandInServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: notices of likes on the user's challenge answers, opened from the creator screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    /**
     * Sent both as the uploaded audio bytes and as the record's sentence text.
     */
    private static final String SENTENCE = "How much is this?";
    private StandInServer server;

    @Before
    public void setUp() {
        // Port from app.server.port, else 8089; every test gets a fresh server.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** Test data: the author reads a course sentence, publishes it as an answer, and the others like it. */
    private String likedAnswer(String author, String... likers) {
        return likedAnswers(1, author, likers);
    }

    /** As likedAnswer, with the one reading published that many times; returns the last answer. */
    private String likedAnswers(int times, String author, String... likers) {
        // Every call below is made as the author, except each like, which uses that liker's own
        // token.
        String token = server.tokenFor(author);
        // The PUT stores the audio under the author's name, and the record then points at the same
        // name under files/.
        http("PUT", server.baseUrl() + "upload/" + author + ".wav", null, SENTENCE.getBytes(StandardCharsets.UTF_8));
        // The record is created once and tied to learning record rec-c1-sentences; the first test
        // later expects course c1 in the intent that opens the answer.
        String record = post(server, token, "/v1/shadowing_record/create", "{\"type\":\"SHADOWING_TYPE_MESSAGE\",\"sentence\":\""
                + SENTENCE + "\",\"audioFileUrl\":\"" + server.baseUrl() + "files/" + author + ".wav\","
                + "\"courseSectionLearningRecordId\":\"rec-c1-sentences\"}").getAsJsonObject("shadowingRecord").get("id").getAsString();
        // Stays null, and is returned as null, when times is zero.
        String answer = null;
        // Each pass publishes the same record again and has every liker like the answer id it
        // returns; likedAnswers(25, me, x) therefore publishes 25 times and likes each returned
        // answer once.
        for (int i = 0; i < times; i++) {
            answer = post(server, token, "/v1/course/challenge/answer/publish", "{\"shadowingRecordId\":\"" + record + "\"}")
                    .getAsJsonObject("answerSummary").get("id").getAsString();
            for (String liker : likers) {
                post(server, server.tokenFor(liker), "/v1/likes/like", "{\"identifier\":{\"objectId\":\"" + answer
                        + "\",\"objectType\":\"LIKE_TYPE_COURSE_CHALLENGE_ANSWER\"}}");
            }
        }
        return answer;
    }

    private int unread(String phone) {
        // Asks the server directly, with an empty JSON body, so the count reflects what the app's
        // reads have changed.
        return post(server, server.tokenFor(phone), "/v1/notification/get_unread_count", "{}").get("unreadCount").getAsInt();
    }

    /** The notice list the creator screen started, once its rows are in. */
    private static NoticeActivity openNotices(Activity from, int rows) {
        // started(...) supplies the intent the launching screen started; the wait is for an exact
        // row count, and idle() then lets the rows be laid out so row() can find their view
        // holders.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, started(from, NoticeActivity.class)).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
        idle();
        return notices;
    }

    /** A screen that opens the notices as the creator screen does. */
    private static Activity fromCreatorScreen() {
        // A bare Activity only launches; openNotices builds from the intent that
        // NoticeActivity.Companion.start records on it.
        Activity creator = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeActivity.Companion.start(creator);
        return creator;
    }

    private static View row(NoticeActivity notices, int i) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here, so callers reach it after openNotices has idled.
        return ((RecyclerView) notices.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void aNoticeIsCountedListedReadAndOpensTheAnswer() {
        String me = "13900000520";
        // Two likes on one answer: the counter below reads 2, while the list shows a single row.
        likedAnswer(me, "13900000521", "13900000522");
        signIn(server, me);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        CreateUserActivity.Companion.start(mine);
        CreateUserActivity creator = Robolectric.buildActivity(CreateUserActivity.class,
                started(mine, CreateUserActivity.class)).setup().get();
        TextView count = creator.findViewById(R.id.tv_notice_num);
        // The creator screen fills the counter asynchronously, so its text is awaited rather than
        // read once.
        await(() -> "2".equals(count.getText().toString()));

        tap(creator.findViewById(R.id.layout_notice));
        NoticeActivity notices = openNotices(creator, 1);
        assertEquals(View.VISIBLE, row(notices, 0).findViewById(R.id.dot).getVisibility());
        assertEquals(View.GONE, notices.findViewById(R.id.layout_empty).getVisibility());

        // Opening the row must start OtherAnswerActivity, flagged as coming from a notice and for
        // course c1, and must also clear the row's dot and the server's unread count.
        tap(row(notices, 0));
        android.content.Intent answer = started(notices, OtherAnswerActivity.class);
        assertTrue(answer.getBooleanExtra(OtherAnswerActivity.NOTICE, false));
        assertEquals("c1", answer.getStringExtra(OtherAnswerActivity.COURSEID));
        assertEquals(View.GONE, row(notices, 0).findViewById(R.id.dot).getVisibility());
        assertEquals(0, unread(me));
    }

    @Test
    public void readAllClearsEveryDot() {
        String me = "13900000523";
        // Two answers with one like each give two rows, both unread until read-all.
        likedAnswer(me, "13900000524");
        likedAnswer(me, "13900000525");
        signIn(server, me);
        NoticeActivity notices = openNotices(fromCreatorScreen(), 2);

        assertEquals(View.VISIBLE, row(notices, 1).findViewById(R.id.dot).getVisibility());
        // The toast signals that the read-all request finished; idle() then lets both rows redraw
        // before their dots are checked.
        tap(notices.findViewById(R.id.clear));
        await(() -> "已读全部".equals(lastToast()));
        idle();
        assertEquals(View.GONE, row(notices, 0).findViewById(R.id.dot).getVisibility());
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.dot).getVisibility());
        assertEquals(0, unread(me));
    }

    @Test
    public void loadingMoreReachesTheLastGroups() {
        String me = "13900000528";
        // Twenty-five liked answers: the first page holds 20 rows, as openNotices waits for, and
        // the rest come only by loading more.
        likedAnswers(25, me, "13900000529");
        signIn(server, me);
        NoticeActivity notices = openNotices(fromCreatorScreen(), 20);

        ((SmartRefreshLayout) notices.findViewById(R.id.refresh)).autoLoadMore(); // the list pulled up to its footer
        // One second of main-looper time lets the load-more start before the wait for all 25 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 25);
    }

    @Test
    public void aFailedLoadMoreEndsItsSpinner() {
        String me = "13900000530";
        likedAnswers(25, me, "13900000531");
        signIn(server, me);
        NoticeActivity notices = openNotices(fromCreatorScreen(), 20);

        // From here on every group list request throws, so the load-more page fails.
        StandInAnswers.answer(server, "/v1/notification/group/list", () -> { throw new IllegalStateException("down"); });
        SmartRefreshLayout refresh = notices.findViewById(R.id.refresh);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // RefreshState.None means the footer spinner has stopped despite the failure.
        TalkTestSupport.await(() -> refresh.getState() == RefreshState.None, "the spinner to end");
    }

    @Test
    public void aDeletedAnswerIsNotOpened() {
        String me = "13900000526";
        String answer = likedAnswer(me, "13900000527");
        // The answer is deleted before sign-in, yet its notice still lists as one row.
        post(server, server.tokenFor(me), "/v1/course/challenge/answer/delete", "{\"answerId\":\"" + answer + "\"}");
        signIn(server, me);
        NoticeActivity notices = openNotices(fromCreatorScreen(), 1);

        tap(row(notices, 0));
        await(() -> "该回答已删除".equals(lastToast()));
        // No screen starts for the deleted answer; the toast is the only response.
        assertNull(shadowOf(notices).getNextStartedActivity());
    }
}
