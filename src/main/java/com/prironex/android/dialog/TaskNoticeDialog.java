/*
 * Shows a bottom-sheet notice with a caller-supplied title, body and two button labels, and passes
 * each button press to the caller's listener before closing the sheet.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironex.android.R;

public class TaskNoticeDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    private Context mContext;
    private Gson gson;

    private String title,content,cancel_text,ensure_text;
    private TextView notice_title,notice_content,notice_cancel;
    private Button notice_ensure;
    private ImageView notice_icon;

    View.OnClickListener cancel,ensure;

    /**
     * The texts and listeners are stored before initView, which reads them. The layout must be set
     * first so the view lookups find their targets.
     */
    public TaskNoticeDialog(Context context, int theme, String title, String content,String cancel_text,String ensure_text,
                            View.OnClickListener cancel,View.OnClickListener ensure) {
        super(context,theme);
        setContentView(R.layout.task_notice_dialog);

        mContext = context;
        gson = new Gson();

        this.title = title;
        this.content = content;
        this.cancel_text = cancel_text;
        this.ensure_text = ensure_text;
        this.cancel = cancel;
        this.ensure = ensure;
        initView();

    }
    private void initView(){
        notice_title = findViewById(R.id.notice_title);
        notice_content = findViewById(R.id.notice_content);
        notice_cancel = findViewById(R.id.notice_cancel);
        notice_ensure = findViewById(R.id.notice_ensure);
        notice_icon = findViewById(R.id.notice_icon);


        notice_title.setText(title);
        notice_content.setText(content);
        notice_cancel.setText(cancel_text);
        notice_ensure.setText(ensure_text);

        // The caller's handler runs before dismiss, so it sees the sheet still showing. A null
        // ensure listener throws NullPointerException here, and the sheet stays open.
        notice_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensure.onClick(v);
                dismiss();
            }
        });
        // Cancel works in the same order. notice_cancel is a plain TextView carrying its own click
        // handler.
        notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel.onClick(v);
                dismiss();
            }
        });
    }
}
