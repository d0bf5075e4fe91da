package com.zaldarix.vantage;

import com.talvario.drivewell.app.ProfileFragment;

/**
 * Profile tab of this build; its rows, fleet name included, come from the profile item list in
 * the resources.
 */
public class NwFleetProfileFragment extends ProfileFragment {
}
