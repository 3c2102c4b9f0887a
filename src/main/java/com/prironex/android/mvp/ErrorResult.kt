/*
 * Mutable error record filled by ApiError.handleError, holding a numeric code, a user-facing
 * message, and the server's reason and code strings.
 */
package com.prironex.android.mvp

class ErrorResult {
    var code = 0
    var msg = ""
    var reason = ""
    var error: Throwable? = null
    var errorCode: String = ""

    override fun toString(): String {
        return "ErrorResult(code=$code, msg='$msg', reason='$reason', errorCode='$errorCode', error=$error)"
    }


}
