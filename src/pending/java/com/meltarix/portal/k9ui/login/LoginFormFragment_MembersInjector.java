/*
 * Fills the three injected fields of the login form fragment from providers. injectMembers calls
 * get on each provider and assigns context, command factory and tracker in that order, while each
 * static inject method sets one field. Instances come from create or the constructor, which take
 * the providers in the same order.
 */
package com.meltarix.portal.k9ui.login;

import android.content.Context;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFormFragment_MembersInjector
    implements MembersInjector<LoginFormFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<Tracker> trackerHelperProvider;

  public LoginFormFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<Tracker> trackerHelperProvider) {
    // These asserts check for null only when assertions are enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commandFactoryProvider != null;
    this.commandFactoryProvider = commandFactoryProvider;
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  public static MembersInjector<LoginFormFragment> create(
      Provider<Context> contextProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new LoginFormFragment_MembersInjector(
        contextProvider, commandFactoryProvider, trackerHelperProvider);
  }

  @Override
  public void injectMembers(LoginFormFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so each fragment receives whatever its provider returns at
    // that moment.
    instance.context = contextProvider.get();
    instance.commandFactory = commandFactoryProvider.get();
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectContext(LoginFormFragment instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectCommandFactory(
      LoginFormFragment instance, Provider<CommandFactory> commandFactoryProvider) {
    instance.commandFactory = commandFactoryProvider.get();
  }

  public static void injectTrackerHelper(
      LoginFormFragment instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }
}
