/*
 * Uploads a local file to a given URL through ServerManager.Upload, retrying on failure and
 * reporting the outcome to an UploadResult on the UI thread. An empty file fails at once without a
 * request. A timeout, a failed call, an unsuccessful response or a thrown exception all retry with
 * repeat lowered by one, and each retry forces the accelerated host. The static failure count and
 * the global acceleration flag are shared by every upload in the process. A success on the
 * accelerated host after a failure turns acceleration on for the rest of the process and offers a
 * dialog to save it.
 */
package com.prironex.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.prironex.android.R;
import com.prironex.android.dialog.WarningDialog;
import com.prironex.android.listener.UploadResult;
import com.prironex.android.model.DataCenter;
import com.prironex.android.network.ServerManager;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadUtils {

    private static UploadUtils mInstance;
    private static int uploadFileFailedTimes = 0;
    /**
     * Once set it stays true, so every later upload uses the accelerated host.
     */
    private static boolean userGlobalAccelerateUploadDomain = false;

    public static UploadUtils getInstance() {
        if (mInstance == null) {
            synchronized (UploadUtils.class) {
                if (mInstance == null) {
                    mInstance = new UploadUtils();
                }
            }
        }
        return mInstance;

    }

    private static String processUploadPathIfNeeded(String uploadPath) {
        return processUploadPathIfNeeded(uploadPath,false);
    }

    // Switches the OSS upload host to the accelerated endpoint when forced or enabled globally.
    private static String processUploadPathIfNeeded(String uploadPath, Boolean needAccelerateUploadDomain) {
        try {
            // A null path throws inside this try and is returned unchanged as null.
            if (needAccelerateUploadDomain || shouldUseGlobalAccelerateUploadDomain()) {
                // For example "x.oss-cn-beijing.y" becomes "x.oss-accelerate.y"; a path without
                // that segment, or one already rewritten, is left unchanged.
                uploadPath = uploadPath.replace(".oss-cn-beijing.", ".oss-accelerate.");
            }
        } catch (Exception e) {
            return uploadPath;
        }
        return uploadPath;
    }

    private static boolean shouldUseGlobalAccelerateUploadDomain() {
        return userGlobalAccelerateUploadDomain || DataCenter.getInstance().isSpeedUp();
    }

    public void upload(final Context context, final String contentType, final String speechUrl, final String localPath,
                       final int repeat, UploadResult uploadResult) {
        // Without forced acceleration, and with the default message for an empty recording.
        upload(context,contentType,speechUrl,localPath,repeat,false,"听不到你说话哦~",uploadResult);
    }

    public void upload(final Context context, final String contentType, final String speechUrl, final String localPath,
                       final int repeat, final boolean needAccelerateUploadDomain,String emptyAudioErrorText,UploadResult uploadResult) {
        // Retries pass this already rewritten URL back in, and the second rewrite changes nothing.
        final String speechUrlFix = processUploadPathIfNeeded(speechUrl, needAccelerateUploadDomain);
        try {
            File file = new File(localPath);
            long fileSize = FileUtils.getFileSize(file);
            // A missing or empty file fails without using up any retries.
            if (fileSize <= 0) {
                ToastUtils.showShort(context, emptyAudioErrorText);
                uploadResult.uploadFail();
                return;
            }

            ServerManager.Upload(context, contentType, localPath, speechUrlFix, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (e instanceof SocketTimeoutException) {
                        ServerManager.uploadError("本地路径："+localPath+"\n文件大小："+ FileUtils.formatFileSize(fileSize),"上传文件超时","","",context);
                    }
                    // Retrying from the UI thread starts each new attempt from the same thread as
                    // a direct call. With repeat 2 the upload makes at most three attempts before
                    // uploadFail.
                    ThreadUtils.runOnUiThread(() -> {
                        if (repeat > 0) {
                            uploadFileFailedTimes++;
                            upload(context, contentType, speechUrlFix, localPath, repeat - 1, true,emptyAudioErrorText,uploadResult);
                        } else {
                            uploadResult.uploadFail();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Try-with-resources closes the response, since only its status is read.
                    try (Response closeableResponse = response) {
                        if (response.isSuccessful()) {
                            // The acceleration flag is true only on a retry or when the caller
                            // forces it, so this fires when the accelerated host succeeds after
                            // some failure. The last check keeps the dialog from coming back once
                            // acceleration is global.
                            if (needAccelerateUploadDomain && uploadFileFailedTimes >= 1 && !shouldUseGlobalAccelerateUploadDomain()) {
                                userGlobalAccelerateUploadDomain = true;
                                showSpeedUpFirst(context);
                            }
                            ThreadUtils.runOnUiThread(uploadResult::uploadSuccess);
                        } else {
                            if (repeat > 0) {
                                uploadFileFailedTimes++;
                                ThreadUtils.runOnUiThread(() -> upload(context, contentType, speechUrlFix, localPath, repeat - 1, true,emptyAudioErrorText,uploadResult));
                            } else {
                                ThreadUtils.runOnUiThread(uploadResult::uploadFail);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception thrown while the upload is being set up goes through the same retry
            // path as a failed call.
            ThreadUtils.runOnUiThread(() -> {
                if (repeat > 0) {
                    uploadFileFailedTimes++;
                    upload(context, contentType, speechUrlFix, localPath, repeat - 1, true,emptyAudioErrorText,uploadResult);
                } else {
                    uploadResult.uploadFail();
                }
            });
        }
    }

    private void showSpeedUpFirst(Context context) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancel does nothing, so acceleration stays on only until the process ends.
                // Confirm saves it in DataCenter and SPManager, so later sessions use it as well.
                WarningDialog warningDialog = new WarningDialog(context, R.style.bottom_sheet_dialog, "温馨提示", "检测到当前网络存在波动，是否需要为您开启海外网络加速？", "取消", "确认", 0, view -> {

                }, view -> {
                    DataCenter.getInstance().setSpeedUp(true);
                    SPManager.INSTANCE.setIsSpeedUp(true);
                });
                warningDialog.setCancelable(true);
                // Only a live Activity can show the dialog. With any other context nothing
                // appears, but the global flag is already set.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        warningDialog.show();
                    }
                }
            }
        });
    }
}
