/*
 * Supplies a QuotaProvider by passing a MailQuotaProviderImpl, taken from a separate provider,
 * into UclDaggerModule's provideQuotaProvider method. get() resolves that dependency first, then
 * calls the static helper, which checks that the module's result is not null. The factory only
 * holds references, so any scoping is decided by the provider it is given.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;
import com.meltarix.portal.ucl.MailQuotaProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclDaggerModule_ProvideQuotaProviderFactory implements Factory<QuotaProvider> {
  private final UclDaggerModule module;

  private final Provider<MailQuotaProviderImpl> mailQuotaProviderImplProvider;

  private UclDaggerModule_ProvideQuotaProviderFactory(UclDaggerModule module,
      Provider<MailQuotaProviderImpl> mailQuotaProviderImplProvider) {
    this.module = module;
    this.mailQuotaProviderImplProvider = mailQuotaProviderImplProvider;
  }

  @Override
  public QuotaProvider get() {
    // The dependency provider is queried on every call. Whether the MailQuotaProviderImpl is fresh
    // or shared depends on how that provider is bound.
    return provideQuotaProvider(module, mailQuotaProviderImplProvider.get());
  }

  public static UclDaggerModule_ProvideQuotaProviderFactory create(UclDaggerModule module,
      Provider<MailQuotaProviderImpl> mailQuotaProviderImplProvider) {
    return new UclDaggerModule_ProvideQuotaProviderFactory(module, mailQuotaProviderImplProvider);
  }

  public static QuotaProvider provideQuotaProvider(UclDaggerModule instance,
      MailQuotaProviderImpl mailQuotaProviderImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuotaProvider(mailQuotaProviderImpl));
  }
}
