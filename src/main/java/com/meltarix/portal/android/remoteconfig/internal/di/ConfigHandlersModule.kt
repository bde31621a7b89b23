/*
 * Registers one ConfigSetParser per remote config type into a Dagger map multibinding, keyed by
 * the config's class through ConfigKey. Every provider builds its parser from the same three
 * inputs: the config's KClass, the injected AppBrand, and the value that the config's name
 * denotes, which in Kotlin is its companion object or the object itself. Code that injects the
 * resulting map looks up the parser for a RemoteConfig subclass, and a class with no provider here
 * has no entry, so a lookup for it returns null. The providers are unscoped, so Dagger calls them
 * again whenever the map is built.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import com.meltarix.portal.android.remoteconfig.internal.data.ConfigSetParser
import com.meltarix.portal.android.remoteconfig.models.AdsConfig
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.android.remoteconfig.models.AlbumsConfig
import com.meltarix.portal.android.remoteconfig.models.AppAsSecondFactorConfig
import com.meltarix.portal.android.remoteconfig.models.AppMonConfig
import com.meltarix.portal.android.remoteconfig.models.AppUpdateConfig
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.ContractConfig
import com.meltarix.portal.android.remoteconfig.models.CountryOfResidenceConfig
import com.meltarix.portal.android.remoteconfig.models.CrashTrackingConfig
import com.meltarix.portal.android.remoteconfig.models.DebugSettingsConfig
import com.meltarix.portal.android.remoteconfig.models.EsimConfig
import com.meltarix.portal.android.remoteconfig.models.GeneralFeatureFlags
import com.meltarix.portal.android.remoteconfig.models.InteractiveEmailConfig
import com.meltarix.portal.android.remoteconfig.models.InterstitialAdConfig
import com.meltarix.portal.android.remoteconfig.models.MailListAndSyncConfig
import com.meltarix.portal.android.remoteconfig.models.MailSearchConfig
import com.meltarix.portal.android.remoteconfig.models.NewsletterJumpConfig
import com.meltarix.portal.android.remoteconfig.models.PermissionPlayOutUserConfig
import com.meltarix.portal.android.remoteconfig.models.PhotoBackupFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.PhotoRemindersFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.PremiumProvisioningConfig
import com.meltarix.portal.android.remoteconfig.models.ProfileViewConfig
import com.meltarix.portal.android.remoteconfig.models.RebrandingConfig
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import com.meltarix.portal.android.remoteconfig.models.SplashScreenConfig
import com.meltarix.portal.android.remoteconfig.models.ThemeConfig
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import com.meltarix.portal.android.remoteconfig.models.TrustedDialogConfig
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import com.meltarix.portal.android.remoteconfig.models.UppNativeUserConfig
import com.meltarix.portal.android.remoteconfig.models.UpsellConfig
import com.meltarix.portal.authentication.login.AppBrand
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * Dagger module with instance methods; its no-argument constructor lets Dagger create it without
 * the component being handed an instance. The suppression silences the function-count warning that
 * the many providers raise.
 */
@Module
@Suppress("TooManyFunctions")
internal class ConfigHandlersModule {

