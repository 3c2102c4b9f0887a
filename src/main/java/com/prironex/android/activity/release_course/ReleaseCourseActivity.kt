/*
 * Shows a course package received as JSON and lets the user pick one recommendation text from a
 * paged list, or pick none, before releasing it through the presenter. The JSON comes from saved
 * state or the intent in initData, is parsed into coursePackage, and is written back in
 * onSaveInstanceState. recommendTxt is shared state: paging, item taps and the footer option each
 * set or clear it, and the release button reads it. On success a sticky event is posted and the
 * screen closes.
 */
package com.prironex.android.activity.release_course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.R
import com.prironex.android.activity.release_course.adapter.RecommendTextAdapter
import com.prironex.android.activity.release_course.mvp.ReleaseCourseContract
import com.prironex.android.activity.release_course.mvp.ReleaseCoursePresenter
import com.prironex.android.databinding.ActivityReleaseCourseBinding
import com.prironex.android.databinding.ReleaseCourseFooterBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.event.ReleaseSuccessEvent
import com.prironex.android.model.ReleaseRecommendTxtItem
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.GlideUtil
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.LocalDataUtil
import com.td.hyperlink.mvp.MvpBaseActivity
import org.greenrobot.eventbus.EventBus

class ReleaseCourseActivity : MvpBaseActivity<ActivityReleaseCourseBinding, ReleaseCourseContract.View, ReleaseCoursePresenter>(), ReleaseCourseContract.View {

    companion object {
        private const val COURSEPACKAGE = "coursePackage"
        /**
         * Callers pass the package already serialised to JSON; initData parses it back and closes
         * the screen if the extra is missing or cannot be parsed.
         */
        fun start(activity: Activity, json: String) {
            val intent = Intent(
                activity,
                ReleaseCourseActivity::class.java
            )
            intent.putExtra(COURSEPACKAGE, json)
            activity.startActivity(intent)
        }
    }

    override fun initPresenter() = ReleaseCoursePresenter()
    private var savedInstanceState: Bundle? = null
    /**
     * The full tip list is shown in slices of size items, and the same item objects are reused, so
     * their isSelect flags carry over between pages unless they are cleared.
     */
    private val recommendList = LocalDataUtil.getRecommendListTip()
    private val size = 3
    private var recommendTxt = ""

    private lateinit var releaseCourseFooterBinding: ReleaseCourseFooterBinding
    private lateinit var coursePackage: CoursePackage

