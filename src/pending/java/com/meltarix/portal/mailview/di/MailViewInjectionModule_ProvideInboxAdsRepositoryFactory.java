/*
 * Supplies an InboxAdsRepository by calling the module's provideInboxAdsRepository method. create
 * wraps a module instance, and each get call goes through the static helper, which rejects a null
 * result.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideInboxAdsRepositoryFactory implements Factory<InboxAdsRepository> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideInboxAdsRepositoryFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public InboxAdsRepository get() {
    return provideInboxAdsRepository(module);
  }

  public static MailViewInjectionModule_ProvideInboxAdsRepositoryFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideInboxAdsRepositoryFactory(module);
  }

  // Passes the module's return value through checkNotNullFromProvides, so a null repository throws
  // an exception here instead of reaching the code that injects it.
  public static InboxAdsRepository provideInboxAdsRepository(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdsRepository());
  }
}
