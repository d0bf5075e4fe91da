/*
 * Manages the dashboard card that shows weekly distraction data from the application's
 * DistractionManager. createView wires the title, the DistractionView and a click target that
 * opens the distraction summary. Each dashboard resume redraws the view and subscribes to the
 * manager's metrics updates on the main thread, and each pause disposes that subscription. The
 * static methods let listener and consumer objects reach the private handlers.
 */
package com.talvario.drivewell.cards;

import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.DispatchConsumer;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.MultiViewClickHandler;
import com.talvario.drivewell.app.ThrowableConsumer2;
import com.talvario.drivewell.app.registrationFields.MultiTargetClickListener;
import com.talvario.drivewell.managers.DistractionManager;
import com.talvario.drivewell.widgets.DistractionView;
import com.talvario.sdk.CLog;

import io.reactivex.internal.functions.Functions;

public class DistractionCardManager extends DashboardCardManager {
    public static String TAG = "DistractionCardManager";
    private io.reactivex.disposables.Disposable disposable;
    private DistractionManager distractionManager;
    private DistractionView distractionView;
    private TextView mNavigateIcon;

    public DistractionCardManager() {
        super(R.layout.layout_distraction_card);
    }

    public static void reportMetricsError(Throwable th) {
        logMetricsError(th);
    }

    /**
     * The emitted Boolean is not inspected; any update triggers a full redraw.
     */
    public static void refreshOnMetricsUpdate(DistractionCardManager distractionCardManager, Boolean bool) {
        distractionCardManager.onMetricsUpdated(bool);
    }

    public static void openSummaryFromNavigate(DistractionCardManager distractionCardManager, View view) {
        distractionCardManager.showSummaryFromNavigate(view);
    }

    public static void openSummaryFromCard(DistractionCardManager distractionCardManager, View view) {
        distractionCardManager.showSummaryFromCard(view);
    }

    private void showSummaryFromNavigate(View view) {
        this.mActivity.showFragment("DistractionSummaryFragment");
    }

    private void showSummaryFromCard(View view) {
        this.mActivity.showFragment("DistractionSummaryFragment");
    }

    private void onMetricsUpdated(Boolean bool) {
        updateViews();
    }

    /**
     * Only a fixed message is logged; the throwable itself is not passed to CLog.
     */
    private static void logMetricsError(Throwable th) {
        CLog.e(TAG, "Unable to update distraction card");
    }

    /**
     * Redraws in dashboard mode without feedback, using the manager's current-week data and weekly
     * trend.
     */
    private void updateViews() {
        this.distractionView.setDashboard(true);
        this.distractionView.setShowFeedback(false);
        this.distractionView.setCurrentWeekDistractions(this.distractionManager);
        this.distractionView.showWeeklyTrend(this.distractionManager);
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public View createView() {
        super.createView();
        this.distractionManager = ((DwApplication) getActivity().getApplication()).getDistractionManager();
        TextView textView = (TextView) this.mCardView.findViewById(R.id.title);
        textView.setTypeface(textView.getTypeface(), 1);
        this.distractionView = (DistractionView) this.mCardView.findViewById(R.id.distraction_view);
        TextView textView2 = (TextView) this.mCardView.findViewById(R.id.navigate_arrow);
        this.mNavigateIcon = textView2;
        // When the layout has a navigate arrow, only the arrow gets a click handler; without one,
        // the whole card becomes the click target through selector 1, which opens the summary
        // fragment.
        if (textView2 != null) {
            textView2.setOnClickListener(new MultiViewClickHandler(9, this));
        } else {
            this.mCardView.setOnClickListener(new MultiTargetClickListener(1, this));
        }
        return this.mCardView;
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public void onDashboardPaused() {
        super.onDashboardPaused();
        io.reactivex.disposables.Disposable disposable = this.disposable;
        // Skips disposal when nothing was subscribed, for instance when the manager was null at
        // resume, or when the subscription is already disposed.
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        this.disposable.dispose();
    }

    @Override // com.talvario.drivewell.cards.DashboardCardManager
    public void onDashboardResumed() {
        super.onDashboardResumed();
        // Without a manager there is nothing to draw or subscribe to, so the resume stops after
        // the base bookkeeping.
        if (this.distractionManager == null) {
            return;
        }
        // Draws the current data straight away instead of waiting for the first emission, then
        // subscribes; updates are moved to the main thread because they touch views.
        updateViews();
        this.disposable = this.distractionManager.getMetricsUpdates().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DispatchConsumer(5, this), new ThrowableConsumer2(3), Functions.EMPTY_ACTION);
    }
}
