/*
 * Loads and pages the course-package lists on the scene-lesson screen, and sends like, unlike and
 * delete actions, passing each result to the attached view through mView. Each request is built
 * from a ListRequest with a page size of 20 plus a filter. It is posted through one of three
 * Retrofit service proxies from the companion object and subscribed with bindOb(), a one-second
 * throttleFirst, and a SimpleOb whose onBegin registers the Disposable through bindRxCycleLife.
 * The paged loaders share coursePageToken and loadGeneration. A first-page call (isRefresh false)
 * resets the token and bumps the generation; each answer checks the generation it captured, and an
 * answer with more pages stores the next token for the following isRefresh true call. On
 * ApiError.noNetworkError the list loaders show a retry overlay that repeats the same call with
 * the same arguments.
 */
package com.prironex.android.fragment.scenelesson.mvp

import android.text.TextUtils

import com.prironex.android.event.FestivalFilter
import com.prironex.android.event.FestivalReq
import com.prironex.android.model.HomeRecommendResp
import com.prironex.android.model.ListRequest
import com.prironex.android.model.answer.AnswerLikeOrUnLike
import com.prironex.android.model.answer.AnswerLikeOrUnLikeReq
import com.prironex.android.model.creatCourse.SaveCustomizedCoursePackageRequest
import com.prironex.android.model.festival.FestivalResp
import com.prironex.android.model.festival.HomeLeftMenu
import com.prironex.android.model.homemenu.ListAllSceneSimulationCourseTopicsResponse
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesRequest
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesRequest_Filter
import com.prironex.android.model.homemenu.ListRecommendedCoursePackagesResponse
import com.prironex.android.model.learnLast.LearnLastResp
import com.prironex.android.model.learned.LearnedFilter
import com.prironex.android.model.learned.LearnedListReq
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.GetCoursePackageDetailsRequest
import com.prironex.android.model.lesson.GetCoursePackageDetailsResponse
import com.prironex.android.model.lesson.LearningStatusEnum
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.model.lesson.customization.GetCoursePlanCustomizationPreferenceResponse
import com.prironex.android.model.share.ShareType
import com.prironex.android.model.share.UploadShareReq
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.MyObserver
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.AnswerApi
import com.prironex.android.network.ApiError
import com.prironex.android.network.CoursePackageApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.network.SceneApi
import com.prironex.android.network.ServerManager
import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction

import java.util.concurrent.TimeUnit

import okhttp3.ResponseBody

/**
 * Every view call is written as mView?., so it is skipped while no view is attached.
 */
class SceneLessonPresenter : BasePresenterImpl<SceneLessonContract.View>(),SceneLessonContract.Presenter {

    /**
     * The three proxies are created once, when the companion is first used, from RetrofitManager's
     * retrofitToken instance. Every presenter instance shares them.
     */
    companion object{

        private const val TAG = "SceneLessonPresenter"

        /**
         * SceneApi serves these requests: topics, festivals, the customization preference,
         * recommendations, the customized, learned and festival lists, and package details.
         */
        private  val retrofit = RetrofitManager.getInstance().retrofitToken
            .create(SceneApi::class.java)
        /**
         * CoursePackageApi serves the released list, the liked list, the home recommendation list
         * and the recommendation unlike.
         */
        private  val releaseRetrofit = RetrofitManager.getInstance().retrofitToken
            .create(CoursePackageApi::class.java)

        /**
         * AnswerApi is used only for liking and unliking a course package.
         */
        private val answerApi = RetrofitManager.getInstance().retrofitToken
            .create(AnswerApi::class.java)

    }


    /**
     * Read only while a request is being built, and only when the keyword is empty. A non-null
     * value is then sent as a one-element learningStatus list. Changing it does not reload
     * anything; it affects the next request that a list loader builds. getFestivalLesson never
     * reads it.
     */
    var selectedLearningStatusFilter: LearningStatusEnum? = null

