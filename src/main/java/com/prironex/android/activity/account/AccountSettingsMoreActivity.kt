/*
 * Shows an account settings screen with a back button and a log-off entry. Tapping log-off opens a
 * first warning dialog, and its confirm action opens a second one. Only confirming the second
 * dialog runs logOff. logOff shows a loading dialog and calls ServerManager.signOut. On data it
 * runs userUtil.doLogout and closes the screen, on error it shows a toast, and in onEnd it hides
 * the loading dialog. The confirm lambdas nest inside each other, so the order is always first
 * alert, then second alert, then the request.
 */
package com.prironex.android.activity.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.blankj.utilcode.util.ClickUtils
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityAccountSettingsMoreBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.login.userUtil
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

class AccountSettingsMoreActivity : BaseActivity() {


    override fun statusBarBgColor(): Int {
        return getColor(R.color.color_f8f8f8)
    }

    override fun isBindLifeCycle(): Boolean {
        return true
    }

    companion object {
        /**
         * Starts this screen by explicit class from any Context, with no extras.
         */
        fun show(context: Context) {
            var intent = Intent()
            intent.setClass(context, AccountSettingsMoreActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding:ActivityAccountSettingsMoreBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = this.getColor(R.color.default_page_background_color)
        binding = ActivityAccountSettingsMoreBinding.inflate(layoutInflater)
        binding.title.titleContainer.background = ColorDrawable(Color.TRANSPARENT)
        setContentView(binding.root)

        binding.title.titleTitle.text = "更多账号设置"
        // The debounced click collapses rapid repeated taps on back into one finish call.
        ClickUtils.applySingleDebouncing(binding.title.titleBack) {
            finish()
        }
        ClickUtils.applySingleDebouncing(binding.accountLogOff) {
            showConfirmAlert {
                showSecondConfirmAlert {
                    //执行注销流程
                    logOff()
                }
            }
        }
    }

    /**
     * Builds the first warning dialog: its first lambda does nothing, and its second calls confirm
     * unless ClickUtil.FastClick() returns true.
     */
    private fun showConfirmAlert(confirm: () -> Unit) {
        var dialog = WarningDialog(
            this,
            R.style.bottom_sheet_dialog,
            "确定要注销账号吗？",
            "注销账号是不可逆的操作，一旦注销，将导致以下后果：\n" +
                "\n" +
                "1. 您的练习记录、已购买的内容、账号信息等都会被删除。\n" +
                "2. 您将无法使用该账号绑定的手机号、微信号再次注册或登录，也无法重新领取新用户福利。\n" +
                "\n" +
                "请在执行注销账号前慎重考虑。如果您有任何疑问或需要帮助，请及时联系客服。",
            "取消",
            "确认注销",
            0,
            {
            },
            {
                if (ClickUtil.FastClick()) {
                    return@WarningDialog
                }
                confirm.invoke()
            },
        )
        // 设置 Dialog 是否可以取消
        dialog.setCancelable(false)
        // With setCancelable(false), the back key and outside touches do not dismiss the dialog.
        dialog.show()
    }

    /**
     * Same dialog shape as showConfirmAlert with stronger wording; it is opened only from the
     * first dialog's confirm path.
     */
    private fun showSecondConfirmAlert(confirm: () -> Unit) {
        var dialog = WarningDialog(
            this,
            R.style.bottom_sheet_dialog,
            "再次确认注销账号",
            "您正在进行不可逆的操作，注销后将无法恢复您的数据或重新使用该账号。请确认您已了解所有后果，并愿意继续。",
            "取消",
            "最终确认注销",
            0,
            {
            },
            {
                if (ClickUtil.FastClick()) {
                    return@WarningDialog
                }
                confirm.invoke()
            }
        )
        // 设置 Dialog 是否可以取消
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun logOff(){
        showLoadingDialog()
        ServerManager.signOut(object : MyObserver<ResponseBody>(){
            override fun onBegin(d: Disposable) {
                // Passes the subscription to bindRxCycleLife, in line with isBindLifeCycle
                // returning true.
                bindRxCycleLife(d)
            }

            override fun onData(responseBody: ResponseBody) {
                // The local logout runs only after the server returns data, and then finish closes
                // this screen.
                userUtil.doLogout(this@AccountSettingsMoreActivity)
                finish()
            }

            override fun onError(errorResult: ErrorResult) {
                // The message comes from errorResult.msg; the screen stays open, so the user can
                // start the flow again.
                ToastUtils.showShort(this@AccountSettingsMoreActivity, "注销失败:${errorResult.msg}")
            }

            override fun onEnd() {
                disMissLoadingDialog()
            }

        })
    }

}
