package com.briletor.base.utils;

import com.briletor.base.exception.ResponseThrowable;
import com.briletor.base.http.ExceptionHandle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxUtils {

    /**
     * An Observable of data. RxJava carries no null, so null data becomes the empty-data error
     * (ExceptionHandle.EMPTY_DATA, 1009) that the pages show as "empty".
     */
    public static <T> Observable<@NonNull T> createObservable(final T data) {
        if (data == null) {
            return Observable.error(new ResponseThrowable(null, ExceptionHandle.EMPTY_DATA));
        }
        return Observable.just(data);
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns any error into a ResponseThrowable with a code and a message (ExceptionHandle).
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext(t -> Observable.error(ExceptionHandle.handleException(t)));
    }
}