    /**
     * Held by this presenter, so every list loader below shares it, but another screen's presenter
     * does not. "0" asks for the first page. A call with isRefresh false resets it, and a response
     * that has a next page overwrites it. Two lists paging at the same time will therefore read
     * each other's token.
     */
    private var coursePageToken: String = "0"

    // Bumped by every first-page load; an answer to an earlier list request is then dropped.
    private var loadGeneration = 0

    /**
     * Fetches festival data and the topic list in parallel and joins them into one HomeLeftMenu;
     * zip emits only after both have answered. A festival error is turned into FestivalResp(null)
     * by onErrorReturn, so the menu still arrives with the topics. Only a topic-list failure
     * reaches onError.
     */
    override fun getTopicList() {
        Observable.zip(retrofit.getFestivalData(createRequestBody(Any())).onErrorReturn { FestivalResp(null) },
           retrofit.getTopicList(createRequestBody(Any())) , BiFunction<
                   FestivalResp,
                   ListAllSceneSimulationCourseTopicsResponse,
                   HomeLeftMenu>{
            // t1 may be the empty FestivalResp built by onErrorReturn. Only t2's topics list is
            // taken from the topic response.
            t1, t2 ->
            return@BiFunction HomeLeftMenu(t1, t2.topics)
        }).compose(bindOb())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<HomeLeftMenu> {
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: HomeLeftMenu) {
                    L.i("getTopicList获取数据成功：$data")
                    mView?.hideErrorRetryOverlay()
                    // toMutableList hands the view a new list, so changes the view makes do not
                    // touch the response object.
                    mView?.setTopicList(data.festivalResp, data.topics.toMutableList())
                }

                override fun onError(error: ErrorResult) {
                    L.i("getTopicList获取数据失败：${error.msg}")
                    // Only ApiError's no-network message opens the retry overlay; any other error
                    // just hides it. Every loader below uses the same comparison.
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            // The overlay is hidden before the retry. The retry subscribes a fresh
                            // zip of both requests.
                            getTopicList()
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }

                }

