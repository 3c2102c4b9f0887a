package com.prironex.android.fragment.scenelesson;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.menu;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.course.CoursePackageActivity;
import com.prironex.android.activity.course.CreateCourseActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.fragment.MenuFragment;
import com.prironex.android.model.DataCenter;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job: the scene-lessons tab (MenuFragment's first inner tab): topics, the festival, courses, search, recommendations, likes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp") // tall enough for the topic column and the lists to lay out their rows
public class SceneLessonTabTest {
    private StandInServer server;
    private MainActivity main;
    private View tab;

    @Before
    public void openTab() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SceneSteps.signIn(server, "13900000400");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFragment menu = menu(main);
        MenuFragment practice = menu;
        await(() -> practice.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SceneLessonFragment && f.getView() != null), "the screen");
        tab = practice.getChildFragmentManager().getFragments().get(0).getView();
        // four entries of its own (festival, my AI lessons, recently learned, daily practice), then the server's five topics
        await(() -> list(R.id.menu_topic_list).getAdapter().getItemCount() == 9, "the topics");
        // the tab's first course list (the festival's) has landed, so it cannot overwrite a topic tapped next
        await(() -> list(R.id.learn_list).getAdapter().getItemCount() == 2, "the festival");
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    private RecyclerView list(int id) {
        return tab.findViewById(id);
    }

    /**
     * The row at position of a list. The tab's generated layout stacks all its views in a screen-high column, which
     * leaves the lists no height, so each list is laid out here on its own before its rows are read.
     */
    private static View row(RecyclerView list, int position) {
        await(() -> {
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 1600);
            return list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null;
        }, "row " + position + " of " + list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view with the given id in a list's row, past the double-tap guard. */
    private static void tapIn(RecyclerView list, int position, int id) {
        SceneSteps.idle();
        row(list, position).findViewById(id).performClick();
        SceneSteps.idle();
    }

    private void openTopic(int position) {
        tapIn(list(R.id.menu_topic_list), position, R.id.sub_topic_container);
    }

    /** A finger on the word where the screen shows it. */
    private void touch(String word) {
        TextView shown = SceneSteps.all(tab, TextView.class).stream()
                .filter(t -> t.isShown() && word.contentEquals(t.getText())).findFirst().orElseThrow(() -> new AssertionError(word + " is not on screen"));
        SceneSteps.idle();
        SceneSteps.touch(shown);
        SceneSteps.idle();
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.item_preview_course_title); // a card of the stack names it otherwise
        return (title != null ? title : (TextView) row.findViewById(R.id.tv_course_title)).getText().toString();
    }

    @Test
    public void theFestivalShowsFirstAndATopicListsItsCoursesThatOpenTheirPackage() {
        // the stand-in runs a festival: its packages show first, under the festival's own entry
        RecyclerView festival = list(R.id.learn_list);
        await(() -> festival.getAdapter().getItemCount() == 2, "the screen");
        assertEquals(View.VISIBLE, festival.getVisibility());

        openTopic(4); // 日常生活, all its subtopics, at the user's default level 初级 (A2): the one A2 package of the topic
        RecyclerView courses = list(R.id.simulation_SceneSimulation_list);
        await(() -> courses.getVisibility() == View.VISIBLE && courses.getAdapter().getItemCount() == 1, "the topic's courses");
        assertEquals("问路不迷路", title(row(courses, 0)));

        tapIn(courses, 0, R.id.item_preview_course_container);
        Intent open = started(main, CoursePackageActivity.class);
        assertEquals("cp2", open.getStringExtra("course_package_id"));
    }

    @Test
    public void aSearchFindsCoursesByTheirContentAndAMissOffersToCreateOne() {
        openTopic(4);
        RecyclerView courses = list(R.id.simulation_SceneSimulation_list);
        await(() -> courses.getAdapter().getItemCount() == 1, "the screen");
        TalkTestSupport.tap(tab.findViewById(R.id.menu_sub_topic_expand_search));
        EditText input = tab.findViewById(R.id.menu_sub_topic_search_input);

        TalkTestSupport.tap(tab.findViewById(R.id.menu_sub_topic_search_search));
        assertEquals("请输入搜索内容", lastToast());

        input.setText("receipt"); // a sentence of the supermarket package's checkout course; a search ignores the level
        TalkTestSupport.tap(tab.findViewById(R.id.menu_sub_topic_search_search));
        await(() -> courses.getAdapter().getItemCount() == 1 && "超市购物必备".equals(title(row(courses, 0))), "the found course");

        input.setText("snorkelling");
        TalkTestSupport.tap(tab.findViewById(R.id.menu_sub_topic_search_search));
        View missed = tab.findViewById(R.id.simulation_SceneSimulation_key_empty);
        await(() -> missed.getVisibility() == View.VISIBLE, "the screen");
        assertEquals(0, courses.getAdapter().getItemCount());

        tap(tab.findViewById(R.id.menu_create_course));
        assertEquals("snorkelling", started(main, CreateCourseActivity.class).getStringExtra("keyContent"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone
    public void aTouchOnSearchOpensTheSearch() {
        touch("日常生活");
        await(() -> list(R.id.simulation_SceneSimulation_list).getAdapter().getItemCount() == 1, "the topic's courses");
        View search = tab.findViewById(R.id.menu_sub_topic_search);
        assertEquals(View.GONE, search.getVisibility());

        touch("搜索");
        assertEquals(View.VISIBLE, search.getVisibility());
    }

    @Test
    public void dailyPracticeCardsCanBeLikedOrPutAsideAndLikedOnesAreListed() {
        openTopic(3); // 每日一练: three recommended cards in a stack
        RecyclerView cards = list(R.id.cardStackView);
        await(() -> tab.findViewById(R.id.layout_recommend).getVisibility() == View.VISIBLE && cards.getAdapter().getItemCount() == 3, "the screen");
        CardStackLayoutManager stack = (CardStackLayoutManager) cards.getLayoutManager();

        View top = row(cards, 0);
        TextView likes = top.findViewById(R.id.tv_like);
        String before = likes.getText().toString();
        tapIn(cards, 0, R.id.layout_like);
        await(() -> !before.equals(((TextView) row(cards, 0).findViewById(R.id.tv_like)).getText().toString()), "the like counted");
        String liked = title(row(cards, 0));

        tapIn(cards, 0, R.id.img_close); // not interested: the card flies off
        await(() -> stack.getTopPosition() == 1, "the screen");
        String token = DataCenter.getInstance().getAuthorization();
        JsonObject daily = TalkTestSupport.post(server, token, "/v1/course/recommend/home_feed_daily_recommendations", "{}");
        assertFalse(daily.toString().contains("\"title\":\"" + liked + "\""));

        openTopic(1); // 我的AI课, whose third chip lists the liked packages
        RecyclerView chips = list(R.id.menu_sub_topic_list);
        tapIn(chips, 2, R.id.sub_topic_container);
        RecyclerView likedList = list(R.id.like_list);
        await(() -> likedList.getVisibility() == View.VISIBLE && likedList.getAdapter().getItemCount() == 1, "the screen");
        assertEquals(liked, title(row(likedList, 0)));
        assertTrue(list(R.id.simulation_SceneSimulation_list).getVisibility() != View.VISIBLE);
    }
}
