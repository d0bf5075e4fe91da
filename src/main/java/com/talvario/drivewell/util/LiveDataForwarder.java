/*
 * An Observer that passes each value it receives to setValue on the held DataCache.SingleLiveData,
 * so one LiveData's updates are re-published through it.
 */
package com.talvario.drivewell.util;

import androidx.lifecycle.Observer;

public final class LiveDataForwarder implements Observer {
    public final DataCache.SingleLiveData liveData;

    public LiveDataForwarder(DataCache.SingleLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        int callIndex = DataCache.SingleLiveData.INITIAL_VALUE;
        this.liveData.setValue(value);
    }
}
