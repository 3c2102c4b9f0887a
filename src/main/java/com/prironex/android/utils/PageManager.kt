package com.prironex.android.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.prironex.android.base.BaseActivity
import com.prironex.android.enumtype.PageNameEnum
import com.prironex.android.fragment.BaseMainFragment

import java.lang.ref.WeakReference

/**
 * Keeps the activity and main-tab fragment now in front, for page statistics and for code that has
 * no activity at hand. The current page name is the front tab's pageName when it has one, else the
 * front BaseActivity's.
 */
object PageManager {

    private var initialized = false
    private var currentActivity: WeakReference<Activity>? = null
    private var currentFragment: WeakReference<Fragment>? = null

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is BaseMainFragment) currentFragment = WeakReference(f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            if (currentFragment?.get() === f) currentFragment = null
        }
    }

    /**
     * Starts tracking; calls after the first do nothing.
     */
    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only the activity's own fragments count: the main tabs, not the pages inside them.
                (activity as? FragmentActivity)?.supportFragmentManager
                    ?.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                val fragment = currentFragment?.get()
                if (fragment != null && fragment.activity === activity) currentFragment = null
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity?.get() === activity) currentActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The last resumed activity that is not destroyed yet. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity?.get()

    /** The main-tab fragment in front, while its activity is resumed. */
    @JvmStatic
    fun getCurrentFragment(): Fragment? = currentFragment?.get()

    @JvmStatic
    fun getCurrentPageName(): String {
        val fragmentPage = (getCurrentFragment() as? BaseMainFragment)?.pageName
        if (!fragmentPage.isNullOrEmpty() && fragmentPage != PageNameEnum.PAGE_UNSPECIFIED.name) return fragmentPage
        return (getCurrentActivity() as? BaseActivity)?.pageName ?: ""
    }

    /**
     * The BaseActivity behind context, or the one in front when context is not inside one.
     */
    @JvmStatic
    fun getBaseActivity(context: Context?): BaseActivity? =
        context?.getActivity() as? BaseActivity ?: getCurrentActivity() as? BaseActivity
}

/**
 * Walks the ContextWrapper chain to the first Activity. Returns null when there is none, e.g. for
 * an application context.
 */
fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.getActivity()
        else -> null
    }
}

/**
 * Context.getActivity in call form. (Its JVM name differs, since the extension has the same
 * signature.)
 */
@JvmName("activityOf")
fun getActivity(context: Context): Activity? = context.getActivity()
