/*
 * Builds the module set used at startup. Mail, online storage and news each get one adapter that
 * pairs the module with its type, tab label, icons and an enabled flag. Mail is always enabled,
 * while cloud and news read their flags from ConfigHandler. The returned AppModules holds every
 * module and the enabled subset, both in mail, cloud, news order.
 */
package com.meltarix.portal.modules

import android.content.Context
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.getEmail
import com.meltarix.portal.android.designsystem.icon.filled.getNews
import com.meltarix.portal.android.designsystem.icon.outlined.getEmail
import com.meltarix.portal.android.designsystem.icon.outlined.getNews
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.onlinestorage.modules.FileModule
import com.meltarix.portal.manager.ConfigHandler
import com.meltarix.portal.news.NewsModule
import de.alritor.mobile.android.mail.R

@ExcludeFromJacocoGeneratedReport
internal object ModulesFactory {
    /**
     * Modules that should be enabled at the startup
     */
    fun getEnabledModules(appContext: Context): AppModules {
        val mailModule =
            ModulesAdapter(
                moduleApi = MailModule(),
                context = appContext,
                isEnabled = true,
                moduleType = ModuleType.MAIL,
                tabName = R.string.module_mail_name,
                outlinedTabIcon = NovaIcons.Outlined.getEmail(),
                filledTabIcon = NovaIcons.Filled.getEmail(),
            )

        // The cloud tab label and icons come from the getCloudTabName and icon getter functions
        // rather than fixed resources, and the auto-backup page is turned off for this module.
        val cloudModule =
            ModulesAdapter(
                moduleApi = FileModule(isAutoBackupPageEligible = false),
                context = appContext,
                isEnabled = ConfigHandler.isCloudEnabled(),
                moduleType = ModuleType.ONLINE_STORAGE,
                tabName = getCloudTabName(),
                outlinedTabIcon = getCloudOutlinedIcon(),
                filledTabIcon = getCloudFilledIcon(),
            )

        val newsModule =
            ModulesAdapter(
                moduleApi = NewsModule(),
                context = appContext,
                isEnabled = ConfigHandler.isNewsEnabled(),
                moduleType = ModuleType.NEWS_READER,
                tabName = R.string.module_news_name,
                outlinedTabIcon = NovaIcons.Outlined.getNews(),
                filledTabIcon = NovaIcons.Filled.getNews(),
            )

        // This list holds every module whatever its flag, so callers can still reach the disabled
        // ones.
        val allModules =
            listOf(
                mailModule,
                cloudModule,
                newsModule,
            )
        val enabledModules =
            buildList {
                // Mail is added without a flag check, so the enabled list always starts with it.
                // For example, with cloud off and news on, the result is mail, news.
                add(mailModule)
                if (cloudModule.isEnabled) add(cloudModule)
                if (newsModule.isEnabled) add(newsModule)
            }

        return AppModules(
            enabled = enabledModules.toList(),
            all = allModules,
        )
    }
}
