/*
 * Wires the app's objects together through a chain of Dagger/Hilt components. An application-wide
 * component keeps cached providers for a discount service, a family-sharing service and a
 * preferences DataStore. Builders then create child components for retained activity state,
 * activities, fragments, views, services and view models, and each child holds references to its
 * parents. View models are built in ViewModelCImpl, where a SwitchingProvider chooses a
 * constructor by integer id and draws shared services from the application component's caches.
 * Call builder() and build() first, because every child builder takes the parent component
 * instances it needs.
 */
package com.talvario.drivewell.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talvario.drivewell.common.di.DataStoreModule;
import com.talvario.drivewell.common.di.DataStoreModule_ProvidePreferenceDataStoreFactory;
import com.talvario.drivewell.di.HelperModule;
import com.talvario.drivewell.features.discount.data.service.DiscountService;
import com.talvario.drivewell.features.discount.di.DiscountModule;
import com.talvario.drivewell.features.discount.di.DiscountModule_ProvideDiscountServiceFactory;
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel;
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;
import com.talvario.drivewell.features.familysharing.di.FamilySharingModule;
import com.talvario.drivewell.features.familysharing.di.FamilySharingModule_ProvideFamilySharingServiceFactory;
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel;
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel;
import com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberStreaksFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTrendsFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment;
import com.talvario.drivewell.features.streaks.data.StreaksService;
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment;
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel;
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.features.trends.di.TrendsModule;
import com.talvario.drivewell.features.trends.di.TrendsModule_ProvidesTrendsServiceFactory;
import com.talvario.drivewell.features.trends.domain.TrendsViewModel;
import com.talvario.drivewell.features.trends.domain.TrendsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.drivewell.features.trends.ui.TrendsFragment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Entry point for the whole graph. The private constructor blocks instances, so callers reach the
 * components only through builder() and the nested types.
 */
public final class DaggerDwApplication_HiltComponents_SingletonC {
    private DaggerDwApplication_HiltComponents_SingletonC() {}

    /**
     * Each call returns a new, independent Builder. Two builders share no module instances and no
     * cached objects.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before the application component is created. The application
     * context module must be supplied; the discount and family-sharing modules fall back to new
     * instances in build() when not set.
     */
    public static final class Builder {
        /**
         * Stays null until discountModule(...) is called. build() replaces a null with a default
         * instance.
         */
        private DiscountModule discountModule;

        /**
         * Same defaulting rule as discountModule: null here means build() creates a new
         * FamilySharingModule.
         */
        private FamilySharingModule familySharingModule;

        /**
         * Required input. build() fails if this is still null, because the preferences DataStore
         * binding reads the application Context from this module.
         */
        private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * Rejects null with a NullPointerException right away rather than at build time. Calling
         * it again replaces the earlier module.
         */
        public Builder discountModule(DiscountModule discountModule) {
            this.discountModule = Objects.requireNonNull(discountModule);
            return this;
        }

        /**
         * Same contract as discountModule: null is rejected immediately, and the last module
         * passed is the one used.
         */
        public Builder familySharingModule(FamilySharingModule familySharingModule) {
            this.familySharingModule = Objects.requireNonNull(familySharingModule);
            return this;
        }

        /**
         * The only setter build() insists on. Passing null throws here, and never calling it makes
         * build() throw.
         */
        public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
            return this;
        }

        @Deprecated
        public Builder helperModule(HelperModule helperModule) {
            Objects.requireNonNull(helperModule);
            return this;
        }

        /**
         * The DataStore binding calls this module's provider method statically and passes only a
         * Context. No instance is needed, so the argument is null-checked and nothing is stored.
         */
        @Deprecated
        public Builder dataStoreModule(DataStoreModule dataStoreModule) {
            Objects.requireNonNull(dataStoreModule);
            return this;
        }

