/*
 * Supplies the LogoutManager binding by wrapping the injected LogoutDataCleaner in a new
 * LibLogoutManager, with @Singleton asking for one shared instance per scoped container.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.logout.LibLogoutManager;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;

import javax.inject.Singleton;

import dagger.Provides;

public class LogoutModule {

    @Singleton
    @Provides
    public LogoutManager provideLogoutManager(LogoutDataCleaner logoutDataCleaner) {
        return new LibLogoutManager(logoutDataCleaner);
    }
}
