/*
 * Binds SplashScreenRepositoryImpl as SplashScreenRepository and adds CustomSplashScreenCallbacks
 * to the set of Application.ActivityLifecycleCallbacks. Since it uses only @Binds, Dagger must be
 * able to construct both implementations itself.
 */
package com.meltarix.portal.injection.modules

import android.app.Application
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks
import com.meltarix.portal.ui.splash.SplashScreenRepository
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class SplashScreenBindingModule {

    @Binds
    abstract fun bindCustomSplashState(
        repository: SplashScreenRepositoryImpl
    ): SplashScreenRepository

    /**
     * Consumers that inject the callbacks set receive this tracker together with every other
     * contribution.
     */
    @Binds
    @IntoSet
    abstract fun bindSplashScreenTrackerActivityLifecycleCallbacks(
        tracker: CustomSplashScreenCallbacks
    ): Application.ActivityLifecycleCallbacks
}
