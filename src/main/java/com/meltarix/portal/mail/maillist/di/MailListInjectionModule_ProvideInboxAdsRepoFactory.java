/*
 * Exposes the InboxAdsRepository binding. The module builds it with no injected inputs, and get()
 * repeats that call each time because the factory keeps no instance and records no scope.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideInboxAdsRepoFactory implements Factory<InboxAdsRepository> {
  private final MailListInjectionModule module;

  /**
   * Only create() calls this constructor.
   */
  private MailListInjectionModule_ProvideInboxAdsRepoFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public InboxAdsRepository get() {
    return provideInboxAdsRepo(module);
  }

  public static MailListInjectionModule_ProvideInboxAdsRepoFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideInboxAdsRepoFactory(module);
  }

  public static InboxAdsRepository provideInboxAdsRepo(MailListInjectionModule instance) {
    // Null from the module method fails fast here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdsRepo());
  }
}