                override fun onEnd() {
                }
            })
    }

    /**
     * Loads the saved customization preference and passes only its difficulty to the view. Errors
     * are only logged and show no retry overlay.
     */
    override fun getDifficulty() {
        retrofit.getCustomizationPreference(createRequestBody(Any())).compose(bindOb())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<GetCoursePlanCustomizationPreferenceResponse>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: GetCoursePlanCustomizationPreferenceResponse) {
                    mView?.setDifficulty(data.difficulty)
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error => $error")
                }

                override fun onEnd() {
                }
            })

    }

    /**
     * Loads one page of recommended course packages, filtered by topics, subtopics, difficulties,
     * and either the keyword or the learning-status filter. isRefresh false starts again from page
     * token "0". isRefresh true continues from the token the last answer stored. isInit is only
     * passed through to setCoursePacket.
     */
    override fun getCourse(
        key: String,
        topicIds: List<String>,
        subtopicIds: List<String>,
        difficulties1: List<Int>,
        isRefresh: Boolean,
        isInit: Boolean,
    ) {
        val request = ListRecommendedCoursePackagesRequest()
        val req = ListRequest()
        req.pageSize = 20
        // With isRefresh true both values are kept, so a next-page request shares the generation
        // of the first page it continues.
        if(!isRefresh){
            coursePageToken = "0"
            loadGeneration++
        }
        // Captured here and compared in onData. Example: this call captures 3, then another
        // first-page load raises loadGeneration to 4, so this call's answer returns early without
        // touching the view or the token.
        val generation = loadGeneration
        req.pageToken = coursePageToken
        request.listRequest  = req
        val filter = ListRecommendedCoursePackagesRequest_Filter()
        // An empty topicIds leaves filter.topicIds untouched rather than setting it to an empty
        // list.
        if(topicIds.isNotEmpty()){
            filter.topicIds = topicIds
        }
        if(subtopicIds.isNotEmpty()){
            var isAll = false
            for (i in subtopicIds.indices) {
                if(subtopicIds[i] == null){
                    isAll = true
                }
            }
            if(!isAll){
                filter.subtopicIds = subtopicIds
            }
        }


        // -1 in the list works as an "all" marker: if any entry is -1, no difficulty filter is
        // sent. Example: [1, -1] sends none, while [1, 2] sends [1, 2].
        if(difficulties1.isNotEmpty()){
            var isAll = false
            for (i:Int in difficulties1) {
                if(i == -1){
                    isAll = true
                }
            }
            if(!isAll){
                filter.difficulties = difficulties1
            }
        }

        // A non-empty keyword wins, and selectedLearningStatusFilter is then not sent, so the two
        // never go out together.
        if(!TextUtils.isEmpty(key)){
            filter.keywords = key
        }else{
            selectedLearningStatusFilter?.let {
                filter.learningStatus = listOf(it)
            }
        }
        request.filter = filter
        L.i("json 为： ${GsonUtil.objectToJson(request)}")
        // Only getCourse, among the list loaders, shows the loading indicator (in onBegin) and
        // hides it (in onEnd).
        retrofit.homeFeedRecommendations(createRequestBody(request)).compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListRecommendedCoursePackagesResponse>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                    mView?.showLoading()
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onData(data: ListRecommendedCoursePackagesResponse) {
                    // A newer first-page load has started since this request was built. Nothing is
                    // updated, not even coursePageToken, so the newer list's paging is not
                    // overwritten.
                    if (generation != loadGeneration) return
                    L.i(TAG, "getCourse")
                    mView?.hideErrorRetryOverlay()
                    // There are no more pages when listResponse is missing, nextPageToken is
                    // empty, or isHasMore is false. In that case the stored token is left as it
                    // was. Example: nextPageToken "40" with isHasMore true stores "40" for the
                    // next isRefresh true call.
                    if(data.listResponse == null || data.listResponse.nextPageToken.isEmpty() || !data.listResponse.isHasMore){
                     mView?.loadNoMoreData()
                 }else{
                     coursePageToken = data.listResponse.nextPageToken
                     // The else branch runs only when isHasMore is true, so loadMoreData always
                     // receives true here.
                     mView?.loadMoreData(data.listResponse.isHasMore)
                 }
                    L.i(TAG, "getCourse isRefresh is $isRefresh")
                    // The page goes to the view together with the key, topicIds, subtopicIds,
                    // isRefresh and isInit that this call was made with.
                    mView?.setCoursePacket(data.coursePackages,  key, topicIds,  subtopicIds, isRefresh, isInit)

                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error => $error")
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            // The retry keeps isRefresh. For a next-page retry, the page token is
                            // whatever coursePageToken holds when the user taps retry.
                            getCourse(key,  topicIds, subtopicIds,  difficulties1,
                                isRefresh, isInit)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }
                }
            })
    }

    /**
     * Loads a page of customized course packages, with the same paging, generation and
     * keyword-or-status rules as getCourse but no topic filters. Depending on isInit, isRefresh
     * and whether the page is empty, the view gets an init, an empty or a data callback.
     */
    override fun getCustomizedList(
        key: String,
        difficulties1: MutableList<Int>?,
        isRefresh: Boolean,
        isInit: Boolean,
        difficulties: List<CourseDifficulty>?,
        index: Int,
    ) {
        // With a keyword but no difficulty chosen, the entry at index in difficulties is appended
        // to difficulties1, narrowing the search to that level. index must be a valid position
        // whenever difficulties is non-empty. Only a non-null, empty difficulties1 receives the
        // entry. Because the caller's list is changed in place, a retry sees it as non-empty and
        // adds nothing more.
        if(!TextUtils.isEmpty(key)){
            if(difficulties1 == null || difficulties1.isEmpty()){
                if(difficulties?.isNotEmpty() == true){
                    val bean = difficulties[index]
                    difficulties1?.add(bean.difficulty)
                }
            }
        }

        val request = ListRecommendedCoursePackagesRequest()
        val req = ListRequest()
        req.pageSize = 20
        if(!isRefresh){
            coursePageToken = "0"
            loadGeneration++
        }
        val generation = loadGeneration
        req.pageToken = coursePageToken
        request.listRequest = req
        val filter = ListRecommendedCoursePackagesRequest_Filter()
        if(!TextUtils.isEmpty(key)){
            filter.keywords = key
        }else{
            selectedLearningStatusFilter?.let {
                filter.learningStatus = listOf(it)
            }
        }

        // The safe-call comparison is false both for null and for an empty list, so either case
        // sends no difficulty filter.
        if(difficulties1?.isNotEmpty() == true){
            var isAll = false
            for (i:Int in difficulties1) {
                if(i == -1){
                    isAll = true
                }
            }
            if(!isAll){
                filter.difficulties = difficulties1
            }
        }

        request.filter = filter
        retrofit.getCustomizedList(createRequestBody(request)).compose(bindOb())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListRecommendedCoursePackagesResponse>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onEnd() {
                }
                override fun onData(data: ListRecommendedCoursePackagesResponse) {
                    if (generation != loadGeneration) return
                    L.i(TAG, "getCustomizedList")
                    mView?.hideErrorRetryOverlay()
                    if(data.listResponse == null || data.listResponse.nextPageToken.isEmpty() || !data.listResponse.isHasMore){
                        mView?.loadNoMoreData()
                    }else{
                        coursePageToken = data.listResponse.nextPageToken
                        mView?.loadMoreData(data.listResponse.isHasMore)
                    }


                    // A null coursePackages tells the view nothing. An empty page calls
                    // setCustomInitData when isInit is true, otherwise setCustomRefreshData on a
                    // first-page load. An empty next page (isRefresh true, isInit false) calls
                    // neither. A non-empty page goes to setCustomData with isRefresh.
                    if(data.coursePackages!= null){
                        if(data.coursePackages.size == 0){
                            if(isInit){
                                mView?.setCustomInitData(key, isRefresh)
                            }else if(!isRefresh){
                                mView?.setCustomRefreshData(key)
                            }

                        }else{
                            mView?.setCustomData(key, isRefresh, data.coursePackages)
                        }

                    }

                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error => $error")
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            getCustomizedList(key, difficulties1, isRefresh, isInit,
                                difficulties, index)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }


                }
            })

    }

    /**
     * Reloads one course package by id and passes it to setRefreshCourse. An empty id sends no
     * request. The paging state is not involved, and errors are only logged.
     */
    override fun getPackageDetail(id: String) {
        if(TextUtils.isEmpty(id)){
            return
        }
        val req = GetCoursePackageDetailsRequest()
        req.coursePackageId = id
        retrofit.packageDetail(createRequestBody(req)).compose(bindOb())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<GetCoursePackageDetailsResponse>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: GetCoursePackageDetailsResponse) {
                    mView?.setRefreshCourse(data.coursePackage)
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error => $error")
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * Loads a page of learned course packages. Unlike getCustomizedList, it wraps the ListRequest
     * and a LearnedFilter in a LearnedListReq and sends the difficulties as strings.
     */
    override fun getLearnedList(
        key: String,
        difficulties1: MutableList<Int>?,
        isRefresh: Boolean,
        isInit: Boolean,
        difficulties: List<CourseDifficulty>?,
        index: Int,
    ) {
        // Same keyword-driven difficulty fallback as in getCustomizedList, with the same index
        // precondition and in-place change.
        if(!TextUtils.isEmpty(key)){
            if(difficulties1 == null || difficulties1.isEmpty()){
                if(difficulties?.isNotEmpty() == true){
                    val bean = difficulties[index]
                    difficulties1?.add(bean.difficulty)
                }
            }
        }

        val request = ListRequest()
        request.pageSize = 20

        if(!isRefresh){
            coursePageToken = "0"
            loadGeneration++
        }
        val generation = loadGeneration

        request.pageToken = coursePageToken
        val filter = LearnedFilter()
        if(key.isNotEmpty()){
            filter.keywords = key
        }else{
            selectedLearningStatusFilter?.let {
                filter.learningStatus = listOf(it)
            }
        }
        // Difficulties are converted to strings for LearnedFilter; for example, [1, 3] becomes
        // ["1", "3"]. The converted list is still filled when -1 is present, but it is then not
        // sent.
        val list = mutableListOf<String>()
        if(difficulties1?.isNotEmpty() == true){
            var isAll = false
            for (i in difficulties1.indices) {
                if (difficulties1[i] == -1) {
                    isAll = true
                }
                list.add("${difficulties1[i]}")
            }

            if (!isAll) {
                filter.difficulties = list
            }
        }
        val req = LearnedListReq(request, filter)

        retrofit.getLearnedList(createRequestBody(req)).compose(bindOb())
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<LearnLastResp>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: LearnLastResp) {
                    if (generation != loadGeneration) return
                    mView?.hideErrorRetryOverlay()
                    L.i("请求返回的结果为：${data}")
                    if(data.listResponse == null || data.listResponse.nextPageToken.isEmpty() || !data.listResponse.isHasMore){
                        mView?.loadNoMoreData()
                    }else{
                        coursePageToken = data.listResponse.nextPageToken
                        mView?.loadMoreData(data.listResponse.isHasMore)
                    }

                    if(data.coursePackages!= null){
                        // Same branching as getCustomizedList, using setLearnedInitData for an
                        // empty initial page, setLearnedEmpty for an empty first-page reload, and
                        // setLearnedData for a non-empty page.
                        if(data.coursePackages.size == 0){
                            if(isInit){
                                mView?.setLearnedInitData(key, isRefresh)
                            }else if(!isRefresh){
                                mView?.setLearnedEmpty(key)
                            }

                        }else{
                            mView?.setLearnedData(key, isRefresh, data.coursePackages)
                        }

                    }
                }

                override fun onError(error: ErrorResult) {
                    L.i("异常信息为：$error")
                    // Only this loader calls loadMoreData(true) on an error, and it does so for
                    // every error kind before choosing between the overlay and hiding it.
                    mView?.loadMoreData(true)
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            getLearnedList(key, difficulties1, isRefresh, isInit,
                                difficulties, index)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }

                }

                override fun onEnd() {
                }
            })

    }

    /**
     * Loads a page of the user's released course packages, building the filter as
     * getCustomizedList does. The answer is handled differently: total decides whether the list is
     * empty, and the whole listResponse goes to setRefreshLayout instead of loadNoMoreData or
     * loadMoreData.
     */
    override fun getMyReleaseLesson(
        key: String,
        difficulties1: MutableList<Int>?,
        isRefresh: Boolean,
        isInit: Boolean,
        difficulties: List<CourseDifficulty>?,
        index: Int,
    ) {
        L.i("当前的difficulties1为： $difficulties1")
        // Same keyword-driven difficulty fallback as in getCustomizedList; it is applied after the
        // log line above, so the log shows the list before any entry is added.
        if(!TextUtils.isEmpty(key)){
            if(difficulties1 == null || difficulties1.isEmpty()){
                if(difficulties?.isNotEmpty() == true){
                    val bean = difficulties[index]
                    difficulties1?.add(bean.difficulty)
                }
            }
        }
        val req = ListRequest()
        req.pageSize = 20
        if(!isRefresh){
            coursePageToken = "0"
            loadGeneration++
        }
        val generation = loadGeneration
        req.pageToken = coursePageToken
        val filter = ListRecommendedCoursePackagesRequest_Filter()
        if(key.isNotEmpty()){
            filter.keywords = key
        }else{
            selectedLearningStatusFilter?.let {
                filter.learningStatus = listOf(it)
            }
        }
        // list is filled element by element, so the filter holds its own copy and later changes to
        // the caller's list do not reach it. Example: [-1] is copied but not sent.
        val list : MutableList<Int> = mutableListOf()
        if(difficulties1?.isNotEmpty() == true){
            var isAll = false
            for (i in difficulties1.indices) {
                if(difficulties1[i] == -1){
                    isAll = true
                }
                list.add(difficulties1[i])
            }
            if(!isAll){
                filter.difficulties = list
            }
        }

        // The request is assembled only after the filter is complete, combining the paging request
        // built above with that filter.
        val request = ListRecommendedCoursePackagesRequest()
        request.listRequest = req
        request.filter = filter


        releaseRetrofit.releaseCourseList(createRequestBody(request)).compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ListRecommendedCoursePackagesResponse> {
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ListRecommendedCoursePackagesResponse) {
                    // Same generation check as in the other loaders: an answer to a superseded
                    // first-page load changes nothing.
                    if (generation != loadGeneration) return
                    L.i(TAG, "getMyReleaseLesson")
                    mView?.hideErrorRetryOverlay()
                        // A missing listResponse or a total of 0 shows the empty layout and skips
                        // setReleaseData. Otherwise coursePageToken is advanced when a next page
                        // exists, and the list response goes to setRefreshLayout.
                        if (data.listResponse == null || data.listResponse.total == 0) {
                            //  无数据
                            mView?.showNoReleaseDataLayout()
                        } else {
                            //  刷新页面
                            if (data.listResponse.nextPageToken.isNotEmpty() && data.listResponse.isHasMore) {
                                coursePageToken = data.listResponse.nextPageToken
                            }
                            // When there is no next page, the token stays as it was and
                            // loadNoMoreData is not called. setRefreshLayout receives the
                            // listResponse itself, with its total, token and isHasMore.
                            mView?.setRefreshLayout(data.listResponse)
                            mView?.setReleaseData(key, data.coursePackages, isRefresh)

                        }
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error => $error")
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            getMyReleaseLesson(key, difficulties1, isRefresh, isInit,
                                difficulties, index)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }

                }

                override fun onEnd() {
                }
            })
    }

    /**
     * Loads a page of liked course packages from myLikeList. Request building matches
     * getMyReleaseLesson, but the answer is a LearnLastResp, and the results go to
     * showNoLikeDataLayout or setMyLikeData.
     */
    override fun getMyLikeList(
        key: String,
        difficulties1: MutableList<Int>?,
        isRefresh: Boolean,
        isInit: Boolean,
        difficulties: List<CourseDifficulty>?,
        index: Int,
    ) {
        if(!TextUtils.isEmpty(key)){
            if(difficulties1 == null || difficulties1.isEmpty()){
                if(difficulties?.isNotEmpty() == true){
                    val bean = difficulties[index]
                    difficulties1?.add(bean.difficulty)
                }
            }
        }
        val req = ListRequest()
        req.pageSize = 20
        if(!isRefresh){
            coursePageToken = "0"
            loadGeneration++
        }
        val generation = loadGeneration
        req.pageToken = coursePageToken

        val filter = ListRecommendedCoursePackagesRequest_Filter()
        if(key.isNotEmpty()){
            filter.keywords = key
        }else{
            selectedLearningStatusFilter?.let {
                filter.learningStatus = listOf(it)
            }
        }
        // Same copy and -1 rule as in getMyReleaseLesson; for example, [2, 3] is sent as [2, 3].
        val list = mutableListOf<Int>()
        if(difficulties1?.isNotEmpty() == true){
            var isAll = false
            for (i in difficulties1.indices) {
                if(difficulties1[i] == -1){
                    isAll = true
                }
                list.add(difficulties1[i])
            }
            if(!isAll){
                filter.difficulties = list
            }
        }

        val request = ListRecommendedCoursePackagesRequest()
        request.listRequest = req
        request.filter = filter


        releaseRetrofit.myLikeList(createRequestBody(request)).compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<LearnLastResp> {
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: LearnLastResp) {
                    // Dropped when a newer first-page load has started, so the liked list's token
                    // is only advanced by answers to the current generation.
                    if (generation != loadGeneration) return
                    L.i(TAG, "getMyLikeList")
                    mView?.hideErrorRetryOverlay()
                        // As in getMyReleaseLesson, a missing listResponse or a total of 0 shows
                        // the empty layout, and otherwise coursePageToken is advanced when a next
                        // page exists.
                        if (data.listResponse == null || data.listResponse.total == 0) {
                            //  无数据
                            mView?.showNoLikeDataLayout()
                        } else {
                            //  刷新页面
                            if (data.listResponse.nextPageToken.isNotEmpty() && data.listResponse.isHasMore) {
                                coursePageToken = data.listResponse.nextPageToken
                            }
                            mView?.setRefreshLayout(data.listResponse)
                            mView?.setMyLikeData(key, data.coursePackages, isRefresh)
                        }
                }

                override fun onError(error: ErrorResult) {
                    L.i(TAG, "error => $error")
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            getMyLikeList(key, difficulties1, isRefresh, isInit,
                                difficulties, index)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * Loads the home recommendation list in one unpaged request, so coursePageToken and
     * loadGeneration are left untouched and no generation check is made. showRecommendProgressing
     * runs before the request starts, and onEnd calls showRecommendEnd.
     */
    override fun homeRecommendList(isAutoChange : Boolean) {
        mView?.showRecommendProgressing()
        releaseRetrofit.homeRecommendList(createRequestBody(Any())).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<HomeRecommendResp>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onEnd() {
                    mView?.showRecommendEnd()
                }

                override fun onData(data: HomeRecommendResp) {
                    L.i("获取到为你推荐的数据为：$data")
                    mView?.hideErrorRetryOverlay()
                    // An empty list still reaches setHomeRecommend after showEmptyRecommendData,
                    // so the view receives both calls.
                    if(data.coursePackages.isEmpty()){
                        mView?.showEmptyRecommendData()
                    }
                    mView?.setHomeRecommend(data.coursePackages)
                }

                override fun onError(error: ErrorResult) {
                    L.e("获取为你推荐数组失败原因为：${error.msg}")
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            homeRecommendList(isAutoChange)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                        // With isAutoChange true, any failure other than no network asks the view
                        // to changeTab. A no-network failure never does, and its retry passes the
                        // same flag again.
                        if(isAutoChange){
                            mView?.changeTab()
                        }

                    }

                }
            })
    }

    /**
     * Removes a course package from the recommendations through CoursePackageApi, tagging the id
     * with the course-package object type. On success only the item at position is refreshed.
     * Errors are ignored, so the view gets no call.
     */
    override fun unLike(id: String, position: Int) {
        val req = UploadShareReq(ShareType("OBJECT_TYPE_COURSE_PACKAGE", id))
        releaseRetrofit.reCommendUnlike(createRequestBody(req)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {

                    mView?.refreshHomeRecommend(position)
                }

                override fun onEnd() {
                }

                override fun onError(error: ErrorResult) {
                }
            })
    }

    /**
     * Likes a course package through AnswerApi with the course-package like type. On success
     * likeHomeRecommend(position) updates that one item. Errors are ignored.
     */
    override fun likeRecommend(id: String, position: Int) {
        val req = AnswerLikeOrUnLikeReq(AnswerLikeOrUnLike(id, "LIKE_TYPE_COURSE_PACKAGE"))
        answerApi.answerLike(createRequestBody(req)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {
                    mView?.likeHomeRecommend(position)
                }

                override fun onEnd() {
                }

                override fun onError(error: ErrorResult) {

                }
            })
    }


    /**
     * Withdraws a like through AnswerApi's answerUnLike, using the same request shape as
     * likeRecommend. It is a separate endpoint from the one unLike calls. On success only the item
     * at position is updated. Errors are ignored.
     */
    override fun unLikeRecommend(id: String, position: Int) {
        val req = AnswerLikeOrUnLikeReq(AnswerLikeOrUnLike(id, "LIKE_TYPE_COURSE_PACKAGE"))
        answerApi.answerUnLike(createRequestBody(req)).compose(bindOb())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }

                override fun onData(data: ResponseBody) {
                    mView?.unLikeHomeRecommend(position)
                }

                override fun onEnd() {
                }

                override fun onError(error: ErrorResult) {

                }
            })
    }

    /**
     * Loads a page of course packages for one festival id and shares coursePageToken and
     * loadGeneration with the other loaders. No keyword, difficulty or learning-status filter is
     * sent.
     */
    override fun getFestivalLesson(id: String, isRefresh: Boolean) {
        val request = ListRequest()
        request.pageSize = 20
        if(!isRefresh){
            coursePageToken = "0"
            loadGeneration++
        }
        val generation = loadGeneration
        request.pageToken = coursePageToken
        val filter = FestivalFilter(id)
        val req = FestivalReq(request, filter)
        retrofit.getFestivalList(createRequestBody(req)).compose(bindOb()).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object :SimpleOb<LearnLastResp>{
                override fun onBegin(d: Disposable) {
                    bindRxCycleLife(d)
                }


                override fun onData(data: LearnLastResp) {
                    if (generation != loadGeneration) return
                    mView?.hideErrorRetryOverlay()
                    // Same no-more-pages rule as getCourse. Afterwards, every current answer goes
                    // to setFestivalData, including one without a listResponse.
                    if(data.listResponse == null || data.listResponse.nextPageToken.isEmpty() || !data.listResponse.isHasMore){
                        mView?.loadNoMoreData()
                    }else{
                        coursePageToken = data.listResponse.nextPageToken
                        mView?.loadMoreData(data.listResponse.isHasMore)
                    }
                    mView?.setFestivalData(data.coursePackages)
                }

                override fun onError(error: ErrorResult) {
                    if(error.msg == ApiError.noNetworkError){
                        mView?.showErrorRetryOverlay {
                            mView?.hideErrorRetryOverlay()
                            getFestivalLesson(id, isRefresh)
                        }
                    }else{
                        mView?.hideErrorRetryOverlay()
                    }

                }

                override fun onEnd() {
                }
            })


    }

    /**
     * Deletes one customized package through ServerManager.customizationDelete with a MyObserver,
     * not through the Retrofit proxies and SimpleOb. No throttleFirst is applied in this method.
     * coursePackageIds is sent as a one-element list.
     */
    override fun deleteCustomizedCoursePackage(coursePackage: CoursePackage, position: Int) {
        val dr = SaveCustomizedCoursePackageRequest()
        dr.coursePackageIds = listOf(coursePackage.id)
        // The loading indicator is shown before the call starts. onEnd hides it again.
        mView?.showLoading()
        ServerManager.customizationDelete(dr, object : MyObserver<ResponseBody>(){
            override fun onBegin(d: Disposable) {
                bindRxCycleLife(d)
            }

            override fun onEnd() {
                mView?.hideLoading()
            }

            override fun onData(t: ResponseBody) {
                // position is the caller's row index. It is passed back unchanged, and only after
                // the server accepts the delete.
                mView?.delete(position)
            }

            override fun onError(errorResult: ErrorResult) {
                // A failure shows the error message as a toast, with no retry overlay, and the row
                // stays.
                mView?.showToast(errorResult.msg)
            }
        })
    }
}
