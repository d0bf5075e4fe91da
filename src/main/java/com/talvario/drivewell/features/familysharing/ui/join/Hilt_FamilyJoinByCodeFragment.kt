/*
 * Base fragment that connects FamilyJoinByCodeFragment to Hilt dependency injection. On attach it
 * wraps the host context in a FragmentComponentManager context wrapper and creates the component
 * manager lazily under a lock. It then injects the fragment once through
 * FamilyJoinByCodeFragment_GeneratedInjector. getContext and the layout inflater hand out wrapped
 * contexts, and the ViewModel factory is delegated to Hilt's fragment factory.
 */
package com.talvario.drivewell.features.familysharing.ui.join

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.app.DwFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_FamilyJoinByCodeFragment : DwFragment(), GeneratedComponentManagerHolder {
  private var componentContext: ContextWrapper? = null

  /**
   * Read once from the host context. When true, getContext keeps returning the existing wrapper
   * even after super.getContext() becomes null.
   */
  private var disableGetContextFix: Boolean = false

  /**
   * Volatile so that the unlocked first null check in componentManager sees a fully published
   * instance.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null

  private val componentManagerLock: Any = Any()

  /**
   * Guards inject so that repeated onAttach calls, such as both overloads firing, inject only
   * once.
   */
  private var injected: Boolean = false

  private fun initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag, and later calls reuse them.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          this)
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  final override fun generatedComponent(): Any = componentManager().generatedComponent()

  public override fun getContext(): Context? {
    // After detach, super.getContext() is null, so this returns null unless the fix is disabled,
    // in which case the previous wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    // Inflated views get a context wrapper bound to this fragment instead of the plain activity
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  public override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrappedActivity = componentContext
    // Throws IllegalStateException if the fragment is reattached to a different activity than the
    // one its existing wrapper belongs to.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initializeComponentContext()
    inject()
  }

  final override fun componentManager(): FragmentComponentManager {
    // Double-checked locking, so only one manager is created even if two threads race on first
    // access.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }

  open fun createComponentManager(): FragmentComponentManager {
    return FragmentComponentManager(this)
  }

  open fun inject() {
    if (!injected) {
      injected = true
      (generatedComponent() as FamilyJoinByCodeFragment_GeneratedInjector).injectFamilyJoinByCodeFragment(this as FamilyJoinByCodeFragment)
    }
  }

  /**
   * Hilt's fragment factory wraps the default factory, so ViewModels requested from this fragment
   * can receive injected constructors.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
      get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  /**
   * The LifecycleOwner callbacks from here to the end are deliberately empty overrides.
   */
  public override fun onCreate(owner: LifecycleOwner) {
  }

  public override fun onStart(owner: LifecycleOwner) {
  }

  public override fun onResume(owner: LifecycleOwner) {
  }

  public override fun onPause(owner: LifecycleOwner) {
  }

  public override fun onStop(owner: LifecycleOwner) {
  }

  public override fun onDestroy(owner: LifecycleOwner) {
  }
}
