/*
 * General-purpose notice dialog on the notice_dialog layout. The constructors store the texts, the
 * icon type and two click listeners, then initView fills the views, hides the title, content or
 * cancel button when its text is null or empty, and picks the icon. Each button runs its listener
 * first and then dismisses, and ClickUtils debouncing drops repeated taps. The second constructor
 * also stretches the content text to full width, which depends on initView having already assigned
 * notice_content. The two setters restyle the buttons after construction.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.google.gson.Gson;
import com.prironex.android.R;

public class WarningDialog extends AlertDialog {
    private Context mContext;
    private Gson gson;

    private String title;
    private String content;
    private String cancel_text;
    private String ensure_text;
    /**
     * Values 3 and 4 select a red and a gray heart; any value outside 0 to 4 leaves the icon from
     * the layout untouched.
     */
    private int iconType;

    /**
     * Neither listener is null-checked before it is called, so a caller must pass a listener, even
     * a no-op one, for every button that is shown.
     */
    View.OnClickListener cancel;
    View.OnClickListener ensure;

    private TextView notice_title, notice_content, notice_cancel;
    private Button notice_ensure;
    private ImageView notice_icon;

    public WarningDialog(Context context, int themeResId,
                         String title, String content, String cancel_text, String ensure_text,
                         int iconType, View.OnClickListener cancel, View.OnClickListener ensure) {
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

    //content内容完全占满宽度
    public WarningDialog(Context context, int themeResId,
                         String title, String content, Boolean isContentFullWidth, String cancel_text, String ensure_text,
                         int iconType, View.OnClickListener cancel, View.OnClickListener ensure) {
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
        // This step has to come after initView, because notice_content is null until initView
        // looks it up.
        if (isContentFullWidth) {
            ViewGroup.LayoutParams lp = notice_content.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            notice_content.setLayoutParams(lp);
        }
    }

    private void initView() {
        this.setCanceledOnTouchOutside(false);

        notice_title = (TextView) findViewById(R.id.notice_title);
        notice_content = (TextView) findViewById(R.id.notice_content);
        notice_cancel = (TextView) findViewById(R.id.notice_cancel);
        notice_ensure = (Button) findViewById(R.id.notice_ensure);
        notice_icon = (ImageView) findViewById(R.id.notice_icon);

        notice_title.setText(title);
        if (title == null || title.isEmpty()) {
            notice_title.setVisibility(View.GONE);
        }
        if (content == null || content.isEmpty()) {
            notice_content.setVisibility(View.GONE);
        } else {
            notice_content.setText(content);
        }
        notice_cancel.setText(cancel_text);
        // With no cancel button, the container's left margin is set equal to its right margin so
        // the lone confirm button sits symmetrically. The cast requires the container's layout
        // params to be margin params.
        if (cancel_text == null || cancel_text.isEmpty()) {
            notice_cancel.setVisibility(View.GONE);
            View view = findViewById(R.id.store_buy_result_btn_container);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = lp.rightMargin;
            view.setLayoutParams(lp);
        }
        notice_ensure.setText(ensure_text);

//        iconType:  '0':警告   '1':成功   '2':失败
        if(iconType == 0) {
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.talk_warning));
        }
        else if(iconType == 1) {
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.store_buy_success_icon));
        }
        else if(iconType == 2) {
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.store_buy_fail_icon));
        }
        //红色心
        else if (iconType == 3){
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.alert_heart_red));
        }
        //灰色心
        else if (iconType == 4) {
            notice_icon.setBackground(mContext.getResources().getDrawable(R.mipmap.alert_heart_gray));
        }


        // The listener runs before dismiss, so if it throws, the dialog stays open.
        ClickUtils.applySingleDebouncing(notice_cancel, v -> {
            cancel.onClick(v);
            dismiss();
        });

        ClickUtils.applySingleDebouncing(notice_ensure, v -> {
            ensure.onClick(v);
            dismiss();
        });
    }

    /**
     * Takes a drawable resource id and replaces the confirm button background set by the layout.
     */
    public void setConfirmBtnBackground(int id){
        notice_ensure.setBackgroundResource(id);
    }

    /**
     * Takes a resolved color int, not a color resource id.
     */
    public void setCancelTextColor(int color){
        notice_cancel.setTextColor(color);
    }
}
