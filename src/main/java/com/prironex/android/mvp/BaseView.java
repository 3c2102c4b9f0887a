/*
 * Loading-indicator callbacks every presenter view must implement.
 */
package com.prironex.android.mvp;

public interface BaseView {

    void showLoading(String text);

    void showLoading();

    void hideLoading();

    void hideLoadingText();
}
