/*
 * Bottom sheet that recommends the VIP upgrade: building it records in SPManager that the VIP
 * prompt has been shown, then loads the layout and wires its two buttons. The confirm button
 * closes the sheet and opens WebActivity on the purchase URL with an empty title, while the cancel
 * button calls the caller's OnDismissListener, if one was given, before closing.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;

public class VipCommendDialog extends BottomSheetDialog {

    private Context mContext;

    /**
     * Callback fired only by the cancel button; closing the sheet through the confirm button or
     * any other way does not call it.
     */
    public interface OnDismissListener {
        void onDismissListener();
    }

    private OnDismissListener listener;

    public VipCommendDialog(Context context, int theme, OnDismissListener listener) {
        super(context, theme);
        //标记VIP提示弹窗已出现过
        SPManager.INSTANCE.setShowVip(true);
        // The layout has to be set before initView runs, because initView looks up both buttons
        // with findViewById on it.
        setContentView(R.layout.show_bg_vip_recommend);
        mContext = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        try {
            TextView cancel = (TextView) findViewById(R.id.charge_cancel);
            TextView upPro = (TextView) findViewById(R.id.charge_ensure);
            upPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    // The sheet is dismissed before the activity starts, and the dismiss listener
                    // is not notified on this path.
                    VipCommendDialog.this.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebActivity.class);
                    intent.putExtra("weburl", stringConfig.purchaseVipUrl);
                    intent.putExtra("title", "");
                    mContext.startActivity(intent);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.FastClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDismissListener();
                    }
                    VipCommendDialog.this.dismiss();
                }
            });
        } catch (Exception e) {
        }

    }

}
