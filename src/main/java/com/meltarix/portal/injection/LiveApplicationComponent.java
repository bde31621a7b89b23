/*
 * Declares a component interface that extends ApplicationComponent, together with the builder
 * contract used to assemble it. The Builder takes twelve module instances and one
 * DispatcherComponent. Each setter returns the builder so calls can be chained, and build produces
 * the finished LiveApplicationComponent. Which of these inputs are required is decided by the
 * implementing builder, not by this interface.
 */
package com.meltarix.portal.injection;

import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.LoginDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;

public interface LiveApplicationComponent extends ApplicationComponent {

    /**
     * PMD's excessive-public-count check is silenced for this builder, which declares fourteen
     * public methods: thirteen setters and build. Adding an input means adding another setter
     * here.
     */
    @SuppressWarnings("PMD.ExcessivePublicCount")
    interface Builder {

        LiveApplicationComponent.Builder applicationModule(ApplicationModule applicationModule);

        LiveApplicationComponent.Builder mediaCodeDaggerModule(MediaCodeDaggerModule mediaCodeDaggerModule);

        LiveApplicationComponent.Builder trackerModule(TrackerModule trackerModule);

        /**
         * This is the only setter that takes a DispatcherComponent rather than a module class.
         */
        LiveApplicationComponent.Builder dispatcherComponent(DispatcherComponent dispatcherComponent);

        LiveApplicationComponent.Builder networkModule(NetworkModule networkModule);

        LiveApplicationComponent.Builder draftSyncDaggerModule(DraftSyncDaggerModule draftSyncDaggerModule);

        LiveApplicationComponent.Builder tracking2DaggerModule(Tracking2DaggerModule tracking2DaggerModule);

        LiveApplicationComponent.Builder esimDaggerModule(EsimDaggerModule esimDaggerModule);

        LiveApplicationComponent.Builder trackAndTraceModule(TrackAndTraceModule trackAndTraceModule);

        LiveApplicationComponent.Builder alertCenterDaggerModule(
            AlertCenterDaggerModule alertCenterDaggerModule
        );

        LiveApplicationComponent.Builder loginDaggerModule(LoginDaggerModule loginDaggerModule);

        LiveApplicationComponent.Builder appWidgetModule(AppWidgetModule appWidgetModule);

        LiveApplicationComponent.Builder developerModule(DeveloperModule developerModule);

        /**
         * Call build once every needed input is set. Whether missing inputs are created or
         * rejected depends on the implementing builder.
         */
        LiveApplicationComponent build();
    }
}
