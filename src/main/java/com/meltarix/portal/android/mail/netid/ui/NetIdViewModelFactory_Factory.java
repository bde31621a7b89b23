/*
 * Builds NetIdViewModelFactory objects from seven collaborators, one Provider for each. create
 * stores the providers, and get resolves them and forwards the results to newInstance, which
 * passes them straight to the constructor. All seven parameter types differ, so an argument put in
 * the wrong slot fails to compile rather than wiring the wrong object.
 */
package com.meltarix.portal.android.mail.netid.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.netid.NetIdModuleAdapter;
import com.meltarix.portal.android.mail.netid.model.NetIdTextsProvider;
import com.meltarix.portal.android.mail.netid.network.FollowUriBuilder;
import com.meltarix.portal.android.mail.netid.network.NetIdModuleNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.netid.network.QueryParser;
import com.meltarix.portal.android.mail.netid.timing.LoginTimer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetIdViewModelFactory_Factory implements Factory<NetIdViewModelFactory> {
  private final Provider<NetIdModuleAdapter> moduleAdapterProvider;

  private final Provider<NetIdTextsProvider> textsProvider;

  private final Provider<QueryParser> queryParserProvider;

  private final Provider<FollowUriBuilder> followUriBuilderProvider;

  private final Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoginTimer> loginTimerProvider;

  /**
   * Each Provider is stored unresolved, so no collaborator is created when the factory itself is
   * built.
   */
  private NetIdViewModelFactory_Factory(
      Provider<NetIdModuleAdapter> moduleAdapterProvider,
      Provider<NetIdTextsProvider> textsProvider,
      Provider<QueryParser> queryParserProvider,
      Provider<FollowUriBuilder> followUriBuilderProvider,
      Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginTimer> loginTimerProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.textsProvider = textsProvider;
    this.queryParserProvider = queryParserProvider;
    this.followUriBuilderProvider = followUriBuilderProvider;
    this.netIdModuleNetworkCommunicatorProvider = netIdModuleNetworkCommunicatorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loginTimerProvider = loginTimerProvider;
  }

  @Override
  public NetIdViewModelFactory get() {
    // Each get queries all seven providers left to right, in the order the constructor expects,
    // and returns a new NetIdViewModelFactory. Whether results share collaborators depends only on
    // what each Provider returns.
    return newInstance(moduleAdapterProvider.get(), textsProvider.get(), queryParserProvider.get(), followUriBuilderProvider.get(), netIdModuleNetworkCommunicatorProvider.get(), accountManagerProvider.get(), loginTimerProvider.get());
  }

  /**
   * Adding a collaborator means changing the fields, this method, the private constructor, get and
   * newInstance together. All of them must keep one parameter order.
   */
  public static NetIdViewModelFactory_Factory create(
      Provider<NetIdModuleAdapter> moduleAdapterProvider,
      Provider<NetIdTextsProvider> textsProvider,
      Provider<QueryParser> queryParserProvider,
      Provider<FollowUriBuilder> followUriBuilderProvider,
      Provider<NetIdModuleNetworkCommunicatorProvider> netIdModuleNetworkCommunicatorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginTimer> loginTimerProvider) {
    return new NetIdViewModelFactory_Factory(moduleAdapterProvider, textsProvider, queryParserProvider, followUriBuilderProvider, netIdModuleNetworkCommunicatorProvider, accountManagerProvider, loginTimerProvider);
  }

  /**
   * Lets a caller that holds all seven values build the object directly, without any Provider.
   */
  public static NetIdViewModelFactory newInstance(NetIdModuleAdapter moduleAdapter,
      NetIdTextsProvider textsProvider, QueryParser queryParser, FollowUriBuilder followUriBuilder,
      NetIdModuleNetworkCommunicatorProvider netIdModuleNetworkCommunicatorProvider,
      AccountManager accountManager, LoginTimer loginTimer) {
    return new NetIdViewModelFactory(moduleAdapter, textsProvider, queryParser, followUriBuilder, netIdModuleNetworkCommunicatorProvider, accountManager, loginTimer);
  }
}
