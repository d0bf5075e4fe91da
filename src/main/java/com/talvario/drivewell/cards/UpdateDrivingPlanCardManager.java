/*
 * Shows a dashboard card that prompts the user to select or update a driving plan. createView
 * disables the card, then loads the user's current plan on an io thread and handles the result on
 * the main thread. With no current plan, the card is enabled and titled "select a plan". If the
 * plan ends in a different month from today, or today falls in the last days of the plan's end
 * month, a second load fetches the available plans. The matching plan sets the card's
 * starting-date title and enables the card. It also stores the user plan in selectedPlan, which
 * the select button passes to the selection screen. In every other case the card stays disabled.
 */
package com.talvario.drivewell.cards;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import com.talvario.drivewell.R;
import com.talvario.drivewell.drivingPlans.DrivingPlanManager;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.maybe.MaybeObserveOn;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.schedulers.Schedulers;

public class UpdateDrivingPlanCardManager extends DashboardCardManager {

    static final String TAG = "UpdateDrivingPlanCardManager";

    /**
     * Sets the window before the end of the plan's month in which the card appears: in a 30-day
     * month, days 24 through 30 qualify, since 30 - 6 = 24.
     */
    public static final int START_END_SHOW_DAYS_DIFFERENCE = 6;
    private DrivingPlanManager manager;
    private Button selectPlanButton;
    private TextView cardTitle;
    /**
     * Stays null until a plan for next month is shown. openSelectPlanFragment uses it to choose
     * between the two newInstance overloads.
     */
    private UserDrivingPlan selectedPlan = null;

    public UpdateDrivingPlanCardManager() {
        super(R.layout.update_driving_plan_card);

    }

    @Override
    public View createView() {
        super.createView();

        // The card starts disabled and is enabled only by one of the two show methods.
        setEnable(false);
        View v = getCardView();
        selectPlanButton = v.findViewById(R.id.select_plan);
        selectPlanButton.setOnClickListener(new ViewClickDispatcher(1, this));
        cardTitle = v.findViewById(R.id.driving_plan_title);

        manager = DrivingPlanManager.getInstance(mModel, mActivity);

        // The lookup runs on the io scheduler, and results arrive on the Android main thread
        // because the observer updates views. The Maybe has three outcomes: a plan goes to
        // processDrivingPlan, no plan goes to showCardAndSelectAPlan, and an error is only logged.
        Maybe<UserDrivingPlan> drivingPlan = manager.currentDrivingPlan();
        MaybeSubscribeOn<UserDrivingPlan> subscribedPlan = new MaybeSubscribeOn<>(drivingPlan, Schedulers.io());
        new MaybeObserveOn<>(subscribedPlan, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(userDrivingPlanObservable);
        return v;
    }

    /**
     * Created as a field initializer during construction, so it already exists when createView
     * subscribes it.
     */
    private MaybeObserver<UserDrivingPlan> userDrivingPlanObservable = new MaybeObserver<UserDrivingPlan>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(UserDrivingPlan userDrivingPlan) {
            processDrivingPlan(userDrivingPlan);
        }

        @Override
        public void onError(Throwable e) {
            CLog.e(TAG, e.getMessage());
        }

        @Override
        public void onComplete() {
            showCardAndSelectAPlan();
        }
    };

    /**
     * Compares only the month fields of the plan end and today. Months 3 and 2 differ by 1, so the
     * card shows the plan's own start date. When the months are equal, the card appears only near
     * month end: in a 31-day month from day 25 on, showing the start date moved one month later.
     * Before that day nothing is shown.
     */
    private void processDrivingPlan(UserDrivingPlan userDrivingPlan) {
        Calendar endPlanCalendar = Calendar.getInstance();
        endPlanCalendar.setTime(userDrivingPlan.end_date);
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        // the plan does not end in the current month
        if (Math.abs(endPlanCalendar.get(Calendar.MONTH) - today.get(Calendar.MONTH)) >= 1) {
            showPlanForNextMonth(userDrivingPlan, false);
        } else {
            int lastPlanDayOfMonth = endPlanCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (today.get(Calendar.DAY_OF_MONTH) >= lastPlanDayOfMonth - START_END_SHOW_DAYS_DIFFERENCE) {
                showPlanForNextMonth(userDrivingPlan, true);
            }
        }
    }

    private void showCardAndSelectAPlan() {
        setEnable(true);
        cardTitle.setText(R.string.dash_select_a_plan);
        cardTitle.setTypeface(null, Typeface.BOLD);
    }

