/*
 * Assembles the IAPFacadeRepository from an IAPFacadeService, a Context, a FacadeLanguageHelper, a
 * TemplateParser and an EntryPointVersionProvider, each held behind a Provider field. get()
 * resolves all five and passes them to the static provideIAPFacadesRepository, which forwards them
 * to InAppPurchaseModule and rejects a null result. Callers that already hold the five values can
 * call the static method and bypass the Providers.
 */
package com.meltarix.portal.android.inapppurchase.di;

import android.content.Context;

import com.meltarix.portal.android.inapppurchase.facadeservice.EntryPointVersionProvider;
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository;
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser;
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFacadeService;
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InAppPurchaseModule_ProvideIAPFacadesRepositoryFactory implements Factory<IAPFacadeRepository> {
  private final Provider<IAPFacadeService> iapFacadeServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FacadeLanguageHelper> facadeLanguageHelperProvider;

  private final Provider<TemplateParser> templateParserProvider;

  /**
   * Wraps an EntryPointVersionProvider; get() unwraps it once and passes the inner object on.
   */
  private final Provider<EntryPointVersionProvider> versionProvider;

  private InAppPurchaseModule_ProvideIAPFacadesRepositoryFactory(
      Provider<IAPFacadeService> iapFacadeServiceProvider, Provider<Context> contextProvider,
      Provider<FacadeLanguageHelper> facadeLanguageHelperProvider,
      Provider<TemplateParser> templateParserProvider,
      Provider<EntryPointVersionProvider> versionProvider) {
    this.iapFacadeServiceProvider = iapFacadeServiceProvider;
    this.contextProvider = contextProvider;
    this.facadeLanguageHelperProvider = facadeLanguageHelperProvider;
    this.templateParserProvider = templateParserProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public IAPFacadeRepository get() {
    // Arguments are resolved left to right, so a failure in an earlier Provider stops the later
    // ones from being asked. Nothing is stored between calls, so each call goes through the module
    // again.
    return provideIAPFacadesRepository(iapFacadeServiceProvider.get(), contextProvider.get(), facadeLanguageHelperProvider.get(), templateParserProvider.get(), versionProvider.get());
  }

  public static InAppPurchaseModule_ProvideIAPFacadesRepositoryFactory create(
      Provider<IAPFacadeService> iapFacadeServiceProvider, Provider<Context> contextProvider,
      Provider<FacadeLanguageHelper> facadeLanguageHelperProvider,
      Provider<TemplateParser> templateParserProvider,
      Provider<EntryPointVersionProvider> versionProvider) {
    // Returns a new factory around the five given Providers.
    return new InAppPurchaseModule_ProvideIAPFacadesRepositoryFactory(iapFacadeServiceProvider, contextProvider, facadeLanguageHelperProvider, templateParserProvider, versionProvider);
  }

  public static IAPFacadeRepository provideIAPFacadesRepository(
      IAPFacadeService iapFacadeService, Context context, FacadeLanguageHelper facadeLanguageHelper,
      TemplateParser templateParser, EntryPointVersionProvider versionProvider) {
    // Throws NullPointerException when the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.provideIAPFacadesRepository(iapFacadeService, context, facadeLanguageHelper, templateParser, versionProvider));
  }
}
