/*
 * Exposes the FolderDao held by a ComposeInjectionModule to Dagger. The get method forwards to the
 * static proxy, which asks the stored module for the DAO and refuses null.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.database.dao.FolderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposeInjectionModule_ProvideFolderDaoFactory implements Factory<FolderDao> {
  private final ComposeInjectionModule module;

  public ComposeInjectionModule_ProvideFolderDaoFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public FolderDao get() {
    return proxyProvideFolderDao(module);
  }

  public static ComposeInjectionModule_ProvideFolderDaoFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideFolderDaoFactory(module);
  }

  /**
   * When provideFolderDao returns null, this throws NullPointerException with the given message,
   * so the failure surfaces at injection time.
   */
  public static FolderDao proxyProvideFolderDao(ComposeInjectionModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFolderDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
