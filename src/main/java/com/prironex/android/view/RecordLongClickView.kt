/*
 * A hold-to-record button that counts elapsed seconds on screen and switches between a recording
 * look and a cancel look as the finger moves. startRecord() runs a one-second ticker held in a
 * CompositeDisposable, and release() stops it. isShowCancelLayout() compares each y value against
 * the first one seen, and isCancelLayout reports which look was shown last. Callers have to supply
 * the y values, because onTouchEvent only logs.
 */
package com.prironex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.prironex.android.R
import com.prironex.android.databinding.RecordLongClickViewBinding
import com.prironex.android.mvp.ErrorResult
import com.prironex.android.mvp.ExecutorsHelper
import com.prironex.android.mvp.MyObserver
import com.prironex.android.utils.L
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecordLongClickView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val TAG = "RecordLongClickView"
    private var binding: RecordLongClickViewBinding? = null
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Upper bound on ticks: with take(), the stream completes after this many one-second ticks.
     */
    private val timeTotal = 120L //最长时间  多少秒
    /**
     * Baseline y for the current gesture; 0 means no baseline has been recorded yet.
     */
    private var current = 0
    private var onRecordFinishListener: OnRecordFinishListener? = null
    private var isCancel = false

    init {
        //        读取项目中的 View 布局文件并创建一个视图对象
        binding = RecordLongClickViewBinding.bind(inflate(context, R.layout.record_long_click_view, this))
        compositeDisposable = CompositeDisposable()
    }

    fun setOnRecordFinishListener(onRecordFinishListener: OnRecordFinishListener) {
        this.onRecordFinishListener = onRecordFinishListener
    }

    /**
     * Each call subscribes a further ticker and clears the baseline. Tickers from earlier calls
     * keep running until release().
     */
    fun startRecord() {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        current = 0
        binding?.time?.text = "0″"
        // The first tick is t = 0, one second in, so the label reads 1″ after one second and 120″
        // at the last tick (t = 119). After that, take() completes the stream.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(timeTotal)
            .subscribeOn(Schedulers.from(ExecutorsHelper.threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MyObserver<Long>() {

                // Holding the subscription lets release() dispose of the ticker before it
                // finishes.
                override fun onBegin(d: Disposable) {
                    compositeDisposable?.add(d)
                }

                override fun onData(t: Long) {
                    L.i("当前的时间为：$t")
                    binding?.time?.text = "${t + 1}″"
                }

                override fun onError(errorResult: ErrorResult) {

                }

                override fun onEnd() {
                    if (onRecordFinishListener != null) {
                        onRecordFinishListener?.onRecordFinishListener()
                    }
                }

            })
    }

    // 更新界面
    public fun isShowCancelLayout(y: Int) {
        // The first call records y as the baseline; later calls show the cancel look when y is
        // more than 130 above it. Example: with a baseline of 800, a y of 650 gives 150 and shows
        // the cancel look, while a y of 700 gives 100 and keeps the recording look. A y of exactly
        // 0 counts as no baseline.
        L.i("isShowCancelLayout current is $current, y $y")
        if (current == 0) {
            current = y
        } else {
            if (current - y > 130) {
                //上滑取消
                showCancelLayout()
            } else {
                //松开手指，发送语音
                showRecordLayout()
            }
        }
    }


    /**
     * Clears the baseline so the next y starts a new comparison, and restores the recording look.
     */
    fun reset() {
        current = 0
        showRecordLayout()
    }

    val isCancelLayout: Boolean
        get() = isCancel // 根据条件返回 true 或 false

    //   显示取消布局
    private fun showCancelLayout() {
        binding?.img?.visibility = VISIBLE
        binding?.title?.visibility = VISIBLE
        binding?.title2?.visibility = GONE
        binding?.btn?.background = context.resources.getDrawable(R.drawable.bg_ff6051_10)
        isCancel = true
    }

    // 显示录音的设计图
    private fun showRecordLayout() {
        binding?.title?.visibility = GONE
        binding?.title2?.visibility = VISIBLE
        binding?.img?.visibility = INVISIBLE
        binding?.btn?.background = context.resources.getDrawable(R.drawable.bg_0ebd8d_10)
        isCancel = false
    }

    /**
     * Disposes of the running ticker without firing the finish listener and drops the container;
     * startRecord() creates a new one.
     */
    fun release() {
        compositeDisposable?.clear()
        compositeDisposable = null
    }

    interface OnRecordFinishListener {
        //        录制结束
        fun onRecordFinishListener()
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                L.i(TAG, "按下")
            }

            MotionEvent.ACTION_MOVE -> {
                L.i(TAG, "移动")
            }

            MotionEvent.ACTION_UP -> {
                L.i(TAG, "抬起")
            }
        }
        // Returning true claims every touch sequence, so after a press this view keeps receiving
        // the moves and the lift.
        return true
    }

}
