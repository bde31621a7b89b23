/*
 * A Dagger Factory that makes an EncryptedDataManager by handing the DaoSession from its provider
 * to LibModule.getEncryptedDataManager; create just calls the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetEncryptedDataManagerFactory
    implements Factory<EncryptedDataManager> {
  private final LibModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public LibModule_GetEncryptedDataManagerFactory(
      LibModule module,
      Provider<DaoSession> daoSessionProvider) {
    // Enforced only when assertions are enabled; otherwise a null is stored and fails at get().
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public EncryptedDataManager get() {  
    // A fresh provider lookup and module call happen on each get(); a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getEncryptedDataManager(daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EncryptedDataManager> create(
      LibModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new LibModule_GetEncryptedDataManagerFactory(module, daoSessionProvider);
  }
}
