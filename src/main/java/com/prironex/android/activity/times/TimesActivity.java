/*
 * Shows a screen for getting more conversations, where one button leads to the VIP purchase web
 * page, another to the store, and a back button closes it. The chestnut count arrives in the
 * launching intent and is passed on unchanged to the store. Page enter and leave events are
 * reported to the analytics helper on each resume and pause, tagged with the page constant. The
 * VIP button also reports an alert event and a button-click track event after starting the web
 * page.
 */
package com.prironex.android.activity.times;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prironex.android.R;
import com.prironex.android.activity.store.StoreActivity;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.base.BaseActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.enumtype.ButtonNameEnum;
import com.prironex.android.enumtype.EventTrackType;
import com.prironex.android.enumtype.PageNameEnum;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.EventInfo;
import com.prironex.android.model.EventTrackReq;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.reportUtils;

import java.util.HashMap;

//获取对话数
public class TimesActivity extends BaseActivity {
    private RelativeLayout title_back;
    private TextView title_title;
    private RelativeLayout title_container;
    private Button times_vip_btn;
    private Button times_exchange_btn;
    /**
     * Read from the caller's extra under the key chestnutCount and left at 0 when that extra is
     * absent; forwarded to StoreActivity under the same key.
     */
    private int chestNutCount = 0;
    /**
     * Page tag sent with every analytics event from this screen, including the VIP alert event.
     */
    private String page = "Page_ConversationScore";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_times);
        Intent tempIntent = getIntent();
        if(tempIntent != null)
        {
            chestNutCount = tempIntent.getIntExtra("chestnutCount",0);
        }
        // initView must run after setContentView, since every view it looks up lives in
        // activity_times.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reporting is wrapped so an analytics failure cannot interrupt resuming the screen; any
        // exception is dropped without a log.
        try
        {
            //event_name: page_enter
            //参数：page，页面名称=Page_ConversationScore
            HashMap<String,Object> hashMap = new HashMap();
            hashMap.put("page",page);

            reportUtils.reportUM(this,"page_enter",hashMap);
        }catch (Exception e){}
    }

    @Override
    protected void onPause() {
        // Runs on every pause, and page_enter is sent on every resume, so each leave event pairs
        // with an enter event.
        super.onPause();
        try
        {
            //event_name:page_leave
            //参数:page，页面名称=Page_ConversationScore
            HashMap<String,Object> hashMap = new HashMap();
            hashMap.put("page",page);

            reportUtils.reportUM(this,"page_leave",hashMap);

        }catch ( Exception e){}
    }

    private void initView()
    {
        title_back = findViewById(R.id.title_back);
        title_title = findViewById(R.id.title_title);
        title_container = findViewById(R.id.title_container);
        times_vip_btn = findViewById(R.id.times_vip_btn);
        times_exchange_btn = findViewById(R.id.times_exchange_btn);

        // The long-term VIP check runs second, so its label, grey background and unclickable state
        // override the renewal label set for an ordinary VIP; a user who is neither keeps the
        // layout's default text.
        if(DataCenter.getInstance().isVip())
        {
            times_vip_btn.setText("续费");
        }

        if(DataCenter.getInstance().isLongVip())
        {
            times_vip_btn.setText("已升级");
            times_vip_btn.setBackground(getResources().getDrawable(R.drawable.bg_dedede_20));
            times_vip_btn.setClickable(false);
        }

        times_vip_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the button clickable again, so long-term VIPs are filtered here
                if(ClickUtil.FastClick() || DataCenter.getInstance().isLongVip())
                {
                    return;
                }

                //跳转到vip支付页
                Intent intent = new Intent();
                intent.setClass(TimesActivity.this, WebActivity.class);
                intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                intent.putExtra("title","");
                startActivity(intent);


//                event_name：alert_appear - 弹窗出现/拉起
//                参数：alert=vip_upgrade_alert
//                参数：page = Page_ConversationScore
//                参数：scene = scene_conversation_score_upgrade_vip
                HashMap<String,Object> hashMap = new HashMap();
                hashMap.put("alert","vip_upgrade_alert");
                hashMap.put("page",page);
                hashMap.put("scene","scene_conversation_score_upgrade_vip");

                reportUtils.reportUM(TimesActivity.this,"alert_appear",hashMap);


                //【升级会员】点击升级会员
                String eventName = EventTrackType.CLICK_BUTTON.name();
                String pageName = PageNameEnum.PAGE_MINE.name();
                String buttonName = ButtonNameEnum.BUTTON_UPGRADE_VIP.name();

                // The track request wraps the event, page and button enum names and goes out
                // through reportEventTrack from BaseActivity, after the web page has already been
                // started.
                EventInfo eventInfo = new EventInfo(eventName,pageName,buttonName);
                EventTrackReq req = new EventTrackReq(eventInfo);
                reportEventTrack(req);
            }
        });

        times_exchange_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button on this screen passes through FastClick first, so repeated taps in
                // quick succession do nothing.
                if(ClickUtil.FastClick())
                {
                    return;
                }

                //跳转到store页面
                Intent intent = new Intent();
                intent.putExtra("chestnutCount",chestNutCount);
                intent.setClass(TimesActivity.this, StoreActivity.class);
                startActivity(intent);

            }
        });

        // The shared title bar is restyled for this screen with a white background, a circular
        // back button and its own title.
        title_container.setBackgroundColor(getResources().getColor(R.color.white));
        title_back.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_circle));
        title_title.setText("获取对话数");
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickUtil.FastClick())
                {
                    return;
                }
                finish();
            }
        });

    }


}