    /**
     * Created lazily so the first slice is built from the current page on first use; building it
     * also selects the slice's first item and sets recommendTxt.
     */
    private val recommendTextAdapter by lazy {
        RecommendTextAdapter(getPageSizeList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept before super.onCreate so that initData can read the restored JSON.
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun initListener() {
        binding?.titleBack?.setOnClickListener {
            showExitDialog()
        }

        binding?.btnRelease?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Sends whatever recommendTxt holds at this moment, which is empty when the footer
            // option is chosen.
            presenter?.releaseCoursePackage(coursePackage.id, recommendTxt)
        }

        binding?.tvChange?.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // Resets the footer to its unselected look, because paging selects a new text.
            releaseCourseFooterBinding.footerView.setBackgroundResource(R.drawable.bg_f1f1f1_10)
            releaseCourseFooterBinding.tip.setTextColor(resources.getColor(R.color.color_666666))
            releaseCourseFooterBinding.img.setImageResource(R.mipmap.icon_not_recommend_text)

            recommendTxt = ""
            // Pages wrap after 7: with size 3, pages 1 to 7 cover indices 0 to 20, and a tap on
            // page 7 returns to page 1.
            if (page == 7) {
                page = 1
            } else {
                page++
            }

            // Clears the flags on the whole list so items from earlier pages don't come back still
            // selected; getPageSizeList then marks the first item of the new page and sets
            // recommendTxt to its text.
            recommendList.forEach {
                it.isSelect = false
            }
            recommendTextAdapter.replaceData(getPageSizeList())
        }

        recommendTextAdapter.setOnItemClickListener { adapter, view, position ->
            recommendTxt = recommendTextAdapter.data[position].text

            releaseCourseFooterBinding.footerView.setBackgroundResource(R.drawable.bg_f1f1f1_10)
            releaseCourseFooterBinding.tip.setTextColor(resources.getColor(R.color.color_666666))
            releaseCourseFooterBinding.img.setImageResource(R.mipmap.icon_not_recommend_text)

            // Keeps a single selection by flagging only the tapped position.
            for (index in 0 until recommendTextAdapter.data.size) {
                recommendTextAdapter.data[index].isSelect = index == position
            }
            recommendTextAdapter.notifyDataSetChanged()
        }

        // The footer is the "no recommendation" option: it highlights itself, clears recommendTxt
        // and deselects every visible item.
        releaseCourseFooterBinding.footerView.setOnClickListener {
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }

            releaseCourseFooterBinding.footerView.setBackgroundResource(R.drawable.bg_0ebd8d_white_border_1_10)
            releaseCourseFooterBinding.tip.setTextColor(resources.getColor(R.color.color_0EBD8D))
            releaseCourseFooterBinding.img.setImageResource(R.mipmap.icon_no_recommend_select)

            recommendTxt = ""
            recommendTextAdapter.data.forEach {
                it.isSelect = false
            }
            recommendTextAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The first callback finishes the activity unless the fast-click guard rejects the tap; the
     * second callback only runs the guard.
     */
    private fun showExitDialog() {
        val dialog = WarningDialog(
            this,
            R.style.bottom_sheet_dialog,
            "温馨提示",
            "还差一步就可以让更多人看到你创作的AI情景课，是否退出？",
            "退出",
            "继续发布",
            0,
            {
                if (!ClickUtil.FastClick()) {
                    finish()
                }
            },
            { ClickUtil.FastClick() })
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun initData() {
        // The footer is inflated here, and initListener uses this lateinit binding, so it must
        // exist before the listeners are wired.
        releaseCourseFooterBinding = ReleaseCourseFooterBinding.inflate(layoutInflater)
        //恢复实例数据
        var coursePackageStr = savedInstanceState?.getString(COURSEPACKAGE)
        // Saved state takes priority over the intent extra; if neither holds the JSON, the screen
        // closes.
        if (coursePackageStr == null) {
            coursePackageStr = intent.getStringExtra(COURSEPACKAGE)
            if (coursePackageStr == null) {
                finish()
                return
            }
        }

        coursePackage =
            GsonUtil.parseJsonToModel(coursePackageStr, CoursePackage::class.java) ?: run {
                finish()
                return
            }

        binding?.tvCourseTitle?.text = coursePackage.title
        GlideUtil.setRoundImg(this@ReleaseCourseActivity, coursePackage.imageUrl, binding?.img)
        binding?.tvAuthor?.text = String.format("作者：%s", coursePackage.creator.name)

        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@ReleaseCourseActivity)
            adapter = recommendTextAdapter
        }
        // Added as a footer so the "no recommendation" option sits below the texts.
        recommendTextAdapter.addFooterView(releaseCourseFooterBinding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If parsing never finished, the raw intent JSON is saved instead, so a restore still
        // finds data.
        if (::coursePackage.isInitialized) {
            outState.putString(
                COURSEPACKAGE,
                GsonUtil.objectToJson(coursePackage)
            )
        } else {
            val coursePackageStr = intent.getStringExtra(COURSEPACKAGE)
            if (coursePackageStr != null) {
                outState.putString(
                    COURSEPACKAGE,
                    coursePackageStr
                )
            }
        }
    }


    override fun releaseSuccess() {
        // postSticky keeps the event available to subscribers that register after this screen has
        // finished.
        EventBus.getDefault().postSticky(
            ReleaseSuccessEvent(true)
        )
        finish()
    }

    override fun showLoading(text: String) {

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        disMissLoadingDialog()
    }

    override fun hideLoadingText() {

    }

    private fun getPageSizeList(): ArrayList<ReleaseRecommendTxtItem> {
        val resultList = arrayListOf<ReleaseRecommendTxtItem>()

        // Example: on page 2, start is 3 and end is 6, so indices 3, 4 and 5 are taken; the last
        // page is shorter if the list runs out.
        val start = (page - 1) * size
        val end = page * size
        for (i in recommendList.indices) {
            if (i in start until end) {
                resultList.add(recommendList[i])
            }
        }
        // The first item is preselected and becomes recommendTxt, so a release sends a text unless
        // the footer option was chosen.
        resultList[0].isSelect = true
        recommendTxt = resultList[0].text
        return resultList
    }


}
