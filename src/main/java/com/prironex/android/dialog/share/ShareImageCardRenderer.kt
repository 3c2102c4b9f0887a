/*
 * Defines what a share card must provide: a view to render and, optionally, its scroll container,
 * which is null by default.
 */
package com.prironex.android.dialog.share

import android.view.View
import androidx.core.widget.NestedScrollView

interface ShareImageCardRenderer {
    fun scrollView(): NestedScrollView? {
        return null
    }
    fun render(): View
}
