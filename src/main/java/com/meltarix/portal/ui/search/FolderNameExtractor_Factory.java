/*
 * Builds FolderNameExtractor objects by taking a Context, Preferences and FolderManager from three
 * providers and passing them to the constructor. create wraps the providers once. Each later get
 * call asks all three providers again and makes a new extractor.
 */
package com.meltarix.portal.ui.search;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.helper.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderNameExtractor_Factory implements Factory<FolderNameExtractor> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private FolderNameExtractor_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  @Override
  public FolderNameExtractor get() {
    // Providers are read in constructor-parameter order and nothing is cached, so each call
    // returns a distinct extractor.
    return newInstance(contextProvider.get(), preferencesProvider.get(), folderManagerProvider.get());
  }

  public static FolderNameExtractor_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<FolderManager> folderManagerProvider) {
    return new FolderNameExtractor_Factory(contextProvider, preferencesProvider, folderManagerProvider);
  }

  public static FolderNameExtractor newInstance(Context context, Preferences preferences,
      FolderManager folderManager) {
    return new FolderNameExtractor(context, preferences, folderManager);
  }
}
