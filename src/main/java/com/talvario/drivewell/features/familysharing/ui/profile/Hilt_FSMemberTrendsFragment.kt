/*
 * Connects the member trends fragment to Hilt. On attach it wraps the host context, lazily creates
 * a FragmentComponentManager, and has the component inject FSMemberTrendsFragment once. getContext
 * and the layout inflater return the wrapper rather than the host context. View models come
 * through Hilt's default fragment factory.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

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

abstract class Hilt_FSMemberTrendsFragment : DwFragment(), GeneratedComponentManagerHolder {
    /**
     * Set on first attach and never cleared, so it stays tied to the first activity;
     * onAttach(Activity) enforces this.
     */
    private var componentContext: ContextWrapper? = null
    private val componentManagerLock = Any()

    /**
     * Volatile so that the lock-free first check in lazyComponentManager sees a manager created by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var disableGetContextFix = false
    /**
     * Keeps inject from running twice when both onAttach overloads call it.
     */
    private var injected = false

    private fun initializeComponentContext() {
        // Only the first call creates the wrapper and records the fix flag, both from the same
        // base context.
        if (componentContext == null) {
            componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    final override fun componentManager(): FragmentComponentManager {
        return lazyComponentManager()
    }

    open fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    final override fun generatedComponent(): Any {
        return lazyComponentManager().generatedComponent()
    }

    override fun getContext(): Context? {
        // Gives null when the host context is missing and the fix flag is off; otherwise gives the
        // cached wrapper, creating it on first use.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        // Routes view model creation through Hilt's fragment factory, with the superclass factory
        // as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    open fun inject() {
        // The flag is set first; both casts must succeed, so the component has to provide
        // FSMemberTrendsFragment_GeneratedInjector and this object must be an
        // FSMemberTrendsFragment.
        if (!injected) {
            injected = true
            (generatedComponent() as FSMemberTrendsFragment_GeneratedInjector).injectFSMemberTrendsFragment(
                this as FSMemberTrendsFragment
            )
        }
    }

    override fun onAttach(context: Context) {
        // The androidx super call may also invoke onAttach(Activity); the null check and the
        // injected flag make the second round a no-op.
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Empty observer callback; this class does not react to the owner's lifecycle events, here or
     * below.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating through this clone gives views the fragment-bound wrapper as their context.
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this)
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    fun lazyComponentManager(): FragmentComponentManager {
        // The unlocked check skips synchronization after setup; the locked recheck ensures
        // createComponentManager runs once.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper: ContextWrapper? = componentContext
        // An existing wrapper must come from this same activity, because it is never rebuilt;
        // otherwise the state check fails with the message below.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }
}
