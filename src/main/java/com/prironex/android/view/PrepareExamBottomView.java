/*
 * Bottom bar of a practice screen that shows one of several button panels and reports taps to a
 * PrepareListener as int codes. setState picks the visible panel. The click handlers also toggle
 * visibility themselves, mostly to reveal the speaker chooser when setShowChooseSpeak(true) was
 * called. Two of the restart buttons first go through a confirmation dialog. Taps never change the
 * state field, so the host must call setState to move to another panel.
 */
package com.prironex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prironex.android.R;
import com.prironex.android.dialog.CommonAlertDialog;
import com.prironex.android.listener.PrepareListener;
import com.prironex.android.utils.ClickUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PrepareExamBottomView extends LinearLayout {
    public static final int ALL = 1;
    public static final int RESTART = 2;
    public static final int RESTART_AND_RECORD = 3;
    /**
     * 未开始
     */
    public static final int START = 0;
    /**
     * Same value as START; setLayout switches on START, so either one selects the initial panel.
     */
    public static final int STATE_START = 0;
    /**
     * 其他人说
     */
    public static final int STATE_OTHER = 1;
    /**
     * 我说
     */
    public static final int STATE_ME = 2;
    /**
     * 继续挑战
     */
    public static final int STATE_CONTINUE = 3;
    /**
     * Sent by the record buttons; setLayout has no case for it, so setState(STATE_RECORD) leaves
     * every panel as it was.
     */
    public static final int STATE_RECORD = 4;
    private final Context context;
    private TextView tvStart;
    /**
     * When true, the start, restart and continue taps reveal layoutSpeak instead of only reporting
     * the tap.
     */
    private boolean isShowChooseSpeak = false;
    private int state = START;
    private LinearLayout layoutSpeak;
    private TextView tvOtherSpeak;
    private TextView tvMeSpeak;
    private PrepareListener prepareListener;
    private TextView tvContinue;
    private TextView tvReStart;
    private LinearLayout layoutReport;
    private View line;
    private TextView tvContinue1;
    private TextView tvReStart1;
    private TextView tvReStart2;
    private TextView tvRecord;
    private TextView tvRecord1;
    private ConstraintLayout layoutAll;
    private LinearLayout layoutExam;
    /**
     * Read only by the continue buttons: when true they hide the speaker chooser even if choosing
     * is enabled.
     */
    private boolean isHideSpeak = false;

    public PrepareExamBottomView(Context context) {
        this(context, null);
    }

    public PrepareExamBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareExamBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView looks up the children, and
        // initListener needs those children to be non-null.
        inflate(context, R.layout.include_start_bottom, this);
        this.context = context;
        initView();
        initListener();
    }

    public void setState(int state) {
        this.state = state;
        setLayout();
    }

    public void setPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    /**
     * Also sets isHideSpeak to the opposite value, so whichever of this and setHideSpeak runs last
     * wins.
     */
    public void setShowChooseSpeak(boolean showChooseSpeak) {
        isShowChooseSpeak = showChooseSpeak;
        isHideSpeak = !showChooseSpeak;
    }

    public boolean isHideSpeak() {
        return isHideSpeak;
    }

    public void setHideSpeak(boolean hideSpeak) {
        isHideSpeak = hideSpeak;
    }

    private void initView() {
        tvStart = findViewById(R.id.tv_start);
        tvOtherSpeak = findViewById(R.id.tv_other_speak);
        tvMeSpeak = findViewById(R.id.tv_me_speak);
        layoutSpeak = findViewById(R.id.layout_speak);
        layoutAll = findViewById(R.id.layout_all);
        layoutExam = findViewById(R.id.layout_exam);
        line = findViewById(R.id.line);
        tvContinue = findViewById(R.id.tv_continue);
        tvReStart = findViewById(R.id.tv_re_start);
        tvReStart1 = findViewById(R.id.tv_re_start_1);
        tvReStart2 = findViewById(R.id.tv_re_start_2);
        tvContinue1 = findViewById(R.id.tv_continue_1);
        tvRecord = findViewById(R.id.tv_record);
        tvRecord1 = findViewById(R.id.tv_record_1);
        layoutReport = findViewById(R.id.layout_report);
    }

    /**
     * Each handled state shows exactly one of tvStart, layoutAll, layoutExam or layoutReport and
     * hides the chooser; any other value leaves the visibility unchanged.
     */
    private void setLayout() {
        switch (state) {
            case START:
                // 开始对话
                layoutSpeak.setVisibility(View.GONE);
                tvStart.setVisibility(View.VISIBLE);
                layoutAll.setVisibility(View.GONE);
                layoutExam.setVisibility(View.GONE);
                layoutReport.setVisibility(View.GONE);
                break;
            case STATE_OTHER:
                //继续挑战或重新开始
                layoutSpeak.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                layoutAll.setVisibility(View.VISIBLE);
                layoutExam.setVisibility(View.GONE);
                layoutReport.setVisibility(View.GONE);
                break;
            case STATE_ME:
                // 重新开始
                layoutSpeak.setVisibility(View.GONE);
                layoutExam.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.GONE);
                layoutAll.setVisibility(View.GONE);
                layoutReport.setVisibility(View.GONE);
                break;
            case STATE_CONTINUE:
                layoutSpeak.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                layoutAll.setVisibility(View.GONE);
                layoutExam.setVisibility(View.GONE);
                layoutReport.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initListener() {
        // Every handler here acts only when ClickUtil.FastClick() returns false, which filters
        // rapid repeated taps.
        tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    // tvStart is swapped for the chooser only when choosing is enabled; the
                    // listener gets START either way.
                    if (isShowChooseSpeak) {
                        tvStart.setVisibility(View.GONE);
                        layoutSpeak.setVisibility(View.VISIBLE);
                    }
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(START);
                    }
                }
            }
        });


        tvReStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                // The panel change and START are applied only when the dialog calls back, not on
                // the tap itself.
                confirmRestart(new Then() {
                    @Override
                    public void then() {
                        if (isShowChooseSpeak) {
                            // 重新开始
                            layoutAll.setVisibility(View.GONE);
                            tvStart.setVisibility(View.GONE);
                            layoutSpeak.setVisibility(View.VISIBLE);
                        }
                        if (prepareListener != null) {
                            prepareListener.onPrepareClickListener(START);
                        }
                    }
                });
            }
        });

        // Same as tvReStart, but it hides layoutExam, the panel shown for STATE_ME.
        tvReStart1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.FastClick()) {
                    return;
                }
                confirmRestart(new Then() {
                    @Override
                    public void then() {
                        if (isShowChooseSpeak) {
                            // 重新开始
                            layoutExam.setVisibility(View.GONE);
                            tvStart.setVisibility(View.GONE);
                            layoutSpeak.setVisibility(View.VISIBLE);
                        }
                        if (prepareListener != null) {
                            prepareListener.onPrepareClickListener(START);
                        }
                    }
                });
            }
        });

        // Unlike the other two restart buttons, this one skips the confirmation dialog and acts on
        // the tap.
        tvReStart2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtil.FastClick()) {
                    if (isShowChooseSpeak) {
                        layoutReport.setVisibility(View.GONE);
                        layoutExam.setVisibility(View.GONE);
                        tvStart.setVisibility(View.GONE);
                        layoutSpeak.setVisibility(View.VISIBLE);
                    }
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(START);
                    }
                }
            }
        });

        // Hides the exam and all panels, then shows or hides the chooser according to isHideSpeak
        // before reporting STATE_CONTINUE; tvContinue1 below does the same.
        tvContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    if (isShowChooseSpeak) {
                        layoutExam.setVisibility(View.GONE);
                        layoutAll.setVisibility(View.GONE);
                        tvStart.setVisibility(View.GONE);
                        if (!isHideSpeak) {
                            layoutSpeak.setVisibility(View.VISIBLE);
                        } else {
                            layoutSpeak.setVisibility(View.GONE);
                        }
                    }
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(STATE_CONTINUE);
                    }
                }

            }
        });

        tvContinue1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    if (isShowChooseSpeak) {
                        layoutExam.setVisibility(View.GONE);
                        layoutAll.setVisibility(View.GONE);
                        tvStart.setVisibility(View.GONE);
                        if (!isHideSpeak) {
                            layoutSpeak.setVisibility(View.VISIBLE);
                        } else {
                            layoutSpeak.setVisibility(View.GONE);
                        }
                    }
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(STATE_CONTINUE);
                    }
                }

            }
        });

        // The record buttons only report STATE_RECORD and leave the visible panels unchanged.
        tvRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(STATE_RECORD);
                    }
                }
            }
        });
        tvRecord1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(STATE_RECORD);
                    }
                }
            }
        });
        // Choosing a speaker keeps the chooser visible and reports STATE_OTHER; tvMeSpeak reports
        // STATE_ME the same way.
        tvOtherSpeak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    layoutSpeak.setVisibility(View.VISIBLE);
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(STATE_OTHER);
                    }
                }
            }
        });

        tvMeSpeak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.FastClick()) {
                    layoutSpeak.setVisibility(View.VISIBLE);
                    if (prepareListener != null) {
                        prepareListener.onPrepareClickListener(STATE_ME);
                    }
                }
            }
        });
    }


    /**
     * 重新开始时，弹窗二次确认
     */
    private void confirmRestart(Then then) {
        // The action is passed as the dialog's callback, so it runs only if and when
        // showPracticeRestartConfirm invokes it; the Java callback returns null for its Unit
        // result.
        CommonAlertDialog.Companion.showPracticeRestartConfirm(getContext(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                then.then();
                return null;
            }
        });
    }

    /**
     * Single-method callback that holds a restart action until confirmation.
     */
    interface Then {
        void then();
    }

}
