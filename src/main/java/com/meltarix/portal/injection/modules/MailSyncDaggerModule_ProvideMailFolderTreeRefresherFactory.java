package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable scope is only recorded here and the factory caches nothing, so every get() calls
 * the module method. Any reuse of a refresher is decided by whoever wraps this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory implements Factory<MailFolderTreeRefresher> {
  private final MailSyncDaggerModule module;

  private MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory(MailSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public MailFolderTreeRefresher get() {
    return provideMailFolderTreeRefresher(module);
  }

  public static MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory create(
      MailSyncDaggerModule module) {
    return new MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory(module);
  }

  public static MailFolderTreeRefresher provideMailFolderTreeRefresher(
      MailSyncDaggerModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMailFolderTreeRefresher());
  }
}
