/*
 * Sends web-page and image shares to WeChat through the app-wide IWXAPI held by MyApplication.
 * Every public share method first calls checkInstallWx and returns early when it fails. A web
 * share with an image URL runs the download, the thumbnail compression and the send on a pool
 * thread. The other paths build and send the request on the caller's thread. Each request gets a
 * transaction string from buildTransaction.
 */
package com.prironex.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.prironex.android.MyApplication;
import com.prironex.android.R;
import com.prironex.android.mvp.ExecutorsHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Single shared instance, so thumbBmp is shared by every share call made on the calling thread.
 */
public class WxShareHelper {
    /**
     * Callers pass these as the plain int scene, which is copied to req.scene unchanged; no method
     * in this class reads the constants.
     */
    public static final int WX_SCENE = 0;
    public static final int TIMELINE_SCENE = 1;
    /**
     * Created eagerly when the class loads, so getInstnce always returns this one object.
     */
    private static WxShareHelper mInstance = new WxShareHelper();

    private Bitmap thumbBmp;

    private WxShareHelper() {
    }

    public static WxShareHelper getInstnce() {
        return mInstance;
    }

    public boolean checkInstallWx(Context context) {
        return checkInstallWx(context, "对不起,您没有安装微信");
    }

    /**
     * The check fails only when the API object exists and reports WeChat missing; if getApi
     * returns null, this returns true and the share methods continue.
     */
    public boolean checkInstallWx(Context context, String prompt) {
        IWXAPI wxApi = MyApplication.getInstance().getApi();
        if(wxApi !=null && !wxApi.isWXAppInstalled()) {
            Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * @param url         跳转的Url
     * @param title       文本标题
     * @param description 文本描述
     * @param imgUrl      需转换成Bitmap的图片地址
     * @param scene       分享场景
     */
    public void shareWebToWX(final Context mContext, final String url, final String title, final String description, final String imgUrl, final int scene) {
        if (!checkInstallWx(mContext)) return;
        final IWXAPI wxapi = MyApplication.getInstance().getApi();
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (!TextUtils.isEmpty(imgUrl)) {
            // With an image URL, the download, compression and send all run on a pool thread. This
            // method returns before the request is sent, and the downloaded bitmap stays local to
            // the pool task.
            ExecutorsHelper.Companion.getThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    // A failed download or an undecodable image yields null, which leaves the
                    // message without a thumbnail, but the request is still sent.
                    Bitmap urlBmp = getBitmapFromUrl(imgUrl);
                    if (urlBmp != null) {
                        msg.setThumbImage(compressForWeChatThumb(urlBmp));
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = scene;
                    wxapi.sendReq(req);
                }
            });
        } else {
            //没有图片地址时使用默认缩略图
            thumbBmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_invite_friend);
            // thumbBmp is decoded again from the resource on every share that has no image URL,
            // replacing the previous bitmap.
            msg.setThumbImage(thumbBmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            if (wxapi != null) {
                wxapi.sendReq(req);
            }
        }
    }


    /**
     * 将图片缩放到宽 300 并压缩，直到 JPEG 体积不超过 240KB（或质量/宽度已降到下限）
     */
    private Bitmap compressForWeChatThumb(Bitmap srcBitmap) {
        // The target width starts at 300 and the height keeps the source ratio, so a 600x900
        // source scales to 300x450.
        int width = 300;
        int height = (int) (width * ((float) srcBitmap.getHeight() / srcBitmap.getWidth()));
        Bitmap outputBitmap = new ByteArrayOutputStream() != null ? Bitmap.createScaledBitmap(srcBitmap, width, height, true) : null;
        int quality = 100;

        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 用 JPEG 更省空间

            // There are three exits: the JPEG fits in 240 KB, quality has fallen to 10, or width
            // has fallen to 50 or below.
            if (baos.size() <= 240 * 1024 || quality <= 10 || width <= 50) {
                break;
            }

            // 体积过大时缩小尺寸，否则降低质量
            if (baos.size() > 480 * 1024) {
                // Each shrink keeps 70% of the width and leaves quality unchanged: 300, 210, 147,
                // 102, 71, 49. The loop stops at 49 because that is at most 50.
                width = (int) (width * 0.7);  // 缩小尺寸
                height = (int) (width * ((float) srcBitmap.getHeight() / srcBitmap.getWidth()));
                outputBitmap = Bitmap.createScaledBitmap(srcBitmap, width, height, true);
            } else {
                // A JPEG between 240 KB and 480 KB costs 10 quality points per pass instead. Going
                // from 100 down to the floor of 10 takes nine passes.
                quality -= 10;
            }
            baos.reset();
        }
        return outputBitmap;
    }
    /**
     * @param context 上下文
     * @param scene   分享到微信的 session（聊天界面） timeline（朋友圈） favorite（收藏）
     */
    public void shareBitmapToWX(Context context, final int scene) {
        if (!checkInstallWx(context)) return;
        IWXAPI wxAPI = MyApplication.getInstance().getApi();
        Bitmap bmp = null;
        // nextInt(3)+1 yields 1, 2 or 3. The value 3 is handled by the default branch, so each of
        // the three images is picked with equal chance.
        int num=new Random().nextInt(3)+1;
        switch (num){
            case 1:
                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wechat_share2);

                break;
            case 2:
                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wechat_share3);
                break;
            default:
                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wechat_share);
                break;
        }
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is always 100x100 whatever the source's aspect ratio. bmpToByteArray then
        // PNG-encodes it and recycles it because needRecycle is true.
        Bitmap weChatBitmap = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(weChatBitmap, true);
        // 构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");  //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        wxAPI.sendReq(req);
    }

    /**
     * This overload recycles the caller's bitmap, so the caller must not draw or reuse bmp after
     * the call.
     */
    public void shareBitmapToWX(Context context, final int scene, Bitmap bmp) {
        if (!checkInstallWx(context)) return;
        IWXAPI wxAPI = MyApplication.getInstance().getApi();
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap weChatBitmap = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(weChatBitmap, true);
        // 构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");  //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;
        if(wxAPI !=null) {
            wxAPI.sendReq(req);
        }
    }


    /**
     * PNG is lossless, so the quality of 100 has no effect. The bytes already sit in the stream,
     * which is why recycling before toByteArray does not lose them.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any exception, such as a malformed URL or an I/O failure, returns null, and decodeStream
     * also returns null for data it cannot decode. The finally block closes the stream before it
     * disconnects the connection.
     */
    private Bitmap getBitmapFromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String buildTransaction(final String type) {
        // The result is the type followed by the current millisecond count, such as "webpage" plus
        // digits. Two calls in the same millisecond get the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
