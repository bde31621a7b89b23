/*
 * Dagger factory for the inbox-ad Room database. get() takes a Context from its provider and hands
 * it to the module's provideDraftsDatabase. The static helper rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ads.inboxad.InboxAdRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InboxAdModule_ProvideDraftsDatabaseFactory implements Factory<InboxAdRoomDatabase> {
  private final InboxAdModule module;

  private final Provider<Context> contextProvider;

  public InboxAdModule_ProvideDraftsDatabaseFactory(InboxAdModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InboxAdRoomDatabase get() {
    // Keeps no instance, so each get() calls the module method again.
    return provideDraftsDatabase(module, contextProvider.get());
  }

  public static InboxAdModule_ProvideDraftsDatabaseFactory create(InboxAdModule module,
      Provider<Context> contextProvider) {
    return new InboxAdModule_ProvideDraftsDatabaseFactory(module, contextProvider);
  }

  public static InboxAdRoomDatabase provideDraftsDatabase(InboxAdModule instance, Context context) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideDraftsDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
