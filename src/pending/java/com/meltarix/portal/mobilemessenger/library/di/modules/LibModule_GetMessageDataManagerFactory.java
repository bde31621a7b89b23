/*
 * A Dagger Factory that yields a MessageDataManager from LibModule.getMessageDataManager, feeding
 * it a DaoSession, a DataNotification and a UserDataManager taken from three providers. Every
 * get() queries the providers and the module again, so any sharing of the manager is decided
 * outside this class; create merely forwards to the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetMessageDataManagerFactory
    implements Factory<MessageDataManager> {
  private final LibModule module;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<DataNotification> dataNotificationProvider;
  private final Provider<UserDataManager> userDataManagerProvider;

  public LibModule_GetMessageDataManagerFactory(
      LibModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    // The asserts fire only with assertions enabled, so otherwise a null module or provider is
    // stored and throws a NullPointerException when get() uses it.
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
    assert dataNotificationProvider != null;
    this.dataNotificationProvider = dataNotificationProvider;
    assert userDataManagerProvider != null;
    this.userDataManagerProvider = userDataManagerProvider;
  }

  @Override
  public MessageDataManager get() {
    // Arguments are fetched in order DaoSession, DataNotification, UserDataManager; if the module
    // returns null, checkNotNull throws with the message below.
    return Preconditions.checkNotNull(
        module.getMessageDataManager(daoSessionProvider.get(), dataNotificationProvider.get(), userDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageDataManager> create(
      LibModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    return new LibModule_GetMessageDataManagerFactory(module, daoSessionProvider, dataNotificationProvider, userDataManagerProvider);
  }
}
