/*
 * Stand-in for the yuyakaido CardStackView library (not served here): the way a card leaves the stack.
 */
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
