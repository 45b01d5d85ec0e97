/*
 * Ties each subscription to its owner's lifecycle, disposing it on ON_DESTROY and then removing
 * the observer.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

// Stand-in for RxLife, which no registry serves: disposes a subscription when its owner is destroyed.
public final class RxLife {
    public static <T> ObservableConverter<T, Observable<T>> as(LifecycleOwner owner) {
        return upstream -> upstream.doOnSubscribe(disposable -> owner.getLifecycle().addObserver(
                new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            disposable.dispose();
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                }));
    }
}
