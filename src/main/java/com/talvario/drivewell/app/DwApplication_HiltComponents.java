package com.talvario.drivewell.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberStreaksFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTrendsFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment_GeneratedInjector;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment_GeneratedInjector;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment_GeneratedInjector;
import com.talvario.drivewell.features.trends.ui.TrendsFragment_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import t7.c_2;

/**
 * Holds the component hierarchy for the app. The private constructor keeps it from being
 * instantiated.
 */
public final class DwApplication_HiltComponents {
  private DwApplication_HiltComponents() {
  }

  /**
   * Each BuilderModule binds a nested Builder to the type that the parent component exposes. The
   * Builder must keep extending that type, or bind() no longer compiles.
   */
  public interface ServiceCBuilderModule {
    v7.d bind(ServiceC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    v7.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    v7.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    v7.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    v7.e_2 bind(ViewC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    v7.a_2 bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    v7.b_2 bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Root component. It injects the application and is the only place that hands out the
   * retained-component and service-component builders.
   */
  public abstract static class SingletonC implements DwApplication_GeneratedInjector,
      u7.a_2.a_3,
      dagger.hilt.android.internal.managers.c_2.a_2,
      z7.a_2 {
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    @Override
    public abstract v7.b_2 retainedComponentBuilder();

    public abstract v7.d serviceComponentBuilder();
  }

  /**
   * One component per Service. Its Builder takes the Service instance before build().
   */
  public abstract static class ServiceC implements t7.d, z7.a_2 {
    public interface Builder extends v7.d {
      t7.d build();

      v7.d service(Service service);
    }
  }

  /**
   * Built per view model from a savedStateHandle and a lifecycle. getHiltViewModelMap maps each
   * String key to its provider.
   */
  public abstract static class ViewModelC implements t7.f_2, w7.d.a_2, z7.a_2 {
    @Override
    public abstract Map<String, n8.a_2<androidx.lifecycle.j0_2>> getHiltViewModelMap();

    public interface Builder extends v7.f_2 {
      @Override
      t7.f_2 build();

      @Override
      v7.f_2 savedStateHandle(androidx.lifecycle.d0 savedStateHandle);

      @Override
      v7.f_2 viewModelLifecycle(s7.b_2 lifecycle);
    }
  }

  /**
   * Survives configuration changes. It creates the activity components and owns the retained
   * lifecycle.
   */
  public abstract static class ActivityRetainedC implements t7.b_2,
      dagger.hilt.android.internal.managers.a_2.a_3,
      dagger.hilt.android.internal.managers.c_2.c_3,
      z7.a_2 {
    @Override
    public abstract v7.a_2 activityComponentBuilder();

    @Override
    public abstract s7.a_2 getActivityRetainedLifecycle();

    public interface Builder extends v7.b_2 {
      @Override
      t7.b_2 build();
    }
  }

  /**
   * Hilt_DwApp casts generatedComponent() to DwApp_GeneratedInjector. Dropping that interface here
   * makes the cast fail at runtime, and the same holds for TabActivity_GeneratedInjector.
   */
  public abstract static class ActivityC implements DwApp_GeneratedInjector,
      TabActivity_GeneratedInjector,
      t7.a_2,
      w7.a_2.a_3,
      dagger.hilt.android.internal.managers.f_2.a_2,
      z7.a_2 {
    public abstract Set<String> getViewModelKeys();

    @Override
    public abstract w7.a_2.c_2 getHiltInternalFactoryFactory();

    @Override
    public abstract v7.c_2 fragmentComponentBuilder();

    public abstract v7.f_2 getViewModelComponentBuilder();

    public abstract v7.e_2 viewComponentBuilder();

    public interface Builder extends v7.a_2 {
      @Override
      v7.a_2 activity(Activity activity);

      @Override
      t7.a_2 build();
    }
  }

  /**
   * Every injected fragment's injector must be listed here. A fragment whose injector is missing
   * cannot be injected through a cast of this component.
   */
  public abstract static class FragmentC implements MoreFragment_GeneratedInjector,
      TabFragment_GeneratedInjector,
      AboutDiscountFragment_GeneratedInjector,
      FamilyDecisionFragment_GeneratedInjector,
      FamilySharingDetailsFragment_GeneratedInjector,
      FSInvitationDialogFragment_GeneratedInjector,
      FamilyInviteNewMembersFragment_GeneratedInjector,
      FamilyJoinByCodeFragment_GeneratedInjector,
      FSMemberProfileFragment_GeneratedInjector,
      FSMemberStreaksFragment_GeneratedInjector,
      FSMemberTrendsFragment_GeneratedInjector,
      FSMemberTripsFragment_GeneratedInjector,
      StreaksFragment_GeneratedInjector,
      TermsAndConditionsViewFragment_GeneratedInjector,
      TrendsFragment_GeneratedInjector,
      c_2,
      w7.a_2.b_2,
      z7.a_2 {
    @Override
    public abstract w7.a_2.c_2 getHiltInternalFactoryFactory();

    /**
     * Views attached to a fragment get their component from here, not from
     * ActivityC.viewComponentBuilder.
     */
    public abstract v7.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends v7.c_2 {
      @Override
      c_2 build();

      @Override
      v7.c_2 fragment(Fragment fragment);
    }
  }

  /**
   * Component for a plain View, built from ActivityC.viewComponentBuilder with the View supplied
   * before build().
   */
  public abstract static class ViewC implements t7.e_2, z7.a_2 {
    public interface Builder extends v7.e_2 {
      t7.e_2 build();

      v7.e_2 view(View view);
    }
  }

  /**
   * Component for a View inside a fragment, built from FragmentC.viewWithFragmentComponentBuilder.
   */
  public abstract static class ViewWithFragmentC implements t7.g_2, z7.a_2 {
    public interface Builder extends v7.g_2 {
      t7.g_2 build();

      v7.g_2 view(View view);
    }
  }
}
