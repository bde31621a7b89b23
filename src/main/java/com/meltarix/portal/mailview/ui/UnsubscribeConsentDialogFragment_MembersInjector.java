/*
 * Fills the moduleAdapter field of an existing UnsubscribeConsentDialogFragment. injectMembers
 * pulls one adapter from the provider and passes it to injectModuleAdapter, which assigns it
 * directly.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UnsubscribeConsentDialogFragment_MembersInjector implements MembersInjector<UnsubscribeConsentDialogFragment> {
  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private UnsubscribeConsentDialogFragment_MembersInjector(
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public void injectMembers(UnsubscribeConsentDialogFragment instance) {
    injectModuleAdapter(instance, moduleAdapterProvider.get());
  }

  public static MembersInjector<UnsubscribeConsentDialogFragment> create(
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new UnsubscribeConsentDialogFragment_MembersInjector(moduleAdapterProvider);
  }

  public static void injectModuleAdapter(
      UnsubscribeConsentDialogFragment instance, MailViewModuleAdapter moduleAdapter) {
    // This is a direct field write, so moduleAdapter must be visible to this package, and it stays
    // null until injection runs.
    instance.moduleAdapter = moduleAdapter;
  }
}
