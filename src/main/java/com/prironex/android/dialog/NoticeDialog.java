/*
 * Shows a notice with a title, an optional message, an optional icon and two buttons, each running
 * a caller-supplied listener and then closing the dialog. The constructor stores every argument,
 * sets the notice_dialog layout and calls initView. initView must run after setContentView because
 * it finds views inside that layout. The two setters restyle views found during construction, so
 * they work any time afterwards.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.google.gson.Gson;
import com.prironex.android.R;

/**
 * 通知对话框
 */
public class NoticeDialog extends AlertDialog{
    private TextView notice_title, notice_content, notice_cancel;
    private Button notice_ensure;
    private ImageView notice_icon;
    private String title;
    private String content;
    private String cancel_text;
    private String ensure_text;
    private int iconType;
    private Context mContext;
    private Gson gson;
    View.OnClickListener cancel,ensure;

    /**
     * @param iconType 0是警告图标，1是成功图标
     */
    public NoticeDialog(Context context, int themeResId, String title, String content, String cancel_text, String ensure_text, int iconType, View.OnClickListener cancel, View.OnClickListener ensure) {
        super(context, themeResId);
        setContentView(R.layout.notice_dialog);
        mContext = context;
        gson = new Gson();
        this.title = title;
        this.content = content;
        this.cancel_text = cancel_text;
        this.ensure_text = ensure_text;
        this.iconType = iconType;
        this.cancel = cancel;
        this.ensure = ensure;
        initView();
    }

    private void initView() {
        notice_title = findViewById(R.id.notice_title);
        notice_content = findViewById(R.id.notice_content);
        notice_cancel = findViewById(R.id.notice_cancel);
        notice_ensure = findViewById(R.id.notice_ensure);
        notice_icon = findViewById(R.id.notice_icon);

        notice_title.setText(title);
        // A null or empty message hides the content view entirely instead of leaving a blank area.
        if(content==null||content.isEmpty()){
            notice_content.setVisibility(View.GONE);
        }else {
            notice_content.setText(content);
        }

        notice_cancel.setText(cancel_text);
        notice_ensure.setText(ensure_text);
        // Any iconType other than 0 or 1 leaves the icon's background as the layout defines it.
        if(iconType==0){
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.talk_warning));
        }else if(iconType==1){
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.store_buy_success_icon));
        }

        // Debouncing drops rapid repeat taps, so the listener runs once per burst. Both listeners
        // must be non-null, since they are called without a check.
        ClickUtils.applySingleDebouncing(notice_cancel, (View v) -> {
            // The caller's listener runs before dismiss, so it still sees the dialog showing.
            cancel.onClick(v);
            dismiss();
        });
        ClickUtils.applySingleDebouncing(notice_ensure, (View v) -> {
            ensure.onClick(v);
            dismiss();
        });
    }

    /**
     * Takes a drawable resource id, not a color.
     */
    public void setConfirmBtnBackground(int id) {
        notice_ensure.setBackgroundResource(id);
    }

    /**
     * Expects a resolved color int, not a color resource id.
     */
    public void setCancelTextColor(int color) {
        notice_cancel.setTextColor(color);
    }

}
