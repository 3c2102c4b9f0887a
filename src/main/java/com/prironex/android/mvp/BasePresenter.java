/*
 * Base for presenters: holds the one view passed at construction and builds JSON request bodies
 * for the network calls.
 */
package com.prironex.android.mvp;

import com.google.gson.Gson;
import com.prironex.android.utils.GsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基类 IPresent
 */
public abstract class BasePresenter<View extends BaseView> {

    protected Gson gson;

    /**
     * 视图view
     */
    private final View view;

    /**
     * 构造方法将view传入
     */
    public BasePresenter(View view) {
        this.view = view;
        gson = new Gson();
    }

    /**
     * 返回view对象
     */
    public View getView() {
        return view;
    }

    /**
     * Uses GsonUtil, not the gson field, and tags the body as UTF-8 JSON, the form the RequestBody
     * methods of ApiRequests receive.
     */
    public RequestBody createRequestBody(Object object) {
        return RequestBody.create(
                GsonUtil.INSTANCE.objectToJson(object),
                MediaType.parse("application/json; charset=utf-8")
        );
    }

}
