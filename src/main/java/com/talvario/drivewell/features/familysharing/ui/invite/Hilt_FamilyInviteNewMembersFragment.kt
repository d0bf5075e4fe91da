/*
 * Sets up Hilt injection for the fragment that invites new family members when it attaches. Each
 * onAttach call creates a context wrapper for the host once and then runs inject. inject asks a
 * lazily built FragmentComponentManager for the component and injects the concrete fragment a
 * single time. The same wrapper is returned by getContext and is given to cloned layout inflaters,
 * and ViewModel creation goes through Hilt's default factory.
 */
package com.talvario.drivewell.features.familysharing.ui.invite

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

abstract class Hilt_FamilyInviteNewMembersFragment : DwFragment(), GeneratedComponentManagerHolder {
    /**
     * Set on the first attach and reused afterwards. onAttach(Activity) rejects a later attach to
     * a different activity.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Volatile lets the unsynchronized null check in getOrCreateComponentManager see a manager set
     * on another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var disableGetContextFix: Boolean = false
    private val componentManagerLock: Any = Any()
    /**
     * Set by the first inject call, so attaching through both overloads injects only once.
     */
    private var injected: Boolean = false

    final override fun generatedComponent(): Any {
        return this.getOrCreateComponentManager().generatedComponent()
    }

    /**
     * Routes the default factory through Hilt so ViewModels can take injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Only the first call creates the wrapper and reads the flag; later calls leave both
     * unchanged.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Gives null when detached, unless the flag from the host context turns that off;
        // otherwise gives the wrapper, building it if absent.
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
        // The clone carries the wrapper context, so views it inflates can resolve the fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        val contextMatches: Boolean
        // No wrapper yet counts as a match. Otherwise the activity found from the wrapper must be
        // the same instance, or checkArgument throws with the message below.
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

            // Null is rechecked under the lock so concurrent callers do not create two managers.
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
            // Marked before injecting. The casts require this to be a
            // FamilyInviteNewMembersFragment and the component to implement its injector;
            // otherwise a ClassCastException is thrown.
            this.injected = true
            (this.generatedComponent() as FamilyInviteNewMembersFragment_GeneratedInjector).injectFamilyInviteNewMembersFragment(this as FamilyInviteNewMembersFragment)
        }
    }
}
