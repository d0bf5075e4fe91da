/*
 * Gives TabFragment its Hilt support. Attaching wraps the host context in a component-aware
 * ContextWrapper, and then injects the fragment exactly once. The component manager is created
 * lazily under a lock and supplies the component that inject casts to
 * TabFragment_GeneratedInjector. getContext, the layout inflater and the default ViewModel factory
 * all route through this component, so views and ViewModels resolve dependencies from it.
 */
package com.talvario.drivewell.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.managers.FragmentComponentManager

abstract class Hilt_TabFragment : DwFragment(), dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Created once on first attach and kept for the fragment's lifetime.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix: Boolean = false
    private val componentManagerLock = Any()
    @Volatile private var componentManager: FragmentComponentManager? = null
    private var injected: Boolean = false

    override fun getContext(): Context? {
        // Returns null while detached unless the get-context fix flag is disabled, in which case
        // the cached wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Wraps the base factory so ViewModels can be built by the Hilt component.
            val baseFactory = super.defaultViewModelProviderFactory
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, baseFactory)
        }

    final override fun componentManager(): FragmentComponentManager = lazyComponentManager()

    open fun createComponentManager() = FragmentComponentManager(this)

    /** Returns the generated Hilt component for this fragment.  */
    final override fun generatedComponent(): Any = lazyComponentManager().generatedComponent()

    open fun inject() {
        // The flag keeps injection to one run, even when both onAttach overloads fire for the same
        // attach.
        if (!injected) {
            injected = true
            (generatedComponent() as TabFragment_GeneratedInjector).injectTabFragment(this as TabFragment)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Fails if an existing wrapper belongs to a different activity, meaning the fragment
        // instance was reused across hosts.
        dagger.hilt.internal.Preconditions.checkState(
            (contextWrapper == null) || (FragmentComponentManager.findActivity(
                contextWrapper
            ) === activity),
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(
        savedInstanceState: Bundle?
    ): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the component-aware context.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this)
        )
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun lazyComponentManager(): FragmentComponentManager {
        // Double-checked locking. The @Volatile field makes a manager created on one thread
        // visible to the others, so only one manager is built.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

}
