/*
 * Builds a DefaultNavigationDrawerRepo for Dagger. create stores providers for the mail database
 * and the context, and each get call pulls a value from both and passes them to newInstance, which
 * calls the repo's constructor.
 */
package com.meltarix.portal.navigationDrawer.repo;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultNavigationDrawerRepo_Factory implements Factory<DefaultNavigationDrawerRepo> {
  private final Provider<MailDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  private DefaultNavigationDrawerRepo_Factory(Provider<MailDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultNavigationDrawerRepo get() {
    // Both providers are read on every get call, not when the factory is created, so whether two
    // repos share a database or context depends on what those providers return.
    return newInstance(databaseProvider.get(), contextProvider.get());
  }

  public static DefaultNavigationDrawerRepo_Factory create(Provider<MailDatabase> databaseProvider,
      Provider<Context> contextProvider) {
    return new DefaultNavigationDrawerRepo_Factory(databaseProvider, contextProvider);
  }

  public static DefaultNavigationDrawerRepo newInstance(MailDatabase database, Context context) {
    return new DefaultNavigationDrawerRepo(database, context);
  }
}
