/*
 * Shows other users' published answers to one challenge section, with sort tabs, pull-to-refresh,
 * paged loading and voice playback, and lets the user like, unlike, delete or re-send an answer.
 * Actions go through the presenter, and results come back through the View callbacks
 * setAnswerList, setAnswerLike, setAnswerUnLike, deleteAnswer and setCourseDetail, which update
 * the adapter in place. Which start overload is used decides the mode: with an answer to pin at
 * the top, with no answer, or from a notification with course data. The state these callbacks
 * share is sort, isSort, total and the adapter's data list.
 */
package com.prironex.android.activity.otherAnswer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.prironex.android.R
import com.prironex.android.activity.otherAnswer.adapter.AnswerAdapter
import com.prironex.android.activity.otherAnswer.mvp.OtherAnswerContract
import com.prironex.android.activity.otherAnswer.mvp.OtherAnswerPresenter
import com.prironex.android.activity.study.StudyActivity
import com.prironex.android.databinding.ActivityOtherAnswerBinding
import com.prironex.android.databinding.RefreshFootViewBinding
import com.prironex.android.dialog.WarningDialog
import com.prironex.android.event.AnswerEvent
import com.prironex.android.event.DeleteEvent
import com.prironex.android.event.LikeEvent
import com.prironex.android.listener.OnTTSStateListener
import com.prironex.android.listener.speakListener
import com.prironex.android.model.DataCenter
import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.lesson.CourseDetail
import com.prironex.android.model.lesson.CourseSummary
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.Coursepackage.CoursePackageCourse
import com.prironex.android.model.lesson.challenge.ListAnswerResp
import com.prironex.android.model.lesson.challenge.PublishedChallengeAnswer
import com.prironex.android.model.vocabulary.Word
import com.prironex.android.utils.ClickUtil
import com.prironex.android.utils.L
import com.prironex.android.utils.StringFormatUtil
import com.prironex.android.utils.ToastUtils
import com.prironex.android.utils.tts.AudioService
import com.td.hyperlink.mvp.MvpBaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * Holds request parameters read from the intent in initData and reuses them unchanged for every
 * list request.
 */
class OtherAnswerActivity : MvpBaseActivity<ActivityOtherAnswerBinding, OtherAnswerContract.View, OtherAnswerPresenter>(), OtherAnswerContract.View {

    var sectionId = ""
    var type = ""
    var courseId = ""
    var challengeType = ""
    private var footViewBinding : RefreshFootViewBinding? = null
    /**
     * True only when launched through the start overload that puts not_answer. In that case the
     * info extra is never read and setAnswerList does no pinning.
     */
    private var isNotAnswer = false
    var objectId = ""
    val audioService = AudioService.getInstance()
    /**
     * One of SYNTHETIC, HEAT or LATEST, set from the radio group and sent with every list request.
     */
    var sort = "SYNTHETIC"
    /**
     * Starts as the server total from the last list response and drops by one on each delete. It
     * drives the count label and the empty view after deletes.
     */
    var total:Long = 0
    /**
     * The answer passed in the info extra. setAnswerList removes it from the server page and puts
     * it at the head of the list.
     */
    private var publishedChallengeAnswer:PublishedChallengeAnswer? = null
    private var courseSummary : CourseSummary? = null
    private var coursePackage:CoursePackage? = null

    //是否为消息通知
    var isNotice = false
    /**
     * False until the first refreshData. From then on setAnswerList stops pinning the passed
     * answer, so a new sort or a refresh shows only server order.
     */
    private var isSort = false



    override fun initPresenter() = OtherAnswerPresenter()

    /**
     * Starts empty. refreshData replaces its data, and each page from setAnswerList is appended.
     */
    private val answerAdapter : AnswerAdapter by lazy { AnswerAdapter(ArrayList<PublishedChallengeAnswer>()) }

