/*
 * Base fragment that builds its view binding by reflection from the subclass's type argument, then
 * calls the view, data and listener hooks in that order once the view exists. It also owns two
 * reusable loading dialogs, one plain and one with a text label. Each dialog is built on its first
 * show and shown again on later calls, and it stops its animation when dismissed. Subclasses that
 * return true from the lifecycle flag get a disposable container. That container is cleared in
 * onDestroy along with dismissing both dialogs.
 */
package com.prironex.android.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.prironex.android.R
import com.prironex.android.utils.L
import com.prironex.android.utils.LoadingView
import com.prironex.android.utils.LoadingViewGreen
import com.prironex.android.utils.ToastUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BindFragment<T : ViewBinding> : Fragment() {
    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete fragment.
     */
    val TAG = this.javaClass.simpleName
    private var compositeDisposable: CompositeDisposable? = null
    protected var viewBinding: T? = null
    var loadViewTxt: TextView? = null
    protected var loadingViewTxt: LoadingViewGreen? = null
    /**
     * This flag is checked in onCreateView and again in onDestroy, so it must return the same
     * value for the fragment's whole life.
     */
    open fun isBindLifeCycle(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (isBindLifeCycle() && compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        // The concrete class must extend this class directly with a binding type. For example, for
        // a fragment declared as HomeFragment : BindFragment<FragmentHomeBinding>(), aClass
        // resolves to FragmentHomeBinding. A subclass of HomeFragment has a plain class as its
        // superclass, so this cast throws.
        val superclass = javaClass.genericSuperclass
        val aClass = (superclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // The static inflate(LayoutInflater) method of the binding class is called with a null
            // receiver. The root is not attached to any container.
            viewBinding = method.invoke(null, layoutInflater) as T
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            // The exception thrown inside inflate is unwrapped and rethrown. The other two
            // failures are only printed and leave viewBinding null, so the !! below throws.
            throw e.targetException ?: e
        }
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is assigned before the hooks run so they can show toasts and dialogs. Using it
        // before onViewCreated throws because it is lateinit.
        currentActivity = requireActivity()
        initView()
        initData()
        initListener()
    }

    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()
    open fun bindRxCycleLife(disposable: Disposable?) {
        // Call this only when the lifecycle flag is true and after onCreateView, and only with a
        // non-null disposable. Otherwise a !! throws.
        compositeDisposable!!.add(disposable!!)
    }

    lateinit var currentActivity: Activity

    open fun showToast(message: String) {
        ToastUtils.showShort(currentActivity, message)
    }

    private var loadingDialog: Dialog? = null
    private var loadingView: LoadingView? = null

    protected var loadingDialogTxt: Dialog? = null

    /**
     * 显示loading
     */
    fun showLoadingDialog() {
        L.i(TAG, "showLoadingDialog")
        showLoadingDialog(null, null)
    }

    /**
     * 隐藏loading
     */
    fun disMissLoadingDialog() {
        L.i(TAG, "disMissLoadingDialog")
        // The animator is stopped here and again by the dismiss listener. A dialog that is not
        // showing is left alone.
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            if (null != loadingView) {
                loadingView!!.stopAnimator()
            }
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 显示loading
     */
    fun showLoadingDialog(
        onCancelListener: DialogInterface.OnCancelListener?,
        onKeyListener: DialogInterface.OnKeyListener?
    ) {
        L.i(TAG, "showLoading")
        // A repeat call while the dialog is showing only replaces the listeners and creates no
        // second dialog.
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            if (null != onCancelListener) {
                loadingDialog!!.setOnCancelListener(onCancelListener)
            }
            if (null != onKeyListener) {
                loadingDialog!!.setOnKeyListener(onKeyListener)
            }
            return
        }
        val inflater: LayoutInflater
        try {
            if (null == loadingDialog) {
                inflater = LayoutInflater.from(activity!!)
                loadingDialog = AlertDialog.Builder(activity!!).create()
                // The dialog gets a transparent background and no dimming behind it.
                loadingDialog?.context?.setTheme(R.style.dialogWithoutBG)
                loadingDialog!!.window?.let {
                    it.setBackgroundDrawable(ColorDrawable(0))
                    it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
                // show() comes before setContentView because AlertDialog installs its own layout
                // on first show, which would replace a view set earlier.
                loadingDialog!!.show()
                loadingDialog!!.setCancelable(false)
                val view = inflater.inflate(R.layout.dialog_loading, null)
                loadingView = view.findViewById(R.id.view_loading)
                loadingView!!.startAnimator()
                loadingDialog!!.setContentView(view)
                loadingDialog?.setCancelable(false)
                loadingDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
                    if (null != loadingView) {
                        loadingView!!.stopAnimator()
                        loadingView!!.clearAnimation()
                    }
                })
            } else {
                // The same dialog instance is re-shown, and the animator is restarted because
                // dismissing stopped it.
                loadingDialog!!.show()
                loadingView?.startAnimator()
            }
            // A null argument leaves any listener from an earlier call in place.
            if (null != onCancelListener) {
                loadingDialog!!.setOnCancelListener(onCancelListener)
            }
            if (null != onKeyListener) {
                loadingDialog!!.setOnKeyListener(onKeyListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showLoadingDialogTxt(content: String?=null) {
        L.i(TAG, "showLoadingDialog")
        showLoadingDialogTxt(null, null,content)
    }

    open fun showLoadingDialogTxt(
        onCancelListener: DialogInterface.OnCancelListener?,
        onKeyListener: DialogInterface.OnKeyListener?,
        content: String?=null
    ) {
        L.i(TAG, "showLoading")
        // While the dialog is showing, a new content text is ignored because this path returns
        // before the label is set.
        if (null != loadingDialogTxt && loadingDialogTxt!!.isShowing) {
            if (null != onCancelListener) {
                loadingDialogTxt!!.setOnCancelListener(onCancelListener)
            }
            if (null != onKeyListener) {
                loadingDialogTxt!!.setOnKeyListener(onKeyListener)
            }
            return
        }
        val inflater: LayoutInflater
        try {
            // The text is set on every show; null or empty content shows "Thinking...".
            if (null == loadingDialogTxt) {
                inflater = LayoutInflater.from(currentActivity)
                loadingDialogTxt = AlertDialog.Builder(currentActivity).create()
                loadingDialogTxt?.context?.setTheme(R.style.dialogWithoutBG)
                loadingDialogTxt!!.show()
                loadingDialogTxt!!.setCancelable(false)
                val view = inflater.inflate(R.layout.dialog_loading_txt, null)
                loadingViewTxt = view.findViewById(R.id.view_loading)
                loadViewTxt = view.findViewById<View>(R.id.view_loading_txt) as TextView
                loadViewTxt?.let {
                    it.text = if (content.isNullOrEmpty()) "Thinking..." else content
                }
                loadingViewTxt?.startAnimator()
                loadingDialogTxt!!.setContentView(view)
                loadingDialogTxt?.setCancelable(false)
                loadingDialogTxt?.setOnDismissListener(DialogInterface.OnDismissListener {
                    if (null != loadingViewTxt) {
                        loadingViewTxt!!.stopAnimator()
                        loadingViewTxt!!.clearAnimation()
                    }
                })
            } else {
                loadViewTxt?.text = if (content.isNullOrEmpty()) "Thinking..." else content
                loadingDialogTxt!!.show()
                loadingViewTxt?.startAnimator()
            }
            if (null != onCancelListener) {
                loadingDialogTxt!!.setOnCancelListener(onCancelListener)
            }
            if (null != onKeyListener) {
                loadingDialogTxt!!.setOnKeyListener(onKeyListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏loading
     */
    open fun disMissLoadingDialogTxt() {
        L.i(TAG, "disMissLoadingDialog")
        try {
            if (null != loadingDialogTxt && loadingDialogTxt!!.isShowing) {
                loadingViewTxt?.stopAnimator()
                // The animator is stopped even when the activity is finishing and the dismiss is
                // skipped. Any exception is swallowed without logging.
                if (!currentActivity!!.isFinishing) {
                    loadingDialogTxt!!.dismiss()
                }
            }
        } catch (e:Exception){

        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so they do not outlive the fragment. clear() disposes every
        // added disposable and keeps the container usable.
        loadingDialog?.dismiss()
        loadingDialogTxt?.dismiss()
        if (isBindLifeCycle()) {
            compositeDisposable!!.clear()
        }
    }
}
