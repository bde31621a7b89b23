/*
 * Assigns the two injected fields of a FolderOperationTaskFragment. injectMembers fetches a value
 * from each provider on every call and passes it to the static helpers, which write the fields
 * directly. create builds the same injector as the constructor does.
 */
package com.meltarix.portal.ui.foldermanagement;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class FolderOperationTaskFragment_MembersInjector implements MembersInjector<FolderOperationTaskFragment> {
  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  public FolderOperationTaskFragment_MembersInjector(Provider<CommandFactory> commandFactoryProvider, Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {  
    this.commandFactoryProvider = commandFactoryProvider;  
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  @Override
  public void injectMembers(FolderOperationTaskFragment instance) {  
    // commandFactory is set first, then connectivityManagerWrapper; the fragment reads neither
    // until injection returns in onCreate.
    injectCommandFactory(instance, commandFactoryProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  public static MembersInjector<FolderOperationTaskFragment> create(Provider<CommandFactory> commandFactoryProvider, Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {  
      return new FolderOperationTaskFragment_MembersInjector(commandFactoryProvider, connectivityManagerWrapperProvider);
  }

  /**
   * These helpers are public and static and take the value itself instead of a provider. They can
   * write the field only because it is not private and this class is in the same package.
   */
  public static void injectCommandFactory(FolderOperationTaskFragment instance, CommandFactory commandFactory) {  
    instance.commandFactory = commandFactory;
  }

  public static void injectConnectivityManagerWrapper(FolderOperationTaskFragment instance, ConnectivityManagerWrapper connectivityManagerWrapper) {  
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
