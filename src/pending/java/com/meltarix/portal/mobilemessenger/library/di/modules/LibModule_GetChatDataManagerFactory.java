/*
 * A Dagger Factory that produces a ChatDataManager by calling LibModule.getChatDataManager with a
 * DaoSession, DataNotification and UserDataManager fetched from their providers. Each get()
 * fetches all three anew and calls the module again, so whether the manager is shared is left to
 * the module and providers; create wraps the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetChatDataManagerFactory
    implements Factory<ChatDataManager> {
  private final LibModule module;
  private final Provider<DaoSession> daoSessionProvider;
  private final Provider<DataNotification> dataNotificationProvider;
  private final Provider<UserDataManager> userDataManagerProvider;

  public LibModule_GetChatDataManagerFactory(
      LibModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    // The asserts take effect only when assertions are enabled, so without them a null module or
    // provider is accepted here and only fails inside get().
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
  public ChatDataManager get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.getChatDataManager(daoSessionProvider.get(), dataNotificationProvider.get(), userDataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatDataManager> create(
      LibModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<DataNotification> dataNotificationProvider,
      Provider<UserDataManager> userDataManagerProvider) {
    return new LibModule_GetChatDataManagerFactory(module, daoSessionProvider, dataNotificationProvider, userDataManagerProvider);
  }
}
