/*
 * Adapts a blocking run method to an RxJava 1 Observable. Each subscription calls the subclass's
 * run on whatever thread subscribes, turns an exception escaping run into onError, and then calls
 * onCompleted whether or not run threw.
 */
package com.zalrivio.dpgj.v5.observable;

import rx.Observable;
import rx.Subscriber;

public abstract class SimpleObservable<T> {

    public Observable<T> getObservable() {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    run(subscriber);
                } catch (Exception ex) {
                    subscriber.onError(ex);
                } finally {
                    try {
                        subscriber.onCompleted();
                    } catch (Exception ex1) {
                        // errors from onCompleted are ignored
                    }
                }
            }
        });
    }

    protected abstract void run(Subscriber<? super T> subscriber);
}
