/*
 * Supplies dependency injection to FamilyDecisionFragment, which must be the concrete subclass
 * because inject casts this to it. A FragmentComponentManager is created lazily and shared by
 * componentManager, generatedComponent and inject. When the fragment attaches, it builds a context
 * wrapper tied to this fragment and injects fields once. getContext and the layout inflater then
 * resolve through that wrapper. The ViewModel factory is also routed through the component.
 */
package com.talvario.drivewell.features.familysharing.ui.create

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

abstract class Hilt_FamilyDecisionFragment : DwFragment(), GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread passing the unlocked null check in componentManagerInternal sees a
     * fully assigned manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var componentContext: ContextWrapper? = null

    /**
     * Read once from the base context; when true, getContext hands back the wrapper even after
     * super.getContext has become null.
     */
    private var disableGetContextFix = false

    private val componentManagerLock = Any()

    /**
     * Stops a second injection when both onAttach overloads run during a single attach.
     */
    private var injected = false

    private fun initializeComponentContext() {
        // Only the first attach builds the wrapper, so later calls keep it and its activity;
        // onAttach(Activity) checks against that.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null while detached unless the fix is disabled, so callers never get a wrapper
        // around a missing base context.
        return if ((super.getContext() == null && !disableGetContextFix)) null else {
            initializeComponentContext()
            componentContext
        }
    }

    final override fun componentManager(): FragmentComponentManager {
        return componentManagerInternal()
    }

    /**
     * Open so a subclass can supply its own manager; it is called at most once, under
     * componentManagerLock.
     */
    open fun createComponentManager(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    final override fun generatedComponent(): Any {
        return componentManagerInternal().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        // Wraps the inherited factory so that ViewModels requested from this fragment can be built
        // with component dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    open fun inject() {
        if (!injected) {
            injected = true
            // Throws ClassCastException if the component lacks the injector interface or if this
            // class is extended by anything other than FamilyDecisionFragment.
            val fragmentComponent = generatedComponent() as FamilyDecisionFragment_GeneratedInjector
            fragmentComponent.injectFamilyDecisionFragment(this as FamilyDecisionFragment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper must exist before inject, because component lookup depends on the attached
        // activity.
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a context tied to its component rather than only
        // the activity's.
        return baseInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                baseInflater,
                this
            )
        )
    }

    /**
     * These lifecycle callbacks do nothing here, so overriding them in the subclass changes no
     * behaviour of this class.
     */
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

    fun componentManagerInternal(): FragmentComponentManager {
        if (componentManager == null) {
            // Double-checked: the lock is taken only while the manager is still null, so later
            // calls skip synchronisation.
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
        val wrappedContext = componentContext
        // A wrapper left over from an earlier attach must belong to the same activity; otherwise
        // the check fails with the given message.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }
}
