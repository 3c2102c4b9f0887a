/*
 * Base presenter that holds the attached view and one CompositeDisposable collecting the
 * presenter's Rx subscriptions. attachView must run first, because it creates the container that
 * bindRxCycleLife adds to. detachView and clearCompositeDisposable dispose whatever was collected.
 * The request-body helpers turn maps or objects into UTF-8 JSON for the Retrofit @Body parameters
 * of the network interfaces.
 */
package com.prironex.android.mvp

import com.prironex.android.utils.GsonUtil
import com.prironex.android.utils.L

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

abstract class BasePresenterImpl<V : BaseView?> : BaseMvpPresenter<V>, RxHelper {

    protected var mView: V? = null
    private var compositeDisposable: CompositeDisposable? = null
    override fun attachView(view: V) {
        mView = view
        // The container is created once and kept, so attaching again reuses the same
        // CompositeDisposable instead of dropping subscriptions already held.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
    }

    /**
     * Serializes the map through GsonUtil and tags it with the JSON media type.
     */
    open fun createRequestBody(map: Map<String, Any>): RequestBody {
        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), GsonUtil.mapToJson(map)
        )
    }

    fun createRequestBody(any: Any): RequestBody {
        return RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), GsonUtil.objectToJson(any)
        )
    }

    override fun detachView() {
        // clear() disposes the collected subscriptions but leaves the container usable, so later
        // bindRxCycleLife calls still get managed.
        compositeDisposable?.clear()
    }

  /**
   * Until attachView has run, the container is null, so the subscription is only logged and stays
   * unmanaged.
   */
  protected  fun bindRxCycleLife(disposable: Disposable?) {
        if (compositeDisposable != null) {
            compositeDisposable!!.add(disposable!!)
        } else {
            L.e("----------", "compositeDisposable为空,rx生命周期管理失败")
        }
    }


    fun clearCompositeDisposable() {
        if (compositeDisposable != null) {
            // isDisposed becomes true only after dispose(), which this class never calls; clear()
            // leaves it false.
            if (compositeDisposable!!.isDisposed) {
                return
            }
            compositeDisposable!!.clear()

        }
    }


}
