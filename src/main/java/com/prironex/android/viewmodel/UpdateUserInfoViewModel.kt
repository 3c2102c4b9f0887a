/*
 * Runs the profile-edit flows for the nickname and the avatar against ServerManager and reports
 * results to the caller through callbacks. Each request hands its Disposable to bindRx so the
 * caller can tie it to a lifecycle. A nickname save is checked first against an
 * UpdateUserInfoLimit, which loadLimit can fetch beforehand. An avatar save chains three steps:
 * get an upload URL, upload the cropped file, then update the profile with the returned access
 * URL. Server rejections are routed through handleError, which picks a dialog or a toast from the
 * error reason.
 */
package com.prironex.android.viewmodel

import android.app.Activity
import android.content.Context
import com.prironex.android.R
import com.prironex.android.dialog.CommonAlertDialog
import com.prironex.android.listener.UploadResult
import com.prironex.android.model.upload.GetUploadUrlRequest
import com.prironex.android.model.upload.GetUploadUrlResponse
import com.prironex.android.model.user.GetUpdateUserInfoLimitEnvelope
import com.prironex.android.model.user.UpdateUserInfoEnvelope
import com.prironex.android.model.user.UpdateUserInfoField
import com.prironex.android.model.user.UpdateUserInfoLimit
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.UploadUtils
import com.prironex.android.utils.login.userUtil
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateUserInfoViewModel {

    /**
     * Fetches how often the given field may still be changed. onSuccess runs only when data
     * arrives; on error the message is shown as a toast and onSuccess is not called.
     */
    fun loadLimit(
        context: Context,
        field: UpdateUserInfoField,
        bindRx: (Disposable) -> Unit,
        onSuccess: (updateUserInfoLimit: UpdateUserInfoLimit) -> Unit
    ) {
        ServerManager.getUpdateUserInfoLimit(GetUpdateUserInfoLimitEnvelope.Request(field), object : MyObserver<GetUpdateUserInfoLimitEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                bindRx(d)
            }

            override fun onData(resp: GetUpdateUserInfoLimitEnvelope.Response) {
                onSuccess(resp.limit)
            }

            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
            }
        })
    }

    fun saveName(
        context: Context,
        name: String,
        limit: UpdateUserInfoLimit?,
        bindRx: (Disposable) -> Unit,
        onSuccess: () -> Unit,
        onEnd: () -> Unit
    ) {

        // A null limit skips this check and goes straight to the server. Date expects
        // milliseconds, so endTimestamp is treated as seconds and scaled by 1000. Returning here
        // sends no request and does not invoke onEnd.
        if (limit != null && limit.canModifyTimes == 0) {
            val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                .format(Date(limit.endTimestamp * 1000L))
            CommonAlertDialog.show(
                context,
                "修改昵称过于频繁",
                "近30日已修改${limit?.modifiedTimes}次昵称。请在${date}后重试。",
                "我知道了",
                iconResId = R.mipmap.talk_warning
            )
            return
        }


        ServerManager.updateUserInfo(UpdateUserInfoEnvelope.Request(name = name), object : MyObserver<UpdateUserInfoEnvelope.Response>() {
            override fun onBegin(d: Disposable) {
                bindRx(d)
            }

            override fun onData(resp: UpdateUserInfoEnvelope.Response) {
                // The local user record is refreshed from the server's response before the
                // caller's onSuccess runs, so the caller sees the new name.
                userUtil.refreshUserInfo(context, resp.userDetail)
                onSuccess()
            }

            override fun onError(errorResult: ErrorResult) {
                handleError(context, errorResult, UpdateUserInfoField.NAME)
            }

            override fun onEnd() {
                onEnd.invoke()
            }
        })
    }

    fun saveAvatar(
        context: Context,
        croppedImagePath: String,
        bindRx: (Disposable) -> Unit,
        onSuccess: () -> Unit,
        onEnd: () -> Unit
    ) {
        // These fields describe the upload to the server, and the upload below sends it as
        // "image/png" to match the "png" extension.
        val request = GetUploadUrlRequest()
        request.fileExtension = "png"
        request.fileType = "image"
        request.fileUploadScene = "user_avatar"
        ServerManager.GetUploadUrl(request, object : MyObserver<GetUploadUrlResponse>() {
            override fun onBegin(d: Disposable) {
                bindRx(d)
            }

            override fun onData(resp: GetUploadUrlResponse) {
                // The upload callbacks are posted with runOnUiThread, so they take effect only
                // when context is an Activity. A failure ends the flow with onEnd and a toast. A
                // success continues with the profile update, using the accessUrl from this same
                // response.
                UploadUtils.getInstance().upload(
                    context,
                    "image/png",
                    resp.uploadUrl,
                    croppedImagePath,
                    1,
                    object : UploadResult {
                        override fun uploadFail() {
                            (context as? Activity)?.runOnUiThread {
                                onEnd.invoke()
                                ToastUtils.showShort(context, "上传失败")
                            }
                        }

                        override fun uploadSuccess() {
                            (context as? Activity)?.runOnUiThread {
                                updateUserInfoWithAvatarUrl(
                                    context,
                                    resp.accessUrl,
                                    bindRx,
                                    onSuccess,
                                    onEnd
                                );
                            }
                        }
                    }
                )
            }

            // A failure to get the upload URL ends the flow here. The empty onEnd below is needed
            // because the flow goes on in the upload callbacks after this request completes.
            override fun onError(errorResult: ErrorResult) {
                ToastUtils.showShort(context, errorResult.msg)
                onEnd.invoke()
            }

            override fun onEnd() {

            }
        })
    }

    /**
     * The last step of saveAvatar stores the uploaded image's access URL as the avatar. It
     * refreshes the local user record on success.
     */
    private fun updateUserInfoWithAvatarUrl(
        context: Context,
        accessUrl: String,
        bindRx: (Disposable) -> Unit,
        onSuccess: () -> Unit,
        onEnd: () -> Unit
    ) {
        ServerManager.updateUserInfo(
            UpdateUserInfoEnvelope.Request(avatarUrl = accessUrl),
            object : MyObserver<UpdateUserInfoEnvelope.Response>() {
                override fun onBegin(d: Disposable) {
                    bindRx(d)
                }

                override fun onData(resp: UpdateUserInfoEnvelope.Response) {
                    userUtil.refreshUserInfo(context, resp.userDetail)
                    onSuccess()
                }

                override fun onError(errorResult: ErrorResult) {
                    handleError(context, errorResult, UpdateUserInfoField.AVATAR_URL)
                    onEnd.invoke()
                }

                override fun onEnd() {
                    onEnd.invoke()
                }
            })
    }

    /**
     * Turns a server rejection into UI based on its reason string. The when over field is an
     * expression, so every UpdateUserInfoField value must map to a label. For example, a
     * MODIFY_INFO_EXCEEDED_LIMIT reason on AVATAR_URL gets a title built with the avatar label.
     */
    fun handleError(context: Context, errorResult: ErrorResult, field: UpdateUserInfoField) {
        val type: String = errorResult.reason;
        val message: String = errorResult.msg;
        val fieldName = when (field) {
            UpdateUserInfoField.NAME -> "昵称"
            UpdateUserInfoField.AVATAR_URL -> "头像"
        }
        // The four content and duplicate-name reasons show the server message in an untitled
        // warning dialog. RISK_MESSAGE adds a fixed title. Any unlisted reason falls back to a
        // short toast.
        when (type) {
            "ERROR_REASON_MILDLY_UNSAFE_CONTENT",
            "ERROR_REASON_RISK_CONTENT",
            "ERROR_REASON_VIOLATIONS_EXCEEDED_LIMIT",
            "ERROR_REASON_NICKNAME_REPEATED" -> CommonAlertDialog.show(
                context,
                desc = message,
                confirmText = "我知道了",
                iconResId = R.mipmap.talk_warning
            )

            "ERROR_REASON_RISK_MESSAGE" -> CommonAlertDialog.show(
                context,
                "重要提醒",
                message,
                "我知道了",
                iconResId = R.mipmap.talk_warning
            )

            "ERROR_REASON_MODIFY_INFO_EXCEEDED_LIMIT" -> CommonAlertDialog.show(
                context,
                "修改${fieldName}过于频繁",
                message,
                "我知道了",
                iconResId = R.mipmap.talk_warning
            )

            else -> ToastUtils.showShort(context, message)
        }
    }

}
