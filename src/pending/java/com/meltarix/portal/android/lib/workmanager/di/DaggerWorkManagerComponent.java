/*
 * Wires the WorkManager component: the builder collects an application Context and a set of
 * WorkerFactory objects, and build() checks that both were given before creating
 * WorkManagerComponentImpl. The impl turns them into providers and wraps the
 * DelegatingWorkerFactory and the configuration provider in DoubleCheck, so each is built once per
 * component. That configuration is handed out through configProvider().
 */
package com.meltarix.portal.android.lib.workmanager.di;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;

import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory;
import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory_Factory;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class DaggerWorkManagerComponent {
  private DaggerWorkManagerComponent() {
  }

  public static WorkManagerComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements WorkManagerComponent.Builder {
    private Context appContext;

    private Set<WorkerFactory> factoriesSet;

    private Builder() {
    }

    @Override
    public Builder appContext(Context context) {
      // checkNotNull rejects null right at the setter, so build() only has to catch setters that
      // were never called.
      this.appContext = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder factoriesSet(Set<WorkerFactory> factories) {
      this.factoriesSet = Preconditions.checkNotNull(factories);
      return this;
    }

    @Override
    public WorkManagerComponent build() {
      // Fails here if appContext or factoriesSet was never set.
      Preconditions.checkBuilderRequirement(appContext, Context.class);
      Preconditions.checkBuilderRequirement(factoriesSet, Set.class);
      return new WorkManagerComponentImpl(appContext, factoriesSet);
    }
  }

  public static final class WorkManagerComponentImpl implements WorkManagerComponent {
    private final Context appContext;

    private final WorkManagerComponentImpl workManagerComponentImpl = this;

    Provider<Context> appContextProvider;

    Provider<Set<WorkerFactory>> factoriesSetProvider;

    Provider<DelegatingWorkerFactory> delegatingWorkerFactoryProvider;

    Provider<WorkManagerConfigurationProvider> workManagerConfigurationProvider;

    public WorkManagerComponentImpl(Context appContextParam, Set<WorkerFactory> factoriesSetParam) {
      this.appContext = appContextParam;
      initialize(appContextParam, factoriesSetParam);
    }

    private void initialize(Context appContextParam, final Set<WorkerFactory> factoriesSetParam) {
      this.appContextProvider = InstanceFactory.create(appContextParam);
      this.factoriesSetProvider = InstanceFactory.create(factoriesSetParam);
      // With DoubleCheck, the first get() builds the factory and later calls return that same
      // object, so every user of this component shares one DelegatingWorkerFactory.
      this.delegatingWorkerFactoryProvider = DoubleCheck.provider(DelegatingWorkerFactory_Factory.create(factoriesSetProvider));
      // The configuration provider expects the androidx base type, hence the raw provider
      this.workManagerConfigurationProvider = DoubleCheck.provider(WorkManagerConfigurationProvider_Factory.create(appContextProvider, (Provider) delegatingWorkerFactoryProvider));
    }

    @Override
    public Configuration.Provider configProvider() {
      // Returns the same cached provider object on every call, because the provider is wrapped in
      // DoubleCheck.
      return workManagerConfigurationProvider.get();
    }

    @Override
    public WorkManager getWorkManager() {
      // Not cached here: each call goes straight to the module method with the stored appContext.
      return WorkManagerComponent_Module_ProvideWorkManagerFactory.provideWorkManager(appContext);
    }
  }
}
