/*
 * Lets an implementer show or hide its hidden-text mask through one boolean call.
 */
package com.prironex.android.adapter.lesson;

/** 「隐藏课文」遮罩是否展示的统一刷新接口 */
public interface HideTextMaskUpdatable {
    void updateHideTextMask(boolean show);
}
