/*
 * Builds FolderManagerOpener instances from an Android Context and the mail view module adapter.
 * create() stores both providers, and each get() resolves the context and then the adapter before
 * calling newInstance. This class caches no opener, so each get() returns a new object.
 */
package com.meltarix.portal.mailview.ui;

import android.content.Context;

import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderManagerOpener_Factory implements Factory<FolderManagerOpener> {
  private final Provider<Context> contextProvider;

  private final Provider<MailViewModuleAdapter> moduleAdapterProvider;

  private FolderManagerOpener_Factory(Provider<Context> contextProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public FolderManagerOpener get() {
    return newInstance(contextProvider.get(), moduleAdapterProvider.get());
  }

  public static FolderManagerOpener_Factory create(Provider<Context> contextProvider,
      Provider<MailViewModuleAdapter> moduleAdapterProvider) {
    return new FolderManagerOpener_Factory(contextProvider, moduleAdapterProvider);
  }

  /**
   * The Context passed here is whichever one the context provider yields.
   */
  public static FolderManagerOpener newInstance(Context context,
      MailViewModuleAdapter moduleAdapter) {
    return new FolderManagerOpener(context, moduleAdapter);
  }
}
