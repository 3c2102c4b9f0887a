/*
 * Names the two places, top or bottom, where a highlight can sit.
 */
package com.prironex.android.view

enum class HighlightPosition {
    TOP,
    BOTTOM
}
