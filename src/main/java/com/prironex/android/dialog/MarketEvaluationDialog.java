/*
 * Shows a prompt whose content line is picked by a stored random index and whose confirm button
 * opens WelfareActivity, plus a snooze toggle offered from the second build of the dialog on.
 * Every dismissal, whatever its cause, records the snooze choice in SPManager through the
 * overridden setOnDismissListener, which initView installs with an empty listener.
 */
package com.prironex.android.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.welfare.WelfareActivity;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.LocalDataUtil;
import com.prironex.android.utils.SPManager;

import java.util.List;

public class MarketEvaluationDialog extends AlertDialog {

    private TextView to_market_cancel;
    private TextView to_market_ensure, tvContent;
    private Context mContext;
    private Gson gson;

    /**
     * Row holding the snooze toggle; it is hidden the first time the dialog is built.
     */
    private LinearLayout layoutNotShow30Days;
    /**
     * Acts as a checkbox through its alpha: 0 means unchecked, 1 means checked.
     */
    private ImageView cbNotShow30Days;


    public MarketEvaluationDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.show_to_market);
        mContext = context;
        gson = new Gson();
        initView();
    }

    private void initView() {
        to_market_cancel = findViewById(R.id.to_market_cancel);
        to_market_ensure = findViewById(R.id.to_market_ensure);
        tvContent = findViewById(R.id.store_buy_result_content);
        layoutNotShow30Days = findViewById(R.id.layout_not_show_30_days);
        cbNotShow30Days = findViewById(R.id.cb_not_show_30_days);
        // The first build hides the row and sets the flag, so only later builds show it.
        if (SPManager.INSTANCE.getHasShownMarketReviewDialogBefore()) {
            layoutNotShow30Days.setVisibility(View.VISIBLE);
        } else {
            layoutNotShow30Days.setVisibility(View.GONE);
            SPManager.INSTANCE.setHasShownMarketReviewDialogBefore(true);
        }

        layoutNotShow30Days.setOnClickListener(view -> {
            if (cbNotShow30Days.getAlpha() == 0f) {
                cbNotShow30Days.setAlpha(1f);
            } else {
                cbNotShow30Days.setAlpha(0f);
            }
        });

        // Passing an empty listener still goes through the override below, so the snooze
        // preference is written on every dismiss even if no caller sets a listener.
        setOnDismissListener(di -> { });
        List<String> contentTipList = LocalDataUtil.INSTANCE.homeDialogContentTip();
        // The stored index must lie within the list's bounds, or get throws.
        String text = contentTipList.get(SPManager.INSTANCE.getRandomIndex());
        tvContent.setText(text);

        to_market_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }

                dismiss();
            }
        });


        to_market_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, WelfareActivity.class);
                mContext.startActivity(intent);
                dismiss();
            }
        });

    }

    @Override
    public void setOnDismissListener(final OnDismissListener listener) {
        // Any listener set later is wrapped the same way, so persisting always runs before that
        // listener.
        super.setOnDismissListener((di) -> {
            persistSnoozePreference();
            if (listener != null) {
                listener.onDismiss(di);
            }
        });
    }

    private void persistSnoozePreference(){
        if(layoutNotShow30Days != null && cbNotShow30Days!= null){
            // When the row is visible and checked, the current time is stored in whole seconds
            // (1,234,567 ms becomes 1234); in every other case 0 is stored.
            if(layoutNotShow30Days.getVisibility() == View.VISIBLE){
                if(cbNotShow30Days.getAlpha() == 1f){
                    SPManager.INSTANCE.setLastNotShowMarketReviewAlertTimeSeconds(System.currentTimeMillis()/1000);
                } else {
                    SPManager.INSTANCE.setLastNotShowMarketReviewAlertTimeSeconds(0L);
                }
            }else{
                SPManager.INSTANCE.setLastNotShowMarketReviewAlertTimeSeconds(0L);
            }
        }
    }



    /**
     * 跳转到商店
     */
    private void openAppInMarket() {
        try {
            // Builds a market details URI for this app's package; a missing handler or any other
            // failure is swallowed.
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
            }
        } catch (Exception e) {
        }
    }
}
