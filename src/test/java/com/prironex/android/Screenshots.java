/*
 * Starts the launcher activity as the device would and saves a window as a PNG.
 * startLauncherActivity creates the manifest's content providers first, then resolves the launch
 * intent through the package manager, takes a Robolectric controller through setup and idles the
 * main looper before returning. savePng draws a window's decor view into a bitmap and writes it
 * out.
 */
package com.prironex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests and RunApp: start the manifest's launcher activity, save a PNG of a window. */
public final class Screenshots {
    private Screenshots() {}

    @SuppressWarnings("unchecked")
    public static Activity startLauncherActivity() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        startContentProviders(context);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        // The launch intent's component is resolved by class name, so the cast is unchecked.
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Work that onCreate or onResume posted to the main looper runs before the caller sees the
        // activity.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Android creates the manifest's content providers before Application.onCreate; Robolectric only on first use. */
    public static void startContentProviders(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            // providers is null when the manifest declares none.
            if (info.providers == null) return;
            for (android.content.pm.ProviderInfo p : info.providers) {
                android.content.ContentProviderClient c =
                        context.getContentResolver().acquireContentProviderClient(p.authority.split(";")[0]);
                if (c != null) c.close();
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static File savePng(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, which a window that is not yet laid out
        // has, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare file name such as "app.png" a parent directory to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
