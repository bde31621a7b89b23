/*
 * Wires the known-receivers objects from one module instance, which supplies the Context, the
 * database, the DAO and the module adapter. The repo is built from the DAO and a merger helper.
 * Each provider is created once in initialize, and all of them are asked for objects lazily.
 * DoubleCheck wrappers make the database, DAO and repo one instance per component, with locking.
 * SingleCheck wrappers cache the Context, helper and adapter without that locking, so concurrent
 * first calls may run their factory more than once. The Builder must receive the module before
 * build.
 */
package com.meltarix.portal.android.mail.knownreceivers.di;

import android.content.Context;

import com.meltarix.portal.android.mail.knownreceivers.KnownReceiverMergerHelper;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiverMergerHelper_Factory;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModuleAdapter;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo;
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo_Factory;
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDao;
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerKnownReceiversInjectionComponent implements KnownReceiversInjectionComponent {
  private Provider<Context> provideContextProvider;

  private Provider<KnownReceiversDatabase> provideKnownReceiversDatabaseProvider;

  private Provider<KnownReceiversDao> provideKnownReceiversDaoProvider;

  private Provider<KnownReceiverMergerHelper> knownReceiverMergerHelperProvider;

  private Provider<KnownReceiversRepo> knownReceiversRepoProvider;

  private Provider<KnownReceiversModuleAdapter> provideKnownReceiversModulesAdapterProvider;

  private DaggerKnownReceiversInjectionComponent(
      KnownReceiversInjectionModule knownReceiversInjectionModuleParam) {
    initialize(knownReceiversInjectionModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final KnownReceiversInjectionModule knownReceiversInjectionModuleParam) {
    // Order matters, because each later line reads an earlier field. If the lines were reordered,
    // a factory would capture a null provider, and the failure would only show up when get is
    // first called.
    this.provideContextProvider = SingleCheck.provider(KnownReceiversInjectionModule_ProvideContextFactory.create(knownReceiversInjectionModuleParam));
    this.provideKnownReceiversDatabaseProvider = DoubleCheck.provider(KnownReceiversInjectionModule_ProvideKnownReceiversDatabaseFactory.create(knownReceiversInjectionModuleParam, provideContextProvider));
    this.provideKnownReceiversDaoProvider = DoubleCheck.provider(KnownReceiversInjectionModule_ProvideKnownReceiversDaoFactory.create(knownReceiversInjectionModuleParam, provideKnownReceiversDatabaseProvider));
    this.knownReceiverMergerHelperProvider = SingleCheck.provider(KnownReceiverMergerHelper_Factory.create());
    this.knownReceiversRepoProvider = DoubleCheck.provider(KnownReceiversRepo_Factory.create(provideKnownReceiversDaoProvider, knownReceiverMergerHelperProvider));
    // The adapter depends only on the module, so it stays separate from the database chain.
    this.provideKnownReceiversModulesAdapterProvider = SingleCheck.provider(KnownReceiversInjectionModule_ProvideKnownReceiversModulesAdapterFactory.create(knownReceiversInjectionModuleParam));
  }

  @Override
  public KnownReceiversRepo getKnownReceiversRepo() {
    return knownReceiversRepoProvider.get();
  }

  @Override
  public KnownReceiversModuleAdapter getKnownReceiversModuleAdapter() {
    return provideKnownReceiversModulesAdapterProvider.get();
  }

  public static final class Builder {
    private KnownReceiversInjectionModule knownReceiversInjectionModule;

    private Builder() {
    }

    public Builder knownReceiversInjectionModule(KnownReceiversInjectionModule knownReceiversInjectionModule) {
      // A null module is rejected here, when it is set, so the failure points at the caller.
      this.knownReceiversInjectionModule = Preconditions.checkNotNull(knownReceiversInjectionModule);
      return this;
    }

    public KnownReceiversInjectionComponent build() {
      // Throws IllegalStateException if the module setter was never called.
      Preconditions.checkBuilderRequirement(knownReceiversInjectionModule, KnownReceiversInjectionModule.class);
      return new DaggerKnownReceiversInjectionComponent(knownReceiversInjectionModule);
    }
  }
}
