/*
 * Lists two page-visit scenes: a view appearing and the app entering the foreground.
 */
package com.prironex.android.base

enum class PageVisitScene {
    VIEW_DID_APPEAR,
    APP_ENTER_FOREGROUND
}
