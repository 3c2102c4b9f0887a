/*
 * Request body pairing a course package id with a recommendation reason.
 */
package com.prironex.android.model

data class ReleaseCourseReq(
    var coursePackageId: String,
    var recommendReason: String
)
