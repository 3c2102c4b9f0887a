/*
 * Shows a rationale dialog while a single runtime permission is being requested, and guides the
 * user to system settings when it is denied. PermissionType maps each use case to the platform
 * permission string, which depends on the API level. requestPermissionsIfNeeded starts the request
 * through PermissionUtils and schedules the rationale dialog on the main looper. The result
 * callbacks then dismiss that dialog and either run the caller's action or hand off to
 * showDeniedGuideAlert, which opens a WarningDialog, or for notifications goes straight to
 * settings. The companion flag isRequestingPermission is shared by all of these so that only one
 * flow runs at a time.
 */
package com.prironex.android.dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.PermissionUtils
import com.prironex.android.R
import com.prironex.android.databinding.DialogRequestPermissionBinding
import com.prironex.android.utils.L
import com.prironex.android.utils.PermissionsUtil
import com.xuexiang.xui.utils.StatusBarUtils
import kotlin.jvm.JvmStatic

/**
 * Full-screen, transparent dialog that carries the title and description explaining why the
 * permission is needed; it has no buttons of its own and is closed by the permission callbacks.
 */
class RequestPermissionDialog(context: Context) :
    Dialog(context) {

    // 权限类型枚举
    enum class PermissionType {
        RECORD,           // 麦克风
        SELECT_IMAGE,     // 存储读
        SAVE_IMAGE,       // 存储写
        NOTIFICATION;     // 通知权限（Android 13+）

        /**
         * From API 33 (TIRAMISU) both image types map to READ_MEDIA_IMAGES, so SELECT_IMAGE and
         * SAVE_IMAGE ask for the same permission there. Below that level they split into read and
         * write storage, and NOTIFICATION returns an empty string.
         */
        fun getSystemPermission(): String {
            return when (this) {
                RECORD -> Manifest.permission.RECORD_AUDIO
                SELECT_IMAGE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                }
                SAVE_IMAGE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_IMAGES
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                }
                NOTIFICATION -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.POST_NOTIFICATIONS
                    } else {
                        ""
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Process-wide guard that is true from the start of a request until a result callback
         * arrives, and again while the denial WarningDialog is open; a second call during that
         * time returns false without requesting anything or running onGranted.
         */
        var isRequestingPermission = false

        /**
         * 检查并请求权限（支持动态通知权限）
         * @param context 应用上下文
         * @param permission 请求的权限类型
         * @param onGranted 权限授予后的回调
         * @return 是否已授予权限
         */
        @JvmStatic
        fun requestPermissionsIfNeeded(context: Context, permission: PermissionType, onGranted: () -> Unit): Boolean {
            // When the permission is already held this returns true without calling onGranted, so
            // the caller must run its action itself on a true result.
            if (PermissionsUtil.hasPermissions(context, permission.getSystemPermission())) return true

            if (isRequestingPermission) {
                return false
            }

            isRequestingPermission = true
            val requestPermissionDialog = RequestPermissionDialog(context)
            requestPermissionDialog.binding.title.text = when (permission) {
                PermissionType.RECORD -> "麦克风权限使用说明"
                PermissionType.SELECT_IMAGE -> "读取相册权限使用说明"
                PermissionType.SAVE_IMAGE -> "写入相册权限使用说明"
                PermissionType.NOTIFICATION -> "通知权限使用说明"
            }

            requestPermissionDialog.binding.desc.text = when (permission) {
                PermissionType.RECORD -> "用于语音消息发送等录音场景"
                PermissionType.SELECT_IMAGE -> "用于选择图片上传"
                PermissionType.SAVE_IMAGE -> "用于保存图片"
                PermissionType.NOTIFICATION -> "用于定时提醒学习"
            }

            // These locals are captured by both the permission callbacks and the delayed runnable
            // below, which read each other's updates through them.
            var isShowDialog = false
            var isDeniedReceived = false
            var isGrantedReceived = false
            val handler = Handler(Looper.getMainLooper())

            L.d("RequestPermissionDialog", "show")

            PermissionUtils.permission(permission.getSystemPermission())
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                        // Dismiss only if the delayed runnable actually showed the dialog; errors
                        // from dismiss are swallowed here so the flag reset and onGranted still
                        // run.
                        if (isShowDialog) runCatching {
                            requestPermissionDialog.dismiss()
                        }
                        isGrantedReceived = true  // 标记已授予
                        isRequestingPermission = false
                        onGranted()
                    }

                    override fun onDenied(
                        permissionsDeniedForever: MutableList<String>,
                        permissionsDenied: MutableList<String>
                    ) {
                        L.d("RequestPermissionDialog", "denied")
                        if (isShowDialog) {
                            requestPermissionDialog.dismiss()
                        }
                        isDeniedReceived = true
                        isRequestingPermission = false
                        // Every denial, permanent or not, leads to the settings guide.
                        showDeniedGuideAlert(context, permission)
                    }
                }).request()


            // 延迟显示说明弹窗，若期间已收到授权结果则不再显示
            handler.postDelayed({
                // Example: if the system answers 200 ms after the request, a result flag is
                // already set when this runs at 500 ms, so the rationale dialog is never shown; if
                // the answer takes longer, the dialog stays up until a callback dismisses it.
                if (!isDeniedReceived && !isGrantedReceived) {
                    isShowDialog = true
                    requestPermissionDialog.show()
                    L.d("RequestPermissionDialog", "dialog shown after delay")
                }
            }, 500)

            L.d("RequestPermissionDialog", "end")
            // False here means the result is still pending; onGranted runs later only if the user
            // grants.
            return false
        }

        private fun showDeniedGuideAlert(context: Context, permission: PermissionType) {
            // 通知权限直接跳转设置页，不弹框
            if (permission == PermissionType.NOTIFICATION) {
                // A notification denial skips the warning dialog and opens settings directly,
                // leaving isRequestingPermission false.
                launchAppDetailsSettings(context, permission)
                return
            }
            // Held true while the warning is up and cleared by either button; setCancelable(false)
            // stops back presses and outside taps from closing it without going through a button.
            isRequestingPermission = true
            WarningDialog(
                context,
                R.style.bottom_sheet_dialog,
                when (permission) {
                    PermissionType.RECORD -> "缺乏权限无法录音"
                    PermissionType.SELECT_IMAGE, PermissionType.SAVE_IMAGE -> "缺乏权限无法访问相册"
                    PermissionType.NOTIFICATION -> "缺乏通知权限"
                },
                when (permission) {
                    PermissionType.RECORD -> "请在手机设置中，允许可栗口语访问你的手机麦克风。"
                    PermissionType.SELECT_IMAGE, PermissionType.SAVE_IMAGE -> "请在手机设置中，允许可栗口语访问你的手机相册。"
                    PermissionType.NOTIFICATION -> "请在手机设置中，允许可栗口语发送通知。"
                },
                "取消",
                "前往设置",
                0,
                View.OnClickListener { isRequestingPermission = false },
                View.OnClickListener {
                    isRequestingPermission = false
                    launchAppDetailsSettings(context, permission)
                }).apply {
                setCancelable(false)
            }.show()
        }

        /**
         * For NOTIFICATION this opens the app's own notification settings screen through the
         * platform action and package extra, and FLAG_ACTIVITY_NEW_TASK lets a non-activity
         * context start it; other types use the library's app-details page.
         */
        fun launchAppDetailsSettings(context: Context, permission: PermissionType) {
            when (permission) {
                PermissionType.NOTIFICATION -> {
                    // 显式跳到应用的通知设置页
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                else -> {
                    PermissionUtils.launchAppDetailsSettings()
                }
            }
        }
    }

    val binding = DialogRequestPermissionBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.root.apply {
            // Adds the status-bar height to the top padding because the window is laid out full
            // screen, behind the status bar.
            setPadding(paddingLeft,paddingTop+StatusBarUtils.getStatusBarHeight(context),paddingRight,paddingBottom)
        }
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            navigationBarColor = Color.WHITE
            setGravity(Gravity.CENTER)
            // LAYOUT_FULLSCREEN lets content draw under the status bar; with MATCH_PARENT size, a
            // transparent background and zero dim, only the dialog's own layout is visible over
            // the screen.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            setWindowAnimations(R.style.AnimSlideInOutFromTop)
            setDimAmount(0.0f)
            attributes?.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }
}
