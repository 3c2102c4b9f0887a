/*
 * Defines the MVP contract for the scene lesson screen. The Presenter takes requests for course
 * search, topics, difficulties, recommendations, likes, customized, learned, liked and released
 * lists, festival lessons and deletion. The View receives results and state changes. Row-level
 * requests carry a position or index, which the View's matching callbacks take back to update that
 * row. Paged lists carry refresh or load-more flags and a current page number.
 */
package com.prironex.android.fragment.scenelesson.mvp

import com.prironex.android.model.bean.ListResponse
import com.prironex.android.model.festival.FestivalResp
import com.prironex.android.model.homemenu.RecommendedCoursePackage
import com.prironex.android.model.homemenu.Topic
import com.prironex.android.model.lesson.Coursepackage.CoursePackage
import com.prironex.android.model.lesson.customization.CourseDifficulty
import com.prironex.android.mvp.BaseMvpPresenter
import com.prironex.android.mvp.BaseView

interface SceneLessonContract {
    interface Presenter:BaseMvpPresenter<View> {
        /**
         * Filters by search text, topic ids, subtopic ids and integer difficulty levels.
         * `isRefresh` and `isInit` are passed through to the implementation.
         */
        fun getCourse(key: String, topicIds: List<String>, subtopicIds: List<String>,difficulties:List<Int>,isRefresh:Boolean,isInit:Boolean)
        fun getTopicList()
        fun getDifficulty()
        fun homeRecommendList(isPreload: Boolean)
        /**
         * The position lets `likeHomeRecommend` and `unLikeHomeRecommend` update the right row.
         */
        fun likeRecommend(id: String, position: Int)
        fun unLikeRecommend(planId: String,position: Int)
        fun unLike(id: String, position: Int)
        fun getPackageDetail(id: String)
        /**
         * Takes difficulties both as integer levels and as `CourseDifficulty` objects, together
         * with the current page.
         */
        fun getCustomizedList(key: String,difficulties:MutableList<Int>?,isShopCustomized:Boolean,isRefresh:Boolean,difficultys: List<CourseDifficulty>?,homeRecommendCurrentPage:Int)
        fun getLearnedList(key:String,difficulties:MutableList<Int>?,isShowAll:Boolean,isRefresh: Boolean,difficultys: List<CourseDifficulty>?,homeRecommendCurrentPage: Int)
        /**
         * Matches `SceneLessonAdapter`'s delete handler signature, a package plus its list index.
         * `View.delete` takes a position back.
         */
        fun deleteCustomizedCoursePackage(data: CoursePackage, index: Int)
        fun getMyLikeList(key:String,difficulties: MutableList<Int>?,isRefresh:Boolean,fromLoadMore:Boolean,difficultys:List<CourseDifficulty>?,homeRecommendCurrentPage:Int)
        fun getFestivalLesson(festivalId:String,isShopCustomized:Boolean)
        fun getMyReleaseLesson(key: String,difficulties: MutableList<Int>?,isRefresh: Boolean,fromLoadMore: Boolean, difficultys: List<CourseDifficulty>?,homeRecommendCurrentPage: Int)
    }
    /**
     * Callbacks through which the presenter hands results, empty states, paging signals and errors
     * to the screen.
     */
    interface View:BaseView {
        fun showEmptyRecommendData()
        fun showRecommendProgressing()
        fun setHomeRecommend(data: List<RecommendedCoursePackage>)
        fun likeHomeRecommend(position: Int)
        fun unLikeHomeRecommend(position: Int)
        fun refreshHomeRecommend(position: Int)
        fun showRecommendEnd()
        fun showToast(msg:String)
        fun setTopicList(festivalPackages: FestivalResp,data: MutableList<Topic>)
        fun setDifficulty(data: MutableList<CourseDifficulty>)
        fun setFestivalData(data: List<CoursePackage>)
        fun loadMoreData(isLoadMore:Boolean)
        /**
         * Hands back the search text, the topic and subtopic filters, and flags for festival data
         * and for skipping the alpha animation, along with the packages.
         */
        fun setCoursePacket(data: MutableList<RecommendedCoursePackage>, searchText: String, topicIds: List<String>,subtopicIds: List<String>,isFestival:Boolean,noNeedAlphaAnim:Boolean)
        fun setCustomInitData(customKey: String, fromSearch: Boolean)
        fun setCustomRefreshData(customKey: String)
        /**
         * `clear` decides whether the data replaces the current list rather than being added to
         * it.
         */
        fun setCustomData(customKey: String,clear: Boolean,data: MutableList<RecommendedCoursePackage>)
        fun setRefreshCourse(coursePackage: CoursePackage?)
        fun delete(position: Int)
        fun setLearnedEmpty(customKey: String)
        fun setLearnedInitData(customKey: String, fromSearch: Boolean)
        fun setLearnedData(customKey: String,clear: Boolean, data: MutableList<CoursePackage>)
        fun setRefreshLayout(response: ListResponse)
        fun loadNoMoreData()
        fun showNoLikeDataLayout()
        fun setMyLikeData(customKey: String,data: List<CoursePackage>,clear: Boolean,)
        fun changeTab()
        fun setReleaseData(customKey: String,data: List<RecommendedCoursePackage>,isRefresh: Boolean,)
        fun showNoReleaseDataLayout()
        /**
         * Receives the action to run when the user asks to retry.
         */
        fun showErrorRetryOverlay(onRetry: () -> Unit)

        /**
         * 隐藏加载失败时展示的“点击重试”页的叠层
         */
        fun hideErrorRetryOverlay()
    }
}
