/*
 * Dagger factory for AccountAvatarRepository. get() delegates to
 * MailListInjectionModule.provideAccountAvatarRepository, which takes no inputs. The factory keeps
 * only the module reference, so each call reaches the module again.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAccountAvatarRepositoryFactory implements Factory<AccountAvatarRepository> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAccountAvatarRepositoryFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountAvatarRepository get() {
    return provideAccountAvatarRepository(module);
  }

  // Static creator used instead of the private constructor; it stores the module for later get()
  // calls.
  public static MailListInjectionModule_ProvideAccountAvatarRepositoryFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAccountAvatarRepositoryFactory(module);
  }

  public static AccountAvatarRepository provideAccountAvatarRepository(
      MailListInjectionModule instance) {
    // A null return from the module becomes a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAvatarRepository());
  }
}
