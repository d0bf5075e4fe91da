/*
 * Adds Hilt dependency injection to a DwFragment subclass. It wraps the fragment's context and
 * layout inflater in a component-aware context, then injects the AboutDiscountFragment once, on
 * the first attach. A single FragmentComponentManager, built lazily, supplies the component used
 * both for injection and for the view model factory. The LifecycleOwner callbacks are overridden
 * with empty bodies.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.talvario.drivewell.app.DwFragment

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions

/** Generated extension of an abstract Fragment class that supports Hilt. */
public abstract class Hilt_AboutDiscountFragment : DwFragment(),
    GeneratedComponentManagerHolder {
    /**
     * Written under componentManagerLock but read without it, so it is volatile for the
     * double-checked creation in componentManager().
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock: Any = Any()

    private var componentContext: ContextWrapper? = null

    /**
     * When true, getContext keeps returning the component context even after the host context is
     * gone.
     */
    private var disableGetContextFix: Boolean = false

    /**
     * Guards inject() so that when both onAttach overloads run for one attach, the injection still
     * happens only once.
     */
    private var injected: Boolean = false

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cloneInContext = (super.onGetLayoutInflater(savedInstanceState))
        // Clones the inflater so views inflated by this fragment see the component-aware context
        // rather than the plain host context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this))
    }

    private fun initializeComponentContext() {
        // The wrapper is created once, and later calls keep the first one; onAttach(Activity)
        // checks that wrapper against the new activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * While detached, with the fix enabled, this returns null as a plain Fragment would; otherwise
     * callers get the wrapper, not the raw host context.
     */
    override fun getContext(): Context? =
            if (super.getContext() == null && !disableGetContextFix) {
              null
            } else {
              initializeComponentContext()
              componentContext
            }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Re-attaching to a different activity fails this check, because the kept wrapper is bound
        // to the first activity.
        Preconditions.checkState(contextWrapper == null ||
                    FragmentComponentManager.findActivity(contextWrapper) === activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.")
        initializeComponentContext()
        inject()
    }

    /**
     * These LifecycleOwner callbacks do nothing here.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * The casts require this to be an AboutDiscountFragment whose component implements
     * AboutDiscountFragment_GeneratedInjector.
     */
    open fun inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a re-entrant call during injection does
            // not inject a second time.
            injected = true
            (generatedComponent() as AboutDiscountFragment_GeneratedInjector).injectAboutDiscountFragment(this as AboutDiscountFragment)
        }
    }

    public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    public final override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Double-checked creation: the unlocked null check skips the lock once the manager exists, and
     * the locked check stops two threads from each creating a manager.
     */
    public final override fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    /**
     * componentManager() calls this at most once per instance, and the method is open so
     * subclasses can supply a different manager.
     */
    open fun createComponentManager(): FragmentComponentManager =
            FragmentComponentManager(this)
}