        @Deprecated
        public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
                dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule fragmentGetContextFixModule) {
            throw null;
        }

        /**
         * Validates the inputs, fills in defaults and creates the application component. Every
         * call builds a new SingletonCImpl with its own caches, so two calls give two separate
         * sets of "single" services.
         */
        public DwApplication_HiltComponents.SingletonC build() {
            // Throws IllegalStateException when applicationContextModule(...) was never called.
            // The checks on the other two modules come after this, so that failure is reported
            // first.
            dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // Default only when the caller supplied none. A module passed through the setter is
            // always kept as given.
            if (discountModule == null) {
                this.discountModule = new DiscountModule();
            }
            if (familySharingModule == null) {
                this.familySharingModule = new FamilySharingModule();
            }
            return new SingletonCImpl(discountModule, familySharingModule, applicationContextModule);
        }
    }

    /**
     * Application-scoped component. It owns the three cached service providers and is the root
     * reference passed to every child component and SwitchingProvider.
     */
    public static final class SingletonCImpl extends DwApplication_HiltComponents.SingletonC {
        private final DiscountModule discountModule;

        private final FamilySharingModule familySharingModule;

        private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

        /**
         * Self-reference handed to providers and child builders, so nested classes can reach this
         * component's modules and caches.
         */
        private final SingletonCImpl singletonCImpl = this;

        /**
         * Filled by initialize(). Through DoubleCheck, the DiscountService is created on first use
         * and reused afterwards for the life of this component.
         */
        private javax.inject.Provider<DiscountService> provideDiscountServiceProvider;

        /**
         * Cached like the discount provider. Every view-model use case that needs the
         * family-sharing service receives this same instance.
         */
        private javax.inject.Provider<FamliySharingSDKService> provideFamilySharingServiceProvider;

        /**
         * Holds the single DataStore<Preferences> for this component. Every
         * FamilySharingDashboardViewModel gets it from here rather than making its own.
         */
        private javax.inject.Provider<DataStore<Preferences>> providePreferenceDataStoreProvider;

        /**
         * The module fields are assigned before initialize() runs. SwitchingProvider.get reads
         * them later through singletonCImpl, so they must be set before the first get() call.
         */
        private SingletonCImpl(DiscountModule discountModuleParam,
                FamilySharingModule familySharingModuleParam,
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            this.discountModule = discountModuleParam;
            this.familySharingModule = familySharingModuleParam;
            this.applicationContextModule = applicationContextModuleParam;
            initialize(discountModuleParam, familySharingModuleParam, applicationContextModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final DiscountModule discountModuleParam,
                final FamilySharingModule familySharingModuleParam,
                final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
            // DoubleCheck.provider wraps each SwitchingProvider so that the first get() runs the
            // switch and stores the result, and every later get() returns that same object, with
            // locking for concurrent first calls. The ids 0, 1 and 2 must match the case labels in
            // SwitchingProvider.get.
            this.provideDiscountServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<DiscountService>(singletonCImpl, 0));
            this.provideFamilySharingServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<FamliySharingSDKService>(singletonCImpl, 1));
            this.providePreferenceDataStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 2));
        }

        /**
         * Empty body: the application class has no members that this component sets.
         */
        @Override
        public void injectDwApplication(DwApplication dwApplication) {
        }

        /**
         * No component contributes a value for the fragment getContext flag, so the set of
         * contributions is empty.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * Returns a new builder on every call. Each resulting retained component shares this
         * application component but gets its own retained lifecycle.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        /**
         * New builder per call. The caller must pass the Service to it before build().
         */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * One class serves all three application-level bindings, and the id picks the branch. For
         * example, id 2 fetches the application Context, checks it for null and passes it to the
         * DataStore provider method. Results are cached by the DoubleCheck wrapper, not here.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case re-runs its provider call on every get(). Only the DoubleCheck wrapper
                // around this provider makes the result a single instance.
                switch (id) {
                    case 0: // com.talvario.drivewell.features.discount.data.service.DiscountService 
                    return (T) DiscountModule_ProvideDiscountServiceFactory.provideDiscountService(singletonCImpl.discountModule);

                    case 1: // com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService 
                    return (T) FamilySharingModule_ProvideFamilySharingServiceFactory.provideFamilySharingService(singletonCImpl.familySharingModule);

                    case 2: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
                    // Takes the Context from the application context module.
                    // checkNotNullFromProvides throws NullPointerException if it is null, so a
                    // missing Context fails here instead of inside DataStore creation.
                    Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    return (T) DataStoreModule_ProvidePreferenceDataStoreFactory.providePreferenceDataStore(context);

                    // Only ids 0 to 2 are created in initialize(). Any other id throws
                    // AssertionError carrying the bad id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Needs no input besides the parent. Each build() creates a new retained component with a new
     * lifecycle object.
     */
    public static final class ActivityRetainedCBuilder implements DwApplication_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public DwApplication_HiltComponents.ActivityRetainedC build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }

    /**
     * Component whose objects live across activity re-creation. Its activity children reach the
     * retained lifecycle through the shared reference to this instance.
     */
    public static final class ActivityRetainedCImpl extends DwApplication_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Filled in initialize(). DoubleCheck makes it return one lifecycle object per retained
         * component.
         */
        private javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Id 0 is the only case in this component's SwitchingProvider. Wrapping it in
            // DoubleCheck means repeated getActivityRetainedLifecycle calls return the same
            // RetainedLifecycleImpl.
            this.provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
        }

        /**
         * Passes both this component and the application component, because ActivityCImpl needs
         * the retained component to build view-model builders.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Returns the cached lifecycle. The first call creates it and later calls return the same
         * instance.
         */
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Single-binding provider. It carries the parent references only to match the shape used
         * by the other components' providers.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    // A new RetainedLifecycleImpl on every call. Caching comes only from the
                    // DoubleCheck wrapper in initialize().
                    return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

                    // Only id 0 is ever created here, so any other id throws AssertionError
                    // carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the Service before its component is built. Each instance is tied to one application
     * component.
     */
    public static final class ServiceCBuilder implements DwApplication_HiltComponents.ServiceC.Builder {
        private final SingletonCImpl singletonCImpl;

        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * Rejects null with NullPointerException and returns the same builder for chaining.
         */
        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Objects.requireNonNull(service);
            return this;
        }

        @Override
        public DwApplication_HiltComponents.ServiceC build() {
            // Throws IllegalStateException when service(...) was never called, so a ServiceCImpl
            // always has a non-null service passed in.
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(singletonCImpl, service);
        }
    }

    /**
     * Service-scoped component. It keeps only the application component reference, because no
     * service-level bindings are declared in it.
     */
    public static final class ServiceCImpl extends DwApplication_HiltComponents.ServiceC {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            this.singletonCImpl = singletonCImpl;


        }
    }

    /**
     * Builder for activity components. It inherits the application and retained components from
     * whoever created it, and needs only the Activity.
     */
    public static final class ActivityCBuilder implements DwApplication_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Null is rejected right away. A later call replaces the stored activity.
         */
        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public DwApplication_HiltComponents.ActivityC build() {
            // Throws IllegalStateException if activity(...) was not called first.
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Activity-scoped component. It is the parent of fragment and view components and the source
     * of the view-model factory used by activities and, through delegation, by fragments.
     */
    public static final class ActivityCImpl extends DwApplication_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;


        }

        /**
         * Empty body: nothing is set on the activity by this component.
         */
        @Override
        public void injectDwApp(DwApp app) {
        }

        /**
         * Empty body, like injectDwApp, so calling it sets nothing.
         */
        @Override
        public void injectTabActivity(TabActivity activity) {
        }

        /**
         * Pairs the set of view-model keys with a new view-model component builder. Every call
         * builds a new factory, because both getViewModelKeys() and the builder are created again
         * each time.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @SuppressWarnings("unchecked")
        @Override
        public Set<String> getViewModelKeys() {
            // Collects one key per view model handled by ViewModelCImpl. The eleven entries here
            // must stay in step with the eleven map entries in ViewModelCImpl.getHiltViewModelMap;
            // adding a view model to one list but not the other breaks the pairing.
            List<String> keysBuilder = new java.util.ArrayList<>();
            keysBuilder.add(AboutDiscountViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(DiscountCardViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FSDetailedViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FSMapViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(StreaksViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            keysBuilder.add(TrendsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            List<String> keys = keysBuilder;
            // Chooses the smallest set form: empty gives emptySet, one key gives a singleton, more
            // keys are copied into a HashSet and wrapped as unmodifiable. With eleven keys the
            // last branch runs. Duplicate keys collapse, and the caller cannot modify the result.
            return keys.isEmpty() ? Collections.<String>emptySet()
                    : keys.size() == 1 ? Collections.singleton(keys.get(0)) : Collections.unmodifiableSet(new HashSet<>(keys));
        }

        /**
         * New builder per call. It is bound to the application and retained components, not to
         * this activity, so view models outlive the activity instance.
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        /**
         * Each fragment gets a new builder tied to this activity component.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Each call returns a new builder carrying all three parent components. The caller must
         * supply the View before build().
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }

    /**
     * Builder for views attached directly to an activity. The View is required.
     */
    public static final class ViewCBuilder implements DwApplication_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Rejects null immediately and returns this builder for chaining.
         */
        @Override
        public ViewCBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public DwApplication_HiltComponents.ViewC build() {
            // Throws IllegalStateException when view(...) was not called.
            dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * View-scoped component. It keeps the parent references but adds no bindings.
     */
    public static final class ViewCImpl extends DwApplication_HiltComponents.ViewC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }
    }

    /**
     * Builder for fragment components. It carries the three parent components and needs the
     * Fragment before build().
     */
    public static final class FragmentCBuilder implements DwApplication_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Null is rejected at once. A later call replaces the earlier fragment.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public DwApplication_HiltComponents.FragmentC build() {
            // Throws IllegalStateException when fragment(...) was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * Fragment-scoped component. Its inject methods have empty bodies, so it sets no fields on
     * fragments. Its main role is to hand fragments the activity's view-model factory and to
     * create view-with-fragment components.
     */
    public static final class FragmentCImpl extends DwApplication_HiltComponents.FragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private FragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;


        }

        /**
         * Empty body: calling it sets nothing on the fragment.
         */
        @Override
        public void injectAboutDiscountFragment(AboutDiscountFragment fragment) {
        }

        @Override
        public void injectFSInvitationDialogFragment(FSInvitationDialogFragment fragment) {
        }

        @Override
        public void injectFSMemberProfileFragment(FSMemberProfileFragment fragment) {
        }

        @Override
        public void injectFSMemberStreaksFragment(FSMemberStreaksFragment fragment) {
        }

        @Override
        public void injectFSMemberTrendsFragment(FSMemberTrendsFragment fragment) {
        }

        @Override
        public void injectFSMemberTripsFragment(FSMemberTripsFragment fragment) {
        }

        @Override
        public void injectFamilyDecisionFragment(FamilyDecisionFragment fragment) {
        }

        @Override
        public void injectFamilyInviteNewMembersFragment(FamilyInviteNewMembersFragment fragment) {
        }

        @Override
        public void injectFamilyJoinByCodeFragment(FamilyJoinByCodeFragment fragment) {
        }

        @Override
        public void injectFamilySharingDetailsFragment(FamilySharingDetailsFragment fragment) {
        }

        /**
         * Same empty-body pattern as the other fragment inject methods.
         */
        @Override
        public void injectMoreFragment(MoreFragment fragment) {
        }

        @Override
        public void injectStreaksFragment(StreaksFragment fragment) {
        }

        @Override
        public void injectTabFragment(TabFragment fragment) {
        }

        @Override
        public void injectTermsAndConditionsViewFragment(TermsAndConditionsViewFragment fragment) {
        }

        @Override
        public void injectTrendsFragment(TrendsFragment fragment) {
        }

        /**
         * Delegates to the parent activity component, so a fragment sees the same view-model key
         * set and view-model builder wiring as its activity.
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Passes this fragment component on, so the resulting view component knows both its
         * activity and its fragment.
         */
        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
    }

    /**
     * Builder for views created inside a fragment. It needs the View and carries all four parent
     * components.
     */
    public static final class ViewWithFragmentCBuilder implements DwApplication_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        /**
         * Rejects null immediately. The last View passed is the one build() uses.
         */
        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Objects.requireNonNull(view);
            return this;
        }

        @Override
        public DwApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException when view(...) was not called before build().
            dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    /**
     * Scoped to a view inside a fragment. It keeps the parent references and adds no bindings of
     * its own.
     */
    public static final class ViewWithFragmentCImpl extends DwApplication_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                FragmentCImpl fragmentCImpl, View viewParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    /**
     * Builder for one view-model component. Both the SavedStateHandle and the ViewModelLifecycle
     * must be supplied before build().
     */
    public static final class ViewModelCBuilder implements DwApplication_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * Rejects a null handle immediately. The stored handle is checked again in build().
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Objects.requireNonNull(handle);
            return this;
        }

        /**
         * Rejects null immediately. The lifecycle is checked again in build().
         */
        @Override
        public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycleParam);
            return this;
        }

        @Override
        public DwApplication_HiltComponents.ViewModelC build() {
            // Both checks throw IllegalStateException. The handle is checked first, so when both
            // are missing the SavedStateHandle error is reported.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
            // A new TrendsModule is created on every build, so each view-model component has its
            // own module instance for the trends service.
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new TrendsModule(), savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * Creates view models by class-name key. Its providers are not cached, so every get() builds a
     * new view model and new use cases, while the discount, family-sharing and DataStore objects
     * come from the application component's caches and are shared.
     */
    public static final class ViewModelCImpl extends DwApplication_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Used only by the TrendsViewModel branch, which passes it to the trends service provider
         * method.
         */
        private final TrendsModule trendsModule;

        private final ViewModelCImpl viewModelCImpl = this;

        private javax.inject.Provider<AboutDiscountViewModel> aboutDiscountViewModelProvider;

        private javax.inject.Provider<DiscountCardViewModel> discountCardViewModelProvider;

        private javax.inject.Provider<FSDetailedViewModel> fSDetailedViewModelProvider;

        private javax.inject.Provider<FSMapViewModel> fSMapViewModelProvider;

        private javax.inject.Provider<FamilyDecisionViewModel> familyDecisionViewModelProvider;

        private javax.inject.Provider<FamilyInviteNewMembersViewModel> familyInviteNewMembersViewModelProvider;

        private javax.inject.Provider<FamilyJoinViewModel> familyJoinViewModelProvider;

        private javax.inject.Provider<FamilySharingDashboardViewModel> familySharingDashboardViewModelProvider;

        private javax.inject.Provider<FamilySharingDetailsViewModel> familySharingDetailsViewModelProvider;

        private javax.inject.Provider<StreaksViewModel> streaksViewModelProvider;

        private javax.inject.Provider<TrendsViewModel> trendsViewModelProvider;

        /**
         * The SavedStateHandle and lifecycle are passed to initialize() but not kept in fields,
         * since no view model built here takes them.
         */
        private ViewModelCImpl(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, TrendsModule trendsModuleParam,
                SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.trendsModule = trendsModuleParam;

            initialize(trendsModuleParam, savedStateHandleParam, viewModelLifecycleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final TrendsModule trendsModuleParam,
                final SavedStateHandle savedStateHandleParam,
                final dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
            // Plain SwitchingProviders without DoubleCheck, so each get() creates a new instance.
            // The ids 0 to 10 must match the case labels in SwitchingProvider.get and the order of
            // fields here.
            this.aboutDiscountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.discountCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.fSDetailedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.fSMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.familyDecisionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.familyInviteNewMembersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.familyJoinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.familySharingDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.familySharingDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.streaksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            this.trendsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // LinkedHashMap keeps the insertion order below. The raw Provider casts let each typed
            // provider sit in a map of Provider<ViewModel>, which is sound because each view model
            // class extends ViewModel.
            Map<String, javax.inject.Provider<ViewModel>> mapBuilder = new java.util.LinkedHashMap<>();
            // Keys are fully qualified class names. A key that does not match the class it maps to
            // would give the wrong view model for that lookup.
            mapBuilder.put("com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel", (javax.inject.Provider) aboutDiscountViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel", (javax.inject.Provider) discountCardViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel", (javax.inject.Provider) fSDetailedViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel", (javax.inject.Provider) fSMapViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel", (javax.inject.Provider) familyDecisionViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel", (javax.inject.Provider) familyInviteNewMembersViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel", (javax.inject.Provider) familyJoinViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel", (javax.inject.Provider) familySharingDashboardViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel", (javax.inject.Provider) familySharingDetailsViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel", (javax.inject.Provider) streaksViewModelProvider);
            mapBuilder.put("com.talvario.drivewell.features.trends.domain.TrendsViewModel", (javax.inject.Provider) trendsViewModelProvider);
            Map<String, javax.inject.Provider<ViewModel>> map = mapBuilder;
            // The map always has eleven entries here, so the unmodifiableMap branch is taken and
            // callers cannot add or remove providers.
            return map.isEmpty() ? Collections.<String, javax.inject.Provider<ViewModel>>emptyMap() : Collections.unmodifiableMap(map);
        }

        /**
         * Builds every view model in this component, chosen by id. For example, id 7 gets the
         * shared DataStore from the application component and a new FetchFamilySharingUserUseCase,
         * then passes both to FamilySharingDashboardViewModel.
         */
        public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl,
                    int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel 
                    // Builds a new DiscountUserUseCase for this view model, wrapping the
                    // application-wide cached DiscountService.
                    return (T) new AboutDiscountViewModel(viewModelCImpl.discountUserUseCase());

                    case 1: // com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel 
                    // Gets its own use case instance, but it wraps the same DiscountService as
                    // AboutDiscountViewModel.
                    return (T) new DiscountCardViewModel(viewModelCImpl.discountUserUseCase());

                    case 2: // com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel 
                    // Like the discount branches, each family-sharing view model gets a new use
                    // case over the single cached family-sharing service.
                    return (T) new FSDetailedViewModel(viewModelCImpl.fetchFamilySharingUserUseCase());

                    case 3: // com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel 
                    // The only view model here built with no dependencies.
                    return (T) new FSMapViewModel();

                    case 4: // com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel 
                    return (T) new FamilyDecisionViewModel(viewModelCImpl.fetchFamilySharingUserUseCase());

                    case 5: // com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel 
                    return (T) new FamilyInviteNewMembersViewModel(viewModelCImpl.fetchFamilySharingUserUseCase());

                    case 6: // com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel 
                    return (T) new FamilyJoinViewModel(viewModelCImpl.fetchFamilySharingUserUseCase());

                    case 7: // com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel 
                    // The DataStore comes from the application component's DoubleCheck cache, so
                    // every dashboard view model reads and writes the same preferences store.
                    return (T) new FamilySharingDashboardViewModel(singletonCImpl.providePreferenceDataStoreProvider.get(), viewModelCImpl.fetchFamilySharingUserUseCase());

                    case 8: // com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel 
                    return (T) new FamilySharingDetailsViewModel(viewModelCImpl.fetchFamilySharingUserUseCase());

                    case 9: // com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel 
                    // fetchStreaksUseCase() builds a new StreaksService as well, so streak view
                    // models share no service instance.
                    return (T) new StreaksViewModel(viewModelCImpl.fetchStreaksUseCase());

                    case 10: // com.talvario.drivewell.features.trends.domain.TrendsViewModel 
                    // Calls the trends provider method on this component's TrendsModule on every
                    // get(). Whether the service is reused depends on that method, since nothing
                    // here caches it.
                    return (T) new TrendsViewModel(TrendsModule_ProvidesTrendsServiceFactory.providesTrendsService(viewModelCImpl.trendsModule));

                    // Only ids 0 to 10 are created in initialize(), so any other id throws
                    // AssertionError carrying the id.
                    default: throw new AssertionError(id);
                }
            }
        }

        /**
         * Builds a new use case on each call. Only the service inside it is shared, through the
         * application component's cache.
         */
        private DiscountUserUseCase discountUserUseCase() {
            return new DiscountUserUseCase(singletonCImpl.provideDiscountServiceProvider.get());
        }

        /**
         * New use case per call, always wrapping the single FamliySharingSDKService cached in the
         * application component.
         */
        private FetchFamilySharingUserUseCase fetchFamilySharingUserUseCase() {
            return new FetchFamilySharingUserUseCase(singletonCImpl.provideFamilySharingServiceProvider.get());
        }

        /**
         * Nothing is cached here: each call builds both a new use case and a new StreaksService.
         */
        private FetchStreaksUseCase fetchStreaksUseCase() {
            return new FetchStreaksUseCase(new StreaksService());
        }
    }
}
