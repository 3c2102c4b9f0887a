/*
 * Shows a centered, round-cornered help dialog that pages through two images, with a horizontal
 * tab list told of each selected page. A long press on either page saves one bundled long image
 * into the device's DCIM folder. The constructor records the visit in SPManager, then initObject
 * builds the pages and the page listener that initView needs to wire up the pager and tabs. Saving
 * decodes the asset on the calling thread, writes the PNG on a new thread and posts the result
 * toast back to the main thread.
 */
package com.prironex.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.prironex.android.R;
import com.prironex.android.adapter.linkHelpButtonAdapter;
import com.prironex.android.adapter.linkHelpFragmentPagerAdapter;
import com.prironex.android.utils.SPManager;
import com.prironex.android.utils.ToastUtils;
import com.prironex.android.utils.TvRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LinkShowHelpDialog extends AlertDialog {

    /**
     * The context the dialog was built with; it is used for inflating, resources, assets, the
     * scanner broadcast and toasts.
     */
    private final Context activity;

    private TvRecyclerView main_tab;

    private ViewPager main_viewpager;
    private linkHelpButtonAdapter buttonAdapter;
    private LinearLayoutManager botton_manager;
    private ViewPager.OnPageChangeListener opcl;
    private List<View> pageList;
    private linkHelpFragmentPagerAdapter mainAdapter;
    private RelativeLayout main_container1;
    private LinearLayout main_container;

    /**
     * Callback of the nested interface; it is set through the overload below, not through the
     * platform dismiss listener.
     */
    private OnDismissListener onDismissListener;
    private ImageView img_close;

    public LinkShowHelpDialog(final Context context) {
        super(context);
        this.activity = context;
        SPManager.INSTANCE.setIsClickLink(true);
        // initObject must run before initView, which hands pageList and opcl to the pager and tab
        // adapters.
        initObject();
        initView();
    }

    /**
     * This overloads rather than overrides the platform method, since it takes the nested
     * interface; the listener is only called from the close button, not on outside taps or back
     * presses.
     */
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.onDismissListener = dismissListener;
    }

    private void initObject() {
        pageList = new ArrayList<>();
        final View.OnLongClickListener o = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                // When the call returns true, the image is saved right away; otherwise saving is
                // left to the callback passed to it.
                if (RequestPermissionDialog.requestPermissionsIfNeeded(getContext(), RequestPermissionDialog.PermissionType.SAVE_IMAGE, () -> {
                    doSaveImage();
                    return Unit.INSTANCE;
                })) {
                    doSaveImage();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        };
        // Both pages use the same layout and the same long-press listener and differ only in their
        // background, so a long press on either page saves the same asset image.
        View viewOne = LayoutInflater.from(activity).inflate(R.layout.fragment_img_link, null);
        ImageView imgOne = (ImageView) viewOne.findViewById(R.id.fragment_img_img);
        imgOne.setBackground(activity.getResources().getDrawable(R.mipmap.link_help1));
        View viewTwo = LayoutInflater.from(activity).inflate(R.layout.fragment_img_link, null);
        ImageView viewTwoImg = (ImageView) viewTwo.findViewById(R.id.fragment_img_img);
        viewTwoImg.setBackground(activity.getResources().getDrawable(R.mipmap.link_help2));
        viewOne.setOnLongClickListener(o);
        viewTwo.setOnLongClickListener(o);
        pageList.add(viewOne);
        pageList.add(viewTwo);
        opcl = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the tab adapter which page is now selected, so the tabs follow swipes.
                buttonAdapter.PageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

    }


    private void doSaveImage() {
        // A null result, from a missing asset or a failed decode, skips saving without any toast.
        Bitmap tempBitmap = loadAssetImage();
        if (tempBitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = saveImageToGallery(tempBitmap, activity);
                    // The toasts are shown on the main thread, so the worker thread can end.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (isSuccess) {
                            ToastUtils.showShort(activity, "保存成功");
                        } else {
                            ToastUtils.showShort(activity, "保存失败");
                        }
                    });
                }
            }).start();
        }
    }

    public void setRoundRect(View mainContainer) {
        try {
            mainContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The clip is a rectangle of the view's current size with corners of the m15
                    // dimension, read each time an outline is requested, so it follows later size
                    // changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), activity.getResources().getDimension(R.dimen.m15));
                }
            });
            // Without clipToOutline the outline would only shape the shadow, not clip the
            // children.
            mainContainer.setClipToOutline(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {

        setContentView(R.layout.dialog_link_show_help);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the caller's callback runs.
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDisMissListener();
                }
            }
        });
        main_viewpager = (ViewPager) findViewById(R.id.main_viewpager);

        main_container = findViewById(R.id.main_container);
        main_container1 = findViewById(R.id.main_container1);
        mainAdapter = new linkHelpFragmentPagerAdapter(pageList);
        main_viewpager.setAdapter(mainAdapter);
        // With only two pages, a limit of 5 keeps both pages attached at all times.
        main_viewpager.setOffscreenPageLimit(5);
        main_viewpager.addOnPageChangeListener(opcl);
        main_tab = findViewById(R.id.main_tab);
        botton_manager = new LinearLayoutManager(activity);
        botton_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        botton_manager.supportsPredictiveItemAnimations();
        buttonAdapter = new linkHelpButtonAdapter(activity, pageList);

        main_tab.setLayoutManager(botton_manager);
        main_tab.setAdapter(buttonAdapter);
        Window mWindow = getWindow();
        // A transparent window background lets only the rounded main_container1 show.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(lp);
        setRoundRect(main_container1);

    }

    private Bitmap loadAssetImage() {
        Bitmap image = null;
        AssetManager am = activity.getAssets();
        try {
            // try-with-resources closes the asset stream even when decoding throws; an IOException
            // leaves image null.
            try (InputStream is = am.open("link_help_long.png")) {
                image = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    public boolean saveImageToGallery(Bitmap bmp, Context context) {
        File appDir = new File(getDCIM());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds plus .png, so saves made in different
        // milliseconds never overwrite each other.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 is ignored; the returned flag reports whether
            // compression succeeded.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so that it shows up in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when opening or writing the file throws.
        return false;
    }

    public String getDCIM() {
        File sdDir;
        String sdcardExist = Environment.getExternalStorageState();
        // Returns an empty string when external storage isn't mounted.
        if (sdcardExist.equals(Environment.MEDIA_MOUNTED)) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            // An existing lowercase dcim folder is preferred; otherwise DCIM is used and created
            // if missing, and an empty string is returned when it can't be created.
            String path = sdDir.getPath() + "/dcim";
            File file = new File(path);
            if (file.exists()) {

                return path;
            } else {
                String path1 = sdDir.getPath() + "/DCIM";
                File file1 = new File(path1);
                if (file1.exists()) {
                    return path1;
                } else {
                    if (file1.mkdir()) {
                        return path1;
                    } else {
                        return "";
                    }

                }

            }
        }
        return "";
    }

    /**
     * Callback fired after the close button has dismissed the dialog.
     */
    public interface OnDismissListener {
        void onDisMissListener();
    }
}
