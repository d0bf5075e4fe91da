/*
 * Provides a fragment base that builds a Hilt fragment component when first needed and injects the
 * concrete TrendsFragment once it attaches. Attaching creates a context wrapper around the host
 * context, and both getContext and the layout inflater return wrappers tied to this fragment.
 * ViewModels come from a factory that wraps the inherited default factory.
 */
package com.talvario.drivewell.features.trends.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.Preconditions
import com.talvario.drivewell.app.DwFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

public abstract class Hilt_TrendsFragment : DwFragment(), GeneratedComponentManagerHolder {
  /**
   * Volatile so that threads skipping the lock on the first null check still see a manager written
   * inside the lock.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null

  private var injected = false

  private var componentContext: ContextWrapper? = null

  private var disableGetContextFix = false

  public override fun componentManager(): FragmentComponentManager = componentManagerLazy()

  public open fun createComponentManager(): FragmentComponentManager =
    FragmentComponentManager(this)

  public final override fun generatedComponent(): Any = componentManagerLazy().generatedComponent()

  public override fun getContext(): Context? {
    // With the fix flag off, a detached fragment reports null instead of a wrapper cached from an
    // earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initializeComponentContext()
    return componentContext
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val componentContext = componentContext
    // A wrapper left from a previous attach must resolve to this same activity; attaching to a
    // different one fails the check.
    Preconditions.checkState(
      componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initializeComponentContext()
    inject()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initializeComponentContext()
    inject()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
  }

  public override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  private fun initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this)
      // The flag is read only once, when the wrapper is first built from the base context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  public open fun inject() {
    // Both onAttach overloads can call this, so the flag limits injection to the first call.
    if (!injected) {
      injected = true
      // This cast throws unless the runtime instance is a TrendsFragment.
      val fragment = this as TrendsFragment
      (generatedComponent() as TrendsFragment_GeneratedInjector).injectTrendsFragment(fragment)
    }
  }

  /**
   * These lifecycle callbacks do nothing here; subclasses can override them.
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

  /** Creates the component manager on first use, guarded by double-checked locking. */
  public fun componentManagerLazy(): FragmentComponentManager {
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
   * Private lock for componentManagerLazy, so creating the manager never synchronizes on the
   * fragment itself.
   */
  private val componentManagerLock: Any = Any()
}
