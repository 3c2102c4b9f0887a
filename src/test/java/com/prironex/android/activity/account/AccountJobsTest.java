/*
 * Drives the account page's flows against a local server started before each test and stopped
 * after it. Each test signs a user in through signIn, which first resets the static state a
 * previous test left, and opens AccountActivity the way another activity would. Robolectric does
 * not launch activities on startActivity, so each child screen is built by hand from the intent
 * the page issued, and back() feeds its result to the page. Tests check both what the screens show
 * and, through direct requests, what the server now holds.
 */
package com.prironex.android.activity.account;

import static com.prironex.android.activity.talk.TalkTestSupport.http;
import static com.prironex.android.activity.talk.TalkTestSupport.post;
import static com.prironex.android.scene.SceneSteps.await;
import static com.prironex.android.scene.SceneSteps.lastToast;
import static com.prironex.android.scene.SceneSteps.started;
import static com.prironex.android.scene.SceneSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prironex.android.FreshProcess;
import com.prironex.android.R;
import com.prironex.android.activity.bindPhone.BindPhoneActivity;
import com.prironex.android.activity.splash.InitActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.server.StandInServer;
import com.prironex.android.utils.login.userUtil;
import com.prironex.android.view.AvatarCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the account page MineFragment opens: nickname, avatar, phone bind, log out, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Used both to sign in an account-code user and to try a phone login with a code.
     */
    private static final String LOGIN = "/v1/user/login/login_or_register_with_bind_target_code_and_verify_code";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
    }

    @After
    public void tearDown() {
        // Landing comes first, so the requests the screens started still find the server running
        // while they finish.
        FreshProcess.land();
        server.stop();
    }

    /** Signs the token's user in as the app keeps a login; returns the token. */
    private static String signIn(String token) {
        // signIn is each test's first step, so the reset runs before any screen is opened.
        FreshProcess.reset();
        DataCenter.getInstance().setAuthorization(token);
        // A one-element array lets the lambda set the flag.
        boolean[] done = {false};
        userUtil.updateUserInfoIfNeeded(RuntimeEnvironment.getApplication(), () -> {
            done[0] = true;
            // The callback is a Kotlin function type returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
        return token;
    }

    /** The account page as MineFragment starts it. */
    private static ActivityController<AccountActivity> openAccount() {
        // A bare Activity plays the caller. The page is built from the intent that
        // AccountActivity.start issued on it.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AccountActivity.start(mine);
        return Robolectric.buildActivity(AccountActivity.class, started(mine, AccountActivity.class)).setup();
    }

    /** The finished screen's result goes back to the account page, which then comes to the front again. */
    private static void back(ActivityController<AccountActivity> account, Activity child) {
        // The child finishes itself once its save succeeds; waiting here keeps its result code and
        // data final.
        await(child::isFinishing);
        // The child's own intent is passed as the request, so the page's result handling sees the
        // same request it made.
        shadowOf(account.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Pausing and resuming runs the page's onResume as when it comes to the front again.
        account.pause().resume();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ModifyNicknameActivity typeNickname(AccountActivity page, String name) {
        tap(page.findViewById(R.id.account_nickname));
        ModifyNicknameActivity nick = Robolectric.buildActivity(ModifyNicknameActivity.class,
                started(page, ModifyNicknameActivity.class)).setup().get();
        ((EditText) nick.findViewById(R.id.modify_nickname_input)).setText(name);
        Button save = nick.findViewById(R.id.modify_nickname_btn);
        await(save::isEnabled); // once the server's change limit is in
        tap(save);
        return nick;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNicknameAndTheCroppedAvatarAreSaved() throws Exception {
        String token = signIn(server.tokenFor("13900000500"));
        ActivityController<AccountActivity> account = openAccount();
        AccountActivity page = account.get();
        // The default name ends in the phone number's last four digits: 13900000500 gives 0500.
        assertEquals("用户0500", text(page, R.id.account_nickname_txt));

        ModifyNicknameActivity nick = typeNickname(page, "Lin Tao");
        back(account, nick);
        await(() -> "Lin Tao".equals(text(page, R.id.account_nickname_txt)));

        // the picker's pick comes back through the page's own result callback
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The read permission is granted first, so the tap goes straight to the picker.
        tap(page.findViewById(R.id.account_avatar));
        Intent picker = started(page, PictureSelectorSupporterActivity.class);
        // An 80 by 60 red PNG in the cache directory serves as the picked photo.
        File photo = new File(page.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The pick returns through the page's result callback, with the chosen media under
        // EXTRA_RESULT_SELECTION.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        // The page answers the pick by starting the crop screen.
        ModifyAvatarActivity avatar = Robolectric.buildActivity(ModifyAvatarActivity.class,
                started(page, ModifyAvatarActivity.class)).setup().get();
        AvatarCropView cropView = avatar.findViewById(R.id.modify_avatar_crop);
        // The crop view loads its image asynchronously, and confirming before it can crop would
        // have nothing to upload.
        await(() -> cropView.cropToCircleBitmap() != null);
        tap(avatar.findViewById(R.id.modify_avatar_confirm));
        back(account, avatar);
        assertEquals("头像更新成功", lastToast());

        // the server keeps the uploaded crop as the avatar: a PNG
        String url = post(server, token, "/v1/user/info/get_user_info", "{}").getAsJsonObject("userDetail")
                .getAsJsonObject("summary").get("avatarUrl").getAsString();
        // The avatar URL is fetched as raw bytes.
        byte[] png = http("GET", url, null, null);
        // A PNG file begins with a byte followed by the letters PNG, so bytes 1 to 3 identify the
        // format.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarSaveWithoutNetworkEndsItsLoadingForAnotherTry() throws Exception {
        // The crop screen is built directly with EXTRA_IMAGE_PATH, skipping the account page and
        // the picker.
        signIn(server.tokenFor("13900000507"));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ModifyAvatarActivity avatar = Robolectric.buildActivity(ModifyAvatarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyAvatarActivity.class)
                        .putExtra(ModifyAvatarActivity.EXTRA_IMAGE_PATH, photo.getAbsolutePath())).setup().get();
        AvatarCropView cropView = avatar.findViewById(R.id.modify_avatar_crop);
        await(() -> cropView.cropToCircleBitmap() != null);

        // the upload address cannot be fetched: the loading ends and the page stays for another try
        server.stop();
        tap(avatar.findViewById(R.id.modify_avatar_confirm));
        // The newest dialog right after the tap is the loading dialog the save shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must close when the request fails, not stay up forever.
        await(() -> !loading.isShowing());
        assertFalse(avatar.isFinishing());
    }

    @Test
    public void aNicknameInUseIsRefusedWithTheServersReason() {
        // A different user takes "Mia" first, directly through the server.
        post(server, server.tokenFor("13900000501"), "/v1/user/info/update", "{\"name\":\"Mia\"}");
        signIn(server.tokenFor("13900000502"));
        // "mia" differs only in case, and the test expects the server to refuse it.
        ModifyNicknameActivity nick = typeNickname(openAccount().get(), "mia");

        // Waits for both the refusal dialog and its content view before reading the text.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("该昵称已被使用，换一个吧", text(ShadowDialog.getLatestDialog(), R.id.content));
        assertFalse(nick.isFinishing());
        // The save button is enabled again for another try.
        assertTrue(((Button) nick.findViewById(R.id.modify_nickname_btn)).isEnabled());
    }

    @Test
    public void aLongerNicknameReplacesTheWholeOldOne() {
        signIn(server.tokenFor("13900000506"));
        ActivityController<AccountActivity> account = openAccount();
        tap(account.get().findViewById(R.id.account_nickname));
        ModifyNicknameActivity nick = Robolectric.buildActivity(ModifyNicknameActivity.class,
                started(account.get(), ModifyNicknameActivity.class)).setup().get();
        // pasted over the whole of "用户0506" (weight 8): the new name weighs 20, within the limit of 24
        EditText input = nick.findViewById(R.id.modify_nickname_input);
        // Replacing the range from 0 to the text's length acts as a paste over the whole old name.
        input.getText().replace(0, input.length(), "Alexandra Whitmore 9");
        // The length filter must let all 20 characters through, not cut them.
        assertEquals("Alexandra Whitmore 9", input.getText().toString());
        Button save = nick.findViewById(R.id.modify_nickname_btn);
        await(save::isEnabled);
        tap(save);
        back(account, nick);
        await(() -> "Alexandra Whitmore 9".equals(text(account.get(), R.id.account_nickname_txt)));
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneWithItsCode() {
        // An account-code user has no phone bound.
        server.addAccount("teacher13", "pw13");
        // Logging in by account code returns the authToken that signIn then keeps.
        signIn(post(server, null, LOGIN, "{\"loginType\":\"THIRDPARTY_LOGIN_TYPE_ACCOUNT\","
                + "\"bindTargetCode\":\"teacher13\",\"verifyCode\":\"pw13\"}").get("authToken").getAsString());
        ActivityController<AccountActivity> account = openAccount();
        AccountActivity page = account.get();
        // The ID line filling in shows the user info has loaded, so the phone line is checked
        // against real data.
        await(() -> !text(page, R.id.account_id_txt).isEmpty());
        assertFalse(text(page, R.id.account_phone_txt).startsWith("已绑定"));

        tap(page.findViewById(R.id.account_phone));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                started(page, BindPhoneActivity.class)).setup().get();
        String phone = "13900000503";
        ((EditText) bind.findViewById(R.id.bind_phone_input)).setText(phone);
        tap(bind.findViewById(R.id.bind_code_send));
        // The server records each code it sends, and waiting for it shows the send request
        // arrived.
        await(() -> server.lastCode(phone) != null);

        EditText code = bind.findViewById(R.id.bind_code_input);
        // A wrong code must be refused with a toast while the bind page stays open.
        code.setText("x");
        tap(bind.findViewById(R.id.bind_btn));
        await(() -> "验证码错误".equals(lastToast()));
        assertFalse(bind.isFinishing());

        // The right code is the one the server sent to this phone.
        code.setText(server.lastCode(phone));
        tap(bind.findViewById(R.id.bind_btn));
        back(account, bind);
        await(() -> ("已绑定" + phone).equals(text(page, R.id.account_phone_txt)));
    }

    @Test
    public void loggingOutEndsTheSessionOnThisDevice() {
        signIn(server.tokenFor("13900000504"));
        Intent wechat = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Receivers for this action are counted before the page opens, to compare after it closes.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(wechat).size();
        ActivityController<AccountActivity> account = openAccount();
        AccountActivity page = account.get();
        tap(page.findViewById(R.id.account_log_off));
        // Logging out waits for the confirmation in the notice dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_ensure));

        assertTrue(page.isFinishing());
        assertTrue(TextUtils.isEmpty(DataCenter.getInstance().getAuthorization()));
        // started looks up the InitActivity launch the log-out issued.
        started(page, InitActivity.class);
        // the closed page leaves no receiver registered behind it
        account.pause().stop().destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(wechat).size());
    }

    @Test
    public void moreSettingsDeletesTheAccountAfterTwoConfirmations() {
        String phone = "13900000505";
        String token = signIn(server.tokenFor(phone));
        AccountActivity page = openAccount().get();
        // The title's right text opens the extra settings.
        tap(page.findViewById(R.id.title_right_text));
        AccountSettingsMoreActivity more = Robolectric.buildActivity(AccountSettingsMoreActivity.class,
                started(page, AccountSettingsMoreActivity.class)).setup().get();
        tap(more.findViewById(R.id.account_log_off));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_ensure));
        // After the first confirmation, a second dialog asks again before deleting.
        assertEquals("再次确认注销账号", text(ShadowDialog.getLatestDialog(), R.id.notice_title));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.notice_ensure));

        await(more::isFinishing);
        started(more, InitActivity.class);
        assertTrue(TextUtils.isEmpty(DataCenter.getInstance().getAuthorization()));
        // the old session is gone, and the phone signs in no more even with a right code
        assertThrows(AssertionError.class, () -> post(server, token, "/v1/user/info/get_user_info", "{}"));
        // A fresh code is requested for the deleted phone.
        post(server, null, "/v1/user/login/send_verification_code", "{\"bindTargetCode\":\"" + phone + "\"}");
        // Even with that fresh code, the deleted phone must not sign in.
        assertThrows(AssertionError.class, () -> post(server, null, LOGIN, "{\"bindTargetCode\":\"" + phone
                + "\",\"verifyCode\":\"" + server.lastCode(phone) + "\"}"));
    }
}
