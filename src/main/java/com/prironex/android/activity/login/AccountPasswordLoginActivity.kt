/*
 * Signs a user in with an account name and a password. The login button checks the agreement
 * checkbox and both fields, then doLogin sends the credentials through ServerManager and handles
 * the reply in an observer. A good reply stores the auth token, records analytics, refreshes the
 * saved user info and restarts the task at MainActivity, which is followed by the new-user guide
 * if the account was just registered. A failed request shows a toast and a popup under the
 * customer-service icon in the title bar.
 */
package com.prironex.android.activity.login

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.alibaba.sdk.android.man.MANServiceProvider
import com.prironex.android.R
import com.prironex.android.activity.agreement.AgreementActivity
import com.prironex.android.activity.guidance.new_user.NewUserGuidanceActivity
import com.prironex.android.activity.main.MainActivity
import com.prironex.android.activity.web.WebActivity
import com.prironex.android.base.BaseActivity
import com.prironex.android.databinding.ActivityLoginWithAccountPasswordBinding
import com.prironex.android.model.DataCenter
import com.prironex.android.model.loginResult
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.KeyboardUtils
import com.prironex.android.utils.L
import com.prironex.android.utils.Router
import com.prironex.android.utils.SPManager
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.login.userUtil
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.disposables.Disposable

class AccountPasswordLoginActivity : BaseActivity() {
    /**
     * Inflated in onCreate before initListeners runs, because every listener reads it.
     */
    private lateinit var binding: ActivityLoginWithAccountPasswordBinding
    /**
     * Mirrors the checkbox through its change listener, and login reads it to decide whether the
     * agreement dialog must come first.
     */
    private var isChecked = false
    /**
     * Toggled by pwdVisibleBtn on each tap. While it is true, the next tap reveals the password.
     */
    private var isPwdSecure = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginWithAccountPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginTitle.titleTitle.text = "账号密码登录"
        binding.loginTitle.titleTool.visibility = View.VISIBLE
        binding.loginTitle.titleToolImage.setBackgroundResource(R.mipmap.mine_customer)

