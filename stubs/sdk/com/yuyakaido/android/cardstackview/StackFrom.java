/*
 * Stand-in for the yuyakaido CardStackView library (not served here): the side the cards beneath
 * the top one peek out from.
 */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Top,
    Bottom
}
