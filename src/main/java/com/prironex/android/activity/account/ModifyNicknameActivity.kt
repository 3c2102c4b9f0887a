/*
 * Lets the user change their nickname. It pre-fills the field with the stored name, then asks the
 * view model for the name-change limit, and recomputes the counter and the save button state
 * whenever the text, that limit or the loading flag changes. Saving trims the text and checks its
 * length. It then disables the button and shows a loading dialog until the view model reports
 * success or failure. On success the activity finishes with RESULT_OK; on failure the button is
 * enabled again.
 */
package com.prironex.android.activity.account

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.prironex.android.R
import com.prironex.android.base.BaseActivity
import com.prironex.android.model.DataCenter
import com.prironex.android.model.user.UpdateUserInfoField
import com.prironex.android.model.user.UpdateUserInfoLimit
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.NameLengthFilter
import com.prironex.android.utils.ToastUtils
import com.prironex.android.viewmodel.UpdateUserInfoViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ModifyNicknameActivity : BaseActivity() {

    companion object {
        /**
         * Both bounds are compared against NameLengthFilter.getLength, not the plain character
         * count.
         */
        private const val MIN_LEN = 2
        private const val MAX_LEN = 24
    }

    private val viewModel = UpdateUserInfoViewModel()

    /**
     * Stays null until the loadLimit callback runs. While it is null, canModifyTimes is treated as
     * 0, so the save button stays disabled.
     */
    private var nameLimit: UpdateUserInfoLimit? = null
    /**
     * True from the moment a save request starts until its failure callback runs. It keeps the
     * button disabled so a second request cannot be sent meanwhile.
     */
    private var isLoading = false

    private lateinit var modifyNicknameInput: EditText
    private lateinit var modifyNicknameCount: TextView
    private lateinit var modifyNicknameLimitTxt: TextView
    private lateinit var modifyNicknameBtn: Button

    override fun isBindLifeCycle(): Boolean = true

    override fun statusBarBgColor(): Int =
        getColor(R.color.color_f8f8f8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor =
            getColor(R.color.default_page_background_color)
        setContentView(R.layout.activity_modify_nickname)

        initView()
        loadLimit()
    }

    private fun initView() {
        // 返回按钮
        findViewById<RelativeLayout>(R.id.title_back).setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            finish()
        }

        findViewById<TextView>(R.id.title_title).text = "修改昵称"
        findViewById<RelativeLayout>(R.id.title_container).background = ColorDrawable(Color.TRANSPARENT)

        modifyNicknameInput = findViewById(R.id.modify_nickname_input)
        // Assigning the array replaces any filters declared in the layout, leaving
        // NameLengthFilter with MAX_LEN as the only one.
        modifyNicknameInput.filters = arrayOf<InputFilter>(NameLengthFilter(MAX_LEN))

        modifyNicknameCount = findViewById(R.id.modify_nickname_count)
        modifyNicknameLimitTxt = findViewById(R.id.modify_nickname_limit_txt)
        modifyNicknameBtn = findViewById(R.id.modify_nickname_btn)

        // 回显昵称
        DataCenter.getInstance().getUser()?.summary?.name?.let { name ->
            if (name.isNotEmpty()) {
                // The text is set before the watcher is attached, so this pre-fill does not
                // trigger it. The cursor is then moved to the end of the text.
                modifyNicknameInput.setText(name)
                val len = modifyNicknameInput.text?.length ?: 0
                if (len > 0) modifyNicknameInput.setSelection(len)
            }
        }

        // 监听输入变化
        modifyNicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so the counter and button always reflect the current text.
                updateCountAndButton()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })

        // 保存按钮
        modifyNicknameBtn.setOnClickListener {
            if (ClickUtil.FastClick()) return@setOnClickListener
            save()
        }

        // Needed once by hand because the pre-fill ran before the watcher existed. The limit has
        // usually not arrived yet, so the button starts disabled.
        updateCountAndButton()
    }

    private fun updateCountAndButton() {
        val raw = modifyNicknameInput.text?.toString().orEmpty()
        // Measures the untrimmed text. save() trims first, so surrounding spaces can make the two
        // lengths differ.
        val length = NameLengthFilter.getLength(raw)

        modifyNicknameCount.text = "$length/$MAX_LEN"

        // Example: length 5, not loading and canModifyTimes 1 gives enabled. A null limit,
        // canModifyTimes 0 or a length of 1 gives disabled.
        val enabled = !isLoading &&
            length in MIN_LEN..MAX_LEN &&
            (nameLimit?.canModifyTimes ?: 0) > 0

        modifyNicknameBtn.isEnabled = enabled
        modifyNicknameBtn.background = resources.getDrawable(
            if (enabled) R.drawable.bg_button_primary_round
            else R.drawable.bg_button_disabled_round,
            null
        )
    }

    private fun loadLimit() {
        viewModel.loadLimit(
            this,
            UpdateUserInfoField.NAME,
            this::bindRxCycleLife,
            { limit ->
                nameLimit = limit
                // The limit feeds both the hint text and the enable rule, so both are refreshed.
                updateLimitText()
                updateCountAndButton()
            }
        )
    }

    private fun updateLimitText() {
        val limit = nameLimit
        if (limit == null) {
            modifyNicknameLimitTxt.text =
                "请设置2-24个字符的昵称，1个中文算2个字符，\n不能使用@<>/等无效字符。"
            return
        }

        // endTimestamp is taken as seconds and multiplied by 1000 into the milliseconds Date
        // expects. It is formatted in the device locale.
        val dateStr = SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault())
            .format(Date(limit.endTimestamp * 1000L))

        modifyNicknameLimitTxt.text =
            "30天内已修改${limit.modifiedTimes}次，${dateStr}前还可修改${limit.canModifyTimes}次。\n" +
                "请设置2-24个字符的昵称，1个中文算2个字符，\n不能使用@<>/等无效字符。"
    }

    private fun save() {
        val name = modifyNicknameInput.text?.toString()?.trim().orEmpty()
        val length = NameLengthFilter.getLength(name)

        // Invalid lengths stop here with a toast, before any request is sent.
        if (length !in MIN_LEN..MAX_LEN) {
            ToastUtils.showShort(this, "请设置2-24个字符的昵称")
            return
        }

        // The flag is set before updateCountAndButton, so the button disables at once.
        isLoading = true
        updateCountAndButton()
        showLoadingDialog()

        viewModel.saveName(
            this,
            name,
            nameLimit,
            this::bindRxCycleLife,
            {
                ToastUtils.showShort(this, "修改成功")
                // Tells the calling screen that the name changed.
                setResult(RESULT_OK)
                finish()
            },
            {
                // Only the failure path clears the flag and hides the dialog. On success the
                // activity finishes instead.
                isLoading = false
                disMissLoadingDialog()
                updateCountAndButton()
            }
        )
    }
}
