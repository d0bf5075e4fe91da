/*
 * Click listener that serves twelve targets through one class. The mode picks which class the
 * stored target is cast to and which static click handler receives it along with the clicked view.
 * The targets span crash-assist, lockout, onboarding, permission, trip list, tutorial and card
 * screens.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.cards.DistractionCardManager;
import com.talvario.drivewell.cards.new_reward.NewRewardsCardManager;
import com.talvario.drivewell.widgets.CustomDialog;

public final class MultiViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The mode comes first here, unlike several handlers in this package that take the target
     * first. A swapped mode and target pair still compiles but fails on click with
     * ClassCastException.
     */
    public MultiViewClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                CrashAssistInfoFragment.openCrashRequirements((CrashAssistInfoFragment) target, view);
                return;
            case 1:
                DismissibleLockoutFragment.onDismissClick((DismissibleLockoutFragment) target, view);
                return;
            case 2:
                // Modes 2 and 3 both act on onboarding fragments, but they cast to different
                // classes, so one mode cannot stand in for the other.
                OnboardingLocationPermissionFragment.onAndroid11ContinueClicked((OnboardingLocationPermissionFragment) target, view);
                return;
            case 3:
                OnboardingNotificationsPermissionFragment.forwardDismissClick((OnboardingNotificationsPermissionFragment) target, view);
                return;
            case 4:
                ProvideEmailFragment.skipCollection((ProvideEmailFragment) target, view);
                return;
            case 5:
                RequestActivityRecognitionPermissionFragment.onCloseClick((RequestActivityRecognitionPermissionFragment) target, view);
                return;
            case 6:
                RequestLocationPermissionFragment.onWhyNeedPermissionClick((RequestLocationPermissionFragment) target, view);
                return;
            case 7:
                SummaryTripListFragment.onWeekRadioClick((SummaryTripListFragment) target, view);
                return;
            case 8:
                TutorialActivity.onBackButtonClicked((TutorialActivity) target, view);
                return;
            case 9:
                DistractionCardManager.openSummaryFromNavigate((DistractionCardManager) target, view);
                return;
            case 10:
                NewRewardsCardManager.onGoButtonClick((NewRewardsCardManager) target, view);
                return;
            // Any mode outside 0 to 10 ends here and expects a Dialog. It calls
            // CustomDialog.dismissDialogThree, whereas the default branch of LockoutClickHandler
            // calls dismissDialogTwo.
            default:
                CustomDialog.dismissDialogThree((Dialog) target, view);
                return;
        }
    }
}
