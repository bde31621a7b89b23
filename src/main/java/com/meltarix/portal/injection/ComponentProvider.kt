/*
 * Lazily builds and caches the app-wide Dagger component in a volatile field, so later callers
 * reuse one graph. The first call that passes an application assembles a LiveApplicationComponent
 * from a fixed list of modules plus the application's dispatcher component. The no-argument getter
 * only reads the cache and throws while nothing has been stored. setApplicationComponent replaces
 * the cached graph outright.
 */
package com.meltarix.portal.injection

import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule
import com.meltarix.portal.injection.modules.AppWidgetModule
import com.meltarix.portal.injection.modules.ApplicationModule
import com.meltarix.portal.injection.modules.DeveloperModule
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule
import com.meltarix.portal.injection.modules.LoginDaggerModule
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule
import com.meltarix.portal.injection.modules.NetworkModule
import com.meltarix.portal.injection.modules.TrackAndTraceModule
import com.meltarix.portal.injection.modules.TrackerModule
import com.meltarix.portal.injection.modules.Tracking2DaggerModule

import kotlin.jvm.JvmStatic

object ComponentProvider {

    /**
     * Volatile so that a component published by one thread is seen by threads reading it outside
     * the synchronized block.
     */
    @Volatile
    private var applicationComponent: ApplicationComponent? = null

    @JvmStatic
    fun getApplicationComponent(application: MailApplication): ApplicationComponent =
        applicationComponent ?: createApplicationComponent(application)

    /**
     * Throws IllegalStateException unless a component was created or set earlier, so callers
     * depend on that call order.
     */
    @Deprecated("")
    @JvmStatic
    fun getApplicationComponent(): ApplicationComponent =
        applicationComponent ?: throw IllegalStateException("Required value was null.")

    private fun initialize(application: MailApplication): LiveApplicationComponent {
        return DaggerLiveApplicationComponent.builder()
            .applicationModule(ApplicationModule(application))
            .networkModule(NetworkModule())
            .appWidgetModule(AppWidgetModule())
            .trackerModule(TrackerModule())
            .developerModule(DeveloperModule())
            .draftSyncDaggerModule(DraftSyncDaggerModule())
            .trackAndTraceModule(TrackAndTraceModule())
            .loginDaggerModule(LoginDaggerModule())
            .esimDaggerModule(EsimDaggerModule())
            .tracking2DaggerModule(Tracking2DaggerModule())
            .alertCenterDaggerModule(AlertCenterDaggerModule())
            .dispatcherComponent(application.provideComponent())
            .mediaCodeDaggerModule(MediaCodeDaggerModule())
            .build()
    }

    /**
     * Synchronized with a second null check, so two threads that both miss the fast path in
     * getApplicationComponent build only one graph: the later thread finds the stored value and
     * returns it.
     */
    @Synchronized
    private fun createApplicationComponent(application: MailApplication): ApplicationComponent {
        return applicationComponent ?: initialize(application).also {
            setApplicationComponent(it)
        }
    }

    @JvmStatic
    fun setApplicationComponent(newApplicationComponent: ApplicationComponent) {
        applicationComponent = newApplicationComponent
    }
}