    @Provides
    @IntoMap
    @ConfigKey(AdsConfig::class)
    fun provideAdsConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        // configClass and appBrand are named and the trailing AdsConfig is passed by position,
        // which Kotlin accepts only because the named arguments sit at their own positions; moving
        // them would break the call.
        return ConfigSetParser(
            configClass = AdsConfig::class,
            appBrand = appBrand,
            AdsConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(ContractConfig::class)
    fun provideContractConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = ContractConfig::class,
            appBrand = appBrand,
            ContractConfig
        )
    }

    /**
     * Unscoped like every provider in this module, so each time the map is built a new parser for
     * DebugSettingsConfig is created.
     */
    @Provides
    @IntoMap
    @ConfigKey(DebugSettingsConfig::class)
    fun provideDebugSettingsConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = DebugSettingsConfig::class,
            appBrand = appBrand,
            DebugSettingsConfig
        )
    }

    /**
     * To add a config type, copy one of these blocks, replace the class in the key, in configClass
     * and in the third argument, and add its import; the key's type bound accepts only
     * RemoteConfig subclasses.
     */
    @Provides
    @IntoMap
    @ConfigKey(CloudTimelineFeatureConfig::class)
    fun provideCloudTimelineFeatureConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = CloudTimelineFeatureConfig::class,
            appBrand = appBrand,
            CloudTimelineFeatureConfig
        )
    }

    /**
     * Removing a block like this one drops the SharingExperienceConfig entry without any Dagger
     * error, because a map multibinding may hold any number of entries, so the gap shows only when
     * something looks that class up.
     */
    @Provides
    @IntoMap
    @ConfigKey(SharingExperienceConfig::class)
    fun provideSharingExperienceConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = SharingExperienceConfig::class,
            appBrand = appBrand,
            SharingExperienceConfig
        )
    }

    /**
     * Every provider receives the component's AppBrand binding, which CoreBrandModule scopes, so
     * the parsers in one scope share one brand value.
     */
    @Provides
    @IntoMap
    @ConfigKey(MailSearchConfig::class)
    fun provideMailSearchConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = MailSearchConfig::class,
            appBrand = appBrand,
            MailSearchConfig
        )
    }

    /**
     * PhotoRemindersFeatureConfig and PhotoBackupFeatureConfig are separate keys, so each gets its
     * own parser built from its own class.
     */
    @Provides
    @IntoMap
    @ConfigKey(PhotoRemindersFeatureConfig::class)
    fun providePhotoRemindersFeatureConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = PhotoRemindersFeatureConfig::class,
            appBrand = appBrand,
            PhotoRemindersFeatureConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(AdvertisingIdentityConfig::class)
    fun provideAdvertisingIdentityConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = AdvertisingIdentityConfig::class,
            appBrand = appBrand,
            AdvertisingIdentityConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(UpsellConfig::class)
    fun provideUpsellConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = UpsellConfig::class,
            appBrand = appBrand,
            UpsellConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(ThemeConfig::class)
    fun provideThemeConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = ThemeConfig::class,
            appBrand = appBrand,
            ThemeConfig
        )
    }

    /**
     * The method name lacks the Parser suffix the others use; Dagger ignores method names, so the
     * entry is still keyed by ProfileViewConfig.
     */
    @Provides
    @IntoMap
    @ConfigKey(ProfileViewConfig::class)
    fun provideProfileViewConfig(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = ProfileViewConfig::class,
            appBrand = appBrand,
            ProfileViewConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(UppNativeUserConfig::class)
    fun provideUppNativeConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = UppNativeUserConfig::class,
            appBrand = appBrand,
            UppNativeUserConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(PermissionPlayOutUserConfig::class)
    fun providePermissionPlayOutUserConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = PermissionPlayOutUserConfig::class,
            appBrand = appBrand,
            PermissionPlayOutUserConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(PhotoBackupFeatureConfig::class)
    fun providePhotoBackupFeatureConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = PhotoBackupFeatureConfig::class,
            appBrand = appBrand,
            PhotoBackupFeatureConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(InteractiveEmailConfig::class)
    fun provideInteractiveEmailConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = InteractiveEmailConfig::class,
            appBrand = appBrand,
            InteractiveEmailConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(CloudFeatureConfig::class)
    fun provideCloudFeatureConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = CloudFeatureConfig::class,
            appBrand = appBrand,
            CloudFeatureConfig
        )
    }

    /**
     * The key is a class reference, not a string, so Tracking2Config matches only that exact class
     * and never a similarly named one.
     */
    @Provides
    @IntoMap
    @ConfigKey(Tracking2Config::class)
    fun provideTracking2ConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = Tracking2Config::class,
            appBrand = appBrand,
            Tracking2Config
        )
    }

    /**
     * GeneralFeatureFlags lacks the Config suffix, yet ConfigKey's bound means it must be a
     * RemoteConfig subclass for this to compile.
     */
    @Provides
    @IntoMap
    @ConfigKey(GeneralFeatureFlags::class)
    fun provideGeneralFeatureFlagsConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = GeneralFeatureFlags::class,
            appBrand = appBrand,
            GeneralFeatureFlags
        )
    }

    /**
     * The method name does not match its key; the map entry is for RebrandingConfig regardless.
     */
    @Provides
    @IntoMap
    @ConfigKey(RebrandingConfig::class)
    fun provideGmxRebrandingConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = RebrandingConfig::class,
            appBrand = appBrand,
            RebrandingConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(SplashScreenConfig::class)
    fun provideSplashScreenConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = SplashScreenConfig::class,
            appBrand = appBrand,
            SplashScreenConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(CountryOfResidenceConfig::class)
    fun provideCountryOfResidenceConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = CountryOfResidenceConfig::class,
            appBrand = appBrand,
            CountryOfResidenceConfig
        )
    }

    /**
     * The method is named without the Parser suffix; renaming it would not change the binding.
     */
    @Provides
    @IntoMap
    @ConfigKey(InterstitialAdConfig::class)
    fun provideInterstitialAdConfig(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = InterstitialAdConfig::class,
            appBrand = appBrand,
            InterstitialAdConfig
        )
    }

    /**
     * ShareV2Config and SharingExperienceConfig are distinct keys, so a lookup never falls back
     * from one to the other.
     */
    @Provides
    @IntoMap
    @ConfigKey(ShareV2Config::class)
    fun provideShareV2ConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = ShareV2Config::class,
            appBrand = appBrand,
            ShareV2Config
        )
    }

    /**
     * Same naming gap as the InterstitialAdConfig provider; the key alone governs the entry.
     */
    @Provides
    @IntoMap
    @ConfigKey(PremiumProvisioningConfig::class)
    fun providePremiumProvisioningConfig(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = PremiumProvisioningConfig::class,
            appBrand = appBrand,
            PremiumProvisioningConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(AppUpdateConfig::class)
    fun provideAppUpdateConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = AppUpdateConfig::class,
            appBrand = appBrand,
            AppUpdateConfig
        )
    }

    /**
     * If the map is injected with plain values, a failure while constructing any one parser fails
     * the whole injection, not just this entry.
     */
    @Provides
    @IntoMap
    @ConfigKey(CrashTrackingConfig::class)
    fun provideCrashTrackingConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = CrashTrackingConfig::class,
            appBrand = appBrand,
            CrashTrackingConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(AppAsSecondFactorConfig::class)
    fun provideAppAsSecondFactorConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = AppAsSecondFactorConfig::class,
            appBrand = appBrand,
            AppAsSecondFactorConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(EsimConfig::class)
    fun provideEsimConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = EsimConfig::class,
            appBrand = appBrand,
            EsimConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(UclConfig::class)
    fun provideUclConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = UclConfig::class,
            appBrand = appBrand,
            UclConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(AppMonConfig::class)
    fun provideAppMonConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = AppMonConfig::class,
            appBrand = appBrand,
            AppMonConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(MailListAndSyncConfig::class)
    fun provideMailListAndSyncConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = MailListAndSyncConfig::class,
            appBrand = appBrand,
            MailListAndSyncConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(TrustedDialogConfig::class)
    fun provideTrustedDialogConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = TrustedDialogConfig::class,
            appBrand = appBrand,
            TrustedDialogConfig
        )
    }

    @Provides
    @IntoMap
    @ConfigKey(AlbumsConfig::class)
    fun provideAlbumsConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = AlbumsConfig::class,
            appBrand = appBrand,
            AlbumsConfig
        )
    }

    /**
     * Last of the 34 entries, so the map holds 34 parsers unless other modules contribute to the
     * same map type.
     */
    @Provides
    @IntoMap
    @ConfigKey(NewsletterJumpConfig::class)
    fun provideNewsletterJumpConfigParser(appBrand: AppBrand): ConfigSetParser<out RemoteConfig> {
        return ConfigSetParser(
            configClass = NewsletterJumpConfig::class,
            appBrand = appBrand,
            NewsletterJumpConfig
        )
    }
}
