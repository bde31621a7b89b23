/*
 * Creates a VirtualFolderRepository through ApplicationModule.provideVirtualFolderRepository,
 * giving it a Context resolved immediately and the MailDatabase only as a Lazy handle. Because
 * get() wraps the database provider with DoubleCheck.lazy, building the repository does not by
 * itself request the database; the first get() on that Lazy does, and later calls reuse the value.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideVirtualFolderRepositoryFactory implements Factory<VirtualFolderRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stored as a plain Provider; the laziness comes only from the DoubleCheck.lazy wrap in get().
   */
  private final Provider<MailDatabase> mailDatabaseLazyProvider;

  private ApplicationModule_ProvideVirtualFolderRepositoryFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MailDatabase> mailDatabaseLazyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailDatabaseLazyProvider = mailDatabaseLazyProvider;
  }

  @Override
  public VirtualFolderRepository get() {
    // A new Lazy is made per call, so each repository built gets its own memoizing handle around
    // the same provider.
    return provideVirtualFolderRepository(module, contextProvider.get(), DoubleCheck.lazy(mailDatabaseLazyProvider));
  }

  public static ApplicationModule_ProvideVirtualFolderRepositoryFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseLazyProvider) {
    return new ApplicationModule_ProvideVirtualFolderRepositoryFactory(module, contextProvider, mailDatabaseLazyProvider);
  }

  public static VirtualFolderRepository provideVirtualFolderRepository(ApplicationModule instance,
      Context context, Lazy<MailDatabase> mailDatabaseLazy) {
    return Preconditions.checkNotNullFromProvides(instance.provideVirtualFolderRepository(context, mailDatabaseLazy));
  }
}
