/*
 * Wraps a Retrofit callback and inspects each response before passing it on. When there is no
 * body, it reads the error body and parses it as an errorBean. It uploads the error when the code
 * is 500 or more. A 401 raises a non-cancelable re-login dialog and stops there. Otherwise the
 * auth token is copied from the response headers, and then the wrapped callback gets the response.
 */
package com.prironex.android.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.prironex.android.R;
import com.prironex.android.activity.agreement.AgreementActivity;
import com.prironex.android.model.DataCenter;
import com.prironex.android.model.bean.errorBean;
import com.prironex.android.utils.ClickUtil;
import com.prironex.android.utils.SPManager;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit的Callback拦截器
 */

public class JsonHrh<ResponseBody> implements Callback<okhttp3.ResponseBody> {
    private Type type;
    private Gson gson;
    private final Callback<okhttp3.ResponseBody> callback;
    private Context mContext;


    public JsonHrh(Callback<okhttp3.ResponseBody> callback, Context context) {
        this.callback = callback;
        gson = new Gson();
        mContext = context;
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
        // Failures are only printed, then forwarded unchanged to the wrapped callback.
        t.printStackTrace();
        callback.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        try {
            // Retrofit leaves body() null for non-2xx responses and carries the payload in
            // errorBody instead.
            if (response == null || response.body() == null) {
                if (response.errorBody() != null) {
                    try {
                        BufferedSource source = response.errorBody().source();
                        // Buffers the whole error body and reads a clone, so the original buffer
                        // stays unread for the wrapped callback.
                        source.request(Long.MAX_VALUE);
                        Buffer buffer = source.buffer();
                        Buffer clone = buffer.clone();
                        Charset charset = Charset.forName("UTF-8");
                        String str = clone.readString(charset);
                        clone.close();


                        Log.d("TAG",str);

                        // The login token is left out of the headers that go to the error upload.
                        String headers = response.raw().headers().newBuilder().removeAll("moss-auth-token").build().toString();
                        String rawStr = response.raw().toString();

                        // Malformed JSON makes the parse throw, and an empty body yields null, so
                        // getCode throws. In both cases the catch below skips the upload and the
                        // dialog, and processing continues with the token step.
                        errorBean testBean = gson.fromJson(str, errorBean.class);
                        String requestBody = getRequest(call.request());
                        // 服务端错误时上报
                        if (testBean.getCode() >= 500) {
                            ServerManager.uploadError(requestBody, headers, rawStr, str, mContext);
                        }
                        if (testBean.getCode() == 401) {
                            // Confirming clears the privacy flag and DataCenter, then restarts at
                            // AgreementActivity; NEW_TASK with CLEAR_TASK drops the existing back
                            // stack, and a quick repeat tap is ignored through ClickUtil.
                            new MaterialDialog.Builder(mContext)
                                    .content("身份已过期，请重新登陆。")
                                    .positiveText(R.string.lab_submit)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if(ClickUtil.FastClick()){
                                                return;
                                            }

                                            SPManager.INSTANCE.setShowPrivacy(false);
                                            DataCenter.getInstance().reset();

                                            Intent intent = new Intent(mContext, AgreementActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            mContext.startActivity(intent);
                                        }})
                                    .cancelable(false)
                                    .show();
                            // Returning here means the wrapped callback gets neither onResponse
                            // nor onFailure for this call.
                            return;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }

            // Runs for successful responses and for every error except a handled 401, so a token
            // sent on any of them replaces the stored one.
            if (response != null && response.raw() != null) {
                String headers = response.raw().headers().toString();

                String tokenMoss = response.raw().headers().get("moss-auth-token");
                // OkHttp matches header names without regard to case, so both lookups read the
                // same header.
                refreshToken(response.raw().headers().get("Moss-Auth-Token"));

                refreshToken(tokenMoss);
            }
            callback.onResponse(call, response);
        } catch (Exception e) {
            // Exceptions thrown by the wrapped callback are also caught and dropped here.
            e.getMessage();
        }
    }

    /**
     * Writes the request body into a fresh buffer and decodes it with the content type's charset,
     * or UTF-8 when none is given; no body or a write failure yields an empty string.
     */
    private  String  getRequest(Request request){
        String bodyString="";
        try {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);

                Charset UTF8 = IOUtils.UTF8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    UTF8 = contentType.charset(IOUtils.UTF8);
                }
                bodyString = buffer.readString(UTF8);
            }
            return bodyString;
        }catch (Exception e){
            e.getMessage();
        }
        return bodyString;
    }

    /**
     * Only a non-empty value that differs from the current token is stored, both in DataCenter and
     * in SPManager; a null or empty header value leaves the token unchanged.
     */
    private void refreshToken(String cookie){

        try {
            String token = DataCenter.getInstance().getAuthorization();
            if(!TextUtils.isEmpty(cookie) && !token.equals(cookie)){
                DataCenter.getInstance().setAuthorization(cookie);
                SPManager.INSTANCE.setToken(cookie);
            }

        } catch (Exception e) {
        }
    }



    /**
     * Builds a multi-line message of request, status code and exception message, and logs it at
     * error level.
     */
    private void logFail(Call call, int code, Throwable e){
        StringBuilder msg = new StringBuilder("httpFail : \n");
        if(null != call && null != call.request()){
            msg.append(call.request().toString());
        }
        msg.append("\n");
        msg.append("code is : ").append(code).append("\n");
        if(null != e){
            msg.append(e.getMessage());
        }
        Log.e("ServerManager", msg.toString());
    }
}
