/*
 * Builds FaqCommand objects that fetch the FAQ configuration through a cocos request. Each
 * getCommand call makes a new DefaultCocosRequestExecutor from the stored context, the current
 * accounts, package information, app settings and HTTP client. It then pairs that executor with
 * the shared FaqConfig, which the command writes its result into. Draft configuration is requested
 * only in debug builds, and only when the developer preference asks for it.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help;

import android.content.Context;

import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor;
import com.meltarix.portal.android.cocos.TypeConstructor;
import com.meltarix.portal.android.cocos.configurationtypes.AppConfigurationType;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import okhttp3.OkHttpClient;

/**
 * Factory for creating {@link FaqCommand}s with proper dependencies.
 */
public class FaqCommandProvider {

    private final Context context;
    private final OnlineStorageAccountManager onlineStorageAccountManager;
    private final PackageInformation packageInformation;
    private final FaqConfig faqConfig;
    private final DeveloperPreferences developerPreferences;
    private final OkHttpClient okhttpClient;
    private final AppSettingsPreferences appSettingsPreferences;


    public FaqCommandProvider(Context context, OnlineStorageAccountManager onlineStorageAccountManager, PackageInformation packageInformation, FaqConfig faqConfig, DeveloperPreferences developerPreferences,
                              @StandardHttpClient OkHttpClient okhttpClient, AppSettingsPreferences appSettingsPreferences) {

        this.context = context;
        this.onlineStorageAccountManager = onlineStorageAccountManager;
        this.packageInformation = packageInformation;
        this.faqConfig = faqConfig;
        this.developerPreferences = developerPreferences;
        this.okhttpClient = okhttpClient;
        this.appSettingsPreferences = appSettingsPreferences;
    }

    /**
     * Creates an command for obtaining the faq cocos data.
     *
     * @return The command.
     */
    public FaqCommand getCommand() {
        // The executor is rebuilt on every call, so account changes made since the previous call
        // are picked up.
        return new FaqCommand(createExecutor(), faqConfig);
    }

    private DefaultCocosRequestExecutor<FaqCocosConfig> createExecutor() {
        DefaultCocosRequestExecutor<FaqCocosConfig> executor;
        // The account list is read at this moment and copied into an array; an empty list gives a
        // zero-length array, and the setup object does not see later account changes.
        executor = new DefaultCocosRequestExecutor<>(
                new FaqCocosSetup(context, onlineStorageAccountManager.getListOfAccounts().toArray(new OnlineStorageAccount[0]), packageInformation, appSettingsPreferences),
                TypeConstructor.constructType(FaqCocosConfig.class), isDraftEnabled(), new AppConfigurationType(), okhttpClient);

        return executor;
    }

    private boolean isDraftEnabled() {
        // In release builds the developer preference is never read, so draft data cannot be
        // requested there. For example, a debug build with getCocosDraft true gives true, while a
        // release build gives false whatever the preference holds.
        if (HostBuildConfig.isDebug()) {
            return developerPreferences.getCocosDraft();
        } else {
            return false;
        }
    }

}
