/*
 * Entry points through which a pay visit is reached; PayVisitDetail.entry holds one.
 */
package com.prironex.android.model.statistics

enum class PayVisitEntry {
    PAY_VISIT_ENTRY_UNSPECIFIED,
    PAY_VISIT_ENTRY_VIP_ICON,
    PAY_VISIT_ENTRY_MINE_MEMBER,
    PAY_VISIT_ENTRY_OVERLAY,
    PAY_VISIT_ENTRY_QUOTA_REDIRECT,
    PAY_VISIT_ENTRY_GUIDE_COUPON,
    PAY_VISIT_ENTRY_PROMOTION,
}
