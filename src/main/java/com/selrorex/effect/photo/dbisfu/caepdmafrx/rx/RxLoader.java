package com.selrorex.effect.photo.dbisfu.caepdmafrx.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RxLoader {
    // Runs loader off the main thread and delivers its result, or its error, on the main thread.
    public static <T> Observable<T> load(Function<Object, T> loader) {
        return Observable.just(new Object())
                .map(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
