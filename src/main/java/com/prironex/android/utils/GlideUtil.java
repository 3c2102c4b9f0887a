/*
 * Loads images into ImageViews through Glide, each load sharing one cross-fade factory unless the
 * caller turns it off. Every public loader first returns silently when the context or view is
 * null, the view has no context, or isValid rejects a finishing or destroyed FragmentActivity. The
 * variants differ only in request options: rounded corners from a dimension resource, a circle
 * crop with a placeholder, optional cross-fade, GIF decoding, or a matrix that fills the view and
 * aligns the image top or bottom once the resource is ready. pause and resume act on Glide's
 * request manager for a context without that validity check.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.prironex.android.R;

public class GlideUtil {


    /**
     * Public and not final, so reassigning it changes the fade of every later load that uses it;
     * each fade lasts 250 ms.
     */
    public static DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(250).setCrossFadeEnabled(true).build();

    public static void setRoundImg(Context context, String url, ImageView imageView){
        // The radius is a dimension resource id, not pixels; setImg resolves it against the
        // context's resources.
        setImg(context, url, imageView, R.dimen.m10);
    }

    public static void setRound15Img(Context context, String url, ImageView imageView){
        setImg(context, url, imageView, R.dimen.m15);
    }

    /**
     * 设置圆角图片
     * @param imageView
     * @param radius 圆角尺寸资源 id
     */
    public static void setImg(final Context context, String url, ImageView imageView, int radius){

        // 检查 Context 和 ImageView 是否为 null，以及 Activity 是否已被销毁
        if (context == null || imageView == null || imageView.getContext() == null || !isValid(context)) {
            // Context 或 ImageView 为 null，或者 Activity 已被销毁，可以根据需求选择进行错误处理或做其他操作
            return;
        }

        // getDimension returns pixels as a float and the cast truncates, so a 10.5 px dimension
        // gives a 10 px corner radius.
        Glide.with(context)
                .load(url).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(radius))))
                .into(imageView);
    }

    /**
     * 设置头像
     * @param context
     * @param url
     * @param img
     */
    public static void setAvatarImg(final Context context, String url, ImageView img) {

        // 检查 Context 和 ImageView 是否为 null，以及 Activity 是否已被销毁
        if (context == null || img == null || img.getContext() == null || !isValid(context)) {
            // Context 或 ImageView 为 null，或者 Activity 已被销毁，可以根据需求选择进行错误处理或做其他操作
            return;
        }

        // The placeholder shows until the image arrives, then fades into the circle-cropped
        // result.
        Glide.with(context)
                .load(url).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .placeholder(R.mipmap.defaul_portrait)
                .circleCrop()
                .into(img);
    }


    /**
     * 加载图片
     * @param context
     * @param url
     * @param imageView
     */
    public static void setImg(final Context context, Object url, ImageView imageView){

        // 检查 Context 和 ImageView 是否为 null，以及 Activity 是否已被销毁
        if (context == null || imageView == null || imageView.getContext() == null || !isValid(context)) {
            // Context 或 ImageView 为 null，或者 Activity 已被销毁，可以根据需求选择进行错误处理或做其他操作
            return;
        }

        // Any model Glide accepts can be passed, such as a String, Uri, File or resource id; a
        // three-argument call with a String lands here, because the String overload needs a
        // radius.
        Glide.with(context)
                .load(url).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    /**
     * 设置图片
     * @param context
     * @param url
     * @param img
     * @param autoCenterCrop
     * @param crop 裁剪方式，0表示不做裁剪，其他值则按原图尺寸加载并按比例充满ImageView，Gravity.BOTTOM时底部对齐，否则顶部对齐
     */
    public static void setImgWithCrop(final Context context, Object url, final ImageView img, boolean autoCenterCrop, final int crop){

        // 检查 Context 和 ImageView 是否为 null，以及 Activity 是否已被销毁
        if (context == null || img == null || img.getContext() == null || !isValid(context)) {
            // Context 或 ImageView 为 null，或者 Activity 已被销毁，可以根据需求选择进行错误处理或做其他操作
            return;
        }

        final ImageView imageView = img;

        // Options start empty, so with autoCenterCrop false and crop 0 Glide applies only its
        // defaults.
        RequestOptions options = new RequestOptions();
        //居中裁剪
        if (autoCenterCrop)
            options = options.centerCrop();
        // A nonzero crop loads the full-size image so the matrix below scales the original pixels
        // rather than a bitmap Glide has already fitted to the view.
        if (crop != 0)
            options = options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object
                            model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object
                            model, Target<Drawable> target, DataSource dataSource, boolean
                                                           isFirstResource) {

                        // With crop 0 the scale type and matrix are left as Glide and the layout
                        // set them.
                        if (crop != 0) {
                            // The matrix is only honoured in MATRIX mode; in other modes the view
                            // computes its own matrix and the one set below has no effect.
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);   //important，图片通过矩阵来缩放和移动，后面的Matrix操作才能起作用
                            // Posting delays the work until Glide has put the drawable into the
                            // view, which happens after this listener returns false, and until the
                            // view has a measured size.
                            imageView.post(() -> {
                                Matrix imageMatrix = imageView.getImageMatrix();
                                Drawable drawable = imageView.getDrawable();
                                if (drawable == null) {
                                    return;
                                }

                                int drawableWidth = drawable.getIntrinsicWidth();
                                int drawableHeight = drawable.getIntrinsicHeight();
                                int imageViewWidth = imageView.getWidth();
                                int imageViewHeight = imageView.getHeight();

                                float widthScale = imageViewWidth / (float) drawableWidth;
                                float heightScale = imageViewHeight / (float) drawableHeight;

                                //看哪个方向的缩放比例大，就说明它在这个方向大于imageview
                                float scale = Math.max(widthScale, heightScale);

                                float translateY = 0;

                                // Example: a 1080x600 view and a 540x900 image give widthScale 2.0
                                // and heightScale about 0.67, so scale is 2.0 and the scaled
                                // height of 1800 overflows the view vertically. With
                                // Gravity.BOTTOM, translateY is 600 - 1800 = -1200, lifting the
                                // image so the bottoms line up; any other nonzero crop leaves 0,
                                // so the top edges line up. When heightScale is larger, the
                                // overflow is horizontal and the image stays left-aligned.
                                if (widthScale > heightScale) {
                                    if (crop != Gravity.TOP) {
                                        if (crop == Gravity.BOTTOM) {
                                            translateY = imageViewHeight - (drawableHeight * scale);
                                        }
                                    }
                                }

                                // setScale replaces whatever the matrix held, and postTranslate
                                // runs after the scale, so the offset is in view pixels.
                                imageMatrix.setScale(scale, scale);
                                imageMatrix.postTranslate(0, translateY);
                                imageView.setImageMatrix(imageMatrix);
                            });
                        }

                        // false also lets Glide set the resource on the view, which the posted
                        // runnable relies on.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载图片
     * @param context
     * @param imageView
     * @param url
     * @param isCrossFade
     */
    public static void setImgUrl(final Context context, ImageView imageView, Object url, Boolean isCrossFade) {

        // 检查 Context 和 ImageView 是否为 null，以及 Activity 是否已被销毁
        if (context == null || imageView == null || imageView.getContext() == null || !isValid(context)) {
            // Context 或 ImageView 为 null，或者 Activity 已被销毁，可以根据需求选择进行错误处理或做其他操作
            return;
        }

        // isCrossFade is unboxed here, so it must not be null; without the transition the image
        // appears at once.
        RequestBuilder requestBuilder = Glide.with(context).load(url);
        if (isCrossFade)
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory));

        requestBuilder.into(imageView);
    }

    public static void setGifImg(final Context context, Object url, ImageView imageView){

        // 检查 Context 和 ImageView 是否为 null，以及 Activity 是否已被销毁
        if (context == null || imageView == null || imageView.getContext() == null || !isValid(context)) {
            // Context 或 ImageView 为 null，或者 Activity 已被销毁，可以根据需求选择进行错误处理或做其他操作
            return;
        }

        // asGif has to come before load so the request decodes an animated GIF; a source that is
        // not GIF data fails to load.
        Glide.with(context)
                .asGif()
                .load(url).transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    /**
     * 检查 Activity 是否有效
     *
     * @param context 上下文对象
     * @return 如果 Activity 有效则返回 true，否则返回 false
     */
    private static boolean isValid(Context context) {
        // Glide.with rejects a destroyed activity, which is why loads stop here first. Only
        // FragmentActivity is checked, so an Application or any other context is taken as valid.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static void pause(Context context){
        // Requests stay paused until resume is called with a context that maps to the same Glide
        // request manager.
        Glide.with(context).pauseRequests();
    }

    public static void resume(Context context){
        Glide.with(context).resumeRequests();
    }

}
