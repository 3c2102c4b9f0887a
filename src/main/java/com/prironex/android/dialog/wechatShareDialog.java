/*
 * Bottom sheet with three share actions for the fixed link in stringConfig.activityUrlNewYear. The
 * link can be shared as a web page through WxShareHelper, an image can be shared through
 * WxShareHelper, or the link can be copied to the clipboard. On construction the sheet picks one
 * of three preview images at random, and each action dismisses the sheet.
 */
package com.prironex.android.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.config.stringConfig;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.WxShareHelper;

import java.util.Random;

public class wechatShareDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    private Context mContext;
    View container_out;
    ImageView wechat_share_img;
    private LinearLayout wechat_share_container;
    private LinearLayout wechat_quan_share_container;
    private LinearLayout wechat_share_url_container;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    private Gson gson;

    public wechatShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.wechat_share);
        mContext = context;

        gson = new Gson();
        init();
    }

    private void init() {
        container_out = findViewById(R.id.container_out);
        wechat_share_container = (LinearLayout) findViewById(R.id.wechat_share_container);
        wechat_share_img = (ImageView) findViewById(R.id.wechat_share_img);
        wechat_quan_share_container = (LinearLayout) findViewById(R.id.wechat_quan_share_container);
        wechat_share_url_container = (LinearLayout) findViewById(R.id.wechat_share_url_container);
        Random random = new Random();
        // nextInt(3) returns 0 to 2, so adding 1 gives 1 to 3 and the switch always sets one of
        // the three images; for example, a draw of 0 selects case 1.
        int randomNumber = random.nextInt(3) + 1;
        // 根据随机数设置背景
        switch (randomNumber) {
            case 1:
                wechat_share_img.setBackground(mContext.getResources().getDrawable(R.mipmap.wechat_share));
                break;
            case 2:
                wechat_share_img.setBackground(mContext.getResources().getDrawable(R.mipmap.wechat_share2));
                break;
            case 3:
                wechat_share_img.setBackground(mContext.getResources().getDrawable(R.mipmap.wechat_share3));
                break;
        }
        // 点击关闭
        container_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the outside area is guarded against fast repeat clicks; when
                // ClickUtil.FastClick returns true the tap is ignored.
                if (ClickUtil.FastClick()) return;
                dismiss();
            }
        });
        //分享网页到微信
        wechat_share_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the share call runs. The title and description passed
                // with the link are fixed text.
                dismiss();
                WxShareHelper.getInstnce().shareWebToWX(mContext, stringConfig.activityUrlNewYear, "完蛋！我被亲戚包围了！女友怎么也生气了？", "过年亲戚问话如何应对？女友生气如何哄乖？别怕！对战AI练就高情商回复！巧妙化解囧境！", "", 0);
            }
        });
        //分享到朋友圈 图片
        wechat_quan_share_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only the context and an int are passed, so which bitmap gets shared is decided
                // inside WxShareHelper, not here.
                WxShareHelper.getInstnce().shareBitmapToWX(mContext, 1);
            }
        });
        //复制链接
        wechat_share_url_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the activity link on the clipboard as plain text, replacing whatever was
                // there, then closes the sheet and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", stringConfig.activityUrlNewYear);
                cm.setPrimaryClip(mClipData);
                dismiss();
                ToastUtils.showShort(mContext, "复制成功，快发给小伙伴来挑战吧~");
            }
        });
    }
}
