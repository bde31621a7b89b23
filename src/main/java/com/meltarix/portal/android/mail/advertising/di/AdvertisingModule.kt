/*
 * Holds the single process-wide AdvertisingInjectionComponent. init builds it from the given
 * parameters and then makes the startup calls, getComponent hands it out afterwards, and tests can
 * swap in their own. init or setTestComponent must run before any getComponent call.
 */
package com.meltarix.portal.android.mail.advertising.di

object AdvertisingModule {

    /**
     * Being lateinit, reading it before init or setTestComponent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var advertisingInjectionComponent: AdvertisingInjectionComponent

    /**
     * JvmStatic lets Java callers write AdvertisingModule.init directly. Calling init again
     * replaces the component and repeats postInit.
     */
    @JvmStatic
    fun init(
        params: AdvertisingModuleParameters,
    ) {
        advertisingInjectionComponent = DaggerAdvertisingInjectionComponent.builder()
            .advertisingInjectionModule(
                AdvertisingInjectionModule(
                    appContext = params.appContext,
                    dispatcherComponent = params.dispatcherComponent,
                    adDependencyProvider = params.adDependencyProvider,
                    adFreeStateProvider = params.adFreeStateProvider,
                    tracker = params.tracker,
                    adManagerBuilderExtension = params.adManagerBuilderExtension,
                    remoteConfigsRepository = params.remoteConfigsRepository,
                    accountManager = params.accountManager,
                    inboxAdRoomDatabase = params.inboxAdRoomDatabase,
                    mailRepository = params.mailRepository,
                ),
            )
            .build()

        // postInit reads the field, so it has to come after the assignment above.
        postInit()
    }

    /**
     * Calls manageID5, MetaSdkInitializer.initialize and BannerAdsCleaner.clearAll in this order
     * on the component just built.
     */
    private fun postInit() {
        advertisingInjectionComponent
            .provideID5Manager()
            .manageID5()

        advertisingInjectionComponent
            .provideMetaSdkInitializer()
            .initialize()

        advertisingInjectionComponent
            .provideBannerAdsCleaner()
            .clearAll()
    }

    @JvmStatic
    fun getComponent(): AdvertisingInjectionComponent = advertisingInjectionComponent

    /**
     * Replaces the component without running postInit, so none of the startup calls happen for it.
     */
    @JvmStatic
    fun setTestComponent(component: AdvertisingInjectionComponent) {
        advertisingInjectionComponent = component
    }
}
