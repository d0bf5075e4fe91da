/*
 * Connects the family sharing details fragment to Hilt injection when it attaches to a host.
 * Either onAttach overload first builds a context wrapper around the host context, then calls
 * inject. inject gets the fragment component from a FragmentComponentManager that is created on
 * first use, and it injects the concrete fragment only once. getContext and onGetLayoutInflater
 * hand out that wrapper, so lookups and inflated views go through the component.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.app.DwFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_FamilySharingDetailsFragment : DwFragment(), GeneratedComponentManagerHolder {
    /**
     * The wrapper is built on the first attach and kept afterwards; onAttach(Activity) checks that
     * its activity matches the new one.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Volatile so that the unlocked null check in getOrCreateComponentManager sees a manager set
     * by another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var disableGetContextFix: Boolean = false
    private val componentManagerLock: Any = Any()
    /**
     * Both onAttach overloads call inject, and this flag stops a second injection.
     */
    private var injected: Boolean = false

    final override fun generatedComponent(): Any {
        return this.getOrCreateComponentManager().generatedComponent()
    }

    /**
     * Passes the default factory through Hilt so ViewModels can receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Does nothing once a wrapper exists, so the first wrapper and the first flag value stay in
     * place.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While the fragment is detached this returns null, unless the host context's flag turns
        // that check off. Otherwise it returns the wrapper and creates it if needed.
        return if (super.getContext() == null && !disableGetContextFix) {
            null
        } else {
            initializeComponentContext()
            componentContext
        }
    }

    // Lifecycle observer callbacks are intentionally no-ops.
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone uses a wrapper context, so views this inflater creates can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        val contextMatches: Boolean
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the same instance as the new one, or checkArgument throws.
        if (componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity) {
            contextMatches = true
        } else {
            contextMatches = false
        }

        Preconditions.checkArgument(contextMatches,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeComponentContext()
        inject()
    }

    open fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    final override fun componentManager(): FragmentComponentManager {
        return this.getOrCreateComponentManager()
    }

    fun getOrCreateComponentManager(): FragmentComponentManager {
        if (componentManager == null) {
            var lock: Any = this.componentManagerLock

            // Double-checked locking: the second null test inside the lock stops two threads from
            // each creating a manager.
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }

        return componentManager!!
    }

    open fun inject() {
        if (!this.injected) {
            // The flag is set before the call. The casts require this object to be a
            // FamilySharingDetailsFragment and the component to implement its injector; otherwise
            // a ClassCastException is thrown.
            this.injected = true
            (this.generatedComponent() as FamilySharingDetailsFragment_GeneratedInjector).injectFamilySharingDetailsFragment(this as FamilySharingDetailsFragment)
        }
    }
}
