/*
 * A Dagger Factory that supplies the DatabaseConnection typed on CursorLoader and Cursor, which
 * the module builds from a Context, a DaoSession and the chat, message and user data managers.
 * Every get() requests all five dependencies from their providers and calls LibModule.getDb again,
 * so reuse of the connection depends on the module and providers, not on this class. The static
 * create method is a plain alias for the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.database.Cursor;
import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetDbFactory
    implements Factory<DatabaseConnection<CursorLoader, Cursor>> {
  private final LibModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<ChatDataManager> chatDataManagerProvider;
  private final Provider<MessageDataManager> messageDataManagerProvider;
  private final Provider<UserDataManager> userDataManagerProvider;

  public LibModule_GetDbFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    // Each assert only runs with assertions enabled; with them off, a null provider goes unnoticed
    // until get() calls it, throwing a NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert chatDataManagerProvider != null;
    this.chatDataManagerProvider = chatDataManagerProvider;
    assert messageDataManagerProvider != null;
    this.messageDataManagerProvider = messageDataManagerProvider;
    assert userDataManagerProvider != null;
    this.userDataManagerProvider = userDataManagerProvider;
  }

  @Override
  public DatabaseConnection<CursorLoader, Cursor> get() {
    // Java evaluates the arguments left to right, so the providers are called in declaration
    // order, Context first and UserDataManager last; a null returned by getDb makes checkNotNull
    // throw with the message below.
    return Preconditions.checkNotNull(
        module.getDb(contextProvider.get(), daoSessionProvider.get(), chatDataManagerProvider.get(), messageDataManagerProvider.get(), userDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseConnection<CursorLoader, Cursor>> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    return new LibModule_GetDbFactory(module, contextProvider, daoSessionProvider, chatDataManagerProvider, messageDataManagerProvider, userDataManagerProvider);
  }
}
