/*
 * Binds CrashTrackingOptInController to a stub implementation, scoped as a singleton within its
 * component.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.crashtracker.StubCrashTrackingOptInController;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class CrashTrackingOptInControllerModule {

    @Provides
    @Singleton
    public CrashTrackingOptInController provideCrashTrackingOptInController() {
        // Always a new StubCrashTrackingOptInController; the Singleton scope on the method is what
        // limits it to one instance per component.
        return new StubCrashTrackingOptInController();
    }
}
