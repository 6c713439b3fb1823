package com.hq.hepatitis.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDown {

    /** Emits time, time-1 ... 0, one a second, on the main thread. */
    public static Observable<Integer> countdown(final int time) {
        // The first tick comes with no delay, so time is emitted at once. take(time + 1) ends the
        // stream after 0, so 3 gives 3, 2, 1, 0 over three seconds. The ticks run on the
        // computation scheduler.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increase) {
                        return time - increase.intValue();
                    }
                })
                .take(time + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
