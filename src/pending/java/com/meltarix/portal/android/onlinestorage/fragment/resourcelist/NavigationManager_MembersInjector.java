/*
 * Sets the account manager and Context fields of an existing NavigationManager from two Dagger
 * providers. The constructor and create only store the providers. injectMembers asks each provider
 * for a value on every call and writes it through the static setters, which can also set a single
 * field on their own.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationManager_MembersInjector implements MembersInjector<NavigationManager> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Context> contextProvider;

  public NavigationManager_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<Context> contextProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NavigationManager> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<Context> contextProvider) {
    return new NavigationManager_MembersInjector(onlineStorageAccountManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(NavigationManager instance) {
    // The account manager is assigned before the context. Whether each get returns a fresh or a
    // shared instance depends on how the provider is bound.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible within this package.
   */
  public static void injectOnlineStorageAccountManager(NavigationManager instance, OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectContext(NavigationManager instance, Context context) {
    instance.context = context;
  }
}
