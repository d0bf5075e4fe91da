/*
 * Turns an RxJava Observer into a blocking Future: getSimpleResultObserver creates a one-count
 * latch and an observer that records the last value, any error and the Disposable, releasing the
 * latch on completion or error. get waits on the latch, then returns the value or throws the
 * stored error wrapped in RuntimeException. The observer must be requested before get, otherwise
 * no latch exists and get returns at once.
 */
package com.talvario.drivewell.groups;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ObserverFuture<T> implements Future<T> {
    public static final String TAG = "ObserverFuture";
    Disposable mDisposable = null;
    CountDownLatch mInternal = null;
    Throwable mError = null;
    T mValue = null;
    volatile boolean mDone = false;

    private T getResult() {
        Throwable th = this.mError;
        if (th != null) {
            throw new RuntimeException(th);
        }
        return this.mValue;
    }

    private void setError(Throwable th) {
        this.mError = th;
    }

    private void setResult(T t) {
        this.mValue = t;
    }

    @Override
    public boolean cancel(boolean z) {
        Disposable disposable = this.mDisposable;
        if (disposable == null) {
            return false;
        }
        disposable.dispose();
        CountDownLatch countDownLatch = this.mInternal;
        if (countDownLatch != null) {
            countDownLatch.countDown();
            return true;
        }
        return true;
    }

    @Override
    public T get() throws InterruptedException {
        CountDownLatch countDownLatch = this.mInternal;
        if (countDownLatch != null) {
            countDownLatch.await();
            // Clearing the latch makes later get calls return the stored result without waiting
            // again.
            this.mInternal = null;
        }
        return getResult();
    }

    public Observer<T> getSimpleResultObserver() {
        final CountDownLatch latch = new CountDownLatch(1);
        this.mInternal = latch;
        return new Observer<T>() {
            @Override
            public void onComplete() {
                ObserverFuture.this.mDone = true;
                latch.countDown();
            }

            @Override
            public void onError(Throwable th) {
                ObserverFuture.this.setError(th);
                ObserverFuture.this.mDone = true;
                latch.countDown();
            }

            @Override
            public void onNext(T t) {
                // Each onNext overwrites the previous value, so get returns the last one emitted,
                // or null if none arrived.
                ObserverFuture.this.setResult(t);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                ObserverFuture.this.mDisposable = disposable;
            }
        };
    }

    @Override
    public boolean isCancelled() {
        Disposable disposable = this.mDisposable;
        return disposable != null && disposable.isDisposed();
    }

    @Override
    public boolean isDone() {
        return this.mDone || isCancelled();
    }

    @Override
    public T get(long j, TimeUnit timeUnit) throws InterruptedException {
        CountDownLatch countDownLatch = this.mInternal;
        if (countDownLatch != null) {
            // On timeout a TimeoutException is stored as the error, so this call and later ones
            // throw it wrapped in RuntimeException.
            if (!countDownLatch.await(j, timeUnit)) {
                setError(new TimeoutException("Timeout"));
            }
            this.mInternal = null;
        }
        return getResult();
    }
}
