/*
 * Supplies a NewsletterJumpConfigDataStore through the module method
 * provideNewsletterUrlValidationConfigStore. The store type and the method name differ, but the
 * returned object is whatever that module method builds.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.mailview.newsletter.data.NewsletterJumpConfigDataStore;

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
public final class MailViewInjectionModule_ProvideNewsletterUrlValidationConfigStoreFactory implements Factory<NewsletterJumpConfigDataStore> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideNewsletterUrlValidationConfigStoreFactory(
      MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public NewsletterJumpConfigDataStore get() {
    return provideNewsletterUrlValidationConfigStore(module);
  }

  public static MailViewInjectionModule_ProvideNewsletterUrlValidationConfigStoreFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideNewsletterUrlValidationConfigStoreFactory(module);
  }

  // Delegates to the module and passes the result through checkNotNullFromProvides, so a null
  // store throws before it can be injected. get reaches this method through the module stored by
  // create.
  public static NewsletterJumpConfigDataStore provideNewsletterUrlValidationConfigStore(
      MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsletterUrlValidationConfigStore());
  }
}
