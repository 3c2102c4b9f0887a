/*
 * Stand-in for the XUI view library (not served here): which button of a MaterialDialog was tapped.
 */
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
