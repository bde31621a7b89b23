/*
 * Module that exposes the host app's HostApi to the messenger graph, along with two things taken
 * from it: directories and the crash reporter. It also supplies the messenger's own
 * implementations of the host integration interfaces: settings, fragments, account events and an
 * account UI listener that does nothing. The HostApi must be passed to the constructor before the
 * component is built, because every host-derived binding reads this one field.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerAccountEvents;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerFragments;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerLibSettings;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Binds what the host app hands the messenger (its {@link HostApi}) into the library graph.
 */
@Module
public class FrankensteinModule {

    private final HostApi hostApi;

    public FrankensteinModule(HostApi hostApi) {
        this.hostApi = hostApi;
    }

    @Provides
    public HostApi provideHostApi() {
        // Unscoped, but it always returns the HostApi given to the constructor.
        return hostApi;
    }

    @Provides
    public Directories provideDirectories() {
        // Unscoped, so hostApi is asked again on every injection.
        return hostApi.getDirectories();
    }

    @Provides
    @Singleton
    public CrashReporter provideCrashReporter() {
        // Singleton, so the host's crash reporter is fetched once per component and reused.
        return hostApi.getCrashReporter();
    }

    /**
     * Selecting an account in the host's UI needs nothing from the messenger.
     */
    @Provides
    @Singleton
    public AccountUiEvents provideAccountUiEvents() {
        // A lambda that ignores the host account it receives.
        return hostAccount -> {
        };
    }

    @Provides
    @Singleton
    public Settings provideSettings() {
        return new MessengerLibSettings();
    }

    @Provides
    @Singleton
    public Fragments provideFragments() {
        return new MessengerFragments();
    }

    @Provides
    @Singleton
    public AccountEvents provideAccountEvents(LogoutManager logoutManager) {
        // Receives the module's own HostApi plus the LogoutManager resolved from the graph.
        return new MessengerAccountEvents(hostApi, logoutManager);
    }
}
