/*
 * Assembles the personalized-entry-points object graph from a Context and Preferences supplied
 * through a builder. The builder collects both values, rejecting null, and build() checks both
 * were set before creating ComponentImpl with a new RemoteConfigsDaggerModule. ComponentImpl wires
 * its providers once in initialize(): the module-backed repository provider, a constant provider
 * for Preferences, and a memoizing provider for the toggle implementation, which
 * personalizedEntryPointsToggle() then serves.
 */
package com.meltarix.portal.personalizedentrypoints.di;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggle;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPersonalizedEntryPoints_Component {
  private DaggerPersonalizedEntryPoints_Component() {
  }

  public static PersonalizedEntryPoints.Component.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements PersonalizedEntryPoints.Component.Builder {
    private Context context;

    private Preferences preferences;

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      // checkNotNull throws at the setter, so a null context fails here rather than later at
      // build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder preferences(Preferences preferences) {
      this.preferences = Preconditions.checkNotNull(preferences);
      return this;
    }

    @Override
    public PersonalizedEntryPoints.Component build() {
      // Both setters must be called before build(); checkBuilderRequirement throws
      // IllegalStateException naming the missing type otherwise.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(preferences, Preferences.class);
      // A new RemoteConfigsDaggerModule is made on each build(), so two components never share a
      // module instance.
      return new ComponentImpl(new RemoteConfigsDaggerModule(), context, preferences);
    }
  }

  public static final class ComponentImpl implements PersonalizedEntryPoints.Component {
    private final ComponentImpl componentImpl = this;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<Preferences> preferencesProvider;

    Provider<PersonalizedEntryPointsToggleImpl> personalizedEntryPointsToggleImplProvider;

    public ComponentImpl(final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final Context contextParam, final Preferences preferencesParam) {

      initialize(remoteConfigsDaggerModuleParam, contextParam, preferencesParam);

    }

    private void initialize(final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final Context contextParam, final Preferences preferencesParam) {
      // The repository provider itself is unscoped; the toggle factory wraps it in a Lazy, so the
      // repository is created only when the toggle first needs it.
      this.provideRemoteConfigsRepositoryProvider = RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.create(remoteConfigsDaggerModuleParam);
      // InstanceFactory returns the same Preferences object passed to the builder on every get().
      this.preferencesProvider = InstanceFactory.create(preferencesParam);
      // DoubleCheck.provider memoizes the toggle: the first get() builds it, and later calls from
      // any thread return that one instance for the lifetime of this component.
      this.personalizedEntryPointsToggleImplProvider = DoubleCheck.provider(PersonalizedEntryPointsToggleImpl_Factory.create(provideRemoteConfigsRepositoryProvider, (Provider) preferencesProvider));
    }

    @Override
    public PersonalizedEntryPointsToggle personalizedEntryPointsToggle() {
      // Returns the single memoized toggle, exposed only through its interface type.
      return personalizedEntryPointsToggleImplProvider.get();
    }
  }
}
