/*
 * Assembles the IAPFacadeRepository from five collaborators: the IAPFacadeService, a Context, a
 * FacadeLanguageHelper, a TemplateParser and an EntryPointVersionProvider. Each collaborator sits
 * behind its own Provider field. get() resolves all five and hands them to the static
 * provideIAPFacadesRepository, which delegates to InAppPurchaseModule.Companion and rejects a null
 * return. The static method can also be called directly with ready values, which skips the
 * Provider layer.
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

public final class InAppPurchaseModule_Companion_ProvideIAPFacadesRepositoryFactory implements Factory<IAPFacadeRepository> {
  private final Provider<IAPFacadeService> iapFacadeServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FacadeLanguageHelper> facadeLanguageHelperProvider;

  private final Provider<TemplateParser> templateParserProvider;

  /**
   * This is a Provider of an EntryPointVersionProvider; get() unwraps it once and passes on the
   * inner provider object.
   */
  private final Provider<EntryPointVersionProvider> versionProvider;

  private InAppPurchaseModule_Companion_ProvideIAPFacadesRepositoryFactory(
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
    // Arguments resolve left to right, so if an earlier Provider throws, the later ones are never
    // asked. Nothing is kept between calls, so each call builds the repository again through the
    // module.
    return provideIAPFacadesRepository(iapFacadeServiceProvider.get(), contextProvider.get(), facadeLanguageHelperProvider.get(), templateParserProvider.get(), versionProvider.get());
  }

  public static InAppPurchaseModule_Companion_ProvideIAPFacadesRepositoryFactory create(
      Provider<IAPFacadeService> iapFacadeServiceProvider, Provider<Context> contextProvider,
      Provider<FacadeLanguageHelper> facadeLanguageHelperProvider,
      Provider<TemplateParser> templateParserProvider,
      Provider<EntryPointVersionProvider> versionProvider) {
    // Each call builds a new factory around the five given Providers.
    return new InAppPurchaseModule_Companion_ProvideIAPFacadesRepositoryFactory(iapFacadeServiceProvider, contextProvider, facadeLanguageHelperProvider, templateParserProvider, versionProvider);
  }

  public static IAPFacadeRepository provideIAPFacadesRepository(
      IAPFacadeService iapFacadeService, Context context, FacadeLanguageHelper facadeLanguageHelper,
      TemplateParser templateParser, EntryPointVersionProvider versionProvider) {
    // Throws NullPointerException if the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(InAppPurchaseModule.Companion.provideIAPFacadesRepository(iapFacadeService, context, facadeLanguageHelper, templateParser, versionProvider));
  }
}
