/*
 * Supplies Dagger with the full list of module adapters: mail, online storage, mobile bundle and
 * news, in that order. Each private factory builds one ModulesAdapter. Because the adapter's
 * constructor calls the module's onCreate, every module is created when this list is provided,
 * including those whose flag is false. Mail and mobile bundle are always enabled, while online
 * storage and news take their flags from ConfigHandler.
 */
package com.meltarix.portal.modules.di

import android.content.Context
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Email as filledEmail
import com.meltarix.portal.android.designsystem.icon.filled.News as filledNews
import com.meltarix.portal.android.designsystem.icon.outlined.Cell as cell
import com.meltarix.portal.android.designsystem.icon.outlined.Email as email
import com.meltarix.portal.android.designsystem.icon.outlined.News as news
import com.meltarix.portal.android.onlinestorage.modules.FileModule
import com.meltarix.portal.mail.R
import com.meltarix.portal.manager.ConfigHandler
import com.meltarix.portal.modules.MailModule
import com.meltarix.portal.modules.MobileBundleModule
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesAdapter
import com.meltarix.portal.modules.cloudFilledIcon
import com.meltarix.portal.modules.cloudOutlinedIcon
import com.meltarix.portal.modules.cloudTabName
import com.meltarix.portal.news.NewsModule
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer
import dagger.Module
import dagger.Provides

@Module
class ModulesDaggerModule {

    @Provides
    fun provideModulesByType(
        context: Context,
        configHandler: ConfigHandler,
        sentryInitializer: MailSentryInitializer
    ): List<ModulesAdapter> = buildList {
        // One crash manager is taken from the Sentry initializer and shared by all four adapters,
        // each of which passes it to its MailHostApi.
        val crashManager = sentryInitializer.crashManager()

        // The add order sets the order that ModulesManager keeps after it drops disabled modules,
        // and so the index that getModuleAt uses. For example, with cloud disabled, position 1 is
        // the mobile bundle rather than online storage.
        add(provideMailModulesAdapter(context, crashManager))
        add(provideFileModulesAdapter(context, configHandler, crashManager))
        add(provideMobileBundleModulesAdapter(context, crashManager))
        add(provideNewsModulesAdapter(context, configHandler, crashManager))
    }

    private fun provideMailModulesAdapter(context: Context, crashManager: CrashManager): ModulesAdapter {
        return ModulesAdapter(
            MailModule(),
            context,
            crashManager,
            isEnabled = true,
            ModuleType.MAIL,
            R.string.module_mail_name,
            NovaIcons.Outlined.email,
            NovaIcons.Filled.filledEmail
        )
    }

    private fun provideMobileBundleModulesAdapter(context: Context, crashManager: CrashManager): ModulesAdapter {
        return ModulesAdapter(
            MobileBundleModule(),
            context,
            crashManager,
            isEnabled = true,
            ModuleType.MOBILE_BUNDLE,
            R.string.module_mobile_bundle_name,
            NovaIcons.Outlined.cell,
            NovaIcons.Outlined.cell
        )
    }

    private fun provideFileModulesAdapter(
        context: Context,
        configHandler: ConfigHandler,
        crashManager: CrashManager
    ): ModulesAdapter {
        // The enabled flag is read from ConfigHandler when the list is provided and stored in the
        // adapter's isEnabled, so a later change to that setting does not alter an adapter that is
        // already built.
        return ModulesAdapter(
            FileModule(false),
            context,
            crashManager,
            isEnabled = ConfigHandler.isCloudEnabled(),
            ModuleType.ONLINE_STORAGE,
            cloudTabName,
            cloudOutlinedIcon,
            cloudFilledIcon
        )
    }

    private fun provideNewsModulesAdapter(
        context: Context,
        configHandler: ConfigHandler,
        crashManager: CrashManager
    ): ModulesAdapter {
        // Like online storage, news is enabled by a ConfigHandler flag; when it is off, the
        // adapter is still built, but ModulesManager leaves it out of its enabled list.
        return ModulesAdapter(
            NewsModule(),
            context,
            crashManager,
            isEnabled = ConfigHandler.isNewsEnabled(),
            ModuleType.NEWS_READER,
            R.string.module_news_name,
            NovaIcons.Outlined.news,
            NovaIcons.Filled.filledNews
        )
    }
}
