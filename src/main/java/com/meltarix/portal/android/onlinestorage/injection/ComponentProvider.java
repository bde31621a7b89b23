/*
 * Keeps one ApplicationComponent in a static field for the whole process. init builds it once from
 * a context, a FileModule and a HostApi, and getApplicationComponent hands it out afterwards.
 * Callers must call init first, or getApplicationComponent throws. isComponentReady reports
 * whether the field is set, and setApplicationComponent writes the field directly, skipping init's
 * once-only guard.
 */
package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.PremiumTrackingModule;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;


public class ComponentProvider {
    private static ApplicationComponent applicationComponent;

    /**
     * Throwing here blocks instantiation even through reflection, since every member is static.
     */
    private ComponentProvider() {
        throw new UnsupportedOperationException();
    }

    /**
     * Should be used to obtain the ApplicationComponent after initialization.
     * @return the ApplicationComponent
     */
    public static ApplicationComponent getApplicationComponent() {
        // Fails fast instead of returning null, so a missing init shows up at the first lookup.
        if (applicationComponent != null) {
            return applicationComponent;
        }

        throw new IllegalStateException("Component unavailable. Provider was not initialized.");
    }

    /**
     * Initializes this {@link ComponentProvider} for future use.
     * @param context application context
     * @param fileModule the {@link FileModule}
     * @param hostApi the {@link HostApi}
     */
    public static void init(final Context context, final FileModule fileModule, final HostApi hostApi) {
        // Only the first call builds the component; later calls, even with different arguments,
        // keep the first one.
        if (applicationComponent == null) {
            // The application context must implement DispatcherComponent.Provider, otherwise the
            // cast in the dispatcherComponent step throws ClassCastException before anything is
            // stored.
            applicationComponent = DaggerLiveApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(context, fileModule, hostApi))
                    .trackerModule(new TrackerModule())
                    .premiumTrackingModule(PremiumTrackingModule.INSTANCE)
                    .smartDriveModule(new SmartDriveModule())
                    .dispatcherComponent(((DispatcherComponent.Provider) context.getApplicationContext()).provideComponent())
                    .build();
        }
    }

    public static boolean isComponentReady() {
        return applicationComponent != null;
    }

    /**
     * Overwrites the stored component with any value, null included; null makes isComponentReady
     * return false and getApplicationComponent throw again.
     */
    public static void setApplicationComponent(ApplicationComponent applicationComponent) {
        ComponentProvider.applicationComponent = applicationComponent;
    }
}
