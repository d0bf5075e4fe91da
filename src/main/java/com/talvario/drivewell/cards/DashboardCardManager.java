/*
 * Holds the shared lifecycle and view state for dashboard cards. A host calls onActivityCreated,
 * which captures the fragment, activity, inflater and marketing manager and then calls createView.
 * Afterwards, onDashboardResumed and onDashboardPaused toggle mIsResumed and the event-bus
 * registration. The subclasses shown extend createView and these hooks, calling super first so the
 * card view and fields are set.
 */
package com.talvario.drivewell.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DashboardFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Delay;

public abstract class DashboardCardManager {
    protected DwApp mActivity;
    protected View mCardView;
    protected DashboardFragment mDashboard;
    protected LayoutInflater mInflater;
    MarketingMaterialsManager mMarketing;
    protected Model mModel;
    protected ViewGroup mParentlayout;
    protected int mTopLayoutResourceId = 0;
    protected boolean mIsInDashboard = false;
    Delay mDelay = Delay.OK;
    boolean mEnabledP = true;
    boolean mIsTopCard = false;
    boolean mIsResumed = false;

    public DashboardCardManager(int i) {
        this.mTopLayoutResourceId = i;
    }

    /**
     * Guards hide and show: both throw IllegalStateException if called before createView has
     * inflated the card.
     */
    private void checkViewState() {
        if (this.mCardView == null) {
            throw new IllegalStateException("Card view is undefined");
        }
    }

    /**
     * Default of -1 for cards with no such element; this and headerResourceId can be overridden by
     * subclasses.
     */
    public int bottomMarginElementResourceId() {
        return -1;
    }

    public View createView() {
        this.mIsInDashboard = true;
        // Inflated with attachToRoot false, so the parent's layout params apply but the caller
        // must add the view itself.
        View inflate = this.mInflater.inflate(this.mTopLayoutResourceId, this.mParentlayout, false);
        this.mCardView = inflate;
        inflate.setElevation(this.mActivity.getResources().getDimension(R.dimen.dash_cards_elevation));
        return this.mCardView;
    }

    public DwApp getActivity() {
        return this.mActivity;
    }

    public View getCardView() {
        return this.mCardView;
    }

    public View getView() {
        return this.mCardView;
    }

    public int headerResourceId() {
        return -1;
    }

    /**
     * true sets GONE, so the card frees its layout space; false sets INVISIBLE, which keeps the
     * space blank.
     */
    public void hide(boolean z) {
        checkViewState();
        if (z) {
            this.mCardView.setVisibility(8);
        } else {
            this.mCardView.setVisibility(4);
        }
    }

    public boolean isEnabled() {
        return this.mEnabledP;
    }

    public boolean isInDashboard() {
        return this.mIsInDashboard;
    }

    public boolean isPresent() {
        return isInDashboard() && this.mEnabledP;
    }

    public boolean isTopCard() {
        return this.mIsTopCard;
    }

    public View onActivityCreated(DashboardFragment dashboardFragment, ViewGroup viewGroup) {
        this.mDashboard = dashboardFragment;
        this.mModel = dashboardFragment.getModel();
        this.mParentlayout = viewGroup;
        DwApp dwApp = (DwApp) dashboardFragment.getActivity();
        this.mActivity = dwApp;
        // The fields are set before createView because inflation needs mInflater, mParentlayout
        // and mActivity.
        this.mInflater = (LayoutInflater) dwApp.getSystemService("layout_inflater");
        this.mMarketing = MarketingMaterialsManager.get(this.mActivity);
        return createView();
    }

    public void onDashboardPaused() {
        this.mIsResumed = false;
        BusProvider.getInstance().unregister(this);
    }

    public void onDashboardResumed() {
        // Needs mDashboard, so this works only after the dashboard overload of onActivityCreated.
        this.mDelay = this.mDashboard.getDelay();
        this.mIsResumed = true;
        BusProvider.getInstance().register(this);
    }

    /**
     * Before createView the flag is only recorded; once the card is in the dashboard, false hides
     * it with GONE and true makes it visible.
     */
    public synchronized void setEnable(boolean z) {
        this.mEnabledP = z;
        if (isInDashboard()) {
            if (this.mEnabledP) {
                show();
            } else {
                hide(true);
            }
        }
    }

    public void show() {
        checkViewState();
        this.mCardView.setVisibility(0);
    }
}
