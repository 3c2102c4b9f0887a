/*
 * Callback contract for typed success, failure-with-cause and bare error-code outcomes.
 */
package com.prironex.android.network;

public interface IHttpCallBack<T> {

    void onSuccess(T response);

    void onFailed(int code, Throwable e, String msg);

    void onError(int code);

}
