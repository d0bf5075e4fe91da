package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Returns the ViewModelStore of the lazily resolved owner.
private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first read of value resolves the owner; later calls reuse that same owner.
        return ownerDelegate.value.viewModelStore
    }
}
