package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.lifecycle.ViewModelStoreOwner

// Returns the ViewModelStoreOwner produced by the given owner producer.
private class OwnerProducerAdapter(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Calls the producer again on every invoke; nothing is cached here.
        return ownerProducer()
    }
}
