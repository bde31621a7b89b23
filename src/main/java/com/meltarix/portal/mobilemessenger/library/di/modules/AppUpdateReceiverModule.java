/*
 * Supplies the AppUpdateReceiverManager interface with its LibAppUpdateReceiverManager
 * implementation. Each call of the method builds a new instance.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;
import com.meltarix.portal.mobilemessenger.library.cleanup.LibAppUpdateReceiverManager;

import javax.inject.Singleton;

public class AppUpdateReceiverModule {

    @Singleton
    public AppUpdateReceiverManager provideAppUpdateReceiverManager() {
        return new LibAppUpdateReceiverManager();
    }
}
