/*
 * Injects dependencies into the terms-and-conditions fragment. On attach it wraps the host
 * context, builds one FragmentComponentManager on first use, and injects the concrete fragment
 * through that manager's component. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views can reach the fragment's component. ViewModel creation goes
 * through Hilt's fragment factory. The injected flag makes repeated attach calls inject only once.
 */
package com.talvario.drivewell.features.termsAndCondition.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.app.DwFragment
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

abstract class Hilt_TermsAndConditionsViewFragment : DwFragment(),
    GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked first check in componentManagerLazy sees a manager that another
     * thread has already published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Set to true before the injector call, so a second onAttach (context and activity overloads)
     * skips injecting again.
     */
    private var injected = false


    /**
     * Built once on the first attach or getContext call and then reused for the fragment's
     * lifetime.
     */
    private var componentContext: ContextWrapper? = null

    /**
     * Read from the base context when the wrapper is first built. When true, getContext returns
     * the wrapper even after super.getContext() has gone null.
     */
    private var disableGetContextFix = false

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(), this
            )
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
    override fun getContext(): Context? {
        // For example, a detached fragment with the fix enabled returns null here rather than a
        // wrapper around the old host.
        return if (super.getContext() == null && !disableGetContextFix) {
            null
        } else {
            initializeComponentContext()
            componentContext
        }
    }
    /**
     * Wraps the superclass factory, so ViewModels requested from this fragment go through Hilt's
     * fragment factories.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun componentManager(): FragmentComponentManager {
        return componentManagerLazy()
    }

    fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    /**
     * Returns the generated component from this fragment's component manager.
     *
     * @return the component instance
     */
    final override fun generatedComponent(): Any {
        return componentManagerLazy().generatedComponent()
    }

    // Creates the component manager once, guarded by a lock.
    fun componentManagerLazy(): FragmentComponentManager {
        // Double-checked locking: once set, the fast path skips the lock. The inner check stops
        // two threads that both saw null from building two managers.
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
     * Inject the Fragment when the Context is first attached to an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Rejects reattaching a retained fragment to a different activity. The first attach always
        // passes because no wrapper exists yet.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper
            ) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    fun inject() {
        if (!injected) {
            injected = true
            // The component is cast to the injector interface, and this object is cast to the
            // concrete subclass it injects.
            val fragmentComponentManager = generatedComponent() as TermsAndConditionsViewFragment_GeneratedInjector
            fragmentComponentManager
                .injectTermsAndConditionsViewFragment(
                    this as TermsAndConditionsViewFragment
                )
        }
    }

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
     * Clones the inflater around a component-aware wrapper, so views inflated by this fragment get
     * a context that reaches its component.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val st = super.onGetLayoutInflater(bundle)
        return st.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                st, this
            )
        )
    }
}
