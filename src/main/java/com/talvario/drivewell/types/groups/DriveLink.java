/*
 * Points to a drive through its JSON _links, preferring the detail URL over self, and holds that
 * drive's fetched data as a Result in a blocking queue. Callers can check or read the stored
 * result without blocking through driveAvailable and getDrive, or use onDriveAvailable to have an
 * observer called once a result is there. getDrive raises a stored error as an exception, and
 * observers receive it through onError. Reads do not consume the result: peeks leave it in place,
 * and the waiting path puts back what it takes.
 */
package com.talvario.drivewell.types.groups;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import com.talvario.drivewell.groups.GroupManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.groups.Result;
import com.talvario.drivewell.groups.SharingDrivesDisabledException;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.annotations.SerializedName;

import io.reactivex.internal.operators.observable.ObservableCreate;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.LinkedBlockingQueue;

public class DriveLink implements SerializableToJSON {
    public static final String TAG = "DriveLink";
    public static Type SERIALIZABLE_TYPE = new TypeToken<DriveLink>() {
    }.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<DriveLink>>() {
    }.getType();
    /**
     * When true, onDriveAvailable waits on the queue even if a result is already stored.
     */
    boolean mInProcessP = false;
    /**
     * Holds results that carry either a Drive or an error; readers peek, and the waiting path
     * takes a result and puts it back.
     */
    LinkedBlockingQueue<Result<Drive>> mDriveData = new LinkedBlockingQueue<>();
    /**
     * Serializes the take-and-put-back in onDriveAvailable, so waiters handle the stored result
     * one at a time.
     */
    Object mTakeSynch = new Object();
    public transient GroupManager groupManager;
    public transient GroupNetworkManager networkManager;
    /**
     * Final and null here, so only deserialization can give it a value; the same holds for links.
     */
    public final String id = null;

    public static class Link {
        @SerializedName(value = "detail")
        public String detail;
        @SerializedName(value = "self")
        public String self;

        @Override
        public String toString() {
            return String.format("{ detail = '%s', self = '%s'}", detail, self);
        }
    }

    @SerializedName(value = "_links")
    public final Link links = null;

    @Override
    public Type getSerializableType() {
        return SERIALIZABLE_TYPE;
    }

    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, getClass());
    }

    @Override
    public String toString() {
        return String.format("{id = '%s', _links = %s}", id, links);
    }

    /**
     * Prefers the detail URL and falls back to self; e.g. links with a null detail and a set self
     * return self, while null links or both fields null return null.
     */
    public String getLinkedDriveUrl() {
        String driveUrl = null;
        if (links != null && links.detail != null) {
            driveUrl = links.detail;
        } else if (links != null && links.self != null) {
            driveUrl = links.self;
        }
        return driveUrl;
    }

    /**
     * Peeks without removing, so this is true only while a result is stored and that result
     * carries no error.
     */
    public boolean driveAvailable() {
        Result<Drive> queued = mDriveData.peek();
        return queued != null && queued.getError() == null;
    }


    public boolean retrievingDriveData() {
        synchronized (mDriveData) {
            return mInProcessP;
        }
    }


    /**
     * Does not block. Returns null when nothing is stored, the Drive on success, and otherwise
     * throws; the result stays queued, so repeated calls give the same outcome.
     */
    public Drive getDrive() {
        Result<Drive> result = mDriveData.peek();
        if (result == null) {
            return null;
        }

        Throwable ex = result.getError();

        if (ex == null) {
            return result.getResult();
        }

        // Rethrown unchanged so callers can catch it by type; the cast compiles without a throws
        // clause only because the exception is unchecked. Any other error is wrapped in a
        // RuntimeException.
        if (ex instanceof SharingDrivesDisabledException) {
            throw (SharingDrivesDisabledException) ex;
        }

        throw new RuntimeException(ex);
    }


    /**
     * Delivers the drive or its error to the given observer. It does this at once on the caller's
     * thread when a result is stored and mInProcessP is false, and otherwise asynchronously once a
     * result arrives.
     */
    public void onDriveAvailable(Observer<Drive> o) {
        Result<Drive> queued = mDriveData.peek();
        if (mInProcessP || (queued == null)) {
            ObservableOnSubscribe<Drive> observer = new ObservableOnSubscribe<Drive>() {
                @Override
                public void subscribe(ObservableEmitter<Drive> emitter) {

                    try {
                        // Holding mTakeSynch across take and put makes waiters run one after
                        // another. Between the two calls the queue is empty, so driveAvailable and
                        // getDrive briefly see no result.
                        synchronized (mTakeSynch) {
                            // waits for the drive data, then puts it back for later callers
                            Result<Drive> driveDataResult = mDriveData.take();

                            if (driveDataResult.getError() == null) {
                                emitter.onNext(driveDataResult.getResult());
                                emitter.onComplete();
                            } else {
                                emitter.onError(driveDataResult.getError());
                            }

                            mDriveData.put(driveDataResult);
                        }
                    } catch (InterruptedException e) {
                    }
                }
            };

            // subscribeOn moves the blocking take onto the computation scheduler, away from the
            // caller, and observeOn hands onNext, onComplete or onError to the Android main
            // thread.
            new ObservableCreate<>(observer)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .subscribe(o);

        } else {
            // The result is already stored here, so the observer is called synchronously on the
            // current thread, with no scheduler switch.
            if (queued.getError() == null) {
                o.onNext(queued.getResult());
                o.onComplete();
            } else {
                o.onError(queued.getError());
            }
        }
    }
}
