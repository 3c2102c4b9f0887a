/*
 * Drives TalkSettingActivity, and the screens it starts, under Robolectric against a StandInServer
 * created for each test. Screens are followed by hand: next takes the intent the previous screen
 * started, checks its target class and builds that activity from it, so each call needs the tap
 * just before it to have started exactly that screen. The first test goes from a free chat into
 * settings and picks an AI human, an accent and a background. It then checks that DataCenter and
 * SPManager hold the choices and that the talk screen shows them when it comes back. The second
 * test checks the first-visit guide on a 360×740 dp screen.
 */
package com.prironex.android.activity.talksetting;

import static com.prironex.android.activity.talk.TalkTestSupport.await;
import static com.prironex.android.activity.talk.TalkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.accent.ChooseAccentActivity;
import com.prironex.android.activity.bakground.ChooseBgActivity;
import com.prironex.android.activity.talk.TalkActivity;
import com.prironex.android.activity.talk.TalkTestSupport;
import com.prironex.android.config.config;
import com.prironex.android.model.DataCenter;
import com.prironex.android.scene.SceneSteps;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.ConversationCache;
import com.prironex.android.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The conversation's settings: the first visit's guide, and the accent and the background chosen there kept and used. */
@RunWith(RobolectricTestRunner.class)
public class TalkSettingActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // The port comes from the app.server.port system property, or 8089 when it is unset.
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        FreshProcess.land();
        server.stop();
    }

    /** The screen the given one started, created from the intent it started it with. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Robolectric hands out each started intent once, oldest first; when nothing was started
        // the result is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Idling first lets bindings posted to the main looper run; a position that is not laid
        // out still gives a null holder and a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenAccentAndBackgroundAreKeptAndUsed() {
        TalkTestSupport.signIn(server, "13900000201");
        ConversationCache.clear();
        Intent freeChat = new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra(config.SCENARIO, "SCENARIO_FREE_CHAT");
        ActivityController<TalkActivity> talk = Robolectric.buildActivity(TalkActivity.class, freeChat).setup();
        // The settings screen is opened only after the conversation exists in DataCenter.
        await(() -> !DataCenter.getInstance().getConversations().isEmpty(), "the conversation");
        tap(talk.get().findViewById(R.id.talk_setting));
        // The talk screen is paused and stopped while covered, and is brought back with
        // start().resume() once the other screens finish.
        talk.pause().stop();
        ActivityController<TalkSettingActivity> settings = next(talk.get(), TalkSettingActivity.class);

        // the AI humans of the pronunciation chosen (American unless changed); another one is picked
        RecyclerView humans = settings.get().findViewById(R.id.talk_setting_portrait_list);
        await(() -> humans.getAdapter() != null && humans.getAdapter().getItemCount() == 2, "the American AI humans");
        // Scrolling only requests the move; the holder for position 1 exists only after the looper
        // runs, hence the wait.
        humans.scrollToPosition(1);
        await(() -> humans.findViewHolderForAdapterPosition(1) != null, "the second one in view");
        tap(humans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.talk_setting_container));
        // The second American AI human is named "Lily".
        await(() -> "Lily".equals(DataCenter.getInstance().getAiVirtualHuman().getName()), "the AI human picked");

        tap(settings.get().findViewById(R.id.talk_setting_accent));
        ChooseAccentActivity accents = next(settings.get(), ChooseAccentActivity.class).get();
        tap(row(accents, R.id.talk_setting_accent_list, 1).findViewById(R.id.item_accent_container));
        // The second accent row stores the voice "dahu" straight away.
        assertEquals("dahu", SPManager.INSTANCE.getVoice());
        accents.finish();
        // The pause and resume make settings show the accent again after returning from the
        // chooser.
        settings.pause().resume();
        assertEquals("东北话", ((TextView) settings.get().findViewById(R.id.talk_accent_txt)).getText().toString());

        tap(settings.get().findViewById(R.id.talk_setting_to_bg));
        ChooseBgActivity backgrounds = next(settings.get(), ChooseBgActivity.class).get();
        RecyclerView list = backgrounds.findViewById(R.id.bg_list);
        // The list holds more than one entry only once the server's backgrounds have loaded.
        await(() -> list.getAdapter().getItemCount() > 1, "the backgrounds from the server");
        // Position 2 is used because position 0 is no background and position 1 the default
        // picture.
        tap(row(backgrounds, R.id.bg_list, 2)); // the second picture (the first choice is none, the first picture the default)
        assertEquals("bg2", DataCenter.getInstance().getConversationBgFile().getId());
        // The chosen background is also stored as JSON in preferences, with its id "bg2" inside.
        assertTrue(SPManager.INSTANCE.getStoreBg().contains("\"id\":\"bg2\""));

        backgrounds.finish();
        settings.get().finish();
        talk.start().resume();
        // The settings button's background on the talk screen is checked against the
        // talk_setting_white mipmap.
        assertEquals(R.mipmap.talk_setting_white,
                shadowOf(talk.get().findViewById(R.id.talk_setting).getBackground()).getCreatedFromResId());
        ImageView background = talk.get().findViewById(R.id.talk_video_container_bg);
        // The picture loads asynchronously through Glide, so the check waits until the drawable is
        // a GifDrawable.
        await(() -> background.getDrawable() instanceof GifDrawable, "the chosen background shown");
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theGuidesNextStepIsOnTheScreenAndATouchMovesItOn() {
        TalkTestSupport.signIn(server, "13900000202");
        Intent freeChat = new Intent(RuntimeEnvironment.getApplication(), TalkSettingActivity.class).putExtra("scenario", "SCENARIO_FREE_CHAT");
        // visible() attaches the window so that layout, isShown and window positions hold real
        // values. The decor view is searched because the guide is looked up through the window,
        // not the content view.
        View window = Robolectric.buildActivity(TalkSettingActivity.class, freeChat).setup().visible().get().getWindow().getDecorView();
        await(() -> window.findViewById(R.id.guide_button) != null && window.findViewById(R.id.guide_button).isShown(), "the guide");
        TextView tip = window.findViewById(R.id.guide_tip_text);
        String first = tip.getText().toString();
        View next = window.findViewById(R.id.guide_button);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        // The button's bottom edge, its window y plus its height, must not pass the window's
        // height.
        assertTrue("下一步 below the screen", at[1] + next.getHeight() <= window.getHeight());

        SceneSteps.touch(next); // a finger on 下一步, through the window as a touch reaches it
        // The step counts as moved on only when the tip text differs from the first one and is
        // still shown.
        await(() -> !first.equals(tip.getText().toString()) && tip.isShown(), "the guide's next step");
    }
}
