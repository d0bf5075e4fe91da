/*
 * Base fragment that joins StreaksFragment to Hilt: on attach it wraps the host context, then
 * injects once through the fragment component. The component manager is created lazily under a
 * lock and backs generatedComponent(), which inject() casts to StreaksFragment_GeneratedInjector.
 * getContext and the layout inflater hand out component-aware wrappers, and the lifecycle-observer
 * callbacks do nothing.
 */
package com.talvario.drivewell.features.streaks.ui.details

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.talvario.drivewell.app.DwFragment

import dagger.hilt.android.internal.managers.FragmentComponentManager

import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

abstract class Hilt_StreaksFragment : DwFragment(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var disableGetContextFix = false

    private val componentManagerLock = Any()

    private var injected = false

    override fun getContext(): Context? {
        // A detached fragment gets null, unless the fix flag is disabled, in which case the
        // wrapper built earlier is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * View models get Hilt's fragment factory, which wraps the superclass's default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper: ContextWrapper? = componentContext
        // A retained fragment would be re-attached to a different activity
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // Both onAttach overloads can run for one attach, so the null check and the injected flag
        // turn the second call into a no-op.
        initializeComponentContext()
        inject()
    }

    private fun initializeComponentContext() {
        // Built once per fragment instance, and the fix flag is read from the same host context at
        // that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun componentManager(): FragmentComponentManager {
        return getOrCreateComponentManager()
    }

    fun getOrCreateComponentManager(): FragmentComponentManager {
        // The volatile field lets the fast path skip the lock, and the second check stops two
        // threads from creating separate managers.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager as FragmentComponentManager
    }

    /**
     * Open so a subclass can supply its own manager, and the lock keeps it to at most one call per
     * instance.
     */
    open fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    final override fun generatedComponent(): Any {
        return getOrCreateComponentManager().generatedComponent()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater =
            super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here see this fragment's component through their context.
        return layoutInflater
            .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    // Lifecycle observer callbacks are intentionally no-ops here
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

    open fun inject() {
        // The flag keeps injection to one run even though both attach paths call this, and it is
        // never reset on detach.
        if (!injected) {
            injected = true
            // The cast expects the component to implement StreaksFragment_GeneratedInjector and
            // this to be a StreaksFragment, otherwise a ClassCastException is thrown.
            generatedComponent().also {
                (it as StreaksFragment_GeneratedInjector).injectStreaksFragment(this as StreaksFragment)
            }
        }
    }
}
