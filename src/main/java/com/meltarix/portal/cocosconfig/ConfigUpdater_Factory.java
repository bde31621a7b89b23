/*
 * Dagger factory for ConfigUpdater that holds four providers: command provider, time retriever,
 * config handler and coroutine dispatcher. create only stores them; each get resolves all four and
 * passes them in that order through newInstance to the ConfigUpdater constructor. The
 * ConfigHandler here is the type from the manager package, not CocosConfigHandler.
 */
package com.meltarix.portal.cocosconfig;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.manager.ConfigHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigUpdater_Factory implements Factory<ConfigUpdater> {
  private final Provider<CocosCommandProvider> commandProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<ConfigHandler> configHandlerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ConfigUpdater_Factory(
      Provider<CocosCommandProvider> commandProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<ConfigHandler> configHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.commandProvider = commandProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.configHandlerProvider = configHandlerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ConfigUpdater get() {
    // Nothing is cached in this factory; each call resolves every provider again, so whether the
    // same instances come back depends on the providers, not on this class.
    return newInstance(
        commandProvider.get(),
        timeRetrieverProvider.get(),
        configHandlerProvider.get(),
        coroutineDispatcherProvider.get());
  }

  /**
   * Resolves nothing yet; a provider that would fail only fails later, when get is called.
   */
  public static ConfigUpdater_Factory create(
      Provider<CocosCommandProvider> commandProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<ConfigHandler> configHandlerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ConfigUpdater_Factory(
        commandProvider, timeRetrieverProvider, configHandlerProvider, coroutineDispatcherProvider);
  }

  /**
   * Bypasses the providers entirely and takes ready dependencies, in the same order the
   * constructor expects.
   */
  public static ConfigUpdater newInstance(
      CocosCommandProvider commandProvider,
      TimeRetriever timeRetriever,
      ConfigHandler configHandler,
      CoroutineDispatcher coroutineDispatcher) {
    return new ConfigUpdater(commandProvider, timeRetriever, configHandler, coroutineDispatcher);
  }
}
