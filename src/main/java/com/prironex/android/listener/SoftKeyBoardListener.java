/*
 * The constructor registers a global layout listener on the activity's decor view. On each layout
 * pass, the listener compares the window's visible frame height with the last height it recorded.
 * The first pass only records a baseline. Later passes report a show or hide when the height moved
 * by more than 200 pixels, and then update the baseline. Smaller changes are ignored and leave the
 * baseline as it was, so several small resizes are each measured against the old value. The
 * callback can be set at any time after construction; changes before that still move the baseline
 * but are not reported.
 */
package com.prironex.android.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible height and reports the soft keyboard opening or closing, with the
 * keyboard height in pixels.
 */
public class SoftKeyBoardListener {
    private final View rootView;
    /**
     * Zero means there is no baseline yet; the first layout pass fills it in.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A shrink of more than 200px is taken as the keyboard opening, a growth as closing.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // Example: a baseline of 1800 and a visible height of 1000 call
                        // keyBoardShow(800) and set the baseline to 1000. A later height of 1800
                        // then calls keyBoardHide(800).
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
