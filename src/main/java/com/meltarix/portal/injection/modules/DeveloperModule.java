/*
 * Binds DeveloperOptions for injection.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.developer.DeveloperOptions;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the {@link DeveloperOptions}.
 *
 */
@Module
public class DeveloperModule {

    /**
     * Builds a new DeveloperOptions with its constructor flag set to false on each call.
     */
    @SuppressWarnings("WeakerAccess")
    @Provides
    public DeveloperOptions provideDeveloperOptions() {
        return new DeveloperOptions(false);
    }
}
