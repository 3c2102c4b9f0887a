package com.prironex.android.listener;

/**
 * Callbacks for word completion with an existence flag, and for toggling a shadow.
 */
public interface contentFinishListener {
    void wordFinish(boolean isExist);

    void showShadow(boolean isShow);
}
