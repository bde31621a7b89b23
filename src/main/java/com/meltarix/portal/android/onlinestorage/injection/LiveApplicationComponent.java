/*
 * Dagger component with singleton scope that builds the application graph from four modules plus
 * the bindings of a DispatcherComponent, and exposes it through ApplicationComponent.
 * ComponentProvider.init fills every Builder slot before calling build.
 */
package com.meltarix.portal.android.onlinestorage.injection;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.PremiumTrackingModule;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        TrackerModule.class,
        PremiumTrackingModule.class,
        SmartDriveModule.class
}, dependencies = DispatcherComponent.class)
public interface LiveApplicationComponent extends ApplicationComponent {

    @Component.Builder
    interface Builder {

        Builder applicationModule(ApplicationModule applicationModule);

        Builder trackerModule(TrackerModule trackerModule);

        Builder premiumTrackingModule(PremiumTrackingModule premiumTrackingModule);

        Builder smartDriveModule(SmartDriveModule smartDriveModule);

        /**
         * A component dependency, not a module; build throws IllegalStateException if it was never
         * set.
         */
        Builder dispatcherComponent(DispatcherComponent dispatcherComponent);

        LiveApplicationComponent build();
    }

}
