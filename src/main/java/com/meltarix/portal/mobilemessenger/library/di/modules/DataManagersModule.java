/*
 * Supplies the messenger's storage layer to Dagger. It opens the SQLCipher database with a key
 * from MasterKeyManager, wraps it in a DaoSession and builds each data manager on that session. If
 * opening fails with an unreadable-file error, the database is deleted and opened once more. The
 * chat and message managers are instance providers because they are built as a pair and kept in
 * this module's fields. Every other provider is static, and TransactionManager is the only one
 * without @Singleton, so each call builds a new TransactionManagerImpl.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.crypto.AndroidEncryptedDataManager;
import com.meltarix.portal.mobilemessenger.gateway.crypto.LocalStorageKeyHelper;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoMaster;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManagerImpl;
import com.meltarix.portal.mobilemessenger.gateway.data.DataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManagerImpl;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManagerImpl;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDatabaseDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManagerImpl;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManagerImpl;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

@Module
public class DataManagersModule {

  private static final String LOG_TAG = "DataManagersModule";

  //
  //  The chat and message data managers depend on each other, so both are created together here
  //  and handed out from these fields.
  //
  @Nullable private ChatDataManager chatDataManager;
  @Nullable private MessageDataManager messageDataManager;

  /**
   * Substring searched for in exception messages to tell a database file that can't be read with
   * this key apart from other open failures.
   */
  private static final String EX_MSG_DB_FILE_PERMANENT_PROBLEM =
      "file is encrypted or is not a database";

  /**
   * Synchronized on the class, so two threads can't both open, or delete and reopen, the database
   * at once.
   */
  @Provides
  @Singleton
  static synchronized SQLiteDatabase provideDatabase(Context appContext,
                                                     MasterKeyManager masterKeyManager) {
    // Native libraries are loaded before any database call, since the SQLCipher open below relies
    // on them.
    LibModule.checkLoadNativeLibs(appContext);

    //  If the database file cannot be read anymore, delete it and open a fresh one.
    Database db;
    try {
      db = LocalStorageKeyHelper
          .getWritableDatabase(masterKeyManager.loadKey(), new com.meltarix.portal.mobilemessenger.gateway.data.Database(appContext));
    } catch (RuntimeException ex) {
      // Any other failure is rethrown unchanged, so only the unreadable-file case leads to
      // deleting data.
      if (!isPermanentDbFileProblem(ex)) {
        throw ex;
      }
      LogUtils.e(LOG_TAG, "DB cannot be opened anymore, will try to delete it", ex);
      // The delete result is only logged. The second open below runs whether or not anything was
      // deleted.
      final boolean ok = appContext.deleteDatabase("ALOHA");
      LogUtils.i(LOG_TAG, "DB deleted: " + ok);
      // The retry has no catch, so a second failure propagates to whoever requested the database.
      db =
          LocalStorageKeyHelper.getWritableDatabase(
              masterKeyManager.loadKey(),
              new com.meltarix.portal.mobilemessenger.gateway.data.Database(appContext));
    }
    // The cast assumes getWritableDatabase returned an EncryptedDatabase; any other type throws
    // ClassCastException here.
    net.sqlcipher.database.SQLiteDatabase sqliteDb = ((EncryptedDatabase) db).getSQLiteDatabase();

    return new SQLiteDatabase.Encrypted(sqliteDb);
  }

  /**
   * Walks the exception and its causes through getCause() until it reaches null. For example, a
   * RuntimeException wrapping an exception whose message contains the marker text returns true at
   * the second step. Causes with null messages are skipped.
   */
  private static boolean isPermanentDbFileProblem(Throwable ex) {
    // Scan for the specific exception in chain of causes
    Throwable throwable = ex;
    for (; throwable != null; throwable = throwable.getCause()) {
      String excString = throwable.getMessage();
      if (excString != null && excString.contains(EX_MSG_DB_FILE_PERMANENT_PROBLEM)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Every DAO-based provider below shares this one session, so they all work on the same encrypted
   * database.
   */
  @Provides
  @Singleton
  static DaoSession provideDaoSession(SQLiteDatabase database) {
    return new DaoMaster(database).newSession();
  }

  /**
   * Delegates to checkInitInterdependentDataManagers and returns the shared field. Arguments
   * passed after the first call are ignored because the pair already exists.
   */
  @Provides
  @Singleton
  ChatDataManager getChatDataManager(
      DataNotification notification,
      DaoSession daoSession,
      MessageDataNotification msgNotification,
      UserDataManager userDataManager,
      FeedbackTracker feedbackTracker,
      MessengerSettings messengerSettings) {
    checkInitInterdependentDataManagers(
        daoSession, notification, msgNotification, userDataManager, feedbackTracker, messengerSettings);
    return chatDataManager;
  }

  /**
   * Same path as getChatDataManager, so whichever manager is requested first builds both, and the
   * other request reuses that pair.
   */
  @Provides
  @Singleton
  MessageDataManager getMessageDataManager(
      DataNotification notification,
      DaoSession daoSession,
      MessageDataNotification msgNotification,
      UserDataManager userDataManager,
      FeedbackTracker feedbackTracker,
      MessengerSettings messengerSettings) {
    checkInitInterdependentDataManagers(
        daoSession, notification, msgNotification, userDataManager, feedbackTracker, messengerSettings);
    return messageDataManager;
  }

  @Provides
  @Singleton
  static UserDataManager getUserDataManager(
      DaoSession daoSession, DataNotification notification) {
    return new UserDataManagerImpl(daoSession, notification);
  }

  @Provides
  @Singleton
  static HistoryLogDataManager provideHistoryLogDataManager(
      DaoSession daoSession, TransactionManager transactionManager) {
    return new HistoryLogDataManagerImpl(daoSession, transactionManager);
  }

  @Provides
  @Singleton
  static EncryptedDataManager getEncryptedDataManager(DaoSession daoSession) {
    return new AndroidEncryptedDataManager(daoSession);
  }

  @Provides
  @Singleton
  static RealEmotionDataManager provideRealEmotionDataManager(
      Context appContext, DaoSession daoSession, DataNotification notification) {
    return new RealEmotionDatabaseDataManager(appContext, daoSession, notification);
  }

  @Provides
  @Singleton
  static DatabaseConnection<CursorLoader, Cursor> getDb(
      Context appContext,
      DaoSession daoSession,
      ChatDataManager chatDataManager,
      MessageDataManager messageDataManager,
      UserDataManager userDataManager) {
    return new DataManager(
        appContext, daoSession, chatDataManager, messageDataManager, userDataManager);
  }

  @Provides
  @Singleton
  static DataNotification getDataNotification(Context appContext) {
    return new DataNotification(appContext);
  }

  @Provides
  @Singleton
  static MessageDataNotification provideMessageDataNotification() {
    return new MessageDataNotification();
  }

  /**
   * Unscoped: each request creates a fresh TransactionManagerImpl over the shared DaoSession.
   */
  @Provides
  static TransactionManager provideTransactionManager(DaoSession daoSession) {
    return new TransactionManagerImpl(daoSession);
  }

  /**
   * Synchronized on this module, and guarded by chatDataManager alone. The chat manager is created
   * first, then the message manager with the chat manager, then init links them back.
   * chatDataManager is assigned last, so once it is non-null, messageDataManager is set as well.
   */
  private synchronized void checkInitInterdependentDataManagers(
      DaoSession daoSession,
      DataNotification dataNotification,
      MessageDataNotification messageDataNotification,
      UserDataManager userDataManager,
      FeedbackTracker feedbackTracker,
      MessengerSettings messengerSettings) {
    if (chatDataManager == null) {
      final ChatDataManagerImpl chatParticipantDataManager =
          new ChatDataManagerImpl(daoSession, dataNotification, userDataManager, feedbackTracker, messengerSettings);
      messageDataManager =
          new MessageDataManagerImpl(
              daoSession,
              dataNotification,
              messageDataNotification,
              chatParticipantDataManager,
              feedbackTracker,
              messengerSettings);
      chatParticipantDataManager.init(messageDataManager);
      chatDataManager = chatParticipantDataManager;
    }
  }
}
