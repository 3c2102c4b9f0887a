/*
 * Extension shorthand so a Throwable becomes an ErrorResult with e.error().
 */
package com.prironex.android.network

fun Throwable.error() = ApiError.handleError(this)
