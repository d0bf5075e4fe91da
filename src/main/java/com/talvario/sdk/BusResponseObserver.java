/*
 * Works as an RxJava observer: onNext passes a good answer on, while onError fills in the failure
 * answer with an HTTP code and, for a server refusal, the error itself before passing it on. Both
 * paths end in deliver, which posts to the bus and then to the callback, at once on the main
 * thread and otherwise through a main-looper Handler.
 */
package com.talvario.sdk;

import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.QueuedNetworkCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Delivers the answer of an SDK call to the bus and to the caller's callback, on the main thread.
 * A failure is delivered as the given empty answer, carrying the HTTP code and the server's error.
 */
public class BusResponseObserver<T extends AppServerResponse> implements Observer<T> {
    /**
     * One Handler on the main looper, shared by every observer, used when an answer arrives on
     * another thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String tag;
    private final T failureResponse;
    private final QueuedNetworkCallback<T> callback;

    public BusResponseObserver(String tag, T failureResponse, QueuedNetworkCallback<T> callback) {
        this.tag = tag;
        this.failureResponse = failureResponse;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        CLog.v(tag, "response " + response);
        deliver(response);
    }

    @Override
    public void onError(Throwable e) {
        CLog.w(tag, "failed: " + e);
        // The failure answer given at construction is changed in place and delivered as it is, not
        // copied.
        failureResponse.isSuccess = false;
        if (e instanceof NetworkException) {
            failureResponse.httpCode = ((NetworkException) e).httpCode;
        } else {
            // Any throwable that is not a NetworkException gets the NETWORK_ERROR code.
            failureResponse.httpCode = AppServerAsyncTask.NETWORK_ERROR;
        }
        if (e instanceof AppServerResponseException) {
            failureResponse.errorResult = (AppServerResponseException) e;
        }
        deliver(failureResponse);
    }

    @Override
    public void onComplete() {
    }

    private void deliver(final T response) {
        Runnable post = new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(response);
                if (callback != null) {
                    callback.post(response);
                }
            }
        };
        // On the main thread the bus and the callback get the answer before deliver returns; from
        // any other thread they get it later, once the main looper runs the queued runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post.run();
        } else {
            MAIN.post(post);
        }
    }
}
