/*
 * Adapts RxJava's Observer to four simpler hooks: subscription goes to onBegin and each item to
 * onData. A failure is first converted by ApiError.handleError into an ErrorResult and then
 * followed by onEnd, so onEnd runs after both completion and error.
 */
package com.prironex.android.mvp;

import com.prironex.android.network.ApiError;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class MyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onBegin(d);
    }

    @Override
    public void onComplete() {
        onEnd();
    }

    @Override
    public void onNext(@NonNull T t) {
        onData(t);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        onError(ApiError.handleError(throwable));
        onEnd();
    }

    protected void onEnd() {
    }

    protected abstract void onBegin(Disposable d);

    protected abstract void onData(T data);

    protected abstract void onError(ErrorResult error);
}
