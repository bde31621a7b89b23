/*
 * Dagger factory that builds AttachmentViewModelFactory from eight dependencies, each supplied
 * through its own Provider. create stores the providers. Every get call pulls one value from each
 * provider and hands all eight to newInstance, which calls the constructor directly. The factory
 * caches nothing, so each get returns a new AttachmentViewModelFactory. Whether the dependencies
 * inside it are shared or fresh depends only on what each provider returns.
 */
package com.meltarix.portal.ui.attachment;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttachmentViewModelFactory_Factory implements Factory<AttachmentViewModelFactory> {
  /**
   * Providers are held for the factory's lifetime and asked for a value only when get runs, not at
   * construction.
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SaveAttachmentToFile> saveAttachmentToFileProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  /**
   * Private, so create is the only way to build one. Each argument is stored in the field of the
   * same type, so no two can be swapped silently.
   */
  private AttachmentViewModelFactory_Factory(Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<SaveAttachmentToFile> saveAttachmentToFileProvider,
      Provider<CloudPlugin> cloudPluginProvider) {
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.tokenizedAttachmentUriCreatorProvider = tokenizedAttachmentUriCreatorProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.saveAttachmentToFileProvider = saveAttachmentToFileProvider;
    this.cloudPluginProvider = cloudPluginProvider;
  }

  @Override
  public AttachmentViewModelFactory get() {
    // Each call queries all eight providers in constructor order, so a provider that creates
    // objects is invoked once per get. If any provider throws, no view model factory is built.
    return newInstance(attachmentRepositoryProvider.get(), commandFactoryProvider.get(), tokenizedAttachmentUriCreatorProvider.get(), connectivityManagerWrapperProvider.get(), preferencesProvider.get(), contextProvider.get(), saveAttachmentToFileProvider.get(), cloudPluginProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them, so it can be called before the
   * dependencies themselves are ready.
   */
  public static AttachmentViewModelFactory_Factory create(
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<SaveAttachmentToFile> saveAttachmentToFileProvider,
      Provider<CloudPlugin> cloudPluginProvider) {
    return new AttachmentViewModelFactory_Factory(attachmentRepositoryProvider, commandFactoryProvider, tokenizedAttachmentUriCreatorProvider, connectivityManagerWrapperProvider, preferencesProvider, contextProvider, saveAttachmentToFileProvider, cloudPluginProvider);
  }

  /**
   * Static, so the object can be built from plain dependency values without any Provider. The
   * argument order must match the AttachmentViewModelFactory constructor: repository, command
   * factory, uri creator, connectivity wrapper, preferences, context, file saver, cloud plugin.
   */
  public static AttachmentViewModelFactory newInstance(
      AttachmentRepository attachmentRepository, CommandFactory commandFactory,
      TokenizedAttachmentUriCreator tokenizedAttachmentUriCreator,
      ConnectivityManagerWrapper connectivityManagerWrapper, Preferences preferences, Context context,
      SaveAttachmentToFile saveAttachmentToFile, CloudPlugin cloudPlugin) {
    return new AttachmentViewModelFactory(attachmentRepository, commandFactory, tokenizedAttachmentUriCreator, connectivityManagerWrapper, preferences, context, saveAttachmentToFile, cloudPlugin);
  }
}
