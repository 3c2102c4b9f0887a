/*
 * Centered, non-cancelable VIP upgrade dialog built on a view-binding layout whose title and
 * cancel label come from the caller. Opening it marks the VIP prompt as shown and sends an
 * alert_appear report. The cancel button posts a "vip" MessageEvent on the default EventBus. The
 * confirm button sends a click report and a page_enter report, then opens WebActivity on the
 * purchase URL. When the close flag is set, either button also finishes the host activity.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.prironex.android.R;
import com.prironex.android.activity.web.WebActivity;
import com.prironex.android.config.stringConfig;
import com.prironex.android.databinding.DialogVipInfoBinding;
import com.prironex.android.event.MessageEvent;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.reportUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class VipDialog extends Dialog {
    private DialogVipInfoBinding binding;

    private String cancel;
    /**
     * Fixed page name sent with the alert_appear report; nothing in the class changes it.
     */
    private String page = "Page_Chat";

    private Activity activity;

    private String title;
    /**
     * When true, both buttons finish the host activity after dismissing, so the dialog also serves
     * as the way out of that screen.
     */
    boolean closeActivity;

    public VipDialog(@NonNull Activity context, String title, boolean close, String cancel) {
        super(context, R.style.TransparentDialog);
        activity = context;
        this.title = title;
        this.cancel = cancel;
        this.closeActivity = close;
        initView();
    }

    private void initView() {
        //标记VIP提示弹窗已出现过
        SPManager.INSTANCE.setShowVip(true);
        binding = DialogVipInfoBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        // Back press and outside taps are both disabled, so the two buttons are the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.title.setText(title);
        // The cancel argument must not be null, since isEmpty is called on it; an empty string
        // keeps the label defined in the layout.
        if (!cancel.isEmpty()) {
            binding.chargeCancel.setText(cancel);
        }
        binding.chargeCancel.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            dismiss();
            EventBus.getDefault().post(new MessageEvent("vip"));
            if (closeActivity) {
                activity.finish();
            }
        });
        binding.chargeEnsure.setOnClickListener(view -> {
            if (ClickUtil.FastClick()) {
                return;
            }
            dismiss();
            reportUtils.report("", "Event_Upgrade_ChatCreationFailure_Click", null);

            HashMap<String, Object> map = new HashMap<>();
            map.put("page", "Page_VipPurchase");
            map.put("scene", "scene_ielts_mock_conversation_create");
            reportUtils.reportUM(activity, "page_enter", map);
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity.class);
            intent.putExtra("weburl", stringConfig.purchaseVipUrl);
            intent.putExtra("title", "");
            activity.startActivity(intent);

            if (closeActivity) {
                activity.finish();
            }
        });
        Window dialogWindow = getWindow();
        final WindowManager.LayoutParams param = dialogWindow.getAttributes();
        DisplayMetrics screenPixels = getContext().getResources().getDisplayMetrics();
        // Width is 80% of the screen width, truncated to int: on a 1080-pixel-wide screen the
        // dialog is 864 pixels wide, and the height is left as the layout gives it.
        param.width = (int) (screenPixels.widthPixels * 0.8);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        dialogWindow.setAttributes(param);

        HashMap<String, Object> map = new HashMap<>();
        map.put("alert", "vip_upgrade_alert");
        map.put("page", page);
        map.put("scene", "scene_ielts_mock_conversation_create");
        reportUtils.reportUM(activity, "alert_appear", map);
    }

}
