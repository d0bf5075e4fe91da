package com.talvario.drivewell.util;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * <p>Logger used to track screen appearance of screens.</p>
 */
public interface AppAnalyticsLogger {

    /**
     * Trigger to log the event of logging the event occurred by the screen
     *
     * @param screenGroupPos The screen's position in the view-pager adapter
     * @param hasAppeared    does the screen appear?
     */
    void logAnalytics(int screenGroupPos, boolean hasAppeared);

    /**
     * Trigger to log the event of logging the event occurred by the screen
     *
     * @param screenGroupPos The screen to be logged
     * @param hasAppeared    does the screen appear?
     */
    void logAnalytics(AppAnalyticsScreen screenGroupPos, boolean hasAppeared);

    /**
     * Log custom Event
     *
     * @param screenGroup The screen group under which this event is to be logged.
     * @param action     The action logged event of which we want to log.
     * @param label      the label that is to vbe used to track the event(optional).
     */
    void logCustomEvent(AppAnalyticsScreen screenGroup, AppAnalyticsScreen action, String label);

    /**
     * Log custom Event
     *
     * @param screenGroup The screen group under which this event is to be logged.
     * @param action     The action logged event of which we want to log.
     * @param label      the label that is to vbe used to track the event(optional).
     * @param value  the value that is to be used to track the event(optional).
     */
    void logCustomEventWithLabelAndValue(AppAnalyticsScreen screenGroup, AppAnalyticsScreen action, String label, Integer value);

    /**
     * Log custom screen appearance
     *
     * @param custom     The custom screen to be logged for screen appearance.
     * @param hasAppeared     True, if the screen appeared, else False.
     * @param label      the label to be stored for appearance/disappearance (optional). Should be set to null, if not needed.
     * @param value      the value to be stored for appearance/disappearance (optional). Should be set to null, if not needed.
     *
     * NOTE : Avoid using this method unless for special cases, which is known definitely to happen as custom events.
     *        For all other screens, defined in a screen group, use {@link #logAnalytics(int, boolean)} method.
     */
    void logCustomScreen(AppAnalyticsScreen custom, boolean hasAppeared, String label, Integer value);

    /**
     * Log custom events under custom screen
     *
     * @param screen Screen Group under which all this events are to be logged.
     * @param event  Tapped event that is to be logged
     */
    void logEvent(AppAnalyticsScreen screen, AppAnalyticsScreen event);

    /**
     * Recording tap event under specific screen
     *
     * @param source The screen from where this tap event is occurred.
     * @param target The target screen in which we will navigate on tap.
     */
    void logTap(AppAnalyticsScreen source, AppAnalyticsScreenDw target);
}
