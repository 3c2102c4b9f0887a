/*
 * Posts a course package id and its recommendation text as a ReleaseCourseReq through
 * CoursePackageApi. The view shows loading before the call and hides it in onEnd, and only a
 * successful response reaches the view, through releaseSuccess.
 */
package com.prironex.android.activity.release_course.mvp

import com.prironex.android.model.ReleaseCourseReq
import com.prironex.android.mvp.BasePresenterImpl
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.SimpleOb
import com.prironex.android.network.CoursePackageApi
import com.prironex.android.network.RetrofitManager
import com.prironex.android.utils.L
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import java.util.concurrent.TimeUnit

class ReleaseCoursePresenter :BasePresenterImpl<ReleaseCourseContract.View>(), ReleaseCourseContract.Presenter {

    companion object {
        /**
         * Built once on the token-carrying Retrofit client and shared by every presenter instance.
         */
        private val retrofit = RetrofitManager.getInstance().retrofitToken.create(
            CoursePackageApi::class.java
        )

        private const val TAG ="ReleaseCoursePresenter"
    }
    override fun releaseCoursePackage(id: String, text: String) {
        L.i("准备上传的课包id为：${id}, 推荐语为：${text}")
        mView?.showLoading()
        val releaseCourseReq=ReleaseCourseReq(id,text)
        // throttleFirst lets only the first emission in each one-second window through, and bindOb
        // ties the stream to the presenter.
        retrofit.releaseCoursePackage(createRequestBody(releaseCourseReq))
            .compose(bindOb())
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe(object : SimpleOb<ResponseBody> {
                // Failures are only logged, and the view gets no failure callback here.
                override fun onError(error: ErrorResult) {
                    L.i(TAG,"发布课包失败信息为："+error.msg)
                }

                override fun onBegin(d: Disposable) {
                    // Hands the subscription to bindRxCycleLife at subscribe time.
                    bindRxCycleLife(d)
                }

                override fun onEnd() {
                    mView?.hideLoading()
                }

                override fun onData(data: ResponseBody) {
                    mView?.releaseSuccess()
                }
            })
    }
}
