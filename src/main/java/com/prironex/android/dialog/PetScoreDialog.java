/*
 * Shows a centered dialog with a transparent window background at 90% of the screen width, closed
 * by its close image, an outside tap or the back key.
 */
package com.prironex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.prironex.android.R;

public class PetScoreDialog extends Dialog {

    public PetScoreDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_pet_score);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.img_close).setOnClickListener(view -> {
            dismiss();
        });

        Window mWindow = getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The width is 90% of the display width, cut to whole pixels, so 1080 px gives 972 px; the
        // height keeps the window's current value.
        lp.width = (int)(getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(lp);

    }
}