    override fun initListener() {
        binding?.back?.setOnClickListener { finish() }
        binding?.btnSend?.setOnClickListener {
            // A true result from ClickUtil.FastClick drops this tap.
            if (ClickUtil.FastClick()) {
                return@setOnClickListener
            }
            // In notice mode the button loads the course detail, and setCourseDetail then opens
            // StudyActivity instead of simply closing this screen.
            if (isNotice) {
                jumpStudyActivity()
                return@setOnClickListener
            }
            finish()
        }

        answerAdapter.setOnAnswerListener(object : AnswerAdapter.OnAnswerListener{
            override fun onPlayVoiceUrl(url: String, position: Int, listener: speakListener) {
                // Only the tapped row is marked as playing, so the flag on the previously playing
                // row is cleared before playback starts. The `!!` throws if a row is null.
                answerAdapter.index = position
                for (index in 0 until answerAdapter.data.size){
                    answerAdapter.data[index]!!.isPlaying = index == position
                }
                answerAdapter.notifyDataSetChanged()
                playVoice(url,listener)
            }

            override fun onStopPlay() {
                audioService.stop()
            }

            override fun delete(s: String, position: Int) {
                showDeleteDialog(s,position)
            }

            override fun reSend(s: String, position: Int) {
                showReSendDialog(s,position)
            }

            override fun onClickLike(s: String, position: Int) {
                presenter?.setAnswerLike(s,position)
            }

            override fun onClickUnLike(s: String, position: Int) {
                presenter?.setAnswerUnLike(s,position)
            }


        })

//        切换排序
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.btn_synthesis -> {
                    sort = "SYNTHETIC"
                }
                R.id.btn_hot -> {
                    sort = "HEAT"
                }
                R.id.btn_new -> {
                    sort = "LATEST"
                }
            }
            refreshData()
        }


        binding?.refresh?.setOnRefreshListener {
            refreshData()
        }

        binding?.refresh?.setOnLoadMoreListener {
            // Requests the next page with true as the last argument, where getInitData passes
            // false. Results are appended in setAnswerList.
            presenter?.getAnswerList(objectId,sectionId,type,challengeType,courseId,sort,true)
        }

    }

    /**
     * Sets isSort, drops the end-of-list footer and the old rows, and turns load-more back on,
     * because refreshUI turns it off at the last page. Only then does it fetch the first page.
     */
    private fun refreshData() {
        isSort = true
        answerAdapter.removeFooterView(footViewBinding?.root)
        answerAdapter.setNewData(ArrayList())
        binding?.refresh?.setEnableLoadMore(true)
        getInitData()
    }

    private fun jumpStudyActivity() {
        // If courseSummary or its id is null, no request is made and the tap has no visible
        // effect.
        courseSummary?.id?.let { presenter?.getCourseDetail(it) }
    }

    private fun showReSendDialog(s: String, position: Int) {
        // Confirming deletes with isFinish true, so deleteAnswer then leaves the screen for
        // re-recording. Delete and re-send use the same presenter call.
        val dialog = WarningDialog(this,R.style.bottom_sheet_dialog,"重发","重发将删除当前回答 (含点赞数据)，并重新录制发送，是否继续？","取消","继续", 0, {
            ClickUtil.FastClick()
        }, {
            if (!ClickUtil.FastClick()) {
                presenter?.deleteAnswer(s, position,true)
            }
        })
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun showDeleteDialog(s:String,position: Int) {
        // Same as the re-send dialog, except isFinish is false, so the screen stays open and only
        // the row is removed.
        val dialog = WarningDialog(this,R.style.bottom_sheet_dialog,"删除","是否删除该条回答记录？","取消","删除", 0, {
            ClickUtil.FastClick()
        }, {
            if (!ClickUtil.FastClick()) {
                presenter?.deleteAnswer(s,position, false)
            }
        })
        dialog.setCancelable(true)
        dialog.setConfirmBtnBackground(R.drawable.bg_ff6051_20)
        dialog.show()
    }

    private fun getInitData() {
        presenter?.getAnswerList(objectId,sectionId,type,challengeType,courseId,sort,false)
    }

//    播放服务
    private fun playVoice(url: String, listener: speakListener) {
        // Of the player's callbacks, only speakFinish is forwarded. It passes -1 to the row's
        // listener.
        audioService.playUserVoiceMediaFile(this,url,object : OnTTSStateListener {
            override fun speakStart() {

            }

            override fun portraitChange() {

            }

            override fun speakFinish() {
                listener.speakFinish(-1)
            }

        })
    }

    override fun initData() {
        // The footer is inflated once and reused. refreshUI checks its parent before adding it
        // again.
        footViewBinding = RefreshFootViewBinding.inflate(layoutInflater)
        // String?.toString() turns a missing extra into the text "null", not an empty string, and
        // that text is then sent in requests.
        sectionId =  intent.getStringExtra("sectionId").toString()
        isNotAnswer = intent.getBooleanExtra("not_answer",false)
        type = intent.getStringExtra("type").toString()
        L.i("当前通知的类型为：$type")
        L.i("是否为回答：$isNotAnswer")
        courseId = intent.getStringExtra("courseId").toString()
        challengeType = intent.getStringExtra("challengeType").toString()
        objectId = intent.getStringExtra("objectId").toString()
        isNotice = intent.getBooleanExtra("notice",false)
        if (!isNotAnswer){
            // API 33 and later use the typed lookup. Older versions use the untyped call with a
            // nullable cast, so a missing answer just stays null.
            publishedChallengeAnswer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getSerializableExtra("info",PublishedChallengeAnswer::class.java)
            }else {
                intent.getSerializableExtra("info") as PublishedChallengeAnswer?
            }
            publishedChallengeAnswer?.isColor = true
        }

        L.i("接收到的summary为：$publishedChallengeAnswer")
        if (isNotice){
            courseSummary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getSerializableExtra("courseDetail",CourseSummary::class.java)
            }else {
                // Notice mode needs both the courseDetail and coursePackage extras. Below API 33 a
                // missing one makes this non-null cast throw.
                intent.getSerializableExtra("courseDetail") as CourseSummary
            }
            coursePackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent.getSerializableExtra("coursePackage",CoursePackage::class.java)
            }else {
                intent.getSerializableExtra("coursePackage") as CoursePackage
            }
        }

        L.i("接收到的回答详情为： $publishedChallengeAnswer")

        binding?.recyclerView?.let {
            it.adapter = answerAdapter
            it.layoutManager =  LinearLayoutManager(this)
        }
        // Selects the tab that matches the SYNTHETIC default of sort.
        binding?.btnSynthesis?.id?.let { binding?.radioGroup?.check(it) }

        getInitData()
    }

    /**
     * Example: the first page is [a, b, c] and the passed answer is b. b is removed to give [a,
     * c]. The adapter is still empty, so b is put first, giving [b, a, c]. On later pages the
     * adapter is not empty, so b is only removed. The passed answer is put first on an empty
     * adapter even if the page did not contain it.
     */
    override fun setAnswerList(data: ListAnswerResp) {
        refreshUI(data.listResponse)
        // Set after refreshUI, which reads listResponse.total itself rather than this field.
        total = data.listResponse.total.toLong()
        binding?.tvAnswerNum?.text = StringFormatUtil.getStringNumberFormat(total)
//        判断该目标段落是否当前用户回答
        if (!isNotAnswer && !isSort){
            for (i in 0 until data.answers.size){
                val answer = data.answers[i]
                L.i("当前回答的id: ${answer.id}, 通知的id为：${publishedChallengeAnswer?.id}")
                if (answer.id == publishedChallengeAnswer?.id){
                    data.answers = data.answers - answer
                    break
                }
            }
//            如果此时数据为空，那么添加刚发送的数据
            if (answerAdapter.data.size == 0){
                publishedChallengeAnswer?.let { data.answers = listOf(it) + data.answers }
            }

        }
        answerAdapter.addData(data.answers)
        answerAdapter.notifyDataSetChanged()
    }

    /**
     * Ends both spinners. On the last page it disables load-more and adds the footer once, but
     * only when total > 0, so an empty list shows the empty layout without a footer.
     */
    private fun refreshUI(listResponse: ListResponse){
        binding?.refresh?.finishRefresh()
        binding?.refresh?.finishLoadMore()
        if (!listResponse.isHasMore){
            binding?.refresh?.setEnableLoadMore(false)
            if (listResponse.total > 0) {
                if (footViewBinding?.root?.parent == null) {
                    answerAdapter.addFooterView(footViewBinding?.root)
                }
            }
        }
//        视图展示
        if (listResponse.total > 0){
            binding?.layoutEmpty?.visibility = View.GONE
        }else {
            binding?.layoutEmpty?.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the row in place and adds one to its count. A LikeEvent with objectId and the answer
     * id is posted only outside notice mode. The `!!` throws if the row is null.
     */
    override fun setAnswerLike(position: Int) {
        val answer = answerAdapter.data[position]
        answer!!.isLiked = true
        answer.stat.likesCount += 1
        answerAdapter.notifyItemChanged(position)
        if (!isNotice){
            EventBus.getDefault().post(LikeEvent(true,objectId,answer.id))
        }

    }

    /**
     * Mirrors setAnswerLike: clears the flag, subtracts one like and posts the event only outside
     * notice mode.
     */
    override fun setAnswerUnLike(position: Int) {
        val answer = answerAdapter.data[position]
        answer!!.isLiked = false
        answer.stat.likesCount -= 1
        answerAdapter.notifyItemChanged(position)
        if (!isNotice){
            EventBus.getDefault().post(LikeEvent(false,objectId,answer.id))
        }

    }

    /**
     * Example: total 1 becomes 0, so the footer is removed and the empty layout shown. With total
     * 3 it becomes 2 and the list stays visible. Rows are removed straight from the adapter's
     * data, and then every row is redrawn.
     */
    override fun deleteAnswer(position: Int,isFinish:Boolean) {
        total -= 1
        binding?.tvAnswerNum?.text = StringFormatUtil.getStringNumberFormat(total)
        answerAdapter.data.removeAt(position)
        answerAdapter.notifyDataSetChanged()
        if (total <= 0){
            answerAdapter.removeFooterView(footViewBinding?.root)
            binding?.layoutEmpty?.visibility = View.VISIBLE
        }else {
            binding?.layoutEmpty?.visibility = View.GONE
        }
        ToastUtils.showShort(this,"已删除该条记录")
        // Outside notice mode a DeleteEvent for objectId is posted. In notice mode an AnswerEvent
        // carries the passed answer's id instead.
        if (!isNotice){
            EventBus.getDefault().post(DeleteEvent(true,objectId))
        }else {
            EventBus.getDefault().post(publishedChallengeAnswer?.id?.let { AnswerEvent(it) })
        }


        // isFinish is true only on the re-send path. Notice mode goes on to StudyActivity through
        // the course detail, and other modes just close.
        if (isFinish){
            if (isNotice){
                jumpStudyActivity()
                return
            }
            finish()
        }


    }

    /**
     * Looks up this section in the latest learning record by sectionId. The word type also passes
     * that section's word list, which is null when the section is missing.
     */
    override fun setCourseDetail(courseDetail: CourseDetail) {
        val mCourseId = courseSummary?.id
        val coursePackageId = coursePackage?.id
        val isPurchased = coursePackage?.isPurchased
        val sectionData = courseDetail.latestLearningRecordDetail.courseSectionContents[sectionId]
        val freeStatus = getFreeStatus()
        if (type == "SHADOWING_TYPE_WORD"){
            var worldList : List<Word>? = null
            if (sectionData != null) {
                worldList = sectionData.words?.words
            }
            // StudyActivity is started only when coursePackage has a non-null isPurchased.
            // Otherwise nothing opens, but finish below still runs.
            isPurchased?.let {
                StudyActivity.startWord(this, mCourseId, coursePackageId, sectionId, worldList, courseDetail, freeStatus, it
                )
            }
        }else {
            isPurchased?.let {
                StudyActivity.startMessage(this, mCourseId, coursePackageId, sectionId, courseDetail, freeStatus,  it
                )
            }
        }
        finish()
    }

    /**
     * VIP users always get true. Otherwise the course is found in the package by courseSummary's
     * id. It is free only when its paymentType is the free type and it is the package's first
     * course. Example: a free-type match at index 2 gives false, and no match leaves course null,
     * which also gives false.
     */
    private fun getFreeStatus(): Boolean {

        var isFree = false
        var course : CoursePackageCourse? = null
        var index = 0
        if (DataCenter.getInstance().isVip()){
            isFree = true
        }else {
            coursePackage?.courses?.let {itList ->
                for (i in itList.indices){
                    val item = itList[i]
                    if (item.course.id == courseSummary?.id){
                        index = i
                        course = item
                        break
                    }
                }
            }

            isFree = course?.paymentType == "COURSE_PACKAGE_COURSE_TYPE_FREE" && index == 0

        }
        return isFree

    }


    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Shows nothing. Only the no-argument showLoading opens the dialog.
     */
    override fun showLoading(text: String?) {
    }

    override fun hideLoading() {
        disMissLoadingDialog()
    }

    override fun hideLoadingText() {
    }

    /**
     * Stops playback when the screen leaves the foreground, so audio does not keep playing behind
     * another screen.
     */
    override fun onPause() {
        super.onPause()
        if (audioService.isPlaying){
            audioService.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        audioService.release()
    }



    /**
     * initData reads these keys as literal strings, not through these constants, so renaming a key
     * means changing both places.
     */
    companion object{
        const val SECTIONID = "sectionId"
        const val TYPE = "type"
        const val COURSEID = "courseId"
        const val CHALLENGE_TYPE = "challengeType"
        const val OBJECTID = "objectId"
        const val INFO = "info"
        const val NOTANSWER = "not_answer"
        const val NOTICE = "notice"
        const val DETAIL = "courseDetail"
        const val PACkAGE = "coursePackage"


        /**
         * Passes the user's own answer, which setAnswerList pins at the top of the first page.
         */
        fun start(activity: Activity, sectionId: String, type: String, courseId: String,challengeType:String,objectId:String,publishedChallengeAnswer: PublishedChallengeAnswer) {
            val intent = Intent(activity, OtherAnswerActivity::class.java)
            intent.putExtra(SECTIONID, sectionId)
            intent.putExtra(TYPE, type)
            intent.putExtra(COURSEID, courseId)
            intent.putExtra(CHALLENGE_TYPE,challengeType)
            intent.putExtra(OBJECTID,objectId)
            intent.putExtra(INFO, publishedChallengeAnswer)
            activity.startActivity(intent)
        }

        /**
         * Puts not_answer so that nothing is pinned and no info extra is read.
         */
        fun start(activity: Activity, sectionId: String, type: String, courseId: String,challengeType:String,objectId:String) {
            val intent = Intent(activity, OtherAnswerActivity::class.java)
            intent.putExtra(SECTIONID, sectionId)
            intent.putExtra(TYPE, type)
            intent.putExtra(COURSEID, courseId)
            intent.putExtra(CHALLENGE_TYPE,challengeType)
            intent.putExtra(OBJECTID,objectId)
            intent.putExtra(NOTANSWER,true)
            activity.startActivity(intent)
        }

        /**
         * Notice mode. Both the course summary and the package are required, because
         * setCourseDetail and getFreeStatus read them to open StudyActivity.
         */
        fun start(activity: Activity, sectionId: String, type: String, courseId: String,challengeType:String,objectId:String,isNotice:Boolean,publishedChallengeAnswer: PublishedChallengeAnswer,courseDetail:CourseSummary,coursePackage: CoursePackage) {
            val intent = Intent(activity, OtherAnswerActivity::class.java)
            intent.putExtra(SECTIONID, sectionId)
            intent.putExtra(TYPE, type)
            intent.putExtra(COURSEID, courseId)
            intent.putExtra(CHALLENGE_TYPE,challengeType)
            intent.putExtra(OBJECTID,objectId)
            intent.putExtra(NOTICE,isNotice)
            intent.putExtra(INFO, publishedChallengeAnswer)
            intent.putExtra(DETAIL,courseDetail)
            intent.putExtra(PACkAGE,coursePackage)
            activity.startActivity(intent)
        }
    }

}
