/*
 * Field injection for OwnerNameResolver: injectMembers takes one value from each of two providers
 * and assigns the resolver's context and preferences fields through the static setters, which
 * write those package-visible fields directly and do no null checks.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerNameResolver_MembersInjector implements MembersInjector<OwnerNameResolver> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  public OwnerNameResolver_MembersInjector(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OwnerNameResolver> create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new OwnerNameResolver_MembersInjector(contextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(OwnerNameResolver instance) {
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectContext(OwnerNameResolver instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(OwnerNameResolver instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
