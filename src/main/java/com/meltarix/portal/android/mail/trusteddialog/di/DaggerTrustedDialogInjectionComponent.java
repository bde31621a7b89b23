/*
 * Builds the trusted-dialog object graph from one TrustedDialogInjectionModule and exposes only
 * TrustedDialogRepo. initialize creates each provider after the providers it takes. The DAO feeds
 * the config block, which feeds the module's ConfigBlock binding and then the config handler; the
 * context, module adapter and OkHttp client feed the request executor; handler, DAO and executor
 * feed the repo. DoubleCheck providers cache one instance per component behind a lock. SingleCheck
 * providers also cache, but without locking, so two threads making the first call at once may each
 * build one. The executor provider caches nothing.
 */
package com.meltarix.portal.android.mail.trusteddialog.di;

import android.content.Context;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogCocosRequestExecutor;
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogCocosRequestExecutor_Factory;
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogModuleAdapter;
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;
import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo_Factory;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigBlock;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigBlock_Factory;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigDocument;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigHandler;
import com.meltarix.portal.android.mail.trusteddialog.cocosconfig.TrustedDialogConfigHandler_Factory;
import com.meltarix.portal.android.mail.trusteddialog.database.dao.TrustedDialogDao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerTrustedDialogInjectionComponent implements TrustedDialogInjectionComponent {
  private Provider<TrustedDialogDao> provideTrustedDialogDaoProvider;

  private Provider<TrustedDialogConfigBlock> trustedDialogConfigBlockProvider;

  private Provider<ConfigBlock<TrustedDialogConfigDocument>> provideTrustedDialogConfigBlockProvider;

  private Provider<TrustedDialogConfigHandler> trustedDialogConfigHandlerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<TrustedDialogModuleAdapter> provideTrustedDialogModulesAdapterProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<TrustedDialogCocosRequestExecutor> trustedDialogCocosRequestExecutorProvider;

  private Provider<TrustedDialogRepo> trustedDialogRepoProvider;

  /**
   * Private, so the only way to create a component is through Builder, which guarantees a non-null
   * module.
   */
  private DaggerTrustedDialogInjectionComponent(TrustedDialogInjectionModule trustedDialogInjectionModuleParam) {

    initialize(trustedDialogInjectionModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TrustedDialogInjectionModule trustedDialogInjectionModuleParam) {
    // The same cached DAO is handed to both the config block and the repo.
    this.provideTrustedDialogDaoProvider = DoubleCheck.provider(TrustedDialogInjectionModule_ProvideTrustedDialogDaoFactory.create(trustedDialogInjectionModuleParam));
    this.trustedDialogConfigBlockProvider = SingleCheck.provider(TrustedDialogConfigBlock_Factory.create(provideTrustedDialogDaoProvider));
    this.provideTrustedDialogConfigBlockProvider = DoubleCheck.provider(TrustedDialogInjectionModule_ProvideTrustedDialogConfigBlockFactory.create(trustedDialogInjectionModuleParam, trustedDialogConfigBlockProvider));
    this.trustedDialogConfigHandlerProvider = DoubleCheck.provider(TrustedDialogConfigHandler_Factory.create(provideTrustedDialogConfigBlockProvider));
    this.provideContextProvider = SingleCheck.provider(TrustedDialogInjectionModule_ProvideContextFactory.create(trustedDialogInjectionModuleParam));
    this.provideTrustedDialogModulesAdapterProvider = SingleCheck.provider(TrustedDialogInjectionModule_ProvideTrustedDialogModulesAdapterFactory.create(trustedDialogInjectionModuleParam));
    this.getOkHttpClientProvider = DoubleCheck.provider(TrustedDialogInjectionModule_GetOkHttpClientFactory.create(trustedDialogInjectionModuleParam));
    // Unscoped, so each get builds a new executor. The repo is its only consumer here and is
    // cached, so in practice one executor is built per component.
    this.trustedDialogCocosRequestExecutorProvider = TrustedDialogCocosRequestExecutor_Factory.create(provideContextProvider, provideTrustedDialogModulesAdapterProvider, getOkHttpClientProvider);
    this.trustedDialogRepoProvider = DoubleCheck.provider(TrustedDialogRepo_Factory.create(trustedDialogConfigHandlerProvider, provideTrustedDialogDaoProvider, trustedDialogCocosRequestExecutorProvider));
  }

  @Override
  public TrustedDialogRepo getTrustedDialogRepo() {
    // The first call builds the whole chain lazily, and later calls return the same cached repo.
    return trustedDialogRepoProvider.get();
  }

  public static final class Builder {
    private TrustedDialogInjectionModule trustedDialogInjectionModule;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException immediately, not later at build time.
     */
    public Builder trustedDialogInjectionModule(
        TrustedDialogInjectionModule trustedDialogInjectionModule) {
      this.trustedDialogInjectionModule = Preconditions.checkNotNull(trustedDialogInjectionModule);
      return this;
    }

    public TrustedDialogInjectionComponent build() {
      // Throws IllegalStateException if the module was never set, before any provider is created.
      Preconditions.checkBuilderRequirement(trustedDialogInjectionModule, TrustedDialogInjectionModule.class);
      return new DaggerTrustedDialogInjectionComponent(trustedDialogInjectionModule);
    }
  }
}
