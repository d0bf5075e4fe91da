package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the default ViewModelStoreOwner.
private class ThisFragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call, never a new one.
     */
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