        initListeners()
    }

    private fun initListeners() {
        binding.loginTitle.titleBack.setOnClickListener { finish() }

        binding.cbProtocolContainer.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Only the checkbox is flipped here, and the new state reaches isChecked through the
            // change listener below.
            binding.cbProtocol.isChecked = !isChecked
        }

        binding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            this.isChecked = isChecked
        }

        binding.pwdVisibleBtn.setOnClickListener {
            if (isPwdSecure) {
                binding.pwdInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.pwdVisibleBtn.setImageResource(R.mipmap.pwd_visible)
            } else {
                binding.pwdInput.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.pwdVisibleBtn.setImageResource(R.mipmap.pwd_invisible)
            }
            // The flag is flipped after the transformation and icon are swapped, so each branch
            // acts on the state from before the tap.
            isPwdSecure = !isPwdSecure
        }

        binding.tvUserProtocol.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebActivity::class.java)
            intent.putExtra("weburl", "https://www.site.example/agreement.html")
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        }

        binding.tvPrivacy.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebActivity::class.java)
            intent.putExtra("weburl", "https://site.example/privacy-android")
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        }

        binding.cooperationBtn.setOnClickListener {
            Router.goToMiniProgramMpPage(
                this,
                "https://mp.weixin.qq.com/s/tOsPkjru2B4n-abniBmxhw"
            )
        }

        binding.loginBtn.setOnClickListener { login() }
    }

    private fun login() {
        // FastClick drops rapid repeat taps, which keeps a double tap from sending two login
        // requests.
        if (ClickUtil.FastClick()) {
            return
        }

        if (!isChecked) {
            // Without consent, the login waits for the agreement dialog. Its callback ticks the
            // box and goes straight to doLogin.
            AgreementActivity.showAgreementConfirm(this) {
                binding.cbProtocol.isChecked = true
                doLogin()
            }
            return
        }

        if (TextUtils.isEmpty(binding.usernameInput.text.toString())) {
            ToastUtils.showShort(this, R.string.input_username)
            return
        }

        if (TextUtils.isEmpty(binding.pwdInput.text.toString())) {
            ToastUtils.showShort(this, R.string.input_password)
            return
        }

        doLogin()
    }

    private fun doLogin() {
        // The loading dialog is closed in the observer's onEnd.
        showLoadingDialog()

        KeyboardUtils.hideKeyboard(binding.usernameInput)
        KeyboardUtils.hideKeyboard(binding.pwdInput)

        val account = binding.usernameInput.text.toString()
        // The password is read from the field at call time and is never kept in a field of this
        // activity.
        ServerManager.login("", account, "THIRDPARTY_LOGIN_TYPE_ACCOUNT", binding.pwdInput.text.toString(), "", object : MyObserver<loginResult>() {
            override fun onBegin(d: Disposable) {
                // The subscription goes to bindRxCycleLife, and isBindLifeCycle returns true for
                // this screen.
                bindRxCycleLife(d)
            }

            override fun onData(result: loginResult) {
                // A delivered result with a non-empty code counts as a failure. Its message is
                // shown and nothing is stored.
                if (!TextUtils.isEmpty(result.code)) {
                    ToastUtils.showShort(this@AccountPasswordLoginActivity, "登录错误:${result.message}")
                    return
                }
                if (result.userDetail == null) {
                    ToastUtils.showShort(this@AccountPasswordLoginActivity, "登录错误:用户信息为空")
                    return
                }
                val manService = MANServiceProvider.getService()
                // A new registration sets SPManager.guide, which loginSucceeded reads so that it
                // opens the new-user guide once.
                if (result.isRegister) {
                    manService.manAnalytics.userRegister(result.userDetail.summary.name)
                    SPManager.guide = true
                } else {
                    manService.manAnalytics.updateUserAccount(
                        result.userDetail.summary.name,
                        result.userDetail.summary.id
                    )
                }
                // The token is stored before the user info is refreshed and before MainActivity is
                // started.
                DataCenter.getInstance().setAuthorization(result.authToken)
                // This null check comes after summary has already been read above, so the
                // analytics sign-in uses the same id.
                if (result.userDetail?.summary != null) {
                    MobclickAgent.onProfileSignIn(result.userDetail.summary.id)
                }
                SPManager.lastLogin = 4
                userUtil.refreshUserInfo(this@AccountPasswordLoginActivity, result.userDetail)
                loginSucceeded()
            }

            override fun onEnd() {
                disMissLoadingDialog()
            }

            override fun onError(errorResult: ErrorResult) {
                showCustomerPop()
                L.i(TAG, "login onError :" + errorResult.msg)
                ToastUtils.showShort(this@AccountPasswordLoginActivity, errorResult.msg)
            }
        })
    }

    private fun loginSucceeded() {
        ToastUtils.showShort(this, "登录成功")
        KeyboardUtils.hideKeyboard(binding.usernameInput)
        KeyboardUtils.hideKeyboard(binding.pwdInput)
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes this login screen and everything below it,
        // which leaves MainActivity as the root of the task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // The guide starts after MainActivity so it sits on top of it. The flag is cleared first,
        // so the guide appears only once per registration.
        if (SPManager.guide) {
            SPManager.guide = false
            startActivity(Intent(this, NewUserGuidanceActivity::class.java))
        }
    }

    private fun showCustomerPop() {
        // The error callback can arrive after the screen has closed, and a popup needs a live
        // window, so the method returns early.
        if (isFinishing || isDestroyed) {
            return
        }
        // showAsDropDown needs an anchor that is attached to a window. If the anchor is not
        // attached, no popup is shown.
        if (binding.loginTitle.titleToolImage.isAttachedToWindow) {
            val window = PopupWindow(this)
            val view = View.inflate(this, R.layout.pop_customer_login_tip, null)
            val layout = view.findViewById<LinearLayout>(R.id.layout)
            layout.setOnClickListener { window.dismiss() }
            window.isOutsideTouchable = true
            // A background drawable is set along with isOutsideTouchable so that outside taps can
            // dismiss the popup. A tap on the inner layout dismisses it too.
            window.setBackgroundDrawable(BitmapDrawable())
            window.contentView = view
            window.showAsDropDown(binding.loginTitle.titleToolImage)
        }
    }

    override fun isBindLifeCycle() = true
}
