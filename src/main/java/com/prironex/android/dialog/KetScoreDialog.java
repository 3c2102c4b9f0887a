/*
 * Shows a score dialog from a fixed layout, centred and sized to 90% of the screen width. The
 * close image, the back key or a tap outside dismisses it.
 */
package com.prironex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.prironex.android.R;

public class KetScoreDialog extends Dialog {
    public KetScoreDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_ket_score);
        setCanceledOnTouchOutside(true);// 用户可以通过点击对话框外侧关闭对话框
        setCancelable(true);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));//window背景设为透明
        WindowManager.LayoutParams attr = window.getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a screen 1080 pixels wide gives 1080 * 0.9 = 972 pixels; the int cast drops any
        // fractional part.
        attr.width = (int) (screenWidth * 0.9);//设置窗体整体大小
        window.setGravity(Gravity.CENTER);//设置dialog整体显示位置
        window.setAttributes(attr);
    }
}
