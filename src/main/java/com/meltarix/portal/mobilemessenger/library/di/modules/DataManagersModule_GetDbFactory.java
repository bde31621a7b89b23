/*
 * Dagger Factory for the static getDb provider, which builds a DataManager-backed
 * DatabaseConnection. get() resolves the context, the DaoSession and the chat, message and user
 * managers, then passes them on. The chat and message providers both lead to the module's shared
 * pair, so the connection receives managers that were linked to each other when they were built.
 * No module field is kept because getDb is static.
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

public final class DataManagersModule_GetDbFactory
    implements Factory<DatabaseConnection<CursorLoader, Cursor>> {
  /**
   * Five providers matching getDb's parameters in order; none is called before get().
   */
  private final Provider<Context> appContextProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<ChatDataManager> chatDataManagerProvider;

  private final Provider<MessageDataManager> messageDataManagerProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  public DataManagersModule_GetDbFactory(
      Provider<Context> appContextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.chatDataManagerProvider = chatDataManagerProvider;
    this.messageDataManagerProvider = messageDataManagerProvider;
    this.userDataManagerProvider = userDataManagerProvider;
  }

  @Override
  public DatabaseConnection<CursorLoader, Cursor> get() {
    // Providers are resolved left to right. The chat manager request builds the chat and message
    // pair if needed, and the message request then returns the stored partner. A null connection
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        DataManagersModule.getDb(
            appContextProvider.get(),
            daoSessionProvider.get(),
            chatDataManagerProvider.get(),
            messageDataManagerProvider.get(),
            userDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation entry point, forwarding the providers to the constructor unchanged.
   */
  public static Factory<DatabaseConnection<CursorLoader, Cursor>> create(
      Provider<Context> appContextProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<ChatDataManager> chatDataManagerProvider,
      Provider<MessageDataManager> messageDataManagerProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    return new DataManagersModule_GetDbFactory(appContextProvider, daoSessionProvider, chatDataManagerProvider, messageDataManagerProvider, userDataManagerProvider);
  }

  /**
   * Direct call with already resolved arguments. It bypasses the providers and does no null check.
   */
  public static DatabaseConnection<CursorLoader, Cursor> proxyGetDb(
      Context appContext,
      DaoSession daoSession,
      ChatDataManager chatDataManager,
      MessageDataManager messageDataManager,
      UserDataManager userDataManager) {
    return DataManagersModule.getDb(appContext, daoSession, chatDataManager, messageDataManager, userDataManager);
  }
}
