/*
 * Opens the study tab's tool dialogs directly, with the calls the fragment uses, and checks their
 * server-backed results: collecting and uncollecting in the word sheet, the translator's result
 * list, and the polish dialog's VIP overlay leading to the purchase page. It borrows tap,
 * toastSays, passClickGuards and home from TaskDialogsTest, so the click-debounce clock and the
 * signed-in home screen are set up the same way in both classes. Before each test the token is
 * written straight into SPManager.
 */
package com.prironex.android.dialog;

import static com.prironex.android.dialog.TaskDialogsTest.tap;
import static com.prironex.android.dialog.TaskDialogsTest.toastSays;
import static com.prironex.android.scene.SceneSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.model.DataCenter;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The study tab's tools: word lookup and collecting, translation, and polishing behind VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningToolsDialogsTest {
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        SPManager.INSTANCE.setToken(server.tokenFor("13800000043"));
        // passClickGuards moves the clock further on for every test, so this test's first tap is
        // not taken for a repeat of a click recorded by another test.
        TaskDialogsTest.passClickGuards();
    }

    @After
    public void stop() {
        FreshProcess.land();
        server.stop();
    }

    @Test
    public void aLookedUpWordIsCollectedAndUncollected() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as LearningToolsFragment.searchWord opens it
        WordDialog.showWordDialog(host, false, R.style.bottom_sheet_dialog, "苹果", null, "", null, "", "");
        // The first lookup is rejected at once with the asserted toast, so it is checked without
        // await; the second opens a WordDialog only after its data loads.
        assertTrue(toastSays("暂不支持查询中文或句子"));

        WordDialog.showWordDialog(host, false, R.style.bottom_sheet_dialog, "ticket", null, "", null, "", "");
        await(() -> ShadowDialog.getLatestDialog() instanceof WordDialog);
        Dialog word = ShadowDialog.getLatestDialog();
        assertEquals("ticket", ((TextView) word.findViewById(R.id.word_name)).getText().toString());
        View collect = word.findViewById(R.id.word_collect_btn);
        tap(collect);
        await(() -> toastSays("已收藏"));
        Thread.sleep(1100); // the button's debouncing counts wall-clock time
        tap(collect);
        await(() -> toastSays("已取消收藏"));
    }

    @Test
    public void theTranslatorShowsTheTranslation() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as LearningToolsFragment opens the translator tool
        TranslateDialog.Companion.showIn(host, "", true);
        TranslateDialog translate = (TranslateDialog) ShadowDialog.getLatestDialog();
        View button = translate.findViewById(R.id.chinese_translate);
        tap(button);
        assertTrue(toastSays("请输入翻译内容"));
        Thread.sleep(1100); // the button's debouncing counts wall-clock time
        ((EditText) translate.findViewById(R.id.chinese_content)).setText("你好");
        tap(button);
        RecyclerView results = translate.findViewById(R.id.chinese_translate_content_list);
        // The translation comes back asynchronously, so the list is read only once it is both
        // visible and non-empty.
        await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void polishSuggestionsStayBehindTheVipOverlayForANonVipUser() throws Exception {
        MainActivity main = TaskDialogsTest.home();
        // home() loaded this user's info as non-VIP, the state that keeps the overlay shown over
        // the suggestions.
        assertFalse(DataCenter.getInstance().isVip());
        // as LearningToolsFragment opens the polish tool
        PolishSentenceDialog.Companion.showIn(main, "");
        PolishSentenceDialog polish = (PolishSentenceDialog) ShadowDialog.getLatestDialog();
        ((EditText) polish.findViewById(R.id.input)).setText("I has a apple.");
        tap(polish.findViewById(R.id.polish_btn));
        View suggestions = polish.findViewById(R.id.polish_suggestion_view);
        await(() -> suggestions.getVisibility() == View.VISIBLE);

        View overlay = polish.findViewById(R.id.vip_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Clearing the queued intents first means the next started activity read below is the one
        // the overlay tap launched, not one MainActivity started during setup.
        shadowOf(main).clearNextStartedActivities();
        tap(overlay);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(stringConfig.purchaseVipUrl, opened.getStringExtra("weburl"));
    }
}
