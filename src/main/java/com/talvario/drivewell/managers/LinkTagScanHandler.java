package com.talvario.drivewell.managers;

import android.os.Handler;
import android.os.Looper;

import com.talvario.drivewell.app.LinkTagScanFragment;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.VehicleTagLinkingError;
import com.talvario.sdk.types.VehicleTagLinkingListener;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide singleton. Only the Model passed on the first getInstance call is used; later ones
 * are ignored.
 */
public class LinkTagScanHandler implements VehicleTagLinkingListener {
    private static LinkTagScanHandler mLinkTagScanHandler;
    private LinkTagScanSubscriber mTagScanSubscriber;
    private static Timer timer;
    private Model mModel;
    /**
     * Delay in milliseconds (10 s) before a failed link is finished.
     */
    private final int DELAY = 10000;
    private boolean isTimerRunning = false;

    private LinkTagScanHandler(Model model) {
        this.mModel = model;

    }

    /**
     * Cancels the pending timer, if any
     */
    private synchronized void cancelTimer() {
        // The flag is cleared first so a later failure can schedule a new delayed finish.
        isTimerRunning = false;
        if (timer != null) timer.cancel();
    }

    public static LinkTagScanHandler getInstance(Model model) {
        if (mLinkTagScanHandler == null) {
            mLinkTagScanHandler = new LinkTagScanHandler(model);
        }
        return mLinkTagScanHandler;
    }

    private boolean isNotSafeToProceed() {
        if (mTagScanSubscriber != null) {
            boolean isLive = LinkTagScanFragment.isFragmentLive;
        }
        // Notifications are dropped when no subscriber is set or the scan fragment is not live.
        return (mTagScanSubscriber == null) || !LinkTagScanFragment.isFragmentLive;
    }

    /**
     * Call subscribeToTagLinkingStatus first to receive the linking results.
     * Starts linking the tag with the given id.
     *
     * @param  tagId id of the tag to link
     */
    public void beginLinkingTag(long tagId) {
        cancelTimer();
        mModel.getVehicleTagsManager().beginLinkingTag(this, tagId);
    }

    /**
     * confirms linking of the tag
     */
    public void confirmLinkingTag() {
        mModel.getVehicleTagsManager().confirmLinkingTag();
    }

    /**
     * finishes linking of the tag
     */
    public void finishLinkingTag(boolean linkSucessfull) {
        // Success finishes linking at once and cancels any pending delayed finish.
        if (linkSucessfull) {
            mModel.getVehicleTagsManager().finishLinkingTag();
            cancelTimer();
        }
        /*
         * when linking was not successful, linking is finished after a 10s delay
         */
        else if (!isTimerRunning) {
            isTimerRunning = true;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so finishLinkingTag is posted to the main looper.
                    cancelTimer();
                    CLog.w("LinkTagScanHandler", "finishLinkingTag called after 10 second delay");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mModel.getVehicleTagsManager().finishLinkingTag();
                        }
                    });
                }
            }, DELAY);
        }

    }

    /**
     * show or hide LED indicator or flash indicator
     *
     * @param  flash whether the indicator should flash
     */
    public void indicateLinkingTag(boolean led, boolean flash) {
        mModel.getVehicleTagsManager().indicateLinkingTag(led, flash);
    }

    @Override
    public void onTagLinkingComplete(long tagId, String tagMacAddress) {
        // Linking is finished before the subscriber check, so it ends even when nobody is
        // listening.
        cancelTimer();
        mModel.getVehicleTagsManager().finishLinkingTag();
        if (isNotSafeToProceed()) return;
        mTagScanSubscriber.notifyOnTagLinkingComplete(tagId, tagMacAddress);
    }

    @Override
    public void onTagLinkingConfirm(String tagId, boolean connectedToCell, boolean obdLinked) {
        // Confirm leaves the timer and linking state untouched.
        if (isNotSafeToProceed()) return;
        mTagScanSubscriber.notifyOnTagLinkingConfirm(tagId, connectedToCell, obdLinked);
    }

    @Override
    public void onTagLinkingFailed(long tagId, String tagMacAddress, VehicleTagLinkingError error) {
        Objects.toString(error);
        cancelTimer();
        mModel.getVehicleTagsManager().finishLinkingTag();
        if (isNotSafeToProceed()) return;
        mTagScanSubscriber.notifyOnTagLinkingFailed(tagId, tagMacAddress, error);
    }

    /**
     * Pass in LinkTagScanSubscriber to subscribe
     *
     * @param subscriber the subscriber to notify about the linking status
     */
    public void subscribeToTagLinkingStatus(LinkTagScanSubscriber subscriber) {
        // Only one subscriber is held, and a new one replaces the previous one.
        mTagScanSubscriber = subscriber;
    }
}
