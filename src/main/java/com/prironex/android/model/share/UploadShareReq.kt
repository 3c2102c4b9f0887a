/*
 * Request body for uploading a share, naming the object through one ShareType.
 */
package com.prironex.android.model.share

data class UploadShareReq(
    var identifier : ShareType
)
