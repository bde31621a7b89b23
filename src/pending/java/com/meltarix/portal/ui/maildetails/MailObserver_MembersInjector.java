/*
 * Fills the Context field of a MailObserver from a provider. Each injectMembers call takes a value
 * from the provider and assigns it to the package-visible field through injectContext.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailObserver_MembersInjector implements MembersInjector<MailObserver> {
  private final Provider<Context> contextProvider;

  public MailObserver_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MailObserver> create(Provider<Context> contextProvider) {
    return new MailObserver_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MailObserver instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * This method is static so a caller that already holds a Context can set the field without a
   * provider.
   */
  public static void injectContext(MailObserver instance, Context context) {
    instance.context = context;
  }
}
