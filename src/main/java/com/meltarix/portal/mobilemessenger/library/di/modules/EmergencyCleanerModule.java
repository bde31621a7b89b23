/*
 * Binds DefaultEmergencyCleaner as the single @Singleton EmergencyCleaner, so injecting the
 * interface yields the default implementation.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.crypto.DefaultEmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.crypto.EmergencyCleaner;

import javax.inject.Singleton;

public abstract class EmergencyCleanerModule {

    @Singleton
    abstract EmergencyCleaner provideEmergencyCleaner(DefaultEmergencyCleaner impl);
}
