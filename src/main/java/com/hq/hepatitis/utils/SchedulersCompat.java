package com.hq.hepatitis.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work on the io threads, results on the main thread.
 */
public class SchedulersCompat {
    private static final Observable.Transformer IO = new Observable.Transformer<Object, Object>() {
        @Override
        public Observable<Object> call(Observable<Object> observable) {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * The typed form, for calls that let the compiler infer the stream type.
     */
    @SuppressWarnings("unchecked")
    public static <T, U> Observable.Transformer<T, T> applyIoSchedulers() {
        return IO;
    }

    /**
     * Calls that name one type argument (the data type or the whole response) take this form:
     * the stream keeps its elements, only its threads change.
     */
    public static Observable.Transformer applyIoSchedulers(Object... none) {
        return IO;
    }
}
