/*
 * Runs as the launch screen. It loads saved preferences into the shared DataCenter, asks for
 * privacy consent if it has not yet been given, then starts the third-party SDKs and sends the
 * user on to login, the first-run guide or the main screen. init() must run before the consent
 * check, because it replaces the showPrivacy default with the stored flag. Both consent dialogs
 * lead to initData(), which ends in goActivity() and closes this screen.
 */
package com.prironex.android.activity.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.activity.agreement.AgreementActivity;
import com.prironex.android.activity.main.MainActivity;
import com.prironex.android.activity.select.PreSelectActivity;
import com.prironex.android.constant.Constants;
import com.prironex.android.dialog.PrivacyDialog;
import com.prironex.android.dialog.PrivacyTwoDialog;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.conversationBg.AIVirtualHuman;
import com.prironex.android.model.conversationBg.ConversationBgFile;
import com.prironex.android.model.conversationBg.ListAllAIVirtualHumansResponse;
import com.prironex.android.model.conversationV2.ConversationV2;
import com.prironex.android.model.user.UserDetail;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.view.LoginAIHumanView;
import com.prironex.android.view.LoginLearningCountLabel;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class InitActivity extends FragmentActivity {

    /**
     * Starts true but is overwritten in init() from the stored preference before onCreate reads
     * it.
     */
    private boolean showPrivacy = true;
    /**
     * Loaded from preferences in init(); when true, the first logged-in launch goes to the guide
     * screen and the flag is cleared.
     */
    private boolean showNewGuide = true;
    /**
     * Set only in updateLoginStatus() when the stored token is empty; it chooses the login branch
     * in goActivity().
     */
    private boolean isTokenExpire = false;
    private Gson gson;
    /**
     * Raw stored user JSON; an empty value also routes to the agreement screen in goActivity().
     */
    private String user;
    private String AiHumanListStr;
    private String bgStr;
    private String authToken;
    private List<ConversationV2> conversations;
    private CompositeDisposable compositeDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        // Draws content behind a transparent status bar and uses dark status-bar icons so they
        // stay readable on a light background.
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);



        compositeDisposable = new CompositeDisposable();

        init();
        initView();

        // With consent still pending, SDK setup and navigation wait until a dialog button is
        // pressed; otherwise they run at once.
        if(showPrivacy){
            showPrivacy();
        }else{
            initData();
        }

    }

    private void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(InitActivity.this, new PrivacyDialog.OnAgreeListener() {
            @Override
            public void onDisAgreeListener() {
                if(ClickUtil.FastClick()){
                    return;
                }
                showPrivacyTwo();
            }

            @Override
            public void onAgreeListener() {
                if(ClickUtil.FastClick()){
                    return;
                }
                // Consent is saved before initData() so that the next launch skips the dialogs.
                SPManager.INSTANCE.setShowPrivacy(false);
                initData();
            }
        });
        dialog.show();
    }

    private void showPrivacyTwo() {
        PrivacyTwoDialog dialog = new PrivacyTwoDialog(InitActivity.this, new PrivacyTwoDialog.OnAgreeListener() {
            @Override
            public void onAgreeListener() {
                if(ClickUtil.FastClick()){
                    return;
                }
                SPManager.INSTANCE.setShowPrivacy(false);
                initData();
            }

            @Override
            public void onDisAgreeListener() {
                // Declining the second dialog closes this screen and ends the whole process, so no
                // SDK is ever started.
                finish();
                System.exit(0);
            }

        });
        dialog.show();
    }

    private void init() {
        // Clears any scheme data left over from an earlier launch.
        SPManager.INSTANCE.setSchemeData("");

        gson = new Gson();
        user = SPManager.INSTANCE.getUserInfo();

        AiHumanListStr = SPManager.INSTANCE.getStoreAiHumanList();

        // With no stored list, or when the stored JSON parses to null, DataCenter gets a one-item
        // list holding its own getAiVirtualHuman(). A parse exception is swallowed and leaves
        // DataCenter's list as it was.
        if (!TextUtils.isEmpty(AiHumanListStr)) {
            try {
                ListAllAIVirtualHumansResponse response = gson.fromJson(AiHumanListStr, ListAllAIVirtualHumansResponse.class);
                if(response!=null){
                    DataCenter.getInstance().setListAllAIVirtualHumansResponse(response);
                }else{
                    ListAllAIVirtualHumansResponse listAllAIVirtualHumansResponse = new ListAllAIVirtualHumansResponse();

                    List<AIVirtualHuman> aIVirtualHumans = new ArrayList<>();
                    aIVirtualHumans.add(DataCenter.getInstance().getAiVirtualHuman());
                    listAllAIVirtualHumansResponse.setAiVirtualHumans(aIVirtualHumans);
                    DataCenter.getInstance().setListAllAIVirtualHumansResponse(listAllAIVirtualHumansResponse);
                }
            } catch (Exception e) {

            }
        }else{
            ListAllAIVirtualHumansResponse listAllAIVirtualHumansResponse = new ListAllAIVirtualHumansResponse();

            List<AIVirtualHuman> aIVirtualHumans = new ArrayList<>();
            aIVirtualHumans.add(DataCenter.getInstance().getAiVirtualHuman());
            listAllAIVirtualHumansResponse.setAiVirtualHumans(aIVirtualHumans);
            DataCenter.getInstance().setListAllAIVirtualHumansResponse(listAllAIVirtualHumansResponse);
        }

        bgStr = SPManager.INSTANCE.getStoreBg();
        // The stored background is applied only when it parses to a non-null object; empty or
        // unparsable data leaves DataCenter unchanged.
        if (!TextUtils.isEmpty(bgStr)) {
            try {
                ConversationBgFile conversationBgFile = gson.fromJson(bgStr, ConversationBgFile.class);
                if(conversationBgFile!=null){
                    DataCenter.getInstance().setConversationBgFile(conversationBgFile);
                }
            } catch (Exception e) {

            }
        }

        authToken = SPManager.INSTANCE.getToken();
        showPrivacy = SPManager.INSTANCE.getShowPrivacy();
        showNewGuide = SPManager.INSTANCE.getGuide();
        boolean hide = SPManager.INSTANCE.getHide();
        boolean isSpeedUp = SPManager.INSTANCE.getIsSpeedUp();
        boolean isFirstUpSpeed = SPManager.INSTANCE.getIsFirstUpSpeed();
        boolean font = SPManager.INSTANCE.getFont();
        boolean openVoice = SPManager.INSTANCE.getOpenVoice();
        boolean ensure = SPManager.INSTANCE.getEnsure();

        String voice = SPManager.INSTANCE.getVoice();
        String playSpeed = SPManager.INSTANCE.getPlaySpeed();

        // Gson returns null for a null string, so with no stored user DataCenter holds a null
        // user.
        UserDetail userDetail = new Gson().fromJson(user, UserDetail.class);
        DataCenter.getInstance().setUser(userDetail);
        DataCenter.getInstance().setAuthorization(authToken);
        DataCenter.getInstance().setHideText(hide);
        DataCenter.getInstance().setSpeedUp(isSpeedUp);
        DataCenter.getInstance().setSpeedUpFirst(isFirstUpSpeed);
        DataCenter.getInstance().setFontBig(font);
        DataCenter.getInstance().setEnsure(ensure);
        // An empty stored voice falls back to "ai_wendi"; any other value is used as it is.
        if(TextUtils.isEmpty(voice)){
            DataCenter.getInstance().setVoice("ai_wendi");
        }else{
            DataCenter.getInstance().setVoice(voice);
        }
        DataCenter.getInstance().setOpenVoice(openVoice);
        DataCenter.getInstance().setSpeed(playSpeed);




    }

    private void initView() {
        LoginLearningCountLabel label = findViewById(R.id.login_learning_count_label);
        // Auto-update is turned off on both launch-screen views.
        label.setAutoUpdate(false);
        LoginAIHumanView aiHuman = findViewById(R.id.login_ai_human);
        aiHuman.setAutoUpdate(false);
    }

    private void initData() {
        // The SDKs start only here, that is, after consent. If any step throws, the exception is
        // reported to Bugly and the remaining steps, navigation included, do not run.
        try {
            MyApplication.getInstance().initWechat();
            MyApplication.getInstance().initUMC();
            UMConfigure.setLogEnabled(true);
            MyApplication.getInstance().initPrivacy();
            updateLoginStatus();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }



    private void updateLoginStatus() {
        // Reads the token again from preferences instead of using the authToken field that init()
        // loaded.
        if (SPManager.INSTANCE.getToken().isEmpty()) {
            isTokenExpire = true;
        }
        goActivity();
    }

    /**
     * Routing: an empty token goes to AgreementActivity with UNAUTHORIZED set. A token with a
     * stored user goes to PreSelectActivity on the first run, clearing the guide flag, and to
     * MainActivity after that. A token with no stored user goes to AgreementActivity without
     * UNAUTHORIZED. For example, a non-empty token, stored user JSON and a guide flag of true lead
     * to PreSelectActivity.
     */
    private void goActivity() {
        if (isTokenExpire) {
            Intent intent = new Intent(InitActivity.this, AgreementActivity.class);
            intent.putExtra("UNAUTHORIZED", true);
            intent.putExtra(Constants.INSTANCE.getSHOWPRIVACY(), showPrivacy);
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(user)) {
                if (showNewGuide) {
                    SPManager.INSTANCE.setGuide(false);
                    startActivity(new Intent(InitActivity.this, PreSelectActivity.class));
                } else {
                    startActivity(new Intent(InitActivity.this, MainActivity.class));
                }
            } else {
                Intent intent = new Intent(InitActivity.this, AgreementActivity.class);
                intent.putExtra(Constants.INSTANCE.getSHOWPRIVACY(), showPrivacy);
                startActivity(intent);
            }
        }

        // Runs after every branch, so this launch screen is never left on the back stack.
        finish();
    }




    @Override
    protected void onDestroy() {
        // Disposes every subscription held before the reference is dropped.
        compositeDisposable.clear();
        compositeDisposable = null;
        super.onDestroy();
    }


}
