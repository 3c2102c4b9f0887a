/*
 * Shows a static help dialog in the middle of the screen, with a fixed width and a pop-over
 * animation. The close view, the back key or a tap outside dismisses it. All setup runs in the
 * constructor, so callers only need to call show.
 */
package com.prironex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.prironex.android.R;
import com.prironex.android.databinding.DialogCoursePackageHelpBinding;
import com.xuexiang.xui.utils.ResUtils;

public class CoursePackageHelpDialog extends Dialog {
    private DialogCoursePackageHelpBinding binding;
    private Activity activity;

    public CoursePackageHelpDialog(Activity context) {
        super(context, R.style.bottom_sheet_dialog);
        activity = context;
        initView();
    }

    private void initView() {
        binding = DialogCoursePackageHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);// 用户可以通过back键关闭对话框
        setCanceledOnTouchOutside(true);// 用户可以通过点击对话框外侧关闭对话框

        binding.close.setOnClickListener(v -> dismiss());

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));//window背景设为透明
        WindowManager.LayoutParams attr = window.getAttributes();
        // The width comes from the m300 dimension resource, not from the screen width, so it does
        // not scale with the screen.
        attr.width = (int) ResUtils.getResources().getDimension(R.dimen.m300);//设置窗体整体大小
        window.setGravity(Gravity.CENTER);//设置dialog整体显示位置
        window.setWindowAnimations(R.style.AnimAlertPopover);

        window.setAttributes(attr);

    }

}