    private void showCardForNextMonth(DrivingPlan currentPlan, UserDrivingPlan userDrivingPlan, boolean isShow1Month) {
        this.selectedPlan = userDrivingPlan;
        selectPlanButton.setText(R.string.update_plan);

        // The date is formatted in UTC as an abbreviated month and day. With isShow1Month set, the
        // plan start is first moved one calendar month ahead.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        monthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date;
        if (isShow1Month) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(userDrivingPlan.start_date);
            cal.add(Calendar.MONTH, 1);
            date = monthFormat.format(cal.getTime());
        } else {
            date = monthFormat.format(userDrivingPlan.start_date);
        }
        MarketingMaterial resolve = mMarketing.resolve(currentPlan.handle);
        // Uses the plan's marketing text when it exists and is non-empty, and falls back to the
        // raw plan handle otherwise.
        String handler = resolve != null && !TextUtils.isEmpty(resolve.getText()) ? resolve.getText() : currentPlan.handle;

        // The localized pattern holds HTML, so it is parsed with Html.fromHtml before being set as
        // the title.
        CharSequence text = Html.fromHtml(getActivity().getString(R.string.driving_plan_starting_pattern, date, handler));
        cardTitle.setText(text);
        setEnable(true);
    }

    /**
     * Loads the plan catalog on io and maps the list to the matching plan, or to an empty Maybe
     * when none matches. On the main thread a match goes to showCardForNextMonth. No match
     * completes without effect, which leaves the card disabled, and errors are logged.
     */
    private void showPlanForNextMonth(UserDrivingPlan userDrivingPlan, boolean show1Month) {
        Maybe drivingPlans = manager.getDrivingPlans();
        MaybeSubscribeOn subscribedPlans = new MaybeSubscribeOn<>(drivingPlans, Schedulers.io());
        // pick the plan to show from the list of available plans
        Maybe<DrivingPlan> mappedPlan = ((Maybe<Object>) subscribedPlans)
                .flatMap(drivingPlansList -> {
                    DrivingPlan found = findDrivingPlanById(userDrivingPlan, (ArrayList<DrivingPlan>) drivingPlansList);
                    return found == null ? Maybe.<DrivingPlan>empty() : Maybe.just(found);
                });
        new MaybeObserveOn<>(mappedPlan, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<DrivingPlan>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DrivingPlan currentPlan) {
                        showCardForNextMonth(currentPlan, userDrivingPlan, show1Month);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CLog.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * First picks the plan id to look for, using the saved old and new plan ids in shared
     * preferences, then searches the catalog for it one entry at a time. Returns null when no
     * catalog entry has that id.
     */
    private static DrivingPlan findDrivingPlanById(UserDrivingPlan currentPlan, ArrayList<DrivingPlan> plans) {
        SharedPreferences sp = Sp.get();
        int newNextPlanID;

        // NEW_PLAN_KEY holds the next driving plan ID and OLD_PLAN_KEY the plan ID it follows.
        // If the current plan is still the saved old plan, look for the saved next plan instead.
        if (sp.contains("com.drivewellmileagetrial.drivingapp.app.NEW_PLAN_KEY")) {
            if (currentPlan.driving_plan == sp.getInt("com.drivewellmileagetrial.drivingapp.app.OLD_PLAN_KEY", -1)) {
                newNextPlanID = sp.getInt("com.drivewellmileagetrial.drivingapp.app.NEW_PLAN_KEY", 0);
            } else {
                newNextPlanID = currentPlan.driving_plan;

                // The current plan is no longer the saved old plan, so clear the saved plan IDs
                sp.edit().remove("com.drivewellmileagetrial.drivingapp.app.NEW_PLAN_KEY").apply();
                sp.edit().remove("com.drivewellmileagetrial.drivingapp.app.OLD_PLAN_KEY").apply();
            }
        } else {
            newNextPlanID = currentPlan.driving_plan;
        }

        // For example, with saved old plan 4, saved new plan 7 and current plan 4, the search
        // returns the catalog entry whose id is 7.
        for (DrivingPlan cP : plans) {
            if (cP.id.equals(newNextPlanID)) {
                return cP;
            }
        }
        return null;
    }

    /**
     * Opens the plan selection screen. It passes the user plan shown on the card when one was
     * stored, and otherwise opens a blank instance.
     */
    void openSelectPlanFragment(View v) {
        mActivity.showFragment("SelectDrivingPlanFragment", selectedPlan == null ?
                        SelectDrivingPlanFragment.newInstance() :
                        SelectDrivingPlanFragment.newInstance(selectedPlan)
        );
    }
}
