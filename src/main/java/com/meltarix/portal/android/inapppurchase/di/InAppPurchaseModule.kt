/*
 * Lists how the in-app purchase graph builds its services. BillingApi is bound to BillingApiImpl,
 * and the companion provides the clock, resources, the Room database, two Retrofit services, the
 * facade repository chosen by brand, one cocos executor per module type, the entry point manager
 * config and the legal text parser. Providers marked IAPScope run once per component and share
 * their result; the unmarked ones run again on every request.
 */
package com.meltarix.portal.android.inapppurchase.di

import android.content.Context
import android.content.res.Resources
import androidx.room.Room
import com.meltarix.portal.android.cocos.TypeConstructor
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.billing.BillingApiImpl
import com.meltarix.portal.android.inapppurchase.cocos.CocosConfigurations
import com.meltarix.portal.android.inapppurchase.cocos.CocosRequestExecutors
import com.meltarix.portal.android.inapppurchase.cocos.IapCocosRequestExecutor
import com.meltarix.portal.android.inapppurchase.cocos.entities.IapCocosConfigDocument
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi
import com.meltarix.portal.android.inapppurchase.facadeservice.EntryPointVersionProvider
import com.meltarix.portal.android.inapppurchase.facadeservice.IAPFacadeRepository
import com.meltarix.portal.android.inapppurchase.facadeservice.NoOpIapFacadeRepository
import com.meltarix.portal.android.inapppurchase.facadeservice.UnitedIapFacadeRepository
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.JacksonConfig
import com.meltarix.portal.android.inapppurchase.facadeservice.parser.TemplateParser
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFSAppBrand
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.IAPFacadeService
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper
import com.meltarix.portal.android.inapppurchase.persistence.DATABASE_NAME
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase
import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalTextParser
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.retrofit.PacsUrlPlaceholder
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.hours

/**
 * Services of the in-app purchase library. The facade and entry point services are built on the
 * IAPFS placeholder host; the app's OkHttpClient puts in the base URL the PACS exposes for it.
 */
@Module
internal abstract class InAppPurchaseModule {

    /**
     * Requests for BillingApi receive BillingApiImpl, which Dagger must be able to construct
     * itself.
     */
    @Binds
    abstract fun bindBillingApi(billingApiImpl: BillingApiImpl): BillingApi

    companion object {

        /**
         * Unscoped; every request receives Clock.System, the system wall clock.
         */
        @OptIn(ExperimentalTime::class)
        @JvmStatic
        @Provides
        fun provideClock(): Clock = Clock.System

        /**
         * Unscoped; reads the resources of the Context bound in the Builder on each request.
         */
        @JvmStatic
        @Provides
        fun provideResources(context: Context): Resources = context.resources

        /**
         * Scoped, so the whole component shares one ProductsDatabase for the file named
         * DATABASE_NAME instead of building a Room instance per injection.
         */
        @JvmStatic
        @Provides
        @IAPScope
        fun provideIAPDatabase(context: Context): ProductsDatabase =
            Room.databaseBuilder(context, ProductsDatabase::class.java, DATABASE_NAME).build()

        /**
         * Responses are parsed by Jackson with the mapper JacksonConfig creates, and every request
         * goes through the host's OkHttpClient.
         */
        @JvmStatic
        @Provides
        @IAPScope
        fun provideIAPFacadeService(okHttpClient: OkHttpClient, applicationContext: Context): IAPFacadeService =
            Retrofit.Builder()
                .baseUrl(PacsUrlPlaceholder.IAP_FACADE.url)
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create(JacksonConfig.createObjectMapper()))
                .build()
                .create(IAPFacadeService::class.java)

        /**
         * Same placeholder host and client as the facade service, but responses are decoded with
         * kotlinx.serialization; ignoreUnknownKeys lets a response carry fields the models lack
         * without failing decoding.
         */
        @JvmStatic
        @Provides
        @IAPScope
        fun provideEntryPointApi(okHttpClient: OkHttpClient, applicationContext: Context): EntryPointApi =
            Retrofit.Builder()
                .baseUrl(PacsUrlPlaceholder.IAP_FACADE.url)
                .client(okHttpClient)
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(EntryPointApi::class.java)

        @JvmStatic
        @Provides
        @IAPScope
        fun provideIAPFacadesRepository(
            iapFacadeService: IAPFacadeService,
            context: Context,
            facadeLanguageHelper: FacadeLanguageHelper,
            templateParser: TemplateParser,
            versionProvider: EntryPointVersionProvider,
        ): IAPFacadeRepository {
            // The facade service knows only the brands IAPFSAppBrand maps; the others get no content.
            val brand = BrandHelper.detectBrand(context.packageName)
            // Example: a package that detectBrand reports as WEB_DE yields a
            // UnitedIapFacadeRepository with IAPFSAppBrand(WEB_DE); GMX and MAIL_COM are handled
            // the same way.
            return if (brand == Brand.GMX || brand == Brand.WEB_DE || brand == Brand.MAIL_COM) {
                UnitedIapFacadeRepository(iapFacadeService, IAPFSAppBrand(brand), facadeLanguageHelper, templateParser, versionProvider)
            } else {
                // Every other brand gets a NoOpIapFacadeRepository.
                NoOpIapFacadeRepository()
            }
        }

        /**
         * Builds one IapCocosRequestExecutor per entry of cocosConfigMap, tagged with that entry's
         * module type; all share the OkHttpClient and the draft flag and parse into
         * IapCocosConfigDocument. Example: a map with two module types gives two executors, and an
         * empty map gives none.
         */
        @JvmStatic
        @Provides
        @IAPScope
        fun provideCocosRequestExecutors(
            cocosConfiguration: CocosConfigurations,
            okHttpClient: OkHttpClient,
            isUseDraftCocos: Boolean,
        ): CocosRequestExecutors = CocosRequestExecutors(
            cocosConfiguration.cocosConfigMap.map { (moduleType, configuration) ->
                IapCocosRequestExecutor<IapCocosConfigDocument>(
                    moduleType = moduleType,
                    cocosConfiguration = configuration,
                    cocosType = TypeConstructor.constructType(IapCocosConfigDocument::class.java),
                    useDraftCocos = isUseDraftCocos,
                    okHttpClient = okHttpClient,
                )
            },
        )

        /**
         * Unscoped, so each request gets a new Config with debug off, the feature on and an
         * eight-hour fallback for the client cache duration.
         */
        @JvmStatic
        @Provides
        fun provideEntryPointManagerConfig(): EntryPointManager.Config =
            EntryPointManager.Config(debug = false, featureEnabled = true, clientCacheDurationFallback = 8.hours)

        /**
         * LegalTextParser is a Kotlin object, so this returns that single instance.
         */
        @JvmStatic
        @Provides
        @IAPScope
        fun provideLegalTextParser(): LegalTextParser = LegalTextParser
    }
}
