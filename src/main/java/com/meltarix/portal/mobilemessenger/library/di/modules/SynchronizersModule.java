/*
 * Binds the Synchronizer interface to OnlineStatusSettingsSynchronizer, so any injection of
 * Synchronizer receives that implementation; the abstract method needs no body.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.synchronizers.OnlineStatusSettingsSynchronizer;
import com.meltarix.portal.mobilemessenger.library.synchronizers.Synchronizer;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SynchronizersModule {
    @Binds
    abstract Synchronizer bindOnlineStatusSynchronizer(OnlineStatusSettingsSynchronizer settingsSynchronizer);
}
