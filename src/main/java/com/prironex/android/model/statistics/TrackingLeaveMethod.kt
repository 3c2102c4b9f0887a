/*
 * Lists how a pay visit ended: back, paid, or leaving the app.
 */
package com.prironex.android.model.statistics

enum class TrackingLeaveMethod {
    PAY_LEAVE_METHOD_UNSPECIFIED,
    PAY_LEAVE_METHOD_BACK,
    PAY_LEAVE_METHOD_PAID,
    PAY_LEAVE_METHOD_LEAVE_APP
}
