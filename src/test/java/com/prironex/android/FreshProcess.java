package com.prironex.android;

import com.luck.picture.lib.utils.DoubleUtils;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.PageManager;
import com.prironex.android.utils.tts.AudioService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric gives every test a new application and clock but keeps static state: ClickUtil's and the
 * photo picker's last tap, PageManager's front activity (tracked only on the first application) and
 * speech that AudioService was about to start would leak into the next test. Call from @Before to start
 * them as a new process would.
 */
public final class FreshProcess {
    private FreshProcess() {}

    public static void reset() {
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(PageManager.class, "initialized", false);
        ReflectionHelpers.setStaticField(PageManager.class, "currentActivity", null);
        ReflectionHelpers.setStaticField(PageManager.class, "currentFragment", null);
        PageManager.init(RuntimeEnvironment.getApplication());
        AudioService.getInstance().stop(null);
    }
}
