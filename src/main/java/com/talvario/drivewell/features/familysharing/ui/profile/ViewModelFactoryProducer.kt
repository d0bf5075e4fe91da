package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default ViewModelProvider.Factory if it has one,
// otherwise the fragment's default factory.
private class ViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Reading the owner here may resolve it on first call; an owner without a default factory
        // gets this fragment's factory instead.
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }
        // Fallback to the fragment's default factory
        return thisViewModels.defaultViewModelProviderFactory
    }
}
