/*
 * Shows a fixed list of eight speech voices in a two-column grid and records the one the user
 * taps. onCreate inflates the layout, then runs initObject, initData and initView in that order;
 * only initView does work. A tap remembers the chosen entry, writes its voice id to both
 * DataCenter's shared instance and SPManager, and then stops any text-to-speech through
 * AudioRecorder. The back control closes the screen.
 */
package com.prironex.android.activity.accent;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prironex.android.R;
import com.prironex.android.adapter.talkSettingAccentAdapter;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.listener.AccentAdapterClick;
import com.prironex.android.model.AccentBean;
import com.prironex.android.model.DataCenter;
import com.prironex.android.utils.AudioRecorder;
import com.prironex.android.utils.L;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseAccentActivity    extends BaseActivity {

    private RecyclerView talk_setting_accent_list;

    private RelativeLayout title_back;
    /**
     * Last tapped entry. initView resets it to null before the grid exists, so it is only non-null
     * after a tap on this screen.
     */
    private AccentBean accentBean;
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_accent);

        // setContentView runs first because initView looks up views that exist only after the
        // layout is inflated.
        initObject();
        initData();
        initView();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    private void initView() {


        // All view setup shares this one try. If a step throws, the steps after it are skipped and
        // only the exception's message is read.
        try {

            title_back = findViewById(R.id.title_back);
            title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setVoiceAccent(null);
            talk_setting_accent_list = findViewById(R.id.talk_setting_accent_list);
            // Each entry has a display label, a voice id that is stored on tap, a description, vip
            // set to false and sex set to 0 or 1. Two labels appear twice, so only the voice id
            // tells those entries apart.
            List<AccentBean> chooseVoiceModeList = new ArrayList<AccentBean>();
            AccentBean cally =  new AccentBean();
            cally.setName("青春");
            cally.setVoice("cally");
            cally.setDescription("18岁左右/活力/热情");
            cally.setVip(false);
            cally.setSex(0);
            chooseVoiceModeList.add(cally);
            AccentBean dahu  = new AccentBean();
            dahu.setName("东北话");
            dahu.setVoice("dahu");
            dahu.setDescription("28岁左右/放松/趣味");
            dahu.setVip(false);
            dahu.setSex(1);
            chooseVoiceModeList.add(dahu);
            AccentBean aikan = new AccentBean();
            aikan.setName("天津话");
            aikan.setVoice("aikan");
            aikan.setDescription("35岁左右/无厘头/趣味");
            aikan.setVip(false);
            aikan.setSex(1);

            AccentBean aitong = new AccentBean();
            aitong.setName("童声");
            aitong.setVoice("aitong");
            aitong.setDescription("8岁左右/活力/稚气");
            aitong.setVip(false);
            aitong.setSex(0);


            // aitong is added before aikan even though aikan is built first. The grid order is
            // therefore cally, dahu, aitong, aikan, ai_wendi, brian, wendy, william.
            chooseVoiceModeList.add(aitong);

            chooseVoiceModeList.add(aikan);
            AccentBean aiWendi = new AccentBean();
            aiWendi.setName("美式");
            aiWendi.setVoice("ai_wendi");
            aiWendi.setDescription("20岁以上/亲切/优雅");
            aiWendi.setVip(false);
            aiWendi.setSex(0);
            chooseVoiceModeList.add(aiWendi);
            AccentBean brian  = new AccentBean();
            brian.setName("美式");
            brian.setVoice("brian");
            brian.setDescription("20岁以上/经典/正式");
            brian.setVip(false);
            brian.setSex(1);
            chooseVoiceModeList.add(brian);
            AccentBean wendy  = new AccentBean();
            wendy.setName("英式");
            wendy.setVoice("wendy");
            wendy.setDescription("20岁以上/时尚/正式");
            wendy.setVip(false);
            wendy.setSex(0);
            chooseVoiceModeList.add(wendy);
            AccentBean william  = new AccentBean();
            william.setName("英式");
            william.setVoice("william");
            william.setDescription("20岁以上/经典/礼貌");
            william.setVip(false);
            william.setSex(1);
            chooseVoiceModeList.add(william);



            // With two columns, the eight entries fill four vertical rows.
            GridLayoutManager mgr = new GridLayoutManager(this, 2);
            mgr.setOrientation(RecyclerView.VERTICAL);
            mgr.supportsPredictiveItemAnimations();
            talkSettingAccentAdapter aiDialogAdapter = new talkSettingAccentAdapter(this, chooseVoiceModeList);
            aiDialogAdapter.setAccentAdapterClick(new AccentAdapterClick() {
                @Override
                public void onAccentClick(AccentBean accentBeanModel) {

                         // The entry is kept first, then its voice id is stored, and playback
                         // stops last. Playback started after a later tap then has the new id
                         // available.
                         setVoiceAccent(accentBeanModel);
                         refreshAccent(accentBeanModel.getVoice());
                    // stop any speech still playing from the previous voice
                    stop();

                }
            });



            talk_setting_accent_list.setLayoutManager(mgr);
            // getDimension returns pixels as a float, and the cast drops the fraction before
            // SpacesItemDecoration gets the value.
            talk_setting_accent_list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.m20)));
            talk_setting_accent_list.setAdapter(aiDialogAdapter);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void setVoiceAccent(AccentBean accentBeanModel) {
        this.accentBean=accentBeanModel;

    }




    /**
     * The same id goes to both stores, so DataCenter and SPManager agree after every tap.
     */
    private void refreshAccent(String character) {
        DataCenter.getInstance().setVoice(character);
        SPManager.INSTANCE.setVoice(character);
    }
    /**
     * Any exception from logging or stopping is swallowed, so a tap always finishes without
     * throwing.
     */
    public void stop() {
        try {
            L.i("zhangsan1", "isSpeak stop:");
            AudioRecorder.getInstance().stopTTs();
        } catch (Exception e) {
        }
    }
    /**
     * Empty; onCreate calls it before initView.
     */
    private void initData() {


    }


    /**
     * Empty; it is the first step onCreate runs after setting the layout.
     */
    private void initObject() {
    }
}
