package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here, and this class calls the module again at every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MailSyncDaggerModule_ProvideListSmartFolderOperationFactory implements Factory<ListSmartFolderOperation> {
  private final MailSyncDaggerModule module;

  private MailSyncDaggerModule_ProvideListSmartFolderOperationFactory(MailSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public ListSmartFolderOperation get() {
    return provideListSmartFolderOperation(module);
  }

  /**
   * create() is the only way to obtain this factory, because the constructor is private.
   */
  public static MailSyncDaggerModule_ProvideListSmartFolderOperationFactory create(
      MailSyncDaggerModule module) {
    return new MailSyncDaggerModule_ProvideListSmartFolderOperationFactory(module);
  }

  public static ListSmartFolderOperation provideListSmartFolderOperation(
      MailSyncDaggerModule instance) {
    // A null operation from the module is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideListSmartFolderOperation());
  }
}
